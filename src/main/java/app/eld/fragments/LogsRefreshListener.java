/*
 * Handles swipe-to-refresh for EldTransactionsFragment. Each pull shows the spinner and runs a new
 * SyncEventsTask for the fragment's stored user on a fresh cached thread pool, just as onResume
 * does.
 */
package app.eld.fragments;

import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.task.TaskRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LogsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final EldTransactionsFragment fragment;

  public LogsRefreshListener(EldTransactionsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.refreshLayout.setRefreshing(true);
    Handler uiHandler = new Handler(Looper.getMainLooper());
    // An inner-class instance needs the outer fragment, so the task can reach that fragment's
    // views and services.
    EldTransactionsFragment.SyncEventsTask task = fragment.new SyncEventsTask(fragment.user);
    Executor executor = Executors.newCachedThreadPool();
    try {
      executor.execute(new TaskRunnable<>(uiHandler, task));
    } catch (Exception e) {
    }
  }
}
