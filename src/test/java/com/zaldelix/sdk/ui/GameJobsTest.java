/*
 * Checks each job of the game end to end under Robolectric. resetState puts back every static
 * field that the Yodo1 classes and the login code share, and launch starts CTR2Activity as the
 * launcher would. Each test then calls the game-facing classes and runs posted work with idle, and
 * compares NativeGame.calls or the Yodo1 log tag with the expected list. The main looper is
 * paused, so nothing queued on it runs until idle or idleFor. Because the state is static, every
 * test relies on resetState having run first.
 */
package com.zaldelix.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.yodo1.advert.open.Yodo1Advert;
import com.yodo1.analytics.open.Yodo1Analytics;
import com.yodo1.android.sdk.constants.PayType;
import com.yodo1.android.sdk.open.Yodo1Game;
import com.yodo1.android.sdk.open.Yodo1GameUtils;
import com.yodo1.android.sdk.open.Yodo1ImpubicProtect;
import com.yodo1.android.sdk.open.Yodo1Purchase;
import com.yodo1.android.sdk.open.Yodo1UserCenter;
import com.zaldelix.ctr2.CTR2Activity;
import com.zaldelix.ctr2.WidgetIntentInterpreter;
import com.zaldelix.game.NativeGame;
import com.zaldelix.zframework.billing.Yodo1SDKHelper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's jobs, each started from the launcher activity, checked on what the native game's stand-in receives.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * The same list object as NativeGame.calls, so clearing either one clears both.
     */
    static final List<String> calls = NativeGame.calls;

    /**
     * Without this, logins, missed orders, events and cached online parameters left by an earlier
     * test would change what the next test records.
     */
    @Before
    public void resetState() {
        calls.clear();
        Yodo1Login.isLogin = false;
        Yodo1Login.useLogin = true;
        Yodo1SDKHelper.isTermsAndPolicyUpdated = false;
        Ctr2Yodo1Analytics.onlineParamCache.clear();
        Yodo1Analytics.events.clear();
        Yodo1GameUtils.channel = "yodo1";
        Yodo1UserCenter.user = null;
        Yodo1ImpubicProtect.failIdentify = Yodo1ImpubicProtect.failCreate = false;
        Yodo1ImpubicProtect.age = -1;
        Yodo1ImpubicProtect.spent = 0;
        Yodo1ImpubicProtect.keeperStart = -1;
        Yodo1Purchase.listener = null;
        Yodo1Purchase.missOrders.clear();
    }

    /**
     * setup runs create, start and resume, and idle then runs what start-up queued. calls is
     * cleared afterwards, so a test's expected list starts with its own job rather than with
     * start-up callbacks.
     */
    static ActivityController<CTR2Activity> launch(Intent extras) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zaldelix.ctr2");
        ActivityController<CTR2Activity> controller = Robolectric.buildActivity(CTR2Activity.class, intent.putExtras(extras)).setup();
        idle();
        calls.clear();
        return controller;
    }

    static CTR2Activity launch() {
        return launch(new Intent()).get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The wait before the protection system starts runs in real time, which the looper's fake
     * clock cannot skip; idle then runs whatever was posted meanwhile.
     */
    static void waitForProtectionSystem() throws InterruptedException {
        Thread.sleep(4000);
        idle();
    }

    /**
     * which is one of AlertDialog's BUTTON_ constants; the click acts on the newest dialog, and
     * idle runs the callbacks it queues.
     */
    static void pressAlertButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    /**
     * Returns the messages under the Yodo1 tag that start with prefix, with the prefix cut off; an
     * empty prefix returns all of them, and the prefix Yodo1Game.on turns Yodo1Game.onStart into
     * Start.
     */
    static List<String> sdkLog(String prefix) {
        return ShadowLog.getLogsForTag("Yodo1").stream().filter(item -> item.msg.startsWith(prefix))
                .map(item -> item.msg.substring(prefix.length())).collect(Collectors.toList());
    }

    @Test
    public void startSetsUpTheSdkInOrderAndAsksForTheAgreementOnce() {
        CTR2Activity activity = launch();
        assertSame(activity, Yodo1GameSDK.mainActivity);
        // The first five SDK log lines fix the start-up order: Yodo1Game.onCreate comes first,
        // then the three initSDK calls with the app key, then the account listener.
        assertEquals(List.of("Yodo1Game.onCreate", "Yodo1Game.initSDK ctr2-app-key", "Yodo1Advert.initSDK ctr2-app-key",
                "Yodo1Analytics.initSDK ctr2-app-key", "Yodo1UserCenter.setListener"), sdkLog("").subList(0, 5));
        assertTrue(Yodo1SDKHelper.isTermsAndPolicyUpdated);
        Yodo1SDKHelper.isTermsAndPolicyUpdated = false;
        launch();
        assertFalse(Yodo1SDKHelper.isTermsAndPolicyUpdated);
    }

    @Test
    public void lifecycleReachesTheSdk() {
        ActivityController<CTR2Activity> controller = launch(new Intent());
        // The expected list puts NewIntent right after the first Resume, and Restart between the
        // first Stop and the second Start.
        controller.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();
        // Both result callbacks are invoked directly after destroy, since the controller has no
        // step for them, and they still reach the SDK in order.
        shadowOf(controller.get()).callOnActivityResult(1, 2, null);
        controller.get().onRequestPermissionsResult(3, new String[0], new int[0]);
        assertEquals(List.of("Create", "Start", "Resume", "NewIntent", "Pause", "Stop", "Restart", "Start", "Resume", "Pause",
                "Stop", "Destroy", "ActivityResult", "RequestPermissionsResult"), sdkLog("Yodo1Game.on"));
    }

    @Test
    public void intentsReachTheGamesLookup() {
        // The launch extra reaches the local-push lookup as 7, and the later intent without it
        // arrives as -1; the widget interpreter returns 0 for the same extra.
        Robolectric.buildActivity(CTR2Activity.class, new Intent().putExtra("requestCode", 7)).setup().newIntent(new Intent());
        assertEquals(List.of("getCodeForNotification(7)", "getCodeForNotification(-1)"), calls);
        assertEquals(0, new WidgetIntentInterpreter().processIntent(new Intent().putExtra("requestCode", 7)));
    }

    @Test
    public void loginReportsSuccessOnceAfterIdentificationAndSetsThePayListener() {
        launch();
        Yodo1Login.login("player");
        idle();
        // The login and the identification started after it produce exactly one success between
        // them.
        Yodo1Login.startIndentifyUser();
        idle();
        assertEquals(List.of("userLoginResult(1)"), calls);
        assertTrue(Yodo1Purchase.listener != null);
    }

    @Test
    public void loginRefusedOfflineOrDisabled() {
        launch();
        Yodo1Login.login(null);
        idle();
        shadowOf(Yodo1GameSDK.mainActivity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Yodo1Login.login("player");
        Yodo1GameUtils.channel = "4399";
        Yodo1Login.login("player");
        Yodo1Login.useLogin = false;
        Yodo1Login.login("player");
        idle();
        // Four logins, one each with no name, no network, channel 4399 and login switched off,
        // give exactly these results in this order, and the pay listener is still set.
        assertEquals(List.of("userLoginResult(0)", "userLoginResult(1)", "userLoginResult(0)", "userLoginResult(1)"), calls);
        assertTrue(Yodo1Purchase.listener != null);
    }

    @Test
    public void logoutThenLoginReportsLoginAgain() {
        launch();
        Yodo1Login.login("player");
        idle();
        Yodo1Login.Logout();
        idle();
        // Logout clears Yodo1Login.isLogin, and the next login reports success again.
        assertFalse(Yodo1Login.isLogin);
        Yodo1Login.login("player");
        idle();
        assertEquals(List.of("userLoginResult(1)", "userLogout()", "userLoginResult(1)"), calls);
    }

    @Test
    public void changeAccountSignsOutAndIn() {
        launch();
        Yodo1Login.login("player");
        idle();
        calls.clear();
        Yodo1Login.changeAccount();
        idle();
        assertEquals(List.of("userLogout()", "userLoginResult(1)"), calls);
        // changeAccount signs the same player back in: one logout, one success, and the user
        // centre still holds player.
        assertEquals("player", Yodo1UserCenter.getUser().getPlayerId());
    }

    @Test
    public void identificationWithoutARecordLetsAChildPlayWithoutProtection() throws InterruptedException {
        launch();
        // With no login and the reset age, identification still reports success and marks the
        // player as a child in Yodo1Login and in both SDK flags, yet it never creates the
        // protection system.
        Yodo1Login.startIndentifyUser();
        waitForProtectionSystem();
        assertEquals(List.of("userLoginResult(1)"), calls);
        assertTrue(Yodo1Login.isChild && Yodo1Game.underAgeOfConsent && Yodo1Advert.underAgeOfConsent);
        assertEquals(List.of(), sdkLog("Yodo1ImpubicProtect.create"));
    }

    @Test
    public void failedIdentificationOrProtectionSystemQuitsAfterTheAlert() throws InterruptedException {
        CTR2Activity activity = launch();
        Yodo1ImpubicProtect.failIdentify = true;
        Yodo1Login.login("teen");
        idle();
        // failIdentify makes identification fail; the game shows this alert, and the activity is
        // finishing after its ok button is pressed.
        assertEquals("认证失败，退出游戏...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        pressAlertButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        // A fresh activity for the second case: identification passes but creating the protection
        // system fails, which shows only after the real wait and ends the same way.
        activity = launch();
        Yodo1ImpubicProtect.failIdentify = false;
        Yodo1ImpubicProtect.failCreate = true;
        Yodo1Login.login("teen");
        waitForProtectionSystem();
        pressAlertButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMinorIsWarnedThenStoppedUnlessSignedOut() throws InterruptedException {
        launch();
        Yodo1Login.login("teen");
        idle();
        waitForProtectionSystem();
        // The daily limit is 90 × 60 = 5400 s. 89 fake minutes after the wait bring the warning
        // with 60 seconds left and isOver false, and one more minute brings the stop with isOver
        // true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(89));
        assertEquals(List.of("userLoginResult(1)", "onImpubicProtectOverTime(今日游戏时间还剩60秒, false)"), calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("onImpubicProtectOverTime(今日游戏时间已用完, true)", calls.get(2));

        calls.clear();
        Yodo1ImpubicProtect.keeperStart = -1;
        Yodo1Login.login("teen");
        idle();
        waitForProtectionSystem();
        Yodo1Login.Logout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(90));
        // After the logout, the ninety fake minutes bring only the 60-second warning and not the
        // stop, and no Timer- thread is left running.
        assertEquals(List.of("userLogout()", "onImpubicProtectOverTime(今日游戏时间还剩60秒, false)"), calls);
        assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().startsWith("Timer-")));
    }

    @Test
    public void payGoesThroughTheLimitCheckThenBilling() {
        launch();
        // The unknown id gives payFail() with an empty id. hints before any login raises an alert
        // whose ok button ends in payCancel(hints). After the login, the expected list has the
        // age-30 purchases fail, then succeed with nextAnswer 1, then get cancelled with
        // nextAnswer 2, across the three pay overloads.
        Yodo1Pay.pay("unknown");
        Yodo1Pay.pay("hints");
        idle();
        pressAlertButton(AlertDialog.BUTTON_POSITIVE);
        Yodo1Login.login("player");
        idle();
        Yodo1ImpubicProtect.age = 30;
        Yodo1Pay.pay("hints");
        idle();
        Yodo1Purchase.nextAnswer = 1;
        Yodo1Pay.pay("hints", PayType.channel, "");
        idle();
        Yodo1Purchase.nextAnswer = 2;
        Yodo1Pay.pay(List.of(PayType.channel), "hints");
        idle();
        assertEquals(List.of("payFail()", "payCancel(hints)", "userLoginResult(1)", "payFail(hints)", "paySuccess(hints)",
                "payCancel(hints)"), calls);
    }

    @Test
    public void aMinorOverAPaymentLimitIsToldWhy() {
        launch();
        Yodo1ImpubicProtect.age = 15;
        // At age 15 both purchases are refused, the second with 195 already spent this month. Each
        // refusal gets the same message naming the 50-per-payment and 200-a-month limits, and its
        // line break falls after 16 characters, which is Yodo1Utils.WRAP_WIDTH.
        Yodo1Pay.pay("superpack");
        Yodo1ImpubicProtect.spent = 195;
        Yodo1Pay.pay("hints");
        idle();
        String limits = "onImpubicProtectPay(未成年人单次支付不超过50.0元\n，每月不超过200.0元)";
        assertEquals(List.of(limits, limits), calls);
    }

    @Test
    public void productQueriesReachTheStandIn() {
        launch();
        Yodo1Pay.requestProducts();
        Yodo1Pay.requestProductById("bombs");
        assertEquals(List.of("Products: 3", "ProductsById bombs: 1"), sdkLog("Yodo1Purchase.query"));
    }

    @Test
    public void ordersPaidWithoutAListenerComeBackOnce() {
        launch();
        Yodo1ImpubicProtect.age = 30;
        // Both orders are paid while Yodo1Purchase has no listener. The login then sets one, and
        // queryMissorder returns both ids in payment order in a single payLoss call.
        for (String productId : List.of("hints", "bombs")) {
            Yodo1Purchase.nextAnswer = 1;
            Yodo1Pay.pay(productId);
            idle();
        }
        Yodo1Login.useLogin = false;
        Yodo1Login.login("");
        idle();
        Yodo1Pay.queryMissorder();
        idle();
        assertEquals(List.of("userLoginResult(1)", "payLoss(hints,bombs)"), calls);
    }

    @Test
    public void analyticsEventsArriveAsMaps() {
        launch();
        // The data is read as a JSON object: 3 arrives as an Integer, since Map.of("stars", 3)
        // would not equal a Long. null and empty text give no map, and unparsable text gives an
        // empty one.
        Ctr2Yodo1Analytics.eventAnalytics("level", "{\"stars\":3}");
        Ctr2Yodo1Analytics.eventAnalytics("a", null);
        Ctr2Yodo1Analytics.eventAnalytics("b", "");
        Ctr2Yodo1Analytics.eventAnalytics("c", "{oops");
        assertEquals(Arrays.asList(Map.of("stars", 3), null, null, Map.of()),
                Yodo1Analytics.events.stream().map(event -> event[1]).collect(Collectors.toList()));
    }

    @Test
    public void onlineParametersAreFetchedOncePerKey() {
        launch();
        // Two rounds over a found key and a missing key give only two fetch log lines, so the
        // missing key's null is cached like a value.
        for (int i = 0; i < 2; i++) {
            assertEquals("120", Ctr2Yodo1Analytics.getYodo1OnlineConfigParams("ad_interval"));
            assertEquals(null, Ctr2Yodo1Analytics.getYodo1OnlineConfigParams("missing"));
        }
        assertEquals(2, sdkLog("YOnlineConfigUtils").size());
    }

    @Test
    public void adEventsReachTheGame() {
        launch();
        Yodo1Ad.showInterstitialAd();
        Yodo1Ad.showVideo();
        Yodo1Ad.showBanner();
        // Yodo1Advert posts its answer, so idle is needed before each kind's event 4 reaches the
        // game.
        idle();
        assertEquals(List.of("showInterstitialAdEvent(4)", "showVideoEvent(4)", "showBanner(4)"), calls);
    }

    @Test
    public void alertsLeaveOutEmptyButtonsAndTextWraps() {
        launch();
        int[] pressed = {-1};
        Yodo1Utils.showAlert("title", "message", "ok", "", "other", index -> pressed[0] = index);
        idle();
        // The empty cancel text leaves the negative button unset, and the dialog hides it as GONE;
        // pressing the neutral button gives index 2.
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        pressAlertButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(2, pressed[0]);
        assertEquals("", Yodo1Utils.wrapString(null));
        assertEquals("0123456789abcdef\ng\nshort", Yodo1Utils.wrapString("0123456789abcdefg\nshort"));
    }
}
