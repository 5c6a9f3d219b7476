/*
 * Turns a local-push Intent into a code by reading its integer "requestCode" extra and passing it
 * to native code to map. The string and id lookups always return 0 and "".
 */
package com.zaldelix.ctr2;

import android.content.Intent;

import com.zaldelix.zframework.AbstractIntentInterpreter;

public class LocalPushIntentInterpreter extends AbstractIntentInterpreter {
  private static final String TAG = "LocalPushIntentInterpreter";

  @Override
  public int processIntent(Intent intent) {
    // An Intent without the extra yields -1, which still goes to the native mapping.
    int notificationCode = intent.getIntExtra("requestCode", -1);
    return getCodeForNotification(notificationCode);
  }

  public native int getCodeForNotification(int notificationCode);

  @Override
  public int getIdForString(String message) {
    return 0;
  }

  @Override
  public String getStringForId(int id) {
    return "";
  }
}
