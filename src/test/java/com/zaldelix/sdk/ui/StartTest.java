package com.zaldelix.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaldelix.ctr2.CTR2Activity;
import com.zaldelix.ctr2.WidgetIntentInterpreter;
import com.zaldelix.game.NativeGame;
import com.zaldelix.zframework.billing.Yodo1SDKHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * J1 start, J2 lifecycle, J3 intents.
 */
public class StartTest extends GameTestBase {
    static List<String> sdkLog(String prefix) {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Yodo1")) {
            if (item.msg.startsWith(prefix)) {
                calls.add(item.msg.split(" ")[0]);
            }
        }
        return calls;
    }

    @Test
    public void startSetsUpTheSdkInOrderAndReadsTheAgreementOnce() {
        CTR2Activity activity = launch();
        assertSame(activity, Yodo1GameSDK.mainActivity);
        assertEquals(List.of("Yodo1Game.onCreate", "Yodo1Game.initSDK", "Yodo1Advert.initSDK", "Yodo1Analytics.initSDK",
                "Yodo1UserCenter.setListener"), sdkLog("Yodo1").subList(0, 5));
        assertTrue(Yodo1SDKHelper.isTermsAndPolicyUpdated);

        Yodo1SDKHelper.isTermsAndPolicyUpdated = false;
        launch();
        assertFalse(Yodo1SDKHelper.isTermsAndPolicyUpdated);
    }

    @Test
    public void lifecycleReachesTheSdk() {
        ActivityController<CTR2Activity> controller = launch(new Intent());
        controller.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();
        shadowOf(controller.get()).callOnActivityResult(1, 2, null);
        controller.get().onRequestPermissionsResult(3, new String[0], new int[0]);
        assertEquals(List.of("Yodo1Game.onCreate", "Yodo1Game.onStart", "Yodo1Game.onResume", "Yodo1Game.onNewIntent", "Yodo1Game.onPause",
                "Yodo1Game.onStop", "Yodo1Game.onRestart", "Yodo1Game.onStart", "Yodo1Game.onResume", "Yodo1Game.onPause",
                "Yodo1Game.onStop", "Yodo1Game.onDestroy", "Yodo1Game.onActivityResult", "Yodo1Game.onRequestPermissionsResult"),
                sdkLog("Yodo1Game.on"));
    }

    @Test
    public void intentsReachTheGamesLookup() {
        ActivityController<CTR2Activity> controller = launch(new Intent().putExtra("requestCode", 7));
        controller.newIntent(new Intent());
        assertEquals(List.of("getCodeForNotification(7)", "getCodeForNotification(-1)"), NativeGame.calls);
        assertEquals(0, new WidgetIntentInterpreter().processIntent(new Intent().putExtra("requestCode", 7)));
    }
}
