/*
 * Shows a full-width dialog with one promotional entry picked at random from
 * getvalues_responce.myAdslist, using only entries whose big-ad flag and general enable flag are
 * both the string "true". onCreateView inflates the layout, binds views and calls getInfo to
 * choose the entry. setUiBeforShow then fills the text, loads the image with Glide and wires the
 * clicks. show only proceeds when getvalues_responce.ExistBigAds() returns true, and for ".gif"
 * images it hides the close controls behind a countdown. Each of the four click handlers calls
 * res.success(), so the caller hears back whichever way the user leaves.
 */
package com.selnevia.breast_workout02.custom_dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.ads.cls_varAds;
import com.selnevia.breast_workout02.ads.getvalues_responce;
import com.selnevia.breast_workout02.modle.Const;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CustomDialog_BigAds_two extends BaseDialog<CustomDialog_BigAds_two> {

    private String url_img;
    private String link;
    private String title;
    private String content;
    private LinearLayout lin_btn;
    private TextView txt_title;
    private TextView txt_content;
    private TextView txt_ok;
    private TextView txt_cancle;
    private TextView txt_cancleTop;
    private ImageView img_big;
    private ImageView img_cancle;

    /**
     * Countdown start. The runnable shows 5, 4, 3, 2, 1, 0 at one-second steps and reveals the
     * close buttons on the next tick, about six seconds after show. The field is not reset, so a
     * second show of the same instance goes straight to the buttons.
     */
    private int mySecound = 5;
    private Handler handler;
    private Runnable runnable;
    private Activity ac;
    /**
     * Caller's callback, invoked from every button handler.
     */
    private result res;


    public CustomDialog_BigAds_two(Activity ac, result res) {
        super(ac);
        this.ac = ac;
        this.res = res;
    }

    @Override
    public View onCreateView() {
        widthScale(1f);
        View view = View.inflate(mContext, R.layout.dialog_ads_big2, null);
        cast(view);
        return view;
    }

    private void cast(View view) {

        lin_btn = (LinearLayout) view.findViewById(R.id.lin_btn);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_content = (TextView) view.findViewById(R.id.txt_content);
        txt_ok = (TextView) view.findViewById(R.id.txt_ok);
        txt_cancle = (TextView) view.findViewById(R.id.txt_cancle);
        img_cancle = (ImageView) view.findViewById(R.id.img_cancle);
        txt_cancleTop = (TextView) view.findViewById(R.id.txt_cancleTop);

        img_big = (ImageView) view.findViewById(R.id.img_big);
        Const.set_Font();

        // Back press and outside touches do not close the dialog, so the buttons below are the
        // only way out.
        setCancelable(false);

        // The entry is chosen while the view is created, so url_img, title, content and link are
        // set before show() and setUiBeforShow read them.
        getInfo();

    }

    @Override
    public void show() {
        // When no big ad exists, the dialog is never shown and res.success() is never called.
        if (!getvalues_responce.ExistBigAds()) return;
        // super.show() must come first: creating the dialog runs onCreateView and thus getInfo,
        // which sets the url_img tested just below.
        super.show();
        // A substring test: any URL containing ".gif" anywhere counts as animated.
        if (url_img.contains(".gif")) {

            txt_cancleTop.setVisibility(View.VISIBLE);
            txt_cancle.setVisibility(View.GONE);
            img_cancle.setVisibility(View.GONE);

            // Countdown before the close buttons appear for animated ads
            handler = new Handler();
            runnable = new Runnable() {
                public void run() {
                    if (mySecound > -1) {
                        // The postfix decrement displays the current value, then lowers it. For
                        // example, 5 is shown and mySecound becomes 4 for the next tick.
                        String text = (mySecound--) + "";
                        txt_cancleTop.setText(text);
                        handler.postDelayed(runnable, 1000);
                    } else {
                        txt_cancleTop.setVisibility(View.GONE);
                        txt_cancle.setVisibility(View.VISIBLE);
                        img_cancle.setVisibility(View.VISIBLE);
                        // Drops any pending posts so the countdown stops once the buttons are
                        // visible.
                        handler.removeCallbacks(runnable, null);
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            };
            // Zero delay makes the first number appear as soon as the dialog shows.
            handler.postDelayed(runnable, 0);

        } else {
            txt_cancleTop.setVisibility(View.GONE);
            txt_cancle.setVisibility(View.VISIBLE);
            img_cancle.setVisibility(View.VISIBLE);
        }


    }

    private void getInfo() {
        int size = getvalues_responce.myAdslist.size();
        List<cls_varAds> arr = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String enable_myAds_Big = getvalues_responce.myAdslist.get(i).getEnable_myAds_Big();
            String enable_ads_main = getvalues_responce.myAdslist.get(i).getEnable_ads();
            // Both flags must equal "true" exactly; any other text excludes the entry.
            if (enable_myAds_Big.equals("true") && enable_ads_main.equals("true")) {
                arr.add(getvalues_responce.myAdslist.get(i));
            }
        }

        // Uniform pick over the matching entries. With 3 matches, nextInt(3) yields index 0, 1 or
        // 2.
        cls_varAds cls_varAds = arr.get(new Random().nextInt(arr.size()));
        url_img = Const.get_pathImageAds(cls_varAds.getPath());
        title = cls_varAds.getTitle();
        content = cls_varAds.getContent();
        link = cls_varAds.getLink();

    }

    @Override
    public void setUiBeforShow() {


        txt_title.setText(title);
        txt_content.setText(content);

        // Animated images go through asGif so they play; all others load as a still bitmap.
        if (url_img.contains(".gif")) Glide.with(getContext()).asGif().load(url_img).into(img_big);
        else Glide.with(getContext()).asBitmap().load(url_img).into(img_big);


        // Tapping the ad body opens its link, then reports success and closes.
        lin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.openSite(ac, link);
                res.success();
                dismiss();
            }
        });
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                res.success();
                dismiss();
            }
        });

        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                res.success();
            }
        });
        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                res.success();
            }
        });

    }


    public interface result {
        void success();
    }
}
