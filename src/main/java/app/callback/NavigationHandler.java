/*
 * Routes the home screen's drawer selections to other screens, a background DVIR task or a logout
 * flow. Logout either opens CertifyDialog, passing this handler as its Action, or a confirm dialog
 * whose listener is an EmptyListClickListener over the same, still empty, day list.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.activity.login.TripDetailsActivity;
import com.pellenex.arc.fleetarceld.activity.settings.SettingsActivity;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.VehicleService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventService;
import com.pellenex.arc.fleetarceld.model.to.UncertifiedDayTO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.db.DvirNavigationTask;
import app.dialog.CertifyDialog;
import app.home.SelraRixClickListener;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.task.TaskRunnable;
import app.ui.AppUtils;

/**
 * Bound to one HomeActivity; handles its drawer entries. onAction, the certify prompt's "not ready"
 * answer, goes on with the logout. Services are taken from ServiceRegistry when the handler is
 * created.
 */
public class NavigationHandler implements NavigationView.OnNavigationItemSelectedListener, Action {
    /**
     * Service fields are read from ServiceRegistry once, when the handler is built, not on each
     * selection.
     */
    public EldEventService eldEventService = ServiceRegistry.eldEventService;
    public AccountUserService accountUserService = ServiceRegistry.accountUserService;
    public VehicleService vehicleService = ServiceRegistry.vehicleService;
    public HomeActivity activity;


    public NavigationHandler(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * DOT inspection goes through the toolbar item's listener, DVIR finds the current report's step
     * in the background, and logout first asks to certify the past days not yet certified when the
     * vehicle uses the ELD.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_dot_inspect) {
            // The toolbar listener is called directly with a null view.
            new SelraRixClickListener(activity).onClick(null);
        } else if (id == R.id.nav_trip) {
            AppUtils.startActivity(activity, TripDetailsActivity.class);
        } else if (id == R.id.nav_dvir) {
            // The progress indicator is shown on the calling thread, then the task runs on a new
            // single-thread executor. The main-looper Handler lets results come back to the UI
            // thread, and shutdown lets that one task finish before the thread ends.
            activity.showProgress();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new TaskRunnable<>(new Handler(Looper.getMainLooper()), new DvirNavigationTask(activity)));
            executor.shutdown();
        } else if (id == R.id.nav_settings) {
            AppUtils.startActivity(activity, SettingsActivity.class);
        } else if (id == R.id.nav_logout) {
            // Starts empty, so a vehicle without the ELD skips the uncertified-day query and goes
            // straight to the confirm dialog.
            List<UncertifiedDayTO> days = new ArrayList<>();
            if (vehicleService.isEldEnabled(DriverSessionPrefs.getVehicleId(activity))) {
                days = eldEventService.findUncertifiedPastRecords(DriverSessionPrefs.getUserId(activity), DriverSessionPrefs.getAccountId(activity), false);
            }
            if (!days.isEmpty()) {
                new CertifyDialog(activity, days, this).show();
            } else {
                // The listener's list is this empty days list, so confirming always reaches
                // logout.
                AppUtils.showConfirmDialog(activity.getString(R.string.logout), activity.getString(R.string.message_sure_logout),
                        activity.getString(R.string.yes), activity.getString(R.string.no), new EmptyListClickListener(this, days), null, activity);
            }
        }
        // Every selection, including ids not matched above, reports as handled.
        return true;
    }

    @Override
    public void onAction() {
        activity.logout(null);
    }
}
