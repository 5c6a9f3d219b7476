// Publisher SDK stand-in, core: logs the lifecycle, remembers which terms the device saw.
package com.yodo1.android.sdk.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.yodo1.android.sdk.callback.Yodo1QueryUserAgreementCallback;
import com.yodo1.sdk.adapter.callback.ChannelSDKCallback;
import com.yodo1.sdk.kit.StandIn;
import com.yodo1.sdk.kit.YLog;

public class Yodo1Game {
    // A device that has not seen the agreement in force is told it changed.
    static final String TERMS_VERSION = "terms_seen_1";

    public static boolean underAgeOfConsent;

    public static void onCreate(Activity activity) { YLog.d("Yodo1Game.onCreate"); }

    public static void initSDK(Activity activity, String appKey) { YLog.d("Yodo1Game.initSDK " + appKey); }
    public static void onRestart(Activity activity) { YLog.d("Yodo1Game.onRestart"); }
    public static void onStart(Activity activity) { YLog.d("Yodo1Game.onStart"); }
    public static void onResume(Activity activity) { YLog.d("Yodo1Game.onResume"); }
    public static void onPause(Activity activity) { YLog.d("Yodo1Game.onPause"); }
    public static void onStop(Activity activity) { YLog.d("Yodo1Game.onStop"); }
    public static void onDestroy(Activity activity) { YLog.d("Yodo1Game.onDestroy"); }

    public static void onNewIntent(Activity activity, Intent intent) { YLog.d("Yodo1Game.onNewIntent"); }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YLog.d("Yodo1Game.onActivityResult");
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        YLog.d("Yodo1Game.onRequestPermissionsResult");
    }

    public static void queryUserAgreementHasUpdate(Activity activity, Yodo1QueryUserAgreementCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences("yodo1", Context.MODE_PRIVATE);
        boolean hasUpdate = !prefs.getBoolean(TERMS_VERSION, false);
        prefs.edit().putBoolean(TERMS_VERSION, true).apply();
        YLog.d("Yodo1Game.queryUserAgreementHasUpdate: " + hasUpdate);
        StandIn.post(() -> callback.onResult(hasUpdate, Yodo1ImpubicProtect.age, null, null));
    }

    public static void setTagForUnderAgeOfConsent(boolean isUnderAge) {
        YLog.d("Yodo1Game.setTagForUnderAgeOfConsent " + isUnderAge);
        underAgeOfConsent = isUnderAge;
    }

    public static void exit(Activity activity, ChannelSDKCallback callback) {
        YLog.d("Yodo1Game.exit");
        StandIn.post(() -> callback.onResult(1, 0, "exit"));
    }
}
