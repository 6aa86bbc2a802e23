package android.support.v7.app;

import android.content.Context;

/**
 * Stand-in for the support library's AlertDialog, which no registry reachable here serves. Its
 * Builder is the framework's, so the dialogs built through it are real framework dialogs.
 */
public class AlertDialog {
	/**
	 * create() here returns a framework dialog, not the support library's own AlertDialog.
	 */
	public static class Builder extends android.app.AlertDialog.Builder {
		public Builder(Context context) {
			super(context);
		}
	}
}
