/*
 * Shows the signed-in driver's pending team-user edit transactions in a swipe-to-refresh list.
 * onCreateView binds the views, loads the user from the id stored in session prefs and installs a
 * LogsRefreshListener. onResume and that listener each start a SyncEventsTask on a new cached
 * thread pool. The task syncs events for the user in the background. Then, if the fragment still
 * has a context, it queries pending TEAM_USER_EDIT transactions for that user, newest edit first,
 * and either fills the list or shows the empty layout.
 */
package app.eld.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.UserService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionService;
import com.pellenex.arc.fleetarceld.localService.sync.SyncService;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransaction;
import com.pellenex.arc.fleetarceld.model.to.filter.EldTransactionFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionType;

import app.eld.ui.SuggestedEventAdapter;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.api.ApiException;
import app.error.NoInternetError;
import app.analytics.AnalyticsTracker;
import app.task.BackgroundTask;
import app.task.TaskRunnable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** A fragment representing a list of ELD Transactions. */
public class EldTransactionsFragment extends Fragment {

  /**
   * Services are copied from the registry when the fragment is constructed, so later changes to
   * the registry are not seen by this instance.
   */
  public AccountUserService accountUserService = ServiceRegistry.accountUserService;
  public EldTransactionService eldTransactionService = ServiceRegistry.eldTransactionService;
  public UserService userService = ServiceRegistry.userService;

  public View emptyView;
  public RecyclerView recyclerView;
  public SwipeRefreshLayout refreshLayout;
  /**
   * Set in onCreateView and handed to each SyncEventsTask; LogsRefreshListener reads it directly,
   * so it must be loaded before any refresh runs.
   */
  public User user;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_list_logs, container, false);
    recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
    emptyView = view.findViewById(R.id.empty_layout);

    Long userId = DriverSessionPrefs.getUserId(getContext());
    // The user is resolved once per view creation, and swipe refreshes reuse this instance without
    // reloading it.
    user = userService.findById(userId);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    refreshLayout.setOnRefreshListener(new LogsRefreshListener(this));
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The spinner is shown before the sync starts; onPostExecute clears it only when the fragment
    // still has a context.
    refreshLayout.setRefreshing(true);
    Handler uiHandler = new Handler(Looper.getMainLooper());
    SyncEventsTask task = new SyncEventsTask(user);
    Executor executor = Executors.newCachedThreadPool();
    try {
      executor.execute(new TaskRunnable<>(uiHandler, task));
    } catch (Exception e) {
    }
  }

  public class SyncEventsTask extends BackgroundTask<Boolean> {

    public User user;
    public SyncService syncService;

    public SyncEventsTask(User user) {
      this.syncService = ServiceRegistry.syncService;
      this.user = user;
    }

    @Override
    public Boolean doInBackground() {
      try {
        syncService.syncEvents(user);
      } catch (NoInternetError e) {
        // No connection yields false, which onPostExecute turns into an empty list with the empty
        // layout shown.
        return false;
      } catch (ApiException ex) {
        // An API error is logged and then falls through to true, so the locally stored
        // transactions are still listed.
        Log.w(
            "SyncCarrierEdit", ex.getMessage() != null ? ex.getMessage() : ex.toString());
      }
      return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
      // Views and prefs need a context, so a detached fragment returns here without touching the
      // list or the spinner.
      if (getContext() == null) {
        return;
      }
      if (!result) {
        recyclerView.setAdapter(new SuggestedEventAdapter(Collections.emptyList(), null, null));
        emptyView.setVisibility(View.VISIBLE);
        new AnalyticsTracker(getActivity(), emptyView, 6);
      } else {
        long userId = DriverSessionPrefs.getUserId(getContext());
        Long accountId = DriverSessionPrefs.getAccountId(getContext());
        String timezone =
            accountUserService.findTimezoneName(userId, accountId);

        // The filter selects transactions whose receiver is this user, whose type is
        // TEAM_USER_EDIT and whose status code equals PENDING's code; the query orders them by
        // DATE_EDITION descending.
        EldTransactionFilter filter = new EldTransactionFilter();
        filter.setReceiverUserId(userId);
        filter.setType(EldTransactionType.TEAM_USER_EDIT);
        filter.setStatus(EldTransactionStatus.PENDING.getCode());

        List<EldTransaction> eldTransactions =
            eldTransactionService.findByFilter(filter, "DATE_EDITION DESC");

        recyclerView.setAdapter(
            new SuggestedEventAdapter(eldTransactions, userId, timezone));
        new AnalyticsTracker(getActivity(), emptyView, 7);
        // The empty layout stays visible when the query returns no rows and is hidden otherwise.
        emptyView.setVisibility(eldTransactions.isEmpty() ? View.VISIBLE : View.GONE);
      }
      // Runs on both branches, so the spinner stops once a result arrives while attached.
      refreshLayout.setRefreshing(false);
    }
  }
}
