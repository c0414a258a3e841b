/*
 * Gathers what a roadside inspection view shows for the session's main driver: profile, licence,
 * carrier, timezone, cycle rule and config data. It then loads that driver's events for an
 * eight-day window that ends at the start of tomorrow in the driver's timezone. Malfunction and
 * diagnostic records are capped, and a second query over the same window collects
 * unidentified-driver records. Everything runs synchronously in setupViews, and the results go to
 * a day pager whose tabs follow its pages.
 */
package com.pellenex.arc.fleetarceld.activity.selrarix;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.home.DutyStatusActivity;

import com.google.android.material.tabs.TabLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountService;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.ConfigUserAccountService;
import com.pellenex.arc.fleetarceld.localService.CountryService;
import com.pellenex.arc.fleetarceld.localService.JurisdictionService;
import com.pellenex.arc.fleetarceld.localService.UserService;
import com.pellenex.arc.fleetarceld.model.entity.Account;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;
import com.pellenex.arc.fleetarceld.model.entity.Jurisdiction;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeInfo;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.prefs.DriverSessionPrefs;

import app.ui.DateUtils;

import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;

import duty.DutyStatusResolver;

import app.eld.event.EldEventEditor;

import selrarix.ui.InspectionDayPagerAdapter;

public class SelraRixModeActivity extends DutyStatusActivity {

    public AccountUserService accountUserService2 = ServiceRegistry.accountUserService;
    public ConfigUserAccountService configUserAccountService = ServiceRegistry.configUserAccountService;
    public UserService userService = ServiceRegistry.userService;
    public JurisdictionService jurisdictionService = ServiceRegistry.jurisdictionService;
    /**
     * Declared as DutyStatusResolver but cast to EldEventEditor for each query, so the registry's
     * storageService must also be an EldEventEditor, or a ClassCastException is thrown.
     */
    public DutyStatusResolver eldEventStore = ServiceRegistry.storageService;
    public CountryService countryService = ServiceRegistry.countryService;
    public AccountService accountService = ServiceRegistry.accountService;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void setupViews() {
        super.setupViews();

        final Long eldAccountId = DriverSessionPrefs.getAccountId(this);
        final Long mainDriverId = DriverSessionPrefs.getMainDriverId(this);

        // The ids come from session prefs. accountUser, user, account and jurisdiction are
        // dereferenced without checks, so each record must exist, or setupViews throws
        // NullPointerException.
        AccountUser accountUser = accountUserService2.findByAccountAndUser(eldAccountId, mainDriverId);
        ConfigUserAccount configUserAccount = configUserAccountService.findByUserAndAccount(mainDriverId, eldAccountId);
        Account account = accountService.findById(eldAccountId);

        String timezone = accountUserService2.findTimezoneName(mainDriverId, eldAccountId);

        User user = userService.findById(mainDriverId);
        Jurisdiction jurisdiction = jurisdictionService.findById(user.getLicenseIssuingStateId());

        final InspectionModeInfo info = new InspectionModeInfo();
        info.setDriver(user.getFormalName());
        info.setDriverId(DriverSessionPrefs.getMainDriverUserName(this));
        info.setStartingTime(accountUser.getStartingTime());
        info.setTimezone(timezone);
        info.setDriverLicenseNumber(user.getLicenseNumber());
        info.setDriverLicenseState(jurisdiction.getDescription());
        // get(null) returns null when the pref is unset, so the provider and ELD id can be null.
        info.setEldProvider((String) DriverSessionPrefs.getInstance(this).stringPref("eldProvider").get(null));
        info.setEldId((String) DriverSessionPrefs.getInstance(this).stringPref("registrationId").get(null));
        info.setUserId(mainDriverId);
        info.setDirectory(getFilesDir());

        // The country with the highest priority picks both the cycle rule and the country name
        // shown.
        Long countryId = countryService.findIdByMostImportantPriority();
        info.setCycleRule(accountUser.getCycleRuleByCountry(countryId));
        info.setCountryName(countryService.findName(countryId));

        // Prepare and load for viewer list of events
        Date date = DateUtils.convertToTimeZone(Calendar.getInstance().getTime(), info.getTimezone());

        // maxDay is midnight starting tomorrow. Example: now is 14:30 on the 10th in the driver's
        // zone, so maxDay is the 11th at 00:00.
        Calendar maxDay = Calendar.getInstance();
        maxDay.setTime(date);
        DateUtils.clearTime(maxDay);
        maxDay.add(Calendar.DAY_OF_MONTH, 1);

        Calendar beginDay = Calendar.getInstance();
        beginDay.setTime(maxDay.getTime());
        // Continuing the example, beginDay is the 3rd at 00:00, so the window covers the eight
        // calendar days from the 3rd to the 10th.
        beginDay.add(Calendar.DAY_OF_MONTH, -8);

        EldEventFilter eventFilter = new EldEventFilter();
        eventFilter.setUserId(info.getUserId());
        eventFilter.setTimezone(info.getTimezone());
        eventFilter.setBeginDay(beginDay);
        eventFilter.setMaxDay(maxDay);
        List<EldEventBase> eventList = ((EldEventEditor) eldEventStore).findEvents(eventFilter);

        /**
         * Get latest 10 Malfunction & Diagnostic event records.
         */
        Collections.reverse(eventList);
        int countMalfunction = 0;
        int countDataDiagnostic = 0;

        // Only MALFUNCTION-type events are checked, and both code pairs are tested inside that
        // type. Once a counter reaches 10, each later match is removed; i-- makes the element that
        // shifts into index i get checked next. Example: with 12 logged or cleared malfunctions in
        // scan order, the first 10 stay and the last 2 are removed.
        for (int i = 0; i < eventList.size(); i++) {

            EldEventBase eldEventBase = eventList.get(i);
            if (eldEventBase.getEventType() == EldEventType.MALFUNCTION.getCode()) {
                if (eldEventBase.getEventCode() == EldEventCode.MALFUNCTION_LOGGED.getCode() ||
                        eldEventBase.getEventCode() == EldEventCode.MALFUNCTION_CLEARED.getCode()) {
                    if (countMalfunction == 10) {
                        eventList.remove(i);
                        i--;
                        continue;
                    } else {
                        countMalfunction++;
                    }
                }
                if (eldEventBase.getEventCode() == EldEventCode.DATA_DIAGNOSTIC_LOGGED.getCode() ||
                        eldEventBase.getEventCode() == EldEventCode.DATA_DIAGNOSTIC_CLEARED.getCode()) {

                    if (countDataDiagnostic == 10) {
                        eventList.remove(i);
                        i--;
                    } else {
                        countDataDiagnostic++;
                    }
                }
            }
        }

        // The static cached key; it may be null when none has been cached.
        Integer deviceKey = DriverSessionPrefs.cachedDeviceKey;
        // fill in unidentified filter
        eventFilter = new EldEventFilter();
        // A separate query over the same window and device key, filtered by user id 1; its raw
        // results and the strategy's unidentified subset are both kept.
        eventFilter.setUserId(1L);
        eventFilter.setTimezone(timezone);
        eventFilter.setBeginDay(beginDay);
        eventFilter.setMaxDay(maxDay);
        eventFilter.setDeviceKey(deviceKey);
        List<EldEventBase> events = ((EldEventEditor) eldEventStore).findEvents(eventFilter);
        info.setUnidentifiedRecords(HardwareStrategySelector.selectStrategy().findUnidentified(events));

        Long coDriverId = DriverSessionPrefs.getCoDriverId(this);
        // The co-driver is optional. Only three columns are selected by ID; the first match fills
        // the info, and with no match the co-driver fields stay unset.
        if (coDriverId != null) {
            List<String> list = new ArrayList<>();

            list.add("FIRST_NAME");
            list.add("LAST_NAME");
            list.add("USERNAME");

            List<Predicate> predicateList = new ArrayList<Predicate>();
            predicateList.add(new Predicate("ID", coDriverId));

            List<User> users = userService.select(list, predicateList);
            if (!users.isEmpty()) {

                info.setCoDriverId(users.get(0).getUsername());
                info.setCoDriverName(users.get(0).getFormalName());
            }
        }
        // Carrier's data
        info.setCarrier(account.getName());
        info.setUsdot(account.getUsdot());

        // Without a config record, the trailer and shipping fields keep InspectionModeInfo's
        // defaults; exempt below does the same when null.
        if (configUserAccount != null) {
            info.setTrailerNumber(configUserAccount.getAllTrailerNumbers());
            info.setShippingDocument(configUserAccount.getShippingDocument());
        }

        if (accountUser.getExempt() != null) {
            info.setExempt(accountUser.getExempt());
        }
        // The pager gets the capped and reversed eventList plus the unfiltered result of the
        // second query; setCurrentItem(7) then selects the eighth page.
        viewPager.setAdapter(new InspectionDayPagerAdapter(getSupportFragmentManager(), info, eventList, events));
        tabLayout.setupWithViewPager(viewPager);
        // set start page
        viewPager.setCurrentItem(7);
    }

    @Override
    public void bindViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews runs after setContentView, so bindViews can find the tab layout and view
        // pager in this layout before the adapter is set.
        setContentView(R.layout.activity_dot_inspection_mode);
        setupViews();
    }

}
