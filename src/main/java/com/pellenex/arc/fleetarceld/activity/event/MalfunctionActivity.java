/*
 * Lists the active malfunction or data diagnostic events for the category passed in the intent,
 * with an empty view when there are none. setupViews fetches the events from the selected hardware
 * strategy and fills the recycler view bound in onDrawerReady.
 */
package com.pellenex.arc.fleetarceld.activity.event;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.eld.ui.MalfunctionAdapter;
import app.home.DutyStatusActivity;
import app.locator.HardwareStrategySelector;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.type.event.MalfunctionCategory;
import app.analytics.AnalyticsTracker;

import java.util.List;

public class MalfunctionActivity extends DutyStatusActivity {

    public RecyclerView recyclerView;
    public View emptyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        this.setupViews();
    }

    @Override
    public void onDrawerReady() {
        recyclerView = this.findViewById(R.id.recycler_view);
        emptyLayout = this.findViewById(R.id.empty_layout);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Any category other than DATA_DIAGNOSTIC, including a missing extra read as null, gets
        // the malfunction title.
        MalfunctionCategory category = (MalfunctionCategory) this.getIntent().getSerializableExtra("MalfunctionActivity.category");
        List<EldEventBase> events = HardwareStrategySelector.selectStrategy().findActiveMalfunctions(category);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new MalfunctionAdapter(events));
        // The empty layout is visible only when the strategy returned no events.
        emptyLayout.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
        if (category == MalfunctionCategory.DATA_DIAGNOSTIC) {
            setTitle(R.string.data_diagnostic);
            // Each branch creates an AnalyticsTracker on the empty layout with its own
            // category-specific number.
            new AnalyticsTracker(this, emptyLayout, 12);
        } else {
            setTitle(R.string.malfunction);
            new AnalyticsTracker(this, emptyLayout, 11);
        }
    }
}
