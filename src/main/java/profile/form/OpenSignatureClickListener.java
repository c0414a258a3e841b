/*
 * Opens the signature screen from the profile form and waits for its result; request code 1 is the
 * code ProfileFormActivity.onActivityResult handles by decoding the returned Base64 signature
 * image into its preview and user.
 */
package profile.form;

import android.content.Intent;
import android.view.View;

import com.pellenex.arc.fleetarceld.activity.profile.SignatureActivity;

public class OpenSignatureClickListener implements View.OnClickListener {

    public final ProfileFormActivity activity;

    public OpenSignatureClickListener(ProfileFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SignatureActivity.class);
        activity.startActivityForResult(intent, 1);
    }

}
