/*
 * Turns event records arriving through the EventSink insert callback into EldEventTemp rows, and
 * drops records that lack an owner, a device key or a known type. Each row is filled from the
 * record, then given device, vehicle, account, user config, timezone and geolocation data from the
 * services. It is inserted only if neither the recent-key set nor a database check finds it. The
 * attached HomeActivity is then refreshed, and duty-status events start or cancel a driving check
 * on the single-thread scheduler, whose ScheduleTask calls back into scheduleDrivingCheck. The
 * static scheduler, pending future, key set and key expiry are shared across instances.
 */
package app.callback;

import android.app.AlertDialog;
import android.util.Log;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.ConfigUserAccountService;
import com.pellenex.arc.fleetarceld.localService.DeviceService;
import com.pellenex.arc.fleetarceld.localService.GeolocationService;
import com.pellenex.arc.fleetarceld.localService.TimezoneService;
import com.pellenex.arc.fleetarceld.localService.VehicleService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventTempService;
import com.pellenex.arc.fleetarceld.localService.sync.impl.SyncServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;
import com.pellenex.arc.fleetarceld.model.entity.Device;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventSource;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.bluetooth.EventRecord;
import app.bluetooth.EventSink;
import app.home.MotionAlertRunnable;
import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import solver.DataTransferParamTransferMethod;
import app.util.FileUtil;

public class EldEventInserter implements EventSink {
    public static ScheduledFuture<?> pendingTask;
    public static EldEventInserter instance = new EldEventInserter();
    public static ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    // Keys of recently inserted events, used to skip inserting the same event twice.
    public static Set<String> insertedKeys = new HashSet<String>();
    /**
     * Expiry time for insertedKeys. Once the clock passes it, the next insert starts from a fresh
     * set, and each real insert moves it 30 seconds ahead, so every key lives until 30 seconds
     * after the latest insert.
     */
    public static Date lastInsertTime = new Date();

    /**
     * Screen updated after each insert; null skips all UI work. It is cast to HomeActivity
     * wherever it is used, so any other ActivityHandle type throws ClassCastException.
     */
    public ActivityHandle activity;
    /**
     * Set when an engine shutdown follows personal use and passed to showPersonalUseDialog at the
     * next power-up. It is reset there and by every duty-status or special-condition event.
     */
    public boolean engineOff;
    /**
     * These service fields are read from ServiceRegistry when an instance is built; the static
     * instance is built at class load, so it keeps what the registry held then.
     */
    public GeolocationService geolocationService = ServiceRegistry.geolocationService;
    public DeviceService deviceService = ServiceRegistry.deviceService;
    public VehicleService vehicleService = ServiceRegistry.vehicleService;
    public EldEventService eldEventService = ServiceRegistry.eldEventService;
    public EldEventTempService eldEventTempService = ServiceRegistry.eldEventTempService;
    public AccountUserService accountUserService = ServiceRegistry.accountUserService;
    public TimezoneService timezoneService = ServiceRegistry.timezoneService;
    public ConfigUserAccountService configUserAccountService = ServiceRegistry.configUserAccountService;

    @Override
    public void insert(EventRecord event) {
        Log.d("g", "insert >>> Event Owner: " + event.ownerId + ", User ID: "+ event.userId + ", Co-driver ID: " + event.coDriverId + ", Date: " + event.dateOccurrence + ", Type: " + DataTransferParamTransferMethod.typeLabel(event.eventType) +
                ", event code: " + event.eventCode + ", drivers location description: " + event.driversLocationDescription + ", comment annotation: " + event.commentAnnotation + ", malfunction code: " + event.malfunctionDiagnosticCode + ", special condition: " + event.specialCondition);

        // Drops records whose owner id is below 1 or that have no cached device key. Every return
        // path recycles the record before leaving.
        if (event.ownerId < 1 || DriverSessionPrefs.cachedDeviceKey == null) {
            event.recycle();
            return;
        }

        // Type code 1 also needs an event code of at least 1, so a type-1 record with code 0 is
        // dropped.
        if (DataTransferParamTransferMethod.typeCode(event.eventType) == 1 && event.eventCode < 1) {
            event.recycle();
            return;
        }

        // Quick check of valid type
        boolean assertEventType = false;
        // Linear scan for an EldEventType whose code equals the record's type code; with no match
        // the record is dropped.
        EldEventType[] typesAvailable = EldEventType.values();
        for (EldEventType next: typesAvailable) {
            if (next.getCode() == DataTransferParamTransferMethod.typeCode(event.eventType)) {
                assertEventType = true;
                break;
            }
        }
        if (!assertEventType) {
            event.recycle();
            return;
        }

        EldEventTemp eldEventTemp = new EldEventTemp();
        eldEventTemp.setEventCode((int) event.eventCode);
        eldEventTemp.setRecordOrigin((int) event.recordOrigin);
        eldEventTemp.setEventType((int) DataTransferParamTransferMethod.typeCode(event.eventType));
        eldEventTemp.setDateOccurrence(event.dateOccurrence);
        eldEventTemp.setDateMobileIn(new Date());
        eldEventTemp.setDeviceKey(DriverSessionPrefs.cachedDeviceKey);
        eldEventTemp.setEventSource(EldEventSource.DEVICE.getCode());
        // The record's special condition is one higher than the stored value, and 0 means none: 0
        // stores null, 1 stores 0, 3 stores 2.
        eldEventTemp.setSpecialCondition(event.specialCondition > 0 ? (int) event.specialCondition - 1 : null);
        eldEventTemp.setPowerUnitNumber(event.powerUnitNumber);
        eldEventTemp.setUserId(event.ownerId);
        eldEventTemp.setMalfunctionIndicatorStatus(event.malfunctionIndicatorStatus);
        eldEventTemp.setMalfunctionDiagnosticCode(event.malfunctionDiagnosticCode);
        eldEventTemp.setDataDiagnosticEventIndicatorStatus(event.dataDiagnosticEventIndicatorStatus);
        eldEventTemp.setCommentAnnotation(event.commentAnnotation);
        eldEventTemp.setDriversLocationDescription(event.driversLocationDescription);
        eldEventTemp.setSequenceId(event.sequenceId);

        // Checked after the special condition is set. Engine minutes become hours before rounding:
        // 95 minutes gives about 1.583, which is passed to EventRecord.round with 1.
        if (!eldEventTemp.isPersonalUsePrivacy()) {
            eldEventTemp.setVehicleOdometer(event.vehicleOdometer);
            eldEventTemp.setTotalOdometer(event.totalOdometer);
            eldEventTemp.setEngineHours(new BigDecimal(EventRecord.round((float) event.engineMinutes / 60, 1)));
            eldEventTemp.setTotalEngineHours(new BigDecimal(EventRecord.round(event.totalEngineHours, 1)));
        }
        // Zero means no co-driver and leaves the field unset. If the co-driver equals the owner,
        // the record's user id is stored: owner 7, co-driver 7, user 9 stores 9.
        if (event.coDriverId != 0L)
            eldEventTemp.setCoDriverId(event.ownerId == event.coDriverId ? event.userId : event.coDriverId);
        // A negative distance leaves the field null, which also rules out the geolocation lookup
        // below.
        if (event.distanceSinceLastValidCoordinates >= 0) {
            eldEventTemp.setDistanceSinceLastValidCoordinates((long) event.distanceSinceLastValidCoordinates);
        }
        // With no text or "V", position comes from the coordinate objects in decimal degrees; any
        // other text is stored in both position fields as it stands.
        if (event.latitudeText == null || "V".equals(event.latitudeText)) {
            if (event.latitudeCoordinate != null)
                eldEventTemp.setLatitude(Double.toString(event.latitudeCoordinate.toDegrees()));
            if (event.longitudeCoordinate != null) {
                eldEventTemp.setLongitude(Double.toString(event.longitudeCoordinate.toDegrees()));
            }
        } else {
            eldEventTemp.setLatitude(event.latitudeText);
            eldEventTemp.setLongitude(event.latitudeText);
        }

        Long inMeters = eldEventTemp.getDistanceSinceLastValidCoordinates();
        // The place lookup needs both coordinates and a distance from 0 to
        // LIMIT_IN_METERS_TO_GEO_LOCALIZATION inclusive. Coordinates first pass through
        // FileUtil.adjustCoordinate, and the lookup is flagged private when the special condition
        // equals the PERSONAL_USE code.
        if (event.longitudeCoordinate != null && event.latitudeCoordinate != null && inMeters != null && inMeters >= 0 && inMeters <= EldEventBase.LIMIT_IN_METERS_TO_GEO_LOCALIZATION) {
            boolean privacyEvent = eldEventTemp.getSpecialCondition() == EldEventCode.PERSONAL_USE.getCode();
            double lat = Double.parseDouble(FileUtil.adjustCoordinate(Double.toString(event.latitudeCoordinate.toDegrees()), eldEventTemp.getSpecialCondition()));
            double lon = Double.parseDouble(FileUtil.adjustCoordinate(Double.toString(event.longitudeCoordinate.toDegrees()), eldEventTemp.getSpecialCondition()));
            eldEventTemp.setGeoLocation(geolocationService.find(lat, lon, privacyEvent));
        }

        // Look for ids
        boolean ok = true;
        // Lookups run as a chain: device by key, then vehicle, account, user config and timezone.
        // A missing vehicle id or vehicle row sets ok false and stops the rest. If no device
        // matches, none of the chain runs and ok stays true.
        List<Device> deviceList = deviceService.selectIdAndVehicle(eldEventTemp.getDeviceKey());
        if (!deviceList.isEmpty()) {
            eldEventTemp.setDeviceId(deviceList.get(0).getId());
            Long vehicleId = deviceList.get(0).getVehicleId();
            if (vehicleId != null) {
                eldEventTemp.setVehicleId(vehicleId);
            } else {
                ok = false;
            }

            if (ok) {
                List<Vehicle> vehiculeList = vehicleService.selectVinAndAccountId(eldEventTemp.getVehicleId());
                if (!vehiculeList.isEmpty()) {
                    eldEventTemp.setAccountId(vehiculeList.get(0).getAccountId());
                    // manualVin is true when the vehicle's stored VIN differs from the record's; a
                    // record without a VIN leaves it unset.
                    if (event.vin != null)
                        eldEventTemp.setManualVin(!vehiculeList.get(0).getVin().equals(event.vin));
                } else {
                    ok = false;
                }
            }

            if (ok) {
                // Shipping document and trailer numbers come from the user's config for this
                // account; without one they stay unset and the insert still goes ahead.
                ConfigUserAccount userCfg = configUserAccountService.findByUserAndAccount(eldEventTemp.getUserId(), eldEventTemp.getAccountId());
                if (userCfg != null) {
                    eldEventTemp.setShippingDocument(userCfg.getShippingDocument());
                    eldEventTemp.setTrailerNumber(userCfg.getAllTrailerNumbers());
                }
            }

            if (ok) {
                List<AccountUser> userCfg = accountUserService.findTimezoneId(eldEventTemp.getUserId(), eldEventTemp.getAccountId());
                if (!userCfg.isEmpty()) {
                    eldEventTemp.setTimezoneId(userCfg.get(0).getTimezoneId());
                }
            }
        }

        // With no account timezone, UTC is used. If the UTC row is missing too, ok becomes false
        // and the whole insert block is skipped.
        if (ok && eldEventTemp.getTimezoneId() == null) {
            Long timezoneId = timezoneService.findIdByName("UTC");
            if (timezoneId != null) {
                eldEventTemp.setTimezoneId(timezoneId);
            } else {
                ok = false;
            }
        }

        if (ok) {
            // Skip events already inserted recently before checking the database
            String eventHash = eldEventTemp.getDateOccurrence().getTime() + "-" + eldEventTemp.getEventType().toString() + eldEventTemp.getEventCode().toString() + eldEventTemp.getSequenceId().toString();
            // The key above joins occurrence millis, a dash, then type, code and sequence with no
            // separators: millis 5000, type 1, code 3, sequence 42 gives "5000-1342".
            Date newDate = new Date();
            if (newDate.after(lastInsertTime)) {
                insertedKeys = new HashSet<String>();
            }
            // A key hit skips both the database check and the insert. Otherwise the exists check
            // and insert run under SyncServiceImpl's lock, so no other block synchronized on it
            // runs between them.
            if (!insertedKeys.contains(eventHash)) {
                synchronized (SyncServiceImpl.SYNC_ELD_EVENTS_LOCK) {
                    if (!isDuplicate(eldEventTemp)) {
                        eldEventTempService.insert(eldEventTemp);
                        // Keys are added only after a real insert, so a row that isDuplicate found
                        // is checked against the database again next time.
                        insertedKeys.add(eventHash);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date());
                        calendar.add(Calendar.MILLISECOND, 30000); // Keep the keys for 30 seconds
                        lastInsertTime = calendar.getTime();
                    }
                }
            }

            // UI updates run for every event that passed the lookups, even when the insert was
            // skipped as a duplicate.
            if (activity != null) {
                EldEventCode oldEvent = ((HomeActivity) activity).currentEventCode;
                // True for DUTY_STATUS or SPECIAL_CONDITION events. The refresh holds the
                // activity's monitor, the same one scheduleDrivingCheck takes.
                if (!(eldEventTemp.getEventType() != EldEventType.DUTY_STATUS.getCode() && eldEventTemp.getEventType() != EldEventType.SPECIAL_CONDITION.getCode()) ) {
                    engineOff = false;
                    HomeActivity home = (HomeActivity) activity;
                    synchronized (home) {
                        home.refreshHosChart(); // Refresh the screen after inserting
                        home.updateDutyStatusView();
                        home.refresh();

                        // Verify if there is an alert dialog active should be dismissed
                        if (eldEventTemp.getUserId().longValue() == DriverSessionPrefs.getUserId(home).longValue() && eldEventTemp.getEventType() == EldEventType.DUTY_STATUS.getCode() && eldEventTemp.getEventCode() != EldEventCode.DRIVING.getCode()) {
                            if (home.drivingDialog != null && home.drivingDialog.isShowing() && !home.isFinishing()) {
                                home.drivingDialog.dismiss();
                            }
                            if (home.personalUseDialog != null && home.personalUseDialog.isShowing() && !home.isFinishing()) {
                                home.personalUseDialog.dismiss();
                            }
                        }
                    }
                }

                EldEventCode newEvent = EldEventCode.getByCode(eldEventTemp.getEventType(), eldEventTemp.getEventCode());

                // Example: the screen shows PERSONAL_USE, a shutdown sets engineOff, and the next
                // power-up calls showPersonalUseDialog(true) and clears it. A duty-status or
                // special-condition event in between clears it first.
                if (newEvent == EldEventCode.ENGINE_SHUT_DOWN || newEvent == EldEventCode.ENGINE_SHUT_DOWN_LOCATION_REDUCE) {
                    if (oldEvent == EldEventCode.PERSONAL_USE) {
                        engineOff = true;
                    }
                }

                if (newEvent == EldEventCode.ENGINE_POWER_UP || newEvent == EldEventCode.ENGINE_POWER_UP_LOCATION_REDUCE) {
                    ((HomeActivity) activity).showPersonalUseDialog(engineOff);
                    engineOff = false;
                }
            }

            // A driving duty status restarts the driving check and any other duty status cancels
            // it; other event types leave the timer alone.
            EldEventCode newEventCode = eldEventTemp.getEldEventCode();
            if (newEventCode != null && newEventCode.getType() == EldEventType.DUTY_STATUS) {
                if (newEventCode == EldEventCode.DRIVING) {
                    scheduleDrivingCheck();
                } else {
                    cancelScheduledTask();
                }
            }
        }

        event.recycle();

        if (ok) {
            Log.d("g", "insert (end) >>> User ID "+ event.userId + ", Co-driver ID: " + event.coDriverId + ", Date: " + event.dateOccurrence + ", Type: " + DataTransferParamTransferMethod.typeLabel(event.eventType) +
                ", event code: " + event.eventCode + ", drivers location description: " + event.driversLocationDescription + ", comment annotation: " + event.commentAnnotation + ", malfunction code: " + event.malfunctionDiagnosticCode);
        }
    }

    /**
     * Four-minute recheck stored in pendingTask; when it fires, ScheduleTask calls
     * scheduleDrivingCheck again.
     */
    synchronized public void scheduleTask() {
        ScheduledFuture<?> future = scheduler.schedule(
              new ScheduleTask(this),
              4L,
              TimeUnit.MINUTES);

        pendingTask = future;
    }

    /**
     * Cancels any pending check, then branches on the seconds not in motion. From 300 to 360 the
     * alert shows at once and nothing more is scheduled. From 1 to 299 the next check waits 305
     * minus that (120 gives 185). Any other value falls back to the four-minute recheck.
     */
    synchronized public final void scheduleDrivingCheck() {
        cancelScheduledTask();
        int seconds = HardwareStrategySelector.selectStrategy().getTimeNotInMotionForDriving();
        if (seconds >= 300 && seconds < 361) {
            // Show the motion alert right away (main driver only)
            if (activity != null) {
                HomeActivity home = (HomeActivity) activity;
                synchronized (home) {
                    if (DriverSessionPrefs.isMainDriver(home)) {
                        if (home.drivingDialog != null && home.drivingDialog.isShowing() && !home.isFinishing()) {
                            home.drivingDialog.dismiss();
                        }
                        // Posted to the UI thread because this method also runs on the scheduler
                        // thread through ScheduleTask.
                        home.runOnUiThread(new MotionAlertRunnable(home));
                    }
                }
            }
        } else {
            if (seconds > 0 && seconds < 361) {
                ScheduledFuture<?> future = scheduler.schedule(
                   new ScheduleTask(this),
                   305 - seconds,
                   TimeUnit.SECONDS);
                pendingTask = future;
            } else {
                scheduleTask();
            }
        }
    }

    @Override
    public void onStatusChanged(int status) {
    }

    synchronized public final void cancelScheduledTask() {
        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
    }

    /**
     * Database duplicate test on user, DEVICE source, occurrence time, type, code and device key;
     * the sequence id is not compared. Type code n maps to the n-th declared EldEventType.
     */
    public final boolean isDuplicate(EldEventTemp eldEventTemp) {
        EldEventFilter filter = new EldEventFilter();
        filter.setUserId(eldEventTemp.getUserId());
        filter.setEventSource(EldEventSource.DEVICE);
        filter.setDateOccurrence(eldEventTemp.getDateOccurrence());
        filter.setEventType(EldEventType.values()[eldEventTemp.getEventType() - 1]);
        filter.setEventCode(eldEventTemp.getEventCode());
        filter.setDeviceKey(eldEventTemp.getDeviceKey());

        return eldEventService.exists(filter);
    }
}
