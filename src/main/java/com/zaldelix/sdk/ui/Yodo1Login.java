/*
 * Drives account login and the ImpubicProtect flow. login starts a channel login, or reports a
 * result at once when login is off or netWorkCheck fails. On success the account listener runs
 * user identification and a missed-order query. The identification callback reports login success
 * once, sets the under-age flags on game and ads, and later creates the ImpubicProtect system,
 * which starts the playtime keeper. If identification or system creation fails, an alert appears
 * whose callback exits the game; all state sits in static fields shared by these callbacks, so
 * init must run first.
 */
package com.zaldelix.sdk.ui;

import android.app.Activity;

import com.yodo1.advert.open.Yodo1Advert;
import com.yodo1.android.sdk.callback.Yodo1AccountListener;
import com.yodo1.android.sdk.callback.Yodo1ImpubicProtectListener;
import com.yodo1.android.sdk.callback.Yodo1IndentifyUserCallback;
import com.yodo1.android.sdk.callback.Yodo1QueryImpubicProtectConfigCallback;
import com.yodo1.android.sdk.callback.Yodo1QueryPlayerRemainingCallback;
import com.yodo1.android.sdk.callback.Yodo1QueryUserAgreementCallback;
import com.yodo1.android.sdk.constants.LoginType;
import com.yodo1.android.sdk.entity.Yodo1ImpubicProtectConfig;
import com.yodo1.android.sdk.helper.Yodo1ImpubicProtectHelper;
import com.yodo1.android.sdk.open.Yodo1Game;
import com.yodo1.android.sdk.open.Yodo1GameUtils;
import com.yodo1.android.sdk.open.Yodo1ImpubicProtect;
import com.yodo1.android.sdk.open.Yodo1UserCenter;
import com.yodo1.sdk.adapter.callback.ChannelSDKCallback;
import com.yodo1.sdk.adapter.callback.Yodo1ResultCallback;
import com.yodo1.sdk.adapter.entity.User;
import com.yodo1.sdk.kit.YLog;
import com.zaldelix.zframework.billing.Yodo1SDKHelper;

import java.util.Timer;
import java.util.TimerTask;

public class Yodo1Login {
    /**
     * Set by init and used by every UI-thread post and SDK call here; it stays null until init
     * runs.
     */
    static Activity mainactivity;
    /**
     * Becomes true once identification has reported login success. onLogout clears it, so the next
     * successful identification reports success again.
     */
    public static boolean isLogin = false;
    /**
     * Set from the identified age and true for any age below 18, negative ages included.
     */
    public static boolean isChild = false;
    static Yodo1ImpubicProtectConfig config = null;
    static Boolean useLogin = true;
    static LoginType loginType = LoginType.Channel;//使用渠道的登录
    /**
     * Reported when netWorkCheck fails on a channel other than "4399". Because the value is
     * Success, an offline login reaches the game as successful.
     */
    static Yodo1ResultCallback.ResultCode resultNoNetwork = Yodo1ResultCallback.ResultCode.Success;
    /**
     * Must run before login or any other call, since it sets mainactivity and registers
     * accountListener, through which login results arrive. The agreement query only sets the terms
     * flag when hasUpdate is true and never clears it.
     */
    public static void init(Activity activity) {
        mainactivity = activity;
        Yodo1UserCenter.setListener(accountListener);
        Yodo1Game.queryUserAgreementHasUpdate(activity, new Yodo1QueryUserAgreementCallback() {
            @Override
            public void onResult(boolean hasUpdate, int age, String termsUrl, String privacyUrl) {
                YLog.d("queryUserAgreementHasUpdate : " + hasUpdate + ","+age + ", " + termsUrl + ", " + privacyUrl);
                if (hasUpdate) {
                    Yodo1SDKHelper.isTermsAndPolicyUpdated = true;
                }
            }
        });
    }
    /**
     * Example outcomes: with useLogin true, netWorkCheck false and channel "4399", Failed is
     * reported; on another channel, resultNoNetwork's value (Success) is reported. With the
     * network up, the result arrives later through accountListener.onLogin. With useLogin false,
     * Success is reported at once, and the missed-order query also registers the purchase
     * listener.
     */
    public static void login(String userID) {
        if (useLogin) {
            if (Yodo1Utils.netWorkCheck()) {
                // A null userID is sent as an empty string.
                Yodo1UserCenter.login(mainactivity, Yodo1Login.loginType, userID == null ? "" : userID);
            } else if("4399".equals(Yodo1GameUtils.getChannelCodePublish())){
                Yodo1GameSDK.userLoginResult(Yodo1ResultCallback.ResultCode.Failed.value());
            } else{
                Yodo1GameSDK.userLoginResult(resultNoNetwork.value());
            }
        } else {
            Yodo1GameSDK.userLoginResult(Yodo1ResultCallback.ResultCode.Success.value());
            Yodo1Pay.queryMissorder();
        }
    }

    /**
     * Runs on the UI thread. The game learns of the logout through accountListener.onLogout, which
     * calls userLogout and clears isLogin.
     */
    public static void Logout() {
        mainactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1UserCenter.logout(mainactivity);
            }
        });
    }

    public static void changeAccount() {
        mainactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1UserCenter.changeAccount(mainactivity);
            }
        });
    }

    /**
     * Called after login and again from Yodo1Pay when a payment check returns code 4444. With a
     * user, it submits that user on the UI thread and identifies by player id; without one, it
     * identifies with the fixed id "Yodo1". Either way the result goes to indentifyUserCallback.
     */
    public static void startIndentifyUser() {
        User user = Yodo1UserCenter.getUser();

        if (user != null) {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Yodo1UserCenter.sumbitUser(mainactivity, user);
                }
            });
            Yodo1ImpubicProtect.indentifyUser(mainactivity, user.getPlayerId(), indentifyUserCallback);
        } else {
            YLog.d("白包用户");
            Yodo1ImpubicProtect.indentifyUser(mainactivity, "Yodo1", indentifyUserCallback);
        }
    }

    private static Yodo1AccountListener accountListener = new Yodo1AccountListener() {
        @Override
        public void onSwitchAccount(LoginType type, Yodo1ResultCallback.ResultCode resultCode, int error) {
        }

        @Override
        public void onLogout(Yodo1ResultCallback.ResultCode resultCode, int error) {
            Yodo1GameSDK.userLogout();
            Yodo1Login.isLogin = false;
        }

        @Override
        public void onLogin(LoginType type, Yodo1ResultCallback.ResultCode resultCode, int error) {
            // A successful login is not reported here. The report waits for identification, which
            // sends Success through indentifyUserCallback, while any other code is reported
            // directly.
            if (resultCode == Yodo1ResultCallback.ResultCode.Success) {
                YLog.d("登录成功");
                startIndentifyUser();
                Yodo1Pay.queryMissorder();
            } else {
                Yodo1GameSDK.userLoginResult(resultCode.value());
            }
        }

        @Override
        public void onRegist(Yodo1ResultCallback.ResultCode resultCode, int error) {
        }
    };

    // 认证回调：失败则提示并退出游戏，成功则通知登录结果并延迟创建防沉迷系统
    private static Yodo1IndentifyUserCallback indentifyUserCallback = new Yodo1IndentifyUserCallback() {
        @Override
        public void onResult(Yodo1ResultCallback.ResultCode resultCode, Yodo1ImpubicProtectHelper.Indentify type, int failTimes, int age) {
            // Cancel is handled the same way as Success.
            if (resultCode == Yodo1ResultCallback.ResultCode.Success || resultCode == Yodo1ResultCallback.ResultCode.Cancel) {
                YLog.d("认证成功，年龄 ： " + age);
                isChild = age < 18;
                //设置是否为未成年
                Yodo1Game.setTagForUnderAgeOfConsent(isChild);
                Yodo1Advert.setTagForUnderAgeOfConsent(isChild);
                // Stops login being reported twice. A repeated identification, such as after a
                // declined payment, skips this step but still schedules another system creation.
                if (!isLogin) {
                    isLogin = true;
                    Yodo1GameSDK.userLoginResult(Yodo1ResultCallback.ResultCode.Success.value());
                }
                // Example: age -1 sets isChild true but creates no ImpubicProtect system, so no
                // playtime keeper runs. Age 16 also sets isChild true, and the system is created
                // after the delay.
                if(age < 0) {
                    YLog.d("年龄 < 0，直接启动");
                }
                else{
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            createImpubicProtectSystem(age);
                        }
                    };
                    // createImpubicProtectSystem runs 3000 ms later on a Timer thread, not on the
                    // UI thread. The timer is cancelled as it runs, so its thread ends.
                    timer.schedule(task, 3000);
                }

            } else {
                YLog.d( "认证失败");
                Yodo1Utils.showAlert("警告","认证失败，退出游戏...","好的", "","", quitGame);
            }
        }
    };

    /**
     * Shown when identification or system creation fails. The pressed button index is ignored; it
     * asks Yodo1Game to exit and finishes the activity when the exit callback fires, whatever
     * status it returns.
     */
    private static Yodo1Utils.AlertCallback quitGame = new Yodo1Utils.AlertCallback() {
        @Override
        public void onResult(int index) {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Yodo1Game.exit(mainactivity, new ChannelSDKCallback() {
                        @Override
                        public void onResult(int status, int resultCode, String result) {
                            mainactivity.finish();
                        }
                    });
                }
            });
        }
    };

    private static Yodo1ImpubicProtectListener impubicProtectListener = new Yodo1ImpubicProtectListener() {
        @Override
        public void onConsumePlaytime(long consume, long remain) {
            // 游戏时间提醒
            YLog.d("时间提醒 ： " + consume + "s" + "/" + remain + "s");
        }

        @Override
        public void onRemainTimeTips(String title, String body) {
            // The false flag marks a remaining-time tip, while onPlaytimeOver sends true.
            Yodo1GameSDK.onImpubicProtectOverTime(Yodo1Utils.wrapString(body), false);
        }

        @Override
        public void onPlaytimeOver(int code, String msg, long playedTime) {
            YLog.e("onPlaytimeOver error : " + code + ", " + msg);
            // With no logged-in user, the over-time notice is only logged and never sent to the
            // game.
            if (Yodo1UserCenter.getUser() == null) {
                YLog.d( "白包忽略时限警告");
            } else {
                Yodo1GameSDK.onImpubicProtectOverTime(Yodo1Utils.wrapString(msg), true);
            }
        }
    };

    /**
     * Called from the Timer thread scheduled in indentifyUserCallback. On success it starts the
     * playtime keeper with impubicProtectListener and issues three queries; their results are only
     * logged, except the config, which is kept in the static config field.
     */
    public static void createImpubicProtectSystem(int age) {
        Yodo1ImpubicProtect.createImpubicProtectSystem(mainactivity, age, new Yodo1ResultCallback() {
            @Override
            public void onResult(Yodo1ResultCallback.ResultCode resultCode, String msg) {
                YLog.d("创建防沉迷系统, " + resultCode + ", " + msg);
                if (resultCode == Yodo1ResultCallback.ResultCode.Success) {
                    Yodo1ImpubicProtect.startPlaytimeKeeper(mainactivity, impubicProtectListener);
                    // 设置提示时间
                    Yodo1ImpubicProtect.setPlaytimeNotifyTime(60);


                    Yodo1ImpubicProtect.queryPlayerRemainingCost(new Yodo1QueryPlayerRemainingCallback() {
                        @Override
                        public void onResult(final int code, double amounts, String info) {
                            YLog.d( "剩余金额 ： " + amounts + " errorCode : " + code + ", " + info);
                        }
                    });

                    // 获取剩余游戏时间
                    Yodo1ImpubicProtect.queryPlayerRemainingTime(new Yodo1QueryPlayerRemainingCallback() {
                        @Override
                        public void onResult(final int code, double times, String info) {
                            YLog.d( "剩余时间 ： " + times + " errorCode : " + code + ", " + info);
                        }
                    });

                    // 获取防沉迷配置并打印配置信息
                    Yodo1ImpubicProtect.queryImpubicProtectConfig(new Yodo1QueryImpubicProtectConfigCallback() {
                        @Override
                        public void onResult(Yodo1ResultCallback.ResultCode errorCode, Yodo1QueryImpubicProtectConfigCallback.TodayType type, Yodo1ImpubicProtectConfig config1,
                                             String info) {
                            // Any exception here, such as from a null config or template, is
                            // swallowed. The config field may still have been assigned when
                            // logging stops early.
                            try {
                                YLog.d( "获取防沉迷配置");
                                // Overwrites the shared field on every callback, including with
                                // null.
                                config = config1;

                                Yodo1ImpubicProtectConfig.YipPlaytime playtime = config.getPlaytimeTemplate();
                                YLog.d("游戏时间 ： " + playtime.getPlaytime());

                                Yodo1ImpubicProtectConfig.YipPlayhours playhours = config.getPlayhoursTemplate();
                                YLog.d("游戏时段 ： " + playhours.getTimeStart() + " - " + playhours.getTimeEnd());

                                Yodo1ImpubicProtectConfig.YipPayment payment = config.getPaymentTemplate();
                                YLog.d( "支付单月限额 ： " + payment.getAmountMaxTotal());
                                YLog.d( "支付单次限额 ： " + payment.getAmountMaxPer());
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    // A failed system creation ends the game through the same quitGame alert as a
                    // failed identification.
                    Yodo1Utils.showAlert("警告","认证失败，退出游戏...","好的", "","", quitGame);
                }
            }
        });
    }
}
