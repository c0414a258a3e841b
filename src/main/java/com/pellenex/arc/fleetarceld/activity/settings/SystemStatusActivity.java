/*
 * Shows status values read from the connected hardware device as a labelled list. When no device
 * is connected, setupViews does only the base setup. Otherwise it fills fieldNames with parameter
 * ids and labels, shows progress, and asks BluetoothUsbManager for all those ids in one request.
 * The reply callback pairs each returned parameter with its label in map order and formats its
 * value. Then, on the UI thread, it gives the list an AboutAdapter and hides progress. An empty
 * reply only hides progress.
 */
package com.pellenex.arc.fleetarceld.activity.settings;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

import app.eld.ui.AboutAdapter;
import app.bluetooth.BluetoothUsbManager;
import app.bluetooth.TransferListCallback;
import app.home.DutyStatusActivity;
import app.locator.HardwareStrategySelector;
import app.protocol.Parameter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SystemStatusActivity extends DutyStatusActivity {

    public RecyclerView statusList;

    /**
     * A LinkedHashMap keeps insertion order, so rows follow the order of the put calls, not id
     * order: id 27 is listed before id 1. The map serves both as the list of ids to request and as
     * the label lookup.
     */
    public Map<Short, String> fieldNames = new LinkedHashMap<>();

    @Override
    public void setupViews() {
        super.setupViews();

        // Without a connection this method sets no layout manager or adapter, shows no progress
        // and sends no request, so the list stays empty.
        if (!HardwareStrategySelector.selectStrategy().isConnected()) {
            return;
        }
        this.statusList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Parameter ids and their labels, in display order
        fieldNames.put((short) 27, getString(R.string.general_apn_setting));
        // Each key is cast to short because the map's keys are Short; a plain int literal would
        // box to Integer and fail to compile.
        fieldNames.put((short) 34, getString(R.string.general_device_backup_battery_level));
        fieldNames.put((short) 35, getString(R.string.general_device_backup_battery_status));
        fieldNames.put((short) 28, getString(R.string.general_detailed_cell_network_info));
        fieldNames.put((short) 6, getString(R.string.general_device_interfaces_information));
        fieldNames.put((short) 7, getString(R.string.general_device_digital_inputs_status));
        fieldNames.put((short) 8, getString(R.string.general_device_digital_outputs_status));

        fieldNames.put((short) 22, getString(R.string.general_cellular_module_identity));
        fieldNames.put((short) 21, getString(R.string.general_cellular_module_information));
        fieldNames.put((short) 31, getString(R.string.general_cell_network_performance));
        fieldNames.put((short) 30, getString(R.string.general_cell_network_status));

        fieldNames.put((short) 25, getString(R.string.general_sim_current_iccid));
        fieldNames.put((short) 26, getString(R.string.general_sim_current_imsi));
        fieldNames.put((short) 12, getString(R.string.general_cur_spd));
        fieldNames.put((short) 3, getString(R.string.general_date_time));

        fieldNames.put((short) 1, getString(R.string.general_idn));
        fieldNames.put((short) 33, getString(R.string.general_device_power_source_level));
        fieldNames.put((short) 2, getString(R.string.general_gen_info));
        fieldNames.put((short) 19, getString(R.string.general_last_geofence_group_entry));
        fieldNames.put((short) 20, getString(R.string.general_last_geofence_group_exit));
        fieldNames.put((short) 17, getString(R.string.general_latest_geofence_entry));
        fieldNames.put((short) 18, getString(R.string.general_latest_geofence_exit));

        fieldNames.put((short) 11, getString(R.string.general_odo_can_spd));
        fieldNames.put((short) 9, getString(R.string.general_odo_gps));
        fieldNames.put((short) 10, getString(R.string.general_odo_spd_sen));
        fieldNames.put((short) 4, getString(R.string.general_gps_info));

        fieldNames.put((short) 36, getString(R.string.general_internal_temperature_of_the_device));
        fieldNames.put((short) 16, getString(R.string.general_latest_event_generated));
        fieldNames.put((short) 15, getString(R.string.general_latest_position_generated));
        fieldNames.put((short) 14, getString(R.string.general_latest_speed_limit_triggered));

        fieldNames.put((short) 13, getString(R.string.general_max_speed_reached_in_this_trip));
        fieldNames.put((short) 32, getString(R.string.general_number_of_messages_in_buffer));
        fieldNames.put((short) 23, getString(R.string.general_sim_iccid_list));
        fieldNames.put((short) 24, getString(R.string.general_sim_imsi_list));
        fieldNames.put((short) 5, getString(R.string.general_dev_status));

        fieldNames.put((short) 41, getString(R.string.general_drivers_information));
        fieldNames.put((short) 42, getString(R.string.general_current_user_information));
        fieldNames.put((short) 44, getString(R.string.general_current_user_general_eld_status));
        fieldNames.put((short) 43, getString(R.string.general_drivers_general_eld_status));
        fieldNames.put((short) 45, getString(R.string.general_power_unit_number));
        fieldNames.put((short) 46, getString(R.string.general_trailer_number));
        fieldNames.put((short) 47, getString(R.string.general_shipping_document));
        fieldNames.put((short) 48, getString(R.string.general_comment_annotation));
        fieldNames.put((short) 49, getString(R.string.general_drivers_location_description));
        fieldNames.put((short) 50, getString(R.string.general_eld_sequence_id_number));
        fieldNames.put((short) 51, getString(R.string.general_distance_since_last_valid_coordinates));
        fieldNames.put((short) 52, getString(R.string.general_time_since_last_valid_coordinates));
        fieldNames.put((short) 53, getString(R.string.general_time_not_in_motion));
        fieldNames.put((short) 54, getString(R.string.general_trip_odometer_value));
        fieldNames.put((short) 56, getString(R.string.general_power_up_malfunction_accumulated_time));
        fieldNames.put((short) 57, getString(R.string.general_can_malfunction_accumulated_time));
        fieldNames.put((short) 58, getString(R.string.general_gps_malfunction_accumulated_time));
        fieldNames.put((short) 55, getString(R.string.general_trip_engine_hours));
        fieldNames.put((short) 59, getString(R.string.general_failures_indicator));

        fieldNames.put((short) 8213, getString(R.string.eld_enabled));
        fieldNames.put((short) 66, getString(R.string.eld_feature_status));
        // Id 61's value is shown as yes or no in the reply handler rather than formatted.
        fieldNames.put((short) 61, getString(R.string.data_transfer_pending));

        // The progress indicator is hidden once a reply arrives, empty or not.
        this.showProgress();
        // The key set is copied into a new list, so the request carries the ids in display order.
        BluetoothUsbManager.instance.requestValues(new ArrayList<Short>(fieldNames.keySet()), new TransferListCallback() {

            @Override
            public void onValuesReceived(List<Parameter> parameters) {
                // Both UI updates go through runOnUiThread, so views are touched on the UI thread
                // whatever thread delivers the reply.
                if(parameters.isEmpty()) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            hideProgress();
                        }
                    });
                    return;
                }
                final List<LineItemVO> items = new ArrayList<LineItemVO>();
                // The outer loop walks ids in display order, and the inner loop finds each one in
                // the reply. Requested ids missing from the reply get no row, and unrequested ids
                // in the reply are ignored. For example, a reply holding ids 1 and 27 yields the
                // row for 27, then the row for 1.
                for (short parameterId : fieldNames.keySet()) {
                    for (final Parameter parameter : parameters) {
                        if (parameter.id == parameterId) {
                            try {
                                // Data transfer pending only reports whether any bytes are present
                                final LineItemVO rInfo = parameterId == 61
                                        ? (parameter.toBytes().length > 0
                                            ? new LineItemVO(fieldNames.get(parameter.id), getString(R.string.yes))
                                            : new LineItemVO(fieldNames.get(parameter.id), getString(R.string.no)))
                                        : new LineItemVO(fieldNames.get(parameter.id), parameter.format(true));

                                items.add(rInfo);
                            } catch (Exception e2) {
                                // If building the row throws, the raw bytes are shown as a String
                                // in the platform default charset, so the row still appears.
                                final LineItemVO rInfo2 = new LineItemVO(fieldNames.get(parameter.id), new String(parameter.toBytes()));

                                items.add(rInfo2);
                            }
                            // Stops at the first match, so an id repeated in the reply adds only
                            // one row.
                            break;
                        }
                    }
                }

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The adapter is built once from the finished list, so the rows appear
                        // together in fieldNames order.
                        SystemStatusActivity.this.statusList.setAdapter(new AboutAdapter(items));
                        hideProgress();
                    }
                });
            }
        });
    }

    @Override
    public void onDrawerReady() {
        this.statusList = (RecyclerView) this.findViewById(R.id.recycler_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);

        setupViews();
    }
}
