/*
 * Starts image selection when the profile photo view is clicked, offering camera apps as well as
 * galleries because galleryOnly is false.
 */
package profile.form;

import android.view.View;

public class PhotoClickListener implements View.OnClickListener {

    public final ProfileFormActivity activity;

    public PhotoClickListener(ProfileFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pickImage(false);
    }
}
