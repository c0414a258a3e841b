/*
 * Shows the hours-of-service violations that fall on one day, the one given by the day string. The
 * violations come from a rules evaluation of the current account user, unless a list was restored
 * from saved state. loadDayViolations converts each violation to the user's timezone and copies
 * those on the same day into dayViolations, the list the adapter holds. A swipe reruns the
 * evaluation in ViolationsReloadTask, replaces violations, filters again and notifies the adapter.
 * onSaveInstanceState stores the day and the full list, so a recreated view can skip the
 * evaluation.
 */
package app.eld.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.hos.HosRuleService;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.event.adapter.ViolationAdapter;
import app.ui.DateUtils;
import app.prefs.DriverSessionPrefs;
import app.locator.ServiceRegistry;
import app.analytics.AnalyticsTracker;
import app.task.BackgroundTask;
import app.task.TaskRunnable;
import hours.rules.Violation;

public class ViolationsDayFragment extends Fragment {
  public AccountUserService accountUserService = ServiceRegistry.accountUserService;
  public HosRuleService hosRuleService;
  public View emptyView;
  /**
   * This is the day string that each violation is compared against, and it is restored from saved
   * state under paramDay.
   */
  public String day;
  public RecyclerView recyclerView;
  public SwipeRefreshLayout refreshLayout;

  /**
   * The adapter keeps this same list instance, so it is cleared and refilled in place; assigning a
   * new list here would leave the adapter showing the old one.
   */
  public List<Violation> dayViolations = new ArrayList<>();
  /**
   * Holds the full, unfiltered list. A null value means no list is loaded yet, and
   * loadDayViolations then evaluates one.
   */
  public ArrayList<Violation> violations;

  public ViolationsDayFragment() {
    this.hosRuleService = ServiceRegistry.hosRuleService;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    if (savedInstanceState != null) {
      day = savedInstanceState.getString("paramDay");
      Object violations = savedInstanceState.getSerializable("paramViolations");
      // The instanceof check skips a missing or differently typed entry and leaves violations
      // null, so the list is computed again.
      if (violations instanceof ArrayList) {
        this.violations = (ArrayList<Violation>) violations;
      }
    }

    View view = inflater.inflate(R.layout.fragment_list_violations_day, container, false);

    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
    recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
    emptyView = view.findViewById(R.id.empty_layout);

    loadDayViolations();

    recyclerView.setHasFixedSize(false);

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    recyclerView.setAdapter(new ViolationAdapter(dayViolations));

    refreshLayout.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            refreshLayout.setRefreshing(true);
            Handler uiHandler = new Handler(Looper.getMainLooper());
            ViolationsReloadTask task = new ViolationsReloadTask();
            Executor executor = Executors.newCachedThreadPool();
            try {
              executor.execute(new TaskRunnable<>(uiHandler, task));
            } catch (Exception e){
            }
          }
        });

    emptyView.setVisibility(dayViolations.isEmpty() ? View.VISIBLE : View.GONE);
    new AnalyticsTracker(getActivity(), emptyView, 9);

    return view;
  }

  public final void loadDayViolations() {
    Long userId = DriverSessionPrefs.getUserId(getContext());
    Long accountId = DriverSessionPrefs.getAccountId(getContext());

    String userTimezone = accountUserService.findTimezoneName(userId, accountId);

    // Clearing first keeps a refresh from adding the same violations twice.
    dayViolations.clear();

    if (violations == null) {
      AccountUser accountUser = accountUserService.findByAccountAndUser(accountId, userId);
      violations = hosRuleService.processEventsEvaluation(accountUser).getViolationData();
    }
    for (Violation violation : violations) {
      Date date = DateUtils.convertToTimeZone(violation.date, userTimezone);
      // The comparison uses the converted date, so a violation close to midnight can land on the
      // adjacent calendar day after conversion.
      if (DateUtils.isSameDay(date, DateUtils.parseDateTime(day))) {
        // A new Violation carries the converted date while the entries in violations keep their
        // original dates, so repeated loads never shift a date twice.
        dayViolations.add(new Violation(violation.type, date));
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putString("paramDay", day);
    // The full list is saved rather than the day subset, so a restored view can filter again
    // without a new evaluation.
    outState.putSerializable("paramViolations", violations);
  }

  public class ViolationsReloadTask extends BackgroundTask<Object> {

    @Override
    public Object doInBackground() {
      // A fresh rules evaluation runs here; the lists are updated on the main thread afterwards.
      AccountUser accountUser = accountUserService.findByAccountAndUser(
          DriverSessionPrefs.getAccountId(getContext()), DriverSessionPrefs.getUserId(getContext()));
      return hosRuleService.processEventsEvaluation(accountUser).getViolationData();
    }

    @Override
    public void onPostExecute(Object result) {
      // The cast relies on getViolationData returning the same ArrayList of Violation that the
      // field already receives in loadDayViolations.
      ViolationsDayFragment.this.violations = (ArrayList<Violation>) result;
      loadDayViolations();
      // Notifying is enough because loadDayViolations refilled the very list the adapter was built
      // with.
      recyclerView.getAdapter().notifyDataSetChanged();
      emptyView.setVisibility(dayViolations.isEmpty() ? View.VISIBLE : View.GONE);
      refreshLayout.setRefreshing(false);
    }
  }
}
