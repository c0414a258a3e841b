package start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;

import app.session.ApiSession;
import bluetooth.BluetoothPort;
import stubdevice.StubDevice;
import stubserver.StubServer;

/**
 * The app's start: the manifest's Application and launcher activity under Robolectric, with the
 * carrier's server stand-in (stubs/server) on this machine. It prints the texts each screen shows.
 * Steps given in the system property {@code start.steps}, separated by ';', act as a driver does:
 * {@code click:TEXT} taps the view or dialog button showing TEXT, {@code type:TEXT=VALUE} types into
 * the field whose hint or text is TEXT, {@code select:TEXT} picks the choice showing TEXT in a list
 * of choices, {@code found} has the system report the ELD box in range. A step that opens another
 * screen moves on to it. With {@code start.device} set to a name, an ELD box of that name
 * (stubs/device) is paired with the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private Activity current;
    private BluetoothDevice box;
    private StubDevice boxStandIn;

    @Before
    public void startServer() throws IOException {
        StubServer.start(ApiSession.retrofit.baseUrl().port());
        String name = System.getProperty("start.device");
        if (name != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            box = adapter.getRemoteDevice("00:11:22:33:44:55");
            shadowOf(box).setName(name);
            shadowOf(box).setBondState(BluetoothDevice.BOND_BONDED);
            shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(box)));
            BluetoothSocket socket = box.createRfcommSocketToServiceRecord(BluetoothPort.SERIAL_PORT_UUID);
            ShadowBluetoothSocket pipes = Shadow.extract(socket);
            boxStandIn = new StubDevice(pipes.getOutputStreamSink(), pipes.getInputStreamFeeder());
            boxStandIn.start();
        }
    }

    @After
    public void stopServer() {
        if (boxStandIn != null) {
            boxStandIn.stop();
        }
        StubServer.stop();
    }

    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names a launcher activity", launcher);
        open(launcher);
        String steps = System.getProperty("start.steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            act(step.trim());
            Intent next = waitForNextScreen();
            if (next != null) {
                open(next);
            } else {
                print();
            }
        }
    }

    /** Work such as logging in runs off the main thread and hands its result to the main looper. */
    private Intent waitForNextScreen() {
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return null;
    }

    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        print();
    }

    private void print() {
        System.out.println("=== " + current.getClass().getSimpleName());
        StringBuilder out = new StringBuilder();
        collect(current.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("--- dialog\n");
            collect(dialog.getWindow().getDecorView(), out);
        }
        System.out.print(out);
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.isEmpty()) {
                out.append(view instanceof EditText ? "  field: " : "  ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The text a list of choices shows for one of its items. */
    private static String choice(Spinner spinner, int position) {
        StringBuilder text = new StringBuilder();
        collect(spinner.getAdapter().getView(position, null, spinner), text);
        return text.toString().trim().replaceAll("\\s*\n\\s*", " ");
    }

    private void act(String step) {
        int colon = Math.max(step.indexOf(':'), 0);
        String verb = colon > 0 ? step.substring(0, colon) : step;
        String arg = colon > 0 ? step.substring(colon + 1) : "";
        if ("type".equals(verb)) {
            int eq = arg.indexOf('=');
            View field = find(arg.substring(0, eq));
            ((EditText) field).setText(arg.substring(eq + 1));
        } else if ("found".equals(verb)) {
            current.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, box));
        } else if ("select".equals(verb)) {
            select(current.getWindow().getDecorView(), arg);
        } else {
            // a row's text is tapped through the row that listens for taps
            View view = find(arg);
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
    }

    private static boolean select(View view, String text) {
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

    private View find(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = null;
        if (dialog != null && dialog.isShowing()) {
            found = find(dialog.getWindow().getDecorView(), text);
        }
        if (found == null) {
            found = find(current.getWindow().getDecorView(), text);
        }
        if (found == null) {
            throw new IllegalArgumentException("no view shows \"" + text + "\"");
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            TextView shown = (TextView) view;
            if (text.contentEquals(shown.getText()) || (shown.getHint() != null && text.contentEquals(shown.getHint()))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
