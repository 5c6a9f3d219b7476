/*
 * Shows interstitial, video and banner ads through Yodo1Advert and passes every event of each show
 * to the game through Yodo1GameSDK. init must run before any show call, since it stores the
 * activity that each show method posts to and hands to Yodo1Advert. The show methods can be called
 * from any thread because their work is moved to the UI thread.
 */
package com.zaldelix.sdk.ui;

import android.app.Activity;

import com.yodo1.advert.open.Yodo1Advert;

/**
 * Each show call hands every event code the ad SDK reports to the game unchanged.
 */
public class Yodo1Ad {
    /**
     * Null until init; read by every show call.
     */
    static Activity mainactivity;

    public static void init(Activity activity, String appKey) {
        mainactivity = activity;
        Yodo1Advert.initSDK(activity, appKey);
    }

    public static void showInterstitialAd() {
        // runOnUiThread runs the call at once when already on the UI thread and otherwise queues
        // it there.
        mainactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1Advert.showInterstitialAd(mainactivity, new Yodo1Advert.AdCallback() {
                    @Override
                    public void onEvent(int event) {
                        Yodo1GameSDK.showInterstitialAdEvent(event);
                    }
                });
            }
        });
    }

    public static void showVideo() {
        mainactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1Advert.showVideo(mainactivity, new Yodo1Advert.AdCallback() {
                    @Override
                    public void onEvent(int event) {
                        Yodo1GameSDK.showVideoEvent(event);
                    }
                });
            }
        });
    }

    public static void showBanner() {
        mainactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1Advert.showBanner(mainactivity, new Yodo1Advert.AdCallback() {
                    @Override
                    public void onEvent(int event) {
                        Yodo1GameSDK.showBanner(event);
                    }
                });
            }
        });
    }
}
