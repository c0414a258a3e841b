/*
 * Shows a finished inspection report, passed in by the launching intent, as read-only data and
 * collects the driver's and any co-driver's validation of the mechanic's sign-off. onCreate reads
 * the header from the intent, and setupViews fills the inherited form from the account,
 * inspection-part, component and analysis facades. setupViews uses view fields that onDrawerReady
 * binds, so that hook must have run before setupViews is called. The co-driver switch and the
 * submit button hand this activity to separate listener objects, which read its public fields,
 * including the signature ids and the co-driver flag set here.
 */
package com.pellenex.arc.fleetarceld.activity.dvir;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.belrovan.DvirCreateViews;
import app.belrovan.ValidationDetailsToggleListener;
import app.belrovan.ValidationSubmitClickListener;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.ui.DateUtils;
import app.ui.DistanceUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirAnalysisFacade;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspPartCompFacade;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspectionPartFacade;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysisBase;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderBase;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartBase;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirAnalysisCondition;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirOwner;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirVehiclePart;

import org.apache.commons.lang3.StringUtils;

import app.util.FileUtil;

import java.util.Collections;
import java.util.List;

public class DvirValidationActivity extends DvirCreateViews {

    /**
     * View fields stay null until onDrawerReady binds them; they are public so the validation
     * listeners can read the inputs directly.
     */
    public EditText dateCreationEditText;
    public EditText driverRemarksVal;
    public EditText codriverRemarksVal;
    public EditText mechanicNameVal;
    public CheckBox mechanicDefectsCorrectedCheckBox;
    public CheckBox mechanicDefectsNotCorrectedCheckBox;
    public EditText mechanicRemarksVal;
    public EditText validationDriverNameVal;
    public ImageView validationDriverSignatureImg;
    public Switch validationDriverSolutionValidatedSwitch;
    public EditText validationDriverRemarksVal;
    public TextInputLayout validationDriverRemarksLayout;
    public EditText validationCodriverNameVal;
    public ImageView validationCodriverSignatureImg;
    public Switch validationCodriverDisagreementSwitch;
    public LinearLayout validationCodriverDisagreementLayout;
    public EditText validationCodriverRemarksVal;
    public TextInputLayout validationCodriverRemarksLayout;
    public TextView tractorDefectsLabel;
    public TextView trailer1DefectsLabel;
    public TextView trailer2DefectsLabel;
    public TextView trailer3DefectsLabel;
    public LinearLayout validationCodriverLinearLayoutInfo;
    public Switch tractorDefectsSwitch;
    public TextView tractorDefectsItem;
    public TextView trailer1DefectsItem;
    public TextView trailer2DefectsItem;
    public TextView trailer3DefectsItem;

    /**
     * Service references are taken from the registry once, when the activity is constructed, and
     * are used only while setupViews loads the report.
     */
    public final AccountService accountService = ServiceRegistry.accountService;
    public final DvirInspectionPartFacade inspectionPartFacade = ServiceRegistry.dvirInspectionPartFacade;
    public final DvirInspPartCompFacade inspPartCompFacade = ServiceRegistry.dvirInspPartCompFacade;
    public final DvirAnalysisFacade analysisFacade = ServiceRegistry.dvirAnalysisFacade;

    /**
     * Set in onCreate from the intent extra; setupViews dereferences it right away, so the extra
     * must hold a DvirHeaderBase.
     */
    public DvirHeaderBase dvirHeader;
    //tracking ids for signatures in filesystem
    public Long driverSignatureId;
    /**
     * Assigned only when a co-driver is logged in, so it stays null for a single-driver session.
     */
    public Long codriverSignatureId;
    //flag indicating if a co-driver is logged in
    public boolean hasCodriver;

    /**
     * The layout must be inflated before setupViews runs, because setupViews writes into views
     * that belong to that layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dvir_validation);

        // The header arrives as a Serializable extra under the sign-off screen's key; nothing here
        // checks whether it is missing.
        dvirHeader = (DvirHeaderBase) getIntent().getSerializableExtra("DvirMechanicSignOffActivity.dvir");

        //setup of views
        setupViews();

        //attach toggle listener to co-driver's switch
        validationCodriverDisagreementSwitch.setOnCheckedChangeListener(new ValidationDetailsToggleListener(this));

        //submit
        submitButton.setOnClickListener(new ValidationSubmitClickListener(this));
    }

    /**
     * Binds every view field declared here to its layout id, after the parent class has bound its
     * own views.
     */
    @Override
    public void onDrawerReady() {
        super.onDrawerReady();

        dateCreationEditText = findViewById(R.id.date_creation_edit_text);

        //define switch for tractor defects
        tractorDefectsSwitch = findViewById(R.id.tractor_defects_switch);

        //define text views for tractor defects
        tractorDefectsItem = findViewById(R.id.tractor_defects_item_1);

        //define text views for trailer defects
        trailer1DefectsItem = findViewById(R.id.trailer1_defects_item_1);
        trailer2DefectsItem = findViewById(R.id.trailer2_defects_item_1);
        trailer3DefectsItem = findViewById(R.id.trailer3_defects_item_1);

        //driver and co-driver remarks
        driverRemarksVal = findViewById(R.id.driver_remarks_val);
        codriverRemarksVal = findViewById(R.id.codriver_remarks_val);

        //mechanic signoff input data
        mechanicNameVal = findViewById(R.id.mechanic_name_val);
        mechanicDefectsCorrectedCheckBox = findViewById(R.id.mechanic_defects_corrected_check_box);
        mechanicDefectsNotCorrectedCheckBox = findViewById(R.id.mechanic_defects_need_not_to_be_corrected_check_box);
        mechanicRemarksVal = findViewById(R.id.mechanic_remarks_val);

        //driver validation input data
        validationDriverNameVal = findViewById(R.id.validation_driver_name_val);
        validationDriverSignatureImg = findViewById(R.id.validation_driver_signature_img);
        validationDriverSolutionValidatedSwitch = findViewById(R.id.validation_driver_solution_validated_switch);
        validationDriverRemarksVal = findViewById(R.id.validation_driver_remarks_val);
        validationDriverRemarksLayout = findViewById(R.id.validation_driver_remarks_layout);

        //codriver input data
        validationCodriverNameVal = findViewById(R.id.validation_codriver_name_val);
        validationCodriverSignatureImg = findViewById(R.id.validation_codriver_signature_img);
        validationCodriverDisagreementSwitch = findViewById(R.id.validation_codriver_disagreement_switch);
        validationCodriverDisagreementLayout = findViewById(R.id.validation_codriver_disagreement_layout);
        validationCodriverRemarksVal = findViewById(R.id.validation_codriver_remarks_val);
        validationCodriverRemarksLayout = findViewById(R.id.validation_codriver_remarks_layout);

        //defect labels for tractor and trailers
        tractorDefectsLabel = findViewById(R.id.tractor_defects_label);
        trailer1DefectsLabel = findViewById(R.id.trailer1_defects_label);
        trailer2DefectsLabel = findViewById(R.id.trailer2_defects_label);
        trailer3DefectsLabel = findViewById(R.id.trailer3_defects_label);

        validationCodriverLinearLayoutInfo = findViewById(R.id.validation_codriver_linear_layout_info);
    }

    /**
     * Fills the report in a fixed order: header fields, then the tractor and trailer slots with
     * their defect lists, then remarks, the mechanic's verdict, and the driver and co-driver
     * defaults. All editing controls for defects and trailers are hidden, so the screen shows only
     * stored data.
     */
    @Override
    public void setupViews() {
        super.setupViews();

        //date creation
        dateCreationEditText.setText(DateUtils.formatLongDateNoon(dvirHeader.getDateCreation()));

        //carrier
        List<Predicate> predicates = Collections.singletonList(new Predicate("ID", dvirHeader.getAccountId()));
        // The account lookup asks only for the NAME column and takes the first row, so it assumes
        // the header's account id matches at least one row.
        String carrier = accountService.select(Collections.singletonList("NAME"), predicates).get(0).getName();
        carrierEditText.setText(carrier);
        // The carrier is disabled because it comes from the stored account and is not edited on
        // this screen.
        carrierEditText.setEnabled(false);

        //location
        locationEditText.setText(dvirHeader.getGeoLocation());
        // The GPS button and its progress bar are hidden because the location and odometer come
        // from the saved header, not from a new fix.
        gpsLocationImage.setVisibility(View.GONE);

        //odometer
        odometerEditText.setText(Long.toString(DistanceUtils.metersToMiles(dvirHeader.getOdometer())));
        gpsLocationProgressBar.setVisibility(View.GONE);

        //number of inspection parts shown so far (tractor included)
        int partCount = 0;
        //equipments
        List<DvirInspectionPartBase> dvirParts = inspectionPartFacade.selectByDvir(dvirHeader);
        // The tractor is matched by its vehicle-part code wherever it appears, while other parts
        // go into trailer slots by position. For parts [tractor, A, B], the tractor raises the
        // count to 1, A goes to trailer 1 and B to trailer 2, ending at 3. For [A, tractor], A
        // arrives at count 0, matches no slot and is skipped.
        for (DvirInspectionPartBase inspectionPart : dvirParts) {
            if (inspectionPart.getVehiclePart().intValue() == DvirVehiclePart.TRACTOR.getCode()) {
                tractorEditText.setText(inspectionPart.getName());
                tractorEditText.setFocusableInTouchMode(false);
                tractorEditText.setFocusable(false);

                List<DvirVehicleComponent> components = inspPartCompFacade.findVehicleComponentsByInspectionPart(inspectionPart);

                // With recorded defects the defect list is shown; without them only the label is
                // hidden, and the layout keeps its default visibility.
                if (!components.isEmpty()) {
                    tractorDefectsLayout.setVisibility(View.VISIBLE);
                } else {
                    tractorDefectsLabel.setVisibility(View.GONE);
                }

                //insert dynamic components options
                for (DvirVehicleComponent component : components) {
                    // Each recorded defect becomes a checked box that cannot be toggled, focused
                    // or clicked, so the list stays read-only.
                    CheckBox physicalCheck = new CheckBox(this);
                    physicalCheck.setText(component.getName());
                    physicalCheck.setChecked(true);
                    physicalCheck.setTextColor(getResources().getColor(R.color.black_75));
                    physicalCheck.setEnabled(false);
                    physicalCheck.setFocusable(false);
                    physicalCheck.setFocusableInTouchMode(false);
                    physicalCheck.setClickable(false);
                    tractorDefectsLayout.addView(physicalCheck);
                }

            } else if (partCount == 1) {
                trailer1EditText.setText(inspectionPart.getName());

                List<DvirVehicleComponent> components = inspPartCompFacade.findVehicleComponentsByInspectionPart(inspectionPart);

                if (components.isEmpty()) {
                    trailer1DefectsLabel.setVisibility(View.GONE);
                } else {
                    trailer1DefectsLayout.setVisibility(View.VISIBLE);
                }

                //insert dynamic components options
                for (DvirVehicleComponent component : components) {
                    CheckBox physicalCheck = new CheckBox(this);
                    physicalCheck.setText(component.getName());
                    physicalCheck.setChecked(true);
                    physicalCheck.setTextColor(getResources().getColor(R.color.black_75));
                    physicalCheck.setEnabled(false);
                    physicalCheck.setFocusable(false);
                    physicalCheck.setFocusableInTouchMode(false);
                    physicalCheck.setClickable(false);
                    trailer1DefectsLayout.addView(physicalCheck);
                }

            } else if (partCount == 2) {
                trailer2EditText.setText(inspectionPart.getName());

                List<DvirVehicleComponent> components = inspPartCompFacade.findVehicleComponentsByInspectionPart(inspectionPart);

                if (components.isEmpty()) {
                    trailer2DefectsLabel.setVisibility(View.GONE);
                } else {
                    trailer2DefectsLayout.setVisibility(View.VISIBLE);
                }

                //insert dynamic components options
                for (DvirVehicleComponent component : components) {
                    CheckBox physicalCheck = new CheckBox(this);
                    physicalCheck.setText(component.getName());
                    physicalCheck.setChecked(true);
                    physicalCheck.setTextColor(getResources().getColor(R.color.black_75));
                    physicalCheck.setEnabled(false);
                    physicalCheck.setFocusable(false);
                    physicalCheck.setFocusableInTouchMode(false);
                    physicalCheck.setClickable(false);
                    trailer2DefectsLayout.addView(physicalCheck);
                }

            } else if (partCount == 3) {
                trailer3EditText.setText(inspectionPart.getName());

                List<DvirVehicleComponent> components = inspPartCompFacade.findVehicleComponentsByInspectionPart(inspectionPart);

                if (components.isEmpty()) {
                    trailer3DefectsLabel.setVisibility(View.GONE);
                } else {
                    trailer3DefectsLayout.setVisibility(View.VISIBLE);
                }

                //insert dynamic components options
                for (DvirVehicleComponent component : components) {
                    CheckBox physicalCheck = new CheckBox(this);
                    physicalCheck.setText(component.getName());
                    physicalCheck.setChecked(true);
                    physicalCheck.setTextColor(getResources().getColor(R.color.black_75));
                    physicalCheck.setEnabled(false);
                    physicalCheck.setFocusable(false);
                    physicalCheck.setFocusableInTouchMode(false);
                    physicalCheck.setClickable(false);
                    trailer3DefectsLayout.addView(physicalCheck);
                }
            } else {
                //parts that fit no slot are skipped without being counted
                continue;
            }
            // Reached only for parts that were shown, so skipped parts never advance the trailer
            // slots.
            partCount++;
        }

        // The count includes the tractor, so 4 means three trailers. For example, a count of 2
        // (tractor plus one trailer) hides trailer 3 and trailer 2 and keeps trailer 1.
        if (partCount < 4) {
            trailer3Layout.setVisibility(View.GONE);
        }

        if (partCount < 3) {
            trailer2Layout.setVisibility(View.GONE);
        }

        if (partCount < 2) {
            trailer1Layout.setVisibility(View.GONE);
        }

        //hide switches
        tractorDefectsSwitch.setVisibility(View.GONE);
        trailer1DefectsSwitch.setVisibility(View.GONE);
        trailer2DefectsSwitch.setVisibility(View.GONE);
        trailer3DefectsSwitch.setVisibility(View.GONE);

        tractorDefectsItem.setVisibility(View.GONE);
        trailer1DefectsItem.setVisibility(View.GONE);
        trailer2DefectsItem.setVisibility(View.GONE);
        trailer3DefectsItem.setVisibility(View.GONE);

        //hide trailer remove images
        trailer1RemoveImage.setVisibility(View.GONE);
        trailer2RemoveImage.setVisibility(View.GONE);
        trailer3RemoveImage.setVisibility(View.GONE);

        //remarks
        String driverRemarks = analysisFacade.selectInitialRemarks(dvirHeader, DvirOwner.DRIVER);
        String codriverRemarks = analysisFacade.selectInitialRemarks(dvirHeader, DvirOwner.CO_DRIVER);

        if (StringUtils.isNotBlank(driverRemarks)) {
            driverRemarksVal.setText(driverRemarks);
        } else {
            driverRemarksVal.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(codriverRemarks)) {
            codriverRemarksVal.setText(codriverRemarks);
        } else {
            codriverRemarksVal.setVisibility(View.GONE);
        }

        //mechanic's data
        DvirAnalysisBase mechanicAnalysis = analysisFacade.selectAnalysis(dvirHeader, DvirOwner.MECHANIC);
        mechanicNameVal.setText(mechanicAnalysis.getName());
        mechanicRemarksVal.setText(mechanicAnalysis.getRemarks());
        // The stored condition code is turned into the two checkboxes. A defects-corrected code
        // checks the first box, a safe-operation code checks the second, and any other code, such
        // as unsafe operation, leaves both unchecked.
        if (mechanicAnalysis.getCondition().equals(DvirAnalysisCondition.DEFECTS_CORRECTED.getCode())) {
            mechanicDefectsCorrectedCheckBox.setChecked(true);
            mechanicDefectsNotCorrectedCheckBox.setChecked(false);
        } else if (mechanicAnalysis.getCondition().equals(DvirAnalysisCondition.DEFECTS_NOT_CORRECTED_SAFE_OPERATION.getCode())) {
            mechanicDefectsCorrectedCheckBox.setChecked(false);
            mechanicDefectsNotCorrectedCheckBox.setChecked(true);
        } else {
            mechanicDefectsCorrectedCheckBox.setChecked(false);
            mechanicDefectsNotCorrectedCheckBox.setChecked(false);
        }

        //default values for driver data
        validationDriverNameVal.setText(DriverSessionPrefs.getMainDriverName(this));

        //default file id and signature image for driver
        driverSignatureId = DriverSessionPrefs.getMainDriverId(this);
        Bitmap driverSignatureImage = FileUtil.readBitmap(getFilesDir(), "user/signature/" + DriverSessionPrefs.getMainDriverId(this) + ".png");
        if (driverSignatureImage != null) {
            validationDriverSignatureImg.setImageBitmap(driverSignatureImage);
        }

        //co-driver view visibility
        hasCodriver = DriverSessionPrefs.isCoDriverLogged(this);
        if (!hasCodriver) {
            validationCodriverDisagreementLayout.setVisibility(View.GONE);
        } else {
            validationCodriverDisagreementLayout.setVisibility(View.VISIBLE);
            validationCodriverNameVal.setText(DriverSessionPrefs.getCoDriverName(this));

            //default file id and signature image for codriver
            codriverSignatureId = DriverSessionPrefs.getCoDriverId(this);
            Bitmap coDriverSignatureImage = FileUtil.readBitmap(getFilesDir(), "user/signature/" + DriverSessionPrefs.getCoDriverId(this) + ".png");
            if (coDriverSignatureImage != null) {
                validationCodriverSignatureImg.setImageBitmap(coDriverSignatureImage);
            }
        }

        //hide co-driver info section
        validationCodriverLinearLayoutInfo.setVisibility(View.GONE);

        //add the listener to the views
        addFocusListener(tractorEditText);
        addFocusListener(locationEditText);
        addFocusListener(odometerEditText);
        //for inspection part name
        addFocusListener(trailer1EditText);
        addFocusListener(trailer2EditText);
        addFocusListener(trailer3EditText);

        // Requesting focus can scroll the view down to the remarks field; the delayed smooth
        // scroll of 200 ms then brings the form back to the top after that scroll has happened.
        validationDriverRemarksVal.requestFocus();
        validationDriverRemarksVal.postDelayed(new Runnable() {
            @Override
            public void run() {
                //scroll back to the top after the delay
                scrollView.smoothScrollTo(0, 0);
            }
        }, 200L);
    }
}
