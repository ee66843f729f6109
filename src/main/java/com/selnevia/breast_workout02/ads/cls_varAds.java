/*
 * Holds one ad or music record received from the server, with enable flags kept as the strings
 * "true" or "false". It implements Parcelable so records can be passed in an Intent or Bundle:
 * writeToParcel writes every field in a fixed order and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The no-argument constructor plus setters is the
 * other way to fill a record.
 */
package com.selnevia.breast_workout02.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class cls_varAds implements Parcelable {
    /**
     * Public and also exposed through getId and setId, like the ad unit id fields further down.
     */
    public int id;
    private String title;
    private String content;
    private String path;
    private String pathSmall;

    /**
     * Parcelable requires this static CREATOR; createFromParcel rebuilds a record through the
     * protected constructor and newArray allocates typed arrays.
     */
    public static final Creator<cls_varAds> CREATOR = new Creator<cls_varAds>() {
        @Override
        public cls_varAds createFromParcel(Parcel in) {
            return new cls_varAds(in);
        }

        @Override
        public cls_varAds[] newArray(int size) {
            return new cls_varAds[size];
        }
    };

    /**
     * Leaves every field null or 0 until the setters fill it.
     */
    public cls_varAds() {

    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Must be non-null for records placed in the own-ads list, because ExistBigAds calls
     * equals("true") on it; only the exact string "true" counts as enabled.
     */
    private String enable_ads;    //true or false


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        path = value;
    }


    public String getPathSmall() {
        return pathSmall;
    }

    public void setPathSmall(String value) {
        pathSmall = value;
    }

    public String getEnable_ads() {
        return enable_ads;
    }

    public void setEnable_ads(String value) {
        enable_ads = value;
    }


    /**
     * Checked the same way by ExistBigAds, after enable_ads, to pick the ad whose small icon is
     * used on the main page.
     */
    private String Enable_myAds_Big;       //true or false
    private String link;
    /**
     * Like the other flags, a string rather than a boolean, so "True" or "1" would not count as
     * enabled wherever it is compared with "true".
     */
    private String link_state;     //true or false
    private String link_address;


    public String getEnable_myAds_Big() {
        return Enable_myAds_Big;
    }

    public void setEnable_myAds_Big(String value) {

        Enable_myAds_Big = value;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String value) {

        link = value;
    }

    public String getLink_state() {
        return link_state;
    }

    public void setLink_state(String value) {

        link_state = value;
    }

    public String getLink_address() {
        return link_address;
    }

    public void setLink_address(String value) {

        link_address = value;
    }

    /**
     * These public fields carry the ad network app id and the banner, interstitial, rewarded and
     * native unit ids that getvalues_responce copies into preferences.
     */
    public String MobilId;
    public String banner_ad_unit_idMe;
    public String Interstitial_ad_unit_idMe;
    /**
     * Accessed through getBackInter and setBackInter, whose names do not follow the field name.
     */
    public String state_back_adsInter;
    public String Rewarded_ad_unit_idMe;
    public String Native_advanced;

    public String getMobilId() {
        return MobilId;
    }

    public void setMobilId(String mobilId) {
        this.MobilId = mobilId;
    }

    public String getBanner_ad_unit_idMe() {
        return banner_ad_unit_idMe;
    }

    public void setBanner_ad_unit_idMe(String banner_ad_unit_idMe) {
        this.banner_ad_unit_idMe = banner_ad_unit_idMe;
    }

    public String getInterstitial_ad_unit_idMe() {
        return Interstitial_ad_unit_idMe;
    }

    public void setInterstitial_ad_unit_idMe(String interstitial_ad_unit_idMe) {
        this.Interstitial_ad_unit_idMe = interstitial_ad_unit_idMe;
    }

    public String getBackInter() {
        return state_back_adsInter;
    }

    public void setBackInter(String state_back_adsInter) {
        this.state_back_adsInter = state_back_adsInter;
    }

    public String getRewarded_ad_unit_idMe() {
        return Rewarded_ad_unit_idMe;
    }

    public void setRewarded_ad_unit_idMe(String rewarded_ad_unit_idMe) {
        this.Rewarded_ad_unit_idMe = rewarded_ad_unit_idMe;
    }

    public String getNative_advanced() {
        return Native_advanced;
    }

    public void setNative_advanced(String native_advanced) {
        this.Native_advanced = native_advanced;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a field added to one method
     * must be added at the same place in the other, or every later value shifts into the wrong
     * field.
     */
    protected cls_varAds(Parcel in) {
        id = in.readInt();
        MobilId = in.readString();
        banner_ad_unit_idMe = in.readString();
        Interstitial_ad_unit_idMe = in.readString();
        state_back_adsInter = in.readString();
        Rewarded_ad_unit_idMe = in.readString();
        Native_advanced = in.readString();
        title = in.readString();
        content = in.readString();
        path = in.readString();
        pathSmall = in.readString();
        enable_ads = in.readString();
        Enable_myAds_Big = in.readString();
        link = in.readString();
        link_state = in.readString();
        link_address = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(MobilId);
        dest.writeString(banner_ad_unit_idMe);
        dest.writeString(Interstitial_ad_unit_idMe);
        dest.writeString(state_back_adsInter);
        dest.writeString(Rewarded_ad_unit_idMe);
        dest.writeString(Native_advanced);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(path);
        dest.writeString(pathSmall);
        dest.writeString(enable_ads);
        dest.writeString(Enable_myAds_Big);
        dest.writeString(link);
        dest.writeString(link_state);
        dest.writeString(link_address);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }
}
