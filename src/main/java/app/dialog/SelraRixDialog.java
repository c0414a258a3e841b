/*
 * Collects an optional comment and copy address for a report sent with the chosen transfer method,
 * wiring cancel to DotCancelListener and send to DotSendListener. SendReportTask does the sending
 * off the main thread and turns any failure into a message that is toasted once the task returns.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.to.CreateFmcsaReportOrderRequest;
import com.pellenex.arc.fleetarceld.model.type.TransferMethod;

import app.api.ApiException;
import app.task.BackgroundTask;
import app.locator.HardwareStrategySelector;
import app.ui.AppUtils;

public class SelraRixDialog extends BaseDialog {
    // data

    public TransferMethod transferMethod;

    // view
    public EditText commentEdit;
    public EditText emailEdit;

    public Button cancelButton;
    public Button sendButton;


    public SelraRixDialog(Context context, TransferMethod transMethod) {
        super(context);

        transferMethod = transMethod;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.comment_officer);
        setContentView(R.layout.dialog_dot_inspection);

        commentEdit = findViewById(R.id.comment_edit_text);
        emailEdit = findViewById(R.id.email_edit_text);

        cancelButton = findViewById(R.id.cancel_button);
        sendButton = findViewById(R.id.send_button);

        cancelButton.setOnClickListener(new DotCancelListener(this));
        sendButton.setOnClickListener(new DotSendListener(this));
    }

    /**
     * An inner class so it can pass the enclosing dialog to the strategy call and reach that
     * dialog's context and progress indicator.
     */
    public class SendReportTask extends BackgroundTask {
        public CreateFmcsaReportOrderRequest request;

        public SendReportTask(CreateFmcsaReportOrderRequest request) {
            this.request = request;
        }


        @Override
        public Object call() {
            // Null means success; any caught failure replaces it with a message string.
            String result = null;
            try {
                HardwareStrategySelector.selectStrategy().createFmcsaReportOrder(request, SelraRixDialog.this);
            } catch (ApiException e) {
                // errorValue is used as a string resource id, so the toast shows the localized
                // text; without it the exception's toString is used.
                if (e.errorValue != null) {
                    result = SelraRixDialog.this.getContext().getString(e.errorValue);
                } else {
                    result = e.toString();
                }
            } catch (Exception e) {
                result = e.toString();
            }

            return result;
        }

        @Override
        public void onResult(Object result) {
            String errMsg = (String) result;
            // On success nothing happens here, so this method does not hide the loading indicator.
            if (errMsg != null) {
                SelraRixDialog.this.hideProgress();
                AppUtils.showToast(SelraRixDialog.this.getContext(), errMsg);
            }
        }
    }
}
