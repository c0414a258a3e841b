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
    // A co-driver may log in while the vehicle moves; the main driver only once it has stopped.
    if (activity.coDriver || activity.checkNotInMotionWithAlert())
      activity.attemptLogin(null, null);
  }
}
