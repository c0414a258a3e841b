/*
 * Wipes the drawing on the signing screen's pad when the bound view is clicked, so the user can
 * draw again before saving.
 */
package profile.form;

import android.view.View;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.pellenex.arc.fleetarceld.activity.profile.SignatureActivity;

public class ClearSignatureClickListener implements View.OnClickListener {

    /**
     * The pad is read from this activity on every click rather than stored here, so it must be
     * assigned before the first click.
     */
    public final SignatureActivity activity;

    public ClearSignatureClickListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SignaturePad signaturePad = activity.signaturePad;
        // The pad reports the cleared state through SignaturePadListener.onClear.
        signaturePad.clear();
    }
}
