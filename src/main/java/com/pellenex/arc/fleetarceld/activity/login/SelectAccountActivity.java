/*
 * Lists the active accounts of the main driver stored in the session, in a vertical RecyclerView
 * backed by AccountAdapter. onCreate sets the layout before setupViews, which relies on
 * onDrawerReady having bound the RecyclerView.
 */
package com.pellenex.arc.fleetarceld.activity.login;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.DutyStatusActivity;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import adapter.AccountAdapter;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;

public class SelectAccountActivity extends DutyStatusActivity {

    // ----------------------------------------------- Views -----------------------------------------------------
    public RecyclerView recyclerView;

    // ----------------------------------------------- Data ------------------------------------------------------
    public AccountUserService accountUserService = ServiceRegistry.accountUserService;

    // ----------------------------------------------- Methods ---------------------------------------------------


    @Override
    public void setupViews() {
        super.setupViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        // Accounts are looked up by the main driver's id from the session, not the co-driver's.
        // The list is read once, when the screen is set up.
        recyclerView.setAdapter(new AccountAdapter(accountUserService.findActiveAccountsByUser(DriverSessionPrefs.getMainDriverId(this))));
    }

    @Override
    public void onDrawerReady() {
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        setupViews();
    }
}
