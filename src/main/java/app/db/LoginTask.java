/*
 * Logs in a driver or co-driver and routes them to the next screen. doInBackground first tries an
 * online login that syncs master data and events and stores the credentials. When there is no
 * internet or the system is unavailable, it falls back to checking the password against the
 * locally stored user, and it returns a LoginResult. On success, onPostExecute either checks that
 * a co-driver belongs to the current account, or picks the account and vehicle from the device key
 * or the user's active accounts before opening the next activity. Error text reaches onPostExecute
 * through the msg field of the shared LoginResult.ERROR constant.
 */
package app.db;

import android.content.Intent;
import android.text.TextUtils;

import app.api.ApiException;
import app.api.ApiService;
import app.api2.ApiServiceImpl;
import app.error.NoInternetError;
import app.error.SystemUnavailableError;
import app.home.DutyStatusActivity;
import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;
import app.prefs.AesCipher;
import app.prefs.DriverSessionPrefs;
import app.ui.AppUtils;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.activity.login.SelectAccountActivity;
import com.pellenex.arc.fleetarceld.activity.login.SelectVehicleActivity;
import com.pellenex.arc.fleetarceld.activity.login.TripDetailsActivity;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.UserService;
import com.pellenex.arc.fleetarceld.localService.VehicleService;
import com.pellenex.arc.fleetarceld.localService.sync.SyncService;
import com.pellenex.arc.fleetarceld.localService.sync.SyncServiceVersionService;
import com.pellenex.arc.fleetarceld.model.entity.Account;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.to.VehicleAccountTO;
import com.pellenex.arc.fleetarceld.model.to.security.CreateAccessTokenResult;
import com.pellenex.arc.fleetarceld.model.type.LoginResult;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncType;
import com.pellenex.arc.fleetarceld.service.EventSweeperService;

import app.task.BackgroundTask;

import java.util.List;

import retrofit2.Retrofit;

import preferences.Preference;
import preferences.PreferenceEditor;

import app.session.ApiSession;

public class LoginTask extends BackgroundTask
{
    public String           username;
    public String           password;
    public ApiService       loginApi;
    public DutyStatusActivity activity;
    /**
     * True for a co-driver login; it decides which session slot receives the credentials and which
     * post-login path runs.
     */
    public boolean            coDriver;
    public UserService        userService;
    public SyncService        syncService;
    public AccountUserService accountUserService;
    public SyncServiceVersionService versionService;
    public VehicleService            vehicleService;
    /**
     * Device identifier text used only as a message argument in the vehicle checks; the device key
     * itself comes from DriverSessionPrefs.
     */
    public String                    deviceId;

    public LoginTask( String username, String password, DutyStatusActivity activity, boolean coDriver, String deviceId )
    {
        super(  );
        this.versionService = ServiceRegistry.syncServiceVersionService;
        this.userService = ServiceRegistry.userService;
        this.syncService = ServiceRegistry.syncService;
        this.accountUserService = ServiceRegistry.accountUserService;
        this.vehicleService = ServiceRegistry.vehicleService;
        this.loginApi = ServiceRegistry.defaultService;
        this.username = username;
        this.password = password;
        this.activity = activity;
        this.coDriver = coDriver;
        this.deviceId = deviceId;
    }


    @Override
    public Object doInBackground()
    {

        LoginResult result;
        try {
            // Online path: the token result supplies the user id, which is set on a User built
            // from the typed credentials.
            CreateAccessTokenResult tokenResult = ( ( ApiServiceImpl ) loginApi ).login( username, password );
            User user = new User(username, password);
            user.setId( tokenResult.getUserId() );
            // The full sync from logs runs when no FROM_LOGS sync version is recorded for this
            // user or the initial-sync flag is unset. The flag is set only after that sync returns
            // without throwing.
            if( versionService.getLastDateSyncServiceVersion( user, SyncType.FROM_LOGS, null ) == null ||
                !DriverSessionPrefs.isInitialSyncDone( activity ) )
            {
                syncService.syncMasterDataFromLogs( user );
                DriverSessionPrefs.setInitialSyncDone( true, activity );
            }
            boolean isConnected = HardwareStrategySelector.selectStrategy().isConnected();
            // This local shadows the deviceId field. It carries the device key only when
            // connected; offline it is null, and unidentified events are not synced.
            Integer deviceId = isConnected? DriverSessionPrefs.getDeviceKey( activity ) : null;
            syncService.syncMasterData( user, DriverSessionPrefs.getMobileInfoId( activity ), deviceId, activity.getFilesDir() );
            if( isConnected )
                syncService.syncUnidentifiedEvents( deviceId );
            // A missing local record makes names null, and the resulting exception ends in the
            // generic ERROR branch.
            User names = userService.findNamesByUserName( username );
            user.setFirstName( names.getFirstName() );
            user.setLastName( names.getLastName() );
            // storeUserCredentials encrypts the password on this object in place, so user carries
            // the ciphertext from here on.
            storeUserCredentials( user );
            syncService.syncEvents( user );
            result = LoginResult.SUCCESS;
        }
        catch( NoInternetError | SystemUnavailableError e )
        {
            // Offline fallback works only for a user already stored locally with a password, so a
            // first login has to happen online.
            User user = userService.findByLogin( username );
            if( user != null && user.getPassword() != null )
            {
                if( !user.getActive() )
                {
                    return LoginResult.INACTIVE;
                }
                // The typed password is encrypted with the user's own key and compared with the
                // stored ciphertext; the stored value is never decrypted.
                String encryptedPassword =
                            AesCipher.encrypt( password, user.getPasswordKey() );
                if( encryptedPassword.equals( user.getPassword() ) )
                {
                    result = LoginResult.SUCCESS;
                }
                else
                {
                    result = LoginResult.USER_PASSWORD_WRONG;
                }
                if( result == LoginResult.SUCCESS )
                {
                    // Puts the plain password back because storeUserCredentials encrypts whatever
                    // it finds; passing the stored ciphertext would encrypt it twice.
                    user.setPassword( password );
                    storeUserCredentials( user );
                }
                return result;
            }
            else
            {
                return LoginResult.FIRST_LOGIN_OFFLINE;
            }
        }
        catch( ApiException e )
        {
            // The message comes from the string resource in errorValue, then the exception
            // message, then a generic server-error string. It is stored on the shared ERROR
            // constant, so each failed login overwrites the previous text.
            if( e.errorValue != null ) LoginResult.ERROR.msg = activity.getString( e.errorValue.intValue() );
            else if( !TextUtils.isEmpty( e.getMessage() ) ) LoginResult.ERROR.msg = e.getMessage();
            else LoginResult.ERROR.msg = activity.getString( R.string.internal_server_error );
            return LoginResult.ERROR;
        }
        catch( Exception e )
        {
            // Other failures pass on the raw exception message, which can be null.
            LoginResult.ERROR.msg = e.getMessage();
            return LoginResult.ERROR;
        }
        return result;
    }


    @Override
    public void onPostExecute( Object result )
    {
        activity.hideProgress();

        if( result == LoginResult.FIRST_LOGIN_OFFLINE )
        {
            activity.showToast( R.string.first_login_must_be_with_internet );
        }
        else if( result == LoginResult.SUCCESS )
        {
            // The event sweeper service starts before any routing, including the paths that then
            // stop with an error message.
            activity.startService(new Intent( activity, EventSweeperService.class) );
            // Active accounts for the stored user id; both the co-driver membership check and the
            // account-count branches below use this list.
            List<Account> accounts = accountUserService.findActiveAccountsByUser( DriverSessionPrefs.getUserId( activity ) );
            if( coDriver )
            {
                // Validates codriver can log in to this account
                long accountId = DriverSessionPrefs.getAccountId( activity );
                boolean isInAccount = false;
                for( Account account : accounts )
                {
                    if( accountId == account.getId().longValue() )
                    {
                        isInAccount = true;
                        break;
                    }
                }
                if( !isInAccount )
                {
                    String message = activity.getString( R.string.co_driver_does_not_belong_to_the_drivers_account,
                                                         username );
                    // On rejection, clears the co-driver, marks them logged out and hands the
                    // main-driver flag back before showing the message.
                    DriverSessionPrefs.setCoDriver( null, activity );
                    DriverSessionPrefs.setCoDriverLogged( false, activity );
                    DriverSessionPrefs.setMainDriverFlag( true, activity );
                    activity.showMessage( message );
                    return;
                }
                // Each path that opens a next screen first clears the verification flags and
                // inserts a login event.
                DriverSessionPrefs.clearVerificationFlags( activity );
                HardwareStrategySelector.selectStrategy().insertLoginEvent( coDriver, activity );
                AppUtils.startActivity( activity, HomeActivity.class );
                DriverSessionPrefs.setSpecialConditions(
                        accountUserService.findSpecialConditions( DriverSessionPrefs.getUserId( activity ),
                                                                  DriverSessionPrefs.getAccountId( activity ) ), activity );
                return;
            }
            Preference usernameEditor;
            // A null username removes the stored value; otherwise the value is written through the
            // preference's underlying editor. Either way usernameEditor ends up as the
            // DriverSessionPrefs instance that the single commit persists.
            if( username == null )
            {
                usernameEditor = DriverSessionPrefs.getInstance( activity ).stringPref( "username" ).remove();
            }
            else
            {
                PreferenceEditor usernamePref = DriverSessionPrefs.getInstance( activity ).stringPref( "username" );
                usernamePref.putValue( usernamePref.editor.getEditor(), usernamePref.key, username );
                usernameEditor = usernamePref.editor;
            }
            ( ( DriverSessionPrefs ) usernameEditor ).commit();
            boolean isConnected = HardwareStrategySelector.selectStrategy().isConnected();
            Integer assignedDeviceId = DriverSessionPrefs.getDeviceKey( activity );
            // With a connection and an assigned device key, the account and vehicle come from the
            // vehicle bound to that device and the driver goes to trip details. Otherwise the
            // route depends on how many active accounts the user has.
            if( isConnected && assignedDeviceId != null )
            {
                String errorCheck = null;
                VehicleAccountTO vehicleAccountTO = vehicleService.findVehicle( assignedDeviceId );
                String username = this.username;
                // Only the first failing check is reported. A device key of exactly 100000000
                // gives hardware_problem before the lookup result is examined. For example, an
                // active subscription with no vehicle id stops at not_vehicle_assign_to_hardware
                // before the vehicle's own active flag is checked.
                if( assignedDeviceId.intValue() == 100000000 )
                {
                    errorCheck = activity.getString( R.string.hardware_problem );
                }
                else if( vehicleAccountTO == null )
                {
                    errorCheck = activity.getString( R.string.device_inactive, deviceId );
                }
                else if( !vehicleAccountTO.isActiveSubscription() )
                {
                    errorCheck = activity.getString( R.string.subscription_inactive, deviceId );
                }
                else if( vehicleAccountTO.getVehicleId() == null )
                {
                    errorCheck = activity.getString( R.string.not_vehicle_assign_to_hardware, deviceId );
                }
                else if( !vehicleAccountTO.isActive() )
                {
                    errorCheck = activity.getString( R.string.vehicle_inactive,
                                                     vehicleAccountTO.getPowerUnitNumber() );
                }
                else if( !accountUserService.isUserInAccount( DriverSessionPrefs.getUserId( activity ),
                                                              vehicleAccountTO.getAccountId() ) )
                {
                    errorCheck =
                            activity.getString( R.string.vehicle_belogs_another_account, username );
                }
                else if( !vehicleService.isEldEnabled( vehicleAccountTO.getVehicleId() ) )
                {
                    errorCheck = activity.getString( R.string.eld_not_enabled, vehicleAccountTO.getPowerUnitNumber() );

                }

                if( errorCheck != null )
                {
                    // If the activity is finishing, the error is dropped and no toast is shown.
                    if( activity.isFinishing() ) return;
                    AppUtils.showToast( this.activity, errorCheck );
                    return;
                }

                // Special conditions are looked up for the main driver id and the vehicle's
                // account, then the account and the vehicle are saved to the session.
                DriverSessionPrefs.setSpecialConditions(
                                                                  accountUserService.findSpecialConditions( DriverSessionPrefs.getMainDriverId( activity ),
                                                                                                            vehicleAccountTO.getAccountId() ), activity );

                DriverSessionPrefs.setAccount( vehicleAccountTO, activity );
                DriverSessionPrefs.setVehicle( vehicleAccountTO.getVehicle(), activity );


                DriverSessionPrefs.clearVerificationFlags( activity );
                HardwareStrategySelector.selectStrategy().insertLoginEvent( coDriver, activity );
                AppUtils.startActivity( activity, TripDetailsActivity.class );
            }
            else if( accounts.size() > 1 )
            {
                // With more than one active account, the choice is left to SelectAccountActivity
                // and no account is saved yet.
                DriverSessionPrefs.clearVerificationFlags( activity );
                HardwareStrategySelector.selectStrategy().insertLoginEvent( coDriver, activity );
                AppUtils.startActivity( activity, SelectAccountActivity.class );
            }
            else if( accounts.size() == 1 )
            {
                // A single account is saved directly with its special conditions, so only vehicle
                // selection remains.
                Account account = accounts.get(0);
                DriverSessionPrefs.setSpecialConditions(
                                                                  accountUserService.findSpecialConditions( DriverSessionPrefs.getMainDriverId( activity ),
                                                                                                            account.getId() ), activity );
                DriverSessionPrefs.setAccount( account, activity );
                DriverSessionPrefs.clearVerificationFlags( activity );
                HardwareStrategySelector.selectStrategy().insertLoginEvent( coDriver, activity );
                AppUtils.startActivity( activity, SelectVehicleActivity.class );
            }
            else
            {
                // With no active accounts, no next screen is opened.
                activity.showToast( R.string.no_active_accounts );
            }

        }
        else if( result == LoginResult.USER_PASSWORD_WRONG )
        {
            activity.showToast( R.string.error_incorrect_password );
        }
        else if( result == LoginResult.INACTIVE )
        {
            activity.showToast( R.string.user_is_inactive );
        }
        else
        {
            // Any other result is the ERROR constant, whose msg was set in doInBackground.
            LoginResult res = ( LoginResult ) result;
            activity.showMessage( res.msg );
        }
    }

    /**
     * Encrypts the password in place with the user's key and makes the user the ApiSession user.
     * It then saves the user to the co-driver slot, clearing the main-driver flag, or to the
     * main-driver slot. Callers must pass the plain password, or it ends up encrypted twice.
     */
    public final void storeUserCredentials( User user )
    {
        Retrofit retrofit = ApiSession.retrofit;
        user.setPassword( AesCipher.encrypt( user.getPassword(), user.getPasswordKey() ) );
        ApiSession.user = user;
        if( coDriver )
        {
            DriverSessionPrefs.setMainDriverFlag( false, activity );
            DriverSessionPrefs.setCoDriver( user, activity );
        }
        else
        {
            DriverSessionPrefs.setMainDriver( user, activity );
        }
    }
}
