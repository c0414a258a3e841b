/*
 * Validates the DVIR creation form when submit is tapped and, if every check passes, builds the
 * report and hands it to the activity's header service before going to the home screen. All state
 * lives on the DvirCreateActivity passed in: its inputs, defect switches and the sets of ticked
 * defect ids that the defect item listeners keep. Checks run in order: location, odometer,
 * tractor, then either the tractor-defects check or the trailer, remarks and co-driver rules. Most
 * failures mark the form invalid and keep checking so several errors show at once, but some
 * trailer failures return at once.
 */
package app.belrovan;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.activity.dvir.DvirCreateActivity;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysisTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartTempComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartTemp;
import com.pellenex.arc.fleetarceld.model.to.dvir.DvirCreateTO;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirAnalysisCondition;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirStatus;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirVehiclePart;

import java.util.ArrayList;
import java.util.Date;

import app.util.FileUtil;
import app.prefs.DriverSessionPrefs;
import app.ui.AppUtils;
import app.ui.DateUtils;
import app.ui.DistanceUtils;

public class DvirSubmitListener implements View.OnClickListener {

    /**
     * The listener keeps no state of its own; every field it reads and the service it calls belong
     * to this activity.
     */
    public final DvirCreateActivity activity;

    public DvirSubmitListener(DvirCreateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {

        // Stays true only while no check below fails; the save block at the end runs on this flag
        // alone.
        boolean isValid = true;
        // Clear current errors.
        activity.locationLayout.setError(null);
        // All eight layouts are cleared before any check, so an error from an earlier tap
        // disappears once its field is fixed, even if another field still fails.
        activity.odometerLayout.setError(null);
        activity.tractorLayout.setError(null);
        activity.driverRemarksLayout.setError(null);
        activity.trailer1Layout2.setError(null);
        activity.trailer2Layout2.setError(null);
        activity.trailer3Layout2.setError(null);
        activity.codriverRemarksLayout.setError(null);

        // A null read short-circuits before length is taken; a four-character entry fails with the
        // minimum-5 message.
        if (activity.readText(activity.locationEditText) == null || activity.readText(activity.locationEditText).length() < 5) {
            FileUtil.showError(activity.locationLayout, activity.getString(R.string.enter_minimum, "5"), activity.locationEditText);
            // Later failing checks issue their own scroll after this one.
            activity.scrollView.smoothScrollTo(0, activity.locationEditText.getTop() - 5);
            isValid = false;
        }

        // The text is parsed as a long; null picks the field-required message, and a value of 0 or
        // below, such as 0, picks the greater-than-zero message.
        if (activity.readText(activity.odometerEditText) == null || Long.parseLong(activity.readText(activity.odometerEditText)) <= 0) {
            FileUtil.showError(activity.odometerLayout, (activity.readText(activity.odometerEditText) == null) ? activity.getString(R.string.error_field_required) : activity.getString(R.string.odometer_must_be_greater_than_zero), activity.odometerEditText);
            activity.scrollView.smoothScrollTo(0, activity.odometerEditText.getTop() - 5);
            isValid = false;
        }

        // A null and a zero-length value both count as a missing tractor number.
        if (activity.readText(activity.tractorEditText) == null || activity.readText(activity.tractorEditText).length() < 1) {
            FileUtil.showError(activity.tractorLayout, activity.getString(R.string.error_field_required), activity.tractorEditText);
            activity.scrollView.smoothScrollTo(0, activity.tractorEditText.getTop() - 5);
            isValid = false;
        }

        // This check applies only while the tractor defects layout is visible and its switch is on
        // with nothing ticked. When it fails, the else branch is skipped, so the trailer, remarks
        // and co-driver checks wait until a tractor defect is ticked.
        if (activity.tractorDefectsLayout.getVisibility() == View.VISIBLE && activity.tractorDefectsSwitch.isChecked() && activity.tractorCheckedIds.isEmpty()) {
            activity.showMessage(activity.getString(R.string.tick_defects_tractor));
            activity.scrollView.smoothScrollTo(0, activity.tractorDefectsSwitch.getTop() - 5);
            isValid = false;
        } else {
            // With trailer 1's switch checked it needs a ticked defect and then a trailer number;
            // either failure returns at once, so no later check runs and nothing is saved.
            if (activity.trailer1DefectsSwitch.isChecked()) {
                if (activity.trailer1CheckedIds.isEmpty()) {
                    activity.showMessage(activity.getString(R.string.tick_defects_trailer, "1"));
                    // scrollTo jumps without animation, unlike the smooth scrolls used for field
                    // errors.
                    activity.scrollView.scrollTo(0, activity.trailer1Layout.getTop() - 5);
                    return;
                } else {
                    if (activity.readText(activity.trailer1EditText) == null) {

                        FileUtil.showError(activity.trailer1Layout2, activity.getString(R.string.error_field_required), activity.trailer1EditText);
                        activity.scrollView.smoothScrollTo(0, activity.trailer1EditText.getTop() - 5);
                        return;
                    }
                }
            }
            // For trailers 2 and 3, an empty defect set returns at once, but a missing trailer
            // number only marks the form invalid and lets the remaining checks run.
            if (activity.trailer2DefectsSwitch.isChecked()) {
                if (activity.trailer2CheckedIds.isEmpty()) {
                    activity.showMessage(activity.getString(R.string.tick_defects_trailer, "2"));
                    activity.scrollView.scrollTo(0, activity.trailer2Layout.getTop() - 5);
                    return;
                } else {
                    if (activity.readText(activity.trailer2EditText) == null) {
                        FileUtil.showError(activity.trailer2Layout2, activity.getString(R.string.error_field_required), activity.trailer2EditText);
                        activity.scrollView.smoothScrollTo(0, activity.trailer2EditText.getTop() - 5);
                        isValid = false;
                    }
                }
            }
            if (activity.trailer3DefectsSwitch.isChecked()) {
                if (activity.trailer3CheckedIds.isEmpty()) {
                    activity.showMessage(activity.getString(R.string.tick_defects_trailer, "3"));
                    activity.scrollView.scrollTo(0, activity.trailer3Layout.getTop() - 5);
                    return;
                } else {
                    if (activity.readText(activity.trailer3EditText) == null) {
                        FileUtil.showError(activity.trailer3Layout2, activity.getString(R.string.error_field_required), activity.trailer3EditText);
                        activity.scrollView.smoothScrollTo(0, activity.trailer3EditText.getTop() - 5);
                        isValid = false;
                    }
                }
            }
            // With conditions marked satisfactory and no co-driver disagreement, short driver
            // remarks are an error only if some part with its switch on has defects ticked.
            // Example: trailer 2 switched on with one ticked defect and remarks of "ok" (2
            // characters after trimming) gives the minimum-5 error. With disagreement set, driver
            // remarks are not checked in this branch at all.
            if (activity.conditionsSatisfactorySwitch.isChecked()) {
                if (!activity.codriverDisagreementSwitch.isChecked()) {
                    if (activity.readText(activity.driverRemarksInput) == null || activity.readText(activity.driverRemarksInput).trim().length() < 5) {
                        // Set when any part has its switch on and a defect ticked; isValid is
                        // cleared in the same step, so the error shown below always comes with an
                        // invalid form.
                        boolean hasDefectAnyOne = false;
                        if (activity.tractorDefectsSwitch.isChecked()) {
                            if (!activity.tractorCheckedIds.isEmpty()) {
                                isValid = false;
                                hasDefectAnyOne = true;
                            }
                        }
                        if (activity.trailer1DefectsSwitch.isChecked()) {
                            if (!activity.trailer1CheckedIds.isEmpty()) {
                                isValid = false;
                                hasDefectAnyOne = true;
                            }
                        }
                        if (activity.trailer2DefectsSwitch.isChecked()) {
                            if (!activity.trailer2CheckedIds.isEmpty()) {
                                isValid = false;
                                hasDefectAnyOne = true;
                            }
                        }
                        if (activity.trailer3DefectsSwitch.isChecked()) {
                            if (!activity.trailer3CheckedIds.isEmpty()) {
                                isValid = false;
                                hasDefectAnyOne = true;
                            }
                        }
                        if (hasDefectAnyOne) {
                            FileUtil.showError(activity.driverRemarksLayout, activity.getString(R.string.enter_minimum, "5"), activity.driverRemarksInput);
                        }
                    }
                }
            } else {
                // With conditions not satisfactory, driver remarks of at least 5 characters after
                // trimming are required whether or not defects are ticked; whitespace alone counts
                // as empty.
                if (activity.readText(activity.driverRemarksInput) == null || activity.readText(activity.driverRemarksInput).trim().length() < 5) {
                    FileUtil.showError(activity.driverRemarksLayout, activity.getString(R.string.enter_minimum, "5"), activity.driverRemarksInput);
                    isValid = false;
                }
            }
            // A co-driver disagreement requires co-driver remarks of at least 5 trimmed
            // characters, whichever way the conditions switch is set.
            if (activity.codriverDisagreementSwitch.isChecked()) {
                if (activity.readText(activity.codriverRemarksInput) == null || activity.readText(activity.codriverRemarksInput).trim().length() < 5) {
                    FileUtil.showError(activity.codriverRemarksLayout, activity.getString(R.string.enter_minimum, "5"), activity.codriverRemarksInput);
                    isValid = false;
                }
            }

        }

        // The save runs inside this click handler, between showProgress and hideProgress, and the
        // home screen is started after create returns.
        if (isValid) {
            activity.showProgress();
            DvirHeaderTemp header;
            DvirAnalysisTemp driverAnalysis;
            DvirAnalysisTemp coDriverAnalysis = null;
            DvirInspectionPartTemp tractor;
            DvirInspectionPartTemp trailer1;
            DvirInspectionPartTemp trailer2;
            DvirInspectionPartTemp trailer3;
            // One truncated timestamp is shared by the header and both analyses, so they carry the
            // same creation time.
            Date mobileTime = DateUtils.currentTimeTruncated();
            // Prepare the data to create a DVIR.
            header = new DvirHeaderTemp(mobileTime, DriverSessionPrefs.getAccountId(activity));
            // A latitude or longitude that is null or exactly 0.0 is left off the header.
            if (activity.latitude != null && activity.latitude != 0.0d) {
                header.setLatitude(activity.latitude);
            }
            if (activity.longitude != null && activity.longitude != 0.0d) {
                header.setLongitude(activity.longitude);
            }

            Long driverId = DriverSessionPrefs.getMainDriverId(activity);
            header.setGeoLocation(activity.readText(activity.locationEditText));
            // The odometer text is parsed again here and passed through milesToMeters before it is
            // stored.
            header.setOdometer(DistanceUtils.milesToMeters(Long.parseLong(activity.readText(activity.odometerEditText))));
            header.setUserId(driverId);
            header.setVehicleId(DriverSessionPrefs.getVehicleId(activity));
            // Status is CLOSED only when conditions are satisfactory and the co-driver does not
            // disagree; any other combination gives MECHANIC_PENDING. Example: satisfactory on
            // with disagreement on gives MECHANIC_PENDING.
            header.setStatus((activity.conditionsSatisfactorySwitch.isChecked() && !activity.codriverDisagreementSwitch.isChecked()) ? DvirStatus.CLOSED.getId() : DvirStatus.MECHANIC_PENDING.getId());
            driverAnalysis = new DvirAnalysisTemp();
            driverAnalysis.setDateCreation(mobileTime);
            driverAnalysis.setCondition(activity.conditionsSatisfactorySwitch.isChecked() ? DvirAnalysisCondition.CONDITION_SATISFACTORY.getCode() : DvirAnalysisCondition.CONDITION_NOT_SATISFACTORY.getCode());
            driverAnalysis.setRemarks(activity.readText(activity.driverRemarksInput));
            driverAnalysis.setName(activity.readText(activity.driverNameInput));
            driverAnalysis.setUserId(driverId);
            // The co-driver analysis exists only on disagreement and records the opposite
            // condition to the driver's: a satisfactory driver gives a not-satisfactory co-driver
            // entry and the reverse. Without disagreement, null goes to analyses.
            if (activity.codriverDisagreementSwitch.isChecked()) {
                coDriverAnalysis = new DvirAnalysisTemp();
                coDriverAnalysis.setDateCreation(mobileTime);
                coDriverAnalysis.setCondition(activity.conditionsSatisfactorySwitch.isChecked() ? DvirAnalysisCondition.CONDITION_NOT_SATISFACTORY.getCode() : DvirAnalysisCondition.CONDITION_SATISFACTORY.getCode());
                coDriverAnalysis.setName(activity.readText(activity.codriverNameInput));
                coDriverAnalysis.setUserId(DriverSessionPrefs.getCoDriverId(activity));
                coDriverAnalysis.setRemarks(activity.readText(activity.codriverRemarksInput));
            }
            ArrayList<DvirInspPartTempComp> tractorComponents = new ArrayList<>();
            tractor = new DvirInspectionPartTemp(activity.readText(activity.tractorEditText), DvirVehiclePart.TRACTOR);
            // With the switch off, the tractor component list stays empty whatever ids
            // tractorCheckedIds holds.
            if (activity.tractorDefectsSwitch.isChecked()) {
                activity.toPartComponents(activity.tractorCheckedIds, tractorComponents);
            }
            ArrayList<DvirInspPartTempComp> trailer1Components = new ArrayList<>();
            // Each trailer gets a fresh list that buildInspectionPart receives with the trailer
            // field and ticked ids, for all three slots whether or not they are shown.
            trailer1 = activity.buildInspectionPart(trailer1Components, activity.trailer1EditText, activity.trailer1CheckedIds);
            ArrayList<DvirInspPartTempComp> trailer2Components = new ArrayList<>();
            trailer2 = activity.buildInspectionPart(trailer2Components, activity.trailer2EditText, activity.trailer2CheckedIds);
            ArrayList<DvirInspPartTempComp> trailer3Components = new ArrayList<>();
            trailer3 = activity.buildInspectionPart(trailer3Components, activity.trailer3EditText, activity.trailer3CheckedIds);
            // The builder bundles the header, both analyses and the four parts with their
            // component lists into one transfer object for a single create call.
            activity.dvirHeaderService.create(
                    new DvirCreateTO.Builder()
                            .header(header)
                            .analyses(driverAnalysis, coDriverAnalysis)
                            .tractor(tractor, tractorComponents)
                            .trailer1(trailer1, trailer1Components)
                            .trailer2(trailer2, trailer2Components)
                            .trailer3(trailer3, trailer3Components)
                            .build());
            activity.hideProgress();
            // The success message is shown from this activity after HomeActivity has been started.
            AppUtils.startActivity(activity, HomeActivity.class);
            activity.showMessage(activity.getString(R.string.dvir_create_success));

        }
    }
}
