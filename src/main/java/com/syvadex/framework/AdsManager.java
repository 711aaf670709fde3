/*
 * Ad manager contract: initialize with an activity, then forward resume and pause.
 */
package com.syvadex.framework;

import android.app.Activity;

public interface AdsManager
{
	void init(Activity activity);

	void onResume();

	void onPause();
}
