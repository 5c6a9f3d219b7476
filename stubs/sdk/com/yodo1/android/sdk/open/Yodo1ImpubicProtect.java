// Publisher SDK stand-in, identification and play-time protection: real-name records
// in yodo1.properties (age.<player id>), a minor's daily play time on the main Looper's clock, payment limits.
package com.yodo1.android.sdk.open;

import android.app.Activity;
import android.os.SystemClock;

import com.yodo1.android.sdk.callback.Yodo1ImpubicProtectListener;
import com.yodo1.android.sdk.callback.Yodo1IndentifyUserCallback;
import com.yodo1.android.sdk.callback.Yodo1PaymentLimitCallback;
import com.yodo1.android.sdk.callback.Yodo1QueryImpubicProtectConfigCallback;
import com.yodo1.android.sdk.callback.Yodo1QueryImpubicProtectConfigCallback.TodayType;
import com.yodo1.android.sdk.callback.Yodo1QueryPlayerRemainingCallback;
import com.yodo1.android.sdk.entity.Yodo1ImpubicProtectConfig;
import com.yodo1.android.sdk.helper.ProductData;
import com.yodo1.android.sdk.helper.Yodo1ImpubicProtectHelper.Indentify;
import com.yodo1.sdk.adapter.callback.Yodo1ResultCallback;
import com.yodo1.sdk.adapter.callback.Yodo1ResultCallback.ResultCode;
import com.yodo1.sdk.kit.StandIn;
import com.yodo1.sdk.kit.YLog;

public class Yodo1ImpubicProtect {
    static final Yodo1ImpubicProtectConfig CONFIG = new Yodo1ImpubicProtectConfig();
    static final int ADULT_AGE = 18;
    static final int NOT_IDENTIFIED = 4444;
    static final int OVER_LIMIT = 4445;

    // A test's own call sets these to make identification, or creating the protection system, fail.
    public static boolean failIdentify;
    public static boolean failCreate;
    // The identified age (-1: unknown), what was paid this month, when the keeper started (-1: not yet).
    public static int age = -1;
    public static double spent;
    public static long keeperStart = -1;
    static long notifyTime;

    public static void indentifyUser(Activity activity, String playerId, Yodo1IndentifyUserCallback callback) {
        String record = StandIn.DATA.getProperty("age." + playerId);
        YLog.d("Yodo1ImpubicProtect.indentifyUser " + playerId + ", age on record " + record);
        StandIn.post(() -> {
            age = failIdentify || record == null ? -1 : Integer.parseInt(record);
            ResultCode code = failIdentify ? ResultCode.Failed : record == null ? ResultCode.Cancel : ResultCode.Success;
            callback.onResult(code, age < 0 ? Indentify.Unidentified : Indentify.Identified, failIdentify ? 1 : 0, age);
        });
    }

    public static void createImpubicProtectSystem(Activity activity, int playerAge, Yodo1ResultCallback callback) {
        YLog.d("Yodo1ImpubicProtect.createImpubicProtectSystem " + playerAge);
        StandIn.post(() -> callback.onResult(failCreate ? ResultCode.Failed : ResultCode.Success, ""));
    }

    // Adults have no allowance; a minor's keeper starts once. The notify time is read after this call returns.
    public static void startPlaytimeKeeper(Activity activity, Yodo1ImpubicProtectListener listener) {
        if (age >= ADULT_AGE || keeperStart >= 0) {
            return;
        }
        keeperStart = SystemClock.uptimeMillis();
        long allowance = CONFIG.getPlaytimeTemplate().getPlaytime();
        StandIn.post(() -> {
            StandIn.postDelayed(() -> listener.onRemainTimeTips("防沉迷", "今日游戏时间还剩" + remainingTime() + "秒"),
                    (allowance - notifyTime) * 1000);
            StandIn.postDelayed(() -> listener.onPlaytimeOver(1, "今日游戏时间已用完", allowance), allowance * 1000);
        });
    }

    public static void setPlaytimeNotifyTime(int seconds) {
        notifyTime = seconds;
    }

    static long remainingTime() {
        return Math.max(0, CONFIG.getPlaytimeTemplate().getPlaytime() - (SystemClock.uptimeMillis() - keeperStart) / 1000);
    }

    public static void queryPlayerRemainingCost(Yodo1QueryPlayerRemainingCallback callback) {
        double remaining = age >= ADULT_AGE ? -1 : CONFIG.getPaymentTemplate().getAmountMaxTotal() - spent;
        StandIn.post(() -> callback.onResult(0, remaining, ""));
    }

    public static void queryPlayerRemainingTime(Yodo1QueryPlayerRemainingCallback callback) {
        double remaining = age >= ADULT_AGE ? -1 : remainingTime();
        StandIn.post(() -> callback.onResult(0, remaining, ""));
    }

    public static void queryImpubicProtectConfig(Yodo1QueryImpubicProtectConfigCallback callback) {
        // The figures are the same every day.
        StandIn.post(() -> callback.onResult(ResultCode.Success, TodayType.Workday, CONFIG, ""));
    }

    public static void verifyPaymentAmount(ProductData productData, Yodo1PaymentLimitCallback callback) {
        double price = productData.getProductPrice();
        Yodo1ImpubicProtectConfig.YipPayment limits = CONFIG.getPaymentTemplate();
        boolean overLimit = price > limits.getAmountMaxPer() || spent + price > limits.getAmountMaxTotal();
        int code = age < 0 ? NOT_IDENTIFIED : age < ADULT_AGE && overLimit ? OVER_LIMIT : ResultCode.Success.value();
        String message = code == NOT_IDENTIFIED ? "请先完成实名认证" : code == OVER_LIMIT
                ? "未成年人单次支付不超过" + limits.getAmountMaxPer() + "元，每月不超过" + limits.getAmountMaxTotal() + "元" : "";
        YLog.d("Yodo1ImpubicProtect.verifyPaymentAmount " + productData.getProductId() + ": " + code);
        StandIn.post(() -> callback.onResult(code, message));
    }
}
