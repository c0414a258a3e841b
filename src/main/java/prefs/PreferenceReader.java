/*
 * Reads one typed value from SharedPreferences when called, so the lookup can run as a deferred
 * task. Each constructor fixes kind from the fallback's type, and call switches on kind to pick
 * the matching getter. A fifth constructor reuses the same three fields for an EventProcessor and
 * an Event; that kind only runs state checks and then throws.
 */
package prefs;

import android.content.SharedPreferences;

import com.google.android.gms.measurement.internal.e_2;

import java.util.concurrent.Callable;

import analytics.AnalyticsService;
import analytics.Event;
import analytics.EventProcessor;

/**
 * Reads a single shared preference value as a Callable.
 */
public final class PreferenceReader implements Callable {
    /**
     * Set only by the constructors: 0 Boolean, 1 Integer, 2 Long, 3 String, 4 the EventProcessor
     * form.
     */
    public final int kind;
    public final Object prefs;
    public final String key;
    public final Object fallback;

    public PreferenceReader(SharedPreferences prefs, String key, Integer fallback) {
        this.kind = 1;
        this.prefs = prefs;
        this.key = key;
        this.fallback = fallback;
    }

    public PreferenceReader(SharedPreferences prefs, String key, Long fallback) {
        this.kind = 2;
        this.prefs = prefs;
        this.key = key;
        this.fallback = fallback;
    }

    public PreferenceReader(SharedPreferences prefs, String key, Boolean fallback) {
        this.kind = 0;
        this.prefs = prefs;
        this.key = key;
        this.fallback = fallback;
    }

    public PreferenceReader(SharedPreferences prefs, String key, String fallback) {
        this.kind = 3;
        this.prefs = prefs;
        this.key = key;
        this.fallback = fallback;
    }

    /**
     * Stores the processor in fallback and the event in prefs; kind 4 sends call to the default
     * branch, which casts them back.
     */
    public PreferenceReader(EventProcessor processor, Event event, String key) {
        this.kind = 4;
        this.fallback = processor;
        this.prefs = event;
        this.key = key;
    }

    @Override
    public final Object call() {

        switch (kind) {
            case 0:
                // Kinds 0 to 2 unbox fallback, so a null fallback throws NullPointerException
                // here.
                return ((SharedPreferences)prefs).getBoolean(key, (Boolean)fallback);
            case 1:
                return ((SharedPreferences)prefs).getInt(key, (Integer)fallback);
            case 2:
                return ((SharedPreferences)prefs).getLong(key, (Long)fallback);
            case 3:
                return ((SharedPreferences)prefs).getString(key, (String)fallback);
            default:
                {
                    // Do not call this method from client side
                    ((EventProcessor) fallback).service.checkState();
                    AnalyticsService service = ((EventProcessor) fallback).service;
                    AnalyticsService.checkInitialized(service.helper);
                    e_2 helper = service.helper;
                    Event event = (Event) prefs;
                    helper.i();
                    // This branch never returns a value; it always ends in IllegalStateException
                    // after the checks.
                    throw new IllegalStateException("Unexpected call on client side");
                }
        }
    }

}
