/*
 * Base screen for the driver app. On creation it tries to turn Bluetooth on and keeps the screen
 * awake. setupViews wires the navigation drawer header for HomeActivity, or a toolbar with an up
 * arrow for other screens. Which driver is active is read from DriverSessionPrefs, and applyRole
 * and logout change it before recreating or leaving the screen. The click listeners in this
 * package call back into checkNotInMotion, isLoginAllowed, applyRole and showToast. Shared helpers
 * cover alerts, toasts, a single progress dialog, reading text and images, and a 12/24-hour time
 * picker whose result goes to onTimeSelected.
 */
package app.home;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.activity.device.AccessDeviceActivity;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.VehicleService;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.dialog.LoadingDialog;
import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.ui.AppUtils;
import app.util.FileUtil;

/**
 * Declares no abstract methods; bindViews, onDrawerReady, isLoginAllowed and onTimeSelected are
 * hooks for subclasses to override.
 */
abstract public class DutyStatusActivity extends AppCompatActivity {

    /**
     * Holds the latest progress dialog; showProgress dismisses any one still showing before
     * replacing it.
     */
    public LoadingDialog progressDialog;
    /**
     * Assigned only by setupViews on a HomeActivity and left null elsewhere, so drawer code such
     * as applyRole needs a HomeActivity.
     */
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Toolbar toolbar;

    /**
     * Header and footer views found inside the navigation drawer by setupViews; refreshHeader
     * writes the session data into them.
     */
    public TextView usernameView;
    public TextView coDriverNameView;
    public TextView accountNameView;
    public TextView mobileIdView;

    public LinearLayout switchRolesLayout;
    public ImageView driverImageView;
    public ImageView coDriverImageView;
    public TextView coDriverLoginTextView;
    public TextView codriverTextView;

    /**
     * Read from the registry when the activity object is built, so the registry must be filled
     * before any screen starts.
     */
    public VehicleService vehicleService = ServiceRegistry.vehicleService;
    public AccountUserService accountUserService = ServiceRegistry.accountUserService;

    /**
     * default force to enable bluetooth
     */
    public void enableBluetooth() {
        // getDefaultAdapter returns null on devices without Bluetooth, hence the check; enabling
        // is tried only when the radio is off.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter != null && !defaultAdapter.isEnabled()) {
            defaultAdapter.enable();
        }
    }

    /**
     * Return information of current logged user as a string in format "name (Driver|Co-Driver)".
     *
     * @return information of current logged user
     */
    public String getDriverLabel() {

        // The active role picks which stored user name is shown; a co-driver stored as X gives "X
        // (Co-Driver)".
        boolean isMainDriver = DriverSessionPrefs.isMainDriver(this);

        String firstName = isMainDriver ? DriverSessionPrefs.getMainDriverUserName(this)
                : DriverSessionPrefs.getCoDriverUserName(this);

        String role = isMainDriver ? "(Driver)" : "(Co-Driver)";

        return firstName + " " + role;
    }

    public void setupViews() {

        // Only HomeActivity gets the drawer header; every other subclass only gets its toolbar set
        // as the action bar.
        boolean isHomeActivity = this instanceof HomeActivity;

        if (isHomeActivity) {
            drawerLayout = findViewById(R.id.drawer_layout);
            navigationView = findViewById(R.id.nav_view);
            NavigationView footerLayout = findViewById(R.id.nav_view_footer);

            // The header is the navigation view's first header. The text and image views below are
            // looked up inside it.
            View navigationHeaderView = navigationView.getHeaderView(0);

            mobileIdView = footerLayout.findViewById(R.id.mobile_id_text_view);
            usernameView = navigationHeaderView.findViewById(R.id.username_text_view);

            coDriverNameView = navigationHeaderView.findViewById(R.id.co_driver_name_text_view);
            accountNameView = navigationHeaderView.findViewById(R.id.account_name_text_view);

            driverImageView = navigationHeaderView.findViewById(R.id.driver_image_view);
            coDriverImageView = navigationHeaderView.findViewById(R.id.co_driver_image_view);

            switchRolesLayout = navigationHeaderView.findViewById(R.id.switch_driving_roles_layout);

            codriverTextView = navigationHeaderView.findViewById(R.id.codriver_text_view);
            coDriverLoginTextView = navigationHeaderView.findViewById(R.id.co_driver_login_text_view);


            // With a co-driver logged in, the last drawer menu item is retitled to log out the
            // active role, which is judged from the getDriverLabel text.
            if (DriverSessionPrefs.isCoDriverLogged(this)) {
                Menu menu = navigationView.getMenu();
                int index = menu.size() - 1;
                menu.getItem(index).setTitle(getDriverLabel().contains("Co-Driver") ? R.string.logout_codriver : R.string.logout_driver);
            }
        }

        // Looked up for every screen and may be null on layouts without one, which the check
        // before setSupportActionBar allows for.
        toolbar = findViewById(R.id.toolbar);

        // Runs after the header views are found and before the drawer toggle is created. Subclass
        // hooks can therefore use the header fields. An override that skips super also skips
        // bindViews.
        onDrawerReady();

        if (isHomeActivity) {
            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawerLayout.addDrawerListener(drawerToggle);
            drawerToggle.syncState();

            // The listeners depend on the current role. The main driver can tap the co-driver
            // photo to apply the non-main role, or log in a co-driver. The co-driver can tap the
            // driver photo to set the main-driver flag.
            if (DriverSessionPrefs.isMainDriver(this)) {
                coDriverImageView.setOnClickListener(new SetDriverRoleClickListener(this));
                coDriverLoginTextView.setOnClickListener(new CoDriverLoginClickListener(this));
            } else {
                driverImageView.setOnClickListener(new SetCoDriverRoleClickListener(this));
            }

            switchRolesLayout.setOnClickListener(new SwitchRolesClickListener(this));

            // Without a logged co-driver, only the co-driver login link is shown. Once a co-driver
            // is logged in, the link is hidden and the switch and co-driver views stay visible.
            if (!DriverSessionPrefs.isCoDriverLogged(this)) {
                switchRolesLayout.setVisibility(View.GONE);
                coDriverImageView.setVisibility(View.GONE);
                coDriverNameView.setVisibility(View.GONE);
                codriverTextView.setVisibility(View.GONE);
            } else {
                coDriverLoginTextView.setVisibility(View.GONE);
            }

            // Also called from onStart, so the header picks up changes made while the screen was
            // stopped.
            refreshHeader();
        }

        if (toolbar != null && !isHomeActivity) {
            setSupportActionBar(toolbar);

            // AccessDeviceActivity is the one screen shown without the up arrow.
            boolean showHome = !(this instanceof AccessDeviceActivity);

            // Not null here, because the toolbar was just set as the action bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHome);
        }
    }

    /**
     * Calls bindViews by default. See the call order in setupViews.
     */
    public void onDrawerReady() {
        bindViews();
    }

    /**
     * Empty by default. Screens that find their views here get it called through onDrawerReady.
     */
    public void bindViews() {
    }

    /**
     * Hook checked by CoDriverLoginClickListener; an override that returns false makes the
     * co-driver login tap do nothing.
     */
    public boolean isLoginAllowed() {
        return true;
    }

    public boolean checkNotInMotion() {

        // The answer comes from whichever strategy HardwareStrategySelector currently selects.
        boolean inMotion = HardwareStrategySelector.selectStrategy().isVehicleInMotion(this);

        if (inMotion) {
            showToast(R.string.not_allowed_while_driving);
            return false;
        }

        return true;
    }

    public boolean checkNotInMotionWithAlert() {

        // Same check as checkNotInMotion, but it refuses with an alert that must be acknowledged
        // instead of a toast.
        boolean inMotion = HardwareStrategySelector.selectStrategy().isVehicleInMotion(this);

        if (inMotion) {
            showAlert(R.string.attention, getString(R.string.message_driving_without_login));
            return false;
        }

        return true;
    }

    public static void applyRole(DutyStatusActivity baseActivity, boolean mainDriver) {
        // The flag is saved first, then recreate rebuilds the screen so setupViews rewires the
        // listeners and header for the new role. drawerLayout must be set, so this needs a
        // HomeActivity.
        DriverSessionPrefs.setMainDriverFlag(mainDriver, baseActivity);
        baseActivity.drawerLayout.closeDrawer(Gravity.LEFT);
        baseActivity.recreate();
    }

    /**
     * null means a full logout that leaves the screen. true forces the main-driver flag on first,
     * so the main session is wiped as well. false clears data by the stored role and stays on the
     * current screen.
     */
    public void logout(Boolean ifMainDriverSwitchToMainDriver) {

        // The logout event is recorded before any prefs are cleared, because the vehicle id is
        // read from them; it is recorded only when ELD is enabled for that vehicle.
        if (vehicleService.isEldEnabled(DriverSessionPrefs.getVehicleId(this))){
            HardwareStrategySelector.selectStrategy().insertLogoutEvent(this);
        }

        if (ifMainDriverSwitchToMainDriver != null && ifMainDriverSwitchToMainDriver) {
            DriverSessionPrefs.setMainDriverFlag(true, this);
        }

        // Read after the optional forced flag, so it reflects that change.
        boolean isMainDriver = DriverSessionPrefs.isMainDriver(this);

        if (isMainDriver) {
            // The HoS scheduler shared through HomeActivity is stopped and given up to three
            // seconds to end; an interruption is only logged.
            if (HomeActivity.scheduler != null) {
                try {
                    HomeActivity.scheduler.shutdownNow();
                    HomeActivity.scheduler.awaitTermination(3L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Log.w("HoS job interrupted", e);
                }
            }
            // Only a main-driver logout clears the account, vehicle and logged state, and marks
            // the clock rules as not running.
            DriverSessionPrefs.setAccount(null, this);
            DriverSessionPrefs.setMainDriver(null, this);
            DriverSessionPrefs.setVehicle(null, this);
            DriverSessionPrefs.setLogged(false, this);

            DriverSessionPrefs.getInstance(this).booleanPref("clock_rules_is_running").put(Boolean.FALSE).save();
        }
        // The co-driver entry is cleared whichever role logs out.
        DriverSessionPrefs.setCoDriver(null, this);
        DriverSessionPrefs.setCoDriverLogged(false, this);

        if (ifMainDriverSwitchToMainDriver == null) {
            Intent intent;
            if (isMainDriver) {
                // A main-driver logout closes the whole task, disconnects the hardware and opens
                // device access. A co-driver logout restores the main-driver flag and restarts
                // HomeActivity.
                finishAffinity();
                HardwareStrategySelector.selectStrategy().disconnect();
                intent = new Intent(this, AccessDeviceActivity.class);
            } else {
                DriverSessionPrefs.setMainDriverFlag(true, this);
                finish();
                intent = new Intent(this, HomeActivity.class);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this instanceof HomeActivity) {
            refreshHeader();
        }
    }

    /**
     * Uses the header views set by setupViews, so it must run only after that on a HomeActivity.
     * Photos come from user/photo/<id>.png under the files dir; a missing file keeps the current
     * image.
     */
    public final void refreshHeader() {

        Bitmap image = FileUtil.loadBitmap(getFilesDir(), "user/photo/" + DriverSessionPrefs.getMainDriverId(this) + ".png");
        if (image != null) {
            driverImageView.setImageBitmap(image);
        }

        // The co-driver photo is loaded only while a co-driver id is stored.
        if (DriverSessionPrefs.getCoDriverId(this) != null) {
            image = FileUtil.loadBitmap(getFilesDir(), "user/photo/" + DriverSessionPrefs.getCoDriverId(this) + ".png");
            if (image != null) {
                coDriverImageView.setImageBitmap(image);
            }
        }
        usernameView.setText(FileUtil.formatName(DriverSessionPrefs.getMainDriverName(this)));
        accountNameView.setText(FileUtil.formatName(DriverSessionPrefs.getAccountName(this)));

        String codriverName = DriverSessionPrefs.getCoDriverName(this);
        // A null name leaves the previous text in place rather than blanking it.
        if (codriverName != null) {
            coDriverNameView.setText(codriverName);
        }

        Integer mobileInfoID = DriverSessionPrefs.getMobileInfoId(this);

        if (mobileInfoID != null) {
            // Shown only when a mobile info id is stored; the id is passed as text into the
            // mobile_id_ format string.
            mobileIdView.setText(getString(R.string.mobile_id_, mobileInfoID.toString()));
        }
    }

    public void disableEditText(EditText editText) {
        editText.setEnabled(false);
        // Besides disabling the field, greys the text so it looks read-only.
        editText.setTextColor(getResources().getColor(R.color.gray5));
    }

    @Override
    public void onBackPressed() {
        // Back goes through the dispatcher first, then the fade transition replaces the default
        // one.
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen tries to turn Bluetooth on and keeps the display awake while it is shown.
        enableBluetooth();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public byte[] imageBytes(ImageView imageView) {
        byte[] byteArray = null;
        // Returns null when the view has no drawable; any drawable that is present must be a
        // BitmapDrawable for the cast.
        if (imageView.getDrawable() != null) {
            Bitmap photo1 = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 does not change the output.
            photo1.compress(Bitmap.CompressFormat.PNG, 100, out);
            byteArray = out.toByteArray();
        }
        return byteArray;
    }

    public ColorStateList getColorState(int color) {
        ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(color));

        return colorStateList;
    }

    public String readText(EditText editText) {
        // Trimmed, and blank input comes back as null: "  " gives null, " ab " gives "ab".
        String text = editText.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    // show alert
    public AlertDialog showAlert(int title, String msg) {
        // Nothing is shown on a finishing activity, and the caller gets null.
        if (isFinishing()) {
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(msg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Not cancelable, so only the OK button closes it.
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
        return alert;
    }

    // show confirm with cancel button action call
    public AlertDialog showTwoButtonDialog(String msgtitle, String msgLabel, String btnLeft, String btnRight, final View.OnClickListener clickListener, final View.OnClickListener clickListenerCancel) {
        // Builds and shows the two-button dialog through AppUtils with this activity as the
        // context.
        AlertDialog dialog = AppUtils.showConfirmDialog(msgtitle, msgLabel, btnLeft, btnRight, clickListener, clickListenerCancel, this);
        return dialog;
    }

    // show alert with action call
    public AlertDialog showAlertWithAction(int title, String msg, final View.OnClickListener clickListener) {
        if (isFinishing()) {
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(msg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The listener runs before the dismiss and receives a null view, so it must not
                // use its View argument; it must also be non-null.
                clickListener.onClick(null);
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
        return alert;
    }


    public void showProgress() {
        // Skipped while finishing. Any dialog already showing is dismissed first, and the
        // orientation is locked while the new one is up. Errors while showing are swallowed so the
        // screen stays usable.
        if (isFinishing()) {
            return;
        }
        hideProgress();
        try {
            progressDialog = new LoadingDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
            progressDialog.setCancelable(false);
            progressDialog.show();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } catch (Throwable ignored) {
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception exc) {
                Log.e("hideProgress", exc.getMessage());
            }
        }
        // The orientation is released even when no dialog was showing.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before destruction so it does not outlive its window.
        hideProgress();
        super.onDestroy();
    }

    /**
     * Goes through showMessage(String), which skips the toast while the activity is finishing.
     */
    public void showToast(int resId) {
        showMessage(getString(resId));
    }

    public void showMessage(int resId) {
        // Same path as showToast: resource id to string, then to showMessage(String).
        showToast(resId);
    }

    public void showMessage(String msg) {
        if (isFinishing()) {
            return;
        }
        AppUtils.showToast(this, msg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow from setupViews finishes the screen; the super call still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // return entered timepicker as calendar object
    public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            // The calendar keeps today's date and the current seconds; only the hour and minute
            // are replaced before onTimeSelected is called.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, minute);
            onTimeSelected(c);
        }
    }

    /**
     * Expects the first five characters to be hh:mm with a two-digit hour, optionally followed by
     * AM or PM; the dialog always opens in 24-hour mode.
     */
    public void showTimePicker(String timeStart) {

        String[] timeString = null;

        TimePickerDialog.OnTimeSetListener t = new TimeSetListener();

        if (timeStart.endsWith("PM")) {

            // "03:45 PM" gives hour 3, 3 % 12 + 12 = 15, and time "15:45"; "12:30 PM" gives 0 + 12
            // = 12.
            int hour = Integer.parseInt(timeStart.substring(0, 2));

            // 12 PM stays 12, other PM hours move to 13-23
            String time = (hour % 12 + 12) + timeStart.substring(2, 5);

            timeString = time.split(":");
        } else {
            // A 24-hour string such as "09:15" passes through unchanged, while "12:10 AM" becomes
            // hour 00.
            timeString = timeStart.substring(0, 5).split(":");
            // 12 AM becomes hour 0
            if (timeStart.endsWith("AM") && timeString[0].equals("12")) {
                timeString[0] = "00";
            }
        }

        int hour = Integer.parseInt(timeString[0]);
        int minute = Integer.parseInt(timeString[1]);

        new TimePickerDialog(this, t, hour, minute, true).show();
    }

    @Override
    public void startActivity(Intent intent) {
        // Every start from these screens, including those made by the listeners in this package,
        // gets the fade transition.
        super.startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Empty hook that receives the picked time; screens that call showTimePicker override it.
     */
    public void onTimeSelected(Calendar time) {

    }
}
