package signin;

import client.SignInCallbacks;

public interface SignInOptionsExtension extends com.google.android.gms.common.api.a_2.f_2 {
    void signIn(SignInCallbacks callbacks);

    void signOut();
}
