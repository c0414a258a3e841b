/*
 * Shows one day's duty events for the session user as a list. onCreateView restores day from saved
 * state, turns it into a Calendar, queries EldEventEditor.findEvents with a filter for user, day
 * and account timezone, and hands the result to DailyEventAdapter with this fragment as callback.
 * The day survives recreation through onSaveInstanceState. Pull-to-refresh is registered but
 * disabled, and both callbacks do nothing.
 */
package app.eld.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.EventCallback;
import app.eld.event.EldEventEditor;
import app.event.adapter.DailyEventAdapter;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.ui.DateUtils;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;

import java.util.Calendar;
import java.util.List;

public class LogsDayFragment extends BaseLogsFragment implements EventCallback, SwipeRefreshLayout.OnRefreshListener
{
  public EldEventEditor eventSource = ServiceRegistry.eventEditor;
  public AccountUserService accountUserService = ServiceRegistry.accountUserService;

  public RecyclerView recyclerView;
  public SwipeRefreshLayout swipeRefresh;
  public String day;
  public List<EldEventBase> events;

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // This key must match the one read back in onCreateView.
    outState.putString("paramDay", day);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    if (savedInstanceState != null)
    {
      String savedDate = savedInstanceState.getString("paramDay");
      // Without a saved value, the day already assigned to the public field is used.
      if (savedDate != null)
      {
        day = savedDate;
      }
    }

    View view = inflater.inflate(R.layout.fragment_list_all_logs_day, container, false);
    this.recyclerView = view.findViewById(R.id.recyclerview);
    this.swipeRefresh = view.findViewById(R.id.swipe_container);
    Long accountId = DriverSessionPrefs.getAccountId(getContext());
    Long userId = DriverSessionPrefs.getUserId(getContext());
    String timezone = accountUserService.findTimezoneName(userId, accountId);

    Calendar date = Calendar.getInstance();
    // day must be a string that DateUtils.parseDateTime accepts.
    date.setTime(DateUtils.parseDateTime(day));

    EldEventFilter filter = new EldEventFilter();
    filter.setUserId(userId);
    filter.setDay(date);
    // The account timezone is set on the filter together with the day.
    filter.setTimezone(timezone);
    // Runs synchronously on the calling thread.
    events = eventSource.findEvents(filter);

    recyclerView.setHasFixedSize(false);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // This fragment is the adapter's callback, so adapter events arrive at onEvent.
    recyclerView.setAdapter(new DailyEventAdapter(getActivity(), this, events));
    swipeRefresh.setOnRefreshListener(this);
    // While disabled, the user cannot pull to refresh, so the listener set above is not triggered
    // by a gesture.
    swipeRefresh.setEnabled(false);
    return view;
  }

  /**
   * Adapter callbacks are accepted and ignored.
   */
  @Override
  public void onEvent(int code, Object data) {
  }


  @Override
  public void onRefresh()
  {
  }
}
