/*
 * Shows the login screen for either the main driver or, when the intent flag is set, a co-driver.
 * onCreate reads the intent extras, clears the logged flag for that role and sets up the views. It
 * then wires the listeners and logs in at once if a username extra was passed. attemptLogin checks
 * the fields, then runs LoginTask on a background executor with a main-looper handler. onStart
 * registers a connectivity receiver, a Bluetooth listener and a vehicle-motion receiver, and
 * starts a timer that polls for motion every five seconds. The timer broadcasts VEHICLE_IN_MOTION
 * to that receiver. onStop undoes each of these and shuts the timer down, and the next onStart
 * replaces the timer.
 */
package com.pellenex.arc.fleetarceld.activity.login;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.bluetooth.BluetoothUsbManager;
import app.bluetooth.listener.BaseBluetoothActivity;
import app.db.DatabaseTransferTask;
import app.db.LoginTask;
import app.home.DutyStatusActivity;
import app.api.ApiService;
import app.connectivity.ConnectionReceiver;
import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;
import app.login.listeners.ButtonTintRunnable;
import app.login.listeners.ForgotPasswordClickListener;
import app.login.listeners.InvitationClickListener;
import app.login.listeners.LoginClickListener;
import app.login.listeners.LoginEditorActionListener;
import app.login.listeners.LoginStateListener;
import app.login.listeners.SupportClickListener;
import app.prefs.DriverSessionPrefs;
import app.task.TaskRunnable;
import app.util.FileUtil;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.device.AccessDeviceActivity;
import com.pellenex.arc.fleetarceld.localService.UserService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("RestrictedApi")
public class LoginActivity extends DutyStatusActivity {

    public static final int DEFAULT_VALUE = 0;
    // ------------------------------------------------- Views ---------------------------------------------------------
    public EditText usernameEditText;
    public EditText passwordEditText;
    public Button loginButton;
    public Button useInvitationButton;
    public AppCompatRadioButton serverStatusRadio;
    public AppCompatRadioButton deviceStatusRadio;
    public TextInputLayout usernameInputLayout;
    public TextInputLayout passwordInputLayout;
    public TextView forgotPasswordTextView;
    public TextView needHelpTextView;

    // -------------------------------------------------- Data ---------------------------------------------------------
    public UserService userService = ServiceRegistry.userService;
    public ApiService invitationService = ServiceRegistry.apiService;
    /**
     * Both receivers are created and registered in onStart and unregistered in onStop.
     */
    public ConnectionReceiver connectivityReceiver;
    public BroadcastReceiver vehicleMotionReceiver;
    /**
     * Shut down in onStop. A shut-down executor rejects new tasks, so onStart builds a new one
     * before scheduling.
     */
    public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public BaseBluetoothActivity bluetoothListener;
    /**
     * The Bluetooth device address comes from the intent and is only passed on to LoginTask.
     */
    public String bluetoothDeviceAddress;
    /**
     * True when this screen logs in a co-driver. It changes validation, the invitation button,
     * prefilling and back navigation.
     */
    public boolean coDriver;

    // ----------------------------------------------- Static Methods ----------------------------------------------------

    public static void showMessageOnUiThread(LoginActivity activity, int resId) {
        activity.runOnUiThread(new ButtonTintRunnable(activity, resId));
    }

    // ----------------------------------------------- Instance Methods --------------------------------------------------

    @Override
    public void setupViews() {
        super.setupViews();
        // The device radio turns green only when the selected hardware strategy reports a
        // connection. Otherwise it keeps the tint from the layout.
        if (HardwareStrategySelector.selectStrategy().isConnected()) {
            deviceStatusRadio.setSupportButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
        }
        // A co-driver cannot use an invitation and gets no prefilled username. The main driver
        // gets the last username, with focus moved to the password field.
        if (coDriver) {
            useInvitationButton.setVisibility(View.GONE);
        } else {
            String lastUserName = (String) DriverSessionPrefs.getInstance(this).stringPref("username").get(null);
            if (lastUserName != null) {
                usernameEditText.setText(lastUserName);
                passwordEditText.requestFocus();
            }
        }

        needHelpTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgotPasswordTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A new thread pool is created on each call. The main-looper handler goes to TaskRunnable
        // with the task.
        Executor service1 = Executors.newCachedThreadPool();
        Handler handler1 = new Handler(Looper.getMainLooper());

        // The transfer task is given the server status radio and the API service.
        DatabaseTransferTask transferer = new DatabaseTransferTask(serverStatusRadio, invitationService);
        // Any exception from execute is ignored, so a failed start leaves the screen unchanged.
        try {
            service1.execute(new TaskRunnable<>(handler1, transferer));
        } catch (Exception e) {
        }


    }

    /**
     * A null argument means the field's text is used instead. Checks run in order and stop at the
     * first failure: empty username, co-driver using the main driver's username, then empty
     * password. With both fields empty, only the username error appears.
     */
    public final void attemptLogin(String username, String password) {
        String localUsername = username == null ? readText(usernameEditText) : username;
        String localPassword = password == null ? readText(passwordEditText) : password;
        boolean cancel = false;
        // Reset errors.
        usernameInputLayout.setError(null);
        passwordInputLayout.setError(null);

        if (TextUtils.isEmpty(localUsername)) {
            FileUtil.setError(usernameInputLayout, getString(R.string.error_field_required), usernameEditText);
            cancel = true;
        } else if (coDriver && localUsername.equals(DriverSessionPrefs.getMainDriverUserName(this))) {
            FileUtil.setError(usernameInputLayout, getString(R.string.driver_cant_login_as_codriver), usernameEditText);
            cancel = true;
        } else if (TextUtils.isEmpty(localPassword)) {
            FileUtil.setError(passwordInputLayout, getString(R.string.error_field_required), passwordEditText);
            cancel = true;
        }
        if (cancel) return;

        // Progress is shown only after validation has passed.
        showProgress();
        Executor service = Executors.newCachedThreadPool();
        Handler handler = new Handler(Looper.getMainLooper());

        // The task gets the activity, the co-driver flag and the Bluetooth address along with the
        // credentials.
        LoginTask loader = new LoginTask(localUsername, localPassword, LoginActivity.this, coDriver, bluetoothDeviceAddress);
        try {
            service.execute(new TaskRunnable<>(handler, loader));
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        bluetoothDeviceAddress = getIntent().getStringExtra("LoginActivity.bluetoothDevice");
        coDriver = getIntent().getBooleanExtra("LoginActivity.coDriver", false);
        // Only the flag for the role logging in here is cleared. A co-driver login leaves the main
        // driver's logged state untouched.
        if (coDriver) {
            DriverSessionPrefs.setCoDriverLogged(false, this);
        } else {
            DriverSessionPrefs.setLogged(false, this);
        }
        // With no users stored locally, a first-install toast is shown.
        if (userService.count() == 0) showToast(R.string.firstInstall);

        setupViews();

        passwordEditText.setOnEditorActionListener(new LoginEditorActionListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        useInvitationButton.setOnClickListener(new InvitationClickListener(this));
        needHelpTextView.setOnClickListener(new SupportClickListener(this));
        forgotPasswordTextView.setOnClickListener(new ForgotPasswordClickListener(this));
        // A username extra starts a login at once. If the password extra is absent, it is null,
        // and attemptLogin then reads the password field.
        if (getIntent().getStringExtra("LoginActivity.username") != null) {
            attemptLogin(getIntent().getStringExtra("LoginActivity.username"), getIntent().getStringExtra("LoginActivity.password"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This receiver gets the server radio and API service and listens for connectivity
        // changes. The field keeps it so onStop can unregister it.
        registerReceiver(connectivityReceiver = new ConnectionReceiver(serverStatusRadio, invitationService), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        bluetoothListener = new LoginStateListener(this);
        // The listener is added only when the device has a Bluetooth adapter, and onStop removes
        // it under the same check.
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            BluetoothUsbManager.instance.listeners.add(bluetoothListener);
        }
        // A second ConnectionReceiver, built with the activity, receives the in-app motion
        // broadcast sent by the timer below.
        registerReceiver(vehicleMotionReceiver = new ConnectionReceiver(this), new IntentFilter("VEHICLE_IN_MOTION"));
        DriverSessionPrefs.getInstance(this).booleanPref("clock_rules_is_running").orDefault(Boolean.FALSE).apply();
        if (scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }

        // The first check runs after 2 seconds and then every 5 seconds. A broadcast is sent only
        // while the vehicle is in motion.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (HardwareStrategySelector.selectStrategy().isVehicleInMotion(LoginActivity.this)) {
                    sendBroadcast(new Intent("VEHICLE_IN_MOTION"));
                }
            }
        }, 2, 5, TimeUnit.SECONDS);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each unregister has its own try block, so one failure does not skip the rest.
        if (connectivityReceiver != null) {
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
                Log.e("ERROR Unregist receiver", e.getMessage(), e);
            }
        }

        if (bluetoothListener != null && BluetoothAdapter.getDefaultAdapter() != null) {
            try {
                BluetoothUsbManager.instance.removeListener(bluetoothListener);
            } catch (Exception e) {
                Log.e("ERROR Unregist receiver", e.getMessage(), e);
            }
        }

        if (vehicleMotionReceiver != null) {
            try {
                unregisterReceiver(vehicleMotionReceiver);
            } catch (Exception e) {
                Log.e("ERROR Unregist receiver", e.getMessage(), e);
            }
        }
        // shutdown stops further runs, and awaitTermination waits up to 2 seconds for a check
        // already running. An interruption is only logged.
        try {
            scheduler.shutdown();
            scheduler.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.w("Sync job interrupted", e);
        }

    }

    @Override
    public void onDrawerReady() {
        usernameEditText = findViewById(R.id.login_edit_text);
        passwordEditText = findViewById(R.id.password_edit_text);
        loginButton = findViewById(R.id.login_button);
        useInvitationButton = findViewById(R.id.use_invitation_button);
        serverStatusRadio = findViewById(R.id.server_status_radio);
        usernameInputLayout = findViewById(R.id.login_text_input_layout);
        passwordInputLayout = findViewById(R.id.password_text_input_layout);
        deviceStatusRadio = findViewById(R.id.device_status_radio);
        needHelpTextView = findViewById(R.id.need_help_text_view);
        forgotPasswordTextView = findViewById(R.id.forgot_password_text_view);
    }

    /**
     * A co-driver goes back normally. The main driver goes to the device access screen instead,
     * with the activities above it cleared. This happens only when checkNotInMotionWithAlert
     * returns true; otherwise the user stays here.
     */
    @Override
    public void onBackPressed() {
        if (coDriver) {
            super.onBackPressed();
        } else {
            boolean isDeviceInMotion = coDriver || checkNotInMotionWithAlert();
            if (!isDeviceInMotion) {
                return;
            }
            Intent intent = new Intent(this, AccessDeviceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }


    /**
     * For the main driver, the toolbar home button follows the same rule as back. For a co-driver
     * it falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!coDriver) {
                boolean isDeviceInMotion = coDriver || checkNotInMotionWithAlert();
                if (!isDeviceInMotion) {
                    return true;
                }
                Intent intent = new Intent(this, AccessDeviceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
