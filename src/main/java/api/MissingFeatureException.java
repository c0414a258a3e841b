/*
 * Unchecked exception recording which Feature was missing; no message goes to the superclass, so
 * getMessage rebuilds the text on each call.
 */
package api;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature missingFeature;

    public MissingFeatureException(@RecentlyNonNull Feature feature) {
        this.missingFeature = feature;
    }

    @Override // java.lang.Throwable
    @RecentlyNonNull
    public final String getMessage() {
        String valueOf = String.valueOf(this.missingFeature);
        // Capacity is the feature text plus the 8 characters of "Missing "; a null feature prints
        // as "null".
        return new StringBuilder(valueOf.length() + 8).append("Missing ").append(valueOf).toString();
    }
}
