package app.eld.hardware;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.r_2;
import com.google.android.gms.location.LocationRequest;

import app.callback.LocationProvider;

import java.util.Objects;

import o2.s_2;

import s2.i_2;
import s2.j_2;

import apiinternal.q_2;

import x2.g_2;

/**
 * Receives the last known location and reports it directly. When there is none, it registers
 * LocationResultCallback for a fresh update on the calling thread's looper.
 */
public class LocationCallbackHolder implements x2.e_2<Location> {

    final LocationProvider locationProvider;
    private final s2.a_2 client;

    public LocationCallbackHolder(LocationProvider locationProvider, s2.a_2 client) {
        this.locationProvider = locationProvider;
        this.client = client;
    }

    @Override
    public void b(Location location) {
        if (location == null) {
            // No last known location: register for a fresh location update
            LocationResultCallback callback = new LocationResultCallback(this);
            // The request fields are set before the settings request below wraps the request.
            // Changes made after that line are not part of what gets registered.
            LocationRequest request = new LocationRequest();
            request.j = true;
            request.m0(100);
            request.g = 1;
            LocationRequest.n0(1000);
            request.e = true;
            request.d_4 = 1000;
            s2.a_2 apiClient = client;
            Objects.requireNonNull(apiClient);
            s_2 locationSettingsRequest = new s_2(request, s_2.m, null, false, false, false, null, false, false, null, Long.MAX_VALUE);
            // The calling thread must have a looper. The listener holder below is built with it,
            // so this method cannot register from a plain worker thread.
            com.google.android.gms.common.internal.f_2.k(Looper.myLooper() != null, "Can't create handler inside thread that has not called Looper.prepare()");
            Looper looper = Looper.myLooper();
            String simpleName = s2.b_2.class.getSimpleName();
            com.google.android.gms.common.internal.f_2.i(callback, "Listener must not be null");
            com.google.android.gms.common.internal.f_2.i(looper, "Looper must not be null");
            com.google.android.gms.common.internal.f_2.i(simpleName, "Listener type must not be null");
            com.google.android.gms.common.api.internal.d_2 listenerHolder = new com.google.android.gms.common.api.internal.d_2<>(looper, callback, simpleName);
            j_2 unregisterCall = new j_2(apiClient, listenerHolder);
            com.google.android.gms.common.api.b_2 googleApi = apiClient;
            i_2 registerCall = new i_2(apiClient, unregisterCall, callback, null, locationSettingsRequest, listenerHolder);
            com.google.android.gms.common.api.internal.f_2 registration = new com.google.android.gms.common.api.internal.f_2<>(null);
            registration.a = registerCall;
            registration.b = unregisterCall;
            registration.c = listenerHolder;
            registration.d = 2436;
            // valid stays true, so the holder check passes exactly when registration.c is
            // non-null.
            boolean valid = true;
            com.google.android.gms.common.internal.f_2.b(true, "Must set register function");
            com.google.android.gms.common.internal.f_2.b(registration.b != null, "Must set unregister function");
            com.google.android.gms.common.internal.f_2.b(registration.c == null ? false : valid, "Must set holder");
            com.google.android.gms.common.api.internal.d_2.a_2 listenerKey = registration.c.c;
            com.google.android.gms.common.internal.f_2.i(listenerKey, "Key must not be null");
            com.google.android.gms.common.api.internal.d_2 registeredHolder;
            int methodKey;
            // registeredHolder and methodKey are assigned inside the argument list. The release
            // check and apiManager.b below reuse those same values.
            w1.t_2 registerMethod = new w1.t_2(registration,
                    registeredHolder = registration.c,
                    null,
                    true,
                    methodKey = registration.d);
            r_2 unregisterMethod = new r_2(registration, listenerKey);
            Runnable runnable = w1.s_2.b;
            com.google.android.gms.common.internal.f_2.i(registeredHolder.c, "Listener has already been released.");
            com.google.android.gms.common.internal.f_2.i(listenerKey, "Listener has already been released.");
            com.google.android.gms.common.api.internal.c_2 apiManager = googleApi.j;
            Objects.requireNonNull(apiManager);
            g_2<Void> completionSource = new g_2<>();
            // The completion source is handed to the manager with the method key before the
            // register task is built and posted.
            apiManager.b(completionSource, methodKey, googleApi);
            com.google.android.gms.common.api.internal.t_2 registerTask = new com.google.android.gms.common.api.internal.t_2(new w1.r_2(registerMethod, unregisterMethod, runnable), completionSource);
            Handler handler = apiManager.m;
            // Registration is posted as a handler message, so this method returns before any
            // location update arrives.
            handler.sendMessage(handler.obtainMessage(8, new q_2(registerTask, apiManager.i.get(), googleApi)));
            return;
        }
        // A cached location is reported straight away and no update request is made.
        locationProvider.setLocation(location.getLatitude(), location.getLongitude());
    }
}
