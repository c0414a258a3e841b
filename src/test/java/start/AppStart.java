/*
 * Drives the app as a driver would and prints what each screen shows, so a run's output reads as a
 * transcript. start opens the launcher activity and hands each step in start.steps to act. After
 * each step, settle advances the main looper in 25 ms slices; in each slice openStarted and
 * closeFinished keep the stack of Screen objects in line with the activities the app starts and
 * finishes, while notePermission and reportToasts print requests and toasts. The changed flag
 * links them: whatever prints a screen or an event during a step sets it, and start prints the top
 * screen itself only when nothing did. Views are found by the text they show or by their id name
 * through find, which skips hidden views and pager pages not shown.
 */
package start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.activity.device.QRCodeActivity;
import com.pellenex.arc.fleetarceld.widget.hos.HOSChart;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.DriverSessionPrefs;
import app.session.ApiSession;
import bluetooth.BluetoothPort;
import pl.pawelkleczkowski.customgauge.CustomGauge;
import stubcamera.StubCamera;
import stubdevice.StubDevice;
import stubserver.StubServer;

/**
 * The app's start: the manifest's Application and launcher activity under Robolectric, with the
 * carrier's server stand-in (stubs/server) on this machine. It prints the texts each screen shows.
 * Steps given in the system property {@code start.steps}, separated by ';', act as a driver does;
 * the README gives each one line. Screens form a back stack as on the phone: a screen that opens
 * another is paused and stopped, a screen that finishes is destroyed and the one below it resumes
 * with its result. With {@code start.device} set to one name or several, separated by ',', ELD
 * boxes of those names (stubs/device) are paired with the phone; a box's serial number is the
 * digits of its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class AppStart {

    private static final String PACKAGE = "com.pellenex.arc.fleetarceld";
    /**
     * The action of the intent Android starts to show a permission dialog. open skips such
     * intents, and notePermission prints the request instead.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** A screen of the back stack, the request code it was opened with (-1: no result asked) and how far it has gone. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        /**
         * These flags let pause, stop and destroy be called in any order and more than once. Each
         * lifecycle call reaches the controller at most once, and the earlier steps run first.
         */
        boolean paused;
        boolean stopped;
        boolean destroyed;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }

        void pause() {
            if (!paused) {
                controller.pause();
                paused = true;
            }
        }

        /**
         * A screen is stopped only after it has been paused, as on the phone. Stopping a screen
         * that is already stopped does nothing.
         */
        void stop() {
            pause();
            if (!stopped) {
                controller.stop();
                stopped = true;
            }
        }

        /**
         * Goes through pause and stop first, so a screen removed from the middle of the stack
         * still gets each callback exactly once.
         */
        void destroy() {
            stop();
            if (!destroyed) {
                controller.destroy();
                destroyed = true;
            }
        }

        /** Comes back to the front after being covered. */
        void restart() {
            // Only a stopped screen restarts. Restarting clears stopped but leaves paused set, so
            // resume must follow.
            if (stopped) {
                controller.restart();
                stopped = false;
            }
        }

        void resume() {
            // Acts only after a pause, so launch's stop, restart and resume sequence resumes the
            // screen exactly once.
            if (paused) {
                controller.resume();
                paused = false;
            }
        }
    }

    /** A step that can't be taken on the screen as it is; the run says so and goes on. */
    private static final class StepError extends RuntimeException {
        StepError(String message) {
            super(message);
        }
    }

    /**
     * The head of the deque is the top screen: push and peek work at the front, and iteration runs
     * from top to bottom.
     */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /**
     * Paired Bluetooth devices in the order named in start.device. Only the first one's socket is
     * wired to boxStandIn.
     */
    private final List<BluetoothDevice> boxes = new ArrayList<>();
    /**
     * The last permission request seen for each activity, keyed by identity. notePermission
     * compares against it so that the same request is not reported twice.
     */
    private final Map<Activity, ShadowActivity.PermissionsRequest> permissionsSeen = new IdentityHashMap<>();
    private Context context;
    /**
     * The StubDevice that reads and writes the shared Bluetooth socket. It is null when
     * start.device is unset, and box() then turns any use into a StepError.
     */
    private StubDevice boxStandIn;
    /** A request that left the app for the result of another app (a gallery, a camera), with the screen that asked. */
    private ShadowActivity.IntentForResult outside;
    private Activity outsideAsker;
    /** The permission request waiting for the driver's answer, with the screen that asked. */
    private ShadowActivity.PermissionsRequest permission;
    private Activity permissionAsker;
    /**
     * The number of toasts already printed. reportToasts prints only the latest text when the
     * count grows, so two toasts within one 25 ms slice show only the second.
     */
    private int toastsShown;
    /**
     * Set by anything that printed during a step; start prints the top screen after the step only
     * while it is still false.
     */
    private boolean changed;

    @Before
    public void startServer() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // The server listens on the port of the app's Retrofit base URL, so the app's API calls
        // reach it without any change to the app.
        StubServer.start(ApiSession.retrofit.baseUrl().port());
        // the phone has a camera, a gallery and a camera app
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Registers apps for the pick and capture intents so that resolveActivity finds one, as it
        // would on a phone that has a gallery and a camera app.
        installApp(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "org.example.gallery");
        installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "org.example.camera");
        String names = System.getProperty("start.device");
        if (names != null) {
            // Bluetooth and location permissions are granted up front, and only when boxes are
            // paired.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            for (String name : names.split(",")) {
                // Each box gets its own address: the last byte is 0x55 plus the number of boxes
                // already added, so the first box ends in :55 and the second in :56.
                BluetoothDevice box = adapter.getRemoteDevice(String.format("00:11:22:33:44:%02X", 0x55 + boxes.size()));
                shadowOf(box).setName(name.trim());
                shadowOf(box).setBondState(BluetoothDevice.BOND_BONDED);
                boxes.add(box);
            }
            // The bonded set is given once, after the loop, with every box in it.
            shadowOf(adapter).setBondedDevices(new HashSet<>(boxes));
            // Robolectric gives every device the same socket: one stand-in answers as the box the app connects to
            BluetoothSocket socket = boxes.get(0).createRfcommSocketToServiceRecord(BluetoothPort.SERIAL_PORT_UUID);
            ShadowBluetoothSocket pipes = Shadow.extract(socket);
            // The socket's output sink carries what the app writes, and StubDevice reads it. What
            // StubDevice writes goes into the feeder that the app reads from the socket's input.
            boxStandIn = new StubDevice(pipes.getOutputStreamSink(), pipes.getInputStreamFeeder());
            // The serial number starts as the first box's; found() switches it to the box the app
            // is connected to.
            boxStandIn.serialNumber = serialOf(boxes.get(0));
            boxStandIn.start();
        }
    }

    @After
    public void stopServer() {
        // Only a run with paired boxes has a device to stop.
        if (boxStandIn != null) {
            boxStandIn.stop();
        }
        StubServer.stop();
    }

    @Test
    public void start() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names a launcher activity", launcher);
        // -1 asks for no result, so this screen gets none when the one above it finishes.
        open(launcher, -1);
        // A first settle lets the launcher's start-up open whatever screen it moves on to.
        settle(1000, true);
        String steps = System.getProperty("start.steps", "");
        // An empty property, or two separators in a row, yields empty steps, which the blank check
        // skips.
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            // a step that only prints shows no screen after it
            boolean printing = step.trim().matches("(server|sql|prefs|commands)\\b.*");
            changed = printing;
            try {
                // A StepError is printed and the run goes on; any other exception ends the test.
                act(step.trim());
            } catch (StepError e) {
                System.out.println("--- cannot: " + e.getMessage());
            }
            if (!printing) {
                // Settles for up to 3 s, ending early 0.5 s after the last screen opened or
                // closed.
                settle(3000, true);
            }
            if (!changed) {
                print();
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // The back stack

    private Activity top() {
        // peek gives the head, which is the screen opened most recently.
        return stack.isEmpty() ? null : stack.peek().activity();
    }

    /**
     * Lets the main looper's clock and real time pass together, for up to the given time, opening
     * the screens the app starts and closing those that finish; where asked, it ends early once a
     * screen has opened or closed and the app has been quiet for a while.
     */
    private void settle(long millis, boolean untilQuiet) {
        // quietSince stays -1 until a screen moves, so a settle in which no screen opens or closes
        // never ends early and runs for the full time.
        long quietSince = -1;
        for (long spent = 0; spent < millis; spent += 25) {
            // Each slice advances the looper clock by 25 ms and then sleeps 25 ms of real time,
            // keeping posted delays and real-time threads in step. For example, 3000 ms is 120
            // slices.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            drawFrame();
            // The non-short-circuit | runs closeFinished even when openStarted already moved a
            // screen, so both are checked in every slice.
            boolean moved = openStarted() | closeFinished();
            notePermission();
            reportToasts();
            if (moved) {
                quietSince = spent;
            } else if (untilQuiet && quietSince >= 0 && spent - quietSince >= 500) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before giving up, so the caller can still see it.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Draws the top screen and its dialog once, as the phone does each frame: this drives scrolls and slides (a drawer closing). */
    private void drawFrame() {
        Activity top = top();
        // There is nothing to draw before a screen is set up or once none is left.
        if (top == null || top.getWindow() == null) {
            return;
        }
        // The throwaway Canvas keeps nothing drawn; only the side effects of draw on the views
        // matter.
        top.getWindow().getDecorView().draw(new Canvas());
        Dialog dialog = openDialog();
        if (dialog != null) {
            dialog.getWindow().getDecorView().draw(new Canvas());
        }
    }

    /** Opens, in order, every screen the app has started since the last look. */
    private boolean openStarted() {
        boolean moved = false;
        ShadowActivity.IntentForResult started;
        // Each pass asks the current top, so once a new screen opens, the activities it starts are
        // read from that screen's shadow.
        while ((started = started()) != null) {
            moved = true;
            open(started.intent, started.requestCode);
        }
        return moved;
    }

    private ShadowActivity.IntentForResult started() {
        Activity top = top();
        // With no screen open yet, or after all of them have finished, started activities are read
        // from the application instead.
        return top == null ? nextFromApplication() : shadowOf(top).getNextStartedActivityForResult();
    }

    private ShadowActivity.IntentForResult nextFromApplication() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Starts from the application ask for no result, hence request code -1.
        return intent == null ? null : new ShadowActivity.IntentForResult(intent, -1, null);
    }

    private void open(Intent intent, int requestCode) {
        Class<? extends Activity> type = appActivity(intent);
        // The asker is taken before any screen is popped, so an outside request is tied to the
        // screen that made it.
        Activity asker = top();
        if (REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // shown with its permissions once the screen's request is seen
        }
        if (type == null) {
            // An intent that leaves the app is only printed. If it asks for a result, it waits in
            // outside until back or photo answers it, and a newer outside request replaces an
            // older one.
            System.out.println("--- intent: " + intent.getAction() + (intent.getData() != null ? " " + intent.getData() : ""));
            changed = true;
            if (asker != null && requestCode >= 0) {
                outside = new ShadowActivity.IntentForResult(intent, requestCode, null);
                outsideAsker = asker;
            }
            return;
        }
        // CLEAR_TASK destroys every screen on the stack before the new one opens.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.pop().destroy();
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && contains(type)) {
            while (!type.isInstance(top())) {
                stack.pop().destroy();
            }
            stack.pop().destroy();
        }
        // The covered screen is paused before the new one is created and stopped only after the
        // new one is set up, which is the order Android uses.
        Screen covered = stack.peek();
        if (covered != null) {
            covered.pause();
        }
        Screen screen = new Screen(Robolectric.buildActivity(type, intent), requestCode);
        stack.push(screen);
        // Robolectric's setup runs create, start, post-create, resume and visible.
        screen.controller.setup();
        if (covered != null) {
            covered.stop();
            // A covered screen opened with NO_HISTORY finishes as soon as it is covered.
            // closeFinished then removes it on the next slice as a screen below the top, with no
            // result.
            if ((covered.activity().getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0) {
                covered.activity().finish();
            }
        }
        // Runs what the new screen posted while it was set up, so the print shows its state after
        // those posts.
        shadowOf(Looper.getMainLooper()).idle();
        print();
        // Set after printing so that start does not print the same screen a second time.
        changed = true;
    }

    /** The app's activity that the intent opens, or null for one that leaves the app. */
    private Class<? extends Activity> appActivity(Intent intent) {
        // An explicit component is used as given; an implicit intent is resolved through the
        // package manager.
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo resolved = context.getPackageManager().resolveActivity(intent, 0);
            // An intent that doesn't resolve, or that resolves to another package, leaves the app.
            if (resolved == null || resolved.activityInfo == null || !context.getPackageName().equals(resolved.activityInfo.packageName)) {
                return null;
            }
            component = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        }
        if (!context.getPackageName().equals(component.getPackageName())) {
            return null;
        }
        try {
            // A class the test cannot load is also treated as one that leaves the app.
            return Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private boolean contains(Class<? extends Activity> type) {
        // Searches from top to bottom and is true when any screen is of the type or a subclass of
        // it.
        for (Screen screen : stack) {
            if (type.isInstance(screen.activity())) {
                return true;
            }
        }
        return false;
    }

    /** Destroys each screen that has finished; the one that comes to the top resumes with the result. */
    private boolean closeFinished() {
        boolean moved = false;
        // Walks the stack from the top. After handling a finished top screen it returns, so each
        // call brings at most one screen back to the front and the next slice handles the next
        // finished one.
        for (Iterator<Screen> it = stack.iterator(); it.hasNext(); ) {
            Screen screen = it.next();
            if (!screen.activity().isFinishing()) {
                continue;
            }
            boolean wasTop = screen == stack.peek();
            // Removing through the iterator avoids a ConcurrentModificationException while walking
            // the stack.
            it.remove();
            moved = true;
            if (!wasTop) {
                // A finished screen below the top closes quietly: it delivers no result and
                // nothing resumes.
                screen.destroy();
                continue;
            }
            // The order Android uses: the finishing screen pauses, the one below restarts,
            // receives the result and resumes, and only then is the finished screen stopped and
            // destroyed.
            screen.pause();
            Screen below = stack.peek();
            if (below != null) {
                below.restart();
                // Only a screen opened for a result, with a request code of 0 or more, hands back
                // its result code and intent.
                if (screen.requestCode >= 0) {
                    ShadowActivity finished = shadowOf(screen.activity());
                    shadowOf(below.activity()).callOnActivityResult(screen.requestCode, finished.getResultCode(), finished.getResultIntent());
                }
                below.resume();
            }
            screen.destroy();
            shadowOf(Looper.getMainLooper()).idle();
            // With nothing below it, the app has closed, and the finished screen's name is the
            // last thing printed.
            if (below == null) {
                System.out.println("=== " + screen.activity().getClass().getSimpleName() + " (finished)");
            } else {
                print();
            }
            changed = true;
            return true;
        }
        return moved;
    }

    /** A permission request that the top screen has made since the last look. */
    private void notePermission() {
        Activity top = top();
        if (top == null) {
            return;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        // Comparing by identity reports a request once. A new request from the same screen
        // replaces the old one in the map.
        if (request != null && permissionsSeen.get(top) != request) {
            permissionsSeen.put(top, request);
            // The latest request is the one that the next grant or deny step answers.
            permission = request;
            permissionAsker = top;
            System.out.println("--- intent: " + REQUEST_PERMISSIONS + " " + String.join(",", request.requestedPermissions));
            changed = true;
        }
    }

    private void reportToasts() {
        // ShadowToast's count grows over the whole run; comparing it with toastsShown prints each
        // increase once.
        int shown = ShadowToast.shownToastCount();
        if (shown > toastsShown) {
            toastsShown = shown;
            System.out.println("--- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Showing

    private void print() {
        Activity top = top();
        if (top == null) {
            return;
        }
        // A header line with the screen's class name, then one indented line per visible view,
        // with the open dialog's views after a "--- dialog" line.
        System.out.println("=== " + top.getClass().getSimpleName());
        StringBuilder out = new StringBuilder();
        collect(top.getWindow().getDecorView(), out);
        Dialog dialog = openDialog();
        if (dialog != null) {
            out.append("--- dialog\n");
            collect(dialog.getWindow().getDecorView(), out);
        }
        System.out.print(out);
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view is left out together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A spinner prints all its choices on one line with the selected one in brackets, for
        // example "choices: A | [B] | C", and its children are not walked.
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            out.append("  choices:");
            for (int i = 0; i < spinner.getCount(); i++) {
                out.append(i == spinner.getSelectedItemPosition() ? " [" : " ").append(choice(spinner, i))
                        .append(i == spinner.getSelectedItemPosition() ? "]" : "").append(i + 1 < spinner.getCount() ? " |" : "");
            }
            out.append('\n');
            return;
        }
        if (view instanceof CustomGauge) {
            // The gauge's title and value come from fields of those names, read reflectively.
            out.append("  gauge: ").append(field(view, "title")).append(' ').append(field(view, "value")).append('\n');
        } else if (view instanceof HOSChart) {
            HOSChart chart = (HOSChart) view;
            out.append("  chart:");
            // Prints duty status and duration pairs, as far as the shorter of the two arrays goes.
            for (int i = 0; i < chart.dutyStatuses.length && i < chart.durations.length; i++) {
                out.append(' ').append(chart.dutyStatuses[i]).append(' ').append(chart.durations[i]).append(',');
            }
            out.append(" total ").append(chart.getTotalWorked()).append('\n');
        } else if (view instanceof WebView) {
            out.append("  web: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
        } else if (view instanceof ImageView && view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            out.append("  (").append(view.getContentDescription()).append(")\n");
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            // The text wins over the hint; an empty field prints its hint in brackets instead.
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (view instanceof CompoundButton) {
                // A check box or switch gets [x] or [ ] in front of its text.
                shown = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + shown;
            }
            if (!shown.isEmpty()) {
                // Edit fields are marked "field:"; a view with neither text nor hint prints
                // nothing.
                out.append(view instanceof EditText ? "  field: " : "  ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Pages of a ViewPager other than the current one are skipped.
                if (onScreen(group, group.getChildAt(i))) {
                    collect(group.getChildAt(i), out);
                }
            }
        }
    }

    /**
     * Only fields declared on the object's own class are found, not inherited ones. A missing
     * field fails the run with IllegalStateException.
     */
    private static Object field(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text a list of choices shows for one of its items. */
    private static String choice(Spinner spinner, int position) {
        StringBuilder text = new StringBuilder();
        // The adapter builds a fresh row view for the position, and its printed lines are joined
        // by single spaces; for example, the lines "Mon" and "8 h" give "Mon 8 h".
        collect(spinner.getAdapter().getView(position, null, spinner), text);
        return text.toString().trim().replaceAll("\\s*\n\\s*", " ");
    }

    // ---------------------------------------------------------------------------------------------
    // Acting

    private void act(String step) throws Exception {
        // The step splits into verb and argument at the first colon. A step with no colon, or one
        // that starts with a colon, is all verb with an empty argument.
        int colon = Math.max(step.indexOf(':'), 0);
        String verb = colon > 0 ? step.substring(0, colon) : step;
        String arg = colon > 0 ? step.substring(colon + 1) : "";
        Activity top = top();
        // While no screen is open, only the steps that don't act on a screen may run.
        if (top == null && !verb.matches("launch|wait|services|stopserver|startserver|edit|server|sql|prefs|commands|device|speed|stopped")) {
            throw new StepError("the app is closed; launch opens it");
        }
        switch (verb) {
            case "type": {
                // The name before the first "=" is an id name when it starts with "id/", otherwise
                // the text or hint the field shows. Everything after that "=" is typed, so
                // "id/note=a=b" types "a=b".
                int eq = arg.indexOf('=');
                String name = arg.substring(0, eq);
                View field = name.startsWith("id/") ? findNamed(name.substring(3)) : findText(name);
                ((EditText) field).setText(arg.substring(eq + 1));
                break;
            }
            case "click": {
                // a row's text is tapped through the row that listens for taps
                clickThroughParents(findText(arg), null);
                break;
            }
            case "tap":
                clickThroughParents(findNamed(arg), null);
                break;
            case "check": {
                // Climbs from the label toward the root, taking at each level the first
                // CompoundButton inside the parent. This clicks the box beside a label even when
                // the label is a separate view.
                View view = findText(arg);
                while (!(view instanceof CompoundButton) && view.getParent() instanceof View) {
                    View box = firstOf(CompoundButton.class, (View) view.getParent());
                    view = box != null ? box : (View) view.getParent();
                }
                view.performClick();
                break;
            }
            case "select":
                // Searches every spinner on the screen for a choice whose printed text equals the
                // argument. If none matches, the step does nothing.
                select(top.getWindow().getDecorView(), arg);
                break;
            case "tab":
                selectTab(arg);
                break;
            case "tapin":
                tapIn(arg.substring(0, arg.indexOf('/')), arg.substring(arg.indexOf('/') + 1));
                break;
            case "touch":
                touch(findNamed(arg));
                break;
            case "time": {
                // The time is hours and minutes separated by a colon; the picker is then confirmed
                // with its positive button.
                if (!(openDialog() instanceof TimePickerDialog)) {
                    throw new StepError("no time picker is open");
                }
                TimePickerDialog picker = (TimePickerDialog) openDialog();
                String[] time = arg.split(":");
                picker.updateTime(Integer.parseInt(time[0]), Integer.parseInt(time[1]));
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            }
            case "pull": {
                SwipeRefreshLayout layout = firstOf(SwipeRefreshLayout.class, top.getWindow().getDecorView());
                // setRefreshing alone does not call the refresh listener, so the listener is read
                // from the layout's mListener field and called directly.
                layout.setRefreshing(true);
                ((SwipeRefreshLayout.OnRefreshListener) field(layout, "mListener")).onRefresh();
                break;
            }
            case "drawer":
                // false opens the drawer without animation.
                firstOf(DrawerLayout.class, top.getWindow().getDecorView()).openDrawer(GravityCompat.START, false);
                break;
            case "nav":
                navigate(top.getWindow().getDecorView(), arg);
                break;
            case "back":
                back();
                break;
            case "launch":
                launch();
                break;
            case "sign":
                sign(firstOf(SignaturePad.class, top.getWindow().getDecorView()));
                break;
            case "grant":
            case "deny":
                answerPermission("grant".equals(verb));
                break;
            case "qr":
                if (!(top instanceof QRCodeActivity)) {
                    throw new StepError("the QR scanner is not open");
                }
                // The text after the colon is handed to StubCamera together with the scanner
                // screen's cameraSource field.
                StubCamera.show(((QRCodeActivity) top).cameraSource, arg);
                break;
            case "photo":
                handPhoto();
                break;
            case "wait":
                // The argument is in seconds, fractions allowed, and this settle never ends early.
                // "wait:1.5" settles 1500 ms, and start's usual settle of up to 3 s follows it.
                settle(Math.round(Double.parseDouble(arg) * 1000), false);
                break;
            case "services":
                runServices();
                break;
            case "stopserver":
                StubServer.stop();
                break;
            case "startserver":
                StubServer.start(ApiSession.retrofit.baseUrl().port());
                break;
            case "edit": {
                String[] where = arg.substring(0, arg.indexOf('=')).split("/");
                // The argument reads "A/7/B=v", which passes A, 7, B and v to StubServer.edit.
                StubServer.edit(where[0], Long.parseLong(where[1]), where[2], arg.substring(arg.indexOf('=') + 1));
                break;
            }
            case "server":
                for (String row : StubServer.rows(arg)) {
                    System.out.println("  " + row);
                }
                break;
            case "sql":
                printQuery(arg);
                break;
            case "prefs":
                printPrefs();
                break;
            case "commands":
                printCommands();
                break;
            case "found":
                found();
                break;
            case "device":
                // Up to three comma-separated names or numbers. When the duty status or condition
                // is left out, StubDevice's OFF_DUTY and DEFAULT_CONDITION are used.
                sendRecord(arg.split(","));
                break;
            case "speed":
                box().setSpeed(Double.parseDouble(arg));
                break;
            case "stopped":
                box().setSpeed(0);
                // The argument is in seconds: "stopped:300" sets the speed to 0 and stoppedSince
                // to five minutes ago.
                box().stoppedSince = System.currentTimeMillis() - Long.parseLong(arg) * 1000;
                break;
            default:
                throw new StepError("no step " + verb);
        }
    }

    /** Taps the view through the nearest one that listens for taps, up to LIMIT (null: the window). */
    private static void clickThroughParents(View view, View limit) {
        // Climbs until it reaches a view with a click listener, the limit or the root. The view
        // reached is clicked even if it has no listener.
        while (!view.hasOnClickListeners() && view != limit && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static boolean select(View view, String text) {
        // Searches depth-first, and the first spinner with a matching choice wins.
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            for (int i = 0; i < spinner.getCount(); i++) {
                if (choice(spinner, i).equals(text)) {
                    spinner.setSelection(i);
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (select(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void selectTab(String text) {
        List<TabLayout> tabLayouts = all(TabLayout.class, top().getWindow().getDecorView(), new ArrayList<>());
        for (TabLayout tabs : tabLayouts) {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                TabLayout.Tab tab = tabs.getTabAt(i);
                // The tabs of every TabLayout on the screen are searched in order, and the first
                // tab with equal text is selected.
                if (tab.getText() != null && text.contentEquals(tab.getText())) {
                    tab.select();
                    return;
                }
            }
        }
        throw new StepError("no tab shows \"" + text + "\"");
    }

    /** Taps the control inside the list row that shows the row's text, scrolling the list to it. */
    private void tapIn(String rowText, String name) {
        // The open dialog comes first, so a list inside a dialog is searched before the screen's
        // lists.
        List<View> roots = roots();
        for (View root : roots) {
            for (Spinner spinner : all(Spinner.class, root, new ArrayList<>())) {
                SpinnerAdapter adapter = spinner.getAdapter();
                for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                    // Spinner rows are built fresh from the drop-down adapter rather than read
                    // from the screen.
                    View row = adapter.getDropDownView(i, null, spinner);
                    if (find(row, showing(rowText), new int[]{1}) != null && tapNamed(row, name)) {
                        return;
                    }
                }
            }
            for (ViewGroup list : all(ViewGroup.class, root, new ArrayList<>())) {
                if (!(list instanceof RecyclerView) && !(list instanceof AbsListView)) {
                    continue;
                }
                // The count comes from the adapter, not from the children, because only the rows
                // in view exist as child views.
                int count = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() == null ? 0
                        : ((RecyclerView) list).getAdapter().getItemCount() : ((AbsListView) list).getCount();
                for (int position = 0; position < count; position++) {
                    // Scrolls one position at a time and idles 50 ms so the list binds the rows
                    // now in view. Every child is checked on each pass, so a row can be checked
                    // more than once.
                    if (list instanceof RecyclerView) {
                        ((RecyclerView) list).scrollToPosition(position);
                    } else {
                        ((AbsListView) list).setSelection(position);
                    }
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    for (int i = 0; i < list.getChildCount(); i++) {
                        View row = list.getChildAt(i);
                        if (find(row, showing(rowText), new int[]{1}) != null && tapNamed(row, name)) {
                            return;
                        }
                    }
                }
            }
        }
        throw new StepError("no list row shows \"" + rowText + "\" with " + name);
    }

    private boolean tapNamed(View row, String name) {
        // The control is looked up by id name or description first, then by the text it shows.
        View control = find(row, named(name), new int[]{1});
        if (control == null) {
            control = find(row, showing(name), new int[]{1});
        }
        if (control == null) {
            return false;
        }
        // The click may climb as far as the row but not beyond it.
        clickThroughParents(control, row);
        return true;
    }

    /** A finger's down and up at the middle of the view, dispatched through the screen's window. */
    private void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view in window coordinates: a view at (100, 200) of size 80 by 40 is
        // touched at (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Both events share the same down time, and the up event comes 50 ms after the down, which
        // makes a short tap.
        top().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        top().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void navigate(View root, String title) {
        for (NavigationView navigation : all(NavigationView.class, root, new ArrayList<>())) {
            Menu menu = navigation.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                // Only a visible item with an equal title counts; performIdentifierAction runs the
                // item's action as a tap would.
                if (item.isVisible() && item.getTitle() != null && title.contentEquals(item.getTitle())) {
                    menu.performIdentifierAction(item.getItemId(), 0);
                    return;
                }
            }
        }
        throw new StepError("no drawer item \"" + title + "\"");
    }

    private void back() {
        // A back step answers, in this order, the open dialog, then a waiting outside request,
        // which is cancelled, and otherwise the top screen.
        Dialog dialog = openDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (outside != null) {
            answerOutside(Activity.RESULT_CANCELED, null);
        } else {
            top().onBackPressed();
        }
    }

    /** The launcher icon: the app's task comes back to the front, or a new one starts. */
    private void launch() {
        // With every screen gone, the launcher opens the app afresh.
        if (stack.isEmpty()) {
            open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), -1);
            return;
        }
        Screen screen = stack.peek();
        // A running app is sent behind and brought back: the top screen stops, restarts and
        // resumes, and covered screens are left untouched.
        screen.stop();
        screen.restart();
        screen.resume();
    }

    private static void sign(SignaturePad pad) {
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Five points along a diagonal, 20 ms apart: x runs from 10 % to 90 % of the pad's
            // width and y from 30 % to 70 % of its height.
            float x = pad.getWidth() * (0.1f + 0.2f * i);
            float y = pad.getHeight() * (0.3f + 0.1f * i);
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20L, actions[i], x, y, 0));
        }
    }

    private void answerPermission(boolean grant) {
        if (permission == null) {
            throw new StepError("no permission request is waiting");
        }
        // One result per requested permission, all granted or all denied.
        int[] results = new int[permission.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // The app's own permission state changes as well, so later permission checks see the
        // answer.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.requestedPermissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission.requestedPermissions);
        }
        ShadowActivity.PermissionsRequest request = permission;
        // The request is cleared first, so it can be answered only once.
        permission = null;
        permissionAsker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The gallery or camera that the app opened hands back a small picture. */
    private void handPhoto() throws IOException {
        if (outside == null) {
            throw new StepError("no gallery or camera is open");
        }
        Intent request = outside.intent;
        if (Intent.ACTION_CHOOSER.equals(request.getAction())) {
            // the driver picks the gallery where the chooser offers one, else its first choice
            List<Intent> choices = new ArrayList<>();
            choices.add(request.getParcelableExtra(Intent.EXTRA_INTENT));
            Parcelable[] initial = request.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
            for (int i = 0; initial != null && i < initial.length; i++) {
                choices.add((Intent) initial[i]);
            }
            // Starts from EXTRA_INTENT and ends on the last ACTION_PICK choice, if there is one.
            request = choices.get(0);
            for (Intent choice : choices) {
                if (Intent.ACTION_PICK.equals(choice.getAction())) {
                    request = choice;
                }
            }
        }
        // A 64 by 48 picture in one solid colour, the same every time.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 90, 160));
        // A request with EXTRA_OUTPUT gets the picture written to that URI and a result that
        // carries no data.
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            answerOutside(Activity.RESULT_OK, null);
            return;
        }
        // Otherwise the picture goes to a cache file, and a fixed content URI that reads from that
        // file is returned as the result's data.
        File file = new File(context.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://media/external/images/media/1");
        // The supplier opens a new stream on the file for each read of the URI.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        answerOutside(Activity.RESULT_OK, new Intent().setData(picked));
    }

    private void answerOutside(int resultCode, Intent data) {
        ShadowActivity.IntentForResult request = outside;
        // Cleared before the callback, so the result is delivered once.
        outside = null;
        // The result goes to the screen that asked, even if another screen is now on top.
        shadowOf(outsideAsker).callOnActivityResult(request.requestCode, resultCode, data);
    }

    private void installApp(Intent intent, String packageName) {
        // A minimal entry whose activity is named after the package with ".Main" appended.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /** Runs the services that the app started, which the host only records. */
    private void runServices() throws ReflectiveOperationException {
        Intent intent;
        // Robolectric records services started by the app but does not run them. Each one is built
        // and run here in order, including services started while another runs.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            System.out.println("--- service: " + type.getSimpleName());
            ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create();
            // An IntentService has its protected onHandleIntent called reflectively on this
            // thread. Any other service gets one onStartCommand call with flags 0 and start id 1.
            if (service.get() instanceof IntentService) {
                Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(service.get(), intent);
            } else {
                service.startCommand(0, 1);
            }
            service.destroy();
        }
    }

    private void printQuery(String query) {
        // Runs the query after "sql:" as raw SQL on the app's readable database and prints the
        // column names first.
        try (Cursor rows = FleetArcELDApplication.database.getOpenHelper().getReadableDatabase().query(query)) {
            System.out.println("  " + String.join(" | ", rows.getColumnNames()));
            while (rows.moveToNext()) {
                StringBuilder row = new StringBuilder("  ");
                for (int i = 0; i < rows.getColumnCount(); i++) {
                    // Blobs print as "(blob)". Other values print as strings, and SQL NULL prints
                    // as "null".
                    row.append(i > 0 ? " | " : "").append(rows.getType(i) == Cursor.FIELD_TYPE_BLOB ? "(blob)" : rows.getString(i));
                }
                System.out.println(row);
            }
        }
    }

    private void printPrefs() {
        // A TreeMap sorts the preferences by key, so the output order stays the same from run to
        // run.
        for (Map.Entry<String, ?> entry : new TreeMap<>(DriverSessionPrefs.getInstance(context).preferences.getAll()).entrySet()) {
            System.out.println("  " + entry.getKey() + " = " + entry.getValue());
        }
    }

    /**
     * Reads a static field declared on the type, whatever its access.
     */
    private static Object staticField(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void printCommands() {
        // The list's lock is held while printing, so the list is read as a whole.
        synchronized (box().commands) {
            for (StubDevice.Command command : box().commands) {
                // The type prints in decimal and the flags as four hex digits; for example, flags
                // 18 prints 0x0012.
                StringBuilder line = new StringBuilder(String.format("  command type %d flags 0x%04X", command.type, command.flags));
                for (Map.Entry<Integer, byte[]> entry : command.entries.entrySet()) {
                    // Entry 44 is printed through the command's driver accessors instead of as
                    // text.
                    if (entry.getKey() == 44) {
                        line.append(String.format(" | driver type %d id %d duty %d special %d", command.driverType(),
                                command.driverId(), command.dutyStatus(), command.specialStatus()));
                    } else {
                        String text = command.text(entry.getKey());
                        line.append(" | ").append(entry.getKey()).append(": ")
                                .append(text.matches("[\\x20-\\x7E]*") ? text : hex(entry.getValue()));
                    }
                }
                System.out.println(line);
            }
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            // Two upper-case hex digits per byte, with a negative byte taken unsigned, so -1 gives
            // FF.
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    /** The system reports each box in range; the stand-in answers as the one the app is after. */
    private void found() {
        // The app's connected device is read from its Bluetooth manager. When it matches a paired
        // box by address, boxStandIn takes that box's serial number.
        BluetoothDevice wanted = app.bluetooth.BluetoothUsbManager.instance.connectedDevice;
        if (wanted != null) {
            for (BluetoothDevice box : boxes) {
                if (box.getAddress().equals(wanted.getAddress())) {
                    boxStandIn.serialNumber = serialOf(box);
                }
            }
        }
        for (BluetoothDevice box : boxes) {
            // Every paired box is broadcast as found, through the top screen.
            top().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, box));
        }
    }

    private StubDevice box() {
        if (boxStandIn == null) {
            // Without start.device, steps that need a box end as a StepError, and the run goes on.
            throw new StepError("no ELD box is paired (-Dstart.device)");
        }
        return boxStandIn;
    }

    private static int serialOf(BluetoothDevice box) {
        // The digits of the name, in order: "ELD 12A3" gives 123, and a name with no digits gives
        // 0.
        String digits = box.getName().replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The box sends a record of a kind of StubDevice's, for the session's driver. */
    private void sendRecord(String[] args) throws IOException {
        // When no user id is stored for the session, the driver is sent as 0.
        Long userId = DriverSessionPrefs.getUserId(context);
        box().sendEvent(constant(args[0]), 1, userId == null ? 0 : userId.intValue(),
                args.length > 1 ? constant(args[1]) : StubDevice.OFF_DUTY,
                args.length > 2 ? constant(args[2]) : StubDevice.DEFAULT_CONDITION);
    }

    private static int constant(String name) {
        // A plain number is used as given; any other name is read as a static int field of
        // StubDevice.
        if (name.matches("\\d+")) {
            return Integer.parseInt(name);
        }
        return (Integer) staticField(StubDevice.class, name);
    }

    // ---------------------------------------------------------------------------------------------
    // Finding views

    /** The last dialog shown that is still open on the top screen (a covered screen's dialogs are behind it). */
    private Dialog openDialog() {
        // Looks from the most recently shown dialog backwards and skips dialogs that are closed.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Context owner = dialog.getContext();
            // Unwraps context wrappers, such as a themed context, down to the activity that owns
            // the dialog.
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // A dialog owned by no activity counts for whichever screen is on top.
            if (dialog.isShowing() && (!(owner instanceof Activity) || owner == top())) {
                return dialog;
            }
        }
        return null;
    }

    /** The open dialog's window, then the top screen's. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = openDialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** The view that shows TEXT (text or hint); "TEXT#N" is the N-th such view. */
    private View findText(String text) {
        int n = 1;
        int hash = text.lastIndexOf('#');
        // "#N" counts only when digits follow and the "#" is not the first character: "OK#2" is
        // the second "OK", while "#1" and "Item#x" are searched as written.
        if (hash > 0 && text.substring(hash + 1).matches("\\d+")) {
            n = Integer.parseInt(text.substring(hash + 1));
            text = text.substring(0, hash);
        }
        for (View root : roots()) {
            // Each root starts with a fresh count, so N counts within the dialog or within the
            // screen, never across both.
            View found = find(root, showing(text), new int[]{n});
            if (found != null) {
                return found;
            }
        }
        throw new StepError("no view shows \"" + text + "\"" + (n > 1 ? " " + n + " times" : ""));
    }

    /** The view whose resource id name or content description is NAME. */
    private View findNamed(String name) {
        for (View root : roots()) {
            View found = find(root, named(name), new int[]{1});
            if (found != null) {
                return found;
            }
        }
        throw new StepError("no view is named \"" + name + "\"");
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            // getResourceEntryName throws for ids that are not resource ids, and such an id counts
            // as no name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether the view shows TEXT, as its text or its hint. */
    private static Predicate<View> showing(String text) {
        // contentEquals compares characters, so styled text matches plain text with the same
        // characters.
        return view -> view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || (((TextView) view).getHint() != null && text.contentEquals(((TextView) view).getHint())));
    }

    /** Whether NAME is the view's resource id name or content description. */
    private static Predicate<View> named(String name) {
        return view -> name.equals(idName(view)) || (view.getContentDescription() != null && name.contentEquals(view.getContentDescription()));
    }

    /** The n[0]-th visible view on screen under VIEW that matches; n counts down as views match. */
    private static View find(View view, Predicate<View> matches, int[] n) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The count goes down only on a match, so with n[0] = 2 the first match is passed over and
        // the second is returned. The shared array carries the count across branches.
        if (matches.test(view) && --n[0] == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = onScreen(group, group.getChildAt(i)) ? find(group.getChildAt(i), matches, n) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A pager shows only its current page; every other child of a group is on screen. */
    private static boolean onScreen(ViewGroup parent, View child) {
        if (!(parent instanceof ViewPager) || !(child.getLayoutParams() instanceof ViewPager.LayoutParams)) {
            return true;
        }
        // ViewPager keeps each page's position in a non-public LayoutParams field, which is read
        // reflectively. A page whose position equals the current item is on screen.
        return ((ViewPager) parent).getCurrentItem() == (Integer) field(child.getLayoutParams(), "position");
    }

    private static <T> T firstOf(Class<T> type, View root) {
        // The first match in depth-first order; finding none is a StepError.
        List<T> found = all(type, root, new ArrayList<>());
        if (found.isEmpty()) {
            throw new StepError("the screen has no " + type.getSimpleName());
        }
        return found.get(0);
    }

    /**
     * Walks depth-first. Unlike find, it includes hidden views and their children and skips only
     * the pager pages not shown.
     */
    private static <T> List<T> all(Class<T> type, View view, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (onScreen(group, group.getChildAt(i))) {
                    all(type, group.getChildAt(i), found);
                }
            }
        }
        return found;
    }
}
