/*
 * Supplies one shared AnalyticsConnector to a component container, building it on the first call
 * and returning the cached AnalyticsConnector.instance afterwards. Each call fetches the a_2
 * instance, the Context and the Subscriber, and throws NullPointerException if any of them, or the
 * application context, is null. Construction is guarded by double-checked locking on
 * AnalyticsConnector.class. When a_2.f() returns true, it subscribes
 * DataCollectionHandler.INSTANCE to DataCollectionDefaultChange events and copies the
 * dataCollectionDefaultEnabled flag into a Bundle. That Bundle goes to TaskBridge.getInstance,
 * whose sdk value backs the new connector.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.Objects;

import measurement.TaskBridge;

import connector.AnalyticsConnector;
import connector.DataCollectionHandler;

import components.ComponentContainer;
import components.ComponentFactory;
import components.RestrictedContainer;

import app.datacollection.DataCollectionConfig;

import events.DataCollectionDefaultChange;

import subscription.Subscriber;

public final class AnalyticsRegistrar implements ComponentFactory {
    public static final ComponentFactory FACTORY = new AnalyticsRegistrar();

    @Override
    public final Object create(ComponentContainer container) {
        // The cast assumes a RestrictedContainer; any other container type throws
        // ClassCastException here.
        RestrictedContainer restrictedContainer = (RestrictedContainer) container;
        com.google.firebase.a_2 firebaseApp = restrictedContainer.get(com.google.firebase.a_2.class);
        Context context = restrictedContainer.get(Context.class);
        Subscriber subscriber = restrictedContainer.get(Subscriber.class);
        Objects.requireNonNull(firebaseApp, "null reference");
        Objects.requireNonNull(context, "null reference");
        Objects.requireNonNull(subscriber, "null reference");
        Objects.requireNonNull(context.getApplicationContext(), "null reference");
        if (AnalyticsConnector.instance == null) {
            synchronized (AnalyticsConnector.class) {
                // Checked again under the lock so that two threads that both saw null do not each
                // build a connector.
                if (AnalyticsConnector.instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.f()) {
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, DataCollectionHandler.INSTANCE);
                        firebaseApp.a();
                        DataCollectionConfig config = firebaseApp.g.get();
                        boolean enabled;
                        synchronized (config) {
                            enabled = config.dataCollectionDefaultEnabled;
                        }
                        bundle.putBoolean("dataCollectionDefaultEnabled", enabled);
                    }
                    AnalyticsConnector.instance = new AnalyticsConnector(TaskBridge.getInstance(context, null, null, null, bundle).sdk);
                }
            }
        }
        return AnalyticsConnector.instance;
    }
}
