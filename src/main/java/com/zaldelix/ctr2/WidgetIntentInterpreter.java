/*
 * Widget intent interpreter whose three overrides ignore their input. processIntent and
 * getIdForString always return 0, and getStringForId always returns an empty string.
 */
package com.zaldelix.ctr2;

import android.content.Intent;

import com.zaldelix.zframework.AbstractIntentInterpreter;

import java.util.HashMap;
import java.util.Map;

public class WidgetIntentInterpreter extends AbstractIntentInterpreter
{
  @SuppressWarnings("serial")
  private static final Map<Integer, String> eventMap = new HashMap<Integer, String>() {{
    put(1, "SHOWMAP");
    put(2, "SHOWACHIEVEMENTS");
    put(3, "SHOWSTOREHINTS");
    put(4, "SHOWSTOREBOMBS");
    put(5, "SHOWSTORETELEPORTS");
  }};

  public int processIntent(Intent intent)
	{
		return 0;
	}

	public int getIdForString(String message)
	{
		return 0;
	}

	public String getStringForId(int id)
	{
    return "";
	}
}
