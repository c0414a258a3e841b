/*
 * Checked exception that wraps a Status and fixes its message at construction from the status' c
 * and d_4 values.
 */
package api;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

import text.TextSizes;

public class ApiException extends Exception {
    @Deprecated
    @RecentlyNonNull
    public final Status status;

    public ApiException(@RecentlyNonNull Status status) {
        // super must run first, so the message is built from the argument before the field is
        // assigned.
        super(buildMessage(status));
        this.status = status;
    }

    // Formats "<code>: <message>", using an empty message when the status has none
    private static String buildMessage(Status status) {
        int i = status.c;
        String str = status.d_4;
        if (str == null) {
            str = "";
        }
        return new StringBuilder(TextSizes.capacity(str, 13)).append(i).append(": ").append(str).toString();
    }
}
