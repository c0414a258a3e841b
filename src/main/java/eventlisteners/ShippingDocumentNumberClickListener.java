/*
 * On click, shows an alert titled with the shipping document number string, holding the current
 * text of that field in EldEventDetailActivity.
 */
package eventlisteners;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.EldEventDetailActivity;

public class ShippingDocumentNumberClickListener implements View.OnClickListener {
    public final EldEventDetailActivity activity;

    public ShippingDocumentNumberClickListener(EldEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlert(R.string.shipping_document_number, activity.readText(activity.shippingDocumentNumberEditText));
    }
}
