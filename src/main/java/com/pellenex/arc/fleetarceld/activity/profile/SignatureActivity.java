/*
 * Hosts a signature pad with save and clear buttons. onDrawerReady binds the pad and the three
 * buttons. onCreate then attaches a signed listener to the pad and click listeners to save and
 * clear. Each listener receives this activity, so it can reach the public views and the signed
 * flag. The disabled save button gets no listener here.
 */
package com.pellenex.arc.fleetarceld.activity.profile;

import android.os.Bundle;
import android.widget.Button;

import profile.form.ClearSignatureClickListener;
import profile.form.SaveSignatureClickListener;
import profile.form.SignaturePadListener;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.pellenex.arc.fleetarceld.R;

import app.home.DutyStatusActivity;

public class SignatureActivity extends DutyStatusActivity {

    public SignaturePad signaturePad;
    public Button saveButton;
    public Button disabledSaveButton;
    public Button clearButton;
    public boolean signed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);

        // Binds the views first, because the listener calls below dereference them.
        setupViews();

        signaturePad.setOnSignedListener(new SignaturePadListener(this));
        saveButton.setOnClickListener(new SaveSignatureClickListener(this));
        clearButton.setOnClickListener(new ClearSignatureClickListener(this));
    }

    @Override
    public void onDrawerReady() {
        this.signaturePad = (SignaturePad) this.findViewById(R.id.signature_pad);
        this.saveButton = (Button) this.findViewById(R.id.save_button);
        this.disabledSaveButton = (Button) this.findViewById(R.id.disabled_save_button);
        this.clearButton = (Button) this.findViewById(R.id.clear_button);
    }
}
