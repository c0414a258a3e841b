/*
 * On click, shows an alert titled with the error message string, holding the current text of the
 * error message field in EldEventDetailActivity.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EldEventDetailActivity;

public class ErrorMessageClickListener implements View.OnClickListener {
    public final EldEventDetailActivity activity;

    public ErrorMessageClickListener(EldEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlert(R.string.error_msg, activity.readText(activity.errorMsgEditText));
    }
}
