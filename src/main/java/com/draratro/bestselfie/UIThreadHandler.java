/*
 * Turns percentage messages into progress updates on the activity and signals that the level was
 * reached at 100.
 */
package com.draratro.bestselfie;

import android.os.Handler;
import android.os.Message;

public class UIThreadHandler extends Handler {
	MainActivity _activity;
	
	public UIThreadHandler(MainActivity activity) {
		_activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// A what outside 0 to 100 skips both activity calls.
		if(msg.what > -1 && msg.what < 101) {
			_activity.showSoundProgress(msg.what);
			if(msg.what == 100) {
				_activity.soundLevelReached();
			}
		}
		super.handleMessage(msg);
	}

}
