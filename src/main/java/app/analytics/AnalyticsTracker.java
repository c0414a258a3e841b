package app.analytics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellenex.arc.fleetarceld.R;

/**
 * Fills a list's empty-state view with the message for the screen's code, so the view tells why
 * the list is empty: 2 no device found, 6 no internet connection, 7 no suggested edits, 8 no
 * carrier edits, 9 no violations, 10 no unidentified events, 11 no malfunctions, 12 no data
 * diagnostic events. The text goes into the view itself when it is a TextView, else into the
 * first TextView inside it.
 */
public class AnalyticsTracker {

    public AnalyticsTracker(Context context, View emptyView, int code) {
        int message = messageFor(code);
        TextView text = findText(emptyView);
        if (text != null && message != 0) {
            text.setText(context.getString(message));
        }
    }

    private static int messageFor(int code) {
        switch (code) {
            case 2: return R.string.no_device;
            case 6: return R.string.no_internet_connection;
            case 7: return R.string.no_suggested_edits;
            case 8: return R.string.no_carrier_edits;
            case 9: return R.string.no_violations;
            case 10: return R.string.no_unidentified_events;
            case 11: return R.string.no_errors_found;
            case 12: return R.string.no_warnings;
            default: return 0;
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
