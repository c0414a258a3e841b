/*
 * Click listener that opens PreviousLogsActivity using the owning CertificationFragment's context.
 */
package app.eld.fragments;

import android.view.View;

import app.ui.AppUtils;
import com.pellenex.arc.fleetarceld.activity.event.PreviousLogsActivity;

public class PreviousLogsClickListener implements View.OnClickListener
{
  /**
   * Only its context is used, and it is read at click time.
   */
  public final CertificationFragment owner;

  @Override
  public void onClick(View v)
  {
    AppUtils.startActivity(owner.getContext(), PreviousLogsActivity.class);
  }

  public PreviousLogsClickListener(CertificationFragment owner)
  {
    this.owner = owner;
  }
}
