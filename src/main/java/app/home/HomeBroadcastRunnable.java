package app.home;

import android.content.Intent;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;

public class HomeBroadcastRunnable implements Runnable {

    public final HomeActivity activity;

    public HomeBroadcastRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sends an implicit broadcast with the action "home". A receiver must register for exactly
        // this action string.
        Intent intent = new Intent("home");
        activity.sendBroadcast(intent);
    }
}
