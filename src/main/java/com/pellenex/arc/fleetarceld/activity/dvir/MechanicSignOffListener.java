/*
 * Handles the mechanic's sign-off button: it builds a transfer object from the activity's inputs,
 * checks it with the activity's static validator, and stops if that check fails. A valid entry
 * shows progress and runs the activity's save task on a new thread pool, with a main-looper
 * Handler passed along with the task.
 */
package com.pellenex.arc.fleetarceld.activity.dvir;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pellenex.arc.fleetarceld.model.to.dvir.MechanicAnalysisTO;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirAnalysisCondition;

import app.task.TaskRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MechanicSignOffListener implements View.OnClickListener {

    public final DvirMechanicSignOffActivity activity;

    public MechanicSignOffListener(DvirMechanicSignOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void onClick(View view) {
        final MechanicAnalysisTO analysis = new MechanicAnalysisTO();
        analysis.setSignature(activity.imageBytes(activity.signatureImageView));
        analysis.setName(activity.readText(activity.mechanicNameEditText));
        analysis.setRemarks(activity.readText(activity.remarksEditText));

        // The corrected switch takes priority. If both switches are on, the result is
        // defects-corrected, and if neither is on it falls back to the unsafe-operation code.
        analysis.setCondition(activity.aboveDefectsCorrectedSwitch.isChecked() ? DvirAnalysisCondition.DEFECTS_CORRECTED.getCode()
                : activity.aboveDefectsNeedNotBeCorrectedSwitch.isChecked() ? DvirAnalysisCondition.DEFECTS_NOT_CORRECTED_SAFE_OPERATION.getCode()
                : DvirAnalysisCondition.DEFECTS_NOT_CORRECTED_UNSAFE_OPERATION.getCode());

        final boolean valid = DvirMechanicSignOffActivity.validateSignOff(activity, analysis);

        if (!valid) {
            return;
        }

        activity.showProgress();

        Handler handler = new Handler(Looper.getMainLooper());

        Executor executor = Executors.newCachedThreadPool();

        // SaveAnalysisTask is an inner class, so it is created through this activity instance.
        DvirMechanicSignOffActivity.SaveAnalysisTask saveAnalysisTask = activity.new SaveAnalysisTask(analysis);
        try {
            executor.execute(new TaskRunnable<>(handler, saveAnalysisTask));
        } catch (Exception ignored) {
        }
    }
}
