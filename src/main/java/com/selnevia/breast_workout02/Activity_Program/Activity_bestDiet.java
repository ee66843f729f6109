/*
 * Lists "best diet" foods from a per-language JSON asset in a one-column grid. cast() wires the
 * header fade, creates the adapter and fills it through getItems. It also requests an interstitial
 * ad whose ShowBanner callback requests a banner. parseJsonBrstDiet reads the asset through
 * getJson and turns the numbered food entries into cls_bestDiet items; a read or parse failure
 * keeps only the items built before it. The banner ads are resumed, paused and destroyed along
 * with the activity lifecycle.
 */
package com.selnevia.breast_workout02.Activity_Program;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.Adapter_Program.adapter_best_diet;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.cls.cls_bestDiet;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.resultAds;
import com.google.android.material.appbar.AppBarLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_bestDiet extends AppCompatActivity {
    /**
     * One span, so the grid lays items out as a single vertical column.
     */
    private  GridLayoutManager gridLayoutManager;
    private adapter_best_diet adapter;
    private cls_Prefs pr;
    private LinearLayout linTopTitle;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so pr comes from newBase here and the locale and font are in place
        // before the context is wrapped.
        if (pr == null) {
            pr = new cls_Prefs(newBase);
        }
        Const.RTL_SET(pr);
        Const.set_Font();
        Const.setLocale(newBase,pr.Get_Lan());
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        else
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_best_diet);
        cast();
    }

    private void cast() {
        final ImageView img_top=findViewById(R.id.img_topMenu);
        linTopTitle = findViewById(R.id.linTopTitle);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbarmenu);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // getY() runs from 0 when expanded to minus the scroll range when collapsed, so
                // the ratio goes from 0 to -1 and the alpha 1 + ratio goes from 1 to 0; a range of
                // 300 at y -150 gives 0.5.
                float x=appBarLayout.getY();
                float y=appBarLayout.getTotalScrollRange();
                float pr=x/y;
                linTopTitle.setAlpha(1f -(-1*pr));
                img_top.setAlpha(1f -(-1*pr));
            }
        });

        adapter = new adapter_best_diet(getBaseContext());
        //RecyclerView
        RecyclerView my_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        gridLayoutManager = new GridLayoutManager(this,1);
        my_recycler_view.setLayoutManager(gridLayoutManager);
        my_recycler_view.setAdapter(adapter);
        getItems();
        App.ADGoolge(this,null,App.typeAdGoogle.Interstitial,new resultAds(){

            @Override
            public void ShowInter(boolean show) {

            }

            @Override
            public void closeInter(boolean show) {

            }

            // The banner is requested only when the ad helper reports ShowBanner through this
            // callback.
            @Override
            public void ShowBanner(boolean show) {
                App.ADGoolge(Activity_bestDiet.this,"",App.typeAdGoogle.banner,null);
            }
        });
    }


    private void getItems() {
        // Called from onCreate on the main thread, so the Runnable runs at once and the JSON is
        // parsed on the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                adapter.setItems(parseJsonBrstDiet());
                adapter.notifyDataSetChanged();
            }
        });
    }


    private ArrayList<cls_bestDiet> parseJsonBrstDiet() {
        ArrayList<cls_bestDiet> items =new ArrayList<cls_bestDiet>();
        try{
            String jsonString = getJson();
            JSONObject json_obj = new JSONObject(jsonString);
            // Expected layout: "foods" is an array whose first object holds keys food1 to foodN.
            // The loop count is that object's key count, so the keys must be numbered without
            // gaps; for example, three keys read food1, food2 and food3. A missing key throws and
            // ends the loop, keeping the earlier items.
            JSONArray json_arr = new JSONArray(json_obj.getString("foods"));
            JSONObject json_obj_foods = json_arr.getJSONObject(0);
            for (int i=0;i< json_obj_foods.length();i++)
            {
                cls_bestDiet item= new cls_bestDiet();
                JSONObject foodNumber = json_obj_foods.getJSONObject("food"+(i+1));
                JSONArray titleArr = foodNumber.getJSONArray("name");
                JSONArray infoArr = foodNumber.getJSONArray("info");
                JSONArray imageArr = foodNumber.getJSONArray("image");
                JSONArray cal_info = foodNumber.getJSONArray("info-cal");
                // Each nutrient value is the first string of its array inside the first element of
                // "info-cal".
                String cal = cal_info.getJSONObject(0).getJSONArray("cal").getString(0);
                String Protein = cal_info.getJSONObject(0).getJSONArray("Protein").getString(0);
                String Fat = cal_info.getJSONObject(0).getJSONArray("Fat").getString(0);

                // Name, info and image each take only the first element of their arrays.
                item.setName(titleArr.getString(0));
                item.setInfo(infoArr.getString(0));
                item.setImageName(imageArr.getString(0));

                item.setCal(cal);
                item.setProtein(Protein);
                item.setFat(Fat);
                items.add(item);
            }
        }catch(Exception e){

        }
        return items;
    }
    private String getJson(){
        // Stays empty when the asset cannot be opened or read, so the parse above throws at once
        // and yields an empty list.
        String jsonResult="";
        try {
            String nameLan=pr.Get_Lan();
            AssetManager am =  this.getAssets();
            // The path follows the stored language; for example, "en" opens
            // best_diet/best_diet_en.json.
            InputStream isJson = am.open("best_diet/best_diet_"+nameLan+".json");
            jsonResult = Const.getinputString_byte(isJson);
        } catch (Exception err) {

        }


        return jsonResult;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Const.activity points at this screen only while it is resumed; onPause clears it.
        Const.activity = this;
        App.resumeAds(App.typeAdGoogle.smartBanner,this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Const.activity = null;
        App.pauseAds(App.typeAdGoogle.smartBanner,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.destroyAds(App.typeAdGoogle.smartBanner,this);
    }
}
