// Stand-in for the native game (stubs/game), which is not part of this repository: Robolectric shadows of the
// Java side's native methods, listed in src/test/resources/robolectric.properties. Each call is recorded in
// order, as "name(arguments)", and logged under the tag "NativeGame".
package com.zaldelix.game;

import android.util.Log;

import com.zaldelix.ctr2.LocalPushIntentInterpreter;
import com.zaldelix.sdk.ui.Yodo1GameSDK;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class NativeGame {
    public static final List<String> calls = new ArrayList<>();

    static void record(String call) {
        calls.add(call);
        Log.i("NativeGame", call);
    }

    @Implements(Yodo1GameSDK.class)
    public static class Sdk {
        @Implementation protected static void userLogout() { record("userLogout()"); }
        @Implementation protected static void userLoginResult(int result) { record("userLoginResult(" + result + ")"); }
        @Implementation protected static void payCancel(String productId) { record("payCancel(" + productId + ")"); }
        @Implementation protected static void payFail(String productId) { record("payFail(" + productId + ")"); }
        @Implementation protected static void payLoss(String productIds) { record("payLoss(" + productIds + ")"); }
        @Implementation protected static void paySuccess(String productId) { record("paySuccess(" + productId + ")"); }
        @Implementation protected static void onImpubicProtectPay(String msg) { record("onImpubicProtectPay(" + msg + ")"); }
        @Implementation protected static void onImpubicProtectOverTime(String msg, boolean isOver) { record("onImpubicProtectOverTime(" + msg + ", " + isOver + ")"); }
        @Implementation protected static void showInterstitialAdEvent(int event) { record("showInterstitialAdEvent(" + event + ")"); }
        @Implementation protected static void showVideoEvent(int event) { record("showVideoEvent(" + event + ")"); }
        @Implementation protected static void showBanner(int event) { record("showBanner(" + event + ")"); }
    }

    /**
     * The game's notification table is not rebuilt: the lookup answers the code it is given.
     */
    @Implements(LocalPushIntentInterpreter.class)
    public static class LocalPush {
        @Implementation
        protected int getCodeForNotification(int notificationCode) {
            record("getCodeForNotification(" + notificationCode + ")");
            return notificationCode;
        }
    }
}
