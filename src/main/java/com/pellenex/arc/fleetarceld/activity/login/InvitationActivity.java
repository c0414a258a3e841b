/*
 * Lets a user join through an invitation key, either typed in or taken from a deep link's query.
 * JoinInvitationTask fetches the invitation, syncs the data that needs no user, and stores the
 * invited user locally if they are new, along with their photo and signature. It then opens the
 * profile creation screen, or the profile edit screen when the invitation already names a user.
 * The task returns null on success or an error text, which onPostExecute shows as a toast.
 */
package com.pellenex.arc.fleetarceld.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.api.ApiService;
import app.api2.ApiServiceImpl;
import app.error.BaseApiException;
import app.error.MessageException;
import app.error.NoInternetError;
import app.error.SystemUnavailableError;
import app.home.DutyStatusActivity;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.task.BackgroundTask;
import app.ui.AppUtils;
import org.apache.commons.lang3.StringUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.profile.CreateProfileActivity;
import com.pellenex.arc.fleetarceld.activity.profile.EditProfileActivity;
import com.pellenex.arc.fleetarceld.localService.UserService;
import com.pellenex.arc.fleetarceld.localService.sync.SyncService;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.to.InvitationResult;

public class InvitationActivity extends DutyStatusActivity {

    // ----------------------------------------------------- Views ----------------------------------------------------
    public EditText inviteKeyEditText;
    public Button joinButton;
    public TextView invitationMessageTextView;

    public TextInputLayout inviteKeyInputLayout;

    // -----------------------------------------------------Data-----------------------------------------------------
    public ApiService invitationService = ServiceRegistry.apiService;
    public SyncService syncService = ServiceRegistry.syncService;
    public UserService userService = ServiceRegistry.userService;

    // ------------------------------------------------------Methods---------------------------------------------------------------

    @Override
    public void setupViews() {
        super.setupViews();
        // The portal address stored for the session, or null if none was saved.
        String companyUrl = (String) DriverSessionPrefs.getInstance(this).stringPref("portal").get(null);
        String url = companyUrl == null ? "https://www.driverportal.example" : companyUrl;
        // The warning string receives two arguments: the chosen portal address and the fixed
        // default address.
        String html = getString(R.string.invitation_warning, url, "https://www.driverportal.example");
        // The single-argument fromHtml is used below API 24 (N). From N on, compact mode is used,
        // with paragraph lines treated as consecutive.
        invitationMessageTextView.setText(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Html.fromHtml(html) : Html.fromHtml(html, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE | Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public void onDrawerReady() {
        joinButton = findViewById(R.id.join_button);
        inviteKeyEditText = findViewById(R.id.invite_key_edit_text);
        inviteKeyInputLayout = findViewById(R.id.invite_key_text_input_layout);
        invitationMessageTextView = findViewById(R.id.invitation_msg_text_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        setupViews();

        joinButton.setOnClickListener(new InvitationSubmitListener(this));
        // This is the data URI of a deep link. It is null when the screen was opened normally.
        Uri uri = getIntent().getData();
        // The key is the first query parameter's name, not its value: "?ABC123" yields "ABC123". A
        // link with no query carries no key and leaves the form as it is.
        if (uri != null && !uri.getQueryParameterNames().isEmpty()) {
            // The key is the first query parameter's name, not its value: "?ABC123" yields
            // "ABC123". A link with no query carries no key and leaves the form as it is.
            inviteKeyEditText.setText(uri.getQueryParameterNames().iterator().next());
            // A keyed link that arrives while a driver is logged in ends that session first.
            if(DriverSessionPrefs.isLogged(this)){
                logout(true);
            }
        }
    }

    /**
     * An inner class, so it uses the activity's services and can start the next screen. Its result
     * is null on success or an error message.
     */
    public class JoinInvitationTask extends BackgroundTask {

        // -----------------------------------------------------Data-----------------------------------------------------
        public String inviteKey;

        public JoinInvitationTask(String inviteKey) {
            this.inviteKey = inviteKey;
        }

        @Override
        public Object doInBackground() {
            try {
                InvitationResult ir = ((ApiServiceImpl) invitationService).getInvitation(inviteKey);
                // The data that needs no user is synced before the invited user is stored or the
                // next screen opens.
                syncService.syncUserlessData();
                // The default target is profile creation. It is replaced below when the invitation
                // carries an existing user.
                Intent createProfileIntent = new Intent(InvitationActivity.this, CreateProfileActivity.class);
                if (ir.getUser() != null) {
                    User localUser = userService.findById(ir.getUser().getId());
                    // Only a user who is not yet stored locally is inserted. Their photo and
                    // signature are synced only in that case, and each only when its path is
                    // non-null.
                    if (localUser == null) {
                        userService.insert(ir.getUser());
                        if (ir.getUser().getPhotoPath()!=null)
                        syncService.syncImage(ir.getUser().getPhotoPartition(), ir.getUser().getPhotoPath(), getFilesDir(), ir.getUser().getId(), "photo");
                        if (ir.getUser().getSignaturePath()!=null)
                            syncService.syncImage(ir.getUser().getSignaturePartition(), ir.getUser().getSignaturePath(), getFilesDir(), ir.getUser().getId(), "signature");
                    }
                    // A known user goes to the edit screen with their id and the invite key.
                    createProfileIntent = new Intent(InvitationActivity.this, EditProfileActivity.class);
                    createProfileIntent.putExtra(EditProfileActivity.EditProfileExtras.userIdExtra, ir.getUser().getId());
                    createProfileIntent.putExtra(EditProfileActivity.EditProfileExtras.inviteKeyExtra, ir.getInviteKey());
                }
                // The email and invite key are added on both paths, so the edit screen also gets
                // the key under the creation screen's extra name.
                createProfileIntent.putExtra(CreateProfileActivity.CreateProfileExtras.emailExtra, ir.getEmail());
                createProfileIntent.putExtra(CreateProfileActivity.CreateProfileExtras.inviteKeyExtra, ir.getInviteKey());
                startActivity(createProfileIntent);
                // A null result tells onPostExecute there is nothing to show.
                return null;
            } catch (NoInternetError e) {
                return getString(R.string.first_login_must_be_with_internet);
            } catch (SystemUnavailableError e) {
                return getString(R.string.temporarily_unavailable_system);
            } catch (MessageException be) {
                return be.getMessage();
            } catch (BaseApiException be) {
                return getString(R.string.invalid_invite_key);
            } catch (Exception e) {
                // getMessage can be null, and then onPostExecute shows no toast at all.
                return e.getMessage();
            }
        }

        @Override
        public void onPostExecute(Object result) {
            String error = (String) result;
            hideProgress();
            // No toast is shown for a null or empty error, or when the activity is already
            // finishing.
            if (StringUtils.isNotEmpty(error) && !InvitationActivity.this.isFinishing()) {
                AppUtils.showToast(InvitationActivity.this, error);
            }
        }
    }
}
