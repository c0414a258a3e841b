/*
 * Sends the logged-in drivers' current state over BluetoothUsbManager after a stop check.
 * onStopCheck marks a send as pending while a driver is logged in, and the next onSyncResult
 * performs it once through sendOffDutyEvents. That method sends the latest duty-status and
 * special-condition abbreviations with a driver type, first for the main driver and then for a
 * logged-in co-driver. It then sends the power unit, trailers and shipping document from the main
 * driver's account config.
 */
package app.callback;

import android.content.Context;

import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.ConfigUserAccountService;
import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import app.base.BaseBluetoothActivity;
import app.bluetooth.BluetoothEvent;
import app.bluetooth.BluetoothUsbManager;
import app.eld.event.EldEventEditor;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import duty.DutyStatusResolver;

public class OffDutyEventHandler extends BaseBluetoothActivity {

    /**
     * Cast to EldEventEditor at each use, so a resolver of another type throws ClassCastException.
     */
    public DutyStatusResolver eventRepository = ServiceRegistry.eventInfoService;
    public ConfigUserAccountService configUserAccountService = ServiceRegistry.configUserAccountService;
    public final AccountUserService accountUserService = ServiceRegistry.accountUserService;

    /**
     * Set by onStopCheck and cleared by onSyncResult, so one stop check gives at most one send.
     */
    public boolean offDutyPending;
    public Context context;

    public OffDutyEventHandler(Context context) {
        this.context = context;
    }

    public final void sendOffDutyEvents() {
        // Nothing is sent without a logged-in session, and onStopCheck never marks a send in that
        // case.
        if (!DriverSessionPrefs.isLogged(context)) {
            return;
        }

        // OFF_DUTY and DEFAULT abbreviations are the fallback when a driver has no duty status
        // recorded.
        EldEventCode eventCode = EldEventCode.OFF_DUTY;
        String UID = eventCode.getAbbreviation();
        String specialCondition = EldEventCode.DEFAULT.getAbbreviation();

        Long mainDriver = DriverSessionPrefs.getMainDriverId(context);
        EldEventBase mainEventInfo = ((EldEventEditor)eventRepository).findLatestDutyStatus(mainDriver);
        if (mainEventInfo != null) {
            UID = EldEventCode.getByCode(mainEventInfo.getEventType(), mainEventInfo.getEventCode()).getAbbreviation();
            // The stored special condition is looked up under the SPECIAL_CONDITION type to get
            // its abbreviation.
            specialCondition = EldEventCode.getByCode(EldEventType.SPECIAL_CONDITION.getCode(), mainEventInfo.getSpecialCondition()).getAbbreviation();
        }
        boolean isExempt = accountUserService.findExempt(mainDriver, DriverSessionPrefs.getAccountId(context));
        // Driver type for the main driver is 4 when exempt, otherwise 2; the co-driver uses 5 and
        // 3.
        int user = isExempt ? 4 : 2;
        // The Long id is narrowed with intValue, so an id above the int range wraps.
        BluetoothUsbManager.instance.changeDriverType(mainDriver.intValue(), user, UID, specialCondition, null);

        DriverSessionPrefs.setLogged(true, context);
        if (DriverSessionPrefs.isCoDriverLogged(context)) {
            // Reset to the defaults so the main driver's values don't carry over when the
            // co-driver has no duty status.
            UID = eventCode.getAbbreviation();
            specialCondition = EldEventCode.DEFAULT.getAbbreviation();

            Long codriver = DriverSessionPrefs.getCoDriverId(context);
            EldEventBase coEventInfo = ((EldEventEditor)eventRepository).findLatestDutyStatus(codriver);
            if (coEventInfo != null) {
                UID = EldEventCode.getByCode(coEventInfo.getEventType(), coEventInfo.getEventCode()).getAbbreviation();
                specialCondition = EldEventCode.getByCode(EldEventType.SPECIAL_CONDITION.getCode(), coEventInfo.getSpecialCondition()).getAbbreviation();
            }
            isExempt = accountUserService.findExempt(codriver, DriverSessionPrefs.getAccountId(context));
            user = isExempt ? 5 : 3;
            BluetoothUsbManager.instance.changeDriverType(codriver.intValue(), user, UID, specialCondition, null);

            DriverSessionPrefs.setCoDriverLogged(true, context);
        }
        // Trailer and shipping data come from the main driver's config; the message is skipped
        // when there is none.
        ConfigUserAccount cua = configUserAccountService.findByUserAndAccount(DriverSessionPrefs.getMainDriverId(context), DriverSessionPrefs.getAccountId(context));
        if (cua != null) {
            String powerUnit = DriverSessionPrefs.getPowerUnitNumber(context);
            BluetoothUsbManager.instance.sendDriverInfo(powerUnit, cua.getAllTrailerNumbers(), cua.getShippingDocument(), null);
        }
    }

    @Override
    public synchronized void onSyncResult(BluetoothEvent event) {
        if (offDutyPending) {
            offDutyPending = false;
            sendOffDutyEvents();
        }
    }

    @Override
    public synchronized void onStopCheck() {
        if (DriverSessionPrefs.isLogged(context)) {
            offDutyPending = true;
        }
    }
}
