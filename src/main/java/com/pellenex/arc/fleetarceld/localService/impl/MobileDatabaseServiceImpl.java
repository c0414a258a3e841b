/*
 * Exports and imports the device's local database through the remote API. Export reads whole
 * tables into one MobileDatabaseTO and uploads it. ELD tables are always included; basic and DVIR
 * tables are added unless only ELD data is requested. Import waits, downloads a MobileDatabaseTO
 * for a user, wipes the local database and refills each table from the download, then returns the
 * preferences it carried. On a ResourceError, both paths reauthenticate and repeat the request
 * once, or else rethrow the error.
 */
package com.pellenex.arc.fleetarceld.localService.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.MobileDatabaseService;
import com.pellenex.arc.fleetarceld.model.to.MobileDatabaseTO;
import com.pellenex.arc.fleetarceld.model.to.PreferencesTO;

import app.api.ApiService;
import app.api2.ApiServiceImpl;
import app.error.ResourceError;
import app.locator.ServiceRegistry;
import text.StringFormats;

import androidx.sqlite.db.SimpleSQLiteQuery;

public class MobileDatabaseServiceImpl implements MobileDatabaseService {

    /**
     * Taken from the registry when the service is built. Both export and import cast it to
     * ApiServiceImpl to reach its api and reauthenticate members, so any other ApiService
     * implementation ends in a ClassCastException.
     */
    private ApiService remoteService;

    public MobileDatabaseServiceImpl() {
        this.remoteService = ServiceRegistry.defaultService;
    }

    @Override
    public void exportDatabase(Long userId, String comments, boolean onlyEld, PreferencesTO preferencesTO) {
        // ELD tables are gathered first and in every mode. With onlyEld true, the account, user,
        // vehicle and DVIR lists and the preferences are never set on the request.
        MobileDatabaseTO mobileDatabaseTO = new MobileDatabaseTO();
        insertEldIntoRequest(mobileDatabaseTO);
        if (!onlyEld) {
            insertBasicIntoRequest(mobileDatabaseTO, preferencesTO);
            insertDvirIntoRequest(mobileDatabaseTO);
        }
        mobileDatabaseTO.setUserId(userId);
        mobileDatabaseTO.setComment(comments);
        // preferencesTO is dereferenced here even when onlyEld is true, so callers must pass a
        // non-null value in both modes.
        mobileDatabaseTO.setMobileInfoId(preferencesTO.getMobileInfoId());
        ApiServiceImpl apiService = (ApiServiceImpl) remoteService;
        try {
            // The same request object is resent after reauthenticating. A second ResourceError is
            // thrown from inside the catch block and reaches the caller unhandled.
            apiService.execute(apiService.api.exportMobileDatabase(mobileDatabaseTO));
        } catch (ResourceError error) {
            // Retry once when the session can be re-established
            if (!apiService.reauthenticate()) {
                // Reauthentication failed, so the original error is passed on unchanged.
                throw error;
            }
            apiService.execute(apiService.api.exportMobileDatabase(mobileDatabaseTO));
        }
    }

    @Override
    public PreferencesTO importDatabase(Long userId) {
        try {
            // Every import pauses ten seconds before asking the server for data. An interrupt only
            // cuts the wait short, and the download still goes ahead.
            Thread.sleep(10000L);
        } catch (InterruptedException e) {
            //Intentionally does nothing
        }
        ApiServiceImpl apiService = (ApiServiceImpl) remoteService;
        MobileDatabaseTO response;
        try {
            // The response is cast to MobileDatabaseTO. This relies on importMobileDatabase
            // producing that type through execute.
            response = (MobileDatabaseTO) apiService.execute(apiService.api.importMobileDatabase(userId));
        } catch (ResourceError error) {
            // Retry once when the session can be re-established
            if (!apiService.reauthenticate()) {
                throw error;
            }
            response = (MobileDatabaseTO) apiService.execute(apiService.api.importMobileDatabase(userId));
        }
        // The local database is cleared only once the download has arrived, so a failed request
        // leaves the local data in place.
        FleetArcELDApplication.database.clear();
        // Each table is refilled from the matching list in the response, one upsertAll per DAO.
        // Countries, jurisdictions and timezones come first, then accounts, vehicles, users and
        // devices, then the ELD rows and finally the DVIR rows. Any exception partway through
        // leaves the database already cleared and only partly refilled.
        FleetArcELDApplication.database.countryDao().upsertAll(response.getCountries());
        FleetArcELDApplication.database.jurisdictionDao().upsertAll(response.getJurisdictions());
        FleetArcELDApplication.database.timezoneDao().upsertAll(response.getTimezones());
        FleetArcELDApplication.database.accountDao().upsertAll(response.getAccounts());
        FleetArcELDApplication.database.vehicleDao().upsertAll(response.getVehicles());
        FleetArcELDApplication.database.userDao().upsertAll(response.getUsers());
        FleetArcELDApplication.database.accountUserDao().upsertAll(response.getAccountUsers());
        FleetArcELDApplication.database.bluetoothDeviceDao().upsertAll(response.getBluetoothDevices());
        FleetArcELDApplication.database.configUserAccountDao().upsertAll(response.getConfigUserAccounts());
        FleetArcELDApplication.database.deviceDao().upsertAll(response.getDevices());
        FleetArcELDApplication.database.discardedUnidentifiedEventDao().upsertAll(response.getDiscardedUnidentifiedEvents());
        FleetArcELDApplication.database.eldEventDao().upsertAll(response.getEldEvents());
        FleetArcELDApplication.database.eldEventTempDao().upsertAll(response.getEldEventTemps());
        FleetArcELDApplication.database.eldTransactionDao().upsertAll(response.getEldTransactions());
        FleetArcELDApplication.database.eldTransactionTempDao().upsertAll(response.getEldTransactionTemps());
        FleetArcELDApplication.database.eldTransactionItemDao().upsertAll(response.getEldTransactionItems());
        FleetArcELDApplication.database.eldTransactionItemTempDao().upsertAll(response.getEldTransactionItemTemps());
        FleetArcELDApplication.database.syncServiceVersionDao().upsertAll(response.getSyncServiceVersions());
        FleetArcELDApplication.database.syncVehicleVersionDao().upsertAll(response.getSyncVehicleVersions());
        FleetArcELDApplication.database.dvirHeaderDao().upsertAll(response.getDvirHeaders());
        FleetArcELDApplication.database.dvirHeaderTempDao().upsertAll(response.getDvirHeadersTemp());
        FleetArcELDApplication.database.dvirAnalysisDao().upsertAll(response.getDvirAnalysis());
        FleetArcELDApplication.database.dvirAnalysisTempDao().upsertAll(response.getDvirAnalysisTemp());
        FleetArcELDApplication.database.dvirInspectionPartDao().upsertAll(response.getDvirInspectionParts());
        FleetArcELDApplication.database.dvirInspectionPartTempDao().upsertAll(response.getDvirInspectionPartsTemp());
        FleetArcELDApplication.database.dvirVehicleComponentDao().upsertAll(response.getDvirVehicleComponents());
        FleetArcELDApplication.database.dvirInspPartCompDao().upsertAll(response.getDvirInspPartComps());
        FleetArcELDApplication.database.dvirInspPartTempCompDao().upsertAll(response.getDvirInspPartCompsTemp());
        // The downloaded preferences are not written to the local database here; they are only
        // handed back to the caller to apply.
        return response.getPreferences();
    }

    /**
     * Copies every row of the nine DVIR tables, both the permanent ones and their TEMP
     * counterparts, into the request, using one full-table query per table.
     */
    private void insertDvirIntoRequest(MobileDatabaseTO request) {
        // DVIR_HEADER
        SimpleSQLiteQuery query = createQuery("DVIR_HEADER");
        request.setDvirHeaders(FleetArcELDApplication.database.dvirHeaderDao().selectWhere(query));
        // DVIR_ANALYSIS
        query = createQuery("DVIR_ANALYSIS");
        request.setDvirAnalysis(FleetArcELDApplication.database.dvirAnalysisDao().selectWhere(query));
        // DVIR_INSPECTION_PART
        query = createQuery("DVIR_INSPECTION_PART");
        request.setDvirInspectionParts(FleetArcELDApplication.database.dvirInspectionPartDao().selectWhere(query));
        // DVIR_VEHICLE_COMPONENT
        query = createQuery("DVIR_VEHICLE_COMPONENT");
        request.setDvirVehicleComponents(FleetArcELDApplication.database.dvirVehicleComponentDao().selectWhere(query));
        // DVIR_INSP_PART_COMP
        query = createQuery("DVIR_INSP_PART_COMP");
        request.setDvirInspPartComps(FleetArcELDApplication.database.dvirInspPartCompDao().selectWhere(query));
        // DVIR_HEADER_TEMP
        query = createQuery("DVIR_HEADER_TEMP");
        request.setDvirHeadersTemp(FleetArcELDApplication.database.dvirHeaderTempDao().selectWhere(query));
        // DVIR_ANALYSIS_TEMP
        query = createQuery("DVIR_ANALYSIS_TEMP");
        request.setDvirAnalysisTemp(FleetArcELDApplication.database.dvirAnalysisTempDao().selectWhere(query));
        // DVIR_INSPECTION_PART_TEMP
        query = createQuery("DVIR_INSPECTION_PART_TEMP");
        request.setDvirInspectionPartsTemp(FleetArcELDApplication.database.dvirInspectionPartTempDao().selectWhere(query));
        // DVIR_INSP_PART_TEMP_COMP
        query = createQuery("DVIR_INSP_PART_TEMP_COMP");
        request.setDvirInspPartCompsTemp(FleetArcELDApplication.database.dvirInspPartTempCompDao().selectWhere(query));
    }

    /**
     * Copies eleven reference and account tables in full and attaches the caller's preferences.
     * This is the only place preferences enter an export, so ELD-only uploads carry none.
     */
    private void insertBasicIntoRequest(MobileDatabaseTO request, PreferencesTO preferencesTO) {
        SimpleSQLiteQuery query = createQuery("ACCOUNT");
        request.setAccounts(FleetArcELDApplication.database.accountDao().selectWhere(query));
        query = createQuery("JURISDICTION");
        request.setJurisdictions(FleetArcELDApplication.database.jurisdictionDao().selectWhere(query));
        query = createQuery("COUNTRY");
        request.setCountries(FleetArcELDApplication.database.countryDao().selectWhere(query));
        query = createQuery("TIMEZONE");
        request.setTimezones(FleetArcELDApplication.database.timezoneDao().selectWhere(query));
        query = createQuery("ACCOUNT_USER");
        request.setAccountUsers(FleetArcELDApplication.database.accountUserDao().selectWhere(query));
        query = createQuery("BLUETOOTH_DEVICE");
        request.setBluetoothDevices(FleetArcELDApplication.database.bluetoothDeviceDao().selectWhere(query));
        query = createQuery("CONFIG_USER_ACCOUNT");
        request.setConfigUserAccounts(FleetArcELDApplication.database.configUserAccountDao().selectWhere(query));
        query = createQuery("DEVICE");
        request.setDevices(FleetArcELDApplication.database.deviceDao().selectWhere(query));
        query = createQuery("DISCARDED_UNIDENTIFIED_EVENT");
        request.setDiscardedUnidentifiedEvents(FleetArcELDApplication.database.discardedUnidentifiedEventDao().selectWhere(query));
        query = createQuery("USER");
        request.setUsers(FleetArcELDApplication.database.userDao().selectWhere(query));
        query = createQuery("VEHICLE");
        request.setVehicles(FleetArcELDApplication.database.vehicleDao().selectWhere(query));
        request.setPreferences(preferencesTO);
    }

    /**
     * Copies the eight ELD tables: events, transactions and transaction items, each with its TEMP
     * table, plus the service and vehicle sync-version tables.
     */
    private void insertEldIntoRequest(MobileDatabaseTO request) {
        SimpleSQLiteQuery query = createQuery("ELD_EVENT");
        request.setEldEvents(FleetArcELDApplication.database.eldEventDao().selectWhere(query));
        query = createQuery("ELD_EVENT_TEMP");
        request.setEldEventTemps(FleetArcELDApplication.database.eldEventTempDao().selectWhere(query));
        query = createQuery("ELD_TRANSACTION");
        request.setEldTransactions(FleetArcELDApplication.database.eldTransactionDao().selectWhere(query));
        query = createQuery("ELD_TRANSACTION_TEMP");
        request.setEldTransactionTemps(FleetArcELDApplication.database.eldTransactionTempDao().selectWhere(query));
        query = createQuery("ELD_TRANSACTION_ITEM");
        request.setEldTransactionItems(FleetArcELDApplication.database.eldTransactionItemDao().selectWhere(query));
        query = createQuery("ELD_TRANSACTION_ITEM_TEMP");
        request.setEldTransactionItemTemps(FleetArcELDApplication.database.eldTransactionItemTempDao().selectWhere(query));
        query = createQuery("SYNC_SERVICE_VERSION");
        request.setSyncServiceVersions(FleetArcELDApplication.database.syncServiceVersionDao().selectWhere(query));
        query = createQuery("SYNC_VEHICLE_VERSION");
        request.setSyncVehicleVersions(FleetArcELDApplication.database.syncVehicleVersionDao().selectWhere(query));
    }

    //CHECKSTYLE:OFF
    private SimpleSQLiteQuery createQuery(String table) {
        // createQuery("VEHICLE") yields "SELECT * FROM VEHICLE", with no WHERE clause, so each
        // selectWhere returns the entire table. The name is joined into the SQL text because
        // SQLite placeholders cannot stand for table names; every caller here passes a constant.
        return new SimpleSQLiteQuery(StringFormats.concat("SELECT * FROM ", table));
    }
    //CHECKSTYLE:ON
}
