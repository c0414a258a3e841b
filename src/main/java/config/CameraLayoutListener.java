package config;

import android.view.SurfaceView;
import android.view.ViewTreeObserver;

/**
 * Starts the scanner once the camera surface has been laid out, then stops listening.
 */
public class CameraLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CameraSource source;
    public final SurfaceView surfaceView;

    public CameraLayoutListener(CameraSource source, SurfaceView surfaceView) {
        this.source = source;
        this.surfaceView = surfaceView;
    }

    @Override
    public void onGlobalLayout() {
        surfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        source.init();
        source.start();
    }
}
