/*
 * Defines the Room database type through which the app gets its data-access objects for accounts,
 * devices, inspection reports, logged events, transactions and sync versions. The implementation
 * that Room builds for this class supplies each abstract getter. Each lower-case method delegates
 * to the matching getter and returns the same object, so both spellings can be used
 * interchangeably. The last three methods wrap Room's transaction and table-clearing calls.
 */
package com.pellenex.arc.fleetarceld;

import androidx.room.RoomDatabase;

import dao.AccountDao;
import dao.AccountUserDao;
import dao.BluetoothDeviceDao;
import dao.ConfigUserAccountDao;
import dao.CountryDao;
import dao.DeviceDao;
import dao.JurisdictionDao;
import dao.TimezoneDao;
import dao.UserDao;
import dao.VehicleDao;

import dvir.dao.DvirAnalysisDao;
import dvir.dao.DvirAnalysisTempDao;
import dvir.dao.DvirHeaderDao;
import dvir.dao.DvirHeaderTempDao;
import dvir.dao.DvirInspPartTempCompDao;
import dvir.dao.DvirInspectionPartDao;
import dvir.dao.DvirInspectionPartTempDao;
import dvir.dao.DvirInspPartCompDao;
import dvir.dao.DvirVehicleComponentDao;

import app.dao.DiscardedUnidentifiedEventDao;
import app.dao.EldEventDao;
import app.dao.EldEventTempDao;
import app.dao.EldTransactionDao;
import app.dao.EldTransactionItemDao;
import app.dao.EldTransactionItemTempDao;
import app.dao.EldTransactionTempDao;

import sync.SyncServiceVersionDao;
import sync.SyncVehicleVersionDao;

/**
 * Instances come from Room's builder rather than a constructor. In this code, the one instance is
 * kept in FleetArcELDApplication.database.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Room implements this and the other abstract getters, so each returns a DAO that runs its
     * queries against this same database.
     */
    public abstract DvirInspectionPartDao getDvirInspectionPartDao();

    public abstract DvirInspectionPartTempDao getDvirInspectionPartTempDao();

    public abstract DvirInspPartCompDao getDvirInspPartCompDao();

    public abstract DvirVehicleComponentDao getDvirVehicleComponentDao();

    public abstract EldEventDao getEldEventDao();

    public abstract EldEventTempDao getEldEventTempDao();

    public abstract EldTransactionDao getEldTransactionDao();

    public abstract EldTransactionItemDao getEldTransactionItemDao();

    public abstract EldTransactionItemTempDao getEldTransactionItemTempDao();

    public abstract EldTransactionTempDao getEldTransactionTempDao();

    public abstract JurisdictionDao getJurisdictionDao();

    public abstract SyncServiceVersionDao getSyncServiceVersionDao();

    public abstract SyncVehicleVersionDao getSyncVehicleVersionDao();

    public abstract TimezoneDao getTimezoneDao();

    public abstract UserDao getUserDao();

    public abstract VehicleDao getVehicleDao();

    public abstract AccountDao getAccountDao();

    public abstract AccountUserDao getAccountUserDao();

    public abstract BluetoothDeviceDao getBluetoothDeviceDao();

    public abstract ConfigUserAccountDao getConfigUserAccountDao();

    public abstract CountryDao getCountryDao();

    public abstract DeviceDao getDeviceDao();

    public abstract DiscardedUnidentifiedEventDao getDiscardedUnidentifiedEventDao();

    public abstract DvirAnalysisDao getDvirAnalysisDao();

    public abstract DvirAnalysisTempDao getDvirAnalysisTempDao();

    public abstract DvirHeaderDao getDvirHeaderDao();

    public abstract DvirHeaderTempDao getDvirHeaderTempDao();

    public abstract DvirInspPartTempCompDao getDvirInspPartTempCompDao();

    /** Short forms that the services call. */
    public DvirInspectionPartDao dvirInspectionPartDao() { return getDvirInspectionPartDao(); }
    /**
     * Each short form adds no behaviour: it forwards to its get-prefixed twin, so a change to one
     * DAO type only needs both signatures updated together.
     */
    public DvirInspectionPartTempDao dvirInspectionPartTempDao() { return getDvirInspectionPartTempDao(); }
    public DvirInspPartCompDao dvirInspPartCompDao() { return getDvirInspPartCompDao(); }
    public DvirVehicleComponentDao dvirVehicleComponentDao() { return getDvirVehicleComponentDao(); }
    public EldEventDao eldEventDao() { return getEldEventDao(); }
    public EldEventTempDao eldEventTempDao() { return getEldEventTempDao(); }
    public EldTransactionDao eldTransactionDao() { return getEldTransactionDao(); }
    public EldTransactionItemDao eldTransactionItemDao() { return getEldTransactionItemDao(); }
    public EldTransactionItemTempDao eldTransactionItemTempDao() { return getEldTransactionItemTempDao(); }
    public EldTransactionTempDao eldTransactionTempDao() { return getEldTransactionTempDao(); }
    public JurisdictionDao jurisdictionDao() { return getJurisdictionDao(); }
    public SyncServiceVersionDao syncServiceVersionDao() { return getSyncServiceVersionDao(); }
    public SyncVehicleVersionDao syncVehicleVersionDao() { return getSyncVehicleVersionDao(); }
    public TimezoneDao timezoneDao() { return getTimezoneDao(); }
    public UserDao userDao() { return getUserDao(); }
    public VehicleDao vehicleDao() { return getVehicleDao(); }
    public AccountDao accountDao() { return getAccountDao(); }
    public AccountUserDao accountUserDao() { return getAccountUserDao(); }
    public BluetoothDeviceDao bluetoothDeviceDao() { return getBluetoothDeviceDao(); }
    public ConfigUserAccountDao configUserAccountDao() { return getConfigUserAccountDao(); }
    public CountryDao countryDao() { return getCountryDao(); }
    public DeviceDao deviceDao() { return getDeviceDao(); }
    public DiscardedUnidentifiedEventDao discardedUnidentifiedEventDao() { return getDiscardedUnidentifiedEventDao(); }
    public DvirAnalysisDao dvirAnalysisDao() { return getDvirAnalysisDao(); }
    public DvirAnalysisTempDao dvirAnalysisTempDao() { return getDvirAnalysisTempDao(); }
    public DvirHeaderDao dvirHeaderDao() { return getDvirHeaderDao(); }
    public DvirHeaderTempDao dvirHeaderTempDao() { return getDvirHeaderTempDao(); }
    public DvirInspPartTempCompDao dvirInspPartTempCompDao() { return getDvirInspPartTempCompDao(); }
    /**
     * Runs body inside a single database transaction. Room marks the transaction successful only
     * after body returns, so an exception thrown by body rolls back every write made within it and
     * then propagates to the caller.
     */
    public void runInTx(Runnable body) { runInTransaction(body); }
    /**
     * Despite the generic name, this is identical to runInTx. Body runs in a transaction and is
     * rolled back if it throws, so callers get transactional behaviour either way.
     */
    public void execute(Runnable body) { runInTransaction(body); }
    /**
     * Deletes every row from every table Room manages for this database but keeps the schema.
     * Anything cached outside the database, such as values in shared preferences, is left
     * untouched.
     */
    public void clear() { clearAllTables(); }
}
