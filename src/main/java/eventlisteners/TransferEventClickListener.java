/*
 * Handles the transfer button of TransferEventActivity. Once the comment annotation field passes
 * validation, it inserts a transaction built from that comment and the activity's event. It then
 * opens LogsDayActivity for the date the activity was started with, and shows a toast with the
 * result.
 */
package eventlisteners;

import android.content.Intent;
import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.LogsDayActivity;
import com.pellenex.arc.fleetarceld.activity.event.TransferEventActivity;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;

import app.error.AppRuntimeException;
import app.util.HexCodec;

public class TransferEventClickListener implements View.OnClickListener {
    public final TransferEventActivity activity;

    public TransferEventClickListener(TransferEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (HexCodec.validateFields(activity, activity.commentAnnotationInputLayout, activity.commentAnnotationEditText, true)) {
            EldEventTemp eldEventTemp = new EldEventTemp.Builder()
                .commentAnnotation(activity.readText(activity.commentAnnotationEditText))
                .build();
            int messageId;

            try {
                // If insertTransaction throws AppRuntimeException, the lines after it are skipped,
                // so no screen is opened.
                activity.eldTransactionTempService.insertTransaction(eldEventTemp, activity.eldEvent, true);
                Intent intent = new Intent(activity, LogsDayActivity.class);
                // The incoming "TransferEventActivity.date" extra is forwarded as "param_logDay".
                // If it was absent, the forwarded value is null.
                intent.putExtra("param_logDay", activity.getIntent().getStringExtra("TransferEventActivity.date"));
                activity.startActivity(intent);
                messageId = R.string.success;
            } catch (AppRuntimeException e) {
                // On failure, the toast says that an event can't be created above another.
                messageId = R.string.you_cant_create_an_event_above_another;
            }

            activity.showToast(messageId);
        }
    }
}
