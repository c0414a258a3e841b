/*
 * Client contract that adds signIn, taking zad callbacks, and signOut.
 */
package signin;

import com.google.android.gms.signin.internal.zad;

public interface SignInOptionsExtension extends com.google.android.gms.common.api.Api.Client {
    void signIn(zad callbacks);

    void signOut();
}
