package profile.form;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.pellenex.arc.fleetarceld.activity.profile.SignatureActivity;

/**
 * Holds the SignatureActivity it was built for and declares no members beyond it.
 */
public class SignaturePadListener implements SignaturePad.b_2 {

    public final SignatureActivity activity;

    public SignaturePadListener(SignatureActivity activity) {
        this.activity = activity;
    }
}
