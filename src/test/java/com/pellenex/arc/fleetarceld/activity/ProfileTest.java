/*
 * Runs the invitation, create-profile, signature, edit-profile, settings, manual and help screens
 * under Robolectric against the stub server. Each test starts with the server's store emptied, no
 * session token and no recorded toasts, so earlier tests leave nothing behind. The submit and join
 * helpers open the invitation screen from a deep link and tap join. The draw, tapRow and
 * waitForToast helpers feed touches, click settings rows and wait for asynchronous replies.
 * Several tests hand results between separately built activities with receiveResult, because
 * Robolectric does not link activities built on their own.
 */
package com.pellenex.arc.fleetarceld.activity;

import static com.pellenex.arc.fleetarceld.AppDriver.assertStarted;
import static com.pellenex.arc.fleetarceld.AppDriver.await;
import static com.pellenex.arc.fleetarceld.AppDriver.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellenex.arc.fleetarceld.AppDriver;
import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.login.InvitationActivity;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;
import com.pellenex.arc.fleetarceld.activity.login.SelectVehicleActivity;
import com.pellenex.arc.fleetarceld.activity.profile.CreateProfileActivity;
import com.pellenex.arc.fleetarceld.activity.profile.EditProfileActivity;
import com.pellenex.arc.fleetarceld.activity.profile.SignatureActivity;
import com.pellenex.arc.fleetarceld.activity.settings.AboutActivity;
import com.pellenex.arc.fleetarceld.activity.settings.SettingsActivity;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.to.user.CreateUserRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.api2.ApiServiceImpl;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.session.ApiSession;
import stubserver.StubServer;

/** Invitation, profile, signature, settings, manual and help pages, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FleetArcELDApplication.class)
public class ProfileTest {

    /** The unused invitation of stubs/server/seed.json for a new driver, and a seeded driver. */
    private static final String INVITE_KEY = "WELCOME1";
    /**
     * Credentials of the seeded driver, used by logIn and, after editing, to prove a changed
     * password by logging in again with it.
     */
    private static final String USERNAME = "jdoe";
    private static final String PASSWORD = "driver123";

    /** stubs/server keeps its data for the life of the class loader; each test here starts from the seed. */
    @Before
    public void startServer() throws Exception {
        // Nulling the static store field by reflection drops whatever an earlier test wrote, so
        // the server that startServer brings up begins from its seed.
        Field store = StubServer.class.getDeclaredField("store");
        store.setAccessible(true);
        store.set(null, null);
        AppDriver.startServer();
        // Clears any token left by a previous test's login, so requests in this test carry only
        // the session it creates.
        ApiSession.token = null;
        // waitForToast returns as soon as any toast exists, so toasts from an earlier test must be
        // forgotten first.
        ShadowToast.reset();
    }

    @After
    public void stopServer() {
        AppDriver.stopScreens();
        StubServer.stop();
    }

    /** J15: a link with the carrier's key fills it in, and joining opens Create Profile with the invitation's email; a link without a key opens an empty form. */
    @Test
    public void invitationLinkOpensCreateProfileWithEmail() {
        // join blocks until the invitation screen has started its next screen, because the key is
        // checked with the server before navigation.
        Intent next = join(INVITE_KEY);

        assertStarted(CreateProfileActivity.class, next);
        assertEquals("newdriver@example.com", next.getStringExtra(CreateProfileActivity.CreateProfileExtras.emailExtra));
        assertEquals(INVITE_KEY, next.getStringExtra(CreateProfileActivity.CreateProfileExtras.inviteKeyExtra));

        // A link with no query part carries no key, so the key field must open empty.
        Intent bare = new Intent(Intent.ACTION_VIEW, Uri.parse("fleetarceld://invitation"));
        assertEquals("", Robolectric.buildActivity(InvitationActivity.class, bare).setup().get().inviteKeyEditText.getText().toString());
    }

    /** J15: an unknown key shows the app's own error, a used one the server's message, and neither opens a screen. */
    @Test
    public void unknownOrUsedKeyShowsError() {
        // An unknown key makes the screen show the app's own string resource, and no activity is
        // started.
        InvitationActivity unknown = submit("NOSUCHKEY");
        assertEquals(unknown.getString(R.string.invalid_invite_key), waitForToast());
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // Creating a user through the API with the invitation key uses that invitation up, so the
        // next join with the same key meets the server's refusal.
        CreateUserRequest request = new CreateUserRequest();
        request.setInviteKey(INVITE_KEY);
        request.setUsername("taken");
        request.setPassword("secret1");
        ((ApiServiceImpl) ServiceRegistry.apiService).createUser(request);
        // Reset so that waitForToast waits for the new error instead of returning the unknown-key
        // toast again.
        ShadowToast.reset();
        InvitationActivity used = submit(INVITE_KEY);
        // The server's refusal text is shown as it comes, not mapped to a resource string.
        assertEquals("This invitation has already been used", waitForToast());
        assertNull(shadowOf(used).getNextStartedActivity());
    }

    /** J16, J18, J19: the new driver fills the form, draws a signature, picks a photo, saves and is logged in. */
    @Test
    public void createdProfileIsSavedAndLogsIn() {
        CreateProfileActivity form = Robolectric.buildActivity(CreateProfileActivity.class, join(INVITE_KEY)).setup().get();
        assertEquals("newdriver@example.com", form.emailEditText.getText().toString());
        form.loginEditText.setText("newdriver");
        form.firstNameEditText.setText("Nora");
        form.lastNameEditText.setText("Driver");
        form.licenseNumberEditText.setText("N1234");
        form.licenseIssuingStateSpinner.setSelection(1);
        form.phoneCountrySpinner.setSelection(1);
        form.phoneEditText.setText("5550123");
        form.passwordEditText.setText("secret1");
        form.confirmPasswordEditText.setText("secret1");

        // The signature button starts SignatureActivity. It is built from that very intent, drawn
        // on and saved. Saving finishes it, and its result intent is then delivered to the form by
        // hand.
        form.signatureButton.performClick();
        Intent openSignature = shadowOf(form).getNextStartedActivity();
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, openSignature).setup().get();
        draw(signature);
        signature.saveButton.performClick();
        assertTrue(signature.isFinishing());
        shadowOf(form).receiveResult(openSignature, Activity.RESULT_OK, shadowOf(signature).getResultIntent());

        // Registers an activity for the image pick intent, so the package manager resolves it when
        // the photo view is tapped.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "org.example.gallery";
        gallery.activityInfo.name = "org.example.gallery.Pick";
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        form.photoImageView.performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        // A content URI is returned as the picked image. The form stores it on its user, which the
        // next assertion checks.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertNotNull(form.user.getPhoto());

        form.saveButton.performClick();
        // Saving sends the profile to the server, so the test waits for the login screen to be
        // started rather than reading it at once.
        Intent login = waitForStart(form);

        assertStarted(LoginActivity.class, login);
        assertEquals("newdriver", login.getStringExtra("LoginActivity.username"));
        // Exactly one file must be written under each of user/photo and user/signature in the
        // app's files directory.
        File files = form.getFilesDir();
        assertEquals(1, new File(files, "user/photo").list().length);
        assertEquals(1, new File(files, "user/signature").list().length);
        // Login continues from the intent that carries the new username. Logging in opens vehicle
        // selection and records the new driver as main driver.
        LoginActivity loginScreen = AppDriver.setUp(LoginActivity.class, login);
        assertStarted(SelectVehicleActivity.class, waitForStart(loginScreen));
        assertEquals("newdriver", DriverSessionPrefs.getMainDriverUserName(loginScreen));
    }

    /** J16: passwords that differ are refused on the form and nothing is sent. */
    @Test
    public void differentPasswordsAreRefused() {
        CreateProfileActivity form = Robolectric.buildActivity(CreateProfileActivity.class, join(INVITE_KEY)).setup().get();
        form.passwordEditText.setText("secret1");
        form.confirmPasswordEditText.setText("secret2");

        form.saveButton.performClick();

        // String.valueOf turns a missing error into the text "null", so the assertion fails with a
        // message instead of throwing.
        assertEquals(form.getString(R.string.passwords_are_different), String.valueOf(form.confirmPasswordLayout.getError()));
        // No started activity shows that nothing went on to the server-backed next step.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** J19: saving an empty pad is refused; a drawn then cleared pad is empty again. */
    @Test
    public void signatureMustBeDrawn() {
        // Built without an intent, since the pad needs none to be drawn on or saved.
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        signature.saveButton.performClick();
        assertEquals(signature.getString(R.string.signature_not_drawed), ShadowToast.getTextOfLatestToast());

        draw(signature);
        // The signed flag turns true after one stroke, and clearing returns it to false.
        assertTrue(signature.signed);
        signature.clearButton.performClick();

        assertFalse(signature.signed);
        signature.saveButton.performClick();
        // After clearing, save is refused again, so the activity keeps running.
        assertFalse(signature.isFinishing());
    }

    /** J17: the driver's new phone and password from Edit Profile reach the server. */
    @Test
    public void editedProfileReachesServer() {
        logIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Row 0 of the settings list is Edit Profile. The form opens filled with the logged-in
        // username.
        Intent open = tapRow(settings, 0);
        assertStarted(EditProfileActivity.class, open);
        EditProfileActivity form = Robolectric.buildActivity(EditProfileActivity.class, open).setup().get();
        assertEquals(USERNAME, form.loginEditText.getText().toString());
        form.phoneEditText.setText("5550199");
        form.passwordEditText.setText("changed9");
        form.confirmPasswordEditText.setText("changed9");

        form.saveButton.performClick();

        // The success toast appears only after the server accepts the update.
        assertEquals(form.getString(R.string.success), waitForToast());
        ApiServiceImpl api = (ApiServiceImpl) ServiceRegistry.apiService;
        // Logging in with the new password proves that the password change reached the server. It
        // also returns the user id, which is used to find the stored user.
        Long userId = api.login(USERNAME, "changed9").getUserId();
        User stored = null;
        // Master data lists every user. The loop keeps the one whose id matches.
        for (User user : api.parseResponse(api.restApi.getMasterDataFromLogs(userId)).getUsers().getEntities()) {
            if (user.getId().equals(userId)) {
                stored = user;
            }
        }
        assertEquals("5550199", stored.getPhoneNumber());
    }

    /** J55: each settings entry opens its screen, page or store link. */
    @Test
    public void settingsOpenEachEntry() {
        logIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // Rows are checked by index, 0 to 5. Rows 1 and 2 show the legal pages in a dialog rather
        // than starting an activity.
        assertStarted(EditProfileActivity.class, tapRow(settings, 0));
        assertLegalPage(settings, 1, "file:///android_asset/eula/mobile_application_eula.html");
        assertLegalPage(settings, 2, "file:///android_asset/eula/mobile_application_privacy_policy.html");
        assertStarted(ManualActivity.class, tapRow(settings, 3));
        assertStarted(AboutActivity.class, tapRow(settings, 4));
        // The store link is a market URI built from the app's own package name.
        assertEquals("market://details?id=" + settings.getPackageName(), tapRow(settings, 5).getDataString());
    }

    /** J8: the manual screen opens on the manual that the app ships. */
    @Test
    public void manualOpens() throws IOException {
        Activity manual = Robolectric.buildActivity(ManualActivity.class).setup().get();
        // Idling the main looper lets work posted during setup run before the view is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, manual.findViewById(R.id.pdfv).getVisibility());
        assertFalse(manual.isFinishing());
        // A PDF file begins with the bytes "%PDF-". Requiring read to return 5 also rules out a
        // short read.
        byte[] head = new byte[5];
        try (InputStream pdf = manual.getAssets().open("manual.pdf")) {
            assertEquals(5, pdf.read(head));
        }
        assertEquals("%PDF-", new String(head, StandardCharsets.US_ASCII));
    }

    /** J13: "forgot password" and "need help" open their web pages. */
    @Test
    public void helpPagesOpenInWebView() {
        LoginActivity login = AppDriver.setUp(LoginActivity.class, null);
        // getNextStartedActivity hands back started intents in order, so each is taken right after
        // its tap.
        login.forgotPasswordTextView.performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        login.needHelpTextView.performClick();
        Intent help = shadowOf(login).getNextStartedActivity();

        // Each page intent must start WebViewActivity, and the web view must load exactly the URL
        // in its extra.
        for (Intent page : new Intent[]{forgot, help}) {
            assertStarted(WebViewActivity.class, page);
            Activity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
            WebView view = web.findViewById(R.id.webview);
            assertEquals(page.getStringExtra("WebViewActivity.url"), shadowOf(view).getLastLoadedUrl());
        }
        // Different URLs show that the two links do not lead to the same page.
        assertFalse(forgot.getStringExtra("WebViewActivity.url").equals(help.getStringExtra("WebViewActivity.url")));
    }

    private void assertLegalPage(SettingsActivity settings, int row, String url) {
        // A null started activity means the row opened something other than a new screen. The
        // latest alert dialog must be showing and have loaded the asset URL.
        assertNull(tapRow(settings, row));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(url, shadowOf((WebView) dialog.findViewById(R.id.webview)).getLastLoadedUrl());
        // Dismissing closes the dialog before the next row is tapped.
        dialog.dismiss();
    }

    /** Opens the invitation screen from a link carrying the key, taps join and returns the screen it opens. */
    private static Intent join(String inviteKey) {
        return waitForStart(submit(inviteKey));
    }

    private static InvitationActivity submit(String inviteKey) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fleetarceld://invitation?" + inviteKey));
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class, link).setup().get();
        assertEquals(inviteKey, invitation.inviteKeyEditText.getText().toString());
        invitation.joinButton.performClick();
        // Returns without waiting, so callers choose to wait either for a started screen or for a
        // toast.
        return invitation;
    }

    /** Logs the seeded driver in through the login screen. */
    private static void logIn() {
        AppDriver.logIn(USERNAME, PASSWORD);
    }

    /** Draws one stroke on the signature pad. */
    private static void draw(SignatureActivity signature) {
        View pad = signature.signaturePad;
        // Gives the pad a 400 by 200 size so that the touches land inside it.
        AppDriver.layOut(pad, 400, 200);
        long time = SystemClock.uptimeMillis();
        // One down, three moves and one up, 20 ms apart. Point i is at (50 + 60i, 50 + 20i), so
        // the stroke runs from (50,50) to (290,130), all inside the pad.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20L, actions[i], 50 + i * 60, 50 + i * 20, 0));
        }
    }

    private static Intent tapRow(SettingsActivity settings, int row) {
        RecyclerView list = settings.settingsList;
        // Laying out at 480 by 1600 makes the list bind its rows. getChildAt(row) then matches the
        // row index only because the list is unscrolled.
        AppDriver.layOut(list, 480, 1600);
        list.getChildAt(row).findViewById(R.id.layout).performClick();
        // Returns the activity the row started, or null when the row opened none.
        return shadowOf(settings).getNextStartedActivity();
    }

    private static String waitForToast() {
        // Polls until any toast exists. This is the first toast since the last reset, as setup and
        // the used-key test arrange.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
