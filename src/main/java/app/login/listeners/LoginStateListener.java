/*
 * Turns Bluetooth callbacks into the login screen's status color. A response turns it green, a
 * failure or error code 10 turns it red, and onError only logs the code.
 */
package app.login.listeners;

import android.util.Log;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;

import app.bluetooth.BluetoothEvent;
import app.bluetooth.listener.BaseBluetoothActivity;

public class LoginStateListener extends BaseBluetoothActivity {
  public final LoginActivity activity;

  public LoginStateListener (final LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse (final BluetoothEvent e) {
    LoginActivity.showMessageOnUiThread(activity, R.color.green);
  }

  @Override
  public void onError (final int code) {
    Log.e("Error", Integer.toString(code));
  }

  @Override
  public void onErrorCode (final int errorCode) {
    // Only code 10 changes the color; every other code is dropped without a log entry.
    if (errorCode == 10)
      LoginActivity.showMessageOnUiThread(activity, R.color.red);
  }

  @Override
  public void onFailure () {
    LoginActivity.showMessageOnUiThread(activity, R.color.red);
  }
}
