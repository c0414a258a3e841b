/*
 * Starts a login attempt from the keyboard when the editor action id matches the login field's id
 * or is IME_NULL; attemptLogin gets null for both arguments.
 */
package app.login.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;

public class LoginEditorActionListener implements TextView.OnEditorActionListener {
  public final LoginActivity activity;

  public LoginEditorActionListener (final LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction (final TextView textView, final int id, final KeyEvent keyEvent) {
    // Returning true marks the action handled; any other id returns false, so the default editor
    // handling still runs.
    if (id == R.id.login_edit_text || id == EditorInfo.IME_NULL) {
      activity.attemptLogin(null, null);
      return true;
    }
    return false;
  }
}
