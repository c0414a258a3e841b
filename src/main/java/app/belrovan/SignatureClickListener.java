/*
 * Opens SignatureActivity for a result on click with request code 1, so the owning
 * DvirMechanicSignOffActivity must handle that same code to receive what SignatureActivity
 * returns.
 */
package app.belrovan;

import android.content.Intent;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.dvir.DvirMechanicSignOffActivity;
import com.pellenex.arc.fleetarceld.activity.profile.SignatureActivity;

public class SignatureClickListener implements View.OnClickListener {

    public final DvirMechanicSignOffActivity activity;

    public SignatureClickListener(DvirMechanicSignOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SignatureActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
