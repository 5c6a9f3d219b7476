/*
 * Small UI helpers that all work through Yodo1GameSDK.mainActivity, so that field must be set
 * before netWorkCheck or showAlert is called. wrapString breaks text for the game's message box,
 * and showAlert builds a native dialog whose pressed button comes back as an index.
 */
package com.zaldelix.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class Yodo1Utils {
    // Characters per line of the game's message box.
    static final int WRAP_WIDTH = 16;

    public interface AlertCallback {
        // index: 0 ok, 1 cancel, 2 other.
        void onResult(int index);
    }

    /**
     * True only when there is an active network and it is connected; with no active network
     * getActiveNetworkInfo gives null and the result is false.
     */
    public static boolean netWorkCheck() {
        ConnectivityManager manager = (ConnectivityManager) Yodo1GameSDK.mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String wrapString(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder wrapped = new StringBuilder();
        int column = 0;
        for (char c : text.toCharArray()) {
            if (c == '\n') {
                column = 0;
            } else if (column++ == WRAP_WIDTH) {
                wrapped.append('\n');
                column = 1;
            }
            wrapped.append(c);
        }
        return wrapped.toString();
    }

    // Can be called from any thread. A button whose text is empty is left out.
    public static void showAlert(final String title, final String message, final String okText, final String cancelText,
                                 final String otherText, final AlertCallback callback) {
        Yodo1GameSDK.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One listener serves all buttons and runs on the UI thread: which -1, -2 and -3
                // become indexes 0, 1 and 2.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL are -1, -2 and -3.
                        callback.onResult(-1 - which);
                    }
                };
                // Not cancelable, so back presses and outside touches leave it open; it closes
                // only through one of its buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(Yodo1GameSDK.mainActivity)
                        .setTitle(title).setMessage(message).setCancelable(false);
                // TextUtils.isEmpty is true for null as well as for empty text, so either one
                // leaves the button out.
                if (!TextUtils.isEmpty(okText)) {
                    builder.setPositiveButton(okText, listener);
                }
                if (!TextUtils.isEmpty(cancelText)) {
                    builder.setNegativeButton(cancelText, listener);
                }
                if (!TextUtils.isEmpty(otherText)) {
                    builder.setNeutralButton(otherText, listener);
                }
                builder.show();
            }
        });
    }
}
