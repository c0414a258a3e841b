/*
 * Bundles many entity lists into one transfer object: accounts, users, vehicles, devices,
 * countries, jurisdictions, timezones, DVIR and ELD records with their Temp counterparts, and the
 * sync version rows. Beside these it carries a PreferencesTO, a comment, a Long userId and an
 * Integer mobileInfoId. Every member is a field with a matching getter and setter and no logic. No
 * field is initialized, so every list reads as null until set, and callers must tell null from
 * empty themselves.
 */
package com.pellenex.arc.fleetarceld.model.to;

import com.pellenex.arc.fleetarceld.model.entity.Account;
import com.pellenex.arc.fleetarceld.model.entity.AccountUser;
import com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice;
import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;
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
import com.pellenex.arc.fleetarceld.model.entity.event.DiscardedUnidentifiedEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransaction;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItem;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItemTemp;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionTemp;
import com.pellenex.arc.fleetarceld.model.entity.sync.SyncServiceVersion;
import com.pellenex.arc.fleetarceld.model.entity.sync.SyncVehicleVersion;

import java.util.List;

public class MobileDatabaseTO {

    /**
     * AccountUser rows, held next to accounts and users; this class does not check that they refer
     * to entries in those lists.
     */
    private List<AccountUser> accountUsers;

    private List<Account> accounts;

    private List<BluetoothDevice> bluetoothDevices;

    /**
     * The only free-text member; no length or content rule is applied.
     */
    private String comment;

    /**
     * ConfigUserAccount entries; no link to accounts or users is enforced here.
     */
    private List<ConfigUserAccount> configUserAccounts;

    /**
     * Countries, jurisdictions and timezones are held the same way as the record lists, as plain
     * lists with no distinction in this class.
     */
    private List<Country> countries;

    private List<Device> devices;

    /**
     * Kept in a list of its own, separate from eldEvents and eldEventTemps.
     */
    private List<DiscardedUnidentifiedEvent> discardedUnidentifiedEvents;

    /**
     * DvirAnalysis, DvirHeader, DvirInspPartComp and DvirInspectionPart each come in a pair, a
     * committed list and a Temp list of a distinct element type, so the two cannot be mixed in one
     * list at compile time.
     */
    private List<DvirAnalysisTemp> dvirAnalysisTemp;

    private List<DvirAnalysis> dvirAnalysis;

    private List<DvirHeaderTemp> dvirHeadersTemp;

    private List<DvirHeader> dvirHeaders;

    /**
     * Holds DvirInspPartComp; its Temp counterpart is dvirInspPartCompsTemp, whose element type is
     * DvirInspPartTempComp.
     */
    private List<DvirInspPartComp> dvirInspPartComps;

    /**
     * The element type name puts Temp before Comp while the field name puts it last; the accessors
     * follow the field name.
     */
    private List<DvirInspPartTempComp> dvirInspPartCompsTemp;

    private List<DvirInspectionPart> dvirInspectionParts;

    private List<DvirInspectionPartTemp> dvirInspectionPartsTemp;

    /**
     * DvirVehicleComponent has no Temp counterpart among these fields.
     */
    private List<DvirVehicleComponent> dvirVehicleComponents;

    /**
     * For the ELD lists the Temp marker sits on the element type and the field name ends in Temps,
     * unlike the DVIR fields, which end in Temp.
     */
    private List<EldEventTemp> eldEventTemps;

    private List<EldEvent> eldEvents;

    /**
     * Items and their transactions sit in separate flat lists and this object holds no
     * parent-child nesting, so matching an item to its transaction is left to the caller.
     */
    private List<EldTransactionItemTemp> eldTransactionItemTemps;

    private List<EldTransactionItem> eldTransactionItems;

    private List<EldTransactionTemp> eldTransactionTemps;

    private List<EldTransaction> eldTransactions;

    private List<Jurisdiction> jurisdictions;

    /**
     * Integer, unlike the Long userId, so the two ids are not interchangeable without conversion.
     */
    private Integer mobileInfoId;

    /**
     * A single PreferencesTO object rather than a list.
     */
    private PreferencesTO preferences;

    /**
     * SyncServiceVersion rows as defined in this package, each carrying a SyncType, user id,
     * device key and last sync date.
     */
    private List<SyncServiceVersion> syncServiceVersions;

    /**
     * SyncVehicleVersion rows, each pairing a SyncVehicleType with a vehicle id and a last sync
     * date.
     */
    private List<SyncVehicleVersion> syncVehicleVersions;

    private List<Timezone> timezones;

    /**
     * Long, matching SyncServiceVersion.userId; nothing here checks that it appears in users.
     */
    private Long userId;

    private List<User> users;

    private List<Vehicle> vehicles;

    /**
     * Returns the stored reference itself, not a copy, so adding to the returned list changes this
     * object's contents; the same holds for every list getter.
     */
    public List<AccountUser> getAccountUsers() {
        return this.accountUsers;
    }

    public List<Account> getAccounts() {
        return this.accounts;
    }

    public List<BluetoothDevice> getBluetoothDevices() {
        return this.bluetoothDevices;
    }

    public String getComment() {
        return this.comment;
    }

    public List<ConfigUserAccount> getConfigUserAccounts() {
        return this.configUserAccounts;
    }

    public List<Country> getCountries() {
        return this.countries;
    }

    public List<Device> getDevices() {
        return this.devices;
    }

    public List<DiscardedUnidentifiedEvent> getDiscardedUnidentifiedEvents() {
        return this.discardedUnidentifiedEvents;
    }

    /**
     * The accessors keep the singular field names dvirAnalysis and dvirAnalysisTemp, so
     * getDvirAnalysis returns a list despite its singular name.
     */
    public List<DvirAnalysis> getDvirAnalysis() {
        return this.dvirAnalysis;
    }

    public List<DvirAnalysisTemp> getDvirAnalysisTemp() {
        return this.dvirAnalysisTemp;
    }

    public List<DvirHeader> getDvirHeaders() {
        return this.dvirHeaders;
    }

    public List<DvirHeaderTemp> getDvirHeadersTemp() {
        return this.dvirHeadersTemp;
    }

    public List<DvirInspPartComp> getDvirInspPartComps() {
        return (this.dvirInspPartComps);
    }

    public List<DvirInspPartTempComp> getDvirInspPartCompsTemp() {
        return (this.dvirInspPartCompsTemp);
    }

    public List<DvirInspectionPart> getDvirInspectionParts() {
        return this.dvirInspectionParts;
    }

    public List<DvirInspectionPartTemp> getDvirInspectionPartsTemp() {
        return this.dvirInspectionPartsTemp;
    }

    public List<DvirVehicleComponent> getDvirVehicleComponents() {
        return this.dvirVehicleComponents;
    }

    public List<EldEventTemp> getEldEventTemps() {
        return this.eldEventTemps;
    }

    public List<EldEvent> getEldEvents() {
        return this.eldEvents;
    }

    public List<EldTransactionItemTemp> getEldTransactionItemTemps() {
        return this.eldTransactionItemTemps;
    }

    public List<EldTransactionItem> getEldTransactionItems() {
        return this.eldTransactionItems;
    }

    public List<EldTransactionTemp> getEldTransactionTemps() {
        return this.eldTransactionTemps;
    }

    public List<EldTransaction> getEldTransactions() {
        return this.eldTransactions;
    }

    public List<Jurisdiction> getJurisdictions() {
        return (this.jurisdictions);
    }

    public Integer getMobileInfoId() {
        return this.mobileInfoId;
    }

    public PreferencesTO getPreferences() {
        return this.preferences;
    }

    public List<SyncServiceVersion> getSyncServiceVersions() {
        return this.syncServiceVersions;
    }

    public List<SyncVehicleVersion> getSyncVehicleVersions() {
        return this.syncVehicleVersions;
    }

    public List<Timezone> getTimezones() {
        return this.timezones;
    }

    public Long getUserId() {
        return (this.userId);
    }

    public List<User> getUsers() {
        return this.users;
    }

    public List<Vehicle> getVehicles() {
        return this.vehicles;
    }

    /**
     * Stores the given list as is, including null; no setter in this class copies or validates its
     * argument.
     */
    public void setAccountUsers(List<AccountUser> accountUsers) {
        this.accountUsers = accountUsers;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    public void setBluetoothDevices(List<BluetoothDevice> bluetoothDevices) {
        this.bluetoothDevices = bluetoothDevices;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setConfigUserAccounts(List<ConfigUserAccount> configUserAccounts) {
        this.configUserAccounts = configUserAccounts;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    public void setDiscardedUnidentifiedEvents(List<DiscardedUnidentifiedEvent> discardedUnidentifiedEvents) {
        this.discardedUnidentifiedEvents = discardedUnidentifiedEvents;
    }

    public void setDvirAnalysis(List<DvirAnalysis> dvirAnalysis) {
        this.dvirAnalysis = dvirAnalysis;
    }

    public void setDvirAnalysisTemp(List<DvirAnalysisTemp> dvirAnalysisTemp) {
        this.dvirAnalysisTemp = dvirAnalysisTemp;
    }

    public void setDvirHeaders(List<DvirHeader> dvirHeaders) {
        this.dvirHeaders = dvirHeaders;
    }

    public void setDvirHeadersTemp(List<DvirHeaderTemp> dvirHeadersTemp) {
        this.dvirHeadersTemp = dvirHeadersTemp;
    }

    public void setDvirInspPartComps(List<DvirInspPartComp> dvirInspPartComps) {
        this.dvirInspPartComps = dvirInspPartComps;
    }

    public void setDvirInspPartCompsTemp(List<DvirInspPartTempComp> dvirInspPartCompsTemp) {
        this.dvirInspPartCompsTemp = dvirInspPartCompsTemp;
    }

    public void setDvirInspectionParts(List<DvirInspectionPart> dvirInspectionParts) {
        this.dvirInspectionParts = dvirInspectionParts;
    }

    public void setDvirInspectionPartsTemp(List<DvirInspectionPartTemp> dvirInspectionPartsTemp) {
        this.dvirInspectionPartsTemp = dvirInspectionPartsTemp;
    }

    public void setDvirVehicleComponents(List<DvirVehicleComponent> dvirVehicleComponents) {
        this.dvirVehicleComponents = dvirVehicleComponents;
    }

    /**
     * The ELD setters replace any earlier list wholesale rather than merging into it.
     */
    public void setEldEventTemps(List<EldEventTemp> eldEventTemps) {
        this.eldEventTemps = eldEventTemps;
    }

    public void setEldEvents(List<EldEvent> eldEvents) {
        this.eldEvents = eldEvents;
    }

    public void setEldTransactionItemTemps(List<EldTransactionItemTemp> eldTransactionItemTemps) {
        this.eldTransactionItemTemps = eldTransactionItemTemps;
    }

    public void setEldTransactionItems(List<EldTransactionItem> eldTransactionItems) {
        this.eldTransactionItems = eldTransactionItems;
    }

    public void setEldTransactionTemps(List<EldTransactionTemp> eldTransactionTemps) {
        this.eldTransactionTemps = eldTransactionTemps;
    }

    public void setEldTransactions(List<EldTransaction> eldTransactions) {
        this.eldTransactions = eldTransactions;
    }

    public void setJurisdictions(List<Jurisdiction> jurisdictions) {
        this.jurisdictions = jurisdictions;
    }

    public void setMobileInfoId(Integer mobileInfoId) {
        this.mobileInfoId = mobileInfoId;
    }

    public void setPreferences(PreferencesTO preferences) {
        this.preferences = preferences;
    }

    /**
     * Replaces the whole sync version list; there is no per-entry update.
     */
    public void setSyncServiceVersions(List<SyncServiceVersion> syncServiceVersions) {
        this.syncServiceVersions = syncServiceVersions;
    }

    public void setSyncVehicleVersions(List<SyncVehicleVersion> syncVehicleVersions) {
        this.syncVehicleVersions = syncVehicleVersions;
    }

    public void setTimezones(List<Timezone> timezones) {
        this.timezones = timezones;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }
}
