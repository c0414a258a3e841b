/*
 * Runs one of three background jobs, chosen by the constructor used and recorded in mode. It can
 * export the local database together with a snapshot of session preferences from a debug dialog.
 * It can import a database by id from an import dialog and write the stored preferences back. Or
 * it can test the API and tint a radio button green or red. doInBackground and onPostExecute both
 * switch on mode, and transferDatabase switches again to pick export or import. The view and
 * service fields are untyped and are cast back in each branch, so every method relies on the
 * pairing its constructor set.
 */
package app.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.api.ApiService;
import app.api2.ApiServiceImpl;
import app.dialog.DebugDialog;
import app.dialog.ImportDbDialog;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.prefs.PreferenceLookup;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.MobileDatabaseService;
import com.pellenex.arc.fleetarceld.model.to.PreferencesTO;

import app.task.BackgroundTask;

import preferences.PreferenceEntry;

@SuppressLint("RestrictedApi")
public class DatabaseTransferTask extends BackgroundTask
{
    /**
     * 1 is export, 2 is import and 0 is the API test; the field is final, so the branch chosen at
     * construction never changes.
     */
    public final int mode;
    /**
     * Holds the dialog in modes 1 and 2 but the ApiService in mode 0; every use casts it according
     * to mode.
     */
    public Object view;
    /**
     * Holds the database service in modes 1 and 2 but the radio button in mode 0.
     */
    public Object service;

    public DatabaseTransferTask( DebugDialog dialog )
    {
        super();
        mode = 1;
        this.view = dialog;
        this.service = ServiceRegistry.mobileDatabaseService;
    }

    public DatabaseTransferTask( ImportDbDialog dialog )
    {
        super();
        mode = 2;
        this.view = dialog;
        this.service = ServiceRegistry.mobileDatabaseService;
    }

    /**
     * Builds the API test task with the radio button in service and the API in view, the reverse
     * of the dialog constructors. The API must be an ApiServiceImpl because doInBackground casts
     * it to that type.
     */
    public DatabaseTransferTask( AppCompatRadioButton radioButton, ApiService apiService )
    {
        super();
        mode = 0;
        this.service = radioButton;
        this.view = apiService;
    }

    @Override
    public Object doInBackground()
    {
        // Modes 1 and 2 both go to transferDatabase, which returns null; any other mode runs the
        // API test.
        switch( mode )
        {
            case 1: return transferDatabase();
            case 2: return transferDatabase();
            default:
            {
                Integer color;
                try
                {
                    // If the test call's response parses without throwing, the API counts as
                    // reachable and the result is green. Any exception, including a failed cast,
                    // yields red instead.
                    ApiServiceImpl api = ( ApiServiceImpl ) view;
                    api.parseResponse( api.restApi.test() );
                    color = R.color.green;
                }
                catch( Exception e )
                {
                    color = R.color.red;
                }
                // The result is a color resource id, not a color value; onPostExecute resolves it
                // against the button's resources.
                return color;
            }
        }
    }


    @Override
    public void onPostExecute( Object result )
    {
        switch( mode )
        {
            case 1: finishWithSuccess();
                    return;
            case 2: finishWithSuccess();
                    return;
            default:
            {
                // Turns the resource id from doInBackground into a color and applies it as a
                // single-color tint list, so the button shows that color in every state.
                Integer color = ( Integer )result;
                AppCompatRadioButton radioButton = ( AppCompatRadioButton ) service;
                radioButton.setSupportButtonTintList( ColorStateList.valueOf( radioButton.getResources()
                                                                                         .getColor( color ) ) );
            }
        }
    }

    /**
     * Exports in mode 1 and imports in any other mode. It runs on the background thread through
     * doInBackground and returns null from both branches.
     */
    public Void transferDatabase()
    {
        switch( mode )
        {
            case 1:
            {
                // Copies the current session preferences into a transfer object so they are
                // exported together with the database.
                Context context = ( ( DebugDialog ) view ).getContext();
                PreferencesTO preferencesTO = new PreferencesTO();
                preferencesTO.setDriverId( DriverSessionPrefs.getUserId( context ) );
                preferencesTO.setLogged( DriverSessionPrefs.isLogged( context ) );
                preferencesTO.setDeviceKey( DriverSessionPrefs.getDeviceKey( context ) );
                preferencesTO.setMobileInfoId( DriverSessionPrefs.getMobileInfoId( context ) );
                preferencesTO.setVehicleId( DriverSessionPrefs.getVehicleId( context ) );
                preferencesTO.setAccountId( DriverSessionPrefs.getAccountId( context ) );
                preferencesTO.setVehiclePowerUnitNumber( DriverSessionPrefs.getPowerUnitNumber( context ) );
                preferencesTO.setCoDriverLogged( DriverSessionPrefs.isCoDriverLogged( context ) );
                preferencesTO.setCoDriverId( DriverSessionPrefs.getCoDriverId( context ) );
                preferencesTO.setCoDriverLogin( DriverSessionPrefs.getCoDriverUserName( context ) );
                preferencesTO.setMainDriverId( DriverSessionPrefs.getMainDriverId( context ) );
                preferencesTO.setAccountName( DriverSessionPrefs.getAccountName( context ) );
                preferencesTO.setCoDriverName( DriverSessionPrefs.getCoDriverName( context ) );
                PreferenceEntry personalUse = DriverSessionPrefs.getInstance( context ).booleanPref( "mainDriverAllowPersonalUse" );
                // Flags that were never stored fall back to false, while the string preferences
                // below fall back to null.
                Boolean defaultValue = Boolean.FALSE;
                preferencesTO.setMainDriverAllowPersonalUse( ( Boolean ) personalUse.getOr( defaultValue ) );
                preferencesTO.setMainDriverAllowYardMoves( ( Boolean ) DriverSessionPrefs.getInstance( context )
                        .booleanPref( "mainDriverAllowYardMoves" ).getOr( defaultValue ) );
                preferencesTO.setCoDriverAllowPersonalUse( ( Boolean ) DriverSessionPrefs.getInstance( context )
                        .booleanPref( "coDriverAllowPersonalUse" ).getOr( defaultValue ) );
                preferencesTO.setCoDriverAllowYardMoves( ( Boolean ) DriverSessionPrefs.getInstance( context )
                        .booleanPref( "coDriverAllowYardMoves" ).getOr( defaultValue ) );
                preferencesTO.setEldProvider( ( String ) DriverSessionPrefs.getInstance( context ).stringPref( "eldProvider" ).getOr( null ) );
                preferencesTO.setMainDriverLogin( DriverSessionPrefs.getMainDriverUserName( context ) );
                preferencesTO.setMainDriverName( DriverSessionPrefs.getMainDriverName( context ) );
                preferencesTO.setPortal( ( String ) DriverSessionPrefs.getInstance( context ).stringPref( "portal" ).getOr( null ) );
                preferencesTO.setQtyDaysSync( DriverSessionPrefs.getQtyDaysSync( context ) );
                preferencesTO.setRegistrationId( ( String ) DriverSessionPrefs.getInstance( context ).stringPref( "registrationId" ).getOr( null ) );
                // After this last field, the snapshot is exported along with the user id, the
                // dialog's comment text and the events-only checkbox state.
                preferencesTO.setMainDriver( DriverSessionPrefs.isMainDriver( context ) );
                ( ( MobileDatabaseService ) service ).exportDatabase( DriverSessionPrefs.getUserId( ( ( DebugDialog ) view ).getContext() ),
                                                                      ( ( DebugDialog ) view ).readText( ( ( DebugDialog ) view ).commentEdit ),
                                                                      ( ( DebugDialog ) view ).eventsOnlyCheckBox.isChecked(),
                                                                      preferencesTO );
                break;
            }
            // Import takes the id typed in the dialog. Long.valueOf throws NumberFormatException
            // for empty or non-numeric text, so the preferences below are written only after a
            // successful parse and import.
            default: PreferencesTO preferencesTO = ( ( MobileDatabaseService ) service ).importDatabase( Long.valueOf( ( ( ImportDbDialog ) view ).idEdit.getText().toString() ) );
                // Each nested chain sets one preference and passes the result to
                // PreferenceLookup.loadPreference with the next key. It then sets that key and
                // ends in a single commit for the group, here main driver id, name and login.
                Context context = ( ( ImportDbDialog ) view ).getContext();
                ( ( DriverSessionPrefs ) PreferenceLookup.loadPreference( ( DriverSessionPrefs ) PreferenceLookup.loadPreference(
                        ( DriverSessionPrefs ) DriverSessionPrefs.getInstance( context )
                                .longPref( "mainDriverId" )
                                .set( preferencesTO.getMainDriverId() ), context, "mainDriverName" )
                        .set( preferencesTO.getMainDriverName() ), context, "mainDriverLogin" )
                        .set( preferencesTO.getMainDriverLogin() ) )
                        .commit();

                // Co-driver fields are written only when the import holds a value, so a null
                // leaves whatever is already stored rather than clearing it.
                if( preferencesTO.getCoDriverId() != null )
                    DriverSessionPrefs.getInstance( context ).longPref( "coDriverId" ).set( preferencesTO.getCoDriverId() ).commit();
                if( preferencesTO.getCoDriverName() != null )
                    DriverSessionPrefs.getInstance( context ).stringPref( "coDriverName" ).set(
                                                                                                                        preferencesTO.getCoDriverName() )
                                       .commit();
                if( preferencesTO.getCoDriverLogin() != null )
                    DriverSessionPrefs.getInstance( context ).stringPref( "coDriverLogin" )
                            .set( preferencesTO.getCoDriverLogin() ).commit();

                ( ( DriverSessionPrefs ) PreferenceLookup.loadPreference(
                        ( DriverSessionPrefs ) DriverSessionPrefs.getInstance( context )
                                .longPref( "vehicleId" ).set( preferencesTO.getVehicleId() ), context, "vehiclePowerUnitNumber" )
                        .set( preferencesTO.getVehiclePowerUnitNumber() ) )
                        .commit();
                ( ( DriverSessionPrefs ) PreferenceLookup.loadPreference(
                        ( DriverSessionPrefs ) DriverSessionPrefs.getInstance( context )
                                .longPref( "accountId" ).set( preferencesTO.getAccountId() ), context, "accountName" )
                        .set( preferencesTO.getAccountName() ) )
                        .commit();
                ( ( DriverSessionPrefs ) PreferenceLookup.loadPreference(
                        ( DriverSessionPrefs ) DriverSessionPrefs.getInstance( context )
                                .longPref( "accountId" ).set( preferencesTO.getAccountId() ), context, "accountName" )
                        .set( preferencesTO.getAccountName() ) )
                        .commit();
                // Unlike the co-driver flags, the main driver flags are written without a null
                // check.
                DriverSessionPrefs.getInstance( context ).booleanPref( "mainDriverAllowPersonalUse" )
                        .set( preferencesTO.getMainDriverAllowPersonalUse() ).commit();
                DriverSessionPrefs.getInstance( context ).booleanPref( "mainDriverAllowYardMoves" )
                        .set( preferencesTO.getMainDriverAllowYardMoves() ).commit();

                if( preferencesTO.getCoDriverAllowPersonalUse() != null )
                    DriverSessionPrefs.getInstance( context ).booleanPref( "coDriverAllowPersonalUse" ).set(
                            preferencesTO.getCoDriverAllowPersonalUse() ).commit();
                if( preferencesTO.getCoDriverAllowYardMoves() != null )
                    DriverSessionPrefs.getInstance( context ).booleanPref( "coDriverAllowYardMoves" ).set(
                            preferencesTO.getCoDriverAllowYardMoves() ).commit();

                ( ( DriverSessionPrefs ) PreferenceLookup.loadPreference(
                        ( DriverSessionPrefs ) DriverSessionPrefs.getInstance( context )
                                .stringPref( "registrationId" ).set( preferencesTO.getRegistrationId() ), context, "eldProvider" )
                        .set( preferencesTO.getEldProvider() ) ).commit();

                ( ( DriverSessionPrefs ) PreferenceLookup.loadPreference(
                        ( DriverSessionPrefs ) DriverSessionPrefs.getInstance( context ).integerPref( "qtyDaysSync" )
                                .set( preferencesTO.getQtyDaysSync() ), context, "portal" )
                        .set( preferencesTO.getPortal() ) ).commit();

                // The logged-in, co-driver-logged and main-driver flags go through
                // DriverSessionPrefs helpers instead of direct pref commits.
                DriverSessionPrefs.setLogged( preferencesTO.getLogged(), context );
                DriverSessionPrefs.setCoDriverLogged( preferencesTO.getCoDriverLogged(), context );

                DriverSessionPrefs.setMainDriverFlag( preferencesTO.getMainDriver(), context );

        }
        return null;
    }

    /**
     * Called only from onPostExecute for modes 1 and 2. It shows a success toast, hides progress
     * and dismisses the dialog, and the import branch then also calls importCallback.refresh.
     */
    public void finishWithSuccess()
    {
        switch( mode )
        {
            case 1:
                ((DebugDialog)view).showToast(R.string.success);
                ((DebugDialog)view).hideProgress();
                ((DebugDialog)view).dismiss();
                return;
            // In practice this branch is reached only in mode 2, because onPostExecute handles
            // mode 0 without calling this method.
            default:
            ((ImportDbDialog)view).showToast(R.string.success);
            ((ImportDbDialog)view).hideProgress();
            ((ImportDbDialog)view).dismiss();
            ((ImportDbDialog)view).importCallback.refresh();
        }
    }
}
