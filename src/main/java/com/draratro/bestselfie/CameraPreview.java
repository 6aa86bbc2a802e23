package com.draratro.bestselfie;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Preview surface that resizes itself to the camera picture size's aspect ratio, centred inside a
 * FrameLayout parent.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG = "PSCameraPreview";
	private SurfaceHolder mHolder;
	
	private int _avaliableWidth = 480;
	private int _avalibleHeight = 800;
	
	private Camera mCamera;
	
	/**
	 * The available size bounds the scaled view. It must be nonzero, or the scale factors below
	 * become infinite.
	 */
	public CameraPreview(Context context, Camera camera, int avaliableWidth, int avaliableHeight) {
		super(context);
		mCamera = camera;
		
		_avaliableWidth = avaliableWidth;
		_avalibleHeight = avaliableHeight;
		
		// Install a SurfaceHolder.Callback so we get notified when the
		// underlying surface is created and destroyed.
		mHolder = getHolder();
		mHolder.addCallback(this);
		// deprecated setting
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// The Surface has been created, now tell the camera where to draw the preview.
		try {
			mCamera.setPreviewDisplay(holder);
			mCamera.startPreview();
		} catch (IOException e) {
			Log.d(TAG, "Error setting camera preview: " + e.getMessage());
		}
	}

	/**
	 * The camera is not released here. Its owner has to stop and release it.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		// empty. Take care of releasing the Camera preview in your activity.
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// Make sure to stop the preview before resizing or reformatting it.
		
		if (mHolder.getSurface() == null){
			// preview surface does not exist
			return;
		}
		
		// stop preview before making changes
		try {
			mCamera.stopPreview();
		} catch (Exception e){
			// ignore: tried to stop a non-existent preview
		}
		
		try {
			// Scale the view to fit the available area, keeping the picture's aspect ratio
			Camera.Parameters cameraParams = mCamera.getParameters();
			int imageWidth = cameraParams.getPictureSize().width;
			int imageHeight = cameraParams.getPictureSize().height;
			// Picture width and height are swapped against the available area, matching a portrait
			// display. The larger ratio is used so both sides fit. For example, a 1600x1200
			// picture in 480x800 gives 2.5 and 2.0, so the factor is 2.5 and the view becomes
			// 480x640.
			double scale = (double)imageHeight / _avaliableWidth;
			double heightScale = (double)imageWidth / _avalibleHeight;
			if(scale < heightScale) {
				scale = heightScale;
			}
			int width = (int)(imageHeight / scale);
			int height = (int)(imageWidth / scale);
			
			// The cast requires the parent to be a FrameLayout. Any other parent throws, and the
			// exception is swallowed, leaving the size unchanged.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
			lp.width = width;
			lp.height = height;
			lp.gravity=Gravity.CENTER;
			
			
		} catch(Exception e) {
			e.getMessage();
		}
		
		
		// start preview with new settings
		try {
			mCamera.setPreviewDisplay(mHolder);
			mCamera.startPreview();
			
			
			// The context must be a MainActivity. cameraIsReady is called after every successful
			// surface change, not only the first one.
			((MainActivity) getContext()).cameraIsReady();
			
		} catch (Exception e){
			Log.d(TAG, "Error starting camera preview: " + e.getMessage());
		}
		
	}
	

}
