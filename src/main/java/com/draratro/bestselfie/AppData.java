/*
 * Keeps the app's settings both in static fields and in a private SharedPreferences file, so
 * callers can read them without a Context. initAppData must run first: it builds the single
 * instance and loads each stored value, falling back to its own defaults. Each setter updates its
 * static field, then puts the value through the shared editor and commits it. Any setter called
 * before initAppData throws a NullPointerException on the null instance.
 */
package com.draratro.bestselfie;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.draratro.pojkarsoftcommonlibrary.ApplicationData;

public class AppData implements ApplicationData {	
	//shared prefs var
	private SharedPreferences _settings;
	private SharedPreferences.Editor _editor;
	
	/**
	 * These key strings name values stored on disk, so renaming one leaves earlier saved values
	 * unread.
	 */
	private static final String PREF_NAME = "EasySelfiePrefsFile";
	private static final String USED_CAMERA_ID_KEY = "usedCameraIdKey";
	private static final String MICROPHONE_SENZITIVITY_KEY = "microphoneSenzitivityKey";
	private static final String COUNTDOWN_KEY = "countdownKey";
	private static final String COUNTDOWN_AFTER_SOUND_TRIGGER_KEY = "countdownAfterSoundTriggerKey";
	private static final String SOUND_FOR_COUNTDOWN_KEY = "soundFotCountdownKey";
	private static final String SOUND_FOR_TAKING_PICTURE_KEY = "soundForTakingPictureKey";
	private static final String HELP_VISIBILITY_KEY = "helpVisibilityKey";
	private static final String AUTOMATICALY_TURN_ON_REPEATING_SOUND_TRIGER_KEY = "automaticalyTurnOnRepeatingSoundTrigerKey";
	
	//singleton part
	private static AppData _instance = null;
	/**
	 * Returns null until initAppData has run.
	 */
	public static AppData getInstance() {
		return _instance;
	}
	private AppData(Activity activity) {
		_settings = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// A single editor is created here and reused by every setter and by getPreferencesEditor.
		_editor = _settings.edit();
	}
	
	/**
	 * Calling this again replaces the instance and reloads every value from the file.
	 */
	public static void initAppData(Activity activity) {
		_instance = new AppData(activity);
		// These defaults win over the field initialisers below; for example, a first run gets a
		// countdown of 15, not the 10 set on _countdown.
		_usedCameraId = _instance._settings.getInt(USED_CAMERA_ID_KEY, 0);
		_microphoneSenzitivity = _instance._settings.getInt(MICROPHONE_SENZITIVITY_KEY, 1000);
		_countdown = _instance._settings.getInt(COUNTDOWN_KEY, 15);
		_countdownAfterSoundTrigger = _instance._settings.getInt(COUNTDOWN_AFTER_SOUND_TRIGGER_KEY, 5);
		_isEnabledSoundForCountdown = _instance._settings.getBoolean(SOUND_FOR_COUNTDOWN_KEY, true);
		_isEnabledSoundForTakingPicture = _instance._settings.getBoolean(SOUND_FOR_TAKING_PICTURE_KEY, true);
		_helpVisibility = _instance._settings.getInt(HELP_VISIBILITY_KEY, 0);
		_automaticalyTurnOnRepeatingSoundTriger = _instance._settings.getBoolean(AUTOMATICALY_TURN_ON_REPEATING_SOUND_TRIGER_KEY, true);
	}
	
	//settings values
	private static int _usedCameraId = 0;
	/**
	 * These initial values only matter before initAppData, which overwrites all of them.
	 */
	private static int _microphoneSenzitivity = 1000;
	private static int _countdown = 10;
	private static int _countdownAfterSoundTrigger = 5;
	private static boolean _isEnabledSoundForCountdown = true;
	private static boolean _isEnabledSoundForTakingPicture = true;
	private static int _helpVisibility = 0;
	private static boolean _automaticalyTurnOnRepeatingSoundTriger = true;
	
	public static boolean isAutomaticallyTurnOnRepeatingSoundTriger() {
		return _automaticalyTurnOnRepeatingSoundTriger;
	}
	
	/**
	 * Ads are always shown.
	 */
	public static boolean hasAds() {
		return true;
	}
	
	public static int getCountdownLenght() {
		return _countdown;
	}
	/**
	 * Sound readers scale volume against this level; for example, a volume of 500 at level 1000
	 * shows as 50 percent, and any volume at or above the level is capped at 100.
	 */
	public static int getMicrophoneSenzitivityLevel() {
		return _microphoneSenzitivity;
	}
	public static int getCountdownAfterSoundTrigger() {
		return _countdownAfterSoundTrigger;
	}
	public static int getCameraId() {
		return _usedCameraId;
	}
	public static int getHelpVisibility() {
		return _helpVisibility;
	}
	
	
	//setters for settings values
	public static void setAutomaticalyTurnOnRepeatingSoundTriger(boolean value) {
		_automaticalyTurnOnRepeatingSoundTriger = value;
		_instance._editor.putBoolean(AUTOMATICALY_TURN_ON_REPEATING_SOUND_TRIGER_KEY, _automaticalyTurnOnRepeatingSoundTriger);
		// commit writes to disk synchronously before returning, so the setter blocks the calling
		// thread for the write.
		_instance._editor.commit();
	}
	public static void setHelpVisibility(int helpVisibility) {
		_helpVisibility = helpVisibility;
		_instance._editor.putInt(HELP_VISIBILITY_KEY, _helpVisibility);
		_instance._editor.commit();
	}
	public static void setCameraId(int cameraId) {
		_usedCameraId = cameraId;
		_instance._editor.putInt(USED_CAMERA_ID_KEY, _usedCameraId);
		_instance._editor.commit();
	}
	public static void setMicrophoneSenzitivity(int senzitivity) {
		_microphoneSenzitivity = senzitivity;
		_instance._editor.putInt(MICROPHONE_SENZITIVITY_KEY, _microphoneSenzitivity);
		_instance._editor.commit();
	}
	public static void setCountdown(int countdown) {
		_countdown = countdown;
		_instance._editor.putInt(COUNTDOWN_KEY, _countdown);
		_instance._editor.commit();
	}
	public static void setCountdownAfterSoundTrigger(int countdownAfterSoundTrigger) {
		_countdownAfterSoundTrigger = countdownAfterSoundTrigger;
		_instance._editor.putInt(COUNTDOWN_AFTER_SOUND_TRIGGER_KEY, _countdownAfterSoundTrigger);
		_instance._editor.commit();
	}
	
	public static boolean isEnabledSoundForCountdown() {
		return  _isEnabledSoundForCountdown;
	}
	public static boolean isEnabledSoundForTakingPicture() {
		return  _isEnabledSoundForTakingPicture;
	}
	public static void setSoundForCountdown(boolean soundForCountdown) {
		_isEnabledSoundForCountdown = soundForCountdown;
		_instance._editor.putBoolean(SOUND_FOR_COUNTDOWN_KEY, _isEnabledSoundForCountdown);
		_instance._editor.commit();
	}
	public static void setSoundForTakingPicture(boolean soundForTakingPicture) {
		_isEnabledSoundForTakingPicture = soundForTakingPicture;
		_instance._editor.putBoolean(SOUND_FOR_TAKING_PICTURE_KEY, _isEnabledSoundForTakingPicture);
		_instance._editor.commit();
	}

	/**
	 * Returns the same preferences object that the static getters were loaded from.
	 */
	@Override
	public SharedPreferences getPreferences() {
		return _settings;
	}

	@Override
	public SharedPreferences.Editor getPreferencesEditor() {
		// This is the editor the setters commit through, so uncommitted edits made through it are
		// written by the next setter's commit.
		return _editor;
	}

	
}
