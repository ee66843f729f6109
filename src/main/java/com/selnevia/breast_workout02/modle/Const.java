/*
 * Static helpers and shared state for the workout screens: the selected program and ad mode,
 * language and fonts, screen sizes, cached images and animations, parsing of JSON assets, calorie,
 * BMI and timer maths, plan progress, and intents for links and sharing. Motion catalogues come
 * from motion/<kind>_<lang>.json in idMotion order. Routines from plan/<type>.json or the database
 * are filled in from the catalogue at index idMotion - 1, so ids must run from 1 with no gaps.
 * Animations are built once per catalogue and copied for each routine item. Titles, fonts and
 * calories read typeSteps and RightApp, so RTL_SET and getCurentItemTop_pageview must run before
 * them.
 */
package com.selnevia.breast_workout02.modle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.selnevia.breast_workout02.Activity_Program.Activity_youtube_google;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.data.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class Const {

    public enum type_step {BEGINNER, INTERMEDIATE, ADVANCED, MyPrograms, YogaFace, morning, night}

    public enum TypeAds {googleAds, tapselAds, ads_disable, AdsBlock}

    public enum StateMusic {play, pause, stop, next, prev}

    public enum type_person {boy, girl}

    public interface Inter_tutor {
        void messageReplay(View view);
    }

    public interface result {
        void res_succ();
    }

    /**
     * The program in use. getCurentItemTop_pageview sets it from the top pager, and the title and
     * calorie helpers read it.
     */
    public static type_step typeSteps = type_step.BEGINNER;
    /**
     * Starts with ads disabled. App shows Google ads only after this is set to googleAds.
     */
    public static TypeAds typeAds = TypeAds.ads_disable;
    /**
     * True when the saved language is written right to left. It picks title and body fonts.
     */
    public static boolean RightApp;
    public static Activity activity;
    /**
     * Language codes in the order of the language dialog's choices. The index saved with
     * Set_indexLang points into this array.
     */
    public static String[] codes = {"en", "fa"};
    /**
     * Rest days of the 30-day plans. get_ListProgress shows them as 0 and leaves them out of the
     * average.
     */
    public static int[] rest = {4, 8, 12, 16, 20, 24, 28};
    public static int dayNumber;
    public static ArrayList<Integer> selectpostion = new ArrayList<>();
    public static boolean coming_fromPlayMotion0, refresh_fragmentOne, Anim_shackF_One, playAnimeDialogMenu;
    public static int positionMusic = -1;
    public static String musicName = "";
    public static StateMusic _stateMusic;
    public static String pathMain = Environment.DIRECTORY_MUSIC;
    /**
     * Built once when the class loads, as a folder under the shared Music directory of external
     * storage.
     */
    public static String path = Environment.getExternalStoragePublicDirectory(pathMain) + "/selnevia/";
    public static String token = "breast_workout02";
    public static String morAppLink = "https://play.google.com/store/apps/developer?id=Selnevia";
    public static String page_loseBelly = "com.selnevia.lose_belly";
    public static String page_increasing = "com.selnevia.increase_height";

    // motions timed in seconds (the others are counted in repetitions), as in assets/motion
    private static final int[] secondMotions = {1, 2, 11, 12, 14, 15};
    private static final int[] secondMotionsFace = {1, 2, 3, 7};
    // MET of each sport motion, at index idMotion - 1
    private static final double[] metMotions = {7.7, 2.8, 3.8, 8.0, 3.8, 8.0, 8.0, 8.0, 8.0, 8.0, 2.8, 3.8, 8.0, 2.3, 2.3};
    /**
     * Every face motion uses this one MET value.
     */
    private static final double metFace = 1.5;
    /**
     * Ten food images by position. Position i matches entry i of getJsonConvertToList_food.
     */
    private static final int[] foods = {R.drawable.food_1, R.drawable.food_2, R.drawable.food_3, R.drawable.food_4, R.drawable.food_5,
            R.drawable.food_6, R.drawable.food_7, R.drawable.food_8, R.drawable.food_9, R.drawable.food_10};
    /**
     * The four pages of the top pager, in order. The saved page index chooses one of them.
     */
    private static final type_step[] topPages = {type_step.BEGINNER, type_step.INTERMEDIATE, type_step.ADVANCED, type_step.MyPrograms};

    /**
     * The font last applied, so set_Font only reconfigures when the font changes.
     */
    private static String fontPath;
    /**
     * The last width the top pager reported, 0 until it has been laid out.
     */
    private static int widthPage;
    /**
     * Each font asset is loaded once and reused from here.
     */
    private static final HashMap<String, Typeface> fonts = new HashMap<>();
    /**
     * Built on first use by anim and ladsListMotionFace, then kept for the life of the process.
     */
    private static ArrayList<cls_var_animation> animSport, animFace;
    /**
     * Caps the cache at 8 MiB of pixel data, because sizeOf counts each bitmap's bytes. A 512x512
     * ARGB_8888 frame takes 1 MiB, so about eight such frames fit before the least recently used
     * ones are evicted.
     */
    private static final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    //================================= language, RTL, fonts
    public static void RTL_SET(cls_Prefs pr) {
        // The direction comes from the saved language code: "fa" is right to left and sets true,
        // "en" sets false.
        RightApp = TextUtils.getLayoutDirectionFromLocale(new Locale(pr.Get_Lan())) == View.LAYOUT_DIRECTION_RTL;
    }

    public static void set_Font() {
        String font = RightApp ? "fonts/iran_sans.ttf" : "fonts/AvenirLTStd-Roman.otf";
        // Skips reconfiguring when the chosen font is already the one applied.
        if (font.equals(fontPath)) return;
        fontPath = font;
        // Sets the same default font in both Calligraphy setups, the older one and the ViewPump
        // interceptor, so views inflated either way agree.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath(font).build());
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(
                new io.github.inflationx.calligraphy3.CalligraphyConfig.Builder().setDefaultFontPath(font).build())).build());
    }

    public static void ChangeLang(Context c, String lang) {
        setLocale(c, lang);
    }

    public static void setLocale(Context c, String lang) {
        Locale locale = new Locale(lang);
        // Changes both the process default locale and the resources configuration. The layout
        // direction follows the locale, but screens already built keep their old text until they
        // are recreated.
        Locale.setDefault(locale);
        Resources res = c.getResources();
        // Works on a copy of the current configuration and writes it back with
        // updateConfiguration.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static void showLanguageChangePopup(final Activity a, final result res) {
        final cls_Prefs pr = new cls_Prefs(a);
        // The saved index is preselected. A click saves the code and index, marks that a language
        // was chosen, recomputes RightApp and applies the locale before res_succ lets the caller
        // refresh.
        new AlertDialog.Builder(a)
                .setTitle(R.string.const_language)
                .setSingleChoiceItems(R.array.const_language_names, pr.Get_indexLang(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        pr.Set_Lan(codes[i]);
                        pr.Set_indexLang(i);
                        pr.Set_click_lang(true);
                        RTL_SET(pr);
                        setLocale(a, codes[i]);
                        dialog.dismiss();
                        res.res_succ();
                    }
                })
                .show();
    }

    /**
     * Looks the font up by asset path and creates it from assets only the first time, then returns
     * the cached Typeface.
     */
    private static Typeface font(Context c, String asset) {
        Typeface t = fonts.get(asset);
        if (t == null) {
            t = Typeface.createFromAsset(c.getAssets(), asset);
            fonts.put(asset, t);
        }
        return t;
    }

    public static Typeface getTypeFaceTitle(Context c) {
        // Picks the title font by RightApp: titr for right-to-left, countdown otherwise.
        return font(c, RightApp ? "fonts/titr.ttf" : "fonts/countdown.ttf");
    }

    public static String getTypeFaceContent_Title(Context c, int day) {
        // The 30-day programs get a title with the day number from const_title_day. Face, morning
        // and night routines get fixed titles.
        switch (typeSteps) {
            case YogaFace:
                return c.getString(R.string.const_title_face);
            case morning:
                return c.getString(R.string.const_title_morning);
            case night:
                return c.getString(R.string.const_title_night);
            default:
                return c.getString(R.string.const_title_day, day);
        }
    }

    public static void set_SettingsFont_RightLevele(Context c, boolean right, TextView tv) {
        // Unlike the title helper, this takes direction from the right argument instead of
        // RightApp, and aligns the text to match.
        tv.setTypeface(font(c, right ? "fonts/titr.ttf" : "fonts/countdown.ttf"));
        tv.setGravity((right ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
    }

    //================================= screen
    public static int getSizeScreen(Context c) {
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        // The shorter side of the display, so the value is the same in portrait and landscape.
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static int getSizeScreenHeight(Context c) {
        return c.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getSizeScreenWidth(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    public static int ConvertDpToPixle(Context c, int dp) {
        // Rounds to the nearest pixel: 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * c.getResources().getDisplayMetrics().density);
    }

    // width of a page of the top pager
    public static int getweightPage() {
        // Until the pager has reported a width, falls back to the full width of the system
        // display.
        return widthPage > 0 ? widthPage : Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    // the saved page of the top pager gives the selected program
    public static void getCurentItemTop_pageview(ViewPager vp) {
        // The saved page index must be 0 to 3, because topPages has four entries. getWidth is 0
        // before layout, so only a measured width is kept.
        typeSteps = topPages[new cls_Prefs(vp.getContext()).Get_postion_selectTopPageView()];
        if (vp.getWidth() > 0) widthPage = vp.getWidth();
    }

    //================================= images
    public static Bitmap GetBitmap(Context c, String assetPath, int width, int height) {
        Bitmap bitmap = GetBitmapOneImage(c, assetPath);
        // Scales only when both sizes are positive and otherwise returns the cached original.
        // Scaling yields a separate bitmap, so the cached frame keeps its size.
        if (bitmap != null && width > 0 && height > 0)
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        return bitmap;
    }

    public static Bitmap GetBitmapOneImage(Context c, String assetPath) {
        // Cached by asset path, so each frame is decoded once until it is evicted.
        Bitmap bitmap = bitmaps.get(assetPath);
        if (bitmap == null) {
            bitmap = decodeAsset(c, assetPath);
            if (bitmap != null) bitmaps.put(assetPath, bitmap);
        }
        return bitmap;
    }

    public static Bitmap GetBitmapFoods(Context c, String assetPath) {
        // Food images skip the cache and are decoded on every call.
        return decodeAsset(c, assetPath);
    }

    private static Bitmap decodeAsset(Context c, String assetPath) {
        // A missing asset gives null instead of an exception, and decodeStream also returns null
        // for data it cannot decode.
        try (InputStream in = c.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    // drawable of the food at this position of getJsonConvertToList_food
    public static int getImage(int position) {
        // position must be 0 to 9; anything else is out of the array's range.
        return foods[position];
    }

    public static void LoadByGlideApp(Context c, int res, String url, ImageView iv, boolean circle) {
        // A non-null url takes precedence over the resource id, and circle adds a circular crop.
        RequestBuilder<Drawable> request = (url != null) ? Glide.with(c).load(url) : Glide.with(c).load(res);
        if (circle) request = request.circleCrop();
        request.into(iv);
    }

    public static ProgressBar ProgressBarDrawable(Context c, int step, int countAllSteps) {
        ProgressBar bar = new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal);
        bar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.setMax(countAllSteps);
        // step counts from 0, so it is shown plus one: step 2 of 5 shows 3 of 5.
        bar.setProgress(step + 1);
        return bar;
    }

    //================================= data (assets, database)
    public static String getinputString_byte(InputStream in) throws IOException {
        // Reads the stream to its end in 4 KiB chunks and decodes it as UTF-8. It does not close
        // the stream, which readAsset does through try-with-resources.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static String readAsset(Context c, String assetPath) throws IOException {
        try (InputStream in = c.getAssets().open(assetPath)) {
            return getinputString_byte(in);
        }
    }

    private static String lang(Context c) {
        return new cls_Prefs(c).Get_Lan();
    }

    // catalogue "sport" or "face" of the current language, in idMotion order (1..N)
    private static ArrayList<cls_var> motions(Context c, String kind) {
        ArrayList<cls_var> list = new ArrayList<>();
        try {
            // The file name joins kind and language: kind "sport" with language "en" gives
            // motion/sport_en.json. A read or parse error is printed and the entries parsed so far
            // are returned, possibly none.
            JSONArray items = new JSONArray(readAsset(c, "motion/" + kind + "_" + lang(c) + ".json"));
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                cls_var cl = new cls_var();
                cl.idMotion = o.getInt("idMotion");
                cl.name_action = o.getString("name_action");
                cl.info = o.getString("info");
                cl.clip = o.getString("clip");
                cl.number_img = o.getInt("number_img");
                // Builds the frame paths: idMotion 3 with 4 frames gives motion/img/sport_3_1.png
                // to sport_3_4.png.
                for (int k = 1; k <= cl.number_img; k++)
                    cl.path.add("motion/img/" + kind + "_" + cl.idMotion + "_" + k + ".png");
                list.add(cl);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static void complete(cls_var cl, ArrayList<cls_var> catalogue) {
        // Catalogue lookup by position: idMotion 1 is the first entry, so the file must list
        // motions in id order.
        cls_var motion = catalogue.get(cl.idMotion - 1);
        cl.name_action = motion.name_action;
        cl.info = motion.info;
        cl.clip = motion.clip;
        cl.number_img = motion.number_img;
        // The path list is copied, so changes to one item's frames do not reach the shared
        // catalogue.
        cl.path = new ArrayList<>(motion.path);
    }

    // steps [{"idMotion":..,"time":..}, ...] of one day
    private static ArrayList<cls_var> routine(JSONArray steps, int day, ArrayList<cls_var> catalogue) throws JSONException {
        ArrayList<cls_var> list = new ArrayList<>();
        for (int i = 0; i < steps.length(); i++) {
            JSONObject o = steps.getJSONObject(i);
            cls_var cl = new cls_var();
            cl.idMotion = o.getInt("idMotion");
            // Plan items use idMotion as their id; database rows keep their own row ids.
            cl.id = cl.idMotion;
            cl.time = o.getInt("time");
            cl.day = day;
            complete(cl, catalogue);
            list.add(cl);
        }
        return list;
    }

    public static ArrayList<cls_var> getJsonConvertToList2(Context c, int day, type_step type) {
        ArrayList<cls_var> catalogue = motions(c, "sport");
        if (type == type_step.MyPrograms) {
            // My Programs reads the chosen day's rows from the database and fills names, clips and
            // frames from the sport catalogue.
            ArrayList<cls_var> rows = new database(c).GetAllRows(day);
            for (cls_var cl : rows) complete(cl, catalogue);
            return rows;
        }
        try {
            // plan/<type>.json: 30 days of steps; morning and night: the steps of their one routine
            JSONArray plan = new JSONArray(readAsset(c, "plan/" + type + ".json"));
            // The 30-day plans are arrays of days indexed by day - 1, so day 1 reads plan[0].
            // Morning and night files hold a single routine.
            JSONArray steps = (type == type_step.morning || type == type_step.night) ? plan : plan.getJSONArray(day - 1);
            return routine(steps, day, catalogue);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static ArrayList<cls_var> getJsonConvertToListYogaface(Context c, type_step type) {
        try {
            // Face routines are stored with day 0 and filled from the face catalogue instead of
            // the sport one.
            return routine(new JSONArray(readAsset(c, "plan/" + type + ".json")), 0, motions(c, "face"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    // the picker of My Programs keeps database row ids in cl.id: catalogue items have none (0)
    public static ArrayList<cls_var> getJsonConvertToListAllMotion(Context c) {
        return motions(c, "sport");
    }

    public static ArrayList<cls_var> getJsonConvertToList_food(Context c) {
        ArrayList<cls_var> list = new ArrayList<>();
        try {
            // Read by language, like the motion files. Positions match getImage, so the file
            // should hold up to ten foods in image order.
            JSONArray items = new JSONArray(readAsset(c, "food/food_" + lang(c) + ".json"));
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                cls_var cl = new cls_var();
                cl.name_food = o.getString("name_food");
                cl.description = o.getString("description");
                list.add(cl);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    // the 5 meals of day dayIndex (0..29) of a meal plan [[breakfast, second breakfast, lunch, snack, dinner], ...]
    public static List<cls_var_mail> getJsonConvertToListMail(Context c, String assetPath, int dayIndex) {
        ArrayList<cls_var_mail> list = new ArrayList<>();
        try {
            // dayIndex counts from 0. Each meal string of that day becomes one item through
            // setDinner, in file order.
            JSONArray meals = new JSONArray(readAsset(c, assetPath)).getJSONArray(dayIndex);
            for (int i = 0; i < meals.length(); i++) {
                cls_var_mail meal = new cls_var_mail();
                meal.setDinner(meals.getString(i));
                list.add(meal);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    //================================= animations
    // one looping animation per motion of the catalogue, at index idMotion - 1
    private static ArrayList<cls_var_animation> animations(Context c, ArrayList<cls_var> motions, boolean face) {
        ArrayList<cls_var_animation> list = new ArrayList<>();
        for (cls_var motion : motions) {
            // The frame period depends on whether the motion is timed or counted. Frames come
            // through the bitmap cache.
            int time = face ? OptionSpeedFace(motion.idMotion) : OptionSpeed(motion.idMotion);
            AnimationDrawable drawable = new AnimationDrawable();
            drawable.setOneShot(false);
            for (String frame : motion.path)
                drawable.addFrame(new BitmapDrawable(c.getResources(), GetBitmapOneImage(c, frame)), time);
            cls_var_animation anim = new cls_var_animation();
            anim.setId(motion.idMotion);
            anim.setAnimationDrawable(drawable);
            list.add(anim);
        }
        return list;
    }

    public static synchronized ArrayList<cls_var_animation> anim(Context c) {
        // Built once per process with the application context so no Activity is kept alive.
        // synchronized prevents two threads building the set twice.
        if (animSport == null)
            animSport = animations(c.getApplicationContext(), motions(c, "sport"), false);
        return animSport;
    }

    public static synchronized ArrayList<cls_var_animation> ladsListMotionFace(Context c, ArrayList<cls_var> list) {
        if (animFace == null)
            animFace = animations(c.getApplicationContext(), motions(c, "face"), true);
        return animFace;
    }

    public static ArrayList<cls_var_animation> ladsListMotionFaceOrSport(Context c, ArrayList<cls_var> list, type_step type) {
        // YogaFace uses the face animations, and every other type uses the sport ones.
        return (type == type_step.YogaFace) ? ladsListMotionFace(c, list) : anim(c);
    }

    // an animation of its own for each item of the list, in the list's order
    public static ArrayList<cls_var_animation> getlist_anim(Context c, type_step type, ArrayList<cls_var> list) {
        // Each item gets a new AnimationDrawable over the same frames. Two items of the same
        // motion can then play on their own without sharing playback state.
        ArrayList<cls_var_animation> source = ladsListMotionFaceOrSport(c, list, type);
        ArrayList<cls_var_animation> result = new ArrayList<>();
        for (cls_var cl : list) {
            // Looks up by idMotion - 1, so an id outside the catalogue throws
            // IndexOutOfBoundsException.
            AnimationDrawable from = source.get(cl.idMotion - 1).getAnimationDrawable();
            AnimationDrawable drawable = new AnimationDrawable();
            drawable.setOneShot(false);
            for (int i = 0; i < from.getNumberOfFrames(); i++)
                drawable.addFrame(from.getFrame(i), from.getDuration(i));
            cls_var_animation anim = new cls_var_animation();
            anim.setId(cl.idMotion);
            anim.setAnimationDrawable(drawable);
            result.add(anim);
        }
        return result;
    }

    //================================= timing, calories, BMI, timers
    private static boolean contains(int[] ids, int id) {
        // Linear scan; the arrays it checks are small.
        for (int i : ids) if (i == id) return true;
        return false;
    }

    public static boolean SecondMotion(int idMotion) {
        return contains(secondMotions, idMotion);
    }

    public static boolean SecondMotionFace(int idMotion) {
        return contains(secondMotionsFace, idMotion);
    }

    // frame period in ms: over 1000 for motions counted in repetitions
    public static int OptionSpeed(int idMotion) {
        // Timed motions get 500 ms frames and counted ones 1400 ms, for example id 1 gives 500 and
        // id 3 gives 1400.
        return SecondMotion(idMotion) ? 500 : 1400;
    }

    public static int OptionSpeedFace(int idMotion) {
        return SecondMotionFace(idMotion) ? 500 : 1400;
    }

    // kcal = MET x 3.5 x kg / 200 per minute; a repetition lasts about 2 s
    public static double calCalores(int idMotion, int time, int weight) {
        // Worked example for idMotion 1 (MET 7.7, timed) for 30 s at 60 kg: 7.7 x 3.5 x 60 / 200 =
        // 8.085 kcal a minute, times 30/60, gives about 4.04 kcal. For a counted motion, 10
        // repetitions count as 20 s.
        boolean face = typeSteps == type_step.YogaFace;
        double met = face ? metFace : metMotions[idMotion - 1];
        int seconds = (face ? SecondMotionFace(idMotion) : SecondMotion(idMotion)) ? time : 2 * time;
        return met * 3.5 * weight / 200 * seconds / 60;
    }

    public static int bmicalculate(int weight, int height) {
        // Height is in centimetres, and a height of 0 returns 0 instead of dividing by zero. For
        // example, 70 kg at 175 cm gives 70 / 3.0625 = 22.86, rounded to 23.
        if (height == 0) return 0;
        float m = height / 100f;
        return Math.round(weight / (m * m));
    }

    // {hours, minutes, seconds}
    public static int[] CalculateTimer(long millis) {
        // Drops the leftover milliseconds: 3,725,000 ms is 3725 s, giving {1, 2, 5}.
        long seconds = millis / 1000;
        return new int[]{(int) (seconds / 3600), (int) (seconds % 3600 / 60), (int) (seconds % 60)};
    }

    public static String timerModle(int minutes, int seconds) {
        // Locale.US keeps ASCII digits even when the default locale is Persian: 3 minutes 7
        // seconds gives "03:07".
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String timerModle(int hours, int minutes, int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    //================================= progress
    private static boolean isRest(int day) {
        return contains(rest, day);
    }

    private static float progressDay(cls_Prefs pr, int day, String type, int count) {
        // A day already saved as 100 stays complete. Otherwise the share of steps done is rounded
        // and capped at 100: 3 of 8 steps gives 37.5, shown as 38.
        if (pr.Get_ProgressAll(day, type) == 100) return 100;
        if (count == 0) return 0;
        return Math.min(100, Math.round(pr.Get_Steps(day, type) * 100f / count));
    }

    // progress % of each day (30 plan days, or the days of My Programs); stores the overall % for the level cards
    public static List<cls_var_progress> get_ListProgress(Context c, String type) {
        cls_Prefs pr = new cls_Prefs(c);
        List<Float> days = new ArrayList<>();
        float sum = 0;
        int count = 0;
        try {
            // type must be the name of a type_step. valueOf throws IllegalArgumentException for
            // any other name, and only IO and JSON errors are caught below.
            if (type_step.valueOf(type) == type_step.MyPrograms) {
                for (cls_var d : new database(c).GetNameDayRows()) {
                    float p = progressDay(pr, d.day, type, d.countDay);
                    days.add(p);
                    sum += p;
                    count++;
                }
            } else {
                JSONArray plan = new JSONArray(readAsset(c, "plan/" + type + ".json"));
                // Rest days add 0 to the list but not to the average, which is taken over the 23
                // training days of the 30.
                for (int day = 1; day <= 30; day++) {
                    if (isRest(day)) {
                        days.add(0f);
                        continue;
                    }
                    float p = progressDay(pr, day, type, plan.getJSONArray(day - 1).length());
                    days.add(p);
                    sum += p;
                    count++;
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // The overall figure is the rounded mean of the counted days, or 0 when none were counted.
        // It is saved for the level cards and returned in a one-item list.
        float all = (count == 0) ? 0 : Math.round(sum / count);
        pr.Set_AllProgressTop(type, all);

        cls_var_progress progress = new cls_var_progress();
        progress.setList(days);
        progress.setProgress_all(all);
        List<cls_var_progress> list = new ArrayList<>();
        list.add(progress);
        return list;
    }

    //================================= links, sharing, tutorial, dialogs
    public static void watchYoutubeVideo(Context c, cls_var motion) {
        // Passes the motion's name, info and clip to the video screen. FLAG_ACTIVITY_NEW_TASK lets
        // the call work from a non-Activity context.
        Intent i = new Intent(c, Activity_youtube_google.class);
        i.putExtra("title", motion.name_action);
        i.putExtra("info", motion.info);
        i.putExtra("clip", motion.clip);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void openSite(Context c, String url) {
        try {
            // Any failure to start the viewer, such as no app able to open the URL, is ignored.
            c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
        }
    }

    private static void openStore(Context c, String packageName) {
        try {
            c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            openSite(c, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void Rate(Activity a) {
        openStore(a, a.getPackageName());
    }

    public static void ShareApp(Activity a, String packageName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // Shares the store page of the given package as plain text through the system chooser.
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
        share.setType("text/plain");
        a.startActivity(Intent.createChooser(share, a.getString(R.string.const_share_app)));
    }

    public static void GoToGoogleApp(Activity a, String page) {
        // Values starting with "http" open in a browser; anything else is treated as a package
        // name and opened in the store.
        if (page.startsWith("http")) openSite(a, page);
        else openStore(a, page);
    }

    public static void downloadTTSEngine(Context c) {
        openStore(c, "com.google.android.tts");
    }

    // a help dialog about target; cb gets target back when the dialog is dismissed
    public static void tutor(Activity a, final View target, String title, String content, final Inter_tutor cb) {
        // cb gets the target on every dismissal, whether by the OK button, back or touching
        // outside.
        new AlertDialog.Builder(a)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(R.string.const_tutor_ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cb.messageReplay(target);
                    }
                })
                .show();
    }

    // enter animations of the exit dialog
    public static Class[] getArray(boolean in) {
        // Offers three enter animation classes for the exit dialog to choose from.
        return new Class[]{FadeEnter.class, ZoomInEnter.class, SlideBottomEnter.class};
    }

    //================================= remote configuration
    public static String Url() {
        // Needs App.mContext, so it works only after the Application has been created.
        return App.mContext.getString(R.string.config_url);
    }

    public static String get_pathImageAds(String imagePath) {
        // Paths starting with "http" are kept as they are, and any other path is appended to the
        // configuration URL.
        return imagePath.startsWith("http") ? imagePath : Url() + imagePath;
    }
}
