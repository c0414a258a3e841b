/*
 * Handles the signature screen's save click: with no stroke drawn it only shows a toast; otherwise
 * it scales the pad's transparent bitmap to 800x400, encodes it as PNG and then Base64, and
 * finishes with RESULT_OK and the string under the extra that ProfileFormActivity reads for
 * request code 1.
 */
package profile.form;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.profile.SignatureActivity;

import java.io.ByteArrayOutputStream;

public class SaveSignatureClickListener implements View.OnClickListener {

    public final SignatureActivity activity;

    public SaveSignatureClickListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.signed) {
            activity.showToast(R.string.signature_not_drawed);
        } else {
            // Scaling to a fixed 800x400 ignores the pad's aspect ratio, so strokes are stretched
            // to 2:1; filtering is off.
            Bitmap bitmap = Bitmap.createScaledBitmap(activity.signaturePad.getTransparentSignatureBitmap(), 800, 400, false);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG keeps the transparent background; the quality value has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] signature = stream.toByteArray();

            Intent intent = new Intent();
            intent.putExtra("SignatureActivity.signature", Base64.encodeToString(signature, Base64.NO_WRAP));
            activity.showToast(R.string.signature_saved);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
