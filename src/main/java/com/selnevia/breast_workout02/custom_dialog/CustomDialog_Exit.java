/*
 * Builds an exit prompt at 85% of the screen width. It offers rating the app, quitting the
 * process, two fixed store pages, a "more apps" link and a list of small promotional rows.
 * onCreateView inflates and binds the views, adjusts text for right-aligned layouts and starts a
 * shake animation on the rate button. setUiBeforShow wires the clicks and calls loadMyAds, which
 * rebuilds lin_allAds from getvalues_responce.myAdslist. Only entries whose big-ad flag is "false"
 * are listed, so entries flagged "true" for the big-ad dialog never appear here.
 */
package com.selnevia.breast_workout02.custom_dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.ads.cls_varAds;
import com.selnevia.breast_workout02.ads.getvalues_responce;
import com.selnevia.breast_workout02.ads.parse_responce;
import com.selnevia.breast_workout02.modle.Const;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomDialog_Exit extends BaseDialog<CustomDialog_Exit> {

    private Activity ac;
    private LinearLayout lin_btn_rate, lin_btn_exit, lin_btn_increaseHeight, lin_btn_loseBellyFat, lin_allAds;
    private TextView txt_more_Exit;

    public CustomDialog_Exit(Activity ac) {
        super(ac);
        this.ac = ac;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_exit, null);
        lin_btn_rate = (LinearLayout) inflate.findViewById(R.id.lin_btn_rate);
        lin_btn_exit = (LinearLayout) inflate.findViewById(R.id.lin_btn_exit);

        lin_btn_loseBellyFat = (LinearLayout) inflate.findViewById(R.id.lin_btn_loseBellyFat);
        lin_btn_increaseHeight = (LinearLayout) inflate.findViewById(R.id.lin_btn_increase);

        TextView txt_contentrate = (TextView) inflate.findViewById(R.id.txt_contentrate);

        txt_more_Exit = (TextView) inflate.findViewById(R.id.txt_more_Exit);
        lin_allAds = (LinearLayout) inflate.findViewById(R.id.lin_allAds);


        // For right-aligned layouts, the rating text is right-aligned and shrunk to 12
        // (setTextSize(float) uses sp units).
        if (Const.RightApp) {
            txt_contentrate.setGravity(Gravity.RIGHT);
            txt_contentrate.setTextSize(12.0f);
        }

        // The shake starts at view creation, so it is already running when the dialog appears.
        lin_btn_rate.startAnimation(AnimationUtils.loadAnimation(ac, R.anim.shake));

        Const.set_Font();
        return inflate;
    }

    /**
     * Fields used by loadMyAds. size holds the list length, and i is the counter of the second
     * loop; the first loop declares its own local i.
     */
    int i = 0, size;

    @Override
    public void setUiBeforShow() {

        lin_btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.Rate(ac);
                dismiss();
            }
        });
        lin_btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Terminates the whole process with status 0 instead of finishing only the
                // activity.
                System.exit(0);
                dismiss();
            }
        });

        // Rebuilds the promotional rows each time the UI is prepared.
        loadMyAds();


        lin_btn_loseBellyFat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounce plays on the tapped row while the store page for that fixed target
                // opens.
                YoYo.with(Techniques.Bounce).playOn(v);
                Const.GoToGoogleApp(ac, Const.page_loseBelly);
            }
        });
        lin_btn_increaseHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(Techniques.Bounce).playOn(v);
                Const.GoToGoogleApp(ac, Const.page_increasing);
            }
        });

        txt_more_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(Techniques.Bounce).playOn(v);

                // Defaults to Const.morAppLink and switches to parse_responce.site_stor only when
                // site_stor_State is exactly "true".
                String url = Const.morAppLink;
                if (parse_responce.site_stor_State.equals("true")) {
                    url = parse_responce.site_stor;
                }
                Const.openSite(ac, url);
            }
        });


    }

    private void loadMyAds() {

        // With a null or empty list nothing is removed or added, and lin_allAds keeps its
        // layout-defined content.
        if (getvalues_responce.myAdslist != null && getvalues_responce.myAdslist.size() > 0) {
            size = getvalues_responce.myAdslist.size();

            List<cls_varAds> arr = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String enable_myAds_Big = getvalues_responce.myAdslist.get(i).getEnable_myAds_Big();
                if (enable_myAds_Big.equals("false")) {
                    arr.add(getvalues_responce.myAdslist.get(i));
                }
            }

            // Clears earlier rows so repeated calls do not duplicate entries.
            lin_allAds.removeAllViews();
            for (i = 0; i < arr.size(); i++) {
                // A final local copy lets each click listener keep its own entry. Reading arr
                // through the shared field i at click time would use the loop's final value.
                final cls_varAds cls_varAds = arr.get(i);
                String enable_ads_main = cls_varAds.getEnable_ads();
                // A second filter: entries whose general flag is "false" get no row even if they
                // passed the big-ad test.
                if (enable_ads_main.equals("false")) continue;


                String path = cls_varAds.getPath();
                String urlImg = Const.get_pathImageAds(path);


                // Inflated with no parent and not attached, then added to lin_allAds explicitly
                // below.
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_ads_me, null, false);
                TextView txt_title = (TextView) inflate.findViewById(R.id.txt_title);
                TextView txt_content = (TextView) inflate.findViewById(R.id.txt_content);
                ImageView img_ads = (ImageView) inflate.findViewById(R.id.img_ads);
                LinearLayout lin_btn = (LinearLayout) inflate.findViewById(R.id.lin_btn);

                lin_allAds.addView(inflate);
                txt_title.setText(cls_varAds.getTitle());
                txt_content.setText(cls_varAds.getContent());
                Glide.with(getContext()).load(urlImg).into(img_ads);
                lin_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Const.openSite(ac, cls_varAds.getLink());
                    }
                });
            }


        }
    }

}
