/*
 * Drives the camera screen under Robolectric with a fake microphone and the shadowed preview
 * surface, checking saved settings, the preview's size, the sound-triggered countdown and picture,
 * the survey dialogs, the error mail and what leaving releases. Every test builds its activity
 * through start, which first tears down any earlier one, and leave also runs after each test. The
 * microphone source reads _sample on every call, so a test changes what is heard by assigning that
 * field while the reader runs. waitForProgress then pumps the main looper until the sound bar
 * reflects it.
 */
package com.draratro.bestselfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draratro.pojkarsoftcommonlibrary.PSCommon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToneGenerator;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPreviewSurface.class, qualifiers = "w480dp-h800dp")
public class MainActivityTest {
	/**
	 * The activity from the latest start, which leave tears down.
	 */
	private ActivityController<MainActivity> _controller;
	//the 16-bit sample that the microphone hears, repeated
	private volatile int _sample = 0;
	
	private MainActivity start() {
		// Tears down an earlier activity in the same test first, so its camera is released before
		// the next one opens a camera.
		leave();
		// setup runs create, start and resume, so the camera is open and the preview added, but no
		// surface callback has fired yet.
		_controller = Robolectric.buildActivity(MainActivity.class).setup();
		return _controller.get();
	}
	
	@After
	public void leave() {
		// An activity already destroyed is skipped, so a leave inside a test followed by the
		// @After call does not pause it twice.
		if(_controller != null && !_controller.get().isDestroyed()) {
			_controller.pause().stop().destroy();
		}
	}
	
	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}
	
	private static void save(String key, int value) {
		// commit writes synchronously, so the value is stored before the next activity is built.
		app().getSharedPreferences("EasySelfiePrefsFile", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
	
	private static int saved(String key) {
		// -1 marks a key that was never written.
		return app().getSharedPreferences("EasySelfiePrefsFile", Context.MODE_PRIVATE).getInt(key, -1);
	}
	
	@Before
	public void microphone() {
		// Every AudioRecord in these tests reads the current _sample instead of a real microphone.
		ShadowAudioRecord.setSourceProvider(recorder -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] buffer, int offset, int size, boolean isBlocking) {
				// Writes each 16-bit sample little-endian, low byte first, and the bound stops
				// before an odd trailing byte; 384 is 0x0180, giving 0x80 then 0x01.
				for(int i = offset; i < offset + size - 1; i += 2) {
					buffer[i] = (byte) _sample;
					buffer[i + 1] = (byte) (_sample >> 8);
				}
				// Always reports the whole size as read, so reads never block or end.
				return size;
			}
		});
	}
	
	//lets the reader thread's messages reach the screen until the bar shows the level
	private static void waitForProgress(MainActivity activity, int progress) throws InterruptedException {
		ProgressBar bar = activity.findViewById(R.id.sound_progress);
		// Up to 500 rounds of 10 ms, about five seconds: the sleep lets the reader post levels and
		// idle handles them; the assertion fails if the level never shows.
		for(int i = 0; i < 500 && bar.getProgress() != progress; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(progress, bar.getProgress());
	}
	
	//starts the app, shows the preview and waits until the bar shows the level of the sample heard
	private MainActivity startHearing(int sample, int progress) throws InterruptedException {
		_sample = sample;
		MainActivity activity = start();
		// Robolectric never fires the preview's surface callbacks itself, so they are fired here
		// before the bar is awaited.
		ShadowPreviewSurface.showSurface(activity);
		waitForProgress(activity, progress);
		return activity;
	}
	
	private static int pictureCount() {
		// listFiles gives null while the directory does not exist, which counts as no pictures.
		File[] pictures = app().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		return pictures == null ? 0 : pictures.length;
	}
	
	@Test
	public void startOpensSavedCameraAndCountsStart() {
		// The stored id must reach Camera.open in onResume, which ShadowCamera records.
		save("usedCameraIdKey", 1);
		start();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		// Robolectric gives each test fresh preferences, so the first start counts 1 and the
		// second 2.
		assertEquals(1, saved("COUNT_OF_STARTS_KEY"));
		start();
		assertEquals(2, saved("COUNT_OF_STARTS_KEY"));
	}
	
	@Test
	public void settingsComeBackAfterInit() {
		MainActivity activity = start();
		assertEquals(15, AppData.getCountdownLenght());
		assertEquals(1000, AppData.getMicrophoneSenzitivityLevel());
		assertEquals(5, AppData.getCountdownAfterSoundTrigger());
		assertTrue(AppData.isEnabledSoundForCountdown() && AppData.isEnabledSoundForTakingPicture()
				&& AppData.isAutomaticallyTurnOnRepeatingSoundTriger());
		
		AppData.setCameraId(1);
		AppData.setMicrophoneSenzitivity(2000);
		AppData.setCountdown(20);
		AppData.setCountdownAfterSoundTrigger(3);
		AppData.setHelpVisibility(8);
		AppData.setSoundForCountdown(false);
		AppData.setSoundForTakingPicture(false);
		AppData.setAutomaticalyTurnOnRepeatingSoundTriger(false);
		// Re-reading the preferences must return the set values, so the setters have to store
		// them, not only hold them in memory.
		AppData.initAppData(activity);
		assertEquals(1, AppData.getCameraId());
		assertEquals(2000, AppData.getMicrophoneSenzitivityLevel());
		assertEquals(20, AppData.getCountdownLenght());
		assertEquals(3, AppData.getCountdownAfterSoundTrigger());
		assertEquals(8, AppData.getHelpVisibility());
		assertFalse(AppData.isEnabledSoundForCountdown() || AppData.isEnabledSoundForTakingPicture()
				|| AppData.isAutomaticallyTurnOnRepeatingSoundTriger());
	}
	
	@Test
	public void previewFitsPictureAndListens() {
		MainActivity activity = start();
		// the default 1280x960 picture in the 480x800 display
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ShadowPreviewSurface.showSurface(activity).getLayoutParams();
		// In portrait the 1280x960 picture stands 960 wide and 1280 tall; fitting the 480 width
		// gives 480 * 1280 / 960 = 640 in height, centred in the display's 800.
		assertEquals(480, params.width);
		assertEquals(640, params.height);
		assertEquals(Gravity.CENTER, params.gravity);
		assertTrue(shadowOf(activity._camera).isPreviewing());
		assertTrue(activity._soundDetector._isAnalizeRunning);
	}
	
	@Test
	public void loudSoundTakesPictureAfterCountdown() throws Exception {
		// 384 is 38 percent of the default sensitivity 1000
		MainActivity activity = startHearing(384, 38);
		// At 38 percent nothing triggers, even after ten seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(0, pictureCount());
		
		// 16384 is far above the sensitivity of 1000, so the bar stops at its maximum of 100.
		_sample = 16384;
		waitForProgress(activity, 100);
		// quiet again, so the listening that follows the picture does not trigger
		_sample = 384;
		TextView countdown = activity.findViewById(R.id.countdown_text);
		// soundLevelReached runs the first tick at once, showing the default 5 with one beep.
		assertEquals("5", countdown.getText().toString());
		assertFalse(activity._soundDetector._isAnalizeRunning);
		// each second of the countdown lasts a frame longer here
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		// After 3900 ms the ticks near 1, 2 and 3 seconds have shown 4, 3 and 2; the tick showing
		// 1 is still pending.
		assertEquals("2", countdown.getText().toString());
		assertEquals(0, pictureCount());
		// Within two more seconds the tick showing 1 and the final tick run, clearing the text and
		// taking the picture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("", countdown.getText().toString());
		assertEquals(1, pictureCount());
		// One beep for each shown second, 5 down to 1.
		assertEquals(5, ShadowToneGenerator.getPlayedTones().size());
		// onPictureTaken restarts the preview and, with repeating on by default, listening.
		assertTrue(shadowOf(activity._camera).isPreviewing());
		assertTrue(activity._soundDetector._isAnalizeRunning);
	}
	
	@Test
	public void soundsAndRepeatingTurnedOff() throws Exception {
		MainActivity activity = startHearing(384, 38);
		// Set after listening has started; the countdown and the shutter read these settings at
		// the moment they run.
		AppData.setSoundForCountdown(false);
		AppData.setSoundForTakingPicture(false);
		AppData.setAutomaticalyTurnOnRepeatingSoundTriger(false);
		_sample = 16384;
		waitForProgress(activity, 100);
		// Six seconds cover the five-second countdown plus the extra frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(1, pictureCount());
		assertEquals(0, ShadowToneGenerator.getPlayedTones().size());
		assertFalse(shadowOf(activity._camera).isShutterSoundEnabled());
		// With repeating off, listening stays stopped as the trigger left it.
		assertFalse(activity._soundDetector._isAnalizeRunning);
	}
	
	@Test
	public void surveyOnSixthStart() {
		// Each start adds one to this count, so this start is the sixth.
		save("COUNT_OF_STARTS_KEY", 5);
		MainActivity activity = start();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.SatisfactionSurvey1Body), shadowOf(first).getMessage().toString());
		first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The test expects the first dialog's positive button to open a second dialog, whose
		// positive button opens the store page of this package.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.draratro.bestselfie", shadowOf(activity).getNextStartedActivity().getDataString());
		
		// Sets both keys back so this start reaches the survey's first dialog again.
		save("COUNT_OF_STARTS_KEY", 5);
		save("ANSWER_ON_FIRST_KEY", 0);
		activity = start();
		// A negative answer is expected to lead to a mail dialog whose positive button opens a
		// chooser.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog mail = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.SatisfactionSurveyNotOkBody), shadowOf(mail).getMessage().toString());
		mail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		
		// a first "no" ends the survey, even on a sixth start
		save("COUNT_OF_STARTS_KEY", 11);
		start();
		// The same dialog object means this start showed no new survey dialog.
		assertSame(mail, ShadowAlertDialog.getLatestAlertDialog());
		save("COUNT_OF_STARTS_KEY", 6);
		save("ANSWER_ON_FIRST_KEY", 0);
		start();
		assertSame(mail, ShadowAlertDialog.getLatestAlertDialog());
	}
	
	@Test
	public void errorReportOpensMailChooser() {
		MainActivity activity = start();
		// sendErrorEmail goes through the static _instance, so an activity must exist first.
		MainActivity.sendErrorEmail("Sound detecting initalize failed");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Intent.createChooser carries the mail intent as EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Sound detecting initalize failed", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		
		Exception error = new Exception();
		// The expected message has one line per stack frame and is empty for an empty trace.
		assertEquals(error.getStackTrace().length, PSCommon.getStackTraceMsg(error).split("\n").length);
		error.setStackTrace(new StackTraceElement[0]);
		assertEquals("", PSCommon.getStackTraceMsg(error));
	}
	
	@Test
	public void leavingReleasesCameraAndMicrophoneAndStopsCountdown() throws Exception {
		MainActivity activity = startHearing(384, 38);
		Camera camera = activity._camera;
		// Leaving runs onPause, which stops and releases the camera, releases the microphone and
		// removes the preview.
		leave();
		assertTrue(shadowOf(camera).isReleased());
		assertNull(activity._soundDetector._recorder);
		// Once the preview is removed, only the layout's own child is left.
		assertEquals(1, ((FrameLayout) activity.findViewById(R.id.preview_layout)).getChildCount());
		
		// The loud sample starts the countdown; onPause clears the pending tick, so ten seconds
		// later no picture exists.
		startHearing(16384, 100);
		leave();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(0, pictureCount());
	}
}
