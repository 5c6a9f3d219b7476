/*
 * Runs one scripted session on the main thread: a launch, a login as teen, a real wait, a
 * purchase, an analytics event and a video ad. It then runs ninety minutes of the main looper's
 * fake clock so every delayed callback fires, and finally prints what NativeGame recorded.
 */
package com.zaldelix.ctr2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaldelix.game.NativeGame;
import com.zaldelix.sdk.ui.Ctr2Yodo1Analytics;
import com.zaldelix.sdk.ui.Yodo1Ad;
import com.zaldelix.sdk.ui.Yodo1Login;
import com.zaldelix.sdk.ui.Yodo1Pay;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (mvn -q test -Dtest=GameExample): launches the launcher activity under Robolectric and plays the
 * native game's part, printing the log, in which NativeGame lines are the callbacks the game receives.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() throws InterruptedException {
        // Sends android.util.Log output to standard out, so the SDK's and NativeGame's log lines
        // show in the console.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(CTR2Activity.class,
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zaldelix.ctr2")).setup();
        Yodo1Login.login("teen");
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(3500); // the protection system starts 3 s after identification
        Yodo1Pay.pay("hints");
        Ctr2Yodo1Analytics.eventAnalytics("level_complete", "{\"level\":3,\"stars\":2}");
        Yodo1Ad.showVideo();
        // Advances the paused looper's clock without real waiting and runs every task due within
        // ninety minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(90));
        System.out.println("The game received: " + NativeGame.calls);
    }
}
