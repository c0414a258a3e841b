package profile.form;

import android.view.View;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.pellenex.arc.fleetarceld.activity.profile.SignatureActivity;

public class ClearSignatureClickListener implements View.OnClickListener {

    public final SignatureActivity activity;

    public ClearSignatureClickListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SignaturePad signaturePad = activity.signaturePad;
        // The field is assigned after the call, so it holds Boolean.TRUE whatever c() left there.
        signaturePad.c();
        signaturePad.c = Boolean.TRUE;
    }
}
