/*
 * Shows the logs for one day as four tabs, taking the day string and that day's violations from
 * the intent. onDrawerReady binds the tab layout and pager, reads those extras and sets the title.
 * onCreate then builds the pager, whose fragments are all handed the same day value, and links the
 * tabs to it. Both the back action and the home button go to PreviousLogsActivity.
 */
package com.pellenex.arc.fleetarceld.activity.event;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import app.eld.fragments.CertificationFragment;
import app.eld.fragments.DayLogsFragment;
import app.eld.fragments.LogsDayFragment;
import app.eld.fragments.ViolationsDayFragment;
import app.eld.ui.TabPagerAdapter;
import app.home.DutyStatusActivity;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.ui.AppUtils;
import app.ui.DateUtils;
import com.google.android.material.tabs.TabLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import hours.rules.Violation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LogsDayActivity extends DutyStatusActivity {

    /**
     * Day string from the 'param_logDay' extra; it is parsed with DateUtils.parseDateTime both for
     * the title and for the certification tab.
     */
    public String logDay;
    public ArrayList<Violation> violations;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public AccountUserService accountUserService = ServiceRegistry.accountUserService;

    /**
     * Adds the day logs, violations, certification and all logs tabs to the pager
     */
    public final void setupLogsDayPager(ViewPager viewPager) {
        // Keeps up to four pages on each side of the current one alive, so all four tabs stay
        // loaded.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);

        // Tab order is fixed by insertion: 0 logs, 1 violations, 2 certification, 3 all logs. The
        // certify jump below depends on index 2 being the certification tab.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        DayLogsFragment dayLogsFragment = new DayLogsFragment();
        dayLogsFragment.paramDay = logDay;
        String logsTitle = getString(R.string.tab_logs);
        adapter.fragments.add(dayLogsFragment);
        adapter.titles.add(logsTitle);

        ViolationsDayFragment violationsDayFragment = new ViolationsDayFragment();
        violationsDayFragment.day = logDay;
        violationsDayFragment.violations = violations;
        String violationsTitle = getString(R.string.tab_violations_day);
        adapter.fragments.add(violationsDayFragment);
        adapter.titles.add(violationsTitle);

        CertificationFragment certificationFragment = new CertificationFragment();
        certificationFragment.dateCertified = DateUtils.parseDateTime(logDay);
        String certificationsTitle = getString(R.string.tab_certifications_day);
        adapter.fragments.add(certificationFragment);
        adapter.titles.add(certificationsTitle);

        LogsDayFragment logsDayFragment = new LogsDayFragment();
        logsDayFragment.day = logDay;
        String allLogsTitle = getString(R.string.tab_all_logs);
        adapter.fragments.add(logsDayFragment);
        adapter.titles.add(allLogsTitle);

        viewPager.setAdapter(adapter);

        // The 'LogsDayActivity.certify' extra opens the pager on the certification tab instead of
        // the first one.
        if (this.getIntent().getBooleanExtra("LogsDayActivity.certify", false)) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logs_day);
        this.setupViews();
        this.setupLogsDayPager(viewPager);
        if (viewPager != null) {
            setupLogsDayPager(viewPager);
        }
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        // MODE_FIXED gives every tab an equal share of the width instead of letting the tabs
        // scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onDrawerReady() {
        tabLayout = findViewById(R.id.list_logs_day_tabs);
        viewPager = findViewById(R.id.list_logs_day_viewpager);

        // logDay and violations must be read here, before onCreate builds the pager, because each
        // fragment copies these values when it is created.
        logDay = getIntent().getStringExtra("param_logDay");
        violations = (ArrayList<Violation>) getIntent().getSerializableExtra("param_listViolationsDay");
        Date date = DateUtils.parseDateTime(logDay);
        Calendar calDate = DateUtils.toCalendar(date);
        // The title is the today_log string only when the log day falls on the current date in the
        // timezone looked up for the signed-in user and account. Otherwise it is the weekday, full
        // month name and two-digit day of the log day.
        String timezoneName = accountUserService.findTimezoneName(DriverSessionPrefs.getUserId(this), DriverSessionPrefs.getAccountId(this));
        Calendar calToday = DateUtils.toZonedCalendar(new Date(), timezoneName);
        String title = getString(R.string.today_log);
        if (!DateUtils.isSameDay(calDate.getTime(), calToday.getTime())) {
            Calendar calHeader = Calendar.getInstance();
            calHeader.setTime(date);
            title = DateUtils.formatMillis(calHeader.getTimeInMillis(), "EEE',' MMMM dd");
        }
        setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every menu item is reported as handled, but only the home button does anything.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Starts PreviousLogsActivity instead of calling super, so this code does not finish the
        // activity; the stay/slide_down pair animates the switch.
        AppUtils.startActivity(this, PreviousLogsActivity.class);
        this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }
}
