package app.login.listeners;

import android.content.Intent;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.WebViewActivity;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;

public class ForgotPasswordClickListener implements View.OnClickListener {
  public final LoginActivity activity;

  public ForgotPasswordClickListener (final LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick (final View v) {
    if (activity.coDriver || activity.checkNotInMotionWithAlert()) {
      final Intent openForgotPasswordUrl = new Intent(activity, WebViewActivity.class);
      // Same extra key as the support link; only the URL differs, and nothing opens until the
      // login gate lets it.
      openForgotPasswordUrl.putExtra("WebViewActivity.url", "https://portal.example/pages/public/forgot-password.jsf");
      activity.startActivity(openForgotPasswordUrl);
    }
  }
}
