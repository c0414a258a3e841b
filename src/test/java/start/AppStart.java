package start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.session.ApiSession;
import stubserver.StubServer;

/**
 * The app's start: the manifest's Application and launcher activity under Robolectric, with the
 * carrier's server stand-in (stubs/server) on this machine. It prints the texts each screen shows.
 * Steps given in the system property {@code start.steps}, separated by ';', act as a driver does:
 * {@code click:TEXT} taps the view or dialog button showing TEXT, {@code type:TEXT=VALUE} types into
 * the field whose hint or text is TEXT. A step that opens another screen moves on to it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private Activity current;

    @Before
    public void startServer() throws IOException {
        StubServer.start(ApiSession.retrofit.baseUrl().port());
    }

    @After
    public void stopServer() {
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
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                open(next);
            } else {
                print();
            }
        }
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

    private void act(String step) {
        int colon = step.indexOf(':');
        String verb = step.substring(0, colon);
        String arg = step.substring(colon + 1);
        if ("type".equals(verb)) {
            int eq = arg.indexOf('=');
            View field = find(arg.substring(0, eq));
            ((EditText) field).setText(arg.substring(eq + 1));
        } else {
            find(arg).performClick();
        }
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
