/*
 * Holds no state or behaviour of its own; each subclass decides what processIntent returns and how
 * ids and strings correspond.
 */
package com.zaldelix.zframework;

import android.content.Intent;

/**
 * Reads an intent that started or reached the game and maps its messages to ids and back.
 */
public abstract class AbstractIntentInterpreter {
  public abstract int processIntent(Intent intent);

  public abstract int getIdForString(String message);

  public abstract String getStringForId(int id);
}
