package app.login.listeners;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.login.InvitationActivity;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;

import app.ui.AppUtils;

public class InvitationClickListener implements View.OnClickListener {
  public final LoginActivity activity;

  public InvitationClickListener (final LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick (final View v) {
    // Same gate as login: the invitation screen opens for a co-driver, or while the vehicle is
    // stopped.
    if (activity.coDriver || activity.checkNotInMotionWithAlert())
      AppUtils.startActivity(activity, InvitationActivity.class);
  }
}
