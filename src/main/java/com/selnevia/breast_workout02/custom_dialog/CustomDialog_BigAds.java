/*
 * Shows one randomly chosen in-house big ad from getvalues_responce.myAdslist with its title, text
 * and image, and only when getvalues_responce.ExistBigAds() allows it. Views are bound in
 * onCreateView; setUiBeforShow then filters the list, fills the views and wires the buttons. Every
 * exit path, including cancel, calls result.success, so the caller continues the same way
 * whichever button was used.
 */
package com.selnevia.breast_workout02.custom_dialog;

import android.app.Activity;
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

public class CustomDialog_BigAds extends BaseDialog<CustomDialog_BigAds> {

    private LinearLayout lin_btn;
    private ImageView img_cancle;
    private TextView txt_title;
    private TextView txt_content;
    private TextView txt_ok,txt_cancle;
    private ImageView img_big;
    private result res;
    private Activity ac;
    /**
     * The activity is kept so the banner click can open the ad link.
     */
    public CustomDialog_BigAds(Activity a,result res) {
        super(a);
        ac = a;
        this.res = res;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_ads_big, null);
        lin_btn = (LinearLayout) inflate.findViewById(R.id.lin_btn);
        txt_title = (TextView) inflate.findViewById(R.id.txt_title);
        txt_content = (TextView) inflate.findViewById(R.id.txt_content);
        txt_ok = (TextView) inflate.findViewById(R.id.txt_ok);
        txt_cancle = (TextView) inflate.findViewById(R.id.txt_cancle);
        img_cancle = inflate.findViewById(R.id.img_cancle);
        img_big = inflate.findViewById(R.id.img_big);
        Const.set_Font();
        return inflate;
    }

    @Override
    public void show() {
        // When the check fails, the dialog stays hidden and no callback ever fires, so the caller
        // must not depend on success in that case.
        if (getvalues_responce.ExistBigAds()) super.show();
    }

    @Override
    public void setUiBeforShow() {
        int size = getvalues_responce.myAdslist.size();
        List<cls_varAds> list = new ArrayList<>();
        for (int i=0;i<size;i++){
            String enable_myAds_Big = getvalues_responce.myAdslist.get(i).getEnable_myAds_Big();
            String enable_ads = getvalues_responce.myAdslist.get(i).getEnable_ads();
            // Only ads whose two flags are exactly the string "true" qualify; the comparison is
            // case-sensitive.
            if (enable_myAds_Big.equals("true") && enable_ads.equals("true")){
                list.add(getvalues_responce.myAdslist.get(i));
            }
        }

        // pick one of the enabled big ads at random
        int rand = new Random().nextInt(list.size());
        // nextInt above needs a positive bound, so at least one qualifying ad must exist whenever
        // the dialog is shown. For example, with three qualifying ads rand is 0, 1 or 2.
        final cls_varAds cls = list.get(rand);
        txt_title.setText(cls.getTitle());
        txt_content.setText(cls.getContent());

        // Const.get_pathImageAds turns the stored path into a loadable image location, and Glide
        // then fetches it asynchronously into img_big.
        String imageAds = Const.get_pathImageAds(cls.getPath());
        Glide.with(getContext()).load(imageAds).into(img_big);


        lin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banner click opens the ad's link, then reports success and closes.
                Const.openSite(ac,cls.getLink());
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
                // The cancel paths dismiss first and report success after, the reverse of the OK
                // order.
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
    public  interface result {
        void success();
    }
}
