/*
 * Shows the session user's pending carrier edits and unidentified-log assignments from local
 * storage, and refreshes them after a server sync. loadEdits queries EldTransactionService with a
 * filter on receiver, type and pending status, then swaps in a new EldTransactionAdapter and
 * toggles the empty view. Pull-to-refresh and onResume each run SyncEditsTask through TaskRunnable
 * on a fresh cached thread pool, with a main-looper Handler for the result. After a successful or
 * server-failed sync the list is reloaded; without internet it is replaced by an empty list.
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

import app.analytics.AnalyticsTracker;
import app.api.ApiException;
import app.eld.ui.EldTransactionAdapter;
import app.error.NoInternetError;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.task.BackgroundTask;
import app.task.TaskRunnable;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionService;
import com.pellenex.arc.fleetarceld.localService.sync.SyncService;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransaction;
import com.pellenex.arc.fleetarceld.model.to.filter.EldTransactionFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Lists the pending carrier edits and unidentified log assignments for the current user.
 */
public class CarrierEditsFragment extends Fragment
{
  public static final int DEFAULT_SYNC_ARG = 0;
  public SwipeRefreshLayout swipeRefresh;
  public RecyclerView recyclerView;
  public View emptyView;
  /**
   * Services are taken from ServiceRegistry once, when the fragment is constructed, not looked up
   * per call.
   */
  public AccountUserService accountUser = ServiceRegistry.accountUserService;
  public EldTransactionService transactionService = ServiceRegistry.eldTransactionService;
  public SyncService syncService = ServiceRegistry.syncService;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_list_logs, container, false);
    recyclerView = view.findViewById(R.id.recyclerview);
    swipeRefresh = view.findViewById(R.id.swipe_container);
    emptyView = view.findViewById(R.id.empty_layout);
    // Needs recyclerView and emptyView bound first, since loadEdits sets the adapter and the empty
    // view's visibility on them.
    loadEdits();
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
    {
      @Override
      public void onRefresh()
      {
        // Switched on by hand so the spinner shows for the whole background sync; only
        // onPostExecute turns it off.
        swipeRefresh.setRefreshing(true);
        Handler handler = new Handler(Looper.getMainLooper());
        // A new cached pool is built for each refresh; the task runs on it, and handler is bound
        // to the main looper for TaskRunnable.
        Executor executor = Executors.newCachedThreadPool();
        try
        {
          executor.execute(new TaskRunnable<>(handler, new SyncEditsTask()));
        }
        catch (Exception ignored)
        {}
      }
    });
    return view;
  }


  @Override
  public void onResume()
  {
    // onResume starts the same sync as a pull-to-refresh.
    super.onResume();
    // Relies on onCreateView having bound swipeRefresh, which the fragment lifecycle runs before
    // onResume.
    swipeRefresh.setRefreshing(true);
    Handler handler = new Handler(Looper.getMainLooper());
    Executor executor = Executors.newCachedThreadPool();
    try
    {
      executor.execute(new TaskRunnable<>(handler, new SyncEditsTask()));
    }
    catch (Exception ignored)
    {}
  }

  public final void loadEdits()
  {
    // The user id is a primitive long while the account id may be null; both are passed as they
    // are to the timezone lookup.
    long userId = DriverSessionPrefs.getUserId(getContext());
    Long accountId = DriverSessionPrefs.getAccountId(getContext());
    String timezone = accountUser.findTimezoneName(userId, accountId);
    EldTransactionFilter filter = new EldTransactionFilter();
    filter.setReceiverUserId(userId);
    filter.setTypeIn(new EldTransactionType[] {
      EldTransactionType.CARRIER_EDIT,
      EldTransactionType.UNIDENTIFIED_LOG_ASSIGNMENT
    });
    filter.setStatus(EldTransactionStatus.PENDING.getCode());
    // The DATE_EDITION DESC clause puts the newest edit first.
    List<EldTransaction> edits = transactionService.findByFilter(filter, "DATE_EDITION DESC");
    // A new adapter replaces the old one on every load instead of updating the existing one.
    recyclerView.setAdapter(new EldTransactionAdapter(edits, userId, timezone));

    emptyView.setVisibility(edits.isEmpty() ? View.VISIBLE : View.GONE);
    // The tracker gets 8 here and 6 on the no-internet path in onPostExecute.
    new AnalyticsTracker(getActivity(), emptyView, 8);
  }

  public class SyncEditsTask extends BackgroundTask
  {
    SyncEditsTask()
    {
    }

    @Override
    public Object doInBackground()
    {
      try
      {
        // Blocking sync call; it runs on the executor thread, so the main thread is not held while
        // it works.
        syncService.syncEvents(new User(DriverSessionPrefs.getUserId(CarrierEditsFragment.this.getContext())));
        return Boolean.TRUE;
      }
      catch (NoInternetError unused)
      {
        // FALSE means no connection, which onPostExecute shows as an empty list.
        return Boolean.FALSE;
      }
      catch (ApiException e)
      {
        // Server errors are only logged and count as done, so the locally stored edits are still
        // reloaded.
        Log.e("SyncCarrierEdit", e.getMessage() != null ? e.getMessage() : e.toString());
        return Boolean.TRUE;
      }
    }

    @Override
    public void onPostExecute(Object result)
    {
      // Skips all view work if the fragment was detached while the sync ran.
      if (getContext() == null)
      {
        return;
      }
      if (!((Boolean) result))
      {
        // Null user id and timezone go to the adapter because the list it gets is empty.
        recyclerView.setAdapter(new EldTransactionAdapter(Collections.emptyList(), null, null));
        emptyView.setVisibility(View.VISIBLE);
        new AnalyticsTracker(getActivity(), emptyView, 6);
      }
      else
      {
        loadEdits();
      }
      // Runs on both paths, so the indicator stops after a task completes while attached.
      swipeRefresh.setRefreshing(false);
    }
  }
}
