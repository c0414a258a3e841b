/*
 * On submit, validates the DVIR validation form. If it passes, builds a ValidationAnalysisTO from
 * the driver's entries and any co-driver's entries, hands it to the activity's analysisFacade,
 * then opens HomeActivity and shows a success message. Both remark checks run before the early
 * return, so every failing field shows its error at once.
 */
package app.belrovan;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.activity.dvir.DvirValidationActivity;
import com.pellenex.arc.fleetarceld.model.to.dvir.ValidationAnalysisTO;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirAnalysisCondition;

import app.ui.AppUtils;

public class ValidationSubmitClickListener implements View.OnClickListener {

    public final DvirValidationActivity activity;

    public ValidationSubmitClickListener(DvirValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean driverValid = true;
        boolean codriverValid = true;

        // Driver remarks are required only while the solution-validated switch is off: then "ok"
        // (2 characters) fails and "fixed" (5) passes. With the switch on, any remarks pass and
        // the error is cleared.
        if (!activity.validationDriverSolutionValidatedSwitch.isChecked() && (activity.readText(activity.validationDriverRemarksVal) == null
                || activity.readText(activity.validationDriverRemarksVal).length() < 5)) {
            activity.validationDriverRemarksLayout.setError(activity.getString(R.string.enter_minimum, "5"));
            activity.validationDriverRemarksLayout.requestFocus();
            driverValid = false;
        } else {
            activity.validationDriverRemarksLayout.setError("");
        }

        // Co-driver remarks are checked only when there is a co-driver who disagrees. If both
        // checks fail, the co-driver field requests focus last and so keeps it.
        if (activity.hasCodriver && activity.validationCodriverDisagreementSwitch.isChecked()) {
            if (activity.readText(activity.validationCodriverRemarksVal) == null
                    || activity.readText(activity.validationCodriverRemarksVal).length() < 5) {
                activity.validationCodriverRemarksLayout.setError(activity.getString(R.string.enter_minimum, "5"));
                activity.validationCodriverRemarksLayout.requestFocus();
                codriverValid = false;
            } else {
                activity.validationCodriverRemarksLayout.setError("");
            }
        }


        if (!driverValid || !codriverValid) {
            return;
        }
        activity.showProgress();
        ValidationAnalysisTO analysisTO = new ValidationAnalysisTO();
        analysisTO.setUserId(activity.driverSignatureId);
        analysisTO.setName(activity.readText(activity.validationDriverNameVal));
        analysisTO.setRemarks(activity.readText(activity.validationDriverRemarksVal));
        // The co-driver id, remarks and name are sent only when hasCodriver is set. The co-driver
        // condition below is set only on disagreement and is otherwise left at whatever the TO
        // holds by default.
        if (activity.hasCodriver) {
            analysisTO.setCoDriverId(activity.codriverSignatureId);
            analysisTO.setCoDriverRemarks(activity.readText(activity.validationCodriverRemarksVal));
            analysisTO.setCoDriverName(activity.readText(activity.validationCodriverNameVal));
        }
        analysisTO.setDvir(activity.dvirHeader);
        analysisTO.setDriverCondition(activity.validationDriverSolutionValidatedSwitch.isChecked() ? DvirAnalysisCondition.SOLUTION_VALIDATED.getCode() : DvirAnalysisCondition.SOLUTION_NOT_VALIDATED.getCode());
        // A disagreeing co-driver gets the opposite condition of the driver
        if (activity.hasCodriver && activity.validationCodriverDisagreementSwitch.isChecked()) {
            analysisTO.setCoDriverCondition(activity.validationDriverSolutionValidatedSwitch.isChecked() ? DvirAnalysisCondition.SOLUTION_NOT_VALIDATED.getCode() : DvirAnalysisCondition.SOLUTION_VALIDATED.getCode());
        }
        // The progress indicator is shown before saving and hidden only after the switch to
        // HomeActivity has been started.
        activity.analysisFacade.insertValidationAnalysis(analysisTO);
        AppUtils.startActivity(activity, HomeActivity.class);
        activity.hideProgress();
        activity.showMessage(activity.getString(R.string.dvir_validation_solution_success));
    }
}
