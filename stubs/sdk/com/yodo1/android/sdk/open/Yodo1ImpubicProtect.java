// Stand-in for the publisher SDK's identification and play-time protection (stubs/sdk): real-name records from
// yodo1.properties (age.<player id>), a minor's daily play time on the main Looper's clock, payment limits.
package com.yodo1.android.sdk.open;

import android.app.Activity;
import android.os.SystemClock;

import com.yodo1.android.sdk.callback.Yodo1ImpubicProtectListener;
import com.yodo1.android.sdk.callback.Yodo1IndentifyUserCallback;
import com.yodo1.android.sdk.callback.Yodo1PaymentLimitCallback;
import com.yodo1.android.sdk.callback.Yodo1QueryImpubicProtectConfigCallback;
import com.yodo1.android.sdk.callback.Yodo1QueryPlayerRemainingCallback;
import com.yodo1.android.sdk.entity.Yodo1ImpubicProtectConfig;
import com.yodo1.android.sdk.helper.ProductData;
import com.yodo1.android.sdk.helper.Yodo1ImpubicProtectHelper.Indentify;
import com.yodo1.sdk.adapter.callback.Yodo1ResultCallback;
import com.yodo1.sdk.adapter.callback.Yodo1ResultCallback.ResultCode;
import com.yodo1.sdk.kit.StandIn;
import com.yodo1.sdk.kit.YLog;

import java.util.Calendar;

public class Yodo1ImpubicProtect {
    static final int ADULT_AGE = 18;
    /**
     * What minors get: 90 minutes of play a day, play between 08:00 and 22:00, at most 50 a payment and 200 a month.
     */
    static final Yodo1ImpubicProtectConfig CONFIG = new Yodo1ImpubicProtectConfig(90 * 60, "08:00", "22:00", 50, 200);
    static final int NOT_IDENTIFIED = 4444;
    static final int OVER_LIMIT = 4445;
    static final int PLAYTIME_OVER = 4446;

    /**
     * A test's own call sets these to make identification, or creating the protection system, fail.
     */
    public static boolean failIdentify;
    public static boolean failCreate;
    /**
     * The identified player's age, -1 while unknown; what was paid this month; when the keeper started, -1 before.
     */
    public static int age = -1;
    public static double spent;
    public static long keeperStart = -1;
    static long notifyTime;

    public static void indentifyUser(Activity activity, String playerId, Yodo1IndentifyUserCallback callback) {
        YLog.d("Yodo1ImpubicProtect.indentifyUser " + playerId);
        String record = StandIn.DATA.getProperty("age." + playerId);
        StandIn.post(() -> {
            if (failIdentify) {
                callback.onResult(ResultCode.Failed, Indentify.Unidentified, 1, -1);
            } else if (record == null) {
                age = -1;
                callback.onResult(ResultCode.Cancel, Indentify.Unidentified, 0, age);
            } else {
                age = Integer.parseInt(record);
                callback.onResult(ResultCode.Success, Indentify.Identified, 0, age);
            }
        });
    }

    public static void createImpubicProtectSystem(Activity activity, int playerAge, Yodo1ResultCallback callback) {
        YLog.d("Yodo1ImpubicProtect.createImpubicProtectSystem " + playerAge);
        StandIn.post(() -> callback.onResult(failCreate ? ResultCode.Failed : ResultCode.Success, failCreate ? "create failed" : "ok"));
    }

    /**
     * Adults have no allowance. A minor's keeper starts once; the notify time is read after this call returns.
     */
    public static void startPlaytimeKeeper(Activity activity, Yodo1ImpubicProtectListener listener) {
        YLog.d("Yodo1ImpubicProtect.startPlaytimeKeeper, age " + age);
        if (age >= ADULT_AGE || keeperStart >= 0) {
            return;
        }
        keeperStart = SystemClock.uptimeMillis();
        long allowance = CONFIG.getPlaytimeTemplate().getPlaytime();
        StandIn.post(() -> {
            StandIn.postDelayed(() -> listener.onRemainTimeTips("防沉迷提醒",
                    "您今天的游戏时间还剩" + remainingTime() + "秒，请合理安排游戏时间。"), (allowance - notifyTime) * 1000);
            StandIn.postDelayed(() -> listener.onPlaytimeOver(PLAYTIME_OVER, "您今天的游戏时间已用完，请明天再来。", allowance),
                    allowance * 1000);
        });
    }

    public static void setPlaytimeNotifyTime(int seconds) {
        notifyTime = seconds;
    }

    static long remainingTime() {
        long played = (SystemClock.uptimeMillis() - keeperStart) / 1000;
        return Math.max(0, CONFIG.getPlaytimeTemplate().getPlaytime() - played);
    }

    public static void queryPlayerRemainingCost(Yodo1QueryPlayerRemainingCallback callback) {
        double remaining = age >= ADULT_AGE ? -1 : CONFIG.getPaymentTemplate().getAmountMaxTotal() - spent;
        StandIn.post(() -> callback.onResult(0, remaining, "ok"));
    }

    public static void queryPlayerRemainingTime(Yodo1QueryPlayerRemainingCallback callback) {
        double remaining = age >= ADULT_AGE ? -1 : remainingTime();
        StandIn.post(() -> callback.onResult(0, remaining, "ok"));
    }

    public static void queryImpubicProtectConfig(Yodo1QueryImpubicProtectConfigCallback callback) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        Yodo1QueryImpubicProtectConfigCallback.TodayType type = day == Calendar.SATURDAY || day == Calendar.SUNDAY
                ? Yodo1QueryImpubicProtectConfigCallback.TodayType.Holiday : Yodo1QueryImpubicProtectConfigCallback.TodayType.Workday;
        StandIn.post(() -> callback.onResult(ResultCode.Success, type, CONFIG, "ok"));
    }

    /**
     * A player not identified with an age gets NOT_IDENTIFIED; a minor over a limit gets OVER_LIMIT.
     */
    public static void verifyPaymentAmount(ProductData productData, Yodo1PaymentLimitCallback callback) {
        double price = productData.getProductPrice();
        Yodo1ImpubicProtectConfig.YipPayment limits = CONFIG.getPaymentTemplate();
        int code = ResultCode.Success.value();
        String message = "";
        if (age < 0) {
            code = NOT_IDENTIFIED;
            message = "您还未完成实名认证，完成认证后才能支付。";
        } else if (age < ADULT_AGE && price > limits.getAmountMaxPer()) {
            code = OVER_LIMIT;
            message = "未成年人单次支付不能超过" + limits.getAmountMaxPer() + "元。";
        } else if (age < ADULT_AGE && spent + price > limits.getAmountMaxTotal()) {
            code = OVER_LIMIT;
            message = "未成年人每月支付不能超过" + limits.getAmountMaxTotal() + "元。";
        }
        YLog.d("Yodo1ImpubicProtect.verifyPaymentAmount " + productData.getProductId() + " " + code);
        int resultCode = code;
        String errorMsg = message;
        StandIn.post(() -> callback.onResult(resultCode, errorMsg));
    }
}
