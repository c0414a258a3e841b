/*
 * Chooses which DVIR screen to open for the stored vehicle. In the background it tries to sync
 * DVIR data and then looks up the current DVIR locally. On completion it hides the progress
 * indicator and starts the create, mechanic sign-off or validation activity based on that record.
 */
package app.db;

import android.content.Intent;

import app.home.DutyStatusActivity;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;

import com.pellenex.arc.fleetarceld.activity.dvir.DvirCreateActivity;
import com.pellenex.arc.fleetarceld.activity.dvir.DvirMechanicSignOffActivity;
import com.pellenex.arc.fleetarceld.activity.dvir.DvirValidationActivity;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirHeaderFacade;
import com.pellenex.arc.fleetarceld.localService.sync.SyncService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderBase;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirStatus;

import app.task.BackgroundTask;

public class DvirNavigationTask extends BackgroundTask
{
    public SyncService syncService;
    public DvirHeaderFacade dvirFacade;

    public DutyStatusActivity activity;

    public DvirNavigationTask( DutyStatusActivity activity )
    {
        syncService = ServiceRegistry.syncService;
        dvirFacade = ServiceRegistry.dvirHeaderFacade;
        this.activity = activity;
    }

    @Override
    public Object doInBackground()
    {
        try
        {
            // A failed sync is ignored so the lookup still runs against whatever DVIR data is
            // already stored locally.
            syncService.syncDvir( DriverSessionPrefs.getVehicleId( activity ) );
        }
        catch( Exception ignored )
        {
        }
        return dvirFacade.findCurrentDvir( DriverSessionPrefs.getVehicleId( activity ) );
    }


    @Override
    public void onPostExecute( Object result )
    {
        DvirHeaderBase dvir = ( DvirHeaderBase ) result;
        Intent intent;
        activity.hideProgress();
        // No current DVIR means a new one has to be created.
        if( dvir == null )
        {
            intent = new Intent( activity, DvirCreateActivity.class );
        }
        else
        {
            // Only the two pending statuses lead to a screen. For any other status the method
            // returns without starting an activity, with progress already hidden.
            if( dvir.getStatus().intValue() == DvirStatus.MECHANIC_PENDING.getId() )
                intent = new Intent( activity, DvirMechanicSignOffActivity.class );
            else if( dvir.getStatus().intValue() == DvirStatus.VALIDATION_PENDING.getId() )
                intent = new Intent( activity, DvirValidationActivity.class );
            else
                return;
            // Both pending screens receive the header under the same extra key.
            intent.putExtra( "DvirMechanicSignOffActivity.dvir", dvir );
        }
        activity.startActivity( intent );
    }
}
