/*
 * Tints the login activity's device status radio button with one color resource each time it runs.
 */
package app.login.listeners;

import android.content.res.ColorStateList;

import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;

public class ButtonTintRunnable implements Runnable {
  public final LoginActivity activity;
  public final int colorRes;

  public ButtonTintRunnable (final LoginActivity activity, final int colorRes) {
    this.activity = activity;
    this.colorRes = colorRes;
  }

  @Override
  public void run () {
    // The resource id becomes a single-color list, so the button shows that color in every state.
    activity.deviceStatusRadio.setSupportButtonTintList(ColorStateList.valueOf(activity.getResources().getColor(colorRes)));
  }
}
