/*
 * Shows and edits the current driver's trip details: power unit number, total vehicle miles,
 * shipping document and up to three trailer numbers. onDrawerReady binds the views, and setupViews
 * fills them from the hardware strategy, the session prefs and the stored ConfigUserAccount for
 * the main driver and account. The OK button hands the whole activity to
 * TripDetailsSaveClickListener, so the public fields and the clearErrors and hideKeyboard helpers
 * are reachable through it.
 */
package com.pellenex.arc.fleetarceld.activity.login;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import app.login.listeners.TripDetailsSaveClickListener;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.ConfigUserAccountService;
import com.pellenex.arc.fleetarceld.localService.VehicleService;
import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;

import app.home.DutyStatusActivity;
import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;

import duty.DutyStatusResolver;

public class TripDetailsActivity extends DutyStatusActivity {

    public static final int DEFAULT_VALUE = 0;

    public Button okButton;
    public EditText totalVehicleMilesEdit;
    public EditText powerUnitNumberEdit;
    public TextInputLayout totalVehicleMilesLayout;
    public TextInputLayout powerUnitNumberLayout;
    public EditText shippingDocumentEdit;
    public EditText trailerNumber1Edit;
    public EditText trailerNumber2Edit;
    public EditText trailerNumber3Edit;

    public final ConfigUserAccountService userAccountService = ServiceRegistry.configUserAccountService;
    public final DutyStatusResolver settingsService = ServiceRegistry.storageService;
    public final VehicleService vehicleService = ServiceRegistry.vehicleService;
    public ConfigUserAccount userAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_details);

        // Runs before the listener is attached, so the fields it fills, including a non-null
        // userAccount, are set before the button can be tapped.
        setupViews();
        okButton.setOnClickListener(new TripDetailsSaveClickListener(this));
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // These calls dereference the view fields, so onDrawerReady must have assigned them by
        // this point or a NullPointerException follows; total miles are filled by whichever
        // strategy HardwareStrategySelector returns.
        HardwareStrategySelector.selectStrategy().initTotalVehicleMiles(totalVehicleMilesEdit);
        powerUnitNumberEdit.setText(DriverSessionPrefs.getPowerUnitNumber(this));

        // The lookup always uses the main driver id with the account id, whoever is driving.
        userAccount = userAccountService.findByUserAndAccount(
                DriverSessionPrefs.getMainDriverId(this), DriverSessionPrefs.getAccountId(this));

        if(userAccount != null) {
            shippingDocumentEdit.setText(userAccount.getShippingDocument());
            trailerNumber1Edit.setText(userAccount.getTrailerNumber1());
            trailerNumber2Edit.setText(userAccount.getTrailerNumber2());
            trailerNumber3Edit.setText(userAccount.getTrailerNumber3());
        } else {
            // With no stored record the document and trailer fields keep their layout contents,
            // and a new empty ConfigUserAccount is created so userAccount is never null after
            // setupViews.
            userAccount = new ConfigUserAccount();
        }
    }

    @Override
    public void onDrawerReady() {
        okButton = (Button) findViewById(R.id.ok_button);

        totalVehicleMilesEdit = (EditText) findViewById(R.id.total_vehicle_miles_edit_text);
        powerUnitNumberEdit = (EditText) findViewById(R.id.power_unit_number_edit_text);
        shippingDocumentEdit = (EditText) findViewById(R.id.shipping_document_edit_text);
        trailerNumber1Edit = (EditText) findViewById(R.id.trailer_number1_edit_text);
        trailerNumber2Edit = (EditText) findViewById(R.id.trailer_number2_edit_text);
        trailerNumber3Edit = (EditText) findViewById(R.id.trailer_number3_edit_text);
        totalVehicleMilesLayout = (TextInputLayout) findViewById(R.id.total_vehicle_miles_text_input_layout);
        powerUnitNumberLayout= (TextInputLayout) findViewById(R.id.power_unit_number_text_input_layout);
    }

    /**
     * These are the only two TextInputLayout fields in this class, so only their errors are reset
     * here.
     */
    public void clearErrors() {
        totalVehicleMilesLayout.setError(null);
        powerUnitNumberLayout.setError(null);
    }

    /**
     * Uses the decor view's window token, so the keyboard hides whichever field has focus; 0 adds
     * no extra hide conditions.
     */
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
