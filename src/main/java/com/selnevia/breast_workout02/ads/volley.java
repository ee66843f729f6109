/*
 * Fetches the ad configuration with a POST to Const.Url(), hands the body to
 * parse_responce.parseAllToken, and reports the result through VolleyCallbackAds. Every instance
 * sends its requests through one static Volley queue.
 */
package com.selnevia.breast_workout02.ads;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selnevia.breast_workout02.modle.Const;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class volley {



    private List<cls_varAds> listMyAds;
    private static RequestQueue requestQueue;

    /**
     * onSuccess fires only for a non-empty parsed list, which parseAllToken builds only for Google
     * ads. Blocked, disabled, Tapsell or Appodeal responses and parse errors reach onFail, just
     * like network errors.
     */
    public void Get_Ads(final Context context, final VolleyCallbackAds callbackAds) {

        listMyAds = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Const.Url(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        Log.d("kkkkkkkkkkkk_responce", response);

                        listMyAds = parse_responce.parseAllToken(response);

                        Log.d("kkkkkkkkkkkk_responce", "" + listMyAds.size());





                        if (listMyAds!=null && listMyAds.size() > 0) {
                            callbackAds.onSuccess(listMyAds);
                        } else {
                            callbackAds.onFail("null parse in volley.java");


                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callbackAds.onFail(String.valueOf(error));


            }
        }
        ) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", Const.token);
                params.put("packageName", context.getPackageName());
                params.put("V2", "ok");


                return params;
            }


        };


        // Caching is off, so each call asks the server again instead of reusing an earlier
        // response.
        stringRequest.setShouldCache(false);


        // Created once, on first use, from the application context so the shared static queue does
        // not keep the passed context alive.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        requestQueue.add(stringRequest);
    }


    public interface VolleyCallbackAds {
        void onSuccess(List<cls_varAds> listMyAds);

        void onFail(String text);
    }

}
