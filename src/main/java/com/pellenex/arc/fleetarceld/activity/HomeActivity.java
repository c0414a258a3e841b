/*
 * Runs the main driver screen. It binds the layout's views and wires each duty-status icon,
 * indicator and toolbar item to a helper listener that receives this activity. It keeps the shown
 * status, HOS gauges, daily chart and device indicators in step with stored events and the
 * hardware strategy that HardwareStrategySelector returns. onCreate binds views and runs session
 * checks, each guarded by a preference flag. onStart registers for Bluetooth events and the "home"
 * broadcast, starts or reuses the shared scheduler, refreshes the chart and checks the vehicle,
 * and onStop undoes the registrations. A status change passes from onDutyStatusClicked through
 * bindEvent into selectStatus, which sets currentEventCode and currentStatusTextRes for the other
 * methods to read.
 */
package com.pellenex.arc.fleetarceld.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.appbar.AppBarLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.login.TripDetailsActivity;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.ConfigUserAccountService;
import com.pellenex.arc.fleetarceld.localService.TimezoneService;
import com.pellenex.arc.fleetarceld.localService.VehicleService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventService;
import com.pellenex.arc.fleetarceld.localService.hos.HosRuleService;
import com.pellenex.arc.fleetarceld.localService.hos.HosService;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.to.UncertifiedDayTO;
import com.pellenex.arc.fleetarceld.model.to.event.GenerateHosTO;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;
import com.pellenex.arc.fleetarceld.model.type.hos.HosRuleType;
import com.pellenex.arc.fleetarceld.model.type.hos.HosViolationType;
import com.pellenex.arc.fleetarceld.model.vo.HosRuleVO;
import com.pellenex.arc.fleetarceld.widget.hos.HOSChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import base.BaseBluetoothActivity;

import app.bluetooth.BluetoothEvent;
import app.bluetooth.BluetoothUsbManager;

import app.callback.ActivityHandle;
import app.callback.EldEventInserter;
import app.callback.EventViewBinder;
import app.callback.NavigationHandler;
import app.callback.Refreshable;

import canada.CanadaDeadline;

import app.dialog.CertifyDialog;
import app.dialog.EventChangedDialog;
import app.dialog.ImportDbDialog;

import app.eld.event.EldEventEditor;

import duty.DutyStatusResolver;

import app.home.ClearOverrideClickListener;
import app.home.ConfigToggleClickListener;
import app.home.ConfigUpdateClickListener;
import app.home.DataDiagnosticButtonClickListener;
import app.home.DataDiagnosticClickListener;
import app.home.DialogOpenClickListener;
import app.home.SelraRixClickListener;
import app.home.DrivingClickListener;
import app.home.HomeBroadcastRunnable;
import app.home.HomeReceiver;
import app.home.ImminentViolationsClickListener;
import app.home.LogsDayTouchListener;
import app.home.MalfunctionButtonClickListener;
import app.home.MalfunctionClickListener;
import app.home.OffDutyClickListener;
import app.home.OnDutyNotDrivingClickListener;
import app.home.PersonalUseClickListener;
import app.home.PreviousLogsClickListener;
import app.home.RefreshRunnable;
import app.home.ShowDialogClickListener;
import app.home.SleeperBerthClickListener;
import app.home.YardMovesClickListener;

import hos.HosDay;

import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;

import app.prefs.DriverSessionPrefs;

import hours.rules.ComplianceResult;
import hours.rules.RuleType;
import hours.rules.RuleViolation;
import hours.rules.Violation;
import hours.rules.ViolationAlert;

import app.ui.AppUtils;
import app.ui.DateUtils;

import pl.pawelkleczkowski.customgauge.CustomGauge;

/**
 * Serves as the EventViewBinder, ActivityHandle and Refreshable target for the listeners, dialogs
 * and runnables built with it. RestrictedApi is suppressed because the toolbar items are typed as
 * ActionMenuItemView from AppCompat's library-restricted menu package.
 */
@SuppressLint("RestrictedApi")
public class HomeActivity extends BaseBluetoothActivity implements EventViewBinder, ActivityHandle, Refreshable {
    /**
     * Static, so one scheduler is shared across activity instances. onStart creates it only while
     * the clock_rules_is_running preference is still false.
     */
    public static ScheduledExecutorService scheduler;
    /**
     * userSelectedText gets getDriverLabel() at the end of onCreate, and statusTextView shows the
     * text resource of the selected status.
     */
    public TextView userSelectedText, statusTextView;
    /**
     * arrowImageView is the panel arrow that rotatePanel spins. The next six are the status icons,
     * and selectedStatusImageView is whichever one currently carries the red highlight.
     */
    public ImageView arrowImageView, offDutyImageView, sleeperBerthImageView, drivingImageView, onDutyImageView,
            yardMovesImageView, personalUseImageView, selectedStatusImageView;
    // Toolbar
    public ActionMenuItemView selraRixItem, exportDatabaseItem, importDatabaseItem;
    // Radio buttons
    public AppCompatRadioButton dataDiagnosticRadio, malfunctionRadio, deviceStatusRadio;
    public ImageButton imminentViolationsButton;
    // Visual
    public AppBarLayout appBarLayout;
    /**
     * dataDiagnosticLayout and malfunctionLayout have their own click listeners, separate from the
     * radio buttons inside them. previousLogsLayout is hidden when the vehicle has ELD disabled.
     */
    public LinearLayout dataDiagnosticLayout, malfunctionLayout, previousLogsLayout;
    /**
     * yardMovesLayout and personalUseLayout are hidden by updateDutyStatusView when the driver's
     * role preference does not allow those statuses.
     */
    public RelativeLayout dutyStatusLayout, yardMovesLayout, personalUseLayout;
    /**
     * Filled by refreshHosChart with the HosDay list for the user's current day.
     */
    public HOSChart hosChart;
    // Other views
    public CustomGauge breakRequiredGauge;
    /**
     * The four gauges are set in updateHosClocks from the progress values of the compliance
     * result, and each is titled by its rule: break, driving, work shift and cycle.
     */
    public CustomGauge drivingGauge;
    public CustomGauge shiftHoursGauge;
    public CustomGauge cycleHoursGauge;
    /**
     * personalUseDialog is kept so that showPersonalUseDialog does not open a second prompt while
     * one is already showing.
     */
    public AlertDialog drivingDialog, personalUseDialog;
    public ImportDbDialog activeDialog;
    /**
     * Made visible by updateHosClocks only when some violation falls within the last 30 days.
     */
    public ImageView violationIndicatorImageView;
    // Services, helpers & other variables
    public EldEventService eldEventService = ServiceRegistry.eldEventService;
    /**
     * These references are read from ServiceRegistry when the activity object is constructed, so
     * they hold whatever the registry held at that moment.
     */
    public AccountUserService accountUserService = ServiceRegistry.accountUserService;
    public ConfigUserAccountService configUserAccountService = ServiceRegistry.configUserAccountService;
    /**
     * Several methods cast this to EldEventEditor, so the registry must supply an EldEventEditor
     * here, or those casts throw ClassCastException.
     */
    public DutyStatusResolver dutyStatusResolver = ServiceRegistry.dutyStatusResolver;
    public HosService hosService = ServiceRegistry.hosService;
    public HosRuleService hosRuleService = ServiceRegistry.hosRuleService;
    public VehicleService vehicleService = ServiceRegistry.vehicleService;
    public TimezoneService timezoneService = ServiceRegistry.timezoneService;
    /**
     * Shared instance. onStart points its activity field at this screen, and onStop sets it back
     * to null.
     */
    public EldEventInserter eldEventInserter = EldEventInserter.instance;
    // Fields
    public int currentStatusTextRes;
    /**
     * Arrow angle in degrees. It starts at 0 and rotatePanel moves it by +180 modulo 360, so it
     * alternates between 0 and 180.
     */
    public float panelRotation;
    /**
     * Loaded at the end of onCreate. It is passed to processEventsEvaluation, which runs first in
     * onStart, after onCreate has finished.
     */
    public AccountUser currentAccountUser;
    /**
     * Written only by selectStatus. It is read by the status-change prompt, isLoginAllowed, the
     * personal-use check in onStart and the personal-use dialog buttons.
     */
    public EldEventCode currentEventCode;
    /**
     * Rebuilt on each successful updateHosClocks from the mapped US rule violations. It holds zero
     * to four localized names.
     */
    public String[] violationNames;
    /**
     * A fresh HomeReceiver is created on every onStart and unregistered in onStop.
     */
    public BroadcastReceiver statusReceiver;

    /**
     * Handles a duty status selection, asking for details first when the hardware strategy requires it.
     */
    public static void onDutyStatusClicked(HomeActivity activity, ImageView view, int textRes, EldEventCode code) {
        // The checks run in a fixed order. Vehicle motion blocks any change, then a disconnected
        // device blocks it, then reselecting the shown status is a silent no-op, and only after
        // that does the strategy choose between a dialog and a direct bind.
        int messageRes;
        if (HardwareStrategySelector.selectStrategy().isVehicleInMotion(activity)) {
            messageRes = R.string.not_allowed_while_driving;
        } else {
            if (HardwareStrategySelector.selectStrategy().isConnected()) {
                // The status is compared by its text resource, not by event code, so two codes
                // that share a text resource count as the same selection.
                if (activity.currentStatusTextRes == textRes) {
                    return;
                }
                if (HardwareStrategySelector.selectStrategy().mustPromptStatusSelected(activity.currentEventCode, activity)) {
                    // The dialog is told whether the chosen code is of the special-condition type
                    // and whether the strategy requires a location description. It receives the
                    // icon, code and text resource as well.
                    new EventChangedDialog(activity, code.getType() == EldEventType.SPECIAL_CONDITION, view, code,
                            Integer.valueOf(textRes),
                            HardwareStrategySelector.selectStrategy().isDriversLocationDescriptionRequired()).show();
                    return;
                }
                // Direct path with no location or custom text. bindEvent collapses the panel,
                // highlights the icon and has the strategy insert the manual event.
                activity.bindEvent(null, null, view, code, textRes);
                return;
            }
            messageRes = R.string.cant_change_not_connected;
        }
        // Reached only in the two blocked cases, vehicle in motion or device not connected, each
        // with its own message.
        activity.showMessage(messageRes);
    }

    @Override
    public void onBluetoothEvent(final BluetoothEvent event) {
        // Every Bluetooth event, whatever its kind, posts a RefreshRunnable to the UI thread, so
        // the resulting view updates run on the main thread.
        this.runOnUiThread(new RefreshRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_home);

        // The listener wiring below uses the view fields, so the views must be bound by this
        // point.
        this.setupViews();
        // Sets the device radio's tint and text from the strategy's connection state before any
        // listener can fire.
        this.updateDeviceStatusIndicator();

        dutyStatusLayout.setOnClickListener(new ClearOverrideClickListener(this));
        offDutyImageView.setOnClickListener(new OffDutyClickListener(this));
        sleeperBerthImageView.setOnClickListener(new SleeperBerthClickListener(this));
        drivingImageView.setOnClickListener(new DrivingClickListener(this));
        onDutyImageView.setOnClickListener(new OnDutyNotDrivingClickListener(this));
        yardMovesImageView.setOnClickListener(new YardMovesClickListener(this));
        personalUseImageView.setOnClickListener(new PersonalUseClickListener(this));

        dataDiagnosticRadio.setOnClickListener(new DataDiagnosticClickListener(this));
        dataDiagnosticLayout.setOnClickListener(new DataDiagnosticButtonClickListener(this));
        malfunctionRadio.setOnClickListener(new MalfunctionClickListener(this));
        malfunctionLayout.setOnClickListener(new MalfunctionButtonClickListener(this));
        selraRixItem.setOnClickListener(new SelraRixClickListener(this));
        // The HOS content area is looked up directly instead of being stored in a field, and it
        // takes a touch listener rather than a click listener.
        findViewById(R.id.hos_content).setOnTouchListener(new LogsDayTouchListener(this));

        previousLogsLayout.setOnClickListener(new PreviousLogsClickListener(this));
        imminentViolationsButton.setOnClickListener(new ImminentViolationsClickListener(this));

        exportDatabaseItem.setOnClickListener(new ShowDialogClickListener(this));
        importDatabaseItem.setOnClickListener(new DialogOpenClickListener(this));

        // navigationView comes from the base class. Its menu items are also hidden by
        // checkVehicleEligibility when ELD is disabled.
        navigationView.setNavigationItemSelectedListener(new NavigationHandler(this));

        // The session checks run only for an ELD-enabled vehicle. Each is skipped once its
        // preference flag is true, and a missing flag reads as false.
        if (vehicleService.isEldEnabled(DriverSessionPrefs.getVehicleId(this))) {
            final Long userId = DriverSessionPrefs.getUserId(this);
            final Long accountId = DriverSessionPrefs.getAccountId(this);

            if (!(Boolean) DriverSessionPrefs.preferences(this).booleanKey("uncertifiedDaysVerified").get(Boolean.FALSE)) {
                // Any uncertified past days found open the certify dialog. An empty list opens
                // nothing.
                final List<UncertifiedDayTO> uncertifiedPastRecords = eldEventService.findUncertifiedPastRecords(userId, accountId, false);

                if (!uncertifiedPastRecords.isEmpty()) {
                    new CertifyDialog(this, uncertifiedPastRecords, null).show();
                }

                final Long userIdLocal = DriverSessionPrefs.getUserId(this);
                final Long vehicleId = DriverSessionPrefs.getVehicleId(this);
                final EldEventEditor editor = (EldEventEditor) this.dutyStatusResolver;

                boolean unidentified = false;
                // With no vehicle id, the unidentified-log lookup is skipped and counts as finding
                // nothing.
                if (vehicleId != null) {
                    // Both the main event service and the temp event service are asked. The alert
                    // shows if either reports unidentified records.
                    final boolean unidentifiedEvents = editor.eventService.findLastUnidentifiedDateVersion(userIdLocal, vehicleId);
                    final boolean unidentifiedSecondaryEvents = editor.eventTempService.findLastUnidentifiedDateVersion(userIdLocal, vehicleId);
                    unidentified = unidentifiedEvents || unidentifiedSecondaryEvents;
                }

                if (unidentified) {
                    this.showAlert(R.string.tab_unidentified_logs, this.getString(R.string.message_there_are_unidentified_logs));
                }

                // Set whether or not a dialog or alert was shown, so these checks are skipped on
                // later onCreate calls once the flag is stored.
                DriverSessionPrefs.setUncertifiedDaysVerified(true, this);
            }

            if (!(Boolean) DriverSessionPrefs.preferences(this).booleanKey("exemptNotified").get(Boolean.FALSE)) {
                final Boolean hasExemptEnabled = accountUserService.findExempt(
                        DriverSessionPrefs.getUserId(this), DriverSessionPrefs.getAccountId(this)
                );

                // The flag is set here only when no exemption is found. When one is, the flag
                // stays unset here, so the alert can appear again on a later onCreate unless its
                // action listener changes that.
                if (hasExemptEnabled) {
                    this.showAlertWithAction(
                            R.string.exempt_driver_status,
                            this.getString(R.string.exemptions_enabled),
                            new ConfigToggleClickListener(this)
                    );
                } else {
                    DriverSessionPrefs.setExemptNotified(true, this);
                }
            }

            if (!(Boolean) DriverSessionPrefs.preferences(this).booleanKey("configurationSettingsNotified").get(Boolean.FALSE)) {
                final boolean isUpdated
                        = configUserAccountService.isConfigurationSettingsUpdated(userId, accountId);

                // Same pattern as the exemption check: the flag is stored here only when nothing
                // changed, and otherwise the alert's ConfigUpdateClickListener receives the user
                // and account ids.
                if (isUpdated) {
                    this.showAlertWithAction(
                            R.string.notice,
                            this.getString(R.string.configuration_settings_updated),
                            new ConfigUpdateClickListener(this, userId, accountId)
                    );
                } else {
                    DriverSessionPrefs.setConfigurationSettingsNotified(true, this);
                }
            }
        }

        // Loaded whether or not the vehicle is ELD-enabled, because updateHosClocks needs it in
        // onStart.
        this.currentAccountUser = accountUserService.findByAccountAndUser(
                DriverSessionPrefs.getAccountId(this),
                DriverSessionPrefs.getUserId(this)
        );
        userSelectedText.setText(getDriverLabel());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only on devices with Bluetooth
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            // Registration depends on a Bluetooth adapter being present, and onStop removes the
            // listener under the same check so that adding and removing stay paired.
            BluetoothUsbManager.instance.listeners.add(this);
        }

        // Runs before the personal-use check further down, which depends on the currentEventCode
        // this call sets.
        this.updateDutyStatusView();

        this.statusReceiver = new HomeReceiver(this);
        // Listens only for intents whose action is "home". The receiver gets this activity so it
        // can act on the screen.
        registerReceiver(this.statusReceiver, new IntentFilter("home"));

        // The first onStart in which the flag is false sets it true and starts the scheduler,
        // which runs HomeBroadcastRunnable after 2 seconds and then every 30 seconds. Later starts
        // find the flag true and only refresh the clocks and indicators right away.
        if ((Boolean) DriverSessionPrefs.preferences(this).booleanKey("clock_rules_is_running").get(Boolean.FALSE)) {
            this.updateHosClocks();
            this.updateMalfunctionIndicators();
        } else {
            DriverSessionPrefs.preferences(this).booleanKey("clock_rules_is_running").put(Boolean.TRUE).apply();
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // The runnable is given the application context, not this activity, so the scheduled
            // task holds no reference to any screen instance.
            scheduler.scheduleAtFixedRate(new HomeBroadcastRunnable(getApplicationContext()), 2, 30, TimeUnit.SECONDS);
        }

        // Runs on every start. In the flag-true branch updateHosClocks has usually rebuilt the
        // chart already, so it can be built twice.
        this.refreshHosChart();

        // The personal-use prompt shows only when the last status is personal use and the
        // personalUseVerified flag is unset, and the flag is set right after it is shown.
        if (this.currentEventCode == EldEventCode.PERSONAL_USE
                && !(Boolean) DriverSessionPrefs.preferences(this).booleanKey("personalUseVerified").get(Boolean.FALSE)) {
            this.showPersonalUseDialog(true);
            DriverSessionPrefs.setPersonalUseVerified(true, this);
        }

        // This can log drivers out, show messages or open TripDetailsActivity, so it comes after
        // the screen state is set up.
        this.checkVehicleEligibility();

        eldEventInserter.activity = this;
        // The inserter is pointed at this activity before scheduleDrivingCheck is called, and
        // engineOff is reset afterwards.
        eldEventInserter.scheduleDrivingCheck();
        eldEventInserter.engineOff = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.statusReceiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered. That is caught and
                // logged, so the rest of the teardown still runs.
                unregisterReceiver(this.statusReceiver);
            } catch (Exception ex) {
                Log.e(ex.getMessage(), ex.toString(), ex);
            }
        }

        // Cleared so the shared inserter no longer refers to this stopped activity. engineOff is
        // reset as in onStart.
        eldEventInserter.activity = null;
        eldEventInserter.engineOff = false;

        // Only on devices with Bluetooth
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            BluetoothUsbManager.instance.listeners.remove(this);
        }
    }

    /**
     * Back presses are swallowed without calling super, so the Back button never leaves this
     * screen.
     */
    @Override
    public void onBackPressed() {
        // Do nothing intentionally
    }

    public final boolean isPanelExpanded() {
        // Expanded means the app bar's bottom edge equals its height. For example, height 300 with
        // bottom 300 gives 0 and counts as expanded, while bottom 120 gives 180 and does not.
        return appBarLayout.getHeight() - appBarLayout.getBottom() == 0;
    }

    public final void updateDutyStatusView() {
        final EldEventBase lastEvent = ((EldEventEditor) this.dutyStatusResolver).findLatestDutyStatus(
                DriverSessionPrefs.getUserId(this)
        );

        // Special conditions are checked first, so yard moves or personal use wins over the
        // underlying duty code. No event at all selects off duty. A code outside the four listed
        // leaves the previous selection unchanged.
        if (lastEvent != null && lastEvent.getSpecialCondition() == EldEventCode.YARD_MOVES.getCode()) {
            this.selectStatus(yardMovesImageView, R.string.yard_moves, EldEventCode.YARD_MOVES);
        } else if (lastEvent != null && lastEvent.getSpecialCondition() == EldEventCode.PERSONAL_USE.getCode()) {
            this.selectStatus(personalUseImageView, R.string.personal_use, EldEventCode.PERSONAL_USE);
        } else if (lastEvent == null || lastEvent.getEldEventCode() == EldEventCode.OFF_DUTY) {
            this.selectStatus(offDutyImageView, R.string.off_duty, EldEventCode.OFF_DUTY);
        } else if (lastEvent.getEldEventCode() == EldEventCode.SLEEPER_BERTH) {
            this.selectStatus(sleeperBerthImageView, R.string.sleeper_berth, EldEventCode.SLEEPER_BERTH);
        } else if (lastEvent.getEldEventCode() == EldEventCode.DRIVING) {
            this.selectStatus(drivingImageView, R.string.driving, EldEventCode.DRIVING);
        } else if (lastEvent.getEldEventCode() == EldEventCode.ON_DUTY_NOT_DRIVING) {
            this.selectStatus(onDutyImageView, R.string.on_duty_not_driving, EldEventCode.ON_DUTY_NOT_DRIVING);
        }

        // The preference key depends on whether the current driver is the main driver or the
        // co-driver, and a missing key hides the option. This method only ever hides these layouts
        // and never shows them again.
        if (!(Boolean) DriverSessionPrefs.preferences(this).booleanKey(DriverSessionPrefs.isMainDriver(this)
                ? "mainDriverAllowPersonalUse"
                : "coDriverAllowPersonalUse").get(Boolean.FALSE)
        )
        {
            personalUseLayout.setVisibility(View.GONE);
        }

        if (!(Boolean) DriverSessionPrefs.preferences(this).booleanKey(DriverSessionPrefs.isMainDriver(this)
                ? "mainDriverAllowYardMoves"
                : "coDriverAllowYardMoves").get(Boolean.FALSE)
        )
        {
            yardMovesLayout.setVisibility(View.GONE);
        }

        // The database export and import items stay visible only while the debugMode preference is
        // true.
        if (!(Boolean) DriverSessionPrefs.preferences(this).booleanKey("debugMode").get(Boolean.FALSE)) {
            exportDatabaseItem.setVisibility(View.GONE);
            importDatabaseItem.setVisibility(View.GONE);
        }
    }

    public final void updateHosClocks() {
        final HosRuleVO evaluationResult = hosRuleService.processEventsEvaluation(currentAccountUser);

        // With no evaluation, the gauges, indicator and chart keep their previous values.
        if (evaluationResult == null) {
            return;
        }

        final ComplianceResult complianceResult = evaluationResult.getDeadline();
        final CanadaDeadline canadaDeadline = evaluationResult.getCaDeadline();
        final List<Violation> violationData = evaluationResult.getViolationData();
        final String timezone = this.accountUserService.findTimezoneName(
                DriverSessionPrefs.getUserId(this), DriverSessionPrefs.getAccountId(this)
        );

        // Start of the day, 30 days ago
        final Calendar calendar = Calendar.getInstance();
        // Gives midnight 30 days back in the device's default time zone. Run on 15 March at 14:25,
        // it yields 13 February at 00:00.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, -30);
        final Date since = calendar.getTime();

        // Reset before the scan, so it ends hidden unless a recent violation is found.
        this.violationIndicatorImageView.setVisibility(View.INVISIBLE);

        for (final Violation violation : violationData) {
            final Date eventDay = DateUtils.calendarAtOffset(violation.date, timezone).getTime();

            // since <= eventDay means the violation day is on or after the cutoff. The first such
            // match shows the indicator and stops the scan.
            if (since.compareTo(eventDay) <= 0) {
                this.violationIndicatorImageView.setVisibility(View.VISIBLE);
                break;
            }
        }

        // Each gauge takes its progress value from the rule service and its title from the
        // matching rule in the compliance result.
        breakRequiredGauge.setValue(hosRuleService.getBreakRequiredLimitProgress(complianceResult));
        breakRequiredGauge.setTitle(complianceResult.getBreakRule().getTitle());

        drivingGauge.setValue(hosRuleService.getDrivingLimitProgress(complianceResult));
        drivingGauge.setTitle(complianceResult.getDrivingRule().getTitle());

        shiftHoursGauge.setValue(hosRuleService.getWorkShiftLimitProgress(complianceResult));
        shiftHoursGauge.setTitle(complianceResult.getWorkShiftRule().getTitle());

        cycleHoursGauge.setValue(hosRuleService.getCycleRuleLimitProgress(complianceResult));
        cycleHoursGauge.setTitle(complianceResult.getCycleRule().getTitle());

        final List<String> violationValueList = new ArrayList<>();
        final List<ViolationAlert> violationList = new ArrayList<>();

        {
            // The four US rules are read in a fixed order: 8-hour driving, 11-hour driving,
            // 14-hour on-duty and cycle. Each becomes an alert carrying its date and violation
            // type.
            final RuleViolation drivesBy8HoursViolation = complianceResult.ruleViolations
                    .get(RuleType.US_DRIVE_8H);
            violationList.add(new ViolationAlert(drivesBy8HoursViolation.date, drivesBy8HoursViolation.violation.type));
        }

        {
            final RuleViolation shift11HViolation = complianceResult.ruleViolations
                    .get(RuleType.US_DRIVE_11H);
            violationList.add(new ViolationAlert(shift11HViolation.date, shift11HViolation.violation.type));
        }

        {
            final RuleViolation shift14HViolation = complianceResult.ruleViolations
                    .get(RuleType.US_ON_DUTY_14H);
            violationList.add(new ViolationAlert(shift14HViolation.date, shift14HViolation.violation.type));
        }

        {
            final RuleViolation cycleViolation = complianceResult.ruleViolations
                    .get(RuleType.US_CYCLE);
            violationList.add(new ViolationAlert(cycleViolation.date, cycleViolation.violation.type));
        }

        for (final ViolationAlert vo : violationList) {
            // Alerts whose type has no HosViolationType mapping are dropped, so violationNames can
            // be shorter than four.
            final HosViolationType type = HosViolationType.getByViolation(vo.type);
            if (type != null) {
                violationValueList.add(this.getString(type.getResName()));
            }
        }

        this.violationNames = violationValueList.toArray(new String[0]);

        // A missing stored name gives null, and any stored name other than "HOS_US" maps to
        // HOS_CA.
        final String hosRuleName = (String) DriverSessionPrefs.preferences(this).stringKey("hosRuleType").get(null);
        final HosRuleType hosRuleType = hosRuleName == null ? null
                : hosRuleName.equals("HOS_US") ? HosRuleType.HOS_US : HosRuleType.HOS_CA;

        if (hosRuleType == HosRuleType.HOS_CA && canadaDeadline != null) {
            // Canadian deadlines are not handled
            throw null;
        }

        // The chart is rebuilt at the end of every evaluation that gets this far.
        this.refreshHosChart();
    }

    public final synchronized void rotatePanel(final Boolean shrinking) {
        // True expands the app bar and false collapses it. With null, the direction is the
        // opposite of the current state, so a collapsed panel expands.
        final Boolean rotating = shrinking != null ? shrinking : !isPanelExpanded();
        // Expanding turns the arrow forward by 180 degrees and collapsing turns it back by 180.
        // From 0, expanding animates 0 to 180, and a collapse after that animates 180 to 0.
        final float toDegrees = rotating ? (panelRotation + 180) : (panelRotation - 180);
        // Both pivots are at 0.5 relative to the view, so the arrow spins about its own centre.
        final RotateAnimation rotateAnimation = new RotateAnimation(
                panelRotation, toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );

        // Fix the current degrees (so the animations can work properly)
        panelRotation = (panelRotation + 180) % 360;
        // Keeps the arrow at its end angle after the 300 ms animation, since the view's real
        // rotation never changes.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(300);
        arrowImageView.startAnimation(rotateAnimation);

        // Expand or collapse the app bar
        appBarLayout.setExpanded(rotating, true);
    }

    public final void checkVehicleEligibility() {
        final Long vehicleId = DriverSessionPrefs.getVehicleId(this);
        final Long accountId = DriverSessionPrefs.getAccountId(this);
        final boolean isVehicleAbleToDrive = vehicleService.isVehicleAbleToDrive(vehicleId, accountId);

        if (!isVehicleAbleToDrive) {
            this.showMessage(R.string.vehicle_can_no_longer_be_used);

            // A logged-in co-driver is logged out first with true. logout(null) then runs in every
            // ineligible case.
            if (DriverSessionPrefs.isCoDriverLogged(this)) {
                this.logout(true);
            }

            this.logout(null);
        } else {
            final boolean isEldEnabled = this.vehicleService.isEldEnabled(vehicleId);

            if (!isEldEnabled) {
                // When ELD is disabled, the strategy is disconnected and the DOT inspection and
                // trip menu items, the selraRix item and the previous-logs area are hidden.
                HardwareStrategySelector.selectStrategy().disconnect();

                navigationView.getMenu().findItem(R.id.nav_dot_inspect).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_trip).setVisible(false);
                this.selraRixItem.setVisibility(View.GONE);
                this.previousLogsLayout.setVisibility(View.GONE);
            } else {
                final Long userId = DriverSessionPrefs.getUserId(this);
                final boolean inAccount = accountUserService.isUserInAccount(userId, accountId);

                if (!inAccount) {
                    // The user is no longer in the account, so handleUserRemoved decides which
                    // sessions to log out.
                    this.handleUserRemoved();
                } else {
                    // The check uses the main driver's id, not the current user's. If no
                    // configuration exists, the driver is sent to TripDetailsActivity with a
                    // message.
                    if (!this.configUserAccountService.exists(DriverSessionPrefs.getMainDriverId(this), accountId)) {
                        this.showMessage(R.string.insert_trip_details_for_eld);
                        AppUtils.startActivity(this, TripDetailsActivity.class);
                    }
                }
            }
        }
    }

    @Override
    public void refresh() {
        // Same path as a Bluetooth event: the refresh is posted to the UI thread, so refresh() is
        // safe to call from any thread.
        this.runOnUiThread(new RefreshRunnable(this));
    }

    @Override
    public void bindViews() {
        // Text Views
        statusTextView = (TextView) findViewById(R.id.status_text_view);

        // Layouts
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        dutyStatusLayout = (RelativeLayout) findViewById(R.id.duty_status_relative_layout);

        // Buttons
        arrowImageView = (ImageView) findViewById(R.id.arrow_image_view);
        offDutyImageView = (ImageView) findViewById(R.id.off_image_view);
        sleeperBerthImageView = (ImageView) findViewById(R.id.sb_image_view);
        drivingImageView = (ImageView) findViewById(R.id.d_image_view);
        onDutyImageView = (ImageView) findViewById(R.id.on_image_view);
        yardMovesImageView = (ImageView) findViewById(R.id.yard_moves_image_view);
        personalUseImageView = (ImageView) findViewById(R.id.personal_use_image_view);

        // Radio Buttons
        dataDiagnosticRadio = (AppCompatRadioButton) findViewById(R.id.data_diagnostic_radio);
        malfunctionRadio = (AppCompatRadioButton) findViewById(R.id.malfunction_radio);

        // Linear Layouts
        dataDiagnosticLayout = (LinearLayout) findViewById(R.id.data_diagnostic_linear_layout);
        malfunctionLayout = (LinearLayout) findViewById(R.id.malfunction_linear_layout);
        deviceStatusRadio = (AppCompatRadioButton) findViewById(R.id.device_status_radio);

        // Relative Layouts
        yardMovesLayout = (RelativeLayout) findViewById(R.id.yard_moves_relative_layout);
        personalUseLayout = (RelativeLayout) findViewById(R.id.personal_use_relative_layout);

        // Toolbar
        selraRixItem = (ActionMenuItemView) findViewById(R.id.dot_inspection_item);
        exportDatabaseItem = (ActionMenuItemView) findViewById(R.id.export_database_item);
        importDatabaseItem = (ActionMenuItemView) findViewById(R.id.import_database_item);

        previousLogsLayout = (LinearLayout) findViewById(R.id.previous_logs_linear_layout);

        hosChart = (HOSChart) findViewById(R.id.hos_chart);

        // Image buttons
        imminentViolationsButton = (ImageButton) findViewById(R.id.button_imminent_violations);

        // Other views
        breakRequiredGauge = (CustomGauge) findViewById(R.id.clock_break_required);
        drivingGauge = (CustomGauge) findViewById(R.id.clock_available_driving);
        shiftHoursGauge = (CustomGauge) findViewById(R.id.clock_shift_hour_left);
        cycleHoursGauge = (CustomGauge) findViewById(R.id.clock_cycle_hour_left);

        violationIndicatorImageView = (ImageView) findViewById(R.id.imageview_violation_indication);

        userSelectedText = (TextView) findViewById(R.id.user_selected_text);
    }

    /**
     * EventViewBinder
     */

    @Override
    public synchronized void bindEvent(String location, String selectedText, ImageView view, EldEventCode statusCode, Integer selectedTextRes) {
        // The panel always collapses when a status is bound, before the selection changes.
        this.rotatePanel(false);
        // The old code is captured before selectStatus overwrites currentEventCode, so the
        // strategy receives both the new and the previous status.
        EldEventCode oldCode = this.currentEventCode;
        this.selectStatus(view, selectedTextRes, statusCode);
        HardwareStrategySelector.selectStrategy().insertManualEvent(this, location, selectedText, this.currentEventCode, oldCode);
    }

    @Override
    public void clear() {
        // Clearing only collapses the panel. The selected status stays as it was.
        this.rotatePanel(false);
    }

    @Override
    public boolean isLoginAllowed() {
        // Only personal use and driving block the login, each with its own message. Any other
        // status, including null, returns true.
        int errorMessageRes;
        if (currentEventCode == EldEventCode.PERSONAL_USE) {
            errorMessageRes = R.string.co_driver_cant_login_pu;
        } else if (currentEventCode == EldEventCode.DRIVING) {
            errorMessageRes = R.string.not_allowed_while_driving;
        } else {
            return true;
        }

        this.showMessage(errorMessageRes);
        return false;
    }

    public synchronized void refreshHosChart() {
        final Long userIdLocal = DriverSessionPrefs.getUserId(this);
        final Long accountId = DriverSessionPrefs.getAccountId(this);

        // If either id is missing or the user has no timezone, the chart keeps its previous data.
        if (userIdLocal != null && accountId != null) {
            final String userTimezone = accountUserService.findTimezoneName(userIdLocal, accountId);

            if (userTimezone == null) {
                return;
            }

            // Get the local time
            Date date = DateUtils.convertToTimeZone(Calendar.getInstance().getTime(), userTimezone);

            // Make sure is current day (tomorrow midnight)
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date);
            DateUtils.clearTime(calendar1);
            calendar1.add(Calendar.DATE, 1);

            // Before that, back 1 day
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(calendar1.getTime());
            calendar2.add(Calendar.DATE, -1);

            final EldEventFilter filter = new EldEventFilter();
            filter.setUserId(DriverSessionPrefs.getUserId(this));
            filter.setTimezone(userTimezone);
            filter.setBeginDay(calendar2);
            filter.setMaxDay(calendar1);
            filter.setEventType(EldEventType.DUTY_STATUS);
            // Only duty-status events from that one-day window are fetched.
            List<EldEventBase> sequence = ((EldEventEditor) dutyStatusResolver).findEvents(filter);
            // The day passed to generateHos is built separately, as the zoned current day with its
            // time cleared.
            Calendar currentDay = DateUtils.toZonedCalendar(Calendar.getInstance().getTime(), userTimezone);
            DateUtils.clearTime(currentDay);
            final List<HosDay> hours = hosService.generateHos(
                new GenerateHosTO.Builder()
                        .events(sequence)
                        .day(currentDay)
                        .timezone(userTimezone)
                        .userId(DriverSessionPrefs.getUserId(this))
                        .build()
            );

            // computeTotalWorked is called last, after the new data and timezone are in place.
            hosChart.setHosData(hours);
            hosChart.setTimezone(userTimezone);
            hosChart.computeTotalWorked();
        }
    }

    public final void handleUserRemoved() {
        this.showMessage(R.string.user_removed_from_account);

        // The role is read before either logout call, so the decision uses the role held when the
        // removal was detected.
        final boolean currentIsMainDriver = DriverSessionPrefs.isMainDriver(this);

        // A logged-in co-driver is always logged out with true. logout(null) follows only when the
        // current user is the main driver.
        if (DriverSessionPrefs.isCoDriverLogged(this)) {
            logout(true);
        }

        if (currentIsMainDriver) {
            logout(null);
        }
    }

    /**
     * <p>
     *     Prompt for a dialog asking to clear the current manual override personal use
     * </p>
     * @param showing Whether the dialog should be shown
     */
    public void showPersonalUseDialog(final boolean showing) {
        // && binds before ||, so the method returns when a dialog is already showing or when
        // showing is false. For example, showing true with no dialog open goes on to build a new
        // one.
        if (personalUseDialog != null && personalUseDialog.isShowing()
                || !showing) {
            return;
        }
        // The returned dialog is stored so the showing check above can see it on the next call.
        this.personalUseDialog = this.showTwoButtonDialog(
                this.getString(R.string.notice),
                this.getString(R.string.are_you_still_pc),
                this.getString(R.string.yes),
                this.getString(R.string.no),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Yes continues personal use. currentEventCode is read when the button is
                        // clicked, not when the dialog is built.
                        HardwareStrategySelector.selectStrategy().continuePersonalUse(HomeActivity.this, currentEventCode);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No asks the strategy to end personal use for this activity.
                        HardwareStrategySelector.selectStrategy().exitPersonalUse(HomeActivity.this);
                    }
                });
    }

    public final void selectStatus(final ImageView imageView, int textRes, EldEventCode eventCode) {
        // The old icon's highlight is removed before the new icon takes it, so only one icon is
        // red at a time.
        if (this.selectedStatusImageView != null) {
            this.selectedStatusImageView.setBackgroundColor(Color.TRANSPARENT);
        }
        this.selectedStatusImageView = imageView;
        this.currentStatusTextRes = textRes;
        // imageView must not be null, since it is highlighted right after it is stored.
        this.selectedStatusImageView.setBackgroundColor(this.getResources().getColor(R.color.red3));
        this.statusTextView.setText(textRes);

        // The event code is set last, after the views have been updated.
        this.currentEventCode = eventCode;
    }

    /**
     * Updates all malfunction and diagnostic data
     */
    public final void updateMalfunctionIndicators() {
        // The device connection indicator is refreshed along with the malfunction and diagnostic
        // radios.
        this.updateDeviceStatusIndicator();

        // A malfunction tints the radio red with error text, and no malfunction tints it dark
        // gray.
        if (HardwareStrategySelector.selectStrategy().isMalfunctionIndicatorStatus()) {
            malfunctionRadio.setSupportButtonTintList(getColorState(R.color.red));
            malfunctionRadio.setText(R.string.error_detail);
        } else {
            malfunctionRadio.setSupportButtonTintList(getColorState(android.R.color.darker_gray));
            malfunctionRadio.setText(R.string.no_errors_found);
        }

        // A data diagnostic tints the radio yellow with warning text, and no diagnostic tints it
        // dark gray.
        if (HardwareStrategySelector.selectStrategy().isDataDiagnosticIndicatorStatus()) {
            dataDiagnosticRadio.setSupportButtonTintList(getColorState(R.color.yellow2));
            dataDiagnosticRadio.setText(R.string.warn_detail);
        } else {
            dataDiagnosticRadio.setSupportButtonTintList(getColorState(android.R.color.darker_gray));
            dataDiagnosticRadio.setText(R.string.no_warnings);
        }
    }

    public final void updateDeviceStatusIndicator() {
        // Connected shows green with "device connected" text. Otherwise it shows red with "no
        // device" text.
        if (HardwareStrategySelector.selectStrategy().isConnected()) {
            deviceStatusRadio.setSupportButtonTintList(getColorState(R.color.green));
            deviceStatusRadio.setText(R.string.device_connected);
        } else {
            deviceStatusRadio.setSupportButtonTintList(getColorState(R.color.red));
            deviceStatusRadio.setText(R.string.no_device);
        }
    }

    @Override
    public void onSuccess() {
        // recreate() rebuilds the activity, so onCreate runs again along with any session checks
        // whose flags are still unset. The success message follows.
        recreate();
        this.showMessage(R.string.success);
    }

}
