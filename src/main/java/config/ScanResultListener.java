package config;

/**
 * Receives the text of each code that a CameraSource reads, on the detector's thread.
 */
public interface ScanResultListener {

    void onScanResult(String result);
}
