/*
 * Publishes the API descriptor built by SignInClientBuilder; the static block builds profile and
 * email Scope objects without keeping a reference to them.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import client.SignInClient;

public final class SignInConstants {
    public static final com.google.android.gms.common.api.a_2.a_3<SignInClient, DefaultSignInOptions> API = new SignInClientBuilder();

    static {
        new Scope("profile");
        new Scope("email");
    }
}
