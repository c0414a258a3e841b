/*
 * Runs on the UI thread with a scanned Bluetooth name. It trims the name, returns it to the caller
 * as a RESULT_OK extra, and finishes the scanning activity.
 */
package app.device.ui;

import android.app.Activity;
import android.content.Intent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BluetoothNameResultRunnable implements Runnable {
    public final String bluetoothName;
    public final QRCodeScanListener owner;

    public BluetoothNameResultRunnable(QRCodeScanListener owner, String bluetoothName) {
        this.owner = owner;
        this.bluetoothName = bluetoothName;
    }

    @Override
    public void run() {
        finishActivity(owner.activity);
    }

    private void finishActivity(Activity activity) {
        Intent intent = new Intent();
        String name = bluetoothName;
        // Greedy ".+" backs off only as far as the last digit, so "ELD42ab" becomes "ELD42". A
        // name with no digit after its first character, such as "7abc", does not match and is
        // returned whole.
        Pattern pattern = Pattern.compile(".+[0-9]+");
        Matcher matcher = pattern.matcher(bluetoothName);

        // Cut off whatever follows the last digit of the scanned name
        if (matcher.find()) {
            name = matcher.group(0);
        }

        intent.putExtra("AccessDeviceActivity.bluetoothName", name);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
