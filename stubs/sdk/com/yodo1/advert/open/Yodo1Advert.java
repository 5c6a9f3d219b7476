// Publisher SDK stand-in, ads: it has no ads, so every show call reports SHOW_FAILED.
package com.yodo1.advert.open;

import android.app.Activity;

import com.yodo1.sdk.kit.StandIn;
import com.yodo1.sdk.kit.YLog;

public class Yodo1Advert {
    public interface AdCallback {
        int SHOW_FAILED = 4;

        void onEvent(int event);
    }

    public static boolean underAgeOfConsent;

    /**
     * This stub only logs the key, whereas the ad SDK's initSDK sets up its ad networks.
     */
    public static void initSDK(Activity activity, String appKey) {
        YLog.d("Yodo1Advert.initSDK " + appKey);
    }

    public static void setTagForUnderAgeOfConsent(boolean isUnderAge) {
        YLog.d("Yodo1Advert.setTagForUnderAgeOfConsent " + isUnderAge);
        underAgeOfConsent = isUnderAge;
    }

    public static void showInterstitialAd(Activity activity, AdCallback callback) {
        show("interstitial", callback);
    }

    public static void showVideo(Activity activity, AdCallback callback) {
        show("video", callback);
    }

    public static void showBanner(Activity activity, AdCallback callback) {
        show("banner", callback);
    }

    private static void show(String kind, AdCallback callback) {
        YLog.w("Yodo1Advert: no " + kind + " ad to show");
        StandIn.post(() -> callback.onEvent(AdCallback.SHOW_FAILED));
    }
}
