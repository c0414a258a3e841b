package app.home;

import android.content.Context;
import android.content.Intent;

public class HomeBroadcastRunnable implements Runnable {

    // The application context, so that the shared scheduler holds no activity.
    public final Context context;

    public HomeBroadcastRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Sends an implicit broadcast with the action "home". A receiver must register for exactly
        // this action string.
        Intent intent = new Intent("home");
        context.sendBroadcast(intent);
    }
}
