/*
 * Serves as the ELD strategy when no hardware link is present. Connection, motion, indicator and
 * personal-use hooks do nothing or return fixed values. Login, logout, certify and manual events
 * are built from DriverSessionPrefs session data and queued through the shared eventRepository,
 * cast to EldEventEditor. Malfunction and data-diagnostic checks read back only the newest stored
 * device event in a day window, and the engine-hours and odometer lookups scan a history list the
 * caller supplies. Location requests go to the fused location client, and LocationCallbackHolder
 * delivers the result to the caller's LocationProvider.
 */
package app.eld.hardware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.widget.EditText;

import app.callback.LocationProvider;
import app.dialog.BaseDialog;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import duty.DutyStatusResolver;
import app.eld.event.EldEventEditor;
import app.ui.AppUtils;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.localService.ConfigUserAccountService;
import com.pellenex.arc.fleetarceld.localService.VehicleService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventTempService;
import com.pellenex.arc.fleetarceld.localService.event.EldHardwareStrategy;
import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.to.CreateFmcsaReportOrderRequest;
import com.pellenex.arc.fleetarceld.model.to.SessionDataTO;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItemHeader;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.AboutItem;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventSource;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;
import com.pellenex.arc.fleetarceld.model.type.event.MalfunctionCategory;
import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DefaultEldHardware implements EldHardwareStrategy {

    /**
     * One shared instance. Its field initializers copy the ServiceRegistry references when the
     * class loads, so later changes to the registry reach this object only if these public fields
     * are reassigned.
     */
    public static DefaultEldHardware instance = new DefaultEldHardware();

    public VehicleService vehicleService = ServiceRegistry.vehicleService;
    public ConfigUserAccountService configUserAccountService = ServiceRegistry.configUserAccountService;
    /**
     * Typed as DutyStatusResolver, but every write and query below casts it to
     * EldEventEditor. Any other implementation throws ClassCastException.
     */
    public DutyStatusResolver eventRepository = ServiceRegistry.storageService;
    public EldEventTempService eventTempService = ServiceRegistry.eldEventTempService;

    /**
     * With no device link there is nothing to close, and isConnected below always reports false.
     */
    @Override
    public void disconnect() {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void setMobileId(Integer mobileId) {
    }

    /**
     * Posting to the dialog's main looper lets this be called from any thread while the toast and
     * hideProgress still run on the UI thread; the order is never sent, and the user is told data
     * transfer is not connected.
     */
    @Override
    public void createFmcsaReportOrder(CreateFmcsaReportOrderRequest request, BaseDialog dialog) {
        new Handler(dialog.getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToastResource(dialog.getContext(), R.string.data_transfer_not_connected);
                dialog.hideProgress();
            }
        });
    }

    @Override
    public void initTotalVehicleMiles(EditText totalVehicleMiles) {
        // No odometer reading is available, so the miles field is filled with 0.
        totalVehicleMiles.setText("0");
    }

    @Override
    public int getTimeNotInMotionForDriving() {
        return 0;
    }

    @Override
    public void resetTimeNotInMotion(Context ctx) {
    }

    @Override
    public void initTripInfo(ConfigUserAccount configUserAccount, Context ctx, int status, boolean isNewLogin) {
    }

    /**
     * Only a co-driver's first login is recorded; calls with coDriver false, and repeat co-driver
     * calls, add no event. The event is queued only when the session's vehicle has ELD enabled,
     * and it is filed under the main driver's ConfigUserAccount.
     */
    @Override
    public void insertLoginEvent(boolean coDriver, Context ctx) {
        // if second driver log in
        if (coDriver && !DriverSessionPrefs.isCoDriverLogged(ctx)) {
            if (vehicleService.isEldEnabled(DriverSessionPrefs.getVehicleId(ctx))) {
                ConfigUserAccount configUserAccount = configUserAccountService.findByUserAndAccount(DriverSessionPrefs.getMainDriverId(ctx), DriverSessionPrefs.getAccountId(ctx));
                EldEventTemp loginEvent = new EldEventTemp.Builder()
                        .sessionData(DriverSessionPrefs.getSessionData(ctx))
                        .code(EldEventCode.LOGIN)
                        .type(EldEventType.LOGIN_LOGOUT)
                        .build();
                ((EldEventEditor) eventRepository).prepareTempEvent(configUserAccount, loginEvent);
            }
            // Set even when ELD is disabled for the vehicle, so a later call for the same
            // co-driver is stopped by the guard above.
            DriverSessionPrefs.setCoDriverLogged(true, ctx);
        }
    }

    @Override
    public void continuePersonalUse(Context ctx, EldEventCode code) {
    }

    @Override
    public void switchRoles(Context ctx) {
        DriverSessionPrefs.syncDriverSession(ctx);
    }

    @Override
    public void insertLogoutEvent(Context ctx) {
        // A null main driver id means no session is active, so nothing is recorded. Otherwise up
        // to two logout events are queued, both under the main driver's ConfigUserAccount.
        // Example: with a co-driver logged in and the session on the main driver, two events
        // result; from the co-driver's session, only the co-driver's event results.
        Long userOffLogout = DriverSessionPrefs.getMainDriverId(ctx);
        //if user logged out return
        if (userOffLogout == null) {
            return;
        }
        ConfigUserAccount configUserAccount = configUserAccountService.findByUserAndAccount(userOffLogout, DriverSessionPrefs.getAccountId(ctx));
        EldEventTemp logoutEvent = new EldEventTemp.Builder()
                .sessionData(DriverSessionPrefs.getSessionData(ctx))
                .code(EldEventCode.LOGOUT)
                .type(EldEventType.LOGIN_LOGOUT)
                .build();
        // the session's user is the co-driver when the co-driver logs out; the co-driver's event follows
        if (DriverSessionPrefs.isMainDriver(ctx)) {
            ((EldEventEditor) eventRepository).prepareTempEvent(configUserAccount, logoutEvent);
        }

        // for codriver
        if (DriverSessionPrefs.isCoDriverLogged(ctx)) {
            // A fresh SessionDataTO pairs the co-driver id with the vehicle, power unit and
            // account values read from the same prefs, so this second event carries the co-driver
            // as its user.
            SessionDataTO coDriverSession = new SessionDataTO();
            coDriverSession.setUserId(DriverSessionPrefs.getCoDriverId(ctx));
            coDriverSession.setVehicleId(DriverSessionPrefs.getVehicleId(ctx));
            coDriverSession.setPowerUnitNumber(DriverSessionPrefs.getPowerUnitNumber(ctx));
            coDriverSession.setAccountId(DriverSessionPrefs.getAccountId(ctx));
            logoutEvent = new EldEventTemp.Builder()
                    .type(EldEventType.LOGIN_LOGOUT)
                    .sessionData(coDriverSession)
                    .code(EldEventCode.LOGOUT)
                    .build();
            ((EldEventEditor) eventRepository).prepareTempEvent(configUserAccount, logoutEvent);
        }
    }

    @Override
    public void insertCertifyEvent(EldEventTemp eventTemp, ConfigUserAccount configUserAccount) {
        ((EldEventEditor) eventRepository).prepareTempEvent(configUserAccount, eventTemp);
    }

    /**
     * Builds one event from the primary code, stamped with the current time, with companyName as
     * the comment annotation and remarks as the location description. Up to three records result:
     * a DEFAULT special-condition clone queued before a duty-status event, the event itself, and a
     * duty-status clone after a personal-use or yard-moves event.
     */
    @Override
    public void insertManualEvent(HomeActivity activity, String companyName, String remarks, EldEventCode primaryEventCode, EldEventCode secondaryEventCode) {
        EldEventTemp eventTemp = new EldEventTemp.Builder()
                .sessionData(DriverSessionPrefs.getSessionData(activity))
                .type(primaryEventCode.getType())
                .code(primaryEventCode)
                .commentAnnotation(companyName)
                .dateOccurrence(new Date())
                .driversLocationDescription(remarks)
                .build();

        ConfigUserAccount configUserAccount = configUserAccountService.findByUserAndAccount(DriverSessionPrefs.getMainDriverId(activity), DriverSessionPrefs.getAccountId(activity));
        // Also record a default special condition event when the lookup returns a positive value
        if (eventTemp.getEventType().intValue() == EldEventType.DUTY_STATUS.getCode()) {
            if (((EldEventEditor) eventRepository).resolveSpecialConditionValue(eventTemp.getDateOccurrence(), eventTemp.getUserId()).intValue() > 0) {
                EldEventTemp specialCondition = eventTemp.clone();
                specialCondition.setEventType(EldEventType.SPECIAL_CONDITION.getCode());
                specialCondition.setEventCode(EldEventCode.DEFAULT.getCode());
                specialCondition.setSpecialCondition(EldEventCode.DEFAULT.getCode());

                ConfigUserAccount configUserAccount1 = configUserAccountService.findByUserAndAccount(DriverSessionPrefs.getMainDriverId(activity), eventTemp.getAccountId());
                ((EldEventEditor) eventRepository).prepareTempEvent(configUserAccount1, specialCondition);
            }
        }
        ((EldEventEditor) eventRepository).prepareTempEvent(configUserAccount, eventTemp);

        // A PERSONAL_USE special condition also gets an OFF_DUTY duty-status clone, and YARD_MOVES
        // gets ON_DUTY_NOT_DRIVING, each keeping the special-condition code in specialCondition.
        // These clones are stored with eventTempService.insert, not prepareTempEvent, and other
        // special-condition codes get no companion.
        if (eventTemp.getEventType().intValue() == EldEventType.SPECIAL_CONDITION.getCode()) {
            if (eventTemp.getEventCode().intValue() == EldEventCode.PERSONAL_USE.getCode()) {
                EldEventTemp dutyStatus = eventTemp.clone();
                dutyStatus.setEventType(EldEventType.DUTY_STATUS.getCode());
                dutyStatus.setEventCode(EldEventCode.OFF_DUTY.getCode());
                dutyStatus.setSpecialCondition(eventTemp.getEventCode());

                eventTempService.insert(dutyStatus);
            } else if (eventTemp.getEventCode().intValue() == EldEventCode.YARD_MOVES.getCode()) {
                EldEventTemp dutyStatus = eventTemp.clone();
                dutyStatus.setEventType(EldEventType.DUTY_STATUS.getCode());
                dutyStatus.setEventCode(EldEventCode.ON_DUTY_NOT_DRIVING.getCode());
                dutyStatus.setSpecialCondition(eventTemp.getEventCode());

                eventTempService.insert(dutyStatus);
            }
        }

        // Runs after every event above has been passed on, once per manual entry.
        activity.refreshHosChart();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestCurrentLocation(LocationProvider locationProvider) {
        // Lint's permission check is suppressed, so location permission must already be granted.
        // The client built from the provider's context is also handed to the holder, so it can ask
        // for a fresh fix when there is no last-known location.
        Context currentContext = locationProvider.getContext();
        FusedLocationProviderClient apiClient = LocationServices.getFusedLocationProviderClient(currentContext);
        // The holder gets the result on the main thread.
        apiClient.getLastLocation().addOnSuccessListener(new LocationCallbackHolder(locationProvider, apiClient));
    }

    @Override
    public List<EldEventBase> findActiveMalfunctions(MalfunctionCategory category) {
        // No malfunction tracking without a device, so the list is always empty.
        return Collections.emptyList();
    }

    @Override
    public boolean findUnidentified(List<EldEventBase> eventHistory) {
        // Scans the whole history and keeps the indicator status of the last matching event in
        // list order: a MALFUNCTION with diagnostic code "5", a non-null indicator status and a
        // data-diagnostic cleared or logged code. Example: a logged event with true followed by a
        // cleared event with false gives false; no match gives false.
        boolean unidentifiedOnState = false;
        for (EldEventBase event : eventHistory) {
            if (event.getEventType().intValue() == EldEventType.MALFUNCTION.getCode()) {
                if ("5".equals(event.getMalfunctionDiagnosticCode())) {
                    if (event.getDataDiagnosticEventIndicatorStatus() != null) {
                        if (event.getEventCode().intValue() == EldEventCode.DATA_DIAGNOSTIC_CLEARED.getCode() || event.getEventCode().intValue() == EldEventCode.DATA_DIAGNOSTIC_LOGGED.getCode()) {
                            unidentifiedOnState = event.getDataDiagnosticEventIndicatorStatus();
                        }
                    }
                }
            }
        }
        return unidentifiedOnState;
    }

    @Override
    public String findTotalEngineHours(boolean initialFlag, List<EldEventBase> eventHistory, InspectionModeItemHeader dVIRHeader) {
        // Returns the formatted hours of the first event, in list order, with positive engine
        // hours for the DVIR header's vehicle, or null when none matches. A null total on the
        // header returns null for any history, and the header's vehicle id must be non-null once
        // an event reaches that comparison.
        for (EldEventBase event : eventHistory) {
            if (dVIRHeader.getTotalEngineHours() != null && event.getTotalEngineHours() != null && event.getTotalEngineHours().compareTo(BigDecimal.ZERO) > 0 && event.getVehicleId() != null && event.getVehicleId().longValue() == dVIRHeader.getVehicleId().longValue()) {
                return event.getFormattedTotalEngineHours();
            }
        }
        return null;
    }

    @Override
    public String findTotalVehicleMiles(boolean initialFlag, List<EldEventBase> eventHistory, InspectionModeItemHeader dVIRHeader) {
        // Same first-match rule as the engine-hours lookup, gated on a positive odometer and on
        // the header's total vehicle miles being non-null.
        for (EldEventBase event : eventHistory) {
            if (dVIRHeader.getTotalVehicleMiles() != null && event.getTotalOdometer() != null && event.getTotalOdometer() > 0 && event.getVehicleId() != null && event.getVehicleId().longValue() == dVIRHeader.getVehicleId().longValue()) {
                return event.getFormattedTotalOdometer();
            }
        }
        return null;
    }

    @Override
    public void addSettingsOptions(List<LineItemVO> options) {
    }

    @Override
    public void exitPersonalUse(Context ctx) {
    }

    @Override
    public boolean getDeviceEldEnabled(boolean eldEnabledByVehicle) {
        // Without device input, the vehicle's own ELD setting decides.
        return eldEnabledByVehicle;
    }

    @Override
    public boolean isVehicleInMotion(Context ctx) {
        return false;
    }

    @Override
    public boolean findMalfunction(Integer deviceKey, String eventTimeZoneId, Calendar beginDay, Calendar maxDay, boolean isToday) {
        // Only the newest device event for this device key inside the day window is read, so its
        // malfunction indicator alone decides. The result is true only when that indicator is
        // Boolean.TRUE, and false when it is false or null or when there is no event. Example:
        // newest null with an older true gives false.
        EldEventFilter filter = new EldEventFilter();
        filter.setTimezone(eventTimeZoneId);
        filter.setBeginDay(beginDay);
        filter.setMaxDay(maxDay);
        filter.setEventSource(EldEventSource.DEVICE);
        filter.setDeviceKey(deviceKey);
        filter.setLimit(1);
        filter.setOrderBy("DATE_OCCURRENCE DESC");

        // The raw cast needs findEvents to return an ArrayList; any other List type throws
        // ClassCastException.
        List<EldEventBase> events = (ArrayList) ((EldEventEditor) eventRepository).findEvents(filter);
        if (events.isEmpty()) {
            return false;
        } else {
            return Boolean.TRUE.equals(events.get(0).getMalfunctionIndicatorStatus());
        }
    }

    @Override
    public boolean findDataDiagnostic(Long memberId, String eventTimeZoneId, Calendar beginDay, Calendar maxDay, boolean isToday) {
        // Same newest-event rule as findMalfunction, but filtered by user id instead of device
        // key, and reading the data-diagnostic indicator.
        EldEventFilter filter = new EldEventFilter();
        filter.setTimezone(eventTimeZoneId);
        filter.setBeginDay(beginDay);
        filter.setMaxDay(maxDay);
        filter.setUserId(memberId);
        filter.setEventSource(EldEventSource.DEVICE);
        filter.setLimit(1);
        filter.setOrderBy("DATE_OCCURRENCE DESC");

        List<EldEventBase> events = (ArrayList) ((EldEventEditor) eventRepository).findEvents(filter);
        if (events.isEmpty()) {
            return false;
        } else {
            return Boolean.TRUE.equals(events.get(0).getDataDiagnosticEventIndicatorStatus());
        }
    }

    @Override
    public boolean isMalfunctionIndicatorStatus() {
        return false;
    }

    @Override
    public boolean isDataDiagnosticIndicatorStatus() {
        return false;
    }

    @Override
    public boolean mustPromptStatusSelected(EldEventCode code, Context ctx) {
        // Always prompts, with no device state to decide otherwise.
        return true;
    }

    @Override
    public boolean isDriversLocationDescriptionRequired() {
        return true;
    }

    @Override
    public void addAboutFields(List<AboutItem> aboutItems) {
    }

}
