/*
 * Lists the kinds of data the app synchronises. Each constant carries an entity class, which is
 * null for EVENT and FROM_LOGS, plus a global flag and a master-data flag. The two static helpers
 * scan values() in declaration order and return a new list of the constants whose flag is set.
 * Giving a new constant the right flags is therefore enough to include it in either list.
 */
package com.pellenex.arc.fleetarceld.model.type.sync;

import com.pellenex.arc.fleetarceld.model.entity.Account;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.entity.Country;
import com.pellenex.arc.fleetarceld.model.entity.Device;
import com.pellenex.arc.fleetarceld.model.entity.Jurisdiction;
import com.pellenex.arc.fleetarceld.model.entity.Timezone;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor takes its arguments as (global, clazz, masterData), which is not the field order
 * below. For example, TIMEZONE is both global and master data, while DVIR_VEHICLE_COMPONENT is
 * global but not master data.
 */
public enum SyncType {
    VEHICLE(false, Vehicle.class, true),
    ACCOUNT(false, Account.class, true),
    ACCOUNT_USER(false, AccountUser.class, true),
    TIMEZONE(true, Timezone.class, true),
    JURISDICTION(true, Jurisdiction.class, true),
    DEVICE(false, Device.class, true),
    EVENT(false, null, true),
    USER(false, User.class, true),
    COUNTRY(true, Country.class, true),
    DVIR_VEHICLE_COMPONENT(true, DvirVehicleComponent.class, false),
    FROM_LOGS(false, null, false);

    private final Class<?> clazz;
    private final boolean global;
    private final boolean masterData;

    SyncType(boolean global, Class<?> clazz, boolean masterData) {
        this.global = global;
        this.clazz = clazz;
        this.masterData = masterData;
    }

    /**
     * Builds a new mutable list on each call. With the current constants it returns TIMEZONE,
     * JURISDICTION, COUNTRY and DVIR_VEHICLE_COMPONENT, in that order.
     */
    public static List<SyncType> getGlobalDataTypes() {
        List<SyncType> globalDataTypes = new ArrayList<>();
        for (SyncType syncType : values()) {
            if (syncType.isGlobal()) {
                globalDataTypes.add(syncType);
            }
        }
        return globalDataTypes;
    }

    /**
     * Does the same scan on masterData. Every constant except DVIR_VEHICLE_COMPONENT and FROM_LOGS
     * qualifies, so EVENT is included even though its class is null.
     */
    public static List<SyncType> getMasterDataTypes() {
        List<SyncType> masterDataTypes = new ArrayList<>();
        for (SyncType syncType : values()) {
            if (syncType.isMasterData()) {
                masterDataTypes.add(syncType);
            }
        }
        return masterDataTypes;
    }

    /**
     * Returns null for EVENT and FROM_LOGS, so callers that use the class must handle that case.
     */
    public Class<?> getClazz() {
        return clazz;
    }

    public boolean isGlobal() {
        return global;
    }

    public boolean isMasterData() {
        return masterData;
    }
}
