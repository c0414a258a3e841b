/*
 * Edits a stored driver profile through the shared profile form. initForm loads the user named by
 * the intent's id and fills the fields, spinners and saved images. It also seeds the update
 * request with that id and the invite key. saveUser sends the request to the server, copies the
 * changes onto the local User, refreshes the session copy of the driver and saves the images under
 * that id. It returns a localized error text or the success text.
 */
package com.pellenex.arc.fleetarceld.activity.profile;

import android.graphics.Bitmap;

import profile.form.ProfileFormActivity;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;
import com.pellenex.arc.fleetarceld.model.entity.Country;
import com.pellenex.arc.fleetarceld.model.entity.Jurisdiction;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.to.user.UpdateUserRequest;

import app.api.ApiService;
import app.api2.ApiServiceImpl;
import app.error.NoInternetError;
import app.error.SystemUnavailableError;
import app.prefs.AesCipher;
import app.prefs.DriverSessionPrefs;
import app.ui.AppUtils;

import app.util.FileUtil;

import java.io.File;

public class EditProfileActivity extends ProfileFormActivity<UpdateUserRequest> {

    @Override
    public String saveUser() {
        // The server update comes first; if it throws, updateUserProfile and saveUserImages are
        // skipped and the local record is left unchanged.
        try {
            ApiService apiService = this.appSettings;
            UpdateUserRequest request = this.user;
            ((ApiServiceImpl) apiService).updateUser(request);
            saveUserImages(updateUserProfile());
        } catch (NoInternetError e) {
            return getString(e.errorValue);
        } catch (SystemUnavailableError e) {
            return getString(e.errorValue);
        } catch (Exception e) {
            return e.getMessage();
        }

        // After a successful save, an invite key from the intent sends the user on to the login
        // screen.
        if (user.getInviteKey() != null) {
            AppUtils.startActivity(this, LoginActivity.class);
        }

        return getString(R.string.success);
    }

    @Override
    public void initForm() {
        // The username cannot be edited here: the login field takes no focus and is greyed, and
        // updateUserProfile does not copy it back.
        this.loginEditText.setFocusable(false);
        this.loginEditText.setFocusableInTouchMode(false);
        this.loginEditText.setTextColor(getResources().getColor(R.color.gray5));
        user = new UpdateUserRequest();

        // Defaults to 0 when the extra is absent; the id must belong to a stored user, since
        // mainUser is read without a null check.
        long userId = getIntent().getLongExtra(EditProfileExtras.userIdExtra, 0L);
        String inviteKey = getIntent().getStringExtra(EditProfileExtras.inviteKeyExtra);
        User mainUser = userService.findById(userId);
        firstNameEditText.setText(mainUser.getFirstName());
        lastNameEditText.setText(mainUser.getLastName());
        loginEditText.setText(mainUser.getUsername());
        licenseNumberEditText.setText(mainUser.getLicenseNumber());
        emailEditText.setText(mainUser.getEmail());
        phoneEditText.setText(mainUser.getPhoneNumber());

        // The loop does not stop at a match, so the last item whose id equals the user's phone
        // country is selected; with no match the spinner keeps its current selection.
        for(int i = 0; i < phoneCountrySpinner.getAdapter().getCount(); i++) {
            Country countryVO = (Country) phoneCountrySpinner.getAdapter().getItem(i);

            if(mainUser.getPhoneCountryId().equals(countryVO.getId())) {
                phoneCountrySpinner.setSelection(i);
            }
        }

        for(int i = 0; i < licenseIssuingStateSpinner.getAdapter().getCount(); i++) {
            Jurisdiction jurisdiction = (Jurisdiction) licenseIssuingStateSpinner.getAdapter().getItem(i);

            if(mainUser.getLicenseIssuingStateId().equals(jurisdiction.getId())) {
                licenseIssuingStateSpinner.setSelection(i);
            }
        }

        File userDir = getFilesDir();
        // Images are read from the app files dir as user/photo/<id>.png and
        // user/signature/<id>.png; a missing file yields null and the view keeps its current
        // image.
        Bitmap bitmap = FileUtil.loadBitmap(userDir, "user/photo/" + mainUser.getId() + ".png");

        if(bitmap != null ) {
            photoImageView.setImageBitmap(bitmap);
        }

        bitmap = FileUtil.loadBitmap(userDir, "user/signature/" + mainUser.getId() + ".png");

        if(bitmap != null) {
            signatureImageView.setImageBitmap(bitmap);
        }

        // updateUserProfile looks the stored user up by this id.
        user.setId(mainUser.getId());
        user.setInviteKey(inviteKey);
    }

    public final Long updateUserProfile() {
        User oldUser = userService.findById(user.getId());
        oldUser.setFirstName(user.getFirstName());
        oldUser.setLastName(user.getLastName());
        oldUser.setLicenseIssuingStateId(user.getLicenseIssuingStateId());
        oldUser.setLicenseNumber(user.getLicenseNumber());
        oldUser.setPhoneCountryId(user.getPhoneCountryId());
        oldUser.setPhoneNumber(user.getPhoneNumber());

        // A null password leaves the stored one untouched; otherwise it is encrypted with the
        // user's own passwordKey.
        if (user.getPassword() != null) {
            oldUser.setPassword(AesCipher.encrypt(user.getPassword(), oldUser.getPasswordKey()));
        }

        userService.update(oldUser);

        // The session keeps separate main and co-driver copies, and only the one matching the
        // current role is overwritten.
        if (DriverSessionPrefs.isMainDriver(this)) {
            DriverSessionPrefs.setMainDriver(oldUser, this);
        } else {
            DriverSessionPrefs.setCoDriver(oldUser, this);
        }

        return oldUser.getId();
    }

    public static class EditProfileExtras {
        public static final String userIdExtra = ProfileFormActivity.class.getSimpleName() + ".userId";
        public static final String inviteKeyExtra = ProfileFormActivity.class.getSimpleName() + ".inviteKey";
    }
}
