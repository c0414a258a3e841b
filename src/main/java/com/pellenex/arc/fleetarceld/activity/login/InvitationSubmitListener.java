/*
 * Handles the submit tap on the invitation screen. It clears any earlier error, stops if the
 * activity's motion check fails, and requires a non-empty invite key. Otherwise it shows progress
 * and starts the activity's JoinInvitationTask off the UI thread. All the state it touches lives
 * on the activity it was built with.
 */
package com.pellenex.arc.fleetarceld.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pellenex.arc.fleetarceld.R;

import app.task.TaskRunnable;

import org.apache.commons.lang3.StringUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class InvitationSubmitListener implements View.OnClickListener {

    public final InvitationActivity invitationActivity;

    public InvitationSubmitListener(InvitationActivity invitationActivity) {
        this.invitationActivity = invitationActivity;
    }

    @Override
    public void onClick(View view) {
        // Cleared first, so an error from an earlier tap does not linger whichever branch follows.
        invitationActivity.inviteKeyInputLayout.setError(null);

        // While the vehicle moves nothing happens, not even validation.
        if (!invitationActivity.checkNotInMotionWithAlert()) {
            return;
        }

        String inviteKey = invitationActivity.readText(invitationActivity.inviteKeyEditText);
        // The invite key is required.
        if (StringUtils.isEmpty(inviteKey)) {
            invitationActivity.inviteKeyInputLayout.setErrorEnabled(true);
            invitationActivity.inviteKeyInputLayout.setError(invitationActivity.getString(R.string.error_field_required));
        } else {
            invitationActivity.showProgress();
            // The main-looper Handler is handed to TaskRunnable with the task, giving it a way
            // back to the UI thread, while the work runs on an executor worker thread.
            Handler taskHandler = new Handler(Looper.getMainLooper());
            Executor service = Executors.newCachedThreadPool();

            // The inner-class creation binds the task to this listener's activity instance.
            final InvitationActivity.JoinInvitationTask task = invitationActivity.new JoinInvitationTask(inviteKey);

            try {
                TaskRunnable<?> asyncTask = new TaskRunnable<>(taskHandler, task);
                service.execute(asyncTask);
            }
            catch (Exception e2) { }
        }
    }
}
