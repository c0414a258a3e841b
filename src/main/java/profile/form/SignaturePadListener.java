package profile.form;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.pellenex.arc.fleetarceld.activity.profile.SignatureActivity;

/**
 * Keeps SignatureActivity.signed in step with the pad: set once a stroke is drawn, reset when the
 * pad is cleared.
 */
public class SignaturePadListener implements SignaturePad.OnSignedListener {

    public final SignatureActivity activity;

    public SignaturePadListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartSigning() {
    }

    @Override
    public void onSigned() {
        activity.signed = true;
    }

    @Override
    public void onClear() {
        activity.signed = false;
    }
}
