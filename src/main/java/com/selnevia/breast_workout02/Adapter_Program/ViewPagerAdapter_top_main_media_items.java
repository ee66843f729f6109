/*
 * Builds the four cards of a top ViewPager, one per training level, each with a background image,
 * a title, a progress bar with its percentage, and a row of level dots. setProgress loads the
 * stored progress of each level into lst_progress, and it must run before the pager asks for any
 * page, because instantiateItem reads that list through changetext. instantiateItem inflates a
 * card and stores its dot row and progress bar in fields that changetext and setImageLevels then
 * update. getItemPosition returns POSITION_NONE, so the pager rebuilds every card when notified
 * and shows freshly loaded progress.
 */
package com.selnevia.breast_workout02.Adapter_Program;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter_top_main_media_items extends PagerAdapter {

    private Activity activity;
    private float mBaseElevation;
    private LayoutInflater layoutInflater;
    /**
     * The length of this array sets the page count, so index 0 to 3 also selects the level, the
     * title and the progress entry of each card.
     */
    private int[] listImage = {R.drawable.bac_top_one, R.drawable.bac_top_two, R.drawable.bac_top_three, R.drawable.bac_top_four};
    private cls_Prefs pref;
    /**
     * Both view fields are overwritten on every instantiateItem call and only point at the card
     * that was inflated last; changetext and setImageLevels act on them right after.
     */
    private LinearLayout lin_rate;
    private RoundCornerProgressBar _roundCornerProgressBar;
    private List<Float> lst_progress;

    public ViewPagerAdapter_top_main_media_items(Activity _activity) {
        activity = _activity;
        pref = new cls_Prefs(activity);
    }

    /**
     * Each call replaces the whole list, so calling it again and then notifyDataSetChanged
     * refreshes every card.
     */
    public void setProgress(){
        lst_progress = new ArrayList<>();

        Float beginner_progress= pref.Get_AllProgressTop(Const.type_step.BEGINNER.toString());
        Float Inter_progress= pref.Get_AllProgressTop(Const.type_step.INTERMEDIATE.toString());
        Float Advan_progress= pref.Get_AllProgressTop(Const.type_step.ADVANCED.toString());
        Float My_progress= pref.Get_AllProgressTop(Const.type_step.MyPrograms.toString());

        // The order of adds must match the page order (beginner, intermediate, advanced, my
        // programs), since changetext looks values up by page position.
        lst_progress.add(beginner_progress);
        lst_progress.add(Inter_progress);
        lst_progress.add(Advan_progress);
        lst_progress.add(My_progress);
    }

    @Override
    public int getCount() {
        return listImage.length;
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object o) {

        return (view == o);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);

        // Inflated without attaching, because the view is added to the container by hand below and
        // also returned as the page key.
        View view = layoutInflater.inflate(R.layout.item_top_pageview_layout, container, false);

        lin_rate = (LinearLayout) view.findViewById(R.id.lin_rate);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_pager_item);

        TextView title_main = (TextView) view.findViewById(R.id.txt_title_main);
        TextView title_progress = (TextView) view.findViewById(R.id.txt_title_progress);

        _roundCornerProgressBar = (RoundCornerProgressBar) view.findViewById(R.id._roundCornerProgressBar);

        // changetext runs once for each of the two titles, so the progress bar and the dot row are
        // each set twice per card; the second pass only repeats the same values.
        changetext(position, title_main);
        changetext(position, title_progress);

        imageView.setImageResource(listImage[position]);

        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem can cast it straight back to a View.
        container.addView(view);
        return view;
    }

    private void changetext(int position, TextView title) {
        // Assumes setProgress has already filled lst_progress, with one entry for each position
        // from 0 to 3.
        Float x = lst_progress.get(position);

        Typeface font_awesome = null;

        // Const.RightApp chooses the font that is applied to the main title of each level.
        if (Const.RightApp)
            font_awesome = Typeface.createFromAsset(activity.getAssets(), "fonts/titr.ttf");
        else
            font_awesome = Typeface.createFromAsset(activity.getAssets(), "fonts/countdown.ttf");


        // The four cases differ only in the title string; any position outside 0 to 3 leaves the
        // card unchanged.
        switch (position) {

            case 0:
                _roundCornerProgressBar.setProgress(x);

                // The same method fills both text views: the progress view gets the number
                // followed by a percent sign, for example 42.5 gives "42.5%", and the main title
                // gets the level name in bold.
                if (title.getId() == R.id.txt_title_progress)
                    title.setText(x+ "%");
                else {
                    title.setText(R.string.string_beginner);
                    title.setTypeface(font_awesome, Typeface.BOLD);
                }

                setImageLevels(lin_rate, position);
                break;

            case 1:
                _roundCornerProgressBar.setProgress(x);

                if (title.getId() == R.id.txt_title_progress)
                    title.setText(x+"%");
                else {
                    title.setText(R.string.string_inter);
                    title.setTypeface(font_awesome, Typeface.BOLD);
                }
                setImageLevels(lin_rate, position);
                break;

            case 2:
                _roundCornerProgressBar.setProgress(x);

                if (title.getId() == R.id.txt_title_progress)
                    title.setText(x+ "%");
                else {
                    title.setText(R.string.string_advanced);
                    title.setTypeface(font_awesome, Typeface.BOLD);
                }
                setImageLevels(lin_rate, position);
                break;

            case 3:

                _roundCornerProgressBar.setProgress(x);

                if (title.getId() == R.id.txt_title_progress)
                    title.setText(x + "%");
                else {
                    title.setText(R.string.string_myprograms);
                    title.setTypeface(font_awesome, Typeface.BOLD);
                }
                setImageLevels(lin_rate, position);
                break;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Turns the level dots into a small rating: 2 of 4 filled for beginner, 3 of 4 for
     * intermediate, and 4 of 4 for advanced, while the my-programs card hides the row.
     */
    private void setImageLevels(LinearLayout layout, int position) {
        layout.setVisibility(View.VISIBLE);

        // Clearing first lets the second changetext pass rebuild the row without doubling it to
        // eight dots.
        layout.removeAllViews();
        // The dimension is used as both the width and the height of each dot, so the dots come out
        // square.
        int mWidth = (int) activity.getResources().getDimension(R.dimen.image_width);
        ImageView rate;
        for (int i = 0; i < 4; i++) {

            rate = new ImageView(activity);
            rate.setLayoutParams(new LinearLayout.LayoutParams(mWidth, mWidth));
            layout.setGravity(Gravity.CENTER);

            switch (position) {
                case 0:
                    if (i < 2) {
                        rate.setImageResource(R.drawable.rad_on);
                        layout.addView(rate, i);
                    } else {
                        rate.setImageResource(R.drawable.rad_off);
                        layout.addView(rate, i);
                    }
                    break;
                case 1:
                    if (i < 3) {
                        rate.setImageResource(R.drawable.rad_on);
                        layout.addView(rate, i);
                    } else {
                        rate.setImageResource(R.drawable.rad_off);
                        layout.addView(rate, i);
                    }
                    break;
                case 2:
                    // Here i is below 4 on every pass of the loop, so all four dots of the
                    // advanced card are filled.
                    if (i < 4) {
                        rate.setImageResource(R.drawable.rad_on);
                        layout.addView(rate, i);
                    } else {
                        rate.setImageResource(R.drawable.rad_off);
                        layout.addView(rate, i);
                    }
                    break;

                case 3:
                    // No dots are added for this card, and the row was already cleared, so it
                    // stays empty as well as invisible.
                    layout.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager treat every existing page as stale after
        // notifyDataSetChanged, so it destroys each card and calls instantiateItem again.
        return POSITION_NONE;
    }
}
