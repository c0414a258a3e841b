/*
 * Opens the support page in WebViewActivity when the support link is clicked, passing the page
 * address through the WebViewActivity.url extra.
 */
package app.login.listeners;

import android.content.Intent;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.WebViewActivity;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;

public class SupportClickListener implements View.OnClickListener {
  public final LoginActivity activity;

  public SupportClickListener (final LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick (final View v) {
    // For a non-co-driver, a false result from checkNotInMotionWithAlert means nothing opens.
    if (activity.coDriver || activity.checkNotInMotionWithAlert()) {
      final Intent openSupportUrl = new Intent(activity, WebViewActivity.class);
      openSupportUrl.putExtra("WebViewActivity.url", "https://support.example/support/support-and-training/");
      activity.startActivity(openSupportUrl);
    }
  }
}
