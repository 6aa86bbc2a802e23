package com.draratro.bestselfie;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draratro.pojkarsoftcommonlibrary.PSCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera screen. While the preview runs it listens to the microphone; a sound louder than the
 * sensitivity setting starts a countdown, and at its end the picture is taken.
 */
public class MainActivity extends Activity {
	//the running activity, for the static error report
	private static MainActivity _instance = null;
	
	private UIThreadHandler _handler;
	SoundDetector _soundDetector;
	Camera _camera;
	private CameraPreview _preview;
	private FrameLayout _previewLayout;
	private ProgressBar _soundProgress;
	private TextView _countdownText;
	private ToneGenerator _beeper;
	private int _secondsLeft = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// sendErrorEmail reads this field, so it can only be called once an activity has been
		// created.
		_instance = this;
		setContentView(R.layout.activity_main);
		_previewLayout = findViewById(R.id.preview_layout);
		_soundProgress = findViewById(R.id.sound_progress);
		_countdownText = findViewById(R.id.countdown_text);
		
		// Must come before AppData.getInstance() is handed to PSCommon and before onResume reads
		// the camera id.
		AppData.initAppData(this);
		new PSCommon(AppData.getInstance(), this, getString(R.string.app_name)).tryShowSurvey();
		
		_handler = new UIThreadHandler(this);
		_soundDetector = new SoundDetector(this);
		_beeper = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Opened on every resume and released on every pause, so one camera is held per visible
		// activity.
		_camera = Camera.open(AppData.getCameraId());
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		_preview = new CameraPreview(this, _camera, metrics.widthPixels, metrics.heightPixels);
		// under the countdown text
		_previewLayout.addView(_preview, 0);
	}
	
	@Override
	protected void onPause() {
		_soundDetector.releaseAudio();
		// drops the countdown and the sound levels still queued
		_handler.removeCallbacksAndMessages(null);
		_countdownText.setText("");
		// CameraPreview leaves the camera to its owner
		_camera.stopPreview();
		_camera.release();
		// Null until the next onResume. A pending tick cannot reach takePicture meanwhile, because
		// the handler was cleared above.
		_camera = null;
		// Without this, each onResume would stack another preview at index 0 of the layout.
		_previewLayout.removeView(_preview);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		_beeper.release();
		super.onDestroy();
	}
	
	public UIThreadHandler getHandler() {
		return _handler;
	}
	
	public void showSoundProgress(int percentage) {
		_soundProgress.setProgress(percentage);
	}
	
	/**
	 * Comes after every surface change of the preview, so listening starts only when it is off.
	 */
	public void cameraIsReady() {
		// Every surface change calls this, so the check keeps one analysis running rather than
		// starting a second.
		if(!_soundDetector._isAnalizeRunning) {
			_soundDetector.startAnalize();
		}
	}
	
	public void soundLevelReached() {
		// Stopped for the countdown, so a loud sound during it cannot restart the countdown.
		_soundDetector.stopAnalize();
		_secondsLeft = AppData.getCountdownAfterSoundTrigger();
		// Run directly, so the first number shows at once. A setting of 5 shows 5 to 1 a second
		// apart and takes the picture after 5 s. A setting of 0 or less takes it at once.
		_countdownTick.run();
	}
	
	//shows the seconds left, one beep each, then takes the picture
	private final Runnable _countdownTick = new Runnable() {
		@Override
		public void run() {
			if(_secondsLeft > 0) {
				_countdownText.setText(String.valueOf(_secondsLeft));
				if(AppData.isEnabledSoundForCountdown()) {
					_beeper.startTone(ToneGenerator.TONE_PROP_BEEP);
				}
				_secondsLeft--;
				// Posted on the handler so that onPause's removeCallbacksAndMessages cancels it.
				_handler.postDelayed(this, 1000);
			} else {
				_countdownText.setText("");
				takePicture();
			}
		}
	};
	
	private void takePicture() {
		_camera.enableShutterSound(AppData.isEnabledSoundForTakingPicture());
		_camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				// Named by the millisecond, so two pictures in the same millisecond share one
				// file.
				File picture = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "selfie_" + System.currentTimeMillis() + ".jpg");
				try {
					FileOutputStream out = new FileOutputStream(picture);
					out.write(data);
					out.close();
				} catch(IOException e) {
					sendErrorEmail("Saving picture failed \n" + e.toString() + "\n" + PSCommon.getStackTraceMsg(e));
				}
				
				// taking the picture stopped the preview
				camera.startPreview();
				// Without this setting, listening stays off until cameraIsReady comes again.
				if(AppData.isAutomaticallyTurnOnRepeatingSoundTriger()) {
					_soundDetector.startAnalize();
				}
			}
		});
	}
	
	/**
	 * Opens a mail chooser to the survey's feedback address, with the error text as the body.
	 */
	public static void sendErrorEmail(String errorText) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, _instance.getString(R.string.app_name) + " - error report");
		emailIntent.putExtra(Intent.EXTRA_TEXT, errorText);
		_instance.startActivity(Intent.createChooser(emailIntent, "Send mail"));
	}
}
