package com.draratro.bestselfie;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.draratro.pojkarsoftcommonlibrary.PSCommon;

/**
 * Watches microphone loudness and reports the level to MainActivity, as 0 to 100 percent of the
 * sensitivity setting.
 */
public class SoundDetector {
	public static boolean DEBUG = false;
	public static String DEBUG_OUTPUT = "";
	protected AudioRecord _recorder = null;
	protected MainActivity _activity = null;
	int _bufferSize = 1000;
	boolean _isAnalizeRunning = false;
	
	AudioStupidAndroidReader _reader = null;
	Thread _readerThread = null;

	public SoundDetector(MainActivity activity) {
		if(DEBUG) {
			DEBUG_OUTPUT += "SoundDetector start initialized \n";
		}
		
		_activity = activity;

		//smallest buffer size the recorder accepts
		_bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		
		if(DEBUG) {
			DEBUG_OUTPUT += "minimum buffer size:" + _bufferSize + " \n";
		}
		
		// The buffer is raised to at least 4096 bytes. getMinBufferSize returns a negative error
		// code on failure, which this also replaces.
		if(_bufferSize < 4096) {
			_bufferSize = 4096;
		}
		
		if(DEBUG) {
			DEBUG_OUTPUT += "SoundDetector end initialization \n";
		}
	}
	
	/**
	 * Reads the ambient noise once per periodic notification
	 */
	class AudioListener implements AudioRecord.OnRecordPositionUpdateListener {
		SoundDetector _detector;
		int _bufferSize;
		byte[] _buffer;
		
		boolean _messageSended = false;
		
		public AudioListener(SoundDetector detector, int bufferSize) {
			_detector = detector;
			_bufferSize = bufferSize;
			_buffer = new byte[_bufferSize];
			
			if(DEBUG) {
				DEBUG_OUTPUT += "Detector initialized \n";
			}
		}
		
		@Override
		public void onMarkerReached(AudioRecord recorder) {
			System.out.println("marker reached");
			
			if(DEBUG) {
				DEBUG_OUTPUT += "Marker reached \n";
			}
		}
		
		@Override
		public void onPeriodicNotification(AudioRecord recorder) {
			recorder.read(_buffer, 0, _bufferSize);
			int volume = microphoneVolume(_buffer);

			if(DEBUG) {
				long sum = microphoneSum(_buffer);
				DEBUG_OUTPUT += "Volume: " + volume + " sum: " + sum + "\n";
			}
			
			// The percentage is clamped to 100. Volume is an RMS value of at most 32768, so it is
			// compared against the sensitivity directly.
			int precentage = volume * 100 / AppData.getMicrophoneSenzitivityLevel();
			if(precentage > 100) {
				precentage = 100;
			}
			
			_detector._activity.showSoundProgress(precentage);
			
			//if the ambient noise is above the sensitivity
			if(volume > AppData.getMicrophoneSenzitivityLevel()) {
				_messageSended = true;
				_detector._activity.soundLevelReached();
				_detector.stopAnalize();
			}
		}
		
		protected long microphoneSum(byte[] data){
        	long sum = 0;
            for(int i = 0; i < data.length; i++)
        		sum += data[i];
        	return sum;
        }
        
        public int microphoneVolume(byte[] data) {
        	
        	short out = 0;
            double sum=0;
            short s1, s2=0;
            // Reads little-endian 16-bit samples. The low byte is masked before the OR, so it never
            // sets the high bits. An odd trailing byte is ignored.
            for(int i=0; i<data.length-1; i+=2){
                      //get the two half bytes
                      s1 = (short)(data[i] & 0xFF);
                      s2 = (short)data[i+1];
                      //exchange s1 to MSB
                      s2 <<= 8;
                      //merge s1 to LSB
                      out = (short) (s1 | s2);
                      //add powered number to sum
                      sum += (out*out);
            }
          //averaging sum
            sum = sum / (data.length/2);
            sum = Math.sqrt(sum);
        	
        	return (int)Math.floor(sum);
        }
	}
	
	class AudioStupidAndroidReader implements Runnable {
		int _bufferSize;
		byte[] _buffer;
		AudioRecord _recorder;
		volatile boolean _running = true;
		int _sleepTime = 10;
		
		public AudioStupidAndroidReader(AudioRecord recorder, int bufferSize) {
			_recorder = recorder;
			_bufferSize = bufferSize;
			_buffer = new byte[bufferSize];
			
			// With a 4096-byte buffer this is 10 ms. A buffer larger than 44100 bytes gives 0,
			// meaning no pause.
			_sleepTime = 44100 / _bufferSize;
		}
		
		public void stopReading() {
			_running = false;
		}
		
		@Override
		public void run() {
			while(_running) {
				// The blocking read paces the loop. _running is volatile, so the loop sees
				// stopReading from the UI thread at its next turn.
				_recorder.read(_buffer, 0, _bufferSize);
				int volume = microphoneVolume(_buffer);
				
				if(DEBUG) {
					long sum = microphoneSum(_buffer);
					DEBUG_OUTPUT += "Volume: " + volume + " sum: " + sum + "\n";
				}
				
				int precentage = volume * 100 / AppData.getMicrophoneSenzitivityLevel();
				if(precentage > 100) {
					precentage = 100;
				}
				
				// The percentage is sent as the message code. The loop ends on its own at 100, and
				// UIThreadHandler treats that value as the trigger.
				_activity.getHandler().sendEmptyMessage(precentage);
				
				//if the ambient noise reaches the sensitivity
				if(precentage == 100) {
					_running = false;
				}
				
				try {
					Thread.sleep(_sleepTime);
				} catch (InterruptedException e) {
				}
			}
		}
		
		protected long microphoneSum(byte[] data){
        	long sum = 0;
            for(int i = 0; i < data.length; i++)
        		sum += data[i];
        	return sum;
        }
        
        public int microphoneVolume(byte[] data) {
        	
        	short out = 0;
            double sum=0;
            short s1, s2=0;
            for(int i=0; i<data.length-1; i+=2){
                      //get the two half bytes
                      s1 = (short)(data[i] & 0xFF);
                      s2 = (short)data[i+1];
                      //exchange s1 to MSB
                      s2 <<= 8;
                      //merge s1 to LSB
                      out = (short) (s1 | s2);
                      //add powered number to sum
                      sum += (out*out);
            }
          //averaging sum
            sum = sum / (data.length/2);
            sum = Math.sqrt(sum);
        	
        	return (int)Math.floor(sum);
        }

	}
	
	public void startAnalize() {
		try {
			_recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, _bufferSize);
			if(DEBUG) {
				DEBUG_OUTPUT += "AudioRecord initialized \n";
				DEBUG_OUTPUT += "Recorder state " + _recorder.getRecordingState() + "\n";
			}
			
			_reader = new AudioStupidAndroidReader(_recorder, _bufferSize);
			// Recording starts before the thread, so the first read already gets data.
			_recorder.startRecording();
			_readerThread = new Thread(_reader);
			_readerThread.start();
			
			if(DEBUG) {
				DEBUG_OUTPUT += "New thread starts \n";
				DEBUG_OUTPUT += "startRecording \n";
			}
			
			_isAnalizeRunning = true;
			
		} catch(Exception ex) {
			// startRecording throws on a recorder that failed to initialize; it is released here,
			// as stopAnalize only runs for a started analysis.
			if(_recorder != null) {
				_recorder.release();
				_recorder = null;
			}
			if(DEBUG) {
				DEBUG_OUTPUT += "SoundDetector initialization exception \n" +  ex.toString() + "\n" + PSCommon.getStackTraceMsg(ex);
			} else {
				MainActivity.sendErrorEmail("Sound detecting initalize failed \n" +  ex.toString() + "\n" + PSCommon.getStackTraceMsg(ex));
			}
		}
	}
	
	

	/**
	 * Stops the reader and waits for its thread to end before releasing the recorder, so no read
	 * reaches a released recorder. _recorder is nulled, so repeated calls do nothing.
	 */
	public void stopAnalize() {
		if(_recorder != null) {
			if (_reader != null){
				_reader.stopReading();
				try {
					_readerThread.join();
				} catch (InterruptedException e) {
				}
			}
			_reader = null;
			_recorder.stop();
			_recorder.release();
			_recorder = null;
		}
		_isAnalizeRunning = false;
		
		if(DEBUG) {
			DEBUG_OUTPUT += "Analize stoped \n";
		}
	}
	
	

	public void releaseAudio() {
		if(_isAnalizeRunning) {
			stopAnalize();
		}

		if(DEBUG) {
			DEBUG_OUTPUT += "Audio released \n";
		}
	}
}
