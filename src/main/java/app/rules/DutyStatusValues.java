package app.rules;

import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

/**
 * The duty-status coding of the HOS rules: 1 off duty, 2 sleeper berth, 3 driving, 4 on duty not
 * driving, the codes of the duty-status ELD events.
 */
public final class DutyStatusValues
{
    private DutyStatusValues()
    {
    }

    /**
     * The status for a duty-status event code name, e.g. "DRIVING" gives 3.
     */
    public static int valueOf(String name)
    {
        return EldEventCode.valueOf(name).getCode();
    }
}
