/*
 * Stand-in for the phone's camera pointed at a QR code. The app's scanner (config.CameraSource)
 * gets its codes from the Play services barcode detector, which reads the camera's frames; neither
 * a camera nor the detector's native part runs on this machine. This stand-in hands the scanner
 * what the detector gives it for one frame that shows a QR code with the text a run chooses: one
 * barcode, QR format, the text as raw and display value. As the real detector does, it calls the
 * scanner on a thread of its own.
 */
package stubcamera;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

public final class StubCamera {

    private StubCamera() {
    }

    /** Shows the scanner a QR code with this text and returns once the scanner has handled it. */
    public static void show(final Detector.Processor<Barcode> scanner, String text) throws InterruptedException {
        Barcode code = new Barcode();
        code.format = Barcode.QR_CODE;
        code.valueFormat = Barcode.TEXT;
        code.rawValue = text;
        code.displayValue = text;
        SparseArray<Barcode> detected = new SparseArray<>();
        detected.put(0, code);
        final Detector.Detections<Barcode> detections = new Detector.Detections<>(detected, new Frame.Metadata(), true);
        Thread camera = new Thread(new Runnable() {
            @Override
            public void run() {
                scanner.receiveDetections(detections);
            }
        }, "StubCamera");
        camera.start();
        camera.join();
    }
}
