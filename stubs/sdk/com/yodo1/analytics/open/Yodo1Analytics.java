// Publisher SDK stand-in, analytics: keeps and logs each custom event; sends nothing.
package com.yodo1.analytics.open;

import android.app.Activity;

import com.yodo1.sdk.kit.YLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Yodo1Analytics {
    /**
     * Each custom event received: { name, data map }.
     */
    public static final List<Object[]> events = new ArrayList<>();

    /**
     * This stub only logs, whereas the analytics SDK's initSDK prepares it to send events.
     */
    public static void initSDK(Activity activity, String appKey) {
        YLog.d("Yodo1Analytics.initSDK " + appKey);
    }

    public static void onCustomEvent(String eventName, Map<String, Object> eventData) {
        YLog.d("Yodo1Analytics.onCustomEvent " + eventName + " " + eventData);
        events.add(new Object[] {eventName, eventData});
    }
}
