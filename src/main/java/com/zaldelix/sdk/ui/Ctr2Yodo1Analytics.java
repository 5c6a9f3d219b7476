/*
 * Static bridge to Yodo1 analytics. eventAnalytics parses a JSON string into a map and posts it as
 * a custom event on the UI thread, and online config values are fetched once per key and then
 * served from a shared cache.
 */
package com.zaldelix.sdk.ui;

import android.app.Activity;

import com.yodo1.analytics.open.Yodo1Analytics;
import com.yodo1.android.sdk.utils.YOnlineConfigUtils;
import com.yodo1.sdk.kit.YLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class Ctr2Yodo1Analytics {

    static HashMap<String, String> onlineParamCache = new HashMap<>();

    public static void init(Activity activity, String strAppKey) {
        Yodo1Analytics.initSDK(activity, strAppKey);
    }

    public static void eventAnalytics(final String eventName, final String eventData)
    {
        // Yodo1GameSDK.initSDK must already have set mainActivity; until then this call throws a
        // NullPointerException.
        Yodo1GameSDK.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null or empty eventData sends the event with a null map and skips parsing.
                Map<String, Object> eventDatas = eventData != null && !eventData.isEmpty() ? jsonToMap(eventData) : null;
                Yodo1Analytics.onCustomEvent(eventName, eventDatas);
            }
        });
    }

    /**
     * Copies each top-level key, and nested objects and arrays stay JSONObject or JSONArray
     * values. A parse error is logged and the map is returned as filled so far, so malformed JSON
     * gives an empty map instead of an exception.
     */
    public static Map<String, Object> jsonToMap(String jsonStr) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();
            String key;
            while (keys.hasNext()) {
                key = keys.next();
                map.put(key, jsonObject.get(key));
            }
        } catch (Exception e) {
            YLog.i("jsonToMap : " + jsonStr + ", " + e.getMessage());
        }
        return map;
    }

    public static String getYodo1OnlineConfigParams(String key) {
        // containsKey, not get, decides whether to fetch, so a null result is cached too and never
        // fetched again.
        if (!onlineParamCache.containsKey(key))
        {
            onlineParamCache.put(key, YOnlineConfigUtils.getYodo1OnlineConfigParams(key));
        }
        return onlineParamCache.get(key);
    }
}
