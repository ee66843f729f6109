/*
 * Holds an overall progress float plus a list of floats. It implements Parcelable, with CREATOR
 * rebuilding instances through the protected Parcel constructor.
 */
package com.selnevia.breast_workout02.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class cls_var_progress implements Parcelable{
    private float progress_all;
    /**
     * Null until setList is called, and also null in any instance rebuilt from a parcel.
     */
    private List<Float> list;

    /**
     * This constructor is package-private, so code outside this package gets instances only
     * through CREATOR.
     */
    cls_var_progress(){

    }

    public float getProgress_all() {
        return progress_all;
    }

    public void setProgress_all(float progress_all) {
        this.progress_all = progress_all;
    }

    public List<Float> getList() {
        return list;
    }

    public void setList(List<Float> list) {
        this.list = list;
    }
    public static final Creator<cls_var_progress> CREATOR = new Creator<cls_var_progress>() {
        @Override
        public cls_var_progress createFromParcel(Parcel in) {
            return new cls_var_progress(in);
        }

        @Override
        public cls_var_progress[] newArray(int size) {
            return new cls_var_progress[size];
        }
    };

    // only progress_all is parcelled; list is not carried across
    protected cls_var_progress(Parcel in) {
        progress_all = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(progress_all);
    }

}
