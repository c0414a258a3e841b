/*
 * Validates the trip details form, saves it and then moves the driver on to the home screen. Total
 * vehicle miles and power unit number are both required and are checked before anything is
 * written, so a failed check stores nothing. On success the power unit number goes to the session
 * preferences and to the vehicle record, and the trip fields fill the activity's userAccount. The
 * hardware strategy then seeds trip info from the odometer, and a login event is prepared once per
 * session before HomeActivity starts.
 */
package app.login.listeners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.activity.login.TripDetailsActivity;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import app.locator.HardwareStrategySelector;
import preferences.Preference;
import preferences.PreferenceEditor;
import app.prefs.DriverSessionPrefs;
import app.ui.AppUtils;
import org.apache.commons.lang3.StringUtils;

public class TripDetailsSaveClickListener implements View.OnClickListener {
  public final TripDetailsActivity activity;

  public TripDetailsSaveClickListener (final TripDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick (final View v) {
    // Errors from an earlier attempt are cleared first, so only the current problems show.
    activity.clearErrors();
    boolean cancel = false;

    // Both checks always run, so each empty field gets its own error; the power unit check comes
    // last, so it keeps the focus when both fields are empty.
    if (StringUtils.isEmpty(activity.readText(activity.totalVehicleMilesEdit))) {
      activity.totalVehicleMilesLayout.setError(activity.getString(R.string.error_field_required));
      activity.totalVehicleMilesLayout.requestFocus();
      cancel = true;
    }

    if (StringUtils.isEmpty(activity.readText(activity.powerUnitNumberEdit))) {
      activity.powerUnitNumberLayout.setError(activity.getString(R.string.error_field_required));
      activity.powerUnitNumberLayout.requestFocus();
      cancel = true;
    }

    if (cancel)
      activity.hideKeyboard();
    else {
      final String powerUnitNb = activity.readText(activity.powerUnitNumberEdit);
      final PreferenceEditor powerUnitPref = DriverSessionPrefs.getInstance(activity).stringPref("vehiclePowerUnitNumber");
      final Preference editor;
      // a null value removes the stored entry instead of writing it
      if (powerUnitNb == null)
        editor = powerUnitPref.remove();
      else {
        powerUnitPref.put(powerUnitPref.store.edit(), powerUnitPref.key, powerUnitNb);
        editor = powerUnitPref.store;
      }
      editor.apply();
      // The vehicle id comes from the session prefs and the result is used without a check, so the
      // session must point at a stored vehicle.
      final Vehicle vehicle = activity.vehicleService.findById(DriverSessionPrefs.getVehicleId(activity));
      vehicle.setPowerUnitNumber(powerUnitNb);
      activity.vehicleService.update(vehicle);
      // The account is keyed to the main driver's id and the account id held in the session.
      activity.userAccount.setUserId(DriverSessionPrefs.getMainDriverId(activity));
      activity.userAccount.setAccountId(DriverSessionPrefs.getAccountId(activity));
      activity.userAccount.setShippingDocument(activity.readText(activity.shippingDocumentEdit));
      activity.userAccount.setTrailerNumber1(activity.readText(activity.trailerNumber1Edit));
      activity.userAccount.setTrailerNumber2(activity.readText(activity.trailerNumber2Edit));
      activity.userAccount.setTrailerNumber3(activity.readText(activity.trailerNumber3Edit));
      // The field is known to be non-empty, but parseInt still throws NumberFormatException on
      // non-digit text or a value above Integer.MAX_VALUE; "120500" gives 120500.
      final int odometer = Integer.parseInt(activity.readText(activity.totalVehicleMilesEdit));
      HardwareStrategySelector.selectStrategy().initTripInfo(activity.userAccount, activity, odometer, activity.totalVehicleMilesEdit.isFocusable());
      activity.userAccountService.insertOrUpdate(activity.userAccount);
      // The event is prepared only while the session is not yet marked logged, and the flag is set
      // right after, so saving again in the same session prepares no second event.
      if (!DriverSessionPrefs.isLogged(activity)) {
        final EldEventTemp event = new EldEventTemp.Builder().sessionData(DriverSessionPrefs.getSessionData(activity)).code(EldEventCode.LOGIN).type(EldEventType.LOGIN_LOGOUT).build();
        activity.settingsService.prepareTempEvent(activity.userAccount, event);
        DriverSessionPrefs.setLogged(true, activity);
      }
      activity.hideKeyboard();
      AppUtils.startActivity(activity, HomeActivity.class);
    }
  }
}
