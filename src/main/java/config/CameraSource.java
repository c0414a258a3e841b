package config;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

/**
 * QR code scanner: the camera (visionCamera) shows its preview on the builder's surface and hands
 * its frames to a barcode detector, whose detections come back here; the first code of each goes
 * to the builder's listener. init builds the camera and detector, start opens the camera once the
 * surface exists, stop closes it.
 */
public class CameraSource implements Detector.Processor<Barcode>, SurfaceHolder.Callback {
    public final CameraSourceBuilder builder;
    /**
     * Null until init, and again once the owner has released it.
     */
    public com.google.android.gms.vision.CameraSource visionCamera;
    public boolean running;

    public CameraSource(CameraSourceBuilder builder) {
        this.builder = builder;
    }

    public void init() {
        BarcodeDetector detector = new BarcodeDetector.Builder(builder.context).setBarcodeFormats(Barcode.QR_CODE).build();
        detector.setProcessor(this);
        visionCamera = new com.google.android.gms.vision.CameraSource.Builder(builder.context, detector)
                .setFacing(builder.facing)
                .setAutoFocusEnabled(builder.autoFocusEnabled)
                .setRequestedPreviewSize(builder.previewWidth, builder.previewHeight)
                .build();
    }

    public void start() {
        SurfaceHolder holder = builder.surfaceView.getHolder();
        holder.addCallback(this);
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    public void stop() {
        if (running && visionCamera != null) {
            visionCamera.stop();
        }
        running = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (visionCamera == null || running) {
            return;
        }
        try {
            visionCamera.start(holder);
            running = true;
        } catch (IOException | RuntimeException e) {
            Log.e("CameraSource", "The camera did not start", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stop();
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        SparseArray<Barcode> codes = detections.getDetectedItems();
        if (codes.size() > 0) {
            builder.listener.onScanResult(codes.valueAt(0).displayValue);
        }
    }

    @Override
    public void release() {
    }

    /**
     * The scanner's settings. The preview size stays at its default unless the caller sets it.
     */
    public static class CameraSourceBuilder {
        public final Context context;
        public final SurfaceView surfaceView;
        public final ScanResultListener listener;
        public int facing = com.google.android.gms.vision.CameraSource.CAMERA_FACING_BACK;
        public boolean autoFocusEnabled;
        public int previewWidth = 1024;
        public int previewHeight = 768;

        public CameraSourceBuilder(Context context, SurfaceView surfaceView, ScanResultListener listener) {
            this.context = context;
            this.surfaceView = surfaceView;
            this.listener = listener;
        }
    }
}
