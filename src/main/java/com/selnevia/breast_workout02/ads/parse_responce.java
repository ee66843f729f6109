/*
 * Turns the ad-configuration server response into shared state: static fields, values saved
 * through cls_Prefs, the global Const.typeAds, and lists passed to getvalues_responce.
 * parseAllToken reads the top-level flags, saves the store, Instagram and YouTube links, stops
 * early if the app is blocked, forwards the promotion and music lists, and then picks the ad
 * network. Only the Google case returns a one-element list of unit ids; every other outcome
 * returns an empty list. returnAdsCodeGoogle separately copies the Google ids held in cls_Prefs
 * into the static fields.
 */
package com.selnevia.breast_workout02.ads;

import android.content.Context;
import android.util.Log;

import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class parse_responce {


    /**
     * Google identifiers are filled only by returnAdsCodeGoogle; parseAllToken puts the ids it
     * parses into the returned cls_varAds instead of these fields.
     */
    public static String MobilId = "";
    public static String banner_ad_unit_idMe = "";
    public static String Interstitial_ad_unit_idMe = "";
    public static String Rewarded_ad_unit_idMe = "";
    public static String Native_advanced = "";
    public static String Interstitial_BackState = "";

    /**
     * Each link field starts as the text "null" and each state field as "false"; parseAllToken
     * overwrites a pair from the nested "key" and "state" of the matching JSON object.
     */
    public static String instagramLink = "null";
    public static String instagramLink_State = "false";
    public static String youtubeLink = "null";
    public static String youtubeLink_state = "false";
    public static String  site_stor = "null";
    public static String  site_stor_State = "false";

    /**
     * allMyads_state mirrors the response's state_allMyads flag as "true" or "false";
     * parseAllToken's loop declares locals with the same names as title, content, path and
     * path_small, so it never writes those fields.
     */
    public static String  allMyads_state = "false";
    public static String  title = "myads Title";
    public static String  content = "myads Content";
    public static String  link_myads = "myads Link";
    public static String  path = "myads Path";
    public static String  path_small = "myads path_small";
    public static String  enable_myMusic = "false";
    public static String  enable_myads = "false";



    /**
     * Set from the Google rewarded unit, and false only when that unit's state is exactly "false".
     */
    public static boolean rewarder_state = true;


    /**
     * Builds a cls_Prefs on the given context and reads each Google id from it; nothing is parsed
     * here.
     */
    public static void returnAdsCodeGoogle(Context context) {

        cls_Prefs prefs = new cls_Prefs(context);
        MobilId = prefs.Get_AppID();
        banner_ad_unit_idMe = prefs.Get_Banner();
        Interstitial_ad_unit_idMe = prefs.Get_Inter();
        Rewarded_ad_unit_idMe = prefs.Get_Rewarder();
        Native_advanced = prefs.Get_Native();
        Interstitial_BackState = prefs.Get_InterBack();




    }


 /**
  * Returns an empty list unless status is "200", the app is not blocked and Google ads are on. Any
  * JSON or number error jumps to the catch and returns vars, which is still empty at every point
  * that can throw, since the only add comes last.
  */
 static  public List<cls_varAds> parseAllToken(String strRespo) {
        List<cls_varAds> vars = new ArrayList<>();
        String googleState, tapselState, blockState, allMyadsState, State_stor_site, state_instagram_link, state_youtube_link, state_Appodeal, interBack;
        // Uses App.mContext rather than a passed context, so App.mContext must already be set when
        // this runs.
        cls_Prefs prefs=new cls_Prefs(App.mContext) ;

        try {
            JSONObject ob = new JSONObject(strRespo);
            if (ob.getString("status").equals("200")) {


                // A missing top-level flag counts as "false", and only the exact text "true" turns
                // a feature on below, so an absent key behaves like a disabled feature.
                if (ob.has("state_all_BLOCK_APP")) {
                    blockState = ob.getString("state_all_BLOCK_APP");
                } else {
                    blockState = "false";
                }
                if (ob.has("state_allGoogle")) {
                    googleState = ob.getString("state_allGoogle");
                } else {
                    googleState = "false";
                }
                if (ob.has("state_back_ads")) {
                    interBack = ob.getString("state_back_ads");
                } else {
                    interBack = "false";
                }

                if (ob.has("state_allTapsle")) {
                    tapselState = ob.getString("state_allTapsle");
                } else {
                    tapselState = "false";
                }
                if (ob.has("state_allMyads")) {
                    allMyadsState = ob.getString("state_allMyads");
                } else {
                    allMyadsState = "false";
                }
                if (ob.has("state_stor_site")) {
                    State_stor_site = ob.getString("state_stor_site");
                } else {
                    State_stor_site = "false";
                }
                if (ob.has("state_instagram_link")) {
                    state_instagram_link = ob.getString("state_instagram_link");
                } else {
                    state_instagram_link = "false";
                }
                if (ob.has("state_youtube_link")) {
                    state_youtube_link = ob.getString("state_youtube_link");
                } else {
                    state_youtube_link = "false";
                }
                if (ob.has("state_allAppodeal")) {
                    state_Appodeal = ob.getString("state_allAppodeal");
                } else {
                    state_Appodeal = "false";
                }



                // site_stor holds a JSON object encoded as a string, which is parsed a second
                // time. The static state comes from its nested "state", while the saved preference
                // follows the top-level state_stor_site flag.
                if (ob.has("site_stor")){
                    String res = ob.getString("site_stor");
                    JSONObject jsonObject = new JSONObject(res);
                     site_stor_State = jsonObject.getString("state");
                     site_stor = jsonObject.getString("key");

                     prefs.Set_StorLink(site_stor);

                    if (State_stor_site.equals("true")){
                        prefs.Set_stor_state(true);
                    }else {
                        prefs.Set_stor_state(false);
                    }


                }


                // Same two-level pattern as the store link: the nested state goes to the static
                // field, and the saved state comes from state_instagram_link.
                if (ob.has("instagram_link")){
                    String res = ob.getString("instagram_link");
                    JSONObject jsonObject = new JSONObject(res);
                    instagramLink_State = jsonObject.getString("state");
                    instagramLink = jsonObject.getString("key");

                    prefs.Set_instagramlink(instagramLink);

                    if (state_instagram_link.equals("true")){
                        prefs.Set_instagramLink_state(true);
                    }else {
                        prefs.Set_instagramLink_state(false);
                    }


                }


                // Same pattern again, with the saved state taken from state_youtube_link.
                if (ob.has("youtube_link")){

                    Log.d("kkkkkkkkkkMy","youtube-----");

                    String res = ob.getString("youtube_link");
                    JSONObject jsonObject = new JSONObject(res);
                    youtubeLink_state = jsonObject.getString("state");
                    youtubeLink = jsonObject.getString("key");


                    Log.d("kkkkkkkkkk_youtube",youtubeLink+"     "+youtubeLink_state);



                    prefs.Set_youtube_link(youtubeLink);

                    if (state_youtube_link.equals("true")){
                        prefs.Set_youtubeLink_state(true);
                    }else {
                        prefs.Set_youtubeLink_state(false);
                    }


                }



                // Blocking wins over everything after it: the flag is saved, promotions are
                // switched off, Const.typeAds becomes AdsBlock, and an empty list returns before
                // any ad or music list is forwarded. The links above are already saved by then.
                if (blockState.equals("true")) {
                    Log.d("kkkkkkkkkk","Fuckkkkkkkkkkk Blocked me");


                    prefs.Set_blockApp(true);

                    allMyads_state = "false";

                    Const.typeAds = Const.TypeAds.AdsBlock;
                    return vars;
                }
                // Written on every non-blocked response, so a stored block is overwritten once the
                // server stops sending it.
                prefs.Set_blockApp(false);

                if (allMyadsState.equals("true")){
                    allMyads_state = "true";
                }else {
                    allMyads_state = "false";
                }





                List<cls_varAds> list_myAds = new ArrayList<>();
                List<cls_varAds> list_myMusic = new ArrayList<>();

                // With promotions on, both my_ads and my_music must be present. If my_music is
                // missing, getJSONArray throws after the promotion list has been forwarded, and
                // the parse ends before the ad network is chosen.
                if (allMyadsState.equals("true")) {
                    Log.d("kkkkkkkkkkMy","myads-----");
                    JSONArray jsonArray = ob.getJSONArray("my_ads");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject obMyAds = jsonArray.getJSONObject(i);

                        String id_myAds = obMyAds.getString("id");
                        String link = obMyAds.getString("link");
                        String title = obMyAds.getString("title");
                        String content = obMyAds.getString("content");
                        String path = obMyAds.getString("path");
                        String path_small = obMyAds.getString("path_small");
                        String enable_myAds = obMyAds.getString("enable_myAds");
                        String enable_myAds_Big = obMyAds.getString("enable_myAds_Big");


                        Log.d("kkkkkkkkkk_MyAds", id_myAds + "  " + title + "  " + content + "   " + link + "   " + path + "   " + path_small + "   " + enable_myAds + "     " + enable_myAds_Big);


                        cls_varAds u = new cls_varAds();
                        u.setTitle(title);
                        u.setContent(content);
                        u.setLink(link);
                        u.setPath(path);
                        u.setPathSmall(path_small);
                        u.setEnable_ads(enable_myAds);
                        u.setEnable_myAds_Big(enable_myAds_Big);

                        list_myAds.add(u);


                    }
                    getvalues_responce.list_myAds(list_myAds);


                    JSONArray jsonArray_music = ob.getJSONArray("my_music");
                    for (int i = 0; i < jsonArray_music.length(); i++) {
                        JSONObject obMyAds = jsonArray_music.getJSONObject(i);
                        String id_Music = obMyAds.getString("id");
                        String title_Music = obMyAds.getString("title");
                        String url_Music = obMyAds.getString("url");

                        cls_varAds u = new cls_varAds();
                        // A non-numeric music id throws NumberFormatException, which also ends the
                        // whole parse.
                        u.setId(Integer.parseInt(id_Music));
                        u.setTitle(title_Music);
                        u.setLink(url_Music);
                        list_myMusic.add(u);

                    }
                    getvalues_responce.list_Music(list_myMusic);


                }else if(allMyadsState.equals("false")){


                    // Only the exact value "false" forwards an empty list; any other text that is
                    // not "true" leaves getvalues_responce untouched.
                    list_myAds.clear();
                    getvalues_responce.list_myAds(list_myAds);
                }


                // If all three networks are "false", ads are disabled and parsing stops. If only
                // Appodeal is "true", the inner branch first marks ads disabled, but the final
                // else below then sets tapselAds and re-enables the rewarder, so that case ends as
                // tapselAds.
                if (googleState.equals("false") && tapselState.equals("false") && state_Appodeal.equals("false")) {
                    Const.typeAds = Const.TypeAds.ads_disable;
                    Log.d("kkkkkkkkkk", Const.typeAds.toString());
                    prefs.Set_RewarderState(false);
                    return vars;

                }else{
                    if (tapselState.equals("false") &&  googleState.equals("false")){
                        Const.typeAds = Const.TypeAds.ads_disable;
                        prefs.Set_RewarderState(false);
                    }


                }


                // Google takes priority when several networks are "true". The "data" entry is
                // another JSON string that holds app_key and the four unit entries.
                if (googleState.equals("true")) {


                    Const.typeAds = Const.TypeAds.googleAds;

                    String res = ob.getString("data");
                    JSONObject jsonObject = new JSONObject(res);

                    String app_key = jsonObject.getString("app_key");


                    // parse_key always returns exactly one entry, so get(0) cannot fail. A unit
                    // whose state is not "true" gets the text "null" as its id.
                    ArrayList<key_lable> list_banner = parse_key(jsonObject, "banner_arr");
                    String banner_id;
                    if (list_banner.get(0).state.equals("true")) {
                        banner_id = list_banner.get(0).key;
                    } else {
                        banner_id = "null";
                    }
                    Log.d("kkkkkkkkkk", app_key);
                    list_banner.clear();

                    ArrayList<key_lable> list_inter = parse_key(jsonObject, "inter_arr");


                    String inter_id;
                    if (list_inter.get(0).state.equals("true")) {
                        inter_id = list_inter.get(0).key;
                    } else {
                        inter_id = "null";
                    }


                    list_inter.clear();


                    ArrayList<key_lable> list_rewarded = parse_key(jsonObject, "rewarder_arr");

                    String rewarded_id;
                    if (list_rewarded.get(0).state.equals("true")) {
                        rewarded_id = list_rewarded.get(0).key;
                    } else {
                        rewarded_id = "null";
                    }

                    // Tests for "false" rather than for anything other than "true". For example, a
                    // state of "off" gives rewarded_id "null" yet leaves rewarder_state true.
                    if (list_rewarded.get(0).state.equals("false")) {
                        rewarder_state = false;
                    } else {
                        rewarder_state = true;
                    }

                    prefs.Set_RewarderState(rewarder_state);

                    list_rewarded.clear();


                    ArrayList<key_lable> list_native = parse_key(jsonObject, "native_arr");
                    String native_id;
                    if (list_native.get(0).state.equals("true")) {
                        native_id = list_native.get(0).key;
                    } else {
                        native_id = "null";
                    }


                    // The single returned entry carries the app key, the four unit ids or "null",
                    // and the raw state_back_ads flag.
                    cls_varAds u = new cls_varAds();
                    u.setMobilId(app_key);
                    u.setBanner_ad_unit_idMe(banner_id);
                    u.setInterstitial_ad_unit_idMe(inter_id);
                    u.setRewarded_ad_unit_idMe(rewarded_id);
                    u.setNative_advanced(native_id);
                    u.setBackInter(interBack);
                    vars.add(u);


                } else {
                    // Tapsell and Appodeal both select tapselAds and enable the rewarder, but
                    // neither adds to vars, so the caller receives an empty list.
                    if (tapselState.equals("true")) {
                        Const.typeAds = Const.TypeAds.tapselAds;
                        prefs.Set_RewarderState(true);


                        Log.d("kkkkkkkkkk_000_getcode", Const.typeAds.toString() + "    " + tapselState);
                    } else {
                        if (state_Appodeal.equals("true")) {
                            Log.d("kkkkkkkkkk_000_getcode", Const.typeAds.toString() + "    " + state_Appodeal);
                            Const.typeAds = Const.TypeAds.tapselAds;
                            prefs.Set_RewarderState(true);
                        }

                    }


                }


            }


        } catch (Exception ex) {
        }
        return vars;
    }






    /**
     * Wraps one state/key pair, read from a string-encoded JSON object under keyname, in a list.
     * The fallback below ensures the list always holds one entry.
     */
    static private ArrayList<key_lable> parse_key(JSONObject obj, String keyname) {

        ArrayList<key_lable> list_res_key = new ArrayList<>();


        try {
            String res = obj.getString(keyname);
            JSONObject jsonObject = new JSONObject(res);

            String state = jsonObject.getString("state");
            String key = jsonObject.getString("key");

            key_lable keyLabel = new key_lable();
            keyLabel.state = state;
            keyLabel.key = key;
            list_res_key.add(keyLabel);
            Log.d("kkkkkkkk", state + "  " + key);
        } catch (Exception e) {
            key_lable keyLabel = new key_lable(); // a unit missing or malformed is a unit switched off
            keyLabel.state = "false";
            keyLabel.key = "null";
            list_res_key.add(keyLabel);
        }


        return list_res_key;

    }


    /**
     * Holds one unit's raw state text and id. Its private fields are reachable from parse_responce
     * because the class is nested there.
     */
    static private class key_lable {
        private String state;
        private String key;


    }


}
