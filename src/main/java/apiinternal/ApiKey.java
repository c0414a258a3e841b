/*
 * Composite key of an API, its options and an account name for hash-based lookups: equals compares
 * all three fields null-safely, and hashCode returns a value computed once in the constructor.
 */
package apiinternal;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class ApiKey<O extends com.google.android.gms.common.api.Api.ApiOptions> {
    public final com.google.android.gms.common.api.Api<O> api;
    public final O option;
    public final String accountName;
    public final int hash;

    public ApiKey(com.google.android.gms.common.api.Api<O> api, O apiOptions, String accountName) {
        this.api = api;
        this.option = apiOptions;
        this.accountName = accountName;
        // Computed once because all three fields are final; it agrees with equals as long as the
        // fields' own equals and hashCode agree.
        this.hash = Arrays.hashCode(new Object[]{this.api, this.option, this.accountName});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) obj;
        return Objects.equal(this.api, apiKey.api) && Objects.equal(this.option, apiKey.option) && Objects.equal(this.accountName, apiKey.accountName);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
