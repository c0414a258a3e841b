/*
 * Lists unidentified ELD events for the current driver and vehicle in a swipe-to-refresh list.
 * onResume and the swipe listener both start an UnidentifiedEventsTask on a new cached thread
 * pool. The task syncs unidentified events for the vehicle id in session prefs and returns
 * Boolean.TRUE, Boolean.FALSE when offline, or an error message string. While the fragment has a
 * context, onPostExecute then builds rows from locally stored events, shows an empty list, or
 * toasts the message, and it stops the spinner in each of these cases.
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
import com.pellenex.arc.fleetarceld.localService.VehicleService;
import com.pellenex.arc.fleetarceld.localService.sync.SyncService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.vo.UnidentifiedEventTVO;

import app.eld.ui.UnidentifiedEventAdapter;
import app.ui.AppUtils;
import app.ui.DateUtils;
import app.prefs.DriverSessionPrefs;
import app.locator.ServiceRegistry;
import app.api.ApiException;
import app.error.NoInternetError;
import duty.DutyStatusResolver;
import app.analytics.AnalyticsTracker;
import app.task.BackgroundTask;
import app.task.TaskRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** A fragment representing a list of unidentified events. */
public class UnidentifiedEventsFragment extends Fragment {

  public SwipeRefreshLayout refreshLayout;
  /**
   * The declared type is DutyStatusResolver, although the value comes from the registry's
   * storageService; only findUnidentifiedEventsForDriver is called on it.
   */
  public DutyStatusResolver eventRepository = ServiceRegistry.storageService;
  public VehicleService vehicleService = ServiceRegistry.vehicleService;
  public AccountUserService accountUserService = ServiceRegistry.accountUserService;
  public SyncService syncService = ServiceRegistry.syncService;

  public View emptyView;
  public RecyclerView recyclerView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_list_logs, container, false);
    recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
    emptyView = view.findViewById(R.id.empty_layout);

    refreshLayout.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            // Unlike onResume, this path does not set the spinner itself, because
            // SwipeRefreshLayout is already refreshing when a pull triggers onRefresh.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            UnidentifiedEventsTask task = new UnidentifiedEventsTask();
            Executor executor = Executors.newCachedThreadPool();
            try{
              executor.execute(new TaskRunnable<>(uiHandler, task));
            } catch (Exception e) {
              // If submission throws, no task will reach onPostExecute or onCancelled, so the
              // spinner is stopped here.
              refreshLayout.setRefreshing(false);
            }
          }
        });

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshLayout.setRefreshing(true);
    Handler uiHandler = new Handler(Looper.getMainLooper());
    UnidentifiedEventsTask task = new UnidentifiedEventsTask();
    Executor executor = Executors.newCachedThreadPool();
    try{
      executor.execute(new TaskRunnable<>(uiHandler, task));
    } catch (Exception e) {
      refreshLayout.setRefreshing(false);
    }
  }

  public class UnidentifiedEventsTask extends BackgroundTask<Object> {

    @Override
    public Object doInBackground() {
      try {
        Long vehicleId = DriverSessionPrefs.getVehicleId(getContext());
        syncService.syncUnidentifiedEvents(vehicleId);
        // The result is typed Object so that one value can carry three outcomes: TRUE on success,
        // FALSE with no connection, or a String message on failure.
        return true;
      } catch (NoInternetError e) {
        Log.w("U_EVENTS_SYNC", "No internet to sync events");
        return false;
      } catch (ApiException ex) {
        if (ex.errorValue != null) {
          // An error resource id is resolved to its localized text. Otherwise the exception
          // message is used; when that is null, onPostExecute shows no toast and only stops the
          // spinner.
          return getString(ex.errorValue);
        } else {
          return ex.getMessage();
        }
      } catch (Exception e) {
        return e.getMessage();
      }
    }

    @Override
    public void onPostExecute(Object result) {
      if (getContext() == null) {
        return;
      }
      // Identity comparison works because returning true or false from an Object method autoboxes
      // to the Boolean.TRUE and Boolean.FALSE constants.
      if (result == Boolean.TRUE) {
        List<UnidentifiedEventTVO> auteList = new ArrayList<>();
        long userId = DriverSessionPrefs.getUserId(getContext());
        String userTimezone =
            accountUserService.findTimezoneName(userId,
                DriverSessionPrefs.getAccountId(getContext()));

        Long vehicleId = DriverSessionPrefs.getVehicleId(getContext());
        List<EldEventBase> autoEvents = eventRepository.findUnidentifiedEventsForDriver(userId, vehicleId);

        for (EldEventBase eldEvent : autoEvents) {
          UnidentifiedEventTVO auteRow = new UnidentifiedEventTVO();
          // Resource names are built from type and code. For example, type 1 and code 2 give
          // event_code_1_2 for the label and event_code_1_2_abbreviation for the status.
          String strEvent =
              "event_code_" + eldEvent.getEventType() + '_' + eldEvent.getEventCode();
          auteRow.setEvent(AppUtils.getStringByName(strEvent, getContext()));
          auteRow.setStatus(AppUtils.getStringByName(strEvent + "_abbreviation", getContext()));
          // The occurrence time is shifted into the account user's timezone before formatting, for
          // both the date column and the start-time column.
          auteRow.setDate(DateUtils.formatLongDateTime(DateUtils.convertToTimeZone(eldEvent.getDateOccurrence(), userTimezone)));
          auteRow.setTime(getContext().getString(R.string.start) + ' ' + DateUtils.timeFormat.format(DateUtils.convertToTimeZone(eldEvent.getDateOccurrence(), userTimezone)));
          auteRow.setLocation(eldEvent.getLocation());
          auteRow.setEngineHours(getString(R.string.elapsed_engine_hours_, eldEvent.getFormattedEngineHours()));
          auteRow.setOdometer(getString(R.string.accumulated_vehicle_miles_, eldEvent.getFormattedTotalOdometer()));
          auteRow.setPowerUnitNumber(eldEvent.getPowerUnitNumber());
          // The VIN comes from a vehicle lookup for each row, so there is one service call per
          // event.
          auteRow.setVin(vehicleService.findById(eldEvent.getVehicleId()).getVin());
          auteRow.setEventId(eldEvent.getId());
          auteRow.setTemp(eldEvent.isTemp());
          auteList.add(auteRow);
        }

        recyclerView.setAdapter(new UnidentifiedEventAdapter(auteList, userId));
        new AnalyticsTracker(getActivity(), emptyView, 10);
        emptyView.setVisibility(auteList.isEmpty() ? View.VISIBLE : View.GONE);
      } else if (result == Boolean.FALSE){
        // The offline case shows an empty adapter built with user id 0, and the empty layout is
        // made visible.
        recyclerView.setAdapter(new UnidentifiedEventAdapter(Collections.emptyList(), 0L));
        emptyView.setVisibility(View.VISIBLE);
        new AnalyticsTracker(getActivity(), emptyView, 6);
      } else if(result != null) {
        AppUtils.showToast(getContext(), result.toString());
      }
      refreshLayout.setRefreshing(false);
    }

    @Override
    public void onCancelled(Object result) {
      // Cancellation only clears the spinner, and the list keeps whatever adapter it already had.
      refreshLayout.setRefreshing(false);
    }
  }
}
