/*
 * Shows the inspection screen with three buttons. Each button's click goes to its own listener
 * class, which is given this activity. If fine location permission is missing, it is requested
 * with code 0. The permission request does not hold up setup: the buttons are wired up whether or
 * not it is granted.
 */
package com.pellenex.arc.fleetarceld.activity.selrarix;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.home.DutyStatusActivity;

import com.pellenex.arc.fleetarceld.R;

import listener.InspectionScreenClickListener;
import listener.SendWebserviceClickListener;
import listener.SendEmailClickListener;

public class SelraRixActivity extends DutyStatusActivity {

    public static final int DEFAULT_MODE = 0;
    public Button inspectionScreenButton;
    public Button sendWebserviceButton;
    public Button sendEmailButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot_inspection);
        setupViews();

        // The listeners are attached after setupViews, so the buttons must be bound through
        // bindViews by then; otherwise these calls throw NullPointerException.
        inspectionScreenButton.setOnClickListener(new InspectionScreenClickListener(this));
        sendWebserviceButton.setOnClickListener(new SendWebserviceClickListener(this));
        sendEmailButton.setOnClickListener(new SendEmailClickListener(this));

        // Asked only when not already granted. No result handler is defined in this class.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
    }

    @Override
    public void bindViews() {
        inspectionScreenButton = findViewById(R.id.inspection_screen_button);
        sendWebserviceButton = findViewById(R.id.send_webservice_button);
        sendEmailButton = findViewById(R.id.send_email_button);
    }

}
