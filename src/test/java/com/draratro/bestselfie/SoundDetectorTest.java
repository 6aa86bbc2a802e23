/*
 * Checks that both SoundDetector readers give the same volume, the root mean square of 16-bit
 * little-endian samples, on three two-sample buffers. The null arguments show the computation
 * needs neither an activity nor a microphone.
 */
package com.draratro.bestselfie;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundDetectorTest {
	@Test
	public void volumeIsRmsOfLittleEndianSamples() {
		SoundDetector detector = new SoundDetector(null);
		SoundDetector.AudioStupidAndroidReader reader = detector.new AudioStupidAndroidReader(null, 4);
		SoundDetector.AudioListener listener = detector.new AudioListener(detector, 4);
		// 384, 255, and 300 with -384
		byte[][] buffers = {{(byte) 0x80, 0x01, (byte) 0x80, 0x01}, {(byte) 0xFF, 0x00, (byte) 0xFF, 0x00}, {0x2C, 0x01, (byte) 0x80, (byte) 0xFE}};
		// (300² + 384²) / 2 = 118728, whose root 344.57 truncates to 344.
		int[] volumes = {384, 255, (int) Math.sqrt((300 * 300 + 384 * 384) / 2.0)};
		for(int i = 0; i < buffers.length; i++) {
			assertEquals(volumes[i], reader.microphoneVolume(buffers[i]));
			assertEquals(volumes[i], listener.microphoneVolume(buffers[i]));
		}
	}
}
