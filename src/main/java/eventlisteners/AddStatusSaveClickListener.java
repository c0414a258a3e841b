/*
 * Handles the save button of AddStatusActivity. After input passes validation, it builds a
 * duty-status EldEventTemp from the chosen code, day, time, comment, location and session data,
 * and hands it to the event editor with the driver's account configuration. A toast then reports
 * the outcome, and on success the activity is also told through onEventSaved.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.AddStatusActivity;
import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.util.Calendar;

import app.eld.event.EldEventEditor;
import app.error.AppRuntimeException;
import app.prefs.DriverSessionPrefs;
import app.ui.DateUtils;

public class AddStatusSaveClickListener implements View.OnClickListener {
    public final AddStatusActivity activity;

    public AddStatusSaveClickListener(AddStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput(true)) {

            activity.selectedDay.set(Calendar.HOUR_OF_DAY, activity.getSelectedHour());
            // Minutes are read from characters 3 and 4 of the time text, so "07:45 PM" gives 45. A
            // shorter text throws StringIndexOutOfBoundsException, and non-digits there throw
            // NumberFormatException.
            activity.selectedDay.set(Calendar.MINUTE, Integer.parseInt(activity.readText(activity.timeText).substring(3,5)));

            EldEventTemp eldEventTemp = new EldEventTemp.Builder()
                .code(activity.selectedEventCode)
                .dateOccurrence(DateUtils.addOffsetMinutes(activity.selectedDay.getTime(), activity.timezoneName))
                .type(EldEventType.DUTY_STATUS)
                .commentAnnotation(activity.readText(activity.commentText))
                .driversLocationDescription(activity.readText(activity.locationDescriptionText))
                .manualVin(true)
                .sessionData(DriverSessionPrefs.buildSessionData(activity, false))
                .build();

            // The account configuration is looked up by the main driver and the account id that
            // the builder put on the new event.
            ConfigUserAccount configUserAccount = activity.configUserAccountService.findByUserAndAccount(DriverSessionPrefs.getMainDriverId(activity), eldEventTemp.getAccountId());
            // The failure message is the default. It is replaced only when prepareTempEvent
            // returns without throwing AppRuntimeException.
            int messageId = R.string.you_cant_create_an_event_above_another;
            boolean saved;

            try {
                ((EldEventEditor) activity.eventService).prepareTempEvent(configUserAccount, eldEventTemp);
                saved = true;
            } catch (AppRuntimeException e) {
                saved = false;
            }

            if (saved) {
                activity.onEventSaved();
                messageId = R.string.success;
            }

            activity.showToast(messageId);
        }
    }
}
