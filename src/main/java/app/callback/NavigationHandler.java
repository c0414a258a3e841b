package app.callback;

import com.google.android.material.navigation.NavigationView;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.VehicleService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventService;

import app.locator.ServiceRegistry;

/**
 * Bound to one HomeActivity; onAction shows its page with a null argument. Services are taken from
 * ServiceRegistry when the handler is created.
 */
public class NavigationHandler implements NavigationView.a_2, Action {
    public EldEventService eldEventService = ServiceRegistry.eldEventService;
    public AccountUserService accountUserService = ServiceRegistry.accountUserService;
    public VehicleService vehicleService = ServiceRegistry.vehicleService;
    public HomeActivity activity;


    public NavigationHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.showPage(null);
    }
}
