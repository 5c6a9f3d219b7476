/*
 * Central entry point for the Yodo1 SDKs. initSDK stores the activity and initializes the game,
 * ad, pay, analytics and login modules. Each lifecycle method forwards its Activity callback to
 * Yodo1Game. The native methods are how the Java side reports login, payment, ImpubicProtect and
 * ad events back to the game's native code.
 */
package com.zaldelix.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.yodo1.android.sdk.open.Yodo1Game;

public class Yodo1GameSDK {
    public static Activity mainActivity;

    // init
    public static void initSDK(Activity activity, String appkey, String regionCode) {
        Log.d("Yodo1GameSDK", "initSDK");
        // Stored before the module inits because Ctr2Yodo1Analytics.eventAnalytics posts to this
        // activity; Yodo1Pay and Yodo1Login keep their own copies from their init calls.
        Yodo1GameSDK.mainActivity = activity;

        Yodo1Game.onCreate(activity);
        Yodo1Game.initSDK(activity, appkey);
        Yodo1Ad.init(activity, appkey);
        Yodo1Pay.init(activity);
        Ctr2Yodo1Analytics.init(activity, appkey);

        // Login init runs last. It registers the account listener and queries the user agreement,
        // but no login starts until login is called.
        Yodo1Login.init(activity);
    }

    public static void onRestart(Activity activity) {
        Yodo1Game.onRestart(activity);
    }

    public static void onStart(Activity activity) {
        Yodo1Game.onStart(activity);
    }

    public static void onResume(Activity activity) {
        Yodo1Game.onResume(activity);
    }

    public static void onPause(Activity activity) {
        Yodo1Game.onPause(activity);
    }

    public static void onStop(Activity activity) {
        Yodo1Game.onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        Yodo1Game.onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Yodo1Game.onNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode,
            int resultCode, Intent data) {
        Yodo1Game.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(
            final Activity activity, final int requestCode,
            final String[] permissions,
            final int[] grantResults) {
        Yodo1Game.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Implemented natively; Yodo1Login and Yodo1Pay call these from their SDK callbacks.
     */
    public static native void userLogout();
    public static native void userLoginResult(int result);
    public static native void payCancel(String productId);
    public static native void payFail(String productId);
    public static native void payLoss(String productIds);
    public static native void paySuccess(String productId);
    public static native void onImpubicProtectPay(String msg);
    public static native void onImpubicProtectOverTime(String msg, boolean isOver);
    public static native void showInterstitialAdEvent(int event);
    public static native void showVideoEvent(int event);
    public static native void showBanner(int event);
}
