package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.util.Collection;

/**
 * Small static helpers shared by the device fields, forms and services: big-endian byte codecs,
 * form-field errors, user images under the files directory, coordinate display and the app
 * version.
 */
public class FileUtil {
    /**
     * The installed versionName, set at start. Failed uploads store it as their error version; a
     * record is retried once the running version is greater than the one it failed under.
     */
    public static String appVersion;

    // Big-endian, like the DataOutputStream and ByteBuffer code of the device protocol.
    public static int bytesToInt(byte[] data) {
        return ByteBuffer.wrap(data).getInt();
    }

    public static byte[] intToBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static short bytesToShort(byte[] data) {
        return ByteBuffer.wrap(data).getShort();
    }

    public static byte[] shortToBytes(short value) {
        return ByteBuffer.allocate(2).putShort(value).array();
    }

    /**
     * Two lowercase hex digits per byte, for example {0x0A, (byte) 0xFF} gives "0aff".
     */
    public static String bytesToString(byte[] data) {
        StringBuilder out = new StringBuilder();
        for (byte b : data) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    /**
     * Shows the message on the field's layout and moves the focus to the field.
     */
    public static void showFieldError(TextInputLayout layout, String message, EditText field) {
        layout.setErrorEnabled(true);
        layout.setError(message);
        field.requestFocus();
    }

    public static void setError(TextInputLayout layout, String message, EditText field) {
        showFieldError(layout, message, field);
    }

    public static void showError(TextInputLayout layout, String message, EditText field) {
        showFieldError(layout, message, field);
    }

    /**
     * Decodes dir/path, for example filesDir + "user/photo/42.png"; null when there is no such
     * file.
     */
    public static Bitmap loadBitmap(File dir, String path) {
        File file = new File(dir, path);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public static Bitmap readBitmap(File dir, String path) {
        return loadBitmap(dir, path);
    }

    /**
     * Rounds a decimal coordinate to two places, or to one place under personal use, so that a
     * private trip shows only a rough position. Text that is not a number (null, "X", "M") is
     * returned as it is.
     */
    public static String formatCoordinate(String coordinate, Integer specialCondition) {
        if (coordinate == null) return null;
        int places = specialCondition != null && specialCondition == EldEventCode.PERSONAL_USE.getCode() ? 1 : 2;
        try {
            return new BigDecimal(coordinate.trim()).setScale(places, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return coordinate;
        }
    }

    public static String adjustCoordinate(String coordinate, Integer specialCondition) {
        return formatCoordinate(coordinate, specialCondition);
    }

    public static String formatName(String name) {
        return name == null ? "" : name.trim();
    }

    /**
     * Writes the bytes to the file, creating its folders, and returns the file's absolute path.
     * Null bytes write nothing; both that and a failed write return null.
     */
    public static String writeToFile(File file, byte[] bytes) {
        if (bytes == null) return null;
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("FileUtil", "Cannot write " + file, e);
            return null;
        }
    }

    public static void writeFile(File file, byte[] bytes) {
        writeToFile(file, bytes);
    }

    public static void writeBytes(File file, byte[] bytes) {
        writeToFile(file, bytes);
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }
}
