/*
 * Scans a QR code with the camera for the device flow started from AccessDeviceActivity. onCreate
 * builds a CameraSource on the surface view with a QRCodeScanListener and autofocus. Each onResume
 * attaches a layout listener that starts the camera, and each onPause stops it and releases the
 * underlying vision camera so the next resume starts fresh.
 */
package com.pellenex.arc.fleetarceld.activity.device;

import android.os.Bundle;
import android.view.SurfaceView;

import com.pellenex.arc.fleetarceld.R;

import common.BaseActivity;

import config.CameraLayoutListener;
import config.CameraSource;

import app.device.ui.QRCodeScanListener;

public class QRCodeActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    public SurfaceView cameraSurface;
    public CameraSource cameraSource;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        cameraSurface = findViewById(R.id.camera_surface_view);

        final CameraSource.CameraSourceBuilder cameraSourceBuilder = new CameraSource.CameraSourceBuilder(this, cameraSurface, new QRCodeScanListener(this));
        // Facing 0 is passed to the builder as is.
        cameraSourceBuilder.facing = 0;
        cameraSourceBuilder.autoFocusEnabled = true;

        // The surface is usually not laid out yet during onCreate, so a size of 0 leaves the
        // builder's own preview size in place.
        int height = cameraSurface.getHeight();
        if (height != DEFAULT_CODE) {
            cameraSourceBuilder.previewHeight = height;
        }
        int width = cameraSurface.getWidth();
        if (width != DEFAULT_CODE) {
            cameraSourceBuilder.previewWidth = width;
        }

        cameraSource = new CameraSource(cameraSourceBuilder);
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraSource.stop();
        // Release the camera and its frame detector
        final com.google.android.gms.vision.CameraSource visionCamera = cameraSource.visionCamera;
        if (visionCamera != null) {
            // Stopping the camera and releasing the detector happen together under the camera's
            // lock.
            visionCamera.release();
            cameraSource.visionCamera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new layout listener is added on every resume because onPause has released the vision
        // camera.
        cameraSurface.getViewTreeObserver().addOnGlobalLayoutListener(new CameraLayoutListener(cameraSource, cameraSurface));
    }
}
