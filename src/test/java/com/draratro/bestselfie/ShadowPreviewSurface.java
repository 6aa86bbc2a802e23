package com.draratro.bestselfie;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

/**
 * The device's part for the preview under Robolectric: a holder whose surface exists, and the
 * surface's created and changed callbacks, which Robolectric never fires.
 */
@Implements(SurfaceView.class)
public class ShadowPreviewSurface extends ShadowSurfaceView {
	private final FakeSurfaceHolder _holder = new FakeSurfaceHolder() {
		@Override
		public Surface getSurface() {
			// A new Surface for each call, so the preview sees a surface that exists.
			return new Surface();
		}
	};
	
	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return _holder;
	}
	
	/**
	 * Fires the callbacks of the preview, the first view of the activity's preview layout.
	 */
	public static CameraPreview showSurface(Activity activity) {
		CameraPreview preview = (CameraPreview) ((ViewGroup) activity.findViewById(R.id.preview_layout)).getChildAt(0);
		ShadowPreviewSurface shadow = Shadow.extract(preview);
		// Iterates over a copy, so a callback that adds or removes callbacks cannot break the
		// loop.
		for(SurfaceHolder.Callback callback : new ArrayList<>(shadow._holder.getCallbacks())) {
			callback.surfaceCreated(shadow._holder);
		}
		// Fired after surfaceCreated, as on a device, with the preview's laid-out size.
		shadow._holder.emitSurfaceChanged(PixelFormat.RGBA_8888, preview.getWidth(), preview.getHeight());
		return preview;
	}
}
