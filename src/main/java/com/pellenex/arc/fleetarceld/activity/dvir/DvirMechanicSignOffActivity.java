/*
 * Drives the mechanic sign-off screen for a saved vehicle inspection report: it receives the
 * report through the launching Intent, shows its recorded data read-only, and collects the
 * mechanic's name, signature, remarks and correction status. onDrawerReady binds this screen's own
 * views, setupViews fills them from the report and the local facades, and onCreate then wires the
 * submit, signature and switch listeners. validateSignOff checks a MechanicAnalysisTO, and
 * SaveAnalysisTask stores it off the main thread, then returns to HomeActivity. The report held in
 * the dvir field is shared by setting up the views and by saving.
 */
package com.pellenex.arc.fleetarceld.activity.dvir;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import app.ui.AppUtils;
import app.ui.DateUtils;
import app.ui.DistanceUtils;
import app.locator.ServiceRegistry;
import app.belrovan.DvirCreateViews;
import app.belrovan.MechanicSignOffCheckListenerA;
import app.belrovan.MechanicSignOffCheckListenerB;
import app.belrovan.SignatureClickListener;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.localService.AccountService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirAnalysisFacade;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspPartCompFacade;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspectionPartFacade;
import com.pellenex.arc.fleetarceld.model.entity.Account;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderBase;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartBase;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.to.dvir.MechanicAnalysisTO;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirAnalysisCondition;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirOwner;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirVehiclePart;

import app.task.BackgroundTask;

import org.apache.commons.lang3.StringUtils;

import java.util.Collections;
import java.util.List;

import app.util.FileUtil;

/**
 * Builds on the inspection creation form from DvirCreateViews, reusing its tractor and trailer
 * views, but hides the editing controls and adds the sign-off inputs.
 */
public class DvirMechanicSignOffActivity extends DvirCreateViews {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Service handles are read from ServiceRegistry's static fields when the activity is
     * constructed, so they are shared with the rest of the app rather than created per screen.
     */
    public final AccountService accountService = ServiceRegistry.accountService;
    public final DvirInspectionPartFacade inspectionPartFacade = ServiceRegistry.dvirInspectionPartFacade;
    public final DvirInspPartCompFacade inspPartCompFacade = ServiceRegistry.dvirInspPartCompFacade;
    public final DvirAnalysisFacade analysisFacade = ServiceRegistry.dvirAnalysisFacade;

    public Button signatureButton;
    public ImageView signatureImageView;
    public EditText mechanicNameEditText;
    public EditText remarksEditText;
    public Switch aboveDefectsCorrectedSwitch;
    public Switch aboveDefectsNeedNotBeCorrectedSwitch;
    public EditText dateCreationEditText;
    public EditText driverRemarksEditText;
    public EditText codriverRemarksEditText;
    public TextInputLayout driverRemarksLayout;
    public TextInputLayout codriverRemarksLayout;
    public TextInputLayout remarksLayout;
    public TextInputLayout mechanicNameLayout;
    public TextView tractorDefectsLabel;
    public TextView trailer1DefectsLabel;
    public TextView trailer2DefectsLabel;
    public TextView trailer3DefectsLabel;

    /**
     * Set in onCreate from the Intent extra; setupViews and SaveAnalysisTask both dereference it,
     * so it must be non-null before either runs.
     */
    public DvirHeaderBase dvir;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results return here before data is read, so a missing Intent on
        // cancel is never touched.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request code 1 carries the signature as a Base64 string under the
        // "SignatureActivity.signature" extra.
        if (requestCode == 1) {
            String signatureEncoded = data.getStringExtra("SignatureActivity.signature");
            byte[] signatureImage = Base64.decode(signatureEncoded, Base64.NO_WRAP);
            // The decoded bytes become a Bitmap only for display in signatureImageView. Android's
            // decodeByteArray returns null when the bytes are not an image, which leaves the view
            // empty.
            Bitmap signatureBitmap = BitmapFactory.decodeByteArray(signatureImage,0,signatureImage.length);
            signatureImageView.setImageBitmap(signatureBitmap);
        }
    }

    /**
     * Inner task, so it reads the enclosing activity's dvir, facade and files directory. Construct
     * it with a validated analysis, because doInBackground does no checking of its own.
     */
    public class SaveAnalysisTask extends BackgroundTask {

        public MechanicAnalysisTO analysis;
        @Override
        public Object doInBackground() {

            // The signature directory and the report are attached here, just before the insert, so
            // callers only fill in the mechanic's inputs.
            analysis.setSignatureDir(getFilesDir());
            analysis.setDvir(dvir);
            analysisFacade.insertMechanicAnalysis(analysis);
            // The shown code returns true whenever insertMechanicAnalysis completes without
            // throwing.
            return true;
        }

        @Override
        public void onPostExecute(Object o) {
            hideProgress();
            // The cast relies on doInBackground returning a Boolean. On true the screen moves to
            // HomeActivity and then shows the success message.
            boolean result = (boolean) o;

            if (result) {
                AppUtils.startActivity(DvirMechanicSignOffActivity.this, HomeActivity.class);
                showMessage(getString(R.string.dvir_review_success));
            }
        }

        public SaveAnalysisTask(MechanicAnalysisTO analysis) {
            this.analysis = analysis;
        }
    }

    /**
     * Checks the fields as an else-if chain, so at most one problem is shown per call. The checks
     * run in order: blank name, then a signature that is null or shorter than 2 bytes, then short
     * remarks. Example: name "Sam", a valid signature, a condition other than DEFECTS_CORRECTED
     * and remarks "ok" (length 2, under 5) fail only the remarks check.
     */
    public static boolean validateSignOff (DvirMechanicSignOffActivity activity, MechanicAnalysisTO analysis) {
        boolean isValid = true;

        // Earlier errors are cleared first, so a field corrected since the last submit no longer
        // shows its old message.
        activity.mechanicNameLayout.setError(null);
        activity.remarksLayout.setError(null);

        if (StringUtils.isBlank(analysis.getName())) {
            isValid = false;

            FileUtil.showFieldError(activity.mechanicNameLayout, activity.getString(R.string.error_field_required), activity.mechanicNameEditText);
            // Scrolls to 5 pixels above the name layout's top so the flagged field comes into
            // view.
            activity.scrollView.smoothScrollTo(0, activity.mechanicNameLayout.getTop() - 5);

        } else if (analysis.getSignature() == null || analysis.getSignature().length < 2) {
            // A missing signature has no input layout to mark, so it is reported with a toast
            // instead.
            activity.showToast(R.string.signature_is_required);
            isValid = false;

        } else if (analysis.getCondition() != DvirAnalysisCondition.DEFECTS_CORRECTED.getCode() &&
                (analysis.getRemarks() == null || analysis.getRemarks().length() < 5)) {
            // Remarks are required only when the condition is not DEFECTS_CORRECTED. Null counts
            // as too short, and 5 characters is the minimum, matching the "5" passed to the
            // message.
            isValid = false;

            FileUtil.showFieldError(activity.remarksLayout, activity.getString(R.string.enter_minimum, "5"), activity.remarksEditText);
        }

        return isValid;
    }

    /**
     * The order matters: the layout is inflated, the report is read, the views are filled, and
     * only then do the listeners receive their references to this activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dvir_mechanic_sign_off);

        // A missing extra yields null here, and setupViews would then fail on its first dvir call.
        this.dvir = (DvirHeaderBase) getIntent().getSerializableExtra("DvirMechanicSignOffActivity.dvir");

        setupViews();

        submitButton.setOnClickListener(new MechanicSignOffListener(this));
        signatureButton.setOnClickListener(new SignatureClickListener(this));
        aboveDefectsCorrectedSwitch.setOnCheckedChangeListener(new MechanicSignOffCheckListenerA(this));
        aboveDefectsNeedNotBeCorrectedSwitch.setOnCheckedChangeListener(new MechanicSignOffCheckListenerB(this));
    }

    /**
     * Uses fields bound in onDrawerReady and the base class, so those lookups must already have
     * run. Views are filled from the report and read-only defect checkboxes are added, and then
     * every form control that only makes sense while creating a report is hidden.
     */
    @Override
    public void setupViews() {
        super.setupViews();

        dateCreationEditText.setText(DateUtils.formatLongDateNoon(dvir.getDateCreation()));

        List<Predicate> predicates = Collections.singletonList(new Predicate("ID", dvir.getAccountId()));
        // Fetches only the NAME column of the account whose ID matches the report. get(0) assumes
        // at least one row comes back.
        Account account = (Account) accountService.select(Collections.singletonList("NAME"), predicates).get(0);
        this.carrierEditText.setText(account.getName());

        locationEditText.setText(dvir.getGeoLocation());
        gpsLocationImage.setVisibility(View.GONE);

        // The odometer is stored in meters and shown as whole miles, using the value DistanceUtils
        // returns.
        odometerEditText.setText(Long.toString(DistanceUtils.metersToMiles(dvir.getOdometer())));

        List<DvirInspectionPartBase> parts = inspectionPartFacade.selectByDvir(dvir);
        // Parts are placed by position: the tractor, then up to three trailers; other parts are skipped
        int index = 0;
        // index counts the parts placed so far. The tractor is expected first, so trailers then
        // land at 1 to 3. Example: [tractor, A, B] places the tractor (index 0 to 1), then A as
        // trailer 1 (1 to 2), then B as trailer 2 (2 to 3), leaving index 3.
        for(DvirInspectionPartBase part : parts) {
            // The tractor branch does not test index, but it still advances it. A trailer met
            // before any tractor finds index 0, reaches the continue and is skipped.
            if (part.getVehiclePart() == DvirVehiclePart.TRACTOR.getCode()) {
                tractorEditText.setText(part.getName());

                List<DvirVehicleComponent> components = inspPartCompFacade.findVehicleComponentsByInspectionPart(part);
                // With no defects the label is hidden. Otherwise the defects container, which the
                // base form may keep hidden, is made visible to hold the checkboxes.
                if (components.isEmpty()) {
                    tractorDefectsLabel.setVisibility(View.GONE);
                } else {
                    tractorDefectsLayout.setVisibility(View.VISIBLE);
                }

                for(DvirVehicleComponent component : components) {
                    // Each recorded defect becomes a checked checkbox that cannot be enabled,
                    // focused or clicked, so the mechanic sees the driver's findings but cannot
                    // change them.
                    CheckBox checkBox = new CheckBox(this);
                    checkBox.setEnabled(false);
                    checkBox.setChecked(true);
                    checkBox.setText(component.getName());
                    checkBox.setTextColor(getResources().getColor(R.color.black_75));
                    checkBox.setFocusable(false);
                    checkBox.setFocusableInTouchMode(false);
                    checkBox.setClickable(false);

                    tractorDefectsLayout.addView(checkBox);
                }
            } else {
                // The three trailer branches repeat the tractor logic for their own views, one
                // slot per index value.
                if (index == 1) {
                    trailer1EditText.setText(part.getName());

                    List<DvirVehicleComponent> components = inspPartCompFacade.findVehicleComponentsByInspectionPart(part);
                    if (components.isEmpty()) {
                        trailer1DefectsLabel.setVisibility(View.GONE);
                    } else {
                        trailer1DefectsLayout.setVisibility(View.VISIBLE);
                    }

                    for (DvirVehicleComponent component : components) {
                        CheckBox checkBox = new CheckBox(this);
                        checkBox.setEnabled(false);
                        checkBox.setChecked(true);
                        checkBox.setTextColor(getResources().getColor(R.color.black_75));
                        checkBox.setText(component.getName());
                        checkBox.setFocusable(false);
                        checkBox.setFocusableInTouchMode(false);
                        checkBox.setClickable(false);

                        trailer1DefectsLayout.addView(checkBox);
                    }
                } else if (index == 2) {
                    trailer2EditText.setText(part.getName());

                    List<DvirVehicleComponent> components = inspPartCompFacade.findVehicleComponentsByInspectionPart(part);
                    if (components.isEmpty()) {
                        trailer2DefectsLabel.setVisibility(View.GONE);
                    } else {
                        trailer2DefectsLayout.setVisibility(View.VISIBLE);
                    }

                    for(DvirVehicleComponent component : components) {
                        CheckBox checkBox = new CheckBox(this);
                        checkBox.setText(component.getName());
                        checkBox.setChecked(true);
                        checkBox.setTextColor(getResources().getColor(R.color.black_75));
                        checkBox.setEnabled(false);
                        checkBox.setFocusable(false);
                        checkBox.setFocusableInTouchMode(false);
                        checkBox.setClickable(false);

                        trailer2DefectsLayout.addView(checkBox);
                    }
                } else if (index == 3) {
                    trailer3EditText.setText(part.getName());

                    List<DvirVehicleComponent> components = inspPartCompFacade.findVehicleComponentsByInspectionPart(part);
                    if (components.isEmpty()) {
                        trailer3DefectsLabel.setVisibility(View.GONE);
                    } else {
                        trailer3DefectsLayout.setVisibility(View.VISIBLE);
                    }
                    for(DvirVehicleComponent component : components) {
                        CheckBox checkBox = new CheckBox(this);
                        checkBox.setText(component.getName());
                        checkBox.setChecked(true);
                        checkBox.setTextColor(getResources().getColor(R.color.black_75));
                        checkBox.setEnabled(false);
                        checkBox.setFocusable(false);
                        checkBox.setFocusableInTouchMode(false);
                        checkBox.setClickable(false);

                        trailer3DefectsLayout.addView(checkBox);
                    }
                } else {
                    // A fourth or later trailer, or a trailer before any tractor, skips the
                    // increment, so index stays equal to the number of parts actually placed.
                    continue;
                }
            }
            index++;
        }

        // Hides the trailer rows that received no part. Example: index 2 (tractor plus one
        // trailer) hides trailers 3 and 2 and keeps trailer 1.
        if (index < 4) {
            trailer3Layout.setVisibility(View.GONE);
        }

        if (index < 3) {
            trailer2Layout.setVisibility(View.GONE);
        }

        if (index < 2) {
            trailer1Layout.setVisibility(View.GONE);
        }

        // Hides the base form's defect toggles, GPS progress, first defect entry rows and trailer
        // remove buttons, which exist for creating a report rather than reviewing one.
        findViewById(R.id.tractor_defects_switch).setVisibility(View.GONE);
        trailer1DefectsSwitch.setVisibility(View.GONE);
        trailer2DefectsSwitch.setVisibility(View.GONE);
        trailer3DefectsSwitch.setVisibility(View.GONE);

        gpsLocationProgressBar.setVisibility(View.GONE);
        findViewById(R.id.tractor_defects_item_1).setVisibility(View.GONE);
        findViewById(R.id.trailer1_defects_item_1).setVisibility(View.GONE);
        findViewById(R.id.trailer2_defects_item_1).setVisibility(View.GONE);
        findViewById(R.id.trailer3_defects_item_1).setVisibility(View.GONE);
        trailer1RemoveImage.setVisibility(View.GONE);
        trailer2RemoveImage.setVisibility(View.GONE);
        trailer3RemoveImage.setVisibility(View.GONE);

        // The recorded tractor, location, odometer and trailer values stay visible but cannot be
        // edited.
        setReadOnly(tractorEditText);
        setReadOnly(locationEditText);
        setReadOnly(odometerEditText);
        setReadOnly(trailer1EditText);
        setReadOnly(trailer2EditText);
        setReadOnly(trailer3EditText);

        // Driver and co-driver remarks are looked up separately, and each box is shown only when
        // its text is not blank.
        String driverRemarks = analysisFacade.selectInitialRemarks(dvir, DvirOwner.DRIVER);
        String codriverRemarks = analysisFacade.selectInitialRemarks(dvir, DvirOwner.CO_DRIVER);

        if (StringUtils.isNotBlank(driverRemarks)) {
            driverRemarksEditText.setText(driverRemarks);
        } else {
            driverRemarksLayout.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(codriverRemarks)) {
            codriverRemarksEditText.setText(codriverRemarks);
        } else {
            codriverRemarksLayout.setVisibility(View.GONE);
        }

        // Focusing the name field puts the cursor there. The scroll back to the top is posted 200
        // ms later so that it runs after the focus request, and the page opens at its header.
        mechanicNameEditText.requestFocus();
        mechanicNameEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        }, 200);
    }

    /**
     * Binds only this screen's views, after the base class has bound its own. setupViews and the
     * listeners depend on these fields being set.
     */
    @Override
    public void onDrawerReady() {
        super.onDrawerReady();

        signatureButton = findViewById(R.id.signature_button);
        signatureImageView = findViewById(R.id.signature_image_view);
        mechanicNameEditText = findViewById(R.id.mechanic_name_edit_text);
        mechanicNameLayout = findViewById(R.id.mechanic_name_text_input_layout);
        remarksEditText = findViewById(R.id.remarks_edit_text);
        aboveDefectsCorrectedSwitch = findViewById(R.id.above_defects_corrected_switch);
        aboveDefectsNeedNotBeCorrectedSwitch = findViewById(R.id.above_defects_need_not_be_corrected_switch);
        dateCreationEditText = findViewById(R.id.date_creation_edit_text);
        driverRemarksEditText = findViewById(R.id.driver_remarks_edit_text);
        codriverRemarksEditText = findViewById(R.id.codriver_remarks_edit_text);
        driverRemarksLayout = findViewById(R.id.driver_remarks_text_input_layout);
        codriverRemarksLayout = findViewById(R.id.codriver_remarks_text_input_layout);
        remarksLayout = findViewById(R.id.remarks_text_input_layout);
        tractorDefectsLabel = findViewById(R.id.tractor_defects_label);
        trailer1DefectsLabel = findViewById(R.id.trailer1_defects_label);
        trailer2DefectsLabel = findViewById(R.id.trailer2_defects_label);
        trailer3DefectsLabel = findViewById(R.id.trailer3_defects_label);
    }
}
