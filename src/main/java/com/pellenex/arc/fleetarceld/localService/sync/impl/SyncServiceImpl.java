/*
 * Keeps the local database in step with the remote API in both directions. Pull methods send the
 * date of the last sync for each data type, or for each vehicle, then store the entities the
 * server returns and save the server's new date as the next starting point. The upload path reads
 * queued temp rows (events, edit transactions, DVIRs and DVIR analyses) and sends them. On success
 * it swaps each temp row for the server's copy inside one database transaction; on failure it
 * writes an error origin, message and app version onto the row. Many public methods are
 * synchronized on the instance, and two static locks also guard DVIR and event writes.
 */
package com.pellenex.arc.fleetarceld.localService.sync.impl;

import android.database.sqlite.SQLiteConstraintException;
import android.util.Base64;
import android.util.Log;

import app.api.ApiException;
import app.api.ApiService;
import app.api2.ApiServiceImpl;
import app.eld.event.EldEventEditor;
import app.error.NoInternetError;
import app.error.ResourceError;
import app.locator.ServiceRegistry;
import app.ui.DateUtils;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.AccountService;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.CountryService;
import com.pellenex.arc.fleetarceld.localService.DeviceService;
import com.pellenex.arc.fleetarceld.localService.JurisdictionService;
import com.pellenex.arc.fleetarceld.localService.TimezoneService;
import com.pellenex.arc.fleetarceld.localService.UserService;
import com.pellenex.arc.fleetarceld.localService.VehicleService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirAnalysisService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirAnalysisTempService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirHeaderService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirHeaderTempService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspPartCompService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspPartTempCompService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspectionPartService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspectionPartTempService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirVehicleComponentService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventTempService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionItemService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionItemTempService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionTempService;
import com.pellenex.arc.fleetarceld.localService.sync.SyncService;
import com.pellenex.arc.fleetarceld.localService.sync.SyncServiceVersionService;
import com.pellenex.arc.fleetarceld.localService.sync.SyncVehicleVersionService;
import com.pellenex.arc.fleetarceld.model.entity.Account;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.entity.Country;
import com.pellenex.arc.fleetarceld.model.entity.Device;
import com.pellenex.arc.fleetarceld.model.entity.Jurisdiction;
import com.pellenex.arc.fleetarceld.model.entity.Timezone;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysis;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysisTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeader;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartTempComp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPart;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransaction;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItem;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItemTemp;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionTemp;
import com.pellenex.arc.fleetarceld.model.entity.event.Uploadable;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.persistence.PredicateType;
import com.pellenex.arc.fleetarceld.model.to.DownloadFileResult;
import com.pellenex.arc.fleetarceld.model.to.VehicleAccountTO;
import com.pellenex.arc.fleetarceld.model.to.dvir.CreateDvirAnalysisRequest;
import com.pellenex.arc.fleetarceld.model.to.dvir.CreateDvirResult;
import com.pellenex.arc.fleetarceld.model.to.dvir.DvirAnalysisRequest;
import com.pellenex.arc.fleetarceld.model.to.dvir.DvirAnalysisUploadTO;
import com.pellenex.arc.fleetarceld.model.to.dvir.SyncDvirResult;
import com.pellenex.arc.fleetarceld.model.to.event.CreateEventRequest;
import com.pellenex.arc.fleetarceld.model.to.event.EditEventRequest;
import com.pellenex.arc.fleetarceld.model.to.event.SyncEventsResult;
import com.pellenex.arc.fleetarceld.model.to.event.TeamEditEventRequest;
import com.pellenex.arc.fleetarceld.model.to.syncMasterData.SyncMasterDataItemResultTO;
import com.pellenex.arc.fleetarceld.model.to.syncMasterData.SyncMasterDataRequestTO;
import com.pellenex.arc.fleetarceld.model.to.syncMasterData.SyncMasterDataResultTO;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirOwner;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionType;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncErrorOrigin;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncType;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncVehicleType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

import duty.DutyStatusResolver;

import app.util.FileUtil;

import app.session.ApiSession;

import org.apache.commons.lang3.StringUtils;

/**
 * The synchronized methods lock on this instance, so they only exclude each other when callers
 * share one SyncServiceImpl; the static locks below also work across instances.
 */
public class SyncServiceImpl implements SyncService {

    /**
     * Each collaborator is copied from ServiceRegistry once, when the instance is built, so an
     * existing instance keeps the references it saw at construction.
     */
    private SyncServiceVersionService syncServiceVersionService = ServiceRegistry.syncServiceVersionService;
    private SyncVehicleVersionService syncVehicleVersionService = ServiceRegistry.syncVehicleVersionService;
    /**
     * Declared as ApiService, but every remote call casts it to ApiServiceImpl, so the registry
     * must hold that implementation here.
     */
    private ApiService remoteService = ServiceRegistry.defaultService;
    private UserService userService = ServiceRegistry.userService;
    private AccountService accountService = ServiceRegistry.accountService;
    private AccountUserService accountUserService = ServiceRegistry.accountUserService;
    private DeviceService deviceService = ServiceRegistry.deviceService;
    private VehicleService vehicleService = ServiceRegistry.vehicleService;
    private TimezoneService timezoneService = ServiceRegistry.timezoneService;
    private JurisdictionService jurisdictionService = ServiceRegistry.jurisdictionService;
    private CountryService countryService = ServiceRegistry.countryService;

    private DvirHeaderService dvirHeaderService = ServiceRegistry.dvirHeaderService;
    private DvirHeaderTempService dvirHeaderTempService = ServiceRegistry.dvirHeaderTempService;
    private DvirInspectionPartTempService dvirInspectionPartTempService = ServiceRegistry.dvirInspectionPartTempService;
    private DvirInspectionPartService dvirInspectionPartService = ServiceRegistry.dvirInspectionPartService;
    private DvirAnalysisService dvirAnalysisService = ServiceRegistry.dvirAnalysisService;
    private DvirAnalysisTempService dvirAnalysisTempService = ServiceRegistry.dvirAnalysisTempService;
    private DvirVehicleComponentService dvirVehicleComponentService = ServiceRegistry.dvirVehicleComponentService;
    private DvirInspPartTempCompService dvirInspPartTempCompService = ServiceRegistry.dvirInspPartTempCompService;
    private DvirInspPartCompService dvirInspPartCompService = ServiceRegistry.dvirInspPartCompService;

    private EldEventService eventService = ServiceRegistry.eldEventService;
    /**
     * Typed as DutyStatusResolver, yet uploadEvent casts it to EldEventEditor, so the registered
     * storage service has to implement both.
     */
    private DutyStatusResolver eventFacade = ServiceRegistry.storageService;
    private EldEventTempService eventTempService = ServiceRegistry.eldEventTempService;
    private EldTransactionService transactionService = ServiceRegistry.eldTransactionService;
    private EldTransactionItemService transactionItemService = ServiceRegistry.eldTransactionItemService;
    private EldTransactionTempService transactionTempService = ServiceRegistry.eldTransactionTempService;
    private EldTransactionItemTempService transactionItemTempService = ServiceRegistry.eldTransactionItemTempService;

    /**
     * Shared by all instances: syncDvir holds it for the whole pull, and upload holds it around
     * uploadDvirAnalyses, so a DVIR pull and an analysis push never run at the same time.
     */
    public static final Object SYNC_DVIR_LOCK = new Object();
    /**
     * Held by syncEvents while it deletes temp events and writes server events; it is public, so
     * other classes can take the same lock around their event writes.
     */
    public static final Object SYNC_ELD_EVENTS_LOCK = new Object();

    /**
     * Every save helper follows the same rule: rows are written only when the list is non-empty,
     * but the version is still saved when saveVersion is set. For example, an empty jurisdiction
     * list with dateVersion T touches no rows, yet the next pull asks for changes since T. The
     * array cast relies on the list holding only that entity type.
     */
    private void saveJurisdictions(SyncMasterDataItemResultTO result, boolean saveVersion) {
        if(!FileUtil.isEmpty(result.getEntities())) {
            jurisdictionService.insertOrUpdate((Jurisdiction[]) result.getEntities().toArray(new Jurisdiction[0]));
        }

        if(saveVersion) {
            syncServiceVersionService.updateSyncServiceVersionByService(SyncType.JURISDICTION, result.getDateVersion());
        }
    }

    private void saveTimezones(SyncMasterDataItemResultTO result, boolean saveVersion) {
        if(!FileUtil.isEmpty(result.getEntities())) {
            timezoneService.insertOrUpdate((Timezone[]) result.getEntities().toArray(new Timezone[0]));
        }

        if(saveVersion) {
            syncServiceVersionService.updateSyncServiceVersionByService(SyncType.TIMEZONE, result.getDateVersion());
        }
    }

    private void saveCountries(SyncMasterDataItemResultTO result, boolean saveVersion) {
        if(!FileUtil.isEmpty(result.getEntities())) {
            countryService.insertOrUpdate((Country[]) result.getEntities().toArray(new Country[0]));
        }

        if(saveVersion) {
            syncServiceVersionService.updateSyncServiceVersionByService(SyncType.COUNTRY, result.getDateVersion());
        }
    }

    private void saveDvirVehicleComponents(SyncMasterDataItemResultTO result, boolean saveVersion) {
        if(!FileUtil.isEmpty(result.getEntities())) {
            dvirVehicleComponentService.insertOrUpdate((DvirVehicleComponent[]) result.getEntities().toArray(new DvirVehicleComponent[0]));
        }

        if(saveVersion) {
            syncServiceVersionService.updateSyncServiceVersionByService(SyncType.DVIR_VEHICLE_COMPONENT, result.getDateVersion());
        }
    }

    /**
     * Unlike the global helpers, the user-scoped helpers key the saved version by user and device
     * key, so each user and device pair keeps its own starting date.
     */
    private void saveVehicles(User user, SyncMasterDataItemResultTO result, boolean saveVersion, Integer deviceKey) {
        if(!FileUtil.isEmpty(result.getEntities())) {
            vehicleService.insertOrUpdate((Vehicle[]) result.getEntities().toArray(new Vehicle[0]));
        }

        if(saveVersion) {
            syncServiceVersionService.updateSyncServiceVersionByService(user, SyncType.VEHICLE, result.getDateVersion(), deviceKey);
        }
    }

    private void saveAccounts(User user, SyncMasterDataItemResultTO result, boolean saveVersion, Integer deviceKey) {
        if(!FileUtil.isEmpty(result.getEntities())) {
            accountService.insertOrUpdate((Account[]) result.getEntities().toArray(new Account[0]));
        }

        if(saveVersion) {
            syncServiceVersionService.updateSyncServiceVersionByService(user, SyncType.ACCOUNT, result.getDateVersion(), deviceKey);
        }
    }

    private void saveAccountUsers(User user, SyncMasterDataItemResultTO result, boolean saveVersion, Integer deviceKey) {
        if(!FileUtil.isEmpty(result.getEntities())) {
            accountUserService.insertOrUpdate((AccountUser[]) result.getEntities().toArray(new AccountUser[0]));
        }

        if(saveVersion) {
            syncServiceVersionService.updateSyncServiceVersionByService(user, SyncType.ACCOUNT_USER, result.getDateVersion(), deviceKey);
        }
    }

    private void saveDevices(User user, SyncMasterDataItemResultTO result, boolean saveVersion, Integer deviceKey) {
        if(!FileUtil.isEmpty(result.getEntities())) {
            // The list is cast unchecked to Device. Each device that has a vehicle clears the
            // other devices on that vehicle before the batch write below.
            for(Device device : (List<Device>) result.getEntities()) {
                if(device.getVehicleId() != null) {
                    //this is done to make sure that a vehicle has only one device
                    //ie when a config device is moved to a different vehicle
                    deviceService.removeOtherDevicesFromVehicle(device);
                }
            }

            deviceService.insertOrUpdate((Device[]) result.getEntities().toArray(new Device[0]));
        }

        if(saveVersion) {
            syncServiceVersionService.updateSyncServiceVersionByService(user, SyncType.DEVICE, result.getDateVersion(), deviceKey);
        }
    }

    private void saveUsers(User user, SyncMasterDataItemResultTO result, File filesDir, boolean saveVersion, Integer deviceKey) {
        if(!FileUtil.isEmpty(result.getEntities())) {
            // user may be null only when filesDir is null as well, as in syncUserlessData, because
            // the image loop below dereferences user.
            userService.insertOrUpdate(user, (User[]) result.getEntities().toArray(new User[0]));

            if(filesDir != null) {
                for (User resultUser : (List<User>) result.getEntities()) {
                    // longValue() compares the numbers; using == on two Long objects would compare
                    // references. Images are fetched only when the returned users include the
                    // session user.
                    if (resultUser.getId().longValue() == user.getId().longValue()) {
                        syncUserImages(filesDir, user.getId());
                    }
                }
            }
        }

        if(saveVersion) {
            syncServiceVersionService.updateSyncServiceVersionByService(user, SyncType.USER, result.getDateVersion(), deviceKey);
        }
    }

    /**
     * Pulls every master data type in a single request. Each type carries its own last sync date,
     * and cachedDeviceKey is sent only when known. Every returned section is stored and its
     * version saved.
     */
    @Override
    public synchronized void syncMasterData(User user, Integer mobileInfoId, Integer cachedDeviceKey, File filesDir) {
        SyncMasterDataRequestTO request = new SyncMasterDataRequestTO();
        request.setUserId(user.getId());
        request.setMobileInfoId(mobileInfoId);

        if(cachedDeviceKey != null) {
            request.setDeviceKey(cachedDeviceKey);
        }

        for(SyncType serviceType : SyncType.getMasterDataTypes()) {
            // Global types look up their version without a user, so every user shares one date for
            // countries, timezones and the like; the other types are tracked per user and device
            // key.
            Date visibleDate = syncServiceVersionService.getLastDateSyncServiceVersion(serviceType.isGlobal() ? null : user, serviceType, cachedDeviceKey);
            request.addService(serviceType, visibleDate);
        }

        // One remote call returns all sections. Each save below writes the dateVersion of its own
        // section, so the types can advance independently.
        SyncMasterDataResultTO result = ((ApiServiceImpl) remoteService).syncMasterData(request);
        // Global tables are written first, then users and accounts, then vehicles, account users
        // and devices.
        saveCountries(result.getCountries(), true);
        saveJurisdictions(result.getJurisdictions(), true);
        saveTimezones(result.getTimezones(), true);
        saveUsers(user, result.getUsers(), filesDir, true, cachedDeviceKey);
        saveAccounts(user, result.getAccounts(), true, cachedDeviceKey);
        saveVehicles(user, result.getVehicles(), true, cachedDeviceKey);
        saveAccountUsers(user, result.getAccountUsers(), true, cachedDeviceKey);
        saveDevices(user, result.getDevices(), true, cachedDeviceKey);
    }

    /**
     * Reloads the user from the local store after insertOrUpdate, so the partition and path come
     * from the newly saved row and not from the caller's User object.
     */
    private void syncUserImages(File filesDir, Long userId) {
        User entity = userService.findById(userId);
        syncImage(entity.getSignaturePartition(), entity.getSignaturePath(), filesDir, userId, "signature");
        syncImage(entity.getPhotoPartition(), entity.getPhotoPath(), filesDir, userId, "photo");
    }

    /**
     * Downloads one Base64 image and writes it as a PNG. An empty partition or path returns early,
     * so any existing file on disk is left untouched. On ResourceError the call is retried once
     * after a token refresh.
     */
    @Override
    public void syncImage(String partition, String filePath, File filesDir, Long userId, String type) {
        if(StringUtils.isEmpty(partition) || StringUtils.isEmpty(filePath)){
            //it doesnt have an image on the server
            return;
        }

        ApiServiceImpl apiService = (ApiServiceImpl) remoteService;
        Call<DownloadFileResult> apiCall = apiService.api.downloadFile(partition, filePath);
        DownloadFileResult encodedFile = null;
        try {
            encodedFile = apiService.parseResponse(apiCall);
        } catch (ResourceError error) {
            // If the refresh fails, encodedFile stays null, and writeFile below is called with
            // null bytes instead of throwing.
            if(apiService.refreshToken()) {
                encodedFile = apiService.parseResponse(apiService.api.downloadFile(partition, filePath));
            }
        }

        byte[] bytes = null;
        if(encodedFile != null) {
            // NO_WRAP decodes data that has no line breaks, matching the single-line string the
            // server sends.
            bytes = Base64.decode(encodedFile.getData(), Base64.NO_WRAP);
        }

        // For example, type "photo" and user 42 give filesDir/user/photo/42.png.
        FileUtil.writeFile(new File(filesDir, "user/" + type + "/" + userId + ".png"), bytes);
    }

    /**
     * Runs the userless sync first, then loads the accounts, vehicles, users, account users and
     * devices the server derives from this user's logs.
     */
    @Override
    public synchronized void syncMasterDataFromLogs(User user) {
        syncUserlessData();

        SyncMasterDataResultTO result = new SyncMasterDataResultTO();
        ApiServiceImpl apiService = (ApiServiceImpl) remoteService;
        try {
            result = apiService.parseResponse(apiService.api.getMasterDataFromLogs(user.getId()));
        }
        catch (ResourceError error){
            if(apiService.refreshToken()) {
                result = apiService.parseResponse(apiService.api.getMasterDataFromLogs(user.getId()));
            } else {
                // Here a failed refresh rethrows the error, so nothing from logs is saved and
                // FROM_LOGS is not stamped.
                throw error;
            }
        }

        // Saved with saveVersion false and no files directory, so the per-type versions and the
        // user images stay unchanged; only FROM_LOGS is stamped below, using the device clock.
        saveAccounts(user, result.getAccounts(), false, null);
        saveVehicles(user, result.getVehicles(), false, null);
        saveUsers(user, result.getUsers(), null, false, null);
        saveAccountUsers(user, result.getAccountUsers(), false, null);
        saveDevices(user, result.getDevices(), false, null);
        syncServiceVersionService.updateSyncServiceVersionByService(user, SyncType.FROM_LOGS, new Date(), null);
    }

    /**
     * Syncs the unidentified events of the vehicle that the device with this key is installed in.
     */
    @Override
    public void syncUnidentifiedEvents(Integer deviceKey) {
        VehicleAccountTO vehicle = vehicleService.findVehicle(deviceKey);
        // The vehicle and its id must both be present, otherwise no remote call is made.
        if (vehicle != null && vehicle.getVehicleId() != null) {
            syncUnidentifiedEvents(vehicle.getVehicleId());
        }
    }

    /**
     * Pulls the unidentified events recorded for one vehicle since that vehicle's last
     * UNIDENTIFIED_EVENT version.
     */
    @Override
    public synchronized void syncUnidentifiedEvents(Long vehicleId) {
        // The vehicle must exist locally, because its id and the version lookup are read from it
        // below.
        Vehicle vehicle = vehicleService.findById(vehicleId);
        Date visibleDate = syncVehicleVersionService.getLastDateSyncVehicleVersion(SyncVehicleType.UNIDENTIFIED_EVENT, vehicle);

        SyncEventsResult result = new SyncEventsResult();
        ApiServiceImpl apiService = (ApiServiceImpl) remoteService;
        try {
            result = apiService.parseResponse(apiService.api.getUnidentifiedEvents(vehicle.getId(), DateUtils.formatIsoDateTime(visibleDate)));
        }
        catch (ResourceError error){
            if(apiService.refreshToken()) {
                result = apiService.parseResponse(apiService.api.getUnidentifiedEvents(vehicle.getId(), DateUtils.formatIsoDateTime(visibleDate)));
            }
        }

        if(!FileUtil.isEmpty(result.getAccounts())) {
            accountService.insertOrUpdate(result.getAccounts().toArray(new Account[0]));
        }

        if(!FileUtil.isEmpty(result.getEvents())) {
            // Each returned event is stored first, then any temp row matching it is deleted;
            // unlike syncEvents, no local count is checked first.
            eventService.insertOrUpdate(result.getEvents().toArray(new EldEvent[0]));
            for (EldEvent resultEvent : result.getEvents()) {
                eventTempService.delete(resultEvent);
            }
        }

        syncVehicleVersionService.updateSyncVehicleVersion(vehicle, SyncVehicleType.UNIDENTIFIED_EVENT, result.getDateVersion());
    }

    /**
     * Pulls the current DVIR for one vehicle while holding SYNC_DVIR_LOCK, reconciles it with the
     * local header, then stores the vehicle's DVIR version.
     */
    @Override
    public void syncDvir(Long vehicleId) {
        synchronized (SYNC_DVIR_LOCK) {
            // A Vehicle built from only the id is enough for the version lookup and the update at
            // the end.
            Date visibleDate = syncVehicleVersionService.getLastDateSyncVehicleVersion(SyncVehicleType.DVIR, new Vehicle(vehicleId));

            ApiServiceImpl apiService = (ApiServiceImpl) remoteService;
            SyncDvirResult result = null;
            try {
                result = apiService.parseResponse(apiService.api.getDvir(vehicleId, visibleDate));
            } catch (ResourceError error) {
                if (apiService.refreshToken()) {
                    result = apiService.parseResponse(apiService.api.getDvir(vehicleId, visibleDate));
                } else {
                    // Unlike most other sync methods, DVIR sync throws when the token cannot be
                    // refreshed, so result is never null past this point.
                    throw error;
                }
            }

            DvirHeader localHeader = dvirHeaderService.selectByVehicle(vehicleId);

            // When the server has no DVIR, any local one is removed with all its children.
            if(result.getHeader() == null) {
                if(localHeader != null) {
                    deleteDvirClosed(localHeader.getId());
                }
            }
            else {
                if(localHeader != null){
                    // An extra remote check, made without the token retry, removes the local
                    // header when the server reports it as not open. The server header is then
                    // written below.
                    if(!apiService.parseResponse(apiService.api.isDvirOpen(localHeader.getId()))) {
                        //delete the localHeader if doesnt exists or is closed on remote
                        deleteDvirClosed(localHeader.getId());
                    }
                }


                // A header still marked pendingSync belongs to an upload whose analyses have not
                // been sent yet. Skipping it keeps the server copy from overwriting that state.
                // The server header is stored with the flag cleared.
                if(!dvirHeaderService.selectPendingSync(result.getHeader().getId())) {
                    result.getHeader().setPendingSync(false);//to ensure is false
                    dvirHeaderService.insertOrUpdate(result.getHeader());
                }

                // Parts and analyses are linked to the server header id before saving; defects are
                // stored exactly as returned.
                for(DvirInspectionPart part : result.getInspectedParts()) {
                    part.setDvirHeaderId(result.getHeader().getId());
                }

                dvirInspectionPartService.insertOrUpdate(result.getInspectedParts().toArray(new DvirInspectionPart[0]));
                dvirInspPartCompService.insertOrUpdate(result.getDefects().toArray(new DvirInspPartComp[0]));
                for(DvirAnalysis analysis : result.getAnalyses()) {
                    analysis.setDvirHeaderId(result.getHeader().getId());
                }
                dvirAnalysisService.insertOrUpdate(result.getAnalyses().toArray(new DvirAnalysis[0]));
            }

            // The version is saved in every branch, including when the server has no header.
            syncVehicleVersionService.updateSyncVehicleVersion(new Vehicle(vehicleId), SyncVehicleType.DVIR, result.getDateVersion());
        }
    }

    /**
     * Removes a DVIR and everything under it in a single transaction: analyses, then the
     * components of each inspection part, then the parts, then the header, so children go before
     * their parents.
     */
    private void deleteDvirClosed(Long dvirHeaderId) {
        FleetArcELDApplication.database.runInTx(new Runnable() {
            @Override
            public void run() {
                dvirAnalysisService.deleteN(dvirAnalysisService.select("DVIR_HEADER_ID", dvirHeaderId).toArray(new DvirAnalysis[0]));
                List<DvirInspectionPart> dvirInspectionParts = dvirInspectionPartService.select("DVIR_HEADER_ID", dvirHeaderId);

                for(DvirInspectionPart dvirInspectionPart : dvirInspectionParts) {
                    dvirInspPartCompService.deleteN(dvirInspPartCompService.select("DVIR_INSPECTION_PART_ID", dvirInspectionPart.getId()).toArray(new DvirInspPartComp[0]));
                }

                dvirInspectionPartService.deleteN(dvirInspectionParts.toArray(new DvirInspectionPart[0]));
                dvirHeaderService.deleteN(dvirHeaderService.select("ID", dvirHeaderId).toArray(new DvirHeader[0]));
            }
        });
    }

    /**
     * Pulls the user's events, transactions and transaction items changed since the last EVENT
     * version, then saves the new version. A failed token refresh keeps the empty default result.
     */
    @Override
    public synchronized void syncEvents(User user) {
        Date visibleDate = syncServiceVersionService.getLastDateSyncServiceVersion(user, SyncType.EVENT, null);
        SyncEventsResult result = new SyncEventsResult();
        ApiServiceImpl apiService = (ApiServiceImpl) remoteService;
        try {
            result = apiService.parseResponse(apiService.api.getEvents(user.getId(), DateUtils.formatIsoDateTime(visibleDate)));
        }
        catch (ResourceError error){
            if(apiService.refreshToken()) {
                result = apiService.parseResponse(apiService.api.getEvents(user.getId(), DateUtils.formatIsoDateTime(visibleDate)));
            }
        }

        if(!FileUtil.isEmpty(result.getEvents())) {
            // The temp cleanup and the event insert run together under SYNC_ELD_EVENTS_LOCK, so
            // other code holding that lock never sees them half done.
            synchronized (SYNC_ELD_EVENTS_LOCK) {
                for (EldEvent resultEvent : result.getEvents()) {
                    //drop the temp copy of events not yet stored locally
                    Long amount = eventService.count(Predicate.createList("ID", resultEvent.getId()));
                    if(amount == 0) {
                        try {
                            // A constraint failure on this delete is only logged; the server event
                            // is still inserted below.
                            eventTempService.delete(resultEvent);
                        } catch (SQLiteConstraintException e) {
                            Log.w("Can not delete temp", e.getMessage());
                        }
                    }
                }
                // Inserted only after the temp cleanup, because the cleanup decides what to delete
                // by whether the event already exists locally.
                eventService.insertOrUpdate(result.getEvents().toArray(new EldEvent[0]));
            }
        }

        // Transactions and their items are written outside the event lock.
        if (!FileUtil.isEmpty(result.getTransactions())) {
            transactionService.insertOrUpdate(result.getTransactions().toArray(new EldTransaction[0]));
        }

        if (!FileUtil.isEmpty(result.getTransactionItems())) {
            transactionItemService.insertOrUpdate(result.getTransactionItems().toArray(new EldTransactionItem[0]));
        }

        syncServiceVersionService.updateSyncServiceVersionByService(user, SyncType.EVENT, result.getDateVersion(), null);
    }

    /**
     * Pushes queued work in a fixed order: events and edit transactions merged by time, then
     * DVIRs, then DVIR analyses. Analyses go last because uploadDvirs points analysis temps at the
     * server header ids that uploadDvirAnalyses reads.
     */
    @Override
    public synchronized void upload() {
        List<EldEventTemp> eldEvents = eventTempService.selectEventsToUpload();
        List<EldTransactionTemp> eldTransactionTemps = transactionTempService.selectToUpload();

        ArrayList<Uploadable> uploadables = new ArrayList<>();
        uploadables.addAll(eldEvents);
        uploadables.addAll(eldTransactionTemps);
        // Sorts ascending by dateVersion, and on a tie places events before transactions. For
        // example, a transaction at 10:00 and an event at 10:00 upload as the event first.
        // Collections.sort is stable, so equal items of the same kind keep their query order.
        Collections.sort(uploadables, new Comparator<Uploadable>() {
            @Override
            public int compare(Uploadable l1, Uploadable l2) {
                int compare = l1.getDateVersion().compareTo(l2.getDateVersion());
                if (compare == 0) {
                    if ((l1 instanceof EldEventTemp) == (l2 instanceof EldEventTemp)) {
                        return 0;
                    }
                    if (l1 instanceof EldEventTemp) {
                        return -1;
                    }

                    return 1;
                }

                return compare;
            }
        });
        // Items are uploaded one by one; a NoInternetError thrown by any of them stops the rest of
        // this pass, including the DVIR uploads.
        for(Uploadable uploadable : uploadables) {
            if(uploadable instanceof EldEventTemp) {
                uploadEvent((EldEventTemp) uploadable);
            }
            else {
                EldTransactionTemp temp = (EldTransactionTemp) uploadable;
                // COMMON_USER_EDIT goes to uploadCommonUserEdit; every other transaction type is
                // treated as a team edit.
                if (temp.getType() == EldTransactionType.COMMON_USER_EDIT) {
                    uploadCommonUserEdit(temp);
                } else {
                    uploadTeamEdition(temp);
                }
            }
        }
        // Runs outside SYNC_DVIR_LOCK; only the analysis upload below takes the lock.
        uploadDvirs();

        synchronized (SYNC_DVIR_LOCK){
            uploadDvirAnalyses();
        }
    }

    /**
     * Creates one event on the server and commits it over its temp row; on failure the temp row is
     * kept and marked with the error.
     */
    private void uploadEvent(EldEventTemp eventTemp) {
        try {
            final CreateEventRequest request = new CreateEventRequest(eventTemp, true);
            EldEvent event = ((ApiServiceImpl) remoteService).createEvent(request);
            ((EldEventEditor) eventFacade).commitTempEvent(event, eventTemp);
        } catch (NoInternetError error) {
            //If it's not possible to resolve the error due to no internet, re-throw this error
            throw error;
        } catch (ApiException e) {
            // 422 is recorded as a MOBILE error and any other API error as SERVER; the temp row is
            // kept so a later upload can try it again.
            eventTemp.setErrorOrigin(e.errorCode == 422 ? SyncErrorOrigin.MOBILE : SyncErrorOrigin.SERVER);
            eventTemp.setErrorVersion(FileUtil.appVersion);

            String errorMessage = e.getMessage() != null ? e.getMessage() :
                    e.getClass().getSimpleName();

            eventTemp.setErrorMsg(errorMessage);
            eventTempService.update(eventTemp);
        } catch (Exception e) {
            // Any other exception, including one thrown from commitTempEvent after the server
            // call, is recorded as MOBILE.
            eventTemp.setErrorOrigin(SyncErrorOrigin.MOBILE);
            eventTemp.setErrorVersion(FileUtil.appVersion);

            String errorMessage = e.getMessage() != null ? e.getMessage() :
                    e.getClass().getSimpleName();

            eventTemp.setErrorMsg(errorMessage);
            eventTempService.update(eventTemp);
        }
    }

    /**
     * Sends one user edit as a single request made of events to create and events to inactivate,
     * then applies the server's events locally in one transaction.
     */
    private void uploadCommonUserEdit(EldTransactionTemp transaction) {
        final List<EldTransactionItemTemp> items = transactionItemTempService.selectByTransaction(transaction);

        EditEventRequest request = new EditEventRequest(transaction.getUserId());
        request.setDateEdition(transaction.getDateEdition());

        final List<EldEventTemp> tempEvents = new ArrayList<>();
        for (EldTransactionItemTemp item : items) {
            // An item that points to a temp event becomes a create; an item without one
            // inactivates the server event it refers to.
            if (item.getEldEventTempId() != null) {
                EldEventTemp tempEvent = eventTempService.findById(item.getEldEventTempId());
                request.setItemToCreate(new CreateEventRequest(tempEvent, false));
                tempEvents.add(tempEvent);
            } else {
                request.setItemToInactivate(item.getEldEventId());
            }
        }

        try {
            final List<EldEvent> events = new ArrayList<>(((ApiServiceImpl) remoteService).editEvents(request));
            // The local changes run only after the server call succeeds, so a failed call leaves
            // every temp row in place for retry.
            FleetArcELDApplication.database.runInTx(new Runnable() {
                @Override
                public void run() {
                    eventService.insertOrUpdate(events.toArray(new EldEvent[0]));

                    // This transaction's own items are deleted first, so the swap lookup below
                    // only finds items still held by other pending transactions that point to the
                    // same temp event.
                    transactionItemTempService.deleteN(items.toArray(new EldTransactionItemTemp[0]));

                    for (EldEventTemp eventTemp : tempEvents) {
                        // Those items are repointed before their temp event is deleted, so they no
                        // longer refer to a removed row.
                        swapEventFromTransactionItem(events, eventTemp);
                        eventTempService.delete(eventTemp);
                    }

                    transactionTempService.delete(transaction);
                }
            });
        } catch (NoInternetError error) {
            //If it's not possible to resolve the error due to no internet, re-throw this error
            throw error;
        } catch (ApiException e) {
            transaction.setErrorOrigin(e.errorCode == 422 ? SyncErrorOrigin.MOBILE : SyncErrorOrigin.SERVER);
            transaction.setErrorVersion(FileUtil.appVersion);

            String errorMessage = e.getMessage() != null ? e.getMessage() :
                    e.getClass().getSimpleName();

            transaction.setErrorMsg(errorMessage);
            transactionTempService.update(transaction);
        } catch (Exception e) {
            transaction.setErrorOrigin(SyncErrorOrigin.MOBILE);
            transaction.setErrorVersion(FileUtil.appVersion);

            String errorMessage = e.getMessage() != null ? e.getMessage() :
                    e.getClass().getSimpleName();

            transaction.setErrorMsg(errorMessage);
            transactionTempService.update(transaction);
        }
    }

    /**
     * Each item that references the temp event loses that reference and takes the id of an ACTIVE
     * event from the server list. If several are active, the last one wins: with events [7
     * inactive, 8 active, 9 active], the item gets 9.
     */
    private void swapEventFromTransactionItem(final List<EldEvent> events, final EldEventTemp eventTemp) {
        List<EldTransactionItemTemp> eachItems = transactionItemTempService.select("ELD_EVENT_TEMP_ID", eventTemp.getId());
        for (EldTransactionItemTemp item : eachItems) {
            item.setEldEventTempId(null);
            for (EldEvent event : events) {
                if (event.getRecordStatus() == EldEventRecordStatus.ACTIVE.getCode()) {
                    item.setEldEventId(event.getId());
                }
            }
            transactionItemTempService.update(item);
        }
    }

    /**
     * Sends a team edit for one transaction, then replaces its temp rows with the events,
     * transaction and items the server returns.
     */
    private void uploadTeamEdition(final EldTransactionTemp transaction) {
        TeamEditEventRequest request = new TeamEditEventRequest(transaction.getDateEdition());
        final List<EldEventTemp> tempEvents = new ArrayList<>();
        final List<EldTransactionItemTemp> items = transactionItemTempService.selectByTransaction(transaction);
        for (EldTransactionItemTemp item : items) {
            if (item.getEldEventId() != null) {
                // Every item that has a server event id is passed to setEldEventId in list order.
                request.setEldEventId(item.getEldEventId());
            }
            if (item.getEldEventTempId() != null) {
                EldEventTemp eventTemp = eventTempService.findById(item.getEldEventTempId());
                tempEvents.add(eventTemp);
                if (!tempEvents.isEmpty()) {
                    // The comment annotation always comes from the first temp event collected.
                    request.setCommentAnnotation(tempEvents.get(0).getCommentAnnotation());
                }
            }
        }

        try {
            final SyncEventsResult result = ((ApiServiceImpl) remoteService).syncTeamEvents(request);
            FleetArcELDApplication.database.runInTx(new Runnable() {
                @Override
                public void run() {
                    transactionItemTempService.deleteN(items.toArray(new EldTransactionItemTemp[0]));
                    for (EldEventTemp eventTemp : tempEvents) {
                        eventTempService.delete(eventTemp);
                    }
                    eventService.insertOrUpdate(result.getEvents().toArray(new EldEvent[0]));
                    // Only the first returned transaction is stored, so the server must return at
                    // least one, while every returned item is stored.
                    transactionService.insert(result.getTransactions().get(0));
                    transactionTempService.delete(transaction);
                    transactionItemService.insertOrUpdate(result.getTransactionItems().toArray(new EldTransactionItem[0]));
                }
            });
        } catch (NoInternetError error) {
            //If it's not possible to resolve the error due to no internet, re-throw this error
            throw error;
        } catch (ApiException e) {
            transaction.setErrorOrigin(e.errorCode == 422 ? SyncErrorOrigin.MOBILE : SyncErrorOrigin.SERVER);
            transaction.setErrorVersion(FileUtil.appVersion);

            String errorMessage = e.getMessage() != null ? e.getMessage() :
                    e.getClass().getSimpleName();

            transaction.setErrorMsg(errorMessage);
            transactionTempService.update(transaction);
        } catch (Exception e) {
            transaction.setErrorOrigin(SyncErrorOrigin.MOBILE);
            transaction.setErrorVersion(FileUtil.appVersion);

            String errorMessage = e.getMessage() != null ? e.getMessage() :
                    e.getClass().getSimpleName();

            transaction.setErrorMsg(errorMessage);
            transactionTempService.update(transaction);
        }
    }

    /**
     * Pulls the global tables, with no user attached. The request is sent as a JSON string, and
     * unlike the other pulls a ResourceError is not retried.
     */
    @Override
    public synchronized void syncUserlessData() {
        SyncMasterDataRequestTO request = new SyncMasterDataRequestTO();
        for(SyncType serviceType : SyncType.getGlobalDataTypes()) {
            Date visibleDate = syncServiceVersionService.getLastDateSyncServiceVersion(serviceType);
            request.addService(serviceType, visibleDate);
        }

        ApiServiceImpl apiService = (ApiServiceImpl) remoteService;
        String jsonRequest = ApiSession.serializer.toJson(request);
        SyncMasterDataResultTO result = apiService.parseResponse(apiService.api.getUserlessData(jsonRequest));

        saveJurisdictions(result.getJurisdictions(), true);
        saveTimezones(result.getTimezones(), true);
        saveCountries(result.getCountries(), true);
        // Users are stored with no session user, no images and no version.
        saveUsers(null, result.getUsers(), null, false, null);
        saveDvirVehicleComponents(result.getDvirVehicleComponents(), true);
    }

    /**
     * Uploads each queued DVIR header with its inspected parts and defect components. On success
     * it swaps the temp rows for the server copies in one transaction; on failure it marks the
     * temp header with the error.
     */
    @Override
    public void uploadDvirs() {
        List<DvirHeaderTemp> dvirs = dvirHeaderTempService.selectDvirsToUpload();

        for(final DvirHeaderTemp dvir : dvirs) {
            final CreateDvirResult request = new CreateDvirResult();

            request.getHeader().setVehicleId(dvir.getVehicleId());
            request.getHeader().setUserId(dvir.getUserId());
            request.getHeader().setStatus(dvir.getStatus());
            request.getHeader().setOdometer(dvir.getOdometer());
            request.getHeader().setLongitude(dvir.getLongitude());
            request.getHeader().setLatitude(dvir.getLatitude());
            request.getHeader().setDateCreation(dvir.getDateCreation());
            request.getHeader().setAccountId(dvir.getAccountId());
            request.getHeader().setGeoLocation(dvir.getGeoLocation());

            final List<DvirInspectionPartTemp> parts = dvirInspectionPartTempService.selectByDvir(dvir);
            final List<DvirInspPartTempComp> inspPartTempCompsList = new ArrayList<DvirInspPartTempComp>();
            for(DvirInspectionPartTemp itPart : parts) {
                DvirInspectionPart part = new DvirInspectionPart();
                part.setVehiclePart(itPart.getVehiclePart());
                part.setName(itPart.getName());
                // The part keeps its temp id in the request.
                part.setId(itPart.getId());
                part.setPartOrder(itPart.getPartOrder());

                List<DvirInspPartTempComp> components = dvirInspPartTempCompService.selectByInspectionPart(itPart);
                // Components are gathered across all parts so they can be deleted in the success
                // transaction.
                inspPartTempCompsList.addAll(components);
                for(DvirInspPartTempComp itComp : components) {
                    DvirInspPartComp comp = new DvirInspPartComp();
                    comp.setPartId(itComp.getPartId());
                    comp.setComponentId(itComp.getComponentId());
                    request.getDefects().add(comp);
                }
                request.getInspectedParts().add(part);
            }

            try {
                final CreateDvirResult result = ((ApiServiceImpl) remoteService).submitDvir(request);
                FleetArcELDApplication.database.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        //Set as true to indicate that later will be deleted (or set to false if final status == open) when
                        //receiving update of dvir from sync service of dvir
                        result.getHeader().setPendingSync(true);
                        dvirHeaderService.insertOrUpdate(result.getHeader());

                        int counter = 0;
                        for(DvirAnalysisTemp itAnalysisTemp : dvirAnalysisTempService.selectByDvir(dvir)) {
                            // && binds tighter than ||, so the header's creation date goes to the
                            // first analysis only if it is a driver's, and to the second only if
                            // it is a co-driver's. For example, with [DRIVER, CO_DRIVER] both get
                            // it, and with [CO_DRIVER, DRIVER] neither does.
                            if(       itAnalysisTemp.getOwner() == DvirOwner.DRIVER.getCode()
                                    && counter == 0
                                    || itAnalysisTemp.getOwner() == DvirOwner.CO_DRIVER.getCode()
                                    && counter == 1) {
                                itAnalysisTemp.setDateCreation(result.getHeader().getDateCreation());
                            }
                            counter++;

                            // The analysis temp moves from the temp header to the server header,
                            // so uploadDvirAnalyses can send it later under that id.
                            itAnalysisTemp.setDvirHeaderTempId(null);
                            itAnalysisTemp.setDvirHeaderId(result.getHeader().getId());
                            dvirAnalysisTempService.update(itAnalysisTemp);
                        }

                        // Components, then parts, then the header are deleted, children before the
                        // parent.
                        dvirInspPartTempCompService.deleteN(inspPartTempCompsList.toArray(new DvirInspPartTempComp[0]));
                        dvirInspectionPartTempService.deleteN(parts.toArray(new DvirInspectionPartTemp[0]));
                        dvirHeaderTempService.delete(dvir);

                        // Inspected parts are written without a null check, unlike defects and
                        // analyses.
                        dvirInspectionPartService.insertOrUpdate(result.getInspectedParts().toArray(new DvirInspectionPart[0]));
                        if(result.getDefects()!= null && !result.getDefects().isEmpty()) {
                            dvirInspPartCompService.insertOrUpdate(result.getDefects().toArray(new DvirInspPartComp[0]));
                        }
                        if(result.getAnalyses() != null && !result.getAnalyses().isEmpty()) {
                            dvirAnalysisService.insertOrUpdate(result.getAnalyses().toArray(new DvirAnalysis[0]));
                        }
                    }
                });
            } catch (NoInternetError error) {
                //If it's not possible to resolve the error due to no internet, re-throw this error
                throw error;
            } catch (ApiException e) {
                // The error is stored on the temp header, which stays queued along with its parts
                // and components.
                dvir.setErrorOrigin(e.errorCode == 422 ? SyncErrorOrigin.MOBILE : SyncErrorOrigin.SERVER);
                dvir.setErrorVersion(FileUtil.appVersion);

                String errorMessage = e.getMessage() != null ? e.getMessage() :
                        e.getClass().getSimpleName();

                dvir.setErrorMsg(errorMessage);
                dvirHeaderTempService.update(dvir);
            } catch (Exception e) {
                dvir.setErrorOrigin(SyncErrorOrigin.MOBILE);
                dvir.setErrorVersion(FileUtil.appVersion);

                String errorMessage = e.getMessage() != null ? e.getMessage() :
                        e.getClass().getSimpleName();

                dvir.setErrorMsg(errorMessage);
                dvirHeaderTempService.update(dvir);
            }
        }
    }

    /**
     * Sends each group of pending analyses for one DVIR header, attaching any signature file as
     * Base64, then swaps the temps for the server result.
     */
    private void uploadDvirAnalyses() {
        Collection<DvirAnalysisUploadTO> dvirs = dvirAnalysisTempService.selectDvirAnalysesToUpload();

        for(final DvirAnalysisUploadTO dvir : dvirs) {
            CreateDvirAnalysisRequest request = new CreateDvirAnalysisRequest();
            // Each group must hold at least one analysis, since the header id is read from the
            // first one.
            Long dvirHeaderId = dvir.getAnalyses().get(0).getDvirHeaderId();
            //Set the status according to the one in the header
            Integer status = dvirHeaderService.selectStatus(dvirHeaderId);
            request.setStatus(status);

            request.setDvirHeaderId(dvirHeaderId);

            List<DvirAnalysisRequest> list = new ArrayList<DvirAnalysisRequest>();
            for(DvirAnalysisTemp analysesTemp : dvir.getAnalyses()) {
                DvirAnalysisRequest temp = new DvirAnalysisRequest();
                temp.setCondition(analysesTemp.getCondition());
                temp.setDateCreation(analysesTemp.getDateCreation());
                temp.setName(analysesTemp.getName());
                temp.setOwner(analysesTemp.getOwner());
                temp.setUserId(analysesTemp.getUserId());
                temp.setRemarks(analysesTemp.getRemarks());
                if(analysesTemp.getSignaturePath() != null) {
                    String path = analysesTemp.getSignaturePath();
                    File f = new File(path);

                    // File.length() returns 0 for a missing file, and the FileInputStream error
                    // that follows is an IOException, so no signature is sent.
                    int size = (int) f.length();
                    byte[] bytes = new byte[size];
                    try {
                        try(InputStream bufInputStream = new FileInputStream(f)) {
                            int bytesRead = 0;
                            while (bytesRead < size) {
                                // read may return fewer bytes than asked for, so the loop
                                // continues until size bytes are read or end of stream is reached.
                                int result = bufInputStream.read(bytes, bytesRead, size - bytesRead);
                                if (result < 0) {
                                    break;
                                }
                                bytesRead += result;
                            }
                        }
                    }
                    catch(IOException ex){
                        //read failures are ignored
                    }

                    // A zero-length or missing file leaves the signature unset instead of sending
                    // an empty string.
                    if(size > 0) {
                        String encodedBytes = Base64.encodeToString(bytes, Base64.NO_WRAP);
                        temp.setSignature(encodedBytes);
                    }
                }
                list.add(temp);
            }

            request.setAnalyses(list);

            try {
                // On success the temps are swapped inside a transaction; the statuses read above
                // are passed along to choose the outcome.
                CreateDvirResult result = ((ApiServiceImpl) remoteService).createDvirAnalysis(request);
                swapAfterCreateDvirAnalysis(result, dvir, status);
            } catch (NoInternetError error) {
                //If it's not possible to resolve the error due to no internet, re-throw this error
                throw error;
            } catch (ApiException e) {
                // A failed request marks every analysis in the group with the same error.
                for(DvirAnalysisTemp analysesTemp : dvir.getAnalyses()) {
                    analysesTemp.setErrorOrigin(e.errorCode == 422 ? SyncErrorOrigin.MOBILE : SyncErrorOrigin.SERVER);
                    analysesTemp.setErrorVersion(FileUtil.appVersion);

                    String errorMessage = e.getMessage() != null ? e.getMessage() :
                            e.getClass().getSimpleName();

                    analysesTemp.setErrorMsg(errorMessage);
                    dvirAnalysisTempService.update(analysesTemp);
                }
            } catch (Exception e) {
                for(DvirAnalysisTemp analysesTemp : dvir.getAnalyses()) {
                    analysesTemp.setErrorOrigin(SyncErrorOrigin.MOBILE);
                    analysesTemp.setErrorVersion(FileUtil.appVersion);

                    String errorMessage = e.getMessage() != null ? e.getMessage() :
                            e.getClass().getSimpleName();

                    analysesTemp.setErrorMsg(errorMessage);
                    dvirAnalysisTempService.update(analysesTemp);
                }
            }
        }
    }

    /**
     * In one transaction, deletes the uploaded analysis temps, then either removes the whole DVIR
     * or stores the server analyses and clears pendingSync. Mechanic signature files are deleted
     * at the end.
     */
    private void swapAfterCreateDvirAnalysis(final CreateDvirResult result, final DvirAnalysisUploadTO upload, final Integer status) {
        FleetArcELDApplication.database.runInTx(new Runnable() {
            @Override
            public void run() {
                for (DvirAnalysisTemp itTemp : upload.getAnalyses()) {
                    dvirAnalysisTempService.delete(itTemp);
                }

                // A closed or canceled DVIR is removed locally, because the server copy is
                // complete.
                if(status == DvirStatus.CLOSED.getId() || status == DvirStatus.CANCELED.getId()) {
                    deleteDvirClosed(result.getHeader().getId());
                } else {
                    dvirAnalysisService.insertOrUpdate(result.getAnalyses().toArray(new DvirAnalysis[0]));

                    //Set as false to indicate that now can be deleted when receiving update of dvir from sync service of dvir
                    result.getHeader().setPendingSync(false);
                    // Clearing pendingSync lets the next syncDvir overwrite or delete this header.
                    dvirHeaderService.update(result.getHeader());
                }

                for (DvirAnalysisTemp itTemp : upload.getAnalyses()) {
                    // Only mechanic signature files are removed from disk; driver and co-driver
                    // signature files are left in place.
                    if (itTemp.getOwner() == DvirOwner.MECHANIC.getCode() && itTemp.getSignaturePath() != null) {
                        File f = new File(itTemp.getSignaturePath());
                        f.delete();
                    }
                }
            }
        });
    }
}
