/*
 * Holds one record of ids, text fields, media paths, day and counters, and passes it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the fields
 * in the same fixed order, and the platform rebuilds instances through CREATOR.
 */
package com.selnevia.breast_workout02.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class cls_var implements Parcelable {
    public int id;
    public int idMotion;
    public String name_action;
    public String name_motion;
    public String info;
    public String clip;
    public String path_img;
    public String name_food;
    public String description;
    public int day;
    public int time;
    public int number_img;
    public int countDay;
    /**
     * Starts empty for objects built with the no-arg constructor. The Parcel constructor replaces
     * it with the written list, which comes back null if null was written.
     */
    public List<String> path = new ArrayList<>();

    public cls_var() {
    }

    /**
     * Reads the countDay field, which is set by setCountMotionDay.
     */
    public int countDay() {
        return countDay;
    }

    public void setCountMotionDay(int countDay){
        this.countDay = countDay;
    }


    public static final Creator<cls_var> CREATOR = new Creator<cls_var>() {
        @Override
        public cls_var createFromParcel(Parcel in) {
            return new cls_var(in);
        }

        @Override
        public cls_var[] newArray(int size) {
            return new cls_var[size];
        }
    };

    /**
     * Reads must follow writeToParcel's order exactly. Changing a field in one place but not the
     * other shifts every later value.
     */
    protected cls_var(Parcel in) {
        id = in.readInt();
        idMotion = in.readInt();
        name_action = in.readString();
        name_motion = in.readString();
        info = in.readString();
        clip = in.readString();
        path_img = in.readString();
        name_food = in.readString();
        description = in.readString();
        day = in.readInt();
        time = in.readInt();
        number_img = in.readInt();
        countDay = in.readInt();
        path = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeInt(idMotion);
        dest.writeString(name_action);
        dest.writeString(name_motion);
        dest.writeString(info);
        dest.writeString(clip);
        dest.writeString(path_img);
        dest.writeString(name_food);
        dest.writeString(description);
        dest.writeInt(day);
        dest.writeInt(time);
        dest.writeInt(number_img);
        dest.writeInt(countDay);
        dest.writeStringList(path);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
