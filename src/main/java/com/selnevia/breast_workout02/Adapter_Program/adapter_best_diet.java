/*
 * Lists diet foods in a RecyclerView, with each row showing a one-based number, the name, a
 * shortened description, calories, protein and fat, and an image loaded from assets. The Holder
 * sets the fonts once, when the row view is created, and opens a detail screen for the tapped
 * food, passing the model object in the intent. The length of the shortened description depends on
 * the language stored in preferences.
 */
package com.selnevia.breast_workout02.Adapter_Program;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.Activity_Program.Activity_resultFoods;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.cls.cls_bestDiet;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;

import java.util.ArrayList;

public class adapter_best_diet extends RecyclerView.Adapter<adapter_best_diet.Holder> {

    private Context context;
    private ArrayList<cls_bestDiet> arrayList;

    public adapter_best_diet(Context context) {
        this.context = context;
        arrayList = new ArrayList<>();
    }

    /**
     * The list is stored by reference, and no notify call is made here.
     */
    public void setItems(ArrayList<cls_bestDiet> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_bestdiet, parent, false);

        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        cls_bestDiet cls = arrayList.get(position);

        // From here on position is only the one-based number shown in the row, for example the
        // first item is shown as "1".
        position = position + 1;

        holder.txtname.setText(cls.getName());

        // The cut length for the description: 35 characters by default, at most 15 for Japanese or
        // Chinese, and length minus 10 (never below 0) for texts of 35 characters or less. For
        // example, a 30-character text keeps 20 characters, and a 50-character text keeps 35.
        int pos_info = 35;

        String phon_local = new cls_Prefs(context).Get_Lan();

        if (phon_local.equals("ja") || phon_local.equals("zh"))
            pos_info = Math.min(15, cls.getInfo().length());
        else if (cls.getInfo().length() <= 35)
            pos_info = Math.max(0, cls.getInfo().length() - 10);

        // Every description gets "..." appended, even when the cut keeps the whole text, as it can
        // for a short Japanese or Chinese entry.
        holder.txtinfo.setText(cls.getInfo().substring(0, pos_info) + "...");

        holder.txtNumber.setText(position + "");

        holder.txt_Calories.setText(cls.getCal());
        holder.txt_Protein.setText(cls.getProtein());
        holder.txt_fat.setText(cls.getFat());

        // The image file is looked up by name inside the img_foods asset folder, for example
        // "img_foods/" plus the name plus ".png".
        String tag_img = "img_foods/" + cls.getImageName() + ".png";

        holder.img.setImageBitmap(Const.GetBitmapFoods(context, tag_img));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (arrayList != null && arrayList.size() > 0)
            return arrayList.size();
        else
            return 0;
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtname, txtinfo, txt_Calories, txt_Protein, txt_fat, txtNumber;
        private ImageView img;

        public Holder(View itemView) {
            super(itemView);

            // The three typefaces are loaded from assets once for each new holder, not on each
            // bind.
            Typeface font_awesome = Typeface.createFromAsset(context.getAssets(), "fonts/countdown.ttf");
            Typeface BaghdadFont = Typeface.createFromAsset(context.getAssets(), "fonts/titr.ttf");
            Typeface IranSans = Typeface.createFromAsset(context.getAssets(), "fonts/iran_sans.ttf");

            txtname = (TextView) itemView.findViewById(R.id.txt_name);
            txtinfo = (TextView) itemView.findViewById(R.id.txt_info);
            txt_Calories = (TextView) itemView.findViewById(R.id.txt_Calories);
            txt_Protein = (TextView) itemView.findViewById(R.id.txt_Protein);
            txt_fat = (TextView) itemView.findViewById(R.id.txt_fat);
            TextView tg_food = (TextView) itemView.findViewById(R.id.title_food);
            TextView tg_cal = (TextView) itemView.findViewById(R.id.title_cal);
            TextView tg_Pro = (TextView) itemView.findViewById(R.id.title_pro);
            TextView tg_fat = (TextView) itemView.findViewById(R.id.title_fat);

            img = (ImageView) itemView.findViewById(R.id.img_food);
            txtNumber = (TextView) itemView.findViewById(R.id.txt_number);

            itemView.setOnClickListener(this);

            // All ten text views, both the values and their headings, receive the same font;
            // setFonts empties this list afterwards.
            ArrayList<TextView> list = new ArrayList<>();

            list.add(txtname);
            list.add(txtinfo);
            list.add(txt_Calories);
            list.add(txt_Protein);
            list.add(txt_fat);
            list.add(txtNumber);

            list.add(tg_food);
            list.add(tg_cal);
            list.add(tg_Pro);
            list.add(tg_fat);


            // In both branches txtinfo is first given the shared font along with the others and
            // then switched to IranSans, so the description always ends up in IranSans.
            if (Const.RightApp) {
                txtinfo.setIncludeFontPadding(false);

                setFonts(list, BaghdadFont);
                txtinfo.setTypeface(IranSans);
            }
            else {

                setFonts(list, font_awesome);
                txtinfo.setTypeface(IranSans);
            }
        }

        @Override
        public void onClick(View v) {

            // The row's current layout position picks the model that is sent to the detail screen.
            int position = getLayoutPosition();

            cls_bestDiet model = arrayList.get(position);

            Intent intent = new Intent(context, Activity_resultFoods.class);
            intent.putExtra("values", model);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Applies one typeface to every view in the list and then clears the caller's list.
     */
    private void setFonts(ArrayList<TextView> textViews, Typeface tf) {
        for (TextView txt : textViews) {
            txt.setTypeface(tf);
        }

        textViews.clear();
    }

}
