/*
 * Holds public references to the widgets of the DVIR creation screen, so the activity and the
 * listener classes can read and change them directly. onDrawerReady fills each field with
 * findViewById; before it runs, every field is null, so listeners must not touch them earlier. The
 * fields form header inputs (carrier, odometer, location, tractor), three parallel trailer slots,
 * the scroll view, the submit button and the GPS icon and progress bar pair. setReadOnly and
 * addFocusListener lock individual fields against editing.
 */
package app.belrovan;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.core.widget.NestedScrollView;

import com.pellenex.arc.fleetarceld.R;

import app.home.DutyStatusActivity;

/**
 * Overrides onDrawerReady from DutyStatusActivity; the lookups resolve against the content view
 * the activity has set, and an id missing from it leaves the matching field null.
 */
public class DvirCreateViews extends DutyStatusActivity {


    /**
     * Header inputs; the submit listener parses the odometer text as a long and passes it through
     * milesToMeters.
     */
    public EditText carrierEditText;
    public EditText odometerEditText;
    public EditText locationEditText;
    public EditText tractorEditText;
    /**
     * Trailer number inputs, one per slot; on submit a slot whose defects switch is checked must
     * have a number here.
     */
    public EditText trailer1EditText;
    public EditText trailer2EditText;
    public EditText trailer3EditText;

    /**
     * Tapping it starts a location refresh, and LocationRefreshListener hides it and shows
     * gpsLocationProgressBar in its place.
     */
    public ImageView gpsLocationImage;
    public ImageView trailer1RemoveImage;
    public ImageView trailer2RemoveImage;
    public ImageView trailer3RemoveImage;

    /**
     * Containers of defect checkboxes; each toggle listener shows its layout while the matching
     * switch is on and hides it otherwise.
     */
    public LinearLayout tractorDefectsLayout;
    public LinearLayout trailer1DefectsLayout;
    public LinearLayout trailer2DefectsLayout;
    public LinearLayout trailer3DefectsLayout;
    /**
     * Outer container of each trailer slot; TrailerAddClickListener treats a GONE container as an
     * empty slot and opens the first one it finds.
     */
    public LinearLayout trailer1Layout;
    public LinearLayout trailer2Layout;
    public LinearLayout trailer3Layout;

    /**
     * Validation and trailer adding scroll this view to a field's top minus 5 pixels to show the
     * problem.
     */
    public NestedScrollView scrollView;

    public Button submitButton;

    public ProgressBar gpsLocationProgressBar;

    /**
     * Per-trailer defects switches; on submit, a checked switch requires at least one ticked
     * defect and a trailer number.
     */
    public Switch trailer1DefectsSwitch;
    public Switch trailer2DefectsSwitch;
    public Switch trailer3DefectsSwitch;

    @Override
    public void onDrawerReady() {

        // Each cast throws ClassCastException if the view with that id is of another type.
        submitButton = (Button) findViewById(R.id.submit_button);
        carrierEditText = (EditText) findViewById(R.id.carrier_edit_text);
        odometerEditText = (EditText) findViewById(R.id.odometer_edit_text);
        locationEditText = (EditText) findViewById(R.id.location_edit_text);
        tractorEditText = (EditText) findViewById(R.id.tractor_val);

        scrollView = (NestedScrollView) findViewById(R.id.dvir_scroll);
        gpsLocationImage = (ImageView) findViewById(R.id.gps_location_img);
        tractorDefectsLayout = (LinearLayout) findViewById(R.id.tractor_defects_dynamic_layout);
        trailer3DefectsLayout = (LinearLayout) findViewById(R.id.trailer3_defects_dynamic_layout);
        trailer1DefectsLayout = (LinearLayout) findViewById(R.id.trailer1_defects_dynamic_layout);
        trailer2DefectsLayout = (LinearLayout) findViewById(R.id.trailer2_defects_dynamic_layout);
        trailer1EditText = (EditText) findViewById(R.id.trailer1_val);
        trailer2EditText = (EditText) findViewById(R.id.trailer2_val);
        trailer3EditText = (EditText) findViewById(R.id.trailer3_val);
        trailer1Layout = (LinearLayout) findViewById(R.id.trailer1_linear_layout_main);
        trailer2Layout = (LinearLayout) findViewById(R.id.trailer2_linear_layout_main);
        trailer3Layout = (LinearLayout) findViewById(R.id.trailer3_linear_layout_main);
        trailer1DefectsSwitch = (Switch) findViewById(R.id.trailer1_defects_switch);
        trailer2DefectsSwitch = (Switch) findViewById(R.id.trailer2_defects_switch);
        trailer3DefectsSwitch = (Switch) findViewById(R.id.trailer3_defects_switch);
        trailer1RemoveImage = (ImageView) findViewById(R.id.trailer1_remove_img);
        trailer2RemoveImage = (ImageView) findViewById(R.id.trailer2_remove_img);
        trailer3RemoveImage = (ImageView) findViewById(R.id.trailer3_remove_img);
        gpsLocationProgressBar = (ProgressBar) findViewById(R.id.gps_location_progress_bar);
    }

    /**
     * Locks a field of a DVIR under review: it keeps showing its value but takes no input.
     */
    public void setReadOnly(EditText editText) {
        // A null key listener stops typed input, and turning off focusability keeps the field from
        // taking focus by touch or navigation.
        editText.setKeyListener(null);
        editText.setFocusable(false);
    }

    /**
     * Keeps the soft keyboard closed while a field of a DVIR under review has focus.
     */
    public void addFocusListener(EditText editText) {
        // A view holds one focus listener, so this replaces any listener already set on the field.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only gaining focus hides the keyboard; losing focus does nothing. The hide call
                // uses the focused view's window token.
                if (hasFocus) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
    }
}
