/*
 * Reacts to broadcasts in one of two modes, fixed by the constructor used. Mode 0 checks for an
 * active network and either starts a DatabaseTransferTask off the main thread or tints a radio
 * button red. Mode 1 shows a driving-without-login alert on a DutyStatusActivity unless one is
 * already showing. The untyped owner and holder fields carry the objects each branch casts back,
 * so only the matching constructor makes those casts valid.
 */
package app.connectivity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.pellenex.arc.fleetarceld.R;

import app.api.ApiService;
import app.task.TaskRunnable;
import app.db.DatabaseTransferTask;
import app.home.DutyStatusActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ConnectionReceiver extends BroadcastReceiver {
    /**
     * 0 selects the network branch and any other value selects the alert branch; the constructors
     * only ever set 0 or 1.
     */
    public final int mode;
    /**
     * In mode 0, owner is the ApiService and holder is the radio button. In mode 1, owner is the
     * DutyStatusActivity and holder starts null, later holding whatever showAlert returned.
     */
    public Object owner;
    public Object holder;

    public ConnectionReceiver(AppCompatRadioButton radioButton, ApiService apiService) {
        mode = 0;
        owner = apiService;
        holder = radioButton;
    }

    public ConnectionReceiver(DutyStatusActivity dutyStatusActivity) {
        mode = 1;
        owner = dutyStatusActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        switch (mode)
        {
            case 0:
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = conn.getActiveNetworkInfo();

                // A null active NetworkInfo means there is no default network, so the radio button
                // is tinted red instead of starting a transfer.
                if (networkInfo != null) {
                    // The main-looper Handler gives TaskRunnable a route back to the UI thread,
                    // while the task itself runs on a thread from a new cached thread pool.
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    Executor singleThreadExecutor = Executors.newCachedThreadPool();
                    DatabaseTransferTask mDatabaseTransferTask = new DatabaseTransferTask((AppCompatRadioButton) holder,(ApiService) owner);
                    try {
                        singleThreadExecutor.execute(new TaskRunnable<>(mHandler, mDatabaseTransferTask));
                    } catch (Exception e) {
                    }
                } else {
                    ((AppCompatRadioButton) holder).setSupportButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
                }
                break;
            default:
                AlertDialog alertDialogAttention = (AlertDialog) holder;
                // A new alert appears only on the first broadcast, while holder is still null, or
                // after the previous alert stops showing. Storing the result back into holder is
                // what lets later broadcasts see it.
                if (alertDialogAttention == null || !alertDialogAttention.isShowing()) {
                    DutyStatusActivity context1 = (DutyStatusActivity) owner;
                    holder  = context1.showAlert(R.string.attention, context1.getString(R.string.message_driving_without_login));
                }
                break;
        }




    }
}
