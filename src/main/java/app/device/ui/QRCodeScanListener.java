package app.device.ui;

import com.pellenex.arc.fleetarceld.activity.device.QRCodeActivity;
import config.ScanResultListener;

/**
 * Holds the QR screen that BluetoothNameResultRunnable finishes with the result.
 */
public class QRCodeScanListener implements ScanResultListener {

    public final QRCodeActivity activity;

    public QRCodeScanListener(QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanResult(String result) {
        // Codes arrive on the detector's thread; the screen is finished on the UI thread.
        activity.runOnUiThread(new BluetoothNameResultRunnable(this, result));
    }
}
