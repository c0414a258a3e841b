/*
 * Bridges the app's ELD hardware interface to a tracker device: reads come from the cached
 * readings and flags of the shared BluetoothUsbManager, and commands go out through that manager
 * or through PtpTransport. These cover duty status, driver login and logout, trip info, the
 * odometer and data-transfer requests. When the device has no value, or malfunctions are present,
 * several lookups defer to DefaultEldHardware. Fields read directly from the manager are read
 * inside blocks synchronized on it. Driver role and login state come from DriverSessionPrefs. A
 * special-condition change is sent as a "NONE"/"NONE" clear followed by the new status. A report
 * order first queries device parameters 27 and 61, then sendDataTransferRequest encodes the
 * request into a binary packet.
 */
package app.eld.hardware;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.ConfigUserAccountService;
import com.pellenex.arc.fleetarceld.localService.GeolocationService;
import com.pellenex.arc.fleetarceld.localService.event.EldHardwareStrategy;
import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.to.CreateFmcsaReportOrderRequest;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItemHeader;
import com.pellenex.arc.fleetarceld.model.type.AboutItem;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;
import com.pellenex.arc.fleetarceld.model.type.event.MalfunctionCategory;
import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

import app.bluetooth.BluetoothUsbManager;
import app.bluetooth.DataTransferRequest;
import app.bluetooth.DataTransferCallback;
import app.bluetooth.ResetTimeCallback;
import app.bluetooth.TransferListCallback;
import app.callback.EldEventInserter;
import app.callback.LocationProvider;
import app.dialog.BaseDialog;
import app.device.ConnectionManager;
import app.device.DeviceHub;
import app.eld.RawBytesField;
import app.eld.TimestampField;
import app.eld.event.EldEventEditor;
import duty.DutyStatusResolver;
import app.locator.ServiceRegistry;
import app.message.PtpTransport;
import app.prefs.DriverSessionPrefs;
import app.protocol.Parameter;
import app.tacho.EldMessage;
import app.tacho.StatusReport;
import app.ui.DistanceUtils;
import protocol.packet.EntryListPacket;
import protocol.packet.TypedPacket;
import solver.DataTransferParamTransferMethod;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TrackerEldStrategy implements EldHardwareStrategy {

    /**
     * Shared instance; the field is public and not final, so other code can replace it.
     */
    public static TrackerEldStrategy INSTANCE = new TrackerEldStrategy();

    /**
     * This field and the three below are copied from ServiceRegistry when INSTANCE is built during
     * class initialisation, so later changes to the registry fields are not seen here.
     */
    public final GeolocationService geolocationService = ServiceRegistry.geolocationService;

    /**
     * Several methods cast this to EldEventEditor, which throws ClassCastException if the
     * registered storage service is not one.
     */
    public final DutyStatusResolver eventStore = ServiceRegistry.storageService;

    public final AccountUserService accountUserService = ServiceRegistry.accountUserService;

    public ConfigUserAccountService configUserAccountService = ServiceRegistry.configUserAccountService;

    @Override
    public boolean getDeviceEldEnabled(boolean useTracker) {
        synchronized (BluetoothUsbManager.instance) {
            return BluetoothUsbManager.instance.eldEnabled;
        }
    }

    /**
     * Driver type sent to the device is 1 for a main driver and 2 for a co-driver, or 3 and 4 when
     * the account user is exempt; for example, an exempt co-driver is sent 4. Device-side failures
     * arrive later through ToastErrorCallback, and exceptions thrown while sending are only
     * logged.
     */
    public final void changeDutyStatus(String dutyStatus, String specialCondition, String location, String remark, Context context) {
        Long userId = DriverSessionPrefs.getUserId(context);
        boolean exempt = accountUserService.findExempt(userId, DriverSessionPrefs.getAccountId(context));
        int type;
        if (DriverSessionPrefs.isMainDriver(context)) {
            type = exempt ? 3 : 1;
        } else {
            type = exempt ? 4 : 2;
        }
        try{
            EldEventInserter inserter = EldEventInserter.instance;
            Log.d("g", "pre >>> driver id: " + userId + ", driverType: " + type + ", duty status" + dutyStatus + ", special condition: " + specialCondition);
            BluetoothUsbManager.instance.changeDriverDutyStatus(userId.intValue(), (byte) type, dutyStatus, specialCondition, location, remark, new ToastErrorCallback(this, context, R.string.tracker_duty_status_error));
        }catch (Exception e){
            Log.e("CHANGE_DUTY_STATUS_BT", e.getMessage());
        }
    }

    @Override
    public boolean isDataDiagnosticIndicatorStatus() {
        // Status flag 2 backs the data-diagnostic indicator; a null value (nothing reported yet)
        // reads as false.
        Boolean status = BluetoothUsbManager.instance.getStatusBoolean2();
        return status == null ? false : status;
    }

    @Override
    public boolean isMalfunctionIndicatorStatus() {
        // Status flag 1 backs the malfunction indicator, with null read as false.
        Boolean status = BluetoothUsbManager.instance.getStatusBoolean1();
        return status == null ? false : status;
    }

    @Override
    public void insertCertifyEvent(EldEventTemp event, ConfigUserAccount configUserAccount) {
        synchronized (BluetoothUsbManager.instance) {
            event.setVehicleOdometer(BluetoothUsbManager.instance.vehicleOdometer);
        }
        event.setTotalOdometer(getCurrentOdometer());
        Float engineHours = null;
        synchronized (BluetoothUsbManager.instance) {
            engineHours = BluetoothUsbManager.instance.fuelFloat;
        }
        if (engineHours != null) {
            event.setEngineHours(new BigDecimal(engineHours));
        }
        Float totalEngineHours = null;
        synchronized (BluetoothUsbManager.instance) {
            totalEngineHours = BluetoothUsbManager.instance.distanceFloat;
        }
        if (totalEngineHours != null) {
            event.setTotalEngineHours(new BigDecimal(totalEngineHours));
        }

        Double latitude = null;
        Double longitude = null;
        synchronized (BluetoothUsbManager.instance) {
            latitude = BluetoothUsbManager.instance.latitude;
        }
        // Longitude is read through the getter; a location is resolved only when both coordinates
        // are present, with personal-use state taken from the driver's current special condition.
        longitude = BluetoothUsbManager.instance.getLongitude();
        if (latitude != null && longitude != null) {
            EldEventEditor eventEditor = (EldEventEditor)this.eventStore;
            boolean isPersonalUse = eventEditor.resolveSpecialConditionValue(new Date(), event.getUserId()).intValue() == EldEventCode.PERSONAL_USE.getCode();
            event.setGeoLocation(this.geolocationService.find(latitude, longitude, isPersonalUse));
        }
        Integer speed = BluetoothUsbManager.instance.getSpeed();
        if (speed != null) {
            // The value from getSpeed is stored as distance since the last valid coordinates.
            event.setDistanceSinceLastValidCoordinates((long) speed);
        }
        // Unlike the indicator methods above, these pass the raw flags, so a null stays null on
        // the event.
        event.setMalfunctionIndicatorStatus(BluetoothUsbManager.instance.getStatusBoolean1());
        event.setDataDiagnosticEventIndicatorStatus(BluetoothUsbManager.instance.getStatusBoolean2());
        ((EldEventEditor)this.eventStore).prepareTempEvent(configUserAccount, event);
    }

    @Override
    public void initTotalVehicleMiles(EditText textInput) {
        Long currentOdometer = getCurrentOdometer();
        if (currentOdometer != null) {
            textInput.setText(Long.toString(DistanceUtils.metersToMiles(currentOdometer)));
        }
        if (isTrackerActive()) {
            textInput.setFocusable(true);
            textInput.setFocusableInTouchMode(true);
            textInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            textInput.setTextColor(textInput.getContext().getResources().getColor(R.color.black_75));
        } else {
            if (currentOdometer == null) {
                textInput.setText("0");
            }
        }
    }

    @Override
    public void insertManualEvent(HomeActivity context, String location, String driversLocationDescription, EldEventCode correctStatus, EldEventCode correctSpecialCondition) {

        EldEventCode newStatus = correctStatus;
        EldEventCode newSpecialCondition = EldEventCode.DEFAULT;
        boolean resetStatus = false;


        if (
                (correctStatus == EldEventCode.OFF_DUTY && correctSpecialCondition == EldEventCode.PERSONAL_USE) ||
                        (correctStatus == EldEventCode.PERSONAL_USE && correctSpecialCondition == EldEventCode.OFF_DUTY) ||
                        (correctStatus == EldEventCode.ON_DUTY_NOT_DRIVING && correctSpecialCondition == EldEventCode.YARD_MOVES) ||
                        (correctStatus == EldEventCode.YARD_MOVES && correctSpecialCondition == EldEventCode.ON_DUTY_NOT_DRIVING)
        ) {
            resetStatus = true;
        }
        if (correctStatus == EldEventCode.YARD_MOVES) {
            newStatus = EldEventCode.ON_DUTY_NOT_DRIVING;
            newSpecialCondition = correctStatus;
        } else if (correctStatus == EldEventCode.PERSONAL_USE) {
            newStatus = EldEventCode.OFF_DUTY;
            newSpecialCondition = correctStatus;
        }

        // clear the status first
        if (resetStatus) {
            changeDutyStatus("NONE", "NONE", null, null, context);
        }
        changeDutyStatus(newStatus.getAbbreviation(), newSpecialCondition.getAbbreviation(), location, driversLocationDescription, context);

    }

    @Override
    public void setMobileId(Integer mobileInfoId) {
        if (mobileInfoId != null) {
            PtpTransport.instance.outgoingCounter = mobileInfoId;
        }
    }

    @Override
    public void insertLoginEvent(boolean isCoDriver, Context context) {
        String currentDutyStatus = EldEventCode.OFF_DUTY.getAbbreviation();
        String currentSpecialCondition = EldEventCode.DEFAULT.getAbbreviation();
        Long userId = DriverSessionPrefs.getUserId(context);
        EldEventBase currentState = ((EldEventEditor) this.eventStore).findLatestDutyStatus(userId);
        if (currentState != null) {
            currentDutyStatus = EldEventCode.getByCode(currentState.getEventType(), currentState.getEventCode()).getAbbreviation();
            currentSpecialCondition = EldEventCode.getByCode(EldEventType.SPECIAL_CONDITION.getCode(), currentState.getSpecialCondition()).getAbbreviation();
        }
        boolean exempt = accountUserService.findExempt(userId, DriverSessionPrefs.getAccountId(context));
        int newType = 0;
        if (!isCoDriver && !DriverSessionPrefs.isLogged(context)) {
            newType = exempt ? 4 : 2;
            DriverSessionPrefs.setLogged(true, context);
        }
        if (isCoDriver && !DriverSessionPrefs.isCoDriverLogged(context)) {
            newType = exempt ? 5 : 3;
            DriverSessionPrefs.setCoDriverLogged(true, context);
        }
        // Type 0 means the driver was already marked logged, so no command is sent.
        if (newType != 0) {
            BluetoothUsbManager.instance.changeDriverType(userId.intValue(), newType, currentDutyStatus, currentSpecialCondition, new ToastErrorCallback(this, context, R.string.tracker_cant_login));
        }
        // The outgoing message counter is always resynced from prefs, even when no type was sent.
        Integer mobileInfoId = DriverSessionPrefs.getMobileInfoId(context);
        if (mobileInfoId != null) {
            PtpTransport.instance.outgoingCounter = mobileInfoId;
        }
    }

    @Override
    public void insertLogoutEvent(Context context) {
        Long mainDriverId = DriverSessionPrefs.getMainDriverId(context);
        if (DriverSessionPrefs.isMainDriver(context)) {
            if (mainDriverId != null) {
                BluetoothUsbManager.instance.setDriverOn(mainDriverId.intValue(), new ToastErrorCallback(this, context, R.string.tracker_cant_logout));
            }
        }

        Long coDriverId = DriverSessionPrefs.getCoDriverId(context);
        if (DriverSessionPrefs.isCoDriverLogged(context)) {
            if (coDriverId != null) {
                BluetoothUsbManager.instance.setDriverOff(coDriverId.intValue(), new ToastErrorCallback(this, context, R.string.tracker_cant_logout));
            }
        }
    }

    @Override
    public List<EldEventBase> findActiveMalfunctions(MalfunctionCategory category) {
        List<EldEventBase> result = new ArrayList<>();
        if (category == MalfunctionCategory.MALFUNCTION) {
            Boolean dpf = BluetoothUsbManager.instance.getFlagBooleanA();
            Boolean aps = BluetoothUsbManager.instance.getFlagBooleanD();
            Boolean sds = BluetoothUsbManager.instance.getFlagBooleanC();
            Boolean flagD5 = BluetoothUsbManager.instance.getFlagBooleanE();
            Boolean disabledTx = BluetoothUsbManager.instance.getEngineOn();
            Boolean abs = BluetoothUsbManager.instance.getFlagBoolean4();
            if (dpf != null && dpf) {
                EldEvent event = new EldEvent();
                event.setEventType(EldEventType.MALFUNCTION.getCode());
                event.setEventCode(EldEventCode.MALFUNCTION_LOGGED.getCode());
                event.setMalfunctionDiagnosticCode("P");
                result.add(event);
            }
            if (aps != null && aps) {
                EldEvent event = new EldEvent();
                event.setEventType(EldEventType.MALFUNCTION.getCode());
                event.setEventCode(EldEventCode.MALFUNCTION_LOGGED.getCode());
                event.setMalfunctionDiagnosticCode("E");
                result.add(event);
            }
            if (sds != null && sds) {
                EldEvent event = new EldEvent();
                event.setEventType(EldEventType.MALFUNCTION.getCode());
                event.setEventCode(EldEventCode.MALFUNCTION_LOGGED.getCode());
                event.setMalfunctionDiagnosticCode("T");
                result.add(event);
            }
            if (flagD5 != null && flagD5) {
                EldEvent event = new EldEvent();
                event.setEventType(EldEventType.MALFUNCTION.getCode());
                event.setEventCode(EldEventCode.MALFUNCTION_LOGGED.getCode());
                event.setMalfunctionDiagnosticCode("L");
                result.add(event);
            }
            if (disabledTx != null && disabledTx) {
                EldEvent event = new EldEvent();
                event.setEventType(EldEventType.MALFUNCTION.getCode());
                event.setEventCode(EldEventCode.MALFUNCTION_LOGGED.getCode());
                event.setMalfunctionDiagnosticCode("R");
                result.add(event);
            }
            if (abs != null && abs) {
                EldEvent event = new EldEvent();
                event.setEventType(EldEventType.MALFUNCTION.getCode());
                event.setEventCode(EldEventCode.MALFUNCTION_LOGGED.getCode());
                event.setMalfunctionDiagnosticCode("S");
                result.add(event);
            }
        } else {
            // These four flags are fields read under the manager lock; pwrCompliance comes through
            // a getter.
            Boolean pdc = null;
            synchronized (BluetoothUsbManager.instance) {
                pdc = BluetoothUsbManager.instance.statusBoolean3;
            }
            Boolean pl = null;
            synchronized (BluetoothUsbManager.instance) {
                pl = BluetoothUsbManager.instance.statusBoolean4;
            }
            Boolean egr = null;
            synchronized (BluetoothUsbManager.instance) {
                egr = BluetoothUsbManager.instance.flagBoolean2;
            }
            Boolean el = null;
            synchronized (BluetoothUsbManager.instance) {
                el = BluetoothUsbManager.instance.flagBoolean1;
            }
            Boolean pwrCompliance = BluetoothUsbManager.instance.getFlagBoolean3();
            if (pdc != null && pdc) {
                EldEvent event = new EldEvent();
                event.setEventType(EldEventType.MALFUNCTION.getCode());
                event.setEventCode(EldEventCode.DATA_DIAGNOSTIC_LOGGED.getCode());
                event.setMalfunctionDiagnosticCode("1");
                result.add(event);
            }
            if (pl != null && pl) {
                EldEvent event = new EldEvent();
                event.setEventType(EldEventType.MALFUNCTION.getCode());
                event.setEventCode(EldEventCode.DATA_DIAGNOSTIC_LOGGED.getCode());
                event.setMalfunctionDiagnosticCode("2");
                result.add(event);
            }
            if (egr != null && egr) {
                EldEvent event = new EldEvent();
                event.setEventType(EldEventType.MALFUNCTION.getCode());
                event.setEventCode(EldEventCode.DATA_DIAGNOSTIC_LOGGED.getCode());
                event.setMalfunctionDiagnosticCode("3");
                result.add(event);
            }
            if (el != null && el) {
                EldEvent event = new EldEvent();
                event.setEventType(EldEventType.MALFUNCTION.getCode());
                event.setEventCode(EldEventCode.DATA_DIAGNOSTIC_LOGGED.getCode());
                event.setMalfunctionDiagnosticCode("4");
                result.add(event);
            }
            if (pwrCompliance != null && pwrCompliance) {
                EldEvent event = new EldEvent();
                event.setEventType(EldEventType.MALFUNCTION.getCode());
                event.setEventCode(EldEventCode.DATA_DIAGNOSTIC_LOGGED.getCode());
                event.setMalfunctionDiagnosticCode("5");
                result.add(event);
            }
        }
        return result;
    }

    @Override
    public int getTimeNotInMotionForDriving() {
        final Integer rpm = BluetoothUsbManager.instance.getRpm();
        if (rpm != null) {
            return rpm;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public void resetTimeNotInMotion(Context context) {
        BluetoothUsbManager manager = BluetoothUsbManager.instance;
        ToastErrorCallback callback = new ToastErrorCallback(this, context, R.string.tracker_reset_time_error);
        TypedPacket packet = new TypedPacket(1);
        EldMessage message = new EldMessage(0);
        packet.entries.add(message);
        packet.subtype = (byte) packet.entries.size();
        PtpTransport.instance.sendCommand(packet, new ResetTimeCallback(manager, callback));
    }

    @Override
    public String findTotalVehicleMiles(boolean noMalfunctions, List<EldEventBase> malfunctionEvents, InspectionModeItemHeader  header) {
        if (!noMalfunctions) {
            return DefaultEldHardware.instance.findTotalVehicleMiles(noMalfunctions, malfunctionEvents, header);
        }
        Long odometer = getCurrentOdometer();
        if (odometer == null) {
            return DefaultEldHardware.instance.findTotalVehicleMiles(noMalfunctions, malfunctionEvents, header);
        }
        return Long.toString(DistanceUtils.metersToMiles(odometer));
    }

    @Override
    public String findTotalEngineHours(boolean noMalfunctions, List<EldEventBase> malfunctionEvents, InspectionModeItemHeader header) {
        if (!noMalfunctions) {
            return DefaultEldHardware.instance.findTotalEngineHours(noMalfunctions, malfunctionEvents, header);
        }
        Float frameValue;
        synchronized (BluetoothUsbManager.instance) {
            frameValue = BluetoothUsbManager.instance.distanceFloat;
        }
        if (frameValue == null) {
            return DefaultEldHardware.instance.findTotalEngineHours(noMalfunctions, malfunctionEvents, header);
        }
        return new BigDecimal(frameValue).setScale(1, RoundingMode.FLOOR).toString();
    }

    @Override
    public boolean findDataDiagnostic(Long driverId, String eventTimeZoneId, Calendar startDate, Calendar endDate, boolean isToday) {
        // Today checks only the current device flag; the driver, timezone and dates are used only
        // by the default strategy.
        if (isToday) {
            Boolean value = BluetoothUsbManager.instance.getStatusBoolean2();
            return value != null && value;
        }
        return DefaultEldHardware.instance.findDataDiagnostic(driverId, eventTimeZoneId, startDate, endDate, isToday);
    }

    @Override
    public boolean findUnidentified(List<EldEventBase> events) {
        Boolean frameValue;
        synchronized (BluetoothUsbManager.instance) {
            frameValue = BluetoothUsbManager.instance.flagBoolean3;
        }
        return frameValue != null ? frameValue : false;
    }

    @Override
    public boolean isConnected() {
        // Reports connected unconditionally, whatever the link state.
        return true;
    }

    @Override
    public boolean isVehicleInMotion(Context context) {
        if (!DriverSessionPrefs.isMainDriver(context)) {
            return false;
        }
        Float speed = null;
        synchronized (BluetoothUsbManager.instance) {
            speed = BluetoothUsbManager.instance.speedFloat;
        }
        return speed != null && speed >= 3f;
    }

    @Override
    public void requestCurrentLocation(LocationProvider locationProvider) {
        Double latitude;
        synchronized (BluetoothUsbManager.instance) {
            latitude = BluetoothUsbManager.instance.latitude;
        }
        Double longitude;
        synchronized (BluetoothUsbManager.instance) {
            longitude = BluetoothUsbManager.instance.longitude;
        }
        // fall back when the device has no position yet
        if (latitude == null || longitude == null || (latitude.doubleValue() == 0.0 && longitude.doubleValue() == 0.0)) {
            DefaultEldHardware.instance.requestCurrentLocation(locationProvider);
        } else {
            locationProvider.setLocation(latitude, longitude);
        }
    }

    @Override
    public boolean isDriversLocationDescriptionRequired() {
        Integer locationDescriptionRequiredSpeedLimit = BluetoothUsbManager.instance.getSpeed();
        return locationDescriptionRequiredSpeedLimit != null && locationDescriptionRequiredSpeedLimit > EldEventBase.LIMIT_IN_METERS_TO_GEO_LOCALIZATION;
    }

    @Override
    public void addSettingsOptions(List<LineItemVO> items) {
        items.add(new LineItemVO(6));
    }

    @Override
    public boolean mustPromptStatusSelected(EldEventCode selectedOption, Context context) {
        return !DriverSessionPrefs.isMainDriver(context) || !isVehicleInMotion(context);
    }

    @Override
    public void continuePersonalUse(Context context, EldEventCode selectedOption) {
        EldEventCode correctStatus = selectedOption;
        EldEventCode correctSpecialCondition = EldEventCode.DEFAULT;
        if (selectedOption == EldEventCode.YARD_MOVES) {
            correctStatus = EldEventCode.ON_DUTY_NOT_DRIVING;
            correctSpecialCondition = selectedOption;
        } else if (selectedOption == EldEventCode.PERSONAL_USE) {
            correctStatus = EldEventCode.OFF_DUTY;
            correctSpecialCondition = selectedOption;
        }
        // clear the status first
        changeDutyStatus("NONE", "NONE", null, null, context);
        changeDutyStatus(correctStatus.getAbbreviation(), correctSpecialCondition.getAbbreviation(), null, null, context);
    }

    @Override
    public void exitPersonalUse(Context context) {
        // clear the status first
        EldEventCode correctStatus = EldEventCode.OFF_DUTY;
        EldEventCode correctSpecialCondition = EldEventCode.DEFAULT;
        // Clears first, then returns the driver to OFF_DUTY with no special condition.
        changeDutyStatus("NONE", "NONE", null, null, context);
        changeDutyStatus(correctStatus.getAbbreviation(), correctSpecialCondition.getAbbreviation(), null, null, context);
    }

    @Override
    public void switchRoles(Context context) {
        BluetoothUsbManager.instance.setDriverOff(DriverSessionPrefs.getCoDriverId(context).intValue(), new ToastErrorCallback(this, context, R.string.tracker_cant_logout));
        BluetoothUsbManager.instance.setDriverOn(DriverSessionPrefs.getMainDriverId(context).intValue(), new ToastErrorCallback(this, context, R.string.tracker_cant_logout));

        boolean isMainDriver = DriverSessionPrefs.isMainDriver(context);

        // log in the main driver
        DriverSessionPrefs.syncDriverSession(context);
        DriverSessionPrefs.setMainDriverFlag(true, context);
        DriverSessionPrefs.setLogged(false, context);
        insertLoginEvent(false, context);

        // log in the co-driver
        DriverSessionPrefs.setMainDriverFlag(false, context);
        DriverSessionPrefs.setCoDriverLogged (false, context);
        insertLoginEvent(true, context);

        // The main-driver flag was overwritten twice above and is restored here. Trip info is then
        // resent for the main driver id as read after the sync.
        DriverSessionPrefs.setMainDriverFlag(isMainDriver, context);// restore the original flag
        ConfigUserAccount configUserAccount = configUserAccountService.findByUserAndAccount(DriverSessionPrefs.getMainDriverId(context), DriverSessionPrefs.getAccountId(context));
        if (configUserAccount != null) {
            String pwrUnitNumber = DriverSessionPrefs.getPowerUnitNumber(context);
            BluetoothUsbManager.instance.sendDriverInfo(pwrUnitNumber, configUserAccount.getAllTrailerNumbers(), configUserAccount.getShippingDocument(), new ToastErrorCallback(this, context, R.string.cant_init_trip_info_tracker));
        }
    }

    @Override
    public boolean findMalfunction(Integer deviceKey, String eventTimeZoneId, Calendar startDate, Calendar endDate, boolean isToday) {
        if (isToday) {
            Boolean value = BluetoothUsbManager.instance.getStatusBoolean1();
            return value != null && value;
        }
        return DefaultEldHardware.instance.findMalfunction(deviceKey, eventTimeZoneId, startDate, endDate, isToday);
    }

    @Override
    public void disconnect() {
        BluetoothUsbManager manager = BluetoothUsbManager.instance;
        DeviceHub hub = DeviceHub.instance;
        hub.connectionManager.setEnabled(false);
        hub.connectionManager.disconnect();
        hub.connectionManager.disconnect();
        ConnectionManager connection = hub.connectionManager;
        connection.disconnect();
        connection.bluetoothDevice = null;
        connection.connection = null;
        connection.listener = null;
        DeviceHub.instance.connectionManager = new ConnectionManager(hub.context, DeviceHub.instance);
        manager.clearListeners();
    }

    @Override
    public void addAboutFields(List<AboutItem> items) {
        items.add(AboutItem.SOFTWARE_VERSION);
        items.add(AboutItem.HARDWARE_VERSION);
    }

    @Override
    public void initTripInfo(ConfigUserAccount individualConfig, Context context, int devicedOdometerReading, boolean odometerInfoExist) {
        String pwrUnitNumber = DriverSessionPrefs.getPowerUnitNumber(context);
        BluetoothUsbManager.instance.sendDriverInfo(pwrUnitNumber, individualConfig.getAllTrailerNumbers(), individualConfig.getShippingDocument(), new ToastErrorCallback(this, context, R.string.cant_init_trip_info_tracker));
        if (isTrackerActive()) {
            int loadAmount = (int) DistanceUtils.milesToMeters(devicedOdometerReading);
            Long offsetDistance = null;
            offsetDistance = getCurrentOdometer();
            int fuelOffset = (int) Math.ceil((double)loadAmount / 5);
            if (offsetDistance == null) {
                BluetoothUsbManager.instance.requestDevice(fuelOffset, new ToastErrorCallback(this, context, R.string.cant_set_odometer_tracker));
            } else {
                if (DistanceUtils.metersToMiles(offsetDistance) != devicedOdometerReading) {
                    BluetoothUsbManager.instance.requestDevice(fuelOffset, new ToastErrorCallback(this, context, R.string.cant_set_odometer_tracker));
                }
            }
        }
    }

    public final boolean isTrackerActive() {
        // Active means pollState 2 or 3.
        synchronized (BluetoothUsbManager.instance) {
            return BluetoothUsbManager.instance.pollState == 2 || BluetoothUsbManager.instance.pollState == 3;
        }
    }

    public final Long getCurrentOdometer() {
        // Returns null when pollState is 4 or when distanceLong is null; the value and the state
        // are read under separate locks.
        Long distanceLong = null;
        synchronized (BluetoothUsbManager.instance) {
            distanceLong = BluetoothUsbManager.instance.distanceLong;
        }
        synchronized (BluetoothUsbManager.instance) {
            if (BluetoothUsbManager.instance.pollState != 4) {
                return distanceLong;
            }
        }
        return null;
    }

    @Override
    public void createFmcsaReportOrder(CreateFmcsaReportOrderRequest createFmcsaReportOrderRequest, BaseDialog dialog) {
        Handler handler = new Handler(dialog.getContext().getMainLooper());

        final DataTransferRequest dataTransferRequest = new DataTransferRequest();
        dataTransferRequest.accountId = createFmcsaReportOrderRequest.getAccountId();
        dataTransferRequest.dateCreation = createFmcsaReportOrderRequest.getDateCreation();
        dataTransferRequest.outputFileComment = createFmcsaReportOrderRequest.getOutputFileComment();
        dataTransferRequest.userId = createFmcsaReportOrderRequest.getUserId();
        dataTransferRequest.transferMethod = DataTransferParamTransferMethod.valueOf(createFmcsaReportOrderRequest.getTransferMethod().name());
        if (createFmcsaReportOrderRequest.getCcNotEncrypted() != null) {
            dataTransferRequest.ccNotEncrypted = createFmcsaReportOrderRequest.getCcNotEncrypted();
        }
        List<Short> requestedParameter = new ArrayList<>();
        requestedParameter.add((short) 27);
        requestedParameter.add((short) 61);
        BluetoothUsbManager.instance.requestValues(requestedParameter, new TransferListCallback() {
            @Override
            public void onValuesReceived(List<Parameter> parameters) {
                // An empty reply sends the request. Otherwise each id-61 parameter with a
                // non-empty value hides the progress and shows an error, and each empty one sends
                // the request. A reply without id 61 takes neither path.
                if (parameters.isEmpty()) {
                    sendDataTransferRequest(TrackerEldStrategy.this, dataTransferRequest, handler, dialog);
                } else{
                    for (Parameter item: parameters) {
                        if (item.id == 61) {
                            if (item.toBytes().length > 0) {
                                dialog.hideProgress();
                                postErrorMessage(TrackerEldStrategy.this, handler, dialog.getContext(), R.string.data_transfer_error);
                            } else {
                                sendDataTransferRequest(TrackerEldStrategy.this, dataTransferRequest, handler, dialog);
                            }
                        }
                    }

                }
            }
        });
    }

    public static void sendDataTransferRequest(TrackerEldStrategy trackerEldStrategy, final DataTransferRequest dataTransferRequest, final Handler handler, final BaseDialog dialog) {
        // Wraps the encoded request in the first element of a StatusReport(21) inside an
        // EntryListPacket and sends it with DataTransferCallback. accountId, userId and
        // dateCreation must be non-null, since a NullPointerException is not caught by the
        // IOException handler.
        BluetoothUsbManager btManager = BluetoothUsbManager.instance;
        TransferResultCallback result = new TransferResultCallback(trackerEldStrategy, dialog, handler);
        EntryListPacket list = new EntryListPacket();
        list.sessionId = new TimestampField();
        list.flags = 28742;
        Parameter listElement = new StatusReport(21, null);
        RawBytesField field = (RawBytesField) listElement.elements.get(0);
        // account id, user id, creation time in seconds, transfer method, then length-prefixed comment and cc
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream dataStream = new DataOutputStream(byteStream);
        try {
            dataStream.writeInt(dataTransferRequest.accountId.intValue());
            dataStream.writeInt(dataTransferRequest.userId.intValue());
            dataStream.writeInt((int) (dataTransferRequest.dateCreation.getTime() / 1000L));
            if (dataTransferRequest.transferMethod == 1) {
                dataStream.write(1);
            } else {
                dataStream.write(2);
            }
            String comment = dataTransferRequest.outputFileComment;
            if (comment != null) {
                // The prefix is the number of default-charset bytes written, at most 255; longer
                // comments are cut to that many bytes.
                byte[] commentBytes = comment.getBytes();
                int commentLength = Math.min(commentBytes.length, 255);
                dataStream.write(commentLength);
                dataStream.write(commentBytes, 0, commentLength);
            } else {
                dataStream.write(0);
            }
            String ccNotEncrypted = dataTransferRequest.ccNotEncrypted;
            if (ccNotEncrypted != null) {
                // Same length-byte rule as the comment.
                byte[] ccBytes = ccNotEncrypted.getBytes();
                int ccLength = Math.min(ccBytes.length, 255);
                dataStream.write(ccLength);
                dataStream.write(ccBytes, 0, ccLength);
            } else {
                dataStream.write(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Closing a ByteArrayOutputStream has no effect, so the array taken before close is
        // complete.
        byte[] bytes = byteStream.toByteArray();
        try {
            byteStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The field is filled before the element joins the packet and the packet is sent.
        field.fromBytes(bytes);
        list.entries.add(listElement);
        PtpTransport.instance.sendCommand(list, new DataTransferCallback(btManager, result));
    }

    public static void postErrorMessage(TrackerEldStrategy strategy, Handler handler,  Context context ,final int bundledResourceId){
        // Posting lets callers on any thread show the toast on the handler's looper.
        handler.post(new ShowToastRunnable(strategy, context, bundledResourceId));
    }
}
