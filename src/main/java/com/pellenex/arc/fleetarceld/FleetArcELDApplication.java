/*
 * Sets up process-wide state when the app starts and runs a periodic two-way sync only while at
 * least one activity is visible. Startup forces the default time zone to UTC and opens the single
 * Room database. If the device has a Bluetooth adapter, it also wires a device hub, its transport,
 * a dispatcher and the Bluetooth/USB manager together through their static instances. The activity
 * lifecycle callbacks count started activities, create a scheduled executor on the first start and
 * shut it down on the last stop, ignoring configuration changes. Each sync run registers the phone
 * once, pulls settings and master data, and then uploads only when a user id is stored in
 * DriverSessionPrefs.
 */
package com.pellenex.arc.fleetarceld;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pellenex.arc.fleetarceld.localService.sync.SyncService;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.to.MobileSetupResult;
import com.pellenex.arc.fleetarceld.model.to.mobileInfo.MobileInfoRequest;

import app.api.ApiService;
import app.api2.ApiServiceImpl;
import app.bluetooth.BluetoothUsbManager;
import app.callback.EldEventInserter;
import app.callback.OffDutyEventHandler;
import app.device.ConnectionManager;
import app.device.DeviceHub;
import app.error.NoInternetError;
import app.locator.ServiceRegistry;
import app.message.Dispatcher;
import app.message.PtpTransport;
import app.prefs.DriverSessionPrefs;

import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import preferences.IntegerPreference;
import preferences.Preference;

import app.util.FileUtil;

public class FleetArcELDApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set once by onCreate and shared by the whole process.
     */
    public static AppDatabase database;
    /**
     * A new executor is created on each move to the foreground and shut down on each move to the
     * background, so this always refers to the most recent one.
     */
    public static ScheduledExecutorService syncExecutor;

    public SyncService syncService;
    public ApiService apiService;

    /**
     * Activities started minus activities stopped: zero means no activity is visible.
     */
    public int startedActivityCount = 0;
    /**
     * Taken from the most recently stopped activity and left unchanged until the next stop, so a
     * start that follows a rotation sees true.
     */
    public boolean changingConfigurations = false;

    /**
     * Does nothing once a mobile info id is stored. Otherwise it sends app version, OS, model and
     * Android id, and stores the id the server returns. This runs on the sync thread every cycle
     * until an id is obtained.
     */
    public static void registerMobileInfo(FleetArcELDApplication app) {
        if (DriverSessionPrefs.getMobileInfoId(app) == null) {
            final MobileInfoRequest mobileInfoRequest = new MobileInfoRequest();
            mobileInfoRequest.setAppVersion(FileUtil.appVersion);
            mobileInfoRequest.setOsName("ANDROID");
            mobileInfoRequest.setOsVersion(Build.VERSION.RELEASE);
            mobileInfoRequest.setModel(Build.MODEL);
            mobileInfoRequest.setPhoneId(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID));
            ApiServiceImpl apiServiceImpl = (ApiServiceImpl) app.apiService;
            // A null id clears both the cached copy and the stored key, so the check above fails
            // again and the next run retries the registration.
            Integer mobileId = (Integer) apiServiceImpl.execute(apiServiceImpl.restApi.saveMobileInfo(mobileInfoRequest));

            Preference editor;
            if (mobileId == null) {
                DriverSessionPrefs.cachedMobileInfoId = null;
                editor = DriverSessionPrefs.edit(app).intField("mobileInfoId").remove();
            } else {
                DriverSessionPrefs.cachedMobileInfoId = mobileId;
                IntegerPreference mobileInfoIdField = DriverSessionPrefs.edit(app).intField("mobileInfoId");
                // Writes the value into the shared editor directly, then keeps that editor so the
                // single apply below commits it.
                mobileInfoIdField.putValue(mobileInfoIdField.editor.getEditor(), mobileInfoIdField.key, mobileId);
                editor = mobileInfoIdField.editor;
            }
            ((DriverSessionPrefs) editor).apply();
        }
    }

    /**
     * Pulls the server's setup for this phone into preferences, then, if a driver has ever logged
     * in, syncs that driver's data.
     */
    public static void syncAll(FleetArcELDApplication app) {

        // Sync device settings
        ApiService apiService = app.apiService;
        Integer mobileInfoId = DriverSessionPrefs.getMobileInfoId(app);
        ApiServiceImpl apiServiceImpl = (ApiServiceImpl) apiService;
        final MobileSetupResult result = (MobileSetupResult) apiServiceImpl.execute(apiServiceImpl.restApi.getMobileSetup(mobileInfoId));
        // Holding the class lock keeps these five writes together as a group for any other code
        // that locks DriverSessionPrefs.class.
        synchronized (DriverSessionPrefs.class) {
            Preference editor;
            // When the server gives no setup, all five settings are removed, so values from an
            // earlier response cannot linger.
            if (result == null) {
                DriverSessionPrefs.edit(app).stringField("registrationId").remove().apply();
                DriverSessionPrefs.edit(app).stringField("eldProvider").remove().apply();
                DriverSessionPrefs.edit(app).intField("qtyDaysSync").remove().apply();
                DriverSessionPrefs.edit(app).stringField("portal").remove().apply();
                editor = DriverSessionPrefs.edit(app).booleanField("debugMode").remove();
            } else {
                DriverSessionPrefs.edit(app).stringField("registrationId").put(result.getRegistrationId()).apply();
                DriverSessionPrefs.edit(app).stringField("eldProvider").put(result.getEldProvider()).apply();
                DriverSessionPrefs.edit(app).intField("qtyDaysSync").put(result.getQtyDaysSync()).apply();
                DriverSessionPrefs.edit(app).stringField("portal").put(result.getPortal()).apply();
                editor = DriverSessionPrefs.edit(app).booleanField("debugMode").put(result.isDebugMode());
            }
            ((DriverSessionPrefs) editor).apply();
        }

        // Sync drivers etc if a user set has been configured (driver logged in at least once)
        if (DriverSessionPrefs.getUserId(app) != null) {
            // Only the id is filled in; the sync service receives a User built from the stored id
            // alone.
            final User user = new User(DriverSessionPrefs.getUserId(app));

            // Order here: master data for the user, userless data, the user's events, then
            // unidentified events for the current vehicle.
            app.syncService.syncMasterData(user,
                    DriverSessionPrefs.getMobileInfoId(app),
                    DriverSessionPrefs.getDeviceKey(app),
                    app.getFilesDir());

            app.syncService.syncUserlessData();
            app.syncService.syncEvents(user);

            // Sync unidentified events if a vehicle is set
            final Long vehicleId = DriverSessionPrefs.getVehicleId(app);
            // Unidentified events are tied to a vehicle, so they are skipped until a vehicle id is
            // stored.
            if (vehicleId != null) {
                app.syncService.syncUnidentifiedEvents(vehicleId);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Get the app version
        try {
            // Stored statically so registerMobileInfo can send it. If the lookup fails, the value
            // is left unchanged and only a log entry is written.
            FileUtil.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("package_version", e.getMessage(), e);
        }

        // Force the default time zone to UTC
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));

        // Instantiate db connection
        Context context = getApplicationContext();
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(
                context,
                AppDatabase.class,
                "fleetarc_eld");
        // Without this, Room throws IllegalStateException for queries on the main thread. With it,
        // queries may block the UI.
        // One database per process, like the singletons below: ServiceRegistry's services hold its DAOs.
        if (database == null) {
            database = builder.allowMainThreadQueries().build();
        }

        // Prepare bluetooth connection if supported
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            // Each singleton is created only if absent, so if onCreate runs again the objects
            // already wired are reused.
            if (BluetoothUsbManager.instance == null) {
                BluetoothUsbManager.instance = new BluetoothUsbManager(this);
            }
            if (DeviceHub.instance == null) {
                // The hub is published before its connection manager and transport are built,
                // because both are constructed from DeviceHub.instance.
                DeviceHub deviceHub = new DeviceHub();
                DeviceHub.instance = deviceHub;
                deviceHub.context = this;
                deviceHub.connectionManager = new ConnectionManager(this, DeviceHub.instance);
                DeviceHub hub = DeviceHub.instance;
                if (PtpTransport.instance == null) {
                    PtpTransport.instance = new PtpTransport(hub, this);
                }
                // The hub is bound to the current transport even when that transport already
                // existed.
                DeviceHub.instance.transport = PtpTransport.instance;
            }
            // The Bluetooth/USB manager receives both hub events and transport messages.
            DeviceHub.instance.listeners.add(BluetoothUsbManager.instance);
            PtpTransport ptpTransport = PtpTransport.instance;
            // Locks the transport so this add is serialized with any other code that locks the
            // same transport.
            synchronized (ptpTransport) {
                ptpTransport.messageHandlers.add(BluetoothUsbManager.instance);
            }
            if (Dispatcher.instance == null) {
                Dispatcher.instance = new Dispatcher(DeviceHub.instance);
            }
        }

        // Instantiate services for api and local sync
        this.syncService = ServiceRegistry.syncService;
        // These are assigned before the lifecycle callbacks are registered, so the sync loop never
        // sees null services.
        this.apiService = ServiceRegistry.apiService;

        // Register this class to track when the app is in the background / foreground
        registerActivityLifecycleCallbacks(this);

        // Hook up speed and off duty listeners to bluetooth connection if supported
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            // Guarded by the same adapter check as the setup above, since
            // BluetoothUsbManager.instance is only created when an adapter exists.
            BluetoothUsbManager.instance.speedListeners.add(EldEventInserter.instance);
            BluetoothUsbManager.instance.listeners.add(new OffDutyEventHandler(this));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;

        // Rotation example: the stop sets changingConfigurations to true and the count goes from 1
        // to 0 without a shutdown. The restart then takes the count from 0 to 1, but the flag is
        // true, so the existing executor keeps running and no second one is created.
        if (startedActivityCount == 1 && !changingConfigurations) {
            // app going to foreground, start sync
            syncExecutor = Executors.newSingleThreadScheduledExecutor();

            // Starts 5 seconds after the move to the foreground, then waits 30 seconds after each
            // run ends, so runs never overlap.
            syncExecutor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    // An exception escaping run would stop all later scheduled runs, so every
                    // failure is caught and logged here.
                    try {

                        registerMobileInfo(FleetArcELDApplication.this);

                        // Sync down general info regardless of whether a user has logged in
                        try {
                            // A failed download is logged but does not block the upload step
                            // below.
                            syncAll(FleetArcELDApplication.this);
                        } catch (NoInternetError error) {
                            Log.w("No internet sync down", error.toString());

                        } catch (Exception e) {
                            Log.e("Bug in sync down", e.toString());
                        }

                        // only sync up user data if a user is logged in
                        if (DriverSessionPrefs.getUserId(FleetArcELDApplication.this) == null) {
                            // Ends only this run; the schedule continues and checks again in 30
                            // seconds.
                            return;
                        }

                        try {
                            syncService.upload();

                        } catch (NoInternetError error) {
                            Log.w("No internet sync up", error.toString());

                        } catch (Exception e) {
                            Log.e("Bug in sync ups", e.toString());
                        }

                    } catch (NoInternetError error) {
                        Log.w("No internet sync thread", error.toString());

                    } catch (Exception e) {
                        Log.e("Bug in sync thread", e.toString());
                    }
                }
            }, 5, 30, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Read before decrementing so that the restart which follows a configuration change sees
        // the flag.
        changingConfigurations = activity.isChangingConfigurations();

        startedActivityCount--;

        // Switching from A to B starts B (count 2) before stopping A (count 1), so sync keeps
        // running during navigation within the app.
        if (startedActivityCount == 0 && !changingConfigurations) {
            // app is going to background, stop sync
            // shutdown cancels pending periodic runs and lets a running one finish without
            // blocking this callback.
            syncExecutor.shutdown();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
