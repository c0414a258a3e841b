/*
 * Handles the certify button of CertificationFragment. Once the comment input passes
 * HexCodec.validateInput, it finds the latest certification for the session user and the certified
 * date, stored or still pending, and derives the new event code from it through UncertifiedDayTO.
 * It then builds a pending certification event with the trimmed comment and inserts it through the
 * strategy returned by HardwareStrategySelector. Last, it opens PreviousLogsActivity and shows a
 * success toast.
 */
package app.eld.fragments;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.event.PreviousLogsActivity;
import com.pellenex.arc.fleetarceld.localService.IService;
import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.to.SessionDataTO;
import com.pellenex.arc.fleetarceld.model.to.UncertifiedDayTO;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;
import app.util.HexCodec;
import app.eld.event.EldEventEditor;
import app.locator.HardwareStrategySelector;
import app.prefs.DriverSessionPrefs;
import app.ui.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CertifyClickListener implements View.OnClickListener
{
  /**
   * Fragment that supplies the comment input, certified date, data source and user account
   * service.
   */
  public final CertificationFragment owner;

  @Override
  public void onClick(View v)
  {
    if (HexCodec.validateInput(owner.getContext(), owner.commentInputLayout, owner.commentEditText, false))
    {
      // The fragment's dataSource must be an EldEventEditor, or this cast throws
      // ClassCastException.
      EldEventEditor certEventEditor = (EldEventEditor) owner.dataSource;
      SessionDataTO sessionData = DriverSessionPrefs.getSessionData(owner.getContext());
      Date date = owner.dateCertified;

      // Latest certification of the day, stored or still pending
      EldEventEditor storage = certEventEditor;
      ArrayList<Predicate> predicates = new ArrayList<>();
      predicates.add(new Predicate("USER_ID", sessionData.getUserId()));
      EldEventType type = EldEventType.CERTIFICATION;
      predicates.add(new Predicate("EVENT_TYPE", type));
      predicates.add(new Predicate("DATE_CERTIFIED", date));
      IService eventService = storage.eventService;
      Integer limit = 1;
      // Both queries share the same predicates and ask for at most one row, newest occurrence
      // first.
      List storedEvents = eventService.select(predicates, "DATE_OCCURRENCE DESC", limit);
      List<EldEventTemp> pendingEvents = storage.eventTempService.select(predicates, "DATE_OCCURRENCE DESC", limit);
      EldEventBase lastCertification;
      if (!storedEvents.isEmpty())
      {
        lastCertification = (EldEventBase) storedEvents.get(0);
        // A pending event wins only if its version date is strictly later; on a tie the stored one
        // is used.
        if (!pendingEvents.isEmpty() && pendingEvents.get(0).getDateVersion().after(lastCertification.getDateVersion()))
        {
          lastCertification = pendingEvents.get(0);
        }
      }
      else if (pendingEvents.isEmpty())
      {
        // With no earlier certification for the day, UncertifiedDayTO gets null.
        lastCertification = null;
      }
      else
      {
        lastCertification = pendingEvents.get(0);
      }
      int eventCode = new UncertifiedDayTO(lastCertification, date).getEventCode();

      EldEventTemp temp = new EldEventTemp.Builder()
    .dateCertified(owner.dateCertified)
    .code(Integer.valueOf(eventCode))
    .type(type)
    .sessionData(DriverSessionPrefs.getSessionData(owner.getContext()))
    .commentAnnotation(!owner.commentEditText.getText().toString().trim().isEmpty() ? owner.commentEditText.getText().toString().trim() : null)
    .build();

      // Account config is looked up by the main driver id rather than the session user id used in
      // the query above.
      ConfigUserAccount configUserAccount = owner.userAccountService.findByUserAndAccount(DriverSessionPrefs.getMainDriverId(owner.getContext()), DriverSessionPrefs.getAccountId(owner.getContext()));
      HardwareStrategySelector.selectStrategy().insertCertifyEvent(temp, configUserAccount);


      // Navigation and toast run only after the insert call returns; if it throws, neither
      // happens.
      AppUtils.startActivity(owner.getContext(), PreviousLogsActivity.class);
      AppUtils.showToastResource(owner.getContext(), R.string.success);
    }
  }

  public CertifyClickListener(CertificationFragment owner)
  {
    this.owner = owner;
  }
}
