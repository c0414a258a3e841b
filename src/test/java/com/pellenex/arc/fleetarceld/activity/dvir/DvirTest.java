/*
 * Drives the DVIR screens under Robolectric, starting from Home's navigation drawer and going
 * through create, mechanic sign-off and driver validation, then checks local storage and the stub
 * server's copy after each upload. Each test opens Home with a logged-in driver and syncs the
 * vehicle components. It then calls openStep, which keeps opening the drawer's DVIR entry and
 * finishes whatever step comes up until the wanted screen appears. Finishing a step means filling
 * and submitting, signing off, or validating, each followed by an upload. Because of this, no test
 * depends on the state the one before it left. serverDvir and analysis read the server's open DVIR
 * back so its status, parts, defects and the driver's or mechanic's analysis can be checked.
 */
package com.pellenex.arc.fleetarceld.activity.dvir;

import static com.pellenex.arc.fleetarceld.AppDriver.assertStarted;
import static com.pellenex.arc.fleetarceld.AppDriver.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.pellenex.arc.fleetarceld.AppDriver;
import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.activity.profile.SignatureActivity;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysis;
import com.pellenex.arc.fleetarceld.model.to.dvir.SyncDvirResult;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirOwner;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.api2.ApiServiceImpl;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import stubserver.StubServer;

/**
 * DVIR from Home's drawer against the server stand-in. The stand-in keeps its DVIRs between tests,
 * so each test first walks the vehicle's open DVIR, if any, to the step it checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FleetArcELDApplication.class)
public class DvirTest {

    /**
     * The driver remarks that fill enters for every created DVIR except the refused one. The first
     * test expects them back on the server's driver analysis.
     */
    private static final String REMARKS = "Brake hose worn, trailer light out";
    /**
     * Entered at sign-off. Expected later on the server's mechanic analysis and on the validation
     * screen of the same DVIR.
     */
    private static final String MECHANIC = "Mike Wrench";

    /**
     * Returned by AppDriver.startServer. Gives access to syncService and to the session prefs that
     * hold the vehicle id.
     */
    private FleetArcELDApplication app;
    /**
     * The activity whose drawer openDvir taps every time.
     */
    private HomeActivity home;

    /**
     * Starts the server, builds Home with login credentials, then syncs userless data. Without
     * those components the defect layouts have no CheckBox, and tickFirst fails the test.
     */
    @Before
    public void openHome() throws IOException {
        app = AppDriver.startServer();
        home = Robolectric.buildActivity(HomeActivity.class, AppDriver.homeIntent("jdoe", "driver123")).setup().get();
        // the vehicle components that the defect lists offer
        app.syncService.syncUserlessData();
    }

    /**
     * HomeActivity.scheduler is static, so it outlives the activity. shutdownNow interrupts its
     * running tasks and drops queued ones before the next test builds a new Home.
     */
    @After
    public void stopServer() {
        StubServer.stop();
        if (HomeActivity.scheduler != null) {
            HomeActivity.scheduler.shutdownNow();
        }
    }

    /** J51: tractor and two trailer defects with remarks are saved, then go up to the server waiting for a mechanic. */
    @Test
    public void driverCreatesDvirWithDefectsThatUploads() {
        DvirCreateActivity create = openStep(DvirCreateActivity.class);
        fill(create, false, REMARKS);

        // The submit is accepted only when the form passes; the next assertion proves it by
        // expecting the return to Home.
        create.submitButton.performClick();

        assertStarted(HomeActivity.class, shadowOf(create).getNextStartedActivity());
        // Sends the locally saved DVIR. The zero count of temp headers then shows nothing was left
        // waiting.
        app.syncService.upload();
        assertEquals(0L, ServiceRegistry.dvirHeaderTempService.count());
        SyncDvirResult server = serverDvir();
        assertEquals(DvirStatus.MECHANIC_PENDING.getId(), server.getHeader().getStatus().intValue());
        // One inspected part for the tractor and one for each of the two trailers, each with one
        // ticked defect: three parts and three defects.
        assertEquals(3, server.getInspectedParts().size());
        assertEquals(3, server.getDefects().size());
        assertEquals(REMARKS, analysis(server, DvirOwner.DRIVER).getRemarks());
    }

    /** J51: with the condition satisfactory, ticked defects still need remarks; the DVIR is refused and nothing is stored. */
    @Test
    public void defectsWithoutRemarksAreRefused() {
        DvirCreateActivity create = openStep(DvirCreateActivity.class);
        // Satisfactory condition with empty remarks, while fill still ticks three defects.
        fill(create, true, "");

        create.submitButton.performClick();

        // The remarks field must show the minimum-length error, formatted with 5.
        assertEquals(create.getString(R.string.enter_minimum, "5"), String.valueOf(create.driverRemarksLayout.getError()));
        // No screen started and no temp header stored means the refusal happened before anything
        // was saved.
        assertNull(shadowOf(create).getNextStartedActivity());
        assertEquals(0L, ServiceRegistry.dvirHeaderTempService.count());
    }

    /** J52, J19, J54: the drawer opens the pending DVIR for sign-off; no signature is refused, a signed one goes up for validation. */
    @Test
    public void mechanicSignsOffWithSignature() {
        DvirMechanicSignOffActivity signOff = openStep(DvirMechanicSignOffActivity.class);
        signOff.mechanicNameEditText.setText(MECHANIC);
        // Submitting before any signature is captured must only raise the toast checked next.
        signOff.submitButton.performClick();
        assertEquals(signOff.getString(R.string.signature_is_required), ShadowToast.getTextOfLatestToast());

        // Captures a signature, marks the defects corrected, submits and uploads.
        signOff(signOff);

        SyncDvirResult server = serverDvir();
        assertEquals(DvirStatus.VALIDATION_PENDING.getId(), server.getHeader().getStatus().intValue());
        assertEquals(MECHANIC, analysis(server, DvirOwner.MECHANIC).getName());
        assertNotNull(analysis(server, DvirOwner.MECHANIC).getSignature());
    }

    /** J53, J54: the driver validates the repair, the DVIR closes on the server and the next one starts empty. */
    @Test
    public void driverValidatesAndNextDvirStartsFresh() {
        DvirValidationActivity validation = openStep(DvirValidationActivity.class);
        // The name typed at sign-off reaches the validation screen from the server's copy.
        assertEquals(MECHANIC, validation.mechanicNameVal.getText().toString());

        validate(validation);

        // After validation the server has no open DVIR for the vehicle, so the parsed result has
        // no header.
        assertNull(serverDvir().getHeader());
        // The cast holds only if the drawer now opens the create screen, which starts with no
        // trailers and no ticked tractor defects.
        DvirCreateActivity next = (DvirCreateActivity) openDvir();
        assertEquals(0, next.trailerCount);
        assertTrue(next.tractorCheckedIds.isEmpty());
    }

    /** Taps DVIR in Home's drawer and opens the screen that DvirNavigationTask starts. */
    private Activity openDvir() {
        // Runs the drawer item's handler as a tap would. The handler starts the next screen, which
        // waitForStart collects from Home.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_dvir, 0);
        Intent intent = waitForStart(home);
        try {
            // Builds whichever activity the intent names, so openStep can branch on its runtime
            // type.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test rather than throwing a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Opens the vehicle's DVIR, completing and uploading the steps before the wanted one. */
    private <T extends Activity> T openStep(Class<T> step) {
        // The steps cycle through three screens, so from any state at most three openings reach
        // the wanted one. The loop allows four before failing.
        for (int i = 0; i < 4; i++) {
            Activity screen = openDvir();
            if (step.isInstance(screen)) {
                return step.cast(screen);
            } else if (screen instanceof DvirCreateActivity) {
                fill((DvirCreateActivity) screen, false, REMARKS);
                ((DvirCreateActivity) screen).submitButton.performClick();
                assertStarted(HomeActivity.class, shadowOf(screen).getNextStartedActivity());
                // Uploading moves the server's DVIR to its next status, so the next openDvir shows
                // the following step.
                app.syncService.upload();
            } else if (screen instanceof DvirMechanicSignOffActivity) {
                ((DvirMechanicSignOffActivity) screen).mechanicNameEditText.setText(MECHANIC);
                signOff((DvirMechanicSignOffActivity) screen);
            } else {
                // Any screen that is not create or sign-off is cast to the validation screen. Any
                // other type ends the test with a ClassCastException.
                validate((DvirValidationActivity) screen);
            }
        }
        throw new AssertionError("DVIR never reached " + step.getSimpleName());
    }

    /** Odometer, location, tractor T-101 and trailers TR-1 and TR-2, each with its first defect ticked. */
    private static void fill(DvirCreateActivity create, boolean satisfactory, String remarks) {
        create.locationEditText.setText("Springfield yard");
        create.odometerEditText.setText("1250");
        create.tractorEditText.setText("T-101");
        // Each defects switch is set before its layout is ticked.
        create.tractorDefectsSwitch.setChecked(true);
        tickFirst(create.tractorDefectsLayout);
        create.addTrailerButton.performClick();
        // Runs work the click posted to the main looper before the trailer field is set. The same
        // idle follows the second add.
        shadowOf(Looper.getMainLooper()).idle();
        create.trailer1EditText.setText("TR-1");
        create.addTrailerButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        create.trailer2EditText.setText("TR-2");
        create.trailer1DefectsSwitch.setChecked(true);
        tickFirst(create.trailer1DefectsLayout);
        create.trailer2DefectsSwitch.setChecked(true);
        tickFirst(create.trailer2DefectsLayout);
        // With true and empty remarks, the submit is refused (see
        // defectsWithoutRemarksAreRefused).
        create.conditionsSatisfactorySwitch.setChecked(satisfactory);
        create.driverRemarksInput.setText(remarks);
    }

    /**
     * Skips children that are not CheckBoxes, ticks only the first one found, and fails if the
     * layout holds none.
     */
    private static void tickFirst(LinearLayout defects) {
        for (int i = 0; i < defects.getChildCount(); i++) {
            if (defects.getChildAt(i) instanceof CheckBox) {
                ((CheckBox) defects.getChildAt(i)).setChecked(true);
                return;
            }
        }
        fail("no defect to tick");
    }

    /** Signs on the signature screen's behalf, marks the defects corrected, saves and uploads. */
    private void signOff(DvirMechanicSignOffActivity signOff) {
        // The button must launch SignatureActivity; its intent is taken here so the result can be
        // delivered against it.
        signOff.signatureButton.performClick();
        Intent pad = shadowOf(signOff).getNextStartedActivity();
        assertStarted(SignatureActivity.class, pad);
        // A blank 40 by 20 bitmap, compressed to PNG at quality 100, serves as the signature
        // image.
        Bitmap drawn = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        drawn.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Delivers RESULT_OK to the sign-off screen as if the pad returned. The PNG goes
        // Base64-encoded without line breaks under the extra the screen reads.
        shadowOf(signOff).receiveResult(pad, Activity.RESULT_OK,
                new Intent().putExtra("SignatureActivity.signature", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)));
        signOff.aboveDefectsCorrectedSwitch.setChecked(true);
        signOff.submitButton.performClick();
        // waitForStart collects the return to Home before the upload is sent.
        assertStarted(HomeActivity.class, waitForStart(signOff));
        app.syncService.upload();
    }

    private void validate(DvirValidationActivity validation) {
        validation.validationDriverSolutionValidatedSwitch.setChecked(true);
        validation.submitButton.performClick();
        assertStarted(HomeActivity.class, shadowOf(validation).getNextStartedActivity());
        app.syncService.upload();
    }

    /** The vehicle's open DVIR as the server holds it. */
    private SyncDvirResult serverDvir() {
        // The cast exposes the raw api client and parseResponse, which turns the call's response
        // into the result object.
        ApiServiceImpl api = (ApiServiceImpl) ServiceRegistry.defaultService;
        return api.parseResponse(api.api.getDvir(DriverSessionPrefs.getVehicleId(app), null));
    }

    /**
     * Matches on the owner's code and fails if the DVIR has no analysis by that owner.
     */
    private static DvirAnalysis analysis(SyncDvirResult dvir, DvirOwner owner) {
        for (DvirAnalysis analysis : dvir.getAnalyses()) {
            if (analysis.getOwner() == owner.getCode()) {
                return analysis;
            }
        }
        throw new AssertionError("no " + owner + " analysis");
    }
}
