/*
 * Validates the profile form when save is clicked and, if it passes, copies the form into the user
 * and runs the activity's save task on a new cached thread pool, with a main-looper Handler for
 * the result. The motion check runs first and can stop the save before the form is read.
 */
package profile.form;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.task.TaskRunnable;

import com.pellenex.arc.fleetarceld.R;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SaveProfileClickListener implements View.OnClickListener {

    public final ProfileFormActivity activity;

    public SaveProfileClickListener(ProfileFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If the check returns false, the click ends here without reading the form.
        if (!activity.checkNotInMotionWithAlert()) {
            return;
        }
        boolean valid = true;
        String confirmPassword = activity.readText(activity.confirmPasswordEditText);
        String password = activity.readText(activity.passwordEditText);

        // Clears any earlier mismatch error so a corrected entry does not keep a stale message.
        activity.confirmPasswordLayout.setError(null);

        // Objects.equals treats two equal strings, including two empty ones, as a match, so blank
        // passwords pass this check.
        if (!Objects.equals(confirmPassword, password)) {
            valid = false;
            activity.confirmPasswordLayout.setErrorEnabled(true);
            activity.confirmPasswordLayout.setError(activity.getString(R.string.passwords_are_different));
            activity.confirmPasswordEditText.requestFocus();
        }

        if (valid) {
            activity.populateUser();
            activity.showProgress();
            Handler handler = new Handler(Looper.getMainLooper());
            // A new pool is created on every click rather than shared across saves.
            Executor executor = Executors.newCachedThreadPool();
            ProfileFormActivity.SaveProfileTask task = activity.new SaveProfileTask();
            try {
                executor.execute(new TaskRunnable<>(handler, task));
            } catch (Exception e) {
                // a rejected submission is ignored
            }
        }
    }
}
