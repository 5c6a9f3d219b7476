package com.zaldelix.sdk.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.yodo1.analytics.open.Yodo1Analytics;
import com.yodo1.android.sdk.open.Yodo1GameUtils;
import com.yodo1.android.sdk.open.Yodo1ImpubicProtect;
import com.yodo1.android.sdk.open.Yodo1Purchase;
import com.yodo1.android.sdk.open.Yodo1UserCenter;
import com.yodo1.sdk.kit.StandIn;
import com.zaldelix.ctr2.CTR2Activity;
import com.zaldelix.game.NativeGame;
import com.zaldelix.zframework.billing.Yodo1SDKHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as Android does, from the launcher intent, with the static state of the code and the
 * stand-ins reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    @Before
    public void resetState() {
        NativeGame.calls.clear();
        Yodo1Login.isLogin = false;
        Yodo1Login.isChild = false;
        Yodo1Login.useLogin = true;
        Yodo1SDKHelper.isTermsAndPolicyUpdated = false;
        Ctr2Yodo1Analytics.onlineParamCache.clear();
        Yodo1Analytics.events.clear();
        Yodo1GameUtils.channel = StandIn.DATA.getProperty("channel");
        Yodo1UserCenter.user = null;
        Yodo1ImpubicProtect.failIdentify = false;
        Yodo1ImpubicProtect.failCreate = false;
        Yodo1ImpubicProtect.age = -1;
        Yodo1ImpubicProtect.spent = 0;
        Yodo1ImpubicProtect.keeperStart = -1;
        Yodo1Purchase.listener = null;
        Yodo1Purchase.missOrders.clear();
    }

    static ActivityController<CTR2Activity> launch(Intent extras) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zaldelix.ctr2");
        ActivityController<CTR2Activity> controller = Robolectric.buildActivity(CTR2Activity.class, intent.putExtras(extras)).setup();
        idle();
        return controller;
    }

    static CTR2Activity launch() {
        return launch(new Intent()).get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
