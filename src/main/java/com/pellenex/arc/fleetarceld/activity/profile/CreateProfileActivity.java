/*
 * Creates a new user account from the shared profile form. initForm prefills the email and invite
 * key from the launching intent, and populateUser adds the username. saveUser sends the request,
 * stores photo and signature under the new id and opens the login screen. saveUser returns null on
 * success and an error message otherwise.
 */
package com.pellenex.arc.fleetarceld.activity.profile;

import android.content.Intent;

import profile.form.ProfileFormActivity;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;
import com.pellenex.arc.fleetarceld.model.to.user.CreateUserRequest;
import com.pellenex.arc.fleetarceld.model.to.user.CreateUserResult;

import app.api.ApiService;
import app.api2.ApiServiceImpl;
import app.error.MessageException;
import app.error.NoInternetError;

public class CreateProfileActivity extends ProfileFormActivity<CreateUserRequest> {

    @Override
    public void populateUser() {
        super.populateUser();
        user.setUsername(readText(loginEditText));
    }

    @Override
    public void initForm() {
        user = new CreateUserRequest();
        emailEditText.setText(getIntent().getStringExtra(CreateProfileExtras.emailExtra));
        user.setInviteKey(getIntent().getStringExtra(CreateProfileExtras.inviteKeyExtra));
    }

    @Override
    public String saveUser() {
        String errorMessage = null;

        try {
            ApiService apiService = this.appSettings;
            CreateUserRequest request = this.user;
            CreateUserResult result = ((ApiServiceImpl) apiService).createUser(request);
            saveUserImages(result.getId());
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("LoginActivity.username", result.getUsername());
            // The password is taken from the request just sent, so the login screen receives the
            // credentials the user has just chosen.
            intent.putExtra("LoginActivity.password", user.getPassword());
            startActivity(intent);
        } catch (NoInternetError e2) {
            errorMessage = getString(R.string.no_internet_connection);
        } catch (MessageException e8) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            errorMessage = e8.getMessage();
        } catch (Exception e9) {
            errorMessage = e9.getMessage();
        }

        return errorMessage;
    }

    public static class CreateProfileExtras {
        /**
         * Both keys carry ProfileFormActivity's simple name as prefix, e.g.
         * "ProfileFormActivity.email"; the invite key string equals
         * EditProfileExtras.inviteKeyExtra.
         */
        public static final String emailExtra = ProfileFormActivity.class.getSimpleName() + ".email";
        public static final String inviteKeyExtra = ProfileFormActivity.class.getSimpleName() + ".inviteKey";
    }
}
