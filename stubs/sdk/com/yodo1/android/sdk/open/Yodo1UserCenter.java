// Publisher SDK stand-in, sign-in: signs any non-empty id in, with no server.
package com.yodo1.android.sdk.open;

import android.app.Activity;

import com.yodo1.android.sdk.callback.Yodo1AccountListener;
import com.yodo1.android.sdk.constants.LoginType;
import com.yodo1.sdk.adapter.callback.Yodo1ResultCallback.ResultCode;
import com.yodo1.sdk.adapter.entity.User;
import com.yodo1.sdk.kit.StandIn;
import com.yodo1.sdk.kit.YLog;

public class Yodo1UserCenter {
    static Yodo1AccountListener listener;
    public static User user;

    public static void setListener(Yodo1AccountListener accountListener) {
        YLog.d("Yodo1UserCenter.setListener");
        listener = accountListener;
    }

    public static void login(Activity activity, LoginType type, String playerId) {
        YLog.d("Yodo1UserCenter.login " + playerId);
        StandIn.post(() -> {
            if (playerId.isEmpty()) {
                listener.onLogin(type, ResultCode.Failed, 1);
            } else {
                user = new User(playerId);
                listener.onLogin(type, ResultCode.Success, 0);
            }
        });
    }

    public static void logout(Activity activity) {
        YLog.d("Yodo1UserCenter.logout");
        StandIn.post(() -> {
            user = null;
            listener.onLogout(ResultCode.Success, 0);
        });
    }

    public static void changeAccount(Activity activity) {
        String playerId = user == null ? "" : user.getPlayerId();
        logout(activity);
        login(activity, LoginType.Channel, playerId);
    }

    public static User getUser() {
        return user;
    }

    public static void sumbitUser(Activity activity, User player) {
        YLog.d("Yodo1UserCenter.sumbitUser " + player.getPlayerId());
    }
}
