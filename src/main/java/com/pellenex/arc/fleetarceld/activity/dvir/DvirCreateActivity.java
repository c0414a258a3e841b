/*
 * Builds the DVIR creation form: onCreate fills the carrier, tractor and driver fields from the
 * session preferences, hides the three trailer sections and adds one checkbox per active component
 * to the tractor list and to each trailer's defect list. Ticked trailer components are kept as ids
 * in per-trailer sets, which buildInspectionPart and toPartComponents later turn into component
 * rows. resetTrailerChecks unticks one part's boxes and empties its set. The position comes back
 * through setLocation, which stores the coordinates and shows the place name. The view fields are
 * looked up in onDrawerReady, which must have run before onCreate sets text and listeners on them.
 */
package com.pellenex.arc.fleetarceld.activity.dvir;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirHeaderTempService;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartTempComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirVehiclePart;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.belrovan.DvirCreateViews;
import app.belrovan.DvirSubmitListener;
import app.belrovan.LocationRefreshListener;
import app.belrovan.RepairCheckListener;
import app.belrovan.TractorDefectItemListener;
import app.belrovan.TractorDefectsToggleListener;
import app.belrovan.Trailer1DefectsToggleListener;
import app.belrovan.Trailer2DefectsToggleListener;
import app.belrovan.Trailer3DefectsToggleListener;
import app.belrovan.TrailerAddClickListener;
import app.belrovan.TrailerOneClickListener;
import app.belrovan.TrailerThreeClickListener;
import app.belrovan.TrailerTwoClickListener;
import app.callback.LocationProvider;
import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.ui.LocationHelper;

/**
 * Screen where the driver creates a DVIR: location, odometer, tractor and up to three trailers, the
 * defective components of each, the condition and the remarks. DvirSubmitListener validates and
 * saves it. The defect checkboxes carry the component id as their view id.
 */
public class DvirCreateActivity extends DvirCreateViews implements LocationHelper.LocationCheckCallback, LocationProvider {

    /**
     * Read from ServiceRegistry when the activity is constructed, so the registry must be filled
     * before this screen is created.
     */
    public final DvirHeaderTempService dvirHeaderService = ServiceRegistry.dvirHeaderTempService;

    /**
     * Null until onDrawerReady runs; onCreate calls methods on several of these, so that lookup
     * has to come first.
     */
    public TextInputLayout locationLayout;
    public TextInputLayout odometerLayout;
    public TextInputLayout tractorLayout;
    /**
     * The text input layouts of the trailer numbers, separate from trailer1Layout to
     * trailer3Layout, which onCreate hides.
     */
    public TextInputLayout trailer1Layout2;
    public TextInputLayout trailer2Layout2;
    public TextInputLayout trailer3Layout2;
    public TextInputLayout driverRemarksLayout;
    public TextInputLayout codriverRemarksLayout;
    public EditText driverNameInput;
    public EditText driverRemarksInput;
    public EditText codriverNameInput;
    public EditText codriverRemarksInput;
    public Switch tractorDefectsSwitch;
    public Switch conditionsSatisfactorySwitch;
    public Switch codriverDisagreementSwitch;
    public LinearLayout codriverInfoLayout;
    public Button addTrailerButton;

    /** Ids of the ticked components, per part. */
    public final Set<Integer> tractorCheckedIds = new LinkedHashSet<>();
    /**
     * LinkedHashSet keeps tick order, so toPartComponents adds rows in the order boxes were
     * ticked, and ticking one id twice stores it once.
     */
    public final Set<Integer> trailer1CheckedIds = new LinkedHashSet<>();
    public final Set<Integer> trailer2CheckedIds = new LinkedHashSet<>();
    public final Set<Integer> trailer3CheckedIds = new LinkedHashSet<>();

    /** Trailers shown, 0 to 3. */
    public int trailerCount;

    /**
     * Both stay null until a position arrives through setLocation.
     */
    public Double latitude;
    public Double longitude;

    /**
     * Neither method checks the count; callers keep it within 0 to 3.
     */
    public static void incrementTrailerCount(DvirCreateActivity activity) {
        activity.trailerCount++;
    }

    public static void decrementTrailerCount(DvirCreateActivity activity) {
        activity.trailerCount--;
    }

    /**
     * Unticks the defects of one part and forgets them: "TRAILER1" to "TRAILER3" name a trailer,
     * null the tractor.
     */
    public static void resetTrailerChecks(DvirCreateActivity activity, String part) {
        // Defaults to the tractor, so any other value, not only null, selects it: "TRAILER4"
        // clears the tractor list.
        LinearLayout layout = activity.tractorDefectsLayout;
        Set<Integer> ids = activity.tractorCheckedIds;
        if ("TRAILER1".equals(part)) {
            layout = activity.trailer1DefectsLayout;
            ids = activity.trailer1CheckedIds;
        } else if ("TRAILER2".equals(part)) {
            layout = activity.trailer2DefectsLayout;
            ids = activity.trailer2CheckedIds;
        } else if ("TRAILER3".equals(part)) {
            layout = activity.trailer3DefectsLayout;
            ids = activity.trailer3CheckedIds;
        }
        // Only CheckBox children are unticked; any other view in the layout is left as it is.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof CheckBox) {
                ((CheckBox) layout.getChildAt(i)).setChecked(false);
            }
        }
        // Clearing after the loop empties the set even where a box's listener does not remove its
        // id, which is the case for tractor boxes.
        ids.clear();
    }

    /** Adds a defect row for each ticked component id. */
    public void toPartComponents(Set<Integer> checkedIds, List<DvirInspPartTempComp> components) {
        // Each checkbox id came from the component's long id cut to an int, so this widening gives
        // back the component id only while that id fits in an int.
        for (Integer id : checkedIds) {
            components.add(new DvirInspPartTempComp(id.longValue()));
        }
    }

    /** The trailer part with its ticked components, or null when no trailer number is entered. */
    public DvirInspectionPartTemp buildInspectionPart(List<DvirInspPartTempComp> components, EditText trailerEditText, Set<Integer> checkedIds) {
        // Null means no trailer number was entered; then the ticked ids are not added to the list
        // at all.
        String name = readText(trailerEditText);
        if (name == null) {
            return null;
        }
        // The new part does not receive the list; the caller keeps the components list paired with
        // the part it gets back.
        toPartComponents(checkedIds, components);
        return new DvirInspectionPartTemp(name, DvirVehiclePart.TRAILER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews has to follow setContentView, since it looks up views in the inflated layout.
        setContentView(R.layout.activity_dvir_create);
        setupViews();

        carrierEditText.setText(DriverSessionPrefs.getAccountName(this));
        tractorEditText.setText(DriverSessionPrefs.getPowerUnitNumber(this));
        driverNameInput.setText(DriverSessionPrefs.getMainDriverName(this));
        if (DriverSessionPrefs.isCoDriverLogged(this)) {
            codriverNameInput.setText(DriverSessionPrefs.getCoDriverName(this));
        } else {
            // Without a logged co-driver there is no one to disagree, so the switch is hidden.
            codriverDisagreementSwitch.setVisibility(View.GONE);
        }
        // Every trailer section starts hidden, matching trailerCount starting at 0.
        trailer1Layout.setVisibility(View.GONE);
        trailer2Layout.setVisibility(View.GONE);
        trailer3Layout.setVisibility(View.GONE);

        // A null set sends the tractor boxes to TractorDefectItemListener instead of a set.
        addDefects(tractorDefectsLayout, DvirVehiclePart.TRACTOR, null);
        addDefects(trailer1DefectsLayout, DvirVehiclePart.TRAILER, trailer1CheckedIds);
        addDefects(trailer2DefectsLayout, DvirVehiclePart.TRAILER, trailer2CheckedIds);
        addDefects(trailer3DefectsLayout, DvirVehiclePart.TRAILER, trailer3CheckedIds);

        submitButton.setOnClickListener(new DvirSubmitListener(this));
        addTrailerButton.setOnClickListener(new TrailerAddClickListener(this));
        trailer1RemoveImage.setOnClickListener(new TrailerOneClickListener(this));
        trailer2RemoveImage.setOnClickListener(new TrailerTwoClickListener(this));
        trailer3RemoveImage.setOnClickListener(new TrailerThreeClickListener(this));
        tractorDefectsSwitch.setOnCheckedChangeListener(new TractorDefectsToggleListener(this));
        trailer1DefectsSwitch.setOnCheckedChangeListener(new Trailer1DefectsToggleListener(this));
        trailer2DefectsSwitch.setOnCheckedChangeListener(new Trailer2DefectsToggleListener(this));
        trailer3DefectsSwitch.setOnCheckedChangeListener(new Trailer3DefectsToggleListener(this));
        codriverDisagreementSwitch.setOnCheckedChangeListener(new RepairCheckListener(this));
        gpsLocationImage.setOnClickListener(new LocationRefreshListener(this));
    }

    /**
     * One checkbox per active component of the part. Tractor boxes report to
     * TractorDefectItemListener; trailer boxes to the given set.
     */
    private void addDefects(LinearLayout layout, DvirVehiclePart part, final Set<Integer> checkedIds) {
        // Both predicates must match, so only active components of this part get a box, in the
        // order select returns them.
        List<Predicate> predicates = new ArrayList<>();
        predicates.add(new Predicate("VEHICLE_PART", part.getCode()));
        predicates.add(new Predicate("ACTIVE", true));
        for (DvirVehicleComponent component : ServiceRegistry.dvirVehicleComponentService.select(predicates, "NAME")) {
            final CheckBox checkBox = new CheckBox(this);
            // The view id carries the component id so the listener and toPartComponents can map a
            // box back to its component.
            checkBox.setId(component.getId().intValue());
            checkBox.setText(component.getName());
            if (checkedIds == null) {
                checkBox.setOnCheckedChangeListener(new TractorDefectItemListener(this, checkBox));
            } else {
                // The same component appears in all three trailer lists with the same view id;
                // turning off state saving keeps Android from restoring one trailer's tick onto
                // another's box.
                checkBox.setSaveEnabled(false);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        // Adds or removes this box's id as it is ticked or unticked, keeping the
                        // set equal to the ticked boxes.
                        if (checked) {
                            checkedIds.add(checkBox.getId());
                        } else {
                            checkedIds.remove(checkBox.getId());
                        }
                    }
                });
            }
            layout.addView(checkBox);
        }
    }

    /** Location services are on: ask the hardware strategy for the current position. */
    @Override
    public void onResult(boolean enabled) {
        // The enabled flag is not read here; a strategy is selected at each call and asked for the
        // current position.
        HardwareStrategySelector.selectStrategy().requestCurrentLocation(this);
    }

    @Override
    public Context getContext() {
        // Gives location code the activity as its Android context.
        return this;
    }

    /** Keeps the position for the header and shows its place name. */
    @Override
    public void setLocation(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // The coordinates are kept even when no place name is found; the field then shows the
        // location_not_found text.
        String place = ServiceRegistry.geolocationService.find(latitude, longitude, false);
        locationEditText.setText(place != null ? place : getString(R.string.location_not_found));
        // Swaps the progress bar back to the refresh image so the driver can ask for the position
        // again.
        gpsLocationProgressBar.setVisibility(View.GONE);
        gpsLocationImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerReady() {
        // The base class handles the drawer first; the field lookups follow.
        super.onDrawerReady();
        locationLayout = findViewById(R.id.location_text_input_layout);
        odometerLayout = findViewById(R.id.odometer_text_input_layout);
        tractorLayout = findViewById(R.id.tractor_text_input_layout);
        trailer1Layout2 = findViewById(R.id.trailer1_text_input_layout);
        trailer2Layout2 = findViewById(R.id.trailer2_text_input_layout);
        trailer3Layout2 = findViewById(R.id.trailer3_text_input_layout);
        driverRemarksLayout = findViewById(R.id.driver_remarks_text_input_layout);
        codriverRemarksLayout = findViewById(R.id.codriver_remarks_text_input_layout);
        driverNameInput = findViewById(R.id.driver_name_edit_text);
        driverRemarksInput = findViewById(R.id.driver_remarks_edit_text);
        codriverNameInput = findViewById(R.id.codriver_name_edit_text);
        codriverRemarksInput = findViewById(R.id.codriver_remarks_edit_text);
        tractorDefectsSwitch = findViewById(R.id.tractor_defects_switch);
        conditionsSatisfactorySwitch = findViewById(R.id.conditions_satisfactory_switch);
        codriverDisagreementSwitch = findViewById(R.id.codriver_disagreement_switch);
        codriverInfoLayout = findViewById(R.id.codriver_info_layout);
        addTrailerButton = findViewById(R.id.add_trailer_button);
    }
}
