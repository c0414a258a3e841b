/*
 * Packs one of thirteen deferred operations into a Runnable: each constructor fixes a kind code
 * and places its three arguments in the owner, target and extra slots, and run() switches on the
 * code, casts the slots back and does the work. The operations replay lifecycle stages to a
 * callback, read the install referrer from a bound service and log it as a campaign, and store
 * default event parameters in a database. Others forward events, conditional events and user
 * properties to a processor, fetch the app instance id, send default parameters to a service,
 * finish an upload job or record an error event. Slot order differs between constructors, so each
 * case reads the slots in the layout its own constructor used.
 */
package apiinternal;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import clock.ComponentSettings;

import connection.ServiceRegistry;

import shared.ExperimentFlags;
import shared.EventBundle;
import shared.EventParamsBuilder;
import shared.FeatureFlags;
import shared.InstallReferrerService;
import shared.ParamBuilder;
import shared.ParamEntry;
import shared.ResponseHolder;

import analytics.AppInstanceIdClient;
import analytics.AppMetadata;
import analytics.ConditionalEvent;
import analytics.ErrorEventSink;
import analytics.Event;
import analytics.EventDatabase;
import analytics.EventParams;
import analytics.FeatureFlagKeys;
import analytics.InstallReferrerRequest;
import analytics.JobServiceBase;
import analytics.NetworkEventSource;
import analytics.ParamWriter;
import analytics.PropertyEvent;
import analytics.ServiceConnector;
import analytics.UploadJobService;

public final class Task implements Runnable {

    // Selects which operation run() performs on the stored arguments.
    public final int kind;

    /**
     * Usually the object the operation runs on; kinds 3 and 11 store their Bundle or JobParameters
     * here instead.
     */
    public final Object owner;

    /**
     * Second argument; kinds 3 and 11 keep their source object here, and kind 12 keeps its Bundle
     * here.
     */
    public final Object target;

    /**
     * Third argument, such as app metadata, an origin string or a service connection, cast back by
     * the matching case in run().
     */
    public final Object extra;

    public Task(InstallReferrerRequest request, InstallReferrerService referrerService, ServiceConnection serviceConnection) {
        this.kind = 2;
        this.owner = request;
        this.target = referrerService;
        this.extra = serviceConnection;
    }

    public Task(ProcessorLifecycleEntry lifecycle, LifecycleCallback factory, String reason) {
        this.kind = 0;
        this.owner = lifecycle;
        this.target = factory;
        this.extra = reason;
    }

    public Task(ProcessorServiceEntry service, LifecycleCallback factory, String reason) {
        this.kind = 1;
        this.owner = service;
        this.target = factory;
        this.extra = reason;
    }

    /**
     * Unlike most constructors, this one puts the event source in target and the bundle in owner;
     * case 3 reads them back in that layout.
     */
    public Task(NetworkEventSource eventSource, String appId, Bundle bundle) {
        this.kind = 3;
        this.target = eventSource;
        this.extra = appId;
        this.owner = bundle;
    }

    /**
     * Differs from the kind 6 constructor only by the third argument's type (AppMetadata versus
     * String), which decides the case that runs.
     */
    public Task(NetworkEventSource eventSource, Event event, AppMetadata appMetadata) {
        this.kind = 5;
        this.owner = eventSource;
        this.target = event;
        this.extra = appMetadata;
    }

    public Task(NetworkEventSource eventSource, PropertyEvent propertyEvent, AppMetadata appMetadata) {
        this.kind = 7;
        this.owner = eventSource;
        this.target = propertyEvent;
        this.extra = appMetadata;
    }

    public Task(ServiceConnector eventSource, AtomicReference reference, AppMetadata appMetadata) {
        this.kind = 8;
        this.owner = eventSource;
        this.target = reference;
        this.extra = appMetadata;
    }

    public Task(ServiceConnector eventSource, AppMetadata appMetadata, Bundle savedInstanceState) {
        this.kind = 10;
        this.owner = eventSource;
        this.target = appMetadata;
        this.extra = savedInstanceState;
    }

    /**
     * Shares its first two argument types with the kind 10 constructor; a ResponseHolder rather
     * than a Bundle as the third argument selects kind 9.
     */
    public Task(ServiceConnector eventSource, AppMetadata appMetadata, ResponseHolder responseHolder) {
        this.kind = 9;
        this.owner = eventSource;
        this.target = appMetadata;
        this.extra = responseHolder;
    }

    public Task(NetworkEventSource eventSource, Event event, String eventOrigin) {
        this.kind = 6;
        this.owner = eventSource;
        this.target = event;
        this.extra = eventOrigin;
    }

    public Task(NetworkEventSource eventSource, ConditionalEvent conditionalEvent, AppMetadata appMetadata) {
        this.kind = 4;
        this.owner = eventSource;
        this.target = conditionalEvent;
        this.extra = appMetadata;
    }

    /**
     * The service goes to target and the job parameters to owner, the layout case 11 expects.
     */
    public Task(UploadJobService jobService, com.google.android.gms.measurement.internal.b_2 jobLogger, JobParameters jobParameters) {
        this.kind = 11;
        this.target = jobService;
        this.extra = jobLogger;
        this.owner = jobParameters;
    }

    /**
     * The bundle goes to target and the origin to extra, as the default branch of run() reads
     * them.
     */
    public Task(ErrorEventSink errorEventSink, String eventOrigin, Bundle savedState) {
        this.kind = 12;
        this.owner = errorEventSink;
        this.extra = eventOrigin;
        this.target = savedState;
    }

    @Override
    public final void run() {
        // Declared outside the switch so that case 9's finally block can pass on whatever id was
        // fetched, or null when none was.
        int kind = this.kind;
        String appInstanceId = null;
        Object extraValue = extra;
        Object targetValue = target;
        Object ownerValue = owner;
        switch (kind) {
            // Replays the entry's lifecycleState stage by stage: each threshold from above 0 up to
            // 5 is tested in turn. The callback must be non-null once the state is positive, and
            // a() is called on it only at 4 or higher. For example, state 3 passes the first three
            // checks and calls nothing on the callback.
            case 0:
                if (((ProcessorLifecycleEntry) ownerValue).lifecycleState > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) targetValue;
                    Bundle savedState = ((ProcessorLifecycleEntry) ownerValue).savedState;
                    if (savedState != null) {
                        savedState.getBundle((String) extraValue);
                    }
                    Objects.requireNonNull(lifecycleCallback);
                }
                if (((ProcessorLifecycleEntry) ownerValue).lifecycleState >= 2) {
                    Objects.requireNonNull((LifecycleCallback) targetValue);
                }
                if (((ProcessorLifecycleEntry) ownerValue).lifecycleState >= 3) {
                    Objects.requireNonNull((LifecycleCallback) targetValue);
                }
                if (((ProcessorLifecycleEntry) ownerValue).lifecycleState >= 4) {
                    ((LifecycleCallback) targetValue).a();
                }
                if (((ProcessorLifecycleEntry) ownerValue).lifecycleState >= 5) {
                    Objects.requireNonNull((LifecycleCallback) targetValue);
                }
                return;
            // Same stage replay as case 0, reading lifecycleState and savedState from a
            // ProcessorServiceEntry.
            case 1:
                if (((ProcessorServiceEntry) ownerValue).lifecycleState > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) targetValue;
                    Bundle savedState = ((ProcessorServiceEntry) ownerValue).savedState;
                    if (savedState != null) {
                        savedState.getBundle((String) extraValue);
                    }
                    Objects.requireNonNull(lifecycleCallback);
                }
                if (((ProcessorServiceEntry) ownerValue).lifecycleState >= 2) {
                    Objects.requireNonNull((LifecycleCallback) targetValue);
                }
                if (((ProcessorServiceEntry) ownerValue).lifecycleState >= 3) {
                    Objects.requireNonNull((LifecycleCallback) targetValue);
                }
                if (((ProcessorServiceEntry) ownerValue).lifecycleState >= 4) {
                    ((LifecycleCallback) targetValue).a();
                }
                if (((ProcessorServiceEntry) ownerValue).lifecycleState >= 5) {
                    Objects.requireNonNull((LifecycleCallback) targetValue);
                }
                return;
            // Asks the install referrer service about this package and logs a _cmp campaign event
            // when the reply has an install timestamp, a non-empty referrer and campaign
            // parameters. Every normal exit from this case unbinds the service connection,
            // including the early return for a missing click timestamp.
            case 2:
                com.google.android.gms.measurement.internal.e_2 helper = ((InstallReferrerRequest) ownerValue).helper;
                String packageName = ((InstallReferrerRequest) ownerValue).packageName;
                InstallReferrerService referrerService = (InstallReferrerService) targetValue;
                ServiceConnection serviceConnection = (ServiceConnection) extraValue;
                helper.a.g().i();
                Bundle request = new Bundle();
                request.putString("package_name", packageName);
                Bundle response = null;
                // A failed call or a null reply is only logged; response stays null and the code
                // falls through to the unbind.
                try {
                    response = referrerService.getInstallReferrer(request);
                    if (response == null) {
                        helper.a.a().f.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    helper.a.a().f.logValue("Exception occurred while retrieving the Install Referrer", e.getMessage());
                }
                helper.a.g().i();
                if (response != null) {
                    // Seconds become milliseconds, e.g. 12 s gives 12000 ms; a missing key reads
                    // as 0, which counts as no install timestamp.
                    long installTimestamp = response.getLong("install_begin_timestamp_seconds", 0L) * 1000;
                    if (installTimestamp != 0) {
                        String referrer = response.getString("install_referrer");
                        if (referrer != null && !referrer.isEmpty()) {
                            helper.a.a().n.logValue("InstallReferrer API result", referrer);
                            // A leading '?' makes the referrer parse as a query string, e.g.
                            // 'utm_medium=cpc' becomes '?utm_medium=cpc'.
                            Uri referrerUri = Uri.parse(referrer.length() != 0 ? "?".concat(referrer) : new String("?"));
                            Bundle campaignParams = helper.a.t().h0(referrerUri);
                            if (campaignParams != null) {
                                String medium = campaignParams.getString("medium");
                                // A medium other than '(not set)' or 'organic', in any letter
                                // case, requires a click timestamp, stored in milliseconds as
                                // click_timestamp; without one, nothing is logged.
                                if (medium != null && !"(not set)".equalsIgnoreCase(medium) && !"organic".equalsIgnoreCase(medium)) {
                                    long clickTimestamp = response.getLong("referrer_click_timestamp_seconds", 0L) * 1000;
                                    if (clickTimestamp == 0) {
                                        helper.a.a().f.log("Install Referrer is missing click timestamp for ad campaign");
                                        ServiceRegistry.getInstance().unbind(helper.a.a, serviceConnection);
                                        return;
                                    }
                                    campaignParams.putLong("click_timestamp", clickTimestamp);
                                }
                                // An install timestamp equal to the value read from q().k takes
                                // the already-logged branch; otherwise the new value is passed to
                                // q().k.b(...) before the event is sent.
                                if (installTimestamp != helper.a.q().k.a()) {
                                    ExperimentFlags.INSTANCE.a().a();
                                    // If t(...) returns true for INSTALL_REFERRER_CHECK, logging
                                    // also requires i() to return true; if t(...) returns false,
                                    // the campaign is logged regardless.
                                    if (!helper.a.g.t(null, FeatureFlagKeys.INSTALL_REFERRER_CHECK) || helper.a.i()) {
                                        helper.a.q().k.b(installTimestamp);
                                        helper.a.a().n.logValue("Logging Install Referrer campaign from sdk with ", "referrer API");
                                        // Case 5 matches this 'referrer API' value and renames
                                        // _cmp events carrying it to _cmpx.
                                        campaignParams.putString("_cis", "referrer API");
                                        helper.a.s().C("auto", "_cmp", campaignParams);
                                    }
                                } else {
                                    helper.a.a().n.log("Install Referrer campaign has already been logged");
                                }
                            } else {
                                helper.a.a().f.log("No campaign params defined in Install Referrer result");
                            }
                        } else {
                            helper.a.a().f.log("No referrer defined in Install Referrer response");
                        }
                    } else {
                        helper.a.a().i.log("Service response is missing Install Referrer install timestamp");
                    }
                }
                ServiceRegistry.getInstance().unbind(helper.a.a, serviceConnection);
                return;
            // Stores default event parameters for appId: the bundle is cleaned, serialized as an
            // EventBundle with one ParamEntry per key, and written as a blob to
            // default_event_params; insert failures are logged rather than thrown.
            case 3:
                NetworkEventSource eventSource = (NetworkEventSource) targetValue;
                String appId = (String) extraValue;
                Bundle defaultParams = (Bundle) ownerValue;
                EventDatabase dbHelper = eventSource.processor.L();
                dbHelper.checkThread();
                dbHelper.checkInitialized();
                com.google.android.gms.measurement.internal.d_2 measurementService = dbHelper.measurement;
                com.google.android.gms.common.internal.f_2.e(appId);
                com.google.android.gms.common.internal.f_2.e("dep");
                TextUtils.isEmpty("");
                EventParams params;
                // A null or empty bundle still produces a row, holding an empty parameter set.
                if (defaultParams != null && !defaultParams.isEmpty()) {
                    // Keys are removed through the copy's own iterator, so the caller's bundle is
                    // left as it was.
                    Bundle paramsCopy = new Bundle(defaultParams);
                    Iterator it = paramsCopy.keySet().iterator();
                    while (it.hasNext()) {
                        String next = (String) it.next();
                        // Null names, and values for which t().u(...) returns null, are dropped
                        // with a log entry; every other checked value is passed with the copy to
                        // t().B(...).
                        if (next == null) {
                            measurementService.a().f.log("Param name can't be null");
                            it.remove();
                        } else {
                            Object checkedValue = measurementService.t().u(next, paramsCopy.get(next));
                            if (checkedValue == null) {
                                measurementService.a().i.logValue("Param value can't be null", measurementService.u().r(next));
                                it.remove();
                            } else {
                                measurementService.t().B(paramsCopy, next, checkedValue);
                            }
                        }
                    }
                    params = new EventParams(paramsCopy);
                } else {
                    params = new EventParams(new Bundle());
                }
                ParamWriter paramWriter = dbHelper.owner.P();
                EventParamsBuilder eventBuilder = EventBundle.newBuilder();
                if (eventBuilder.isBuilt) {
                    eventBuilder.copyOnWrite();
                    eventBuilder.isBuilt = false;
                }
                EventBundle.setTimestamp(eventBuilder.instance, 0L);
                // One ParamEntry per remaining key, its value set through the ParamWriter; for
                // example, keys a and b give an EventBundle with two params and timestamp 0.
                for (String key : params.bundle.keySet()) {
                    ParamBuilder paramBuilder = ParamEntry.newBuilder();
                    paramBuilder.setName(key);
                    Object paramValue = params.bundle.get(key);
                    Objects.requireNonNull(paramValue, "null reference");
                    paramWriter.setValue(paramBuilder, paramValue);
                    eventBuilder.addParam(paramBuilder);
                }
                byte[] data = eventBuilder.build().a();
                dbHelper.measurement.a().n.logValues("Saving default event parameters, appId, data size", dbHelper.measurement.u().q(appId), data.length);
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", data);
                try {
                    // A -1 return from insertWithOnConflict and a SQLiteException are both logged,
                    // and the case ends either way without rethrowing.
                    if (dbHelper.getDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1) {
                        dbHelper.measurement.a().f.logValue("Failed to insert default event parameters (got -1). appId", com.google.android.gms.measurement.internal.b_2.v(appId));
                        return;
                    }
                    return;
                } catch (SQLiteException e) {
                    dbHelper.measurement.a().f.logValues("Error storing default event parameters. appId", com.google.android.gms.measurement.internal.b_2.v(appId), e);
                    return;
                }
            // After processor.n(), a conditional event whose userProperty.m0() is null goes to
            // t(...), and any other goes to s(...).
            case 4:
                ((NetworkEventSource) ownerValue).processor.n();
                if (((ConditionalEvent) targetValue).userProperty.m0() == null) {
                    ((NetworkEventSource) ownerValue).processor.t((ConditionalEvent) targetValue, (AppMetadata) extraValue);
                    return;
                } else {
                    ((NetworkEventSource) ownerValue).processor.s((ConditionalEvent) targetValue, (AppMetadata) extraValue);
                    return;
                }
            // Campaign events tagged by the referrer broadcast or by case 2's referrer API path
            // are renamed _cmpx, keeping params, origin and timestamp, before being passed on. A
            // _cmp event with missing or empty params is passed on unchanged.
            case 5:
                NetworkEventSource networkEventSource = (NetworkEventSource) ownerValue;
                Event event = (Event) targetValue;
                AppMetadata appMetadata = (AppMetadata) extraValue;
                Objects.requireNonNull(networkEventSource);
                if ("_cmp".equals(event.name)) {
                    EventParams eventParams = event.params;
                    if (eventParams != null && eventParams.bundle.size() != 0) {
                        String campaignSource = event.params.bundle.getString("_cis");
                        if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                            networkEventSource.processor.a().l.logValue("Event has been filtered ", event.toString());
                            event = new Event("_cmpx", event.params, event.origin, event.timestamp);
                        }
                    }
                }
                ((NetworkEventSource) ownerValue).processor.n();
                ((NetworkEventSource) ownerValue).processor.c(event, (AppMetadata) extraValue);
                return;
            case 6:
                ((NetworkEventSource) ownerValue).processor.n();
                ((NetworkEventSource) ownerValue).processor.V((Event) targetValue, (String) extraValue);
                return;
            // After processor.n(), a property with a null value goes to q(...), and any other
            // value goes to p(...).
            case 7:
                ((NetworkEventSource) ownerValue).processor.n();
                if (((PropertyEvent) targetValue).getValue() == null) {
                    ((NetworkEventSource) ownerValue).processor.q((PropertyEvent) targetValue, (AppMetadata) extraValue);
                    return;
                } else {
                    ((NetworkEventSource) ownerValue).processor.p((PropertyEvent) targetValue, (AppMetadata) extraValue);
                    return;
                }
            // Fetches the app instance id into the shared reference while holding its monitor,
            // which notify() requires. Because the notify sits in finally, it runs on every exit,
            // including the missing-service and RemoteException returns.
            case 8:
                AtomicReference atomicReference = (AtomicReference) targetValue;
                synchronized (atomicReference) {
                    try {
                        FeatureFlags.isEnabled();
                        // The fetch is skipped only when t(...) returns true for
                        // ANALYTICS_CONSENT_CHECK and q().u().e() returns false; then null is
                        // passed to s().g.set and q().l.b and the reference is set to null.
                        if (!((ServiceConnector) ownerValue).host.g.t(null, FeatureFlagKeys.ANALYTICS_CONSENT_CHECK) || ((ServiceConnector) ownerValue).host.q().u().e()) {
                            try {
                                AppInstanceIdClient networkClient = ((ServiceConnector) ownerValue).service;
                                if (networkClient == null) {
                                    ((ServiceConnector) ownerValue).host.a().f.log("Failed to get app instance id");
                                    return;
                                }
                                Objects.requireNonNull((AppMetadata) extraValue, "null reference");
                                // The reference takes the returned id even when it is null,
                                // replacing any earlier value; only a non-null id is copied on to
                                // s().g and q().l.
                                atomicReference.set(networkClient.getAppInstanceId((AppMetadata) extraValue));
                                String fetchedId = (String) atomicReference.get();
                                if (fetchedId != null) {
                                    ((ServiceConnector) ownerValue).host.s().g.set(fetchedId);
                                    ((ServiceConnector) ownerValue).host.q().l.b(fetchedId);
                                }
                                ((ServiceConnector) ownerValue).onCallComplete();
                                return;
                            } catch (RemoteException e) {
                                ((ServiceConnector) ownerValue).host.a().f.logValue("Failed to get app instance id", e);
                                return;
                            }
                        } else {
                            ((ServiceConnector) ownerValue).host.a().k.log("Analytics storage consent denied; will not get app instance id");
                            ((ServiceConnector) ownerValue).host.s().g.set(null);
                            ((ServiceConnector) ownerValue).host.q().l.b(null);
                            atomicReference.set(null);
                        }
                    } finally {
                        // Wakes the thread waiting for the app instance id.
                        atomicReference.notify();
                    }
                }
                return;
            // Same consent check and fetch as case 8 but without the shared reference. The finally
            // block always hands the response holder and appInstanceId to t().R, with the id still
            // null when consent was refused, the service was missing or the call threw.
            case 9:
                try {
                    FeatureFlags.isEnabled();
                    if (!((ServiceConnector) ownerValue).host.g.t(null, FeatureFlagKeys.ANALYTICS_CONSENT_CHECK) || ((ServiceConnector) ownerValue).host.q().u().e()) {
                        AppInstanceIdClient instanceIdClient = ((ServiceConnector) ownerValue).service;
                        if (instanceIdClient == null) {
                            ((ServiceConnector) ownerValue).host.a().f.log("Failed to get app instance id");
                            return;
                        }
                        Objects.requireNonNull((AppMetadata) targetValue, "null reference");
                        appInstanceId = instanceIdClient.getAppInstanceId((AppMetadata) targetValue);
                        if (appInstanceId != null) {
                            ((ServiceConnector) ownerValue).host.s().g.set(appInstanceId);
                            ((ServiceConnector) ownerValue).host.q().l.b(appInstanceId);
                        }
                        ((ServiceConnector) ownerValue).onCallComplete();
                    } else {
                        ((ServiceConnector) ownerValue).host.a().k.log("Analytics storage consent denied; will not get app instance id");
                        ((ServiceConnector) ownerValue).host.s().g.set(null);
                        ((ServiceConnector) ownerValue).host.q().l.b(null);
                    }
                    return;
                } catch (RemoteException e) {
                    ((ServiceConnector) ownerValue).host.a().f.logValue("Failed to get app instance id", e);
                    return;
                } finally {
                    ((ServiceConnector) ownerValue).host.t().R((ResponseHolder) extraValue, appInstanceId);
                }
            // Sends the constructor's Bundle as default event parameters along with the app
            // metadata; a missing service or a RemoteException is only logged.
            case 10:
                ServiceConnector connector = (ServiceConnector) ownerValue;
                AppInstanceIdClient paramsClient = connector.service;
                if (paramsClient == null) {
                    connector.host.a().f.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    Objects.requireNonNull((AppMetadata) targetValue, "null reference");
                    paramsClient.sendDefaultEventParameters((Bundle) extraValue, (AppMetadata) targetValue);
                    return;
                } catch (RemoteException e) {
                    ((ServiceConnector) ownerValue).host.a().f.logValue("Failed to send default event parameters to service", e);
                    return;
                }
            // Logs through the b_2 helper that the last upload request was handled, then calls
            // finishJob on the service's context with the job parameters and false.
            case 11:
                UploadJobService jobService = (UploadJobService) targetValue;
                com.google.android.gms.measurement.internal.b_2 jobHelper = (com.google.android.gms.measurement.internal.b_2) extraValue;
                JobParameters jobParameters = (JobParameters) ownerValue;
                Objects.requireNonNull(jobService);
                jobHelper.n.log("AppMeasurementJobService processed last upload request.");
                ((JobServiceBase) jobService.context).finishJob(jobParameters, false);
                return;
            // Reached by kind 12: builds an _err event from the stored origin string and bundle,
            // with the current wall-clock time, via f_2.L(...), then hands it with the origin to
            // processor.V, the same call case 6 makes.
            default:
                com.google.android.gms.measurement.internal.f_2 manager = ((ErrorEventSink) ownerValue).processor.j.t();
                String errorOrigin = (String) extraValue;
                Bundle errorParams = (Bundle) targetValue;
                Objects.requireNonNull((ComponentSettings) ((ErrorEventSink) ownerValue).processor.j.n);
                Event errorEvent = manager.L(errorOrigin, "_err", errorParams, "auto", System.currentTimeMillis(), false, false);
                ((ErrorEventSink) ownerValue).processor.V(errorEvent, (String) extraValue);
                return;
        }
    }
}
