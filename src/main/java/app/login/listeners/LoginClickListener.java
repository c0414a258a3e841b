package app.login.listeners;

import android.view.View;

import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
  public final LoginActivity activity;

  public LoginClickListener (final LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick (final View view) {
    // ready is read first, so checkReady runs only while the activity is not yet ready.
    if (activity.ready || activity.checkReady())
      activity.attemptLogin(null, null);
  }
}
