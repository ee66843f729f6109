/*
 * Stores and reads settings and per-day progress values in one private SharedPreferences file,
 * with a getter and setter pair for each key. Every setter writes through the single editor opened
 * in the constructor and calls commit() before apply(), so the value is on disk when the setter
 * returns and any later getter on that file sees it. Some keys are built per item by appending a
 * position and a day string to a fixed prefix. One list is stored as a serialized string through
 * ObjectSerializer. Getters return fixed defaults for keys that have never been written.
 */
package com.selnevia.breast_workout02.modle;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class cls_Prefs {
    /**
     * All getters read through this handle. A key must always be read with the same type it was
     * written with, or SharedPreferences throws ClassCastException.
     */
    private SharedPreferences sp;
    /**
     * One editor is shared by every setter, and each setter commits right after its put, so no
     * edit is left pending between calls.
     */
    private SharedPreferences.Editor editor;

    /**
     * Opens the file with a fixed name in private mode. Instances built from any Context of the
     * app share that file, so a value written through one instance is read by another.
     */
    public cls_Prefs(Context context) {
        sp = context.getSharedPreferences("sportbuttoks_selnevia",context.MODE_PRIVATE);
        editor = sp.edit();
    }

    //cut state
    public boolean Get_blockApp() {
        return sp.getBoolean("blockApp", false);
    }

    public void Set_blockApp(boolean state) {
        editor.putBoolean("blockApp", state);
        editor.commit();
        editor.apply();
    }


    //small icon path
    public String Get_small_path_icon() {
        // The default is the four-letter text "null", not a null reference, so an unset path has
        // to be detected by comparing against that string.
        return sp.getString("small_path_icon", "null");
    }

    public void Set_small_path_icon(String small_path_icon) {
        editor.putString("small_path_icon", small_path_icon);
        editor.commit();
        editor.apply();
    }
    //pars the stor lunk
    public boolean Get_stor_state() {
        return sp.getBoolean("stor_state", false);
    }


    public void Set_stor_state(boolean stor_state) {
        editor.putBoolean("stor_state", stor_state);
        editor.commit();
        editor.apply();
    }


    //stor link
    public String Get_StorLink() {
        // An unset StorLink, instagramlink or youtube_link falls back to the same text "stor".
        return sp.getString("StorLink", "stor");
    }

    public void Set_StorLink(String storLink) {
        editor.putString("StorLink", storLink);
        editor.commit();
        editor.apply();
    }


    //pars instagramlink
    public boolean Get_instagramLink_state() {
        return sp.getBoolean("instagramLink_state", false);
    }


    public void Set_instagramLink_state(boolean instagramLink_state) {
        editor.putBoolean("instagramLink_state", instagramLink_state);
        editor.commit();
        editor.apply();
    }


    //instagramlink
    public String Get_instagramlink() {
        return sp.getString("instagramlink", "stor");
    }

    public void Set_instagramlink(String instagramlink) {
        editor.putString("instagramlink", instagramlink);
        editor.commit();
        editor.apply();
    }

    //pars youtubeLink
    public boolean Get_youtubeLink_state() {
        return sp.getBoolean("youtubeLink_state", false);
    }


    public void Set_youtubeLink_state(boolean youtubeLink_state) {
        editor.putBoolean("youtubeLink_state", youtubeLink_state);
        editor.commit();
        editor.apply();
    }


    //youtubeLink
    public String Get_youtube_link() {
        return sp.getString("youtube_link", "stor");
    }

    public void Set_youtube_link(String youtubeLink) {
        editor.putString("youtube_link", youtubeLink);
        editor.commit();
        editor.apply();
    }


    //catch type
    public void Set_catch_type(String catch_type) {
        editor.putString("_catch_type", catch_type);
        editor.commit();
        editor.apply();
    }

    public String Get_catch_type() {
        // The stored key starts with an underscore, unlike the method name, and an unset value
        // reads as an empty string.
        return sp.getString("_catch_type", "");
    }

    /**
     * Save state rewarded
     * @param state state rewarde if active or inactive
     */
    public void Set_RewarderState(boolean state) {
        editor.putBoolean("RewarderState", state);
        editor.commit();
        editor.apply();
    }

    public boolean Get_RewarderState() {
        // Defaults to true, so the rewarded state reads true until false has been stored.
        return sp.getBoolean("RewarderState", true);
    }


    public void Set_postion_selectTopPageView(int postion) {
        editor.putInt("position_selectPageViewTop", postion);
        editor.commit();
        editor.apply();
    }

    public int Get_postion_selectTopPageView() {
        return sp.getInt("position_selectPageViewTop", 0);
    }

    public void Set_openAdsVideo(boolean state) {
        editor.putBoolean("openAdsVideoBreastWorkout", state);
        editor.commit();
        editor.apply();
    }

    public boolean Get_openAdsVideo() {
        return sp.getBoolean("openAdsVideoBreastWorkout", false);
    }

    public void Set_tutorShow(boolean show) {
        editor.putBoolean("tutorShow", show);
        editor.commit();
        editor.apply();
    }

    public boolean Get_tutorShow() {
        // Defaults to true, so this reads true until Set_tutorShow(false) is stored.
        return sp.getBoolean("tutorShow", true);
    }

    /**
     * Serializes the whole list into one string under PositionWeightHeight. If serialization
     * throws IOException, the put is skipped and commit() still runs, so the previously stored
     * string stays as it was.
     */
    public void Set_PositionWeightHeight(ArrayList list) {

        try {
            editor.putString("PositionWeightHeight", ObjectSerializer.serialize(list));
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.commit();
        editor.apply();
    }

    public ArrayList Get_PositionWeightHeight() {

        // This new empty list, not null, is returned when reading or deserializing throws.
        ArrayList list = new ArrayList();
        try {
            // The default passed to getString is the serialized form of an empty list, so an
            // absent key deserializes to an empty list. That default is built on every call, even
            // when the key exists, and the result is cast to a raw ArrayList.
            list = (ArrayList) ObjectSerializer.deserialize(sp.getString("PositionWeightHeight", ObjectSerializer.serialize(new ArrayList<>())));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void Set_lang_Setting(boolean show) {
        editor.putBoolean("lang_Setting", show);
        editor.commit();
        editor.apply();
    }

    public boolean Get_lang_Setting() {
        return sp.getBoolean("lang_Setting", false);
    }

    public void Set_MenOrWomens(String state) {
        editor.putString("MenOrWomens", state);
        editor.commit();
        editor.apply();
    }

    public String Get_MenOrWomens() {
        // If nothing is stored, the default is the string form of Const.type_person.girl.
        return sp.getString("MenOrWomens", Const.type_person.girl.toString());
    }


    public String Get_Package_nameEngine() {

        return sp.getString("packageName_engine", "");
    }

    public void Set_Package_nameEngine(String name) {

        editor.putString("packageName_engine", name);
        editor.commit();
        editor.apply();

    }

    public String Get_Package_lableEngine() {

        // As with the small icon path, the default is the text "null".
        return sp.getString("packageLable_engine", "null");
    }

    public void Set_Package_lableEngine(String lable) {

        editor.putString("packageLable_engine", lable);
        editor.commit();
        editor.apply();

    }

    public void Set_RestSec(int sec) {

        editor.putInt("rest_sec", sec);
        editor.commit();
        editor.apply();
    }

    public int Get_RestSec() {
        // Defaults to 30 here and to 15 in Get_CountDownSec when nothing is stored.
        return sp.getInt("rest_sec", 30);
    }

    public void Set_CountDownSec(int sec) {
        editor.putInt("countdown_sec", sec);
        editor.commit();
        editor.apply();
    }

    public int Get_CountDownSec() {
        return sp.getInt("countdown_sec", 15);
    }

    public void Set_MuteMusic(boolean check) {
        editor.putBoolean("MuteMusic", check);
        editor.commit();
        editor.apply();
    }

    public boolean Get_MuteMusic() {
        // Independent of the PREF_MUTE key used by getSoundMute. This key defaults to true, while
        // that one defaults to false.
        return sp.getBoolean("MuteMusic", true);
    }

    public boolean getSoundMute() {
        return sp.getBoolean("PREF_MUTE",false);
    }

    public void setSoundMute(boolean mute) {
        editor.putBoolean("PREF_MUTE",mute);
        editor.commit();
        editor.apply();
    }

    public int Get_PositionListEngine() {
        return sp.getInt("position_engine", 0);
    }

    public void Set_PositionListEngine(int position_select_engine) {
        editor.putInt("position_engine", position_select_engine);
        editor.commit();
        editor.apply();
    }

    public void Set_AppID(String appKey) {
        editor.putString("OverBreastWorkoutAppID", appKey);
        editor.commit();
        editor.apply();
    }

    public String Get_AppID() {
        return sp.getString("OverBreastWorkoutAppID", "");
    }

    public void Set_Banner(String BannerKey) {
        editor.putString("OverBreastWorkoutBanner", BannerKey);
        editor.commit();
        editor.apply();
    }

    public String Get_Banner() {
        return sp.getString("OverBreastWorkoutBanner", "");
    }

    public void Set_Inter(String InterKey) {
        editor.putString("OverBreastWorkoutInter", InterKey);
        editor.commit();
        editor.apply();
    }

    public String Get_Inter() {
        return sp.getString("OverBreastWorkoutInter", "");
    }

    public void Set_InterBack(String InterBack) {
        editor.putString("OverBreastWorkoutInterBack", InterBack);
        editor.commit();
        editor.apply();
    }

    public String Get_InterBack() {
        // The value is stored as a string, so the default is the text "false" rather than a
        // boolean.
        return sp.getString("OverBreastWorkoutInterBack", "false");
    }

    public void Set_Rewarder(String RewarderKey) {
        editor.putString("OverBreastWorkoutRewarder", RewarderKey);
        editor.commit();
        editor.apply();
    }

    public String Get_Rewarder() {
        return sp.getString("OverBreastWorkoutRewarder", "");
    }

    public void Set_Native(String NativeKey) {
        editor.putString("OverBreastWorkoutNative", NativeKey);
        editor.commit();
        editor.apply();
    }

    public String Get_Native() {
        return sp.getString("OverBreastWorkoutNative", "");
    }

    public void Set_House24(boolean House24) {
        editor.putBoolean("OverBreastWorkoutHouse24", House24);
        editor.commit();
        editor.apply();
    }

    public boolean Get_House24() {
        return sp.getBoolean("OverBreastWorkoutHouse24", true);
    }


    /**
     * The key joins the prefix, the position and the day with no separator. For example, position
     * 2 with day "Day5" is stored under progressAll_BreastWorkout2Day5. Get_ProgressAll must get
     * the same pair to read it back, and it returns 0 for a pair that was never set.
     */
    public void Set_ProgressAll(int position, String day, int progress) {
        editor.putInt("progressAll_BreastWorkout" + position + day, progress);
        editor.commit();
        editor.apply();
    }

    public int Get_ProgressAll(int position, String day) {
        return sp.getInt("progressAll_BreastWorkout" + position + day, 0);
    }

    /**
     * Uses the same position-plus-day keying as Set_ProgressAll under its own prefix, so steps and
     * progress for one position and day are kept apart.
     */
    public void Set_Steps(int position, String day, int step) {
        editor.putInt("stepOverBreastWorkout" + position + day, step);
        editor.commit();
        editor.apply();
    }

    public int Get_Steps(int position, String day) {
        return sp.getInt("stepOverBreastWorkout" + position + day, 0);
    }

    public void Set_click_lang(boolean click_lang) {
        editor.putBoolean("click_lang", click_lang);
        editor.commit();
        editor.apply();
    }

    public boolean Get_click_lang() {
        return sp.getBoolean("click_lang", false);
    }

    /**
     * Keyed by the day string alone, so "Day3" gives ProgressAllTopOverBreastWorkoutDay3. The
     * value is stored as a float and has to be read back with getFloat.
     */
    public void Set_AllProgressTop(String days, float progress) {
        editor.putFloat("ProgressAllTopOverBreastWorkout" + days, progress);
        editor.commit();
        editor.apply();
    }

    public float Get_AllProgressTop(String days) {
        return sp.getFloat("ProgressAllTopOverBreastWorkout" + days, 0);
    }

    /**
     * Stores a float per position and day. For example, position 4 with days "W1" uses
     * ProgressDays_OverBreastWorkout4W1, and an unset pair reads as 0.
     */
    public void Set_progressDays(int postion, String days, float progress) {
        editor.putFloat("ProgressDays_OverBreastWorkout" + postion + days, progress);
        editor.commit();
        editor.apply();
    }

    public float Get_progressDays(int postion, String days) {
        return sp.getFloat("ProgressDays_OverBreastWorkout" + postion + days, 0);
    }

    public void Set_AllDayslist_progresss(String days, Set<String> list) {
        editor.putStringSet("ProgressAllDaysList_OverBreastWorkout" + days, list);
        editor.commit();
        editor.apply();
    }

    public Set<String> Get_AllDayslist_progress(String days) {
        Set<String> list = new HashSet<>();
        // When the key is absent, the new empty HashSet is returned. When it is present, the set
        // comes from SharedPreferences and should be copied before it is changed, because that API
        // does not support editing the returned set in place.
        return sp.getStringSet("ProgressAllDaysList_OverBreastWorkout" + days, list);
    }

    public void Set_Once(boolean once) {
        editor.putBoolean("Once", once);
        editor.commit();
        editor.apply();
    }

    public boolean Get_Once() {
        return sp.getBoolean("Once", false);
    }

    public void Set_Lan(String lan) {
        editor.putString("LANG_BreastWorkoutNewfitofitness", lan);
        editor.commit();
        editor.apply();
    }

    public String Get_Lan() {
        // The default language code is "en".
        return sp.getString("LANG_BreastWorkoutNewfitofitness", "en");
    }

    //index lang
    public void Set_indexLang(int index) {
        editor.putInt("indexLang_BreastWorkoutNew", index);
        editor.commit();
        editor.apply();
    }

    public int Get_indexLang() {
        return sp.getInt("indexLang_BreastWorkoutNew", 0);
    }

    //height
    public void Set_Height(float height) {
        editor.putFloat("HeightOverBreastWorkoutNew", height);
        editor.commit();
        editor.apply();
    }

    public float Get_Height() {

        // Height is a float that defaults to 180, while Get_Weight reads an int that defaults to
        // 80. Each key has to keep its type.
        return sp.getFloat("HeightOverBreastWorkoutNew", 180);
    }

    //weight
    public void Set_Weight(int weight) {
        editor.putInt("WeightOverBreastWorkoutNew", weight);
        editor.commit();
        editor.apply();
    }

    public int Get_Weight() {
        return sp.getInt("WeightOverBreastWorkoutNew", 80);
    }

    //IMT
    public void Set_WeightMiness(String miness) {
        editor.putString("MinessOverBreastWorkout", miness);
        editor.commit();
        editor.apply();
    }

    public String Get_WeightMiness() {
        // This value is text, like CounterTime and AllCalores. Their defaults are "0", "0" and
        // "0.00".
        return sp.getString("MinessOverBreastWorkout", "0");
    }

    //Set Counter motion
    public void Set_CounterMotion(int number) {
        editor.putInt("CounterMotionOverBreastWorkout", number);
        editor.commit();
        editor.apply();
    }

    public int Get_CounterMotion() {
        return sp.getInt("CounterMotionOverBreastWorkout", 0);
    }

    //Set time motion
    public void Set_CounterTime(String time) {
        editor.putString("CounterTimeOverBreastWorkout", time);
        editor.commit();
        editor.apply();
    }

    public String Get_CounterTime() {
        return sp.getString("CounterTimeOverBreastWorkout", "0");
    }

    //Set All calores
    public void Set_AllCalores(String Calores) {
        editor.putString("AllCaloresOverBreastWorkout", Calores);
        editor.commit();
        editor.apply();
    }

    public String Get_AllCalores() {
        return sp.getString("AllCaloresOverBreastWorkout", "0.00");
    }

    //Set per calores
    public void Set_Cal(double calores, int position, String day) {
        // The double becomes text by string concatenation, so 12.5 is stored as "12.5". The key
        // follows the position-plus-day pattern, and Get_Cal returns the raw string, or "0.00"
        // when unset.
        editor.putString("caloresOverBreastWorkout" + position + day, calores + "");
        editor.commit();
        editor.apply();
    }

    public String Get_Cal(int position, String day) {
        return sp.getString("caloresOverBreastWorkout" + position + day, "0.00");
    }


    //Set bmi
    public void Set_Bmi(float Bmi) {
        editor.putFloat("BmiOverBreastWorkout", Bmi);
        editor.commit();
        editor.apply();
    }

    public float Get_Bmi() {
        return sp.getFloat("BmiOverBreastWorkout", 0.0f);
    }

    //Set And Get Result Bmi
    public void Set_resultBmi(String result) {
        editor.putString("resultBmiOverBreastWorkout", result);
        editor.commit();
        editor.apply();
    }

    public String Get_resultBmi() {
        // The default text is "..." until a result is stored.
        return sp.getString("resultBmiOverBreastWorkout", "...");
    }

    //Set and Get Setting
    //Save state Vocal
    public void Set_MuteVocal(boolean state) {
        editor.putBoolean("MuteVocalOverBreastWorkout", state);
        editor.commit();
        editor.apply();
    }

    public boolean Get_MuteVocal() {
        // The mute vocal, vegan and mute beep flags all default to true.
        return sp.getBoolean("MuteVocalOverBreastWorkout", true);
    }

    //Save state Vegan
    public void Set_Vegan(boolean state) {
        editor.putBoolean("VeganOverBreastWorkout", state);
        editor.commit();
        editor.apply();
    }

    public boolean Get_Vegan() {
        return sp.getBoolean("VeganOverBreastWorkout", true);
    }

    //Save state Beep
    public void Set_MuteBeep(boolean state) {
        editor.putBoolean("MuteBeepOverBreastWorkout", state);
        editor.commit();
        editor.apply();
    }

    public boolean Get_MuteBeep() {
        return sp.getBoolean("MuteBeepOverBreastWorkout", true);
    }


    //Save index Menu
    public void Set_postion_select(int index) {
        editor.putInt("position_select", index);
        editor.commit();
        editor.apply();
    }

    public int Get_postion_select() {
        // Returns -1 when nothing is stored, as Get_postion_select_regim also does.
        // Get_postion_selectTopPageView and Get_PositionListEngine default to 0 instead.
        return sp.getInt("position_select", -1);
    }

    //Save index Regim
    public void Set_postion_select_regim(int index) {
        editor.putInt("position_selectregim", index);
        editor.commit();
        editor.apply();
    }

    public int Get_postion_select_regim() {
        return sp.getInt("position_selectregim", -1);
    }


}
