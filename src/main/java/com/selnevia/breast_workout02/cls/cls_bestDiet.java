/*
 * Holds one diet entry as strings (name, text, image name, calories, protein and fat) and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the six fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. CREATOR is what
 * Android calls to rebuild single instances and arrays of them.
 */
package com.selnevia.breast_workout02.cls;

import android.os.Parcel;
import android.os.Parcelable;

public class cls_bestDiet implements Parcelable {
    private String name;
    private String info;
    private String imageName;
    private String cal;
    private String protein;
    private String fat;

    public cls_bestDiet() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. If either side is
     * reordered without the other, values land in the wrong fields, for example protein in cal.
     */
    protected cls_bestDiet(Parcel in) {
        name = in.readString();
        info = in.readString();
        imageName = in.readString();
        cal = in.readString();
        protein = in.readString();
        fat = in.readString();
    }

    public static final Creator<cls_bestDiet> CREATOR = new Creator<cls_bestDiet>() {
        @Override
        public cls_bestDiet createFromParcel(Parcel in) {
            return new cls_bestDiet(in);
        }

        @Override
        public cls_bestDiet[] newArray(int size) {
            return new cls_bestDiet[size];
        }
    };

    /**
     * writeString also accepts null, so an unset field comes back as null rather than as an empty
     * string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(info);
        dest.writeString(imageName);
        dest.writeString(cal);
        dest.writeString(protein);
        dest.writeString(fat);
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getCal() {
        return cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public String getFat() {
        return fat;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }
}
