/*
 * Touch handler that, on release and when checkNotInMotion allows, opens LogsDayActivity for the
 * current day. It loads the session's account user from DriverSessionPrefs ids and runs the HOS
 * rule evaluation for that user. It then resolves the user's timezone name and passes the
 * formatted local date and the violation data as intent extras.
 */
package app.home;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.activity.event.LogsDayActivity;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.vo.HosRuleVO;

import app.prefs.DriverSessionPrefs;
import app.ui.DateUtils;

import java.util.Date;

public class LogsDayTouchListener implements View.OnTouchListener {

    public final HomeActivity activity;

    public LogsDayTouchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the release acts. Every other action, and a release that checkNotInMotion rejects,
        // falls through to return false and leaves the event unconsumed.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (activity.checkNotInMotion()) {
                // Get account user and hos related data
                AccountUser accountUser = activity.accountUserService.findByAccountAndUser(DriverSessionPrefs.getAccountId(activity), DriverSessionPrefs.getUserId(activity));
                HosRuleVO hosRuleVO = activity.hosRuleService.processEventsEvaluation(accountUser);
                Intent intent = new Intent(activity, LogsDayActivity.class);
                final String name = activity.timezoneService.findName(accountUser.getTimezoneId());
                // The current instant is converted into the account user's timezone before
                // formatting, so the date sent is the user's local date rather than the device's.
                String dateString = DateUtils.formatDate(DateUtils.convertToTimeZone(new Date(), name));
                intent.putExtra("param_logDay", dateString);
                intent.putExtra("param_listViolationsDay", hosRuleVO.getViolationData());
                activity.startActivity(intent);
                return true;
            }
        }
        return false;
    }
}
