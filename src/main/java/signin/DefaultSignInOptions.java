/*
 * Options object with no state and one shared DEFAULT instance. Every DefaultSignInOptions equals
 * every other, because each Objects.equal call compares null with null. hashCode hashes a fixed
 * array, so all instances share one hash and equals stays consistent with hashCode.
 */
package signin;

import androidx.annotation.RecentlyNonNull;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class DefaultSignInOptions implements com.google.android.gms.common.api.Api.ApiOptions {
    @RecentlyNonNull
    public static final DefaultSignInOptions DEFAULT = new DefaultSignInOptions();

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultSignInOptions)) {
            return false;
        }
        DefaultSignInOptions defaultSignInOptions = (DefaultSignInOptions) obj;
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }
}
