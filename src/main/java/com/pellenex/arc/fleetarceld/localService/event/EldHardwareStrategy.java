/*
 * Contract for device-specific ELD behaviour on Android. It covers motion and connection status,
 * malfunction and data-diagnostic indicators, and mileage and engine-hour values. It also covers
 * login, logout, certify and manual event insertion, personal-use and role changes, and additions
 * to settings and about lists. Many methods take an Android Context or UI objects such as
 * EditText, HomeActivity or BaseDialog, so implementations work directly against the UI layer.
 */
package com.pellenex.arc.fleetarceld.localService.event;

import android.content.Context;
import android.widget.EditText;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.to.CreateFmcsaReportOrderRequest;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItemHeader;
import com.pellenex.arc.fleetarceld.model.type.AboutItem;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.MalfunctionCategory;
import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

import java.util.Calendar;
import java.util.List;

import app.callback.LocationProvider;
import app.dialog.BaseDialog;

public interface EldHardwareStrategy {

    int getTimeNotInMotionForDriving();

    boolean isDriversLocationDescriptionRequired();

    boolean isMalfunctionIndicatorStatus();

    boolean isDataDiagnosticIndicatorStatus();

    /**
     * The same truckEld flag is also passed to findTotalEngineHours, findTotalVehicleMiles and
     * initTripInfo.
     */
    boolean getDeviceEldEnabled(final boolean truckEld);

    boolean isVehicleInMotion(final Context context);

    boolean isConnected();

    void setMobileId(Integer mobileId);

    String findTotalEngineHours(boolean truckEld, List<EldEventBase> engineEvents, InspectionModeItemHeader inspectionModeItemHeader);

    String findTotalVehicleMiles(boolean truckEld, List<EldEventBase> hosEvents, InspectionModeItemHeader inspectionModeItemHeader);

    void initTotalVehicleMiles(EditText totalVehicleMilesTextView);

    void initTripInfo(ConfigUserAccount userAccount, Context context, int accumulatedElapsedTime, boolean truckEld);

    void insertLoginEvent(final boolean personalUse, final Context context);

    void insertLogoutEvent(Context context);

    /**
     * The location comes back through the LocationProvider listener, not as a return value.
     */
    void requestCurrentLocation(LocationProvider listener);

    void insertCertifyEvent(EldEventTemp eldEvent, ConfigUserAccount userAccount);

    boolean findDataDiagnostic(Long driverId, String eventTimeZoneId, Calendar from, Calendar to, boolean isToday);

    /**
     * Unlike findDataDiagnostic, which takes a driver id, this is keyed by a device key. Both take
     * a time-zone id, a from/to range and an isToday flag.
     */
    boolean findMalfunction(Integer deviceKey, String eventTimeZoneId, Calendar from, Calendar to, boolean isToday);

    /**
     * This and addAboutFields return void and receive the caller's list, so their output is
     * whatever they add to it.
     */
    void addSettingsOptions(List<LineItemVO> list);

    void addAboutFields(List<AboutItem> list);

    void continuePersonalUse(Context context, EldEventCode prevStatus);

    void exitPersonalUse(Context context);

    void switchRoles(Context context);

    void disconnect();

    void resetTimeNotInMotion(Context context);

    boolean findUnidentified(List<EldEventBase> activeEvents);

    void insertManualEvent(HomeActivity homeActivity, String linkToLog, String comments, EldEventCode currentStatus, EldEventCode eventCode);

    List<EldEventBase> findActiveMalfunctions(MalfunctionCategory dataDiagnosticEvent);

    void createFmcsaReportOrder(CreateFmcsaReportOrderRequest request, BaseDialog dialog);

    boolean mustPromptStatusSelected(EldEventCode eventCode, Context context);
}
