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
import dvir.DvirQuestionDao;
import dvir.dao.DvirVehicleComponentDao;

import app.dao.DiscardedUnidentifiedEventDao;
import app.dao.EldEventDao;
import app.dao.EldEventTempDao;
import app.dao.EldTransactionDao;
import app.dao.EldTransactionItemDao;
import app.dao.EldTransactionItemTempDao;
import app.dao.EldTransactionTempDao;

import sync.LogDao;
import sync.SyncStatusDao;

/**
 * Room generates the concrete subclass at build time. The application builds one instance under
 * the name "fleetarc_eld" and keeps it in FleetArcELDApplication.database, so all DAO access goes
 * through that shared object.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Each abstract getter is implemented by Room. Adding a DAO here means adding a matching
     * abstract method; callers never construct DAOs themselves.
     */
    public abstract DvirInspectionPartDao getDvirInspectionPartDao();

    public abstract DvirInspectionPartTempDao getDvirInspectionPartTempDao();

    public abstract DvirQuestionDao getDvirQuestionDao();

    public abstract DvirVehicleComponentDao getDvirVehicleComponentDao();

    public abstract EldEventDao getEldEventDao();

    public abstract EldEventTempDao getEldEventTempDao();

    public abstract EldTransactionDao getEldTransactionDao();

    public abstract EldTransactionItemDao getEldTransactionItemDao();

    public abstract EldTransactionItemTempDao getEldTransactionItemTempDao();

    public abstract EldTransactionTempDao getEldTransactionTempDao();

    public abstract JurisdictionDao getJurisdictionDao();

    public abstract LogDao getLogDao();

    public abstract SyncStatusDao getSyncStatusDao();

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
}
