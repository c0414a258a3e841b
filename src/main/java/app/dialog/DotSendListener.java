/*
 * Builds a report order request from the dialog's transfer method, the session's account, mobile
 * and main driver ids, and the typed comment and copy address. It then shows the loading indicator
 * and sends the request with the dialog's SendReportTask on a background thread.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pellenex.arc.fleetarceld.model.to.CreateFmcsaReportOrderRequest;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.prefs.DriverSessionPrefs;
import app.task.TaskRunnable;

public class DotSendListener implements View.OnClickListener {
    public final SelraRixDialog dialog;

    public DotSendListener(SelraRixDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    synchronized public void onClick(View view) {
        dialog.showProgress();

        CreateFmcsaReportOrderRequest request = new CreateFmcsaReportOrderRequest(dialog.transferMethod);
        request.setAccountId(DriverSessionPrefs.getAccountId(dialog.getContext()));
        request.setMobileId(DriverSessionPrefs.getMobileInfoId(dialog.getContext()));
        request.setUserId(DriverSessionPrefs.getMainDriverId(dialog.getContext()));
        // readText gives null for blank fields, so an empty comment or address is sent as null,
        // not an empty string.
        request.setOutputFileComment(dialog.readText(dialog.commentEdit));
        request.setCcNotEncrypted(dialog.readText(dialog.emailEdit));

        Handler uiHandler = new Handler(Looper.getMainLooper());
        Executor executor = Executors.newCachedThreadPool();
        // SendReportTask is an inner class, so it is created through the dialog instance it
        // reports back to.
        SelraRixDialog.SendReportTask task = dialog.new SendReportTask(request);
        try {
            executor.execute(new TaskRunnable<>(uiHandler, task));
        } catch (Exception e) {

        }
    }
}
