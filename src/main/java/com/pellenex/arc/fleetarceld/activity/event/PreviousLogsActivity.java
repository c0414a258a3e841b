/*
 * Shows four log-related tabs: logs, unidentified events, driver-suggested transactions and
 * carrier edits. onCreate binds the tab layout and pager, fills the pager and links the tabs to
 * it. When an intent flag asks for it, onCreate also shows a certification warning.
 */
package com.pellenex.arc.fleetarceld.activity.event;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.eld.fragments.CarrierEditsFragment;
import app.eld.fragments.EldTransactionsFragment;
import app.eld.fragments.LogsFragment;
import app.eld.fragments.UnidentifiedEventsFragment;
import app.eld.ui.TabPagerAdapter;
import app.home.DutyStatusActivity;
import com.google.android.material.tabs.TabLayout;
import com.pellenex.arc.fleetarceld.R;

public class PreviousLogsActivity extends DutyStatusActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Adds the logs, unidentified logs, driver-suggested logs and carrier edits tabs to the pager
     */
    public final void setupPreviousLogsPager(ViewPager viewPager) {
        // Keeps two pages on each side of the current one alive. With four tabs, moving to one end
        // can drop the page at the other end, which is three positions away.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.fragments.add(new LogsFragment());
        adapter.titles.add(getString(R.string.tab_logs));
        adapter.fragments.add(new UnidentifiedEventsFragment());
        adapter.titles.add(getString(R.string.tab_unidentified_logs));
        adapter.fragments.add(new EldTransactionsFragment());
        adapter.titles.add(getString(R.string.tab_logs_suggested_by_driver));
        adapter.fragments.add(new CarrierEditsFragment());
        adapter.titles.add(getString(R.string.tab_carrier_edits));

        viewPager.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_logs);
        this.setupViews();
        // onDrawerReady is called explicitly here so tabLayout and viewPager are bound before the
        // pager setup below uses them.
        this.onDrawerReady();
        this.setupPreviousLogsPager(viewPager);
        if (viewPager != null) {
            setupPreviousLogsPager(viewPager);
        }
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The 'PreviousLogsActivity.certifyWarning' extra shows the
        // select_day_not_checked_to_certify message under the tab_certify title.
        if (this.getIntent().getBooleanExtra("PreviousLogsActivity.certifyWarning", false)) {
            this.showAlert(R.string.tab_certify, this.getString(R.string.select_day_not_checked_to_certify));
        }
    }

    @Override
    public void onDrawerReady() {
        tabLayout = findViewById(R.id.previous_logs_tabs);
        viewPager = findViewById(R.id.previous_logs_viewpager);
    }

    @Override
    public void onBackPressed() {
        // Unlike LogsDayActivity, this keeps the default back behaviour and then applies the same
        // stay/slide_down animation.
        super.onBackPressed();
        this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }
}
