/*
 * Persists a driver session in a private SharedPreferences file behind a lazily created singleton:
 * login flags, main driver and co-driver ids, names and usernames, account, vehicle, device key
 * and verification flags. The typed accessors booleanPref, integerPref, longPref and stringPref
 * each return one entry per key from the static Preference.entries table, creating the entry on
 * first use. The static getters and setters all reach storage through getInstance(context) and
 * mostly write with put followed by commit. Multi-field setters chain through
 * PreferenceLookup.loadPreference, which commits each step. Most numeric getters turn a stored 0
 * into null.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.locator.HardwareStrategySelector;

import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;
import com.pellenex.arc.fleetarceld.model.to.IAccount;
import com.pellenex.arc.fleetarceld.model.to.SessionDataTO;
import com.pellenex.arc.fleetarceld.model.to.SpecialConditionsTO;

import java.util.Hashtable;

import preferences.BooleanPreference;
import preferences.IntegerPreference;
import preferences.LongPreference;
import preferences.Preference;
import preferences.PreferenceEditor;
import preferences.PreferenceEntry;

public class DriverSessionPrefs extends Preference<DriverSessionPrefs> {

    /**
     * Each key names one value in the private preferences file and is bound to a single value type
     * through the typed accessors below.
     */
    private static final String KEY_ACCOUNT_ID = "accountId";
    private static final String KEY_ACCOUNT_NAME = "accountName";
    /**
     * These co-driver permission keys pair with the main-driver ones; setSpecialConditions writes
     * one pair or the other.
     */
    private static final String KEY_COPILOT_ACCOUNT_ALLOW_TO_DRIVE = "coDriverAllowPersonalUse";
    private static final String KEY_COPILOT_ACCOUNT_ALLOW_TO_YARD_MOVE = "coDriverAllowYardMoves";
    private static final String KEY_COPILOT_ACCOUNT_ID = "coDriverId";
    private static final String KEY_COPILOT_CUSTOM_USER_NAME = "coDriverLogin";
    /**
     * Holds the same string as KEY_COPILOT_CUSTOM_USER_NAME, so both constants reach one stored
     * value and one entry.
     */
    private static final String KEY_COPILOT_USER_NAME = "coDriverLogin";
    private static final String KEY_COPILOT_LOGGED = "coDriverLogged";
    private static final String KEY_COPILOT_NAME = "coDriverName";
    private static final String KEY_DEVICE_KEY = "deviceKey";
    private static final String KEY_HARDWARE_VERSION = "hardwareVersion";
    private static final String KEY_INITIAL_SYNC_DONE = "initialSyncDone";
    private static final String KEY_MAIN_DRIVER = "mainDriver";
    private static final String KEY_MAIN_DRIVER_ACCOUNT_ALLOW_TO_DRIVE = "mainDriverAllowPersonalUse";
    private static final String KEY_MAIN_DRIVER_ACCOUNT_ALLOW_TO_YARD_MOVE = "mainDriverAllowYardMoves";
    private static final String KEY_MAIN_DRIVER_ACCOUNT_ID = "mainDriverId";
    private static final String KEY_MAIN_DRIVER_CUSTOM_USER_NAME = "mainDriverLogin";
    /**
     * Holds the same string as KEY_MAIN_DRIVER_CUSTOM_USER_NAME; a write through either key
     * changes the value that getMainDriverUserName reads.
     */
    private static final String KEY_MAIN_DRIVER_LOGIN = "mainDriverLogin";
    private static final String KEY_MAIN_DRIVER_NAME = "mainDriverName";
    private static final String KEY_MOBILE_INFO_ID = "mobileInfoId";
    private static final String KEY_NOTIFIED_FOR_EXEMPT = "exemptNotified";
    private static final String KEY_NOTIFIED_FOR_SETTINGS = "configurationSettingsNotified";
    private static final String KEY_SOFTWARE_VERSION = "softwareVersion";
    private static final String KEY_USER_LOGGED = "logged";
    private static final String KEY_VALIDATED_PERSONAL_USE = "personalUseVerified";
    private static final String KEY_VALIDATED_UNCERTIFIED_DAYS = "uncertifiedDaysVerified";
    private static final String KEY_VEHICLE_ID = "vehicleId";
    private static final String KEY_VEHICLE_POWER_UNIT_NUMBER = "vehiclePowerUnitNumber";
    private static final String KEY_QTY_DAYS_SYNC = "qtyDaysSync";
    private static final String PREFERENCE_FILE_COMMON_KEY = "pellenex_arc_eld_prefs";
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static DriverSessionPrefs instance;
    /**
     * setDeviceKey sets this to the last key passed, including null after a removal.
     */
    public static Integer cachedDeviceKey;
    /**
     * When this is non-null, getMobileInfoId returns it without reading the stored entry.
     */
    public static Integer cachedMobileInfoId;

    public DriverSessionPrefs(SharedPreferences prefs) {
        super(prefs);
    }

    /**
     * The first caller's context picks the preferences file; later calls return that same instance
     * whatever context they pass.
     */
    public static DriverSessionPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new DriverSessionPrefs(context.getSharedPreferences(PREFERENCE_FILE_COMMON_KEY, Context.MODE_PRIVATE));
        }
        return instance;
    }

    // The same instance and entries under the names some callers use.
    public static DriverSessionPrefs edit(Context context) {
        return getInstance(context);
    }

    public static DriverSessionPrefs preferences(Context context) {
        return getInstance(context);
    }

    public final IntegerPreference<DriverSessionPrefs> intField(String key) {
        return integerPref(key);
    }

    public final PreferenceEditor<DriverSessionPrefs> stringField(String key) {
        return stringPref(key);
    }

    public final PreferenceEditor<DriverSessionPrefs> stringKey(String key) {
        return stringPref(key);
    }

    public final BooleanPreference<DriverSessionPrefs> booleanField(String key) {
        return booleanPref(key);
    }

    public final BooleanPreference<DriverSessionPrefs> booleanKey(String key) {
        return booleanPref(key);
    }

    /**
     * Entries live in the static Preference.entries table, so each key maps to one entry object
     * that later calls share. The first request creates a BooleanPreference on this owner and its
     * preferences. A key that already holds another type fails: for example, calling
     * integerPref("logged") after booleanPref("logged") throws IllegalArgumentException.
     */
    public final BooleanPreference<DriverSessionPrefs> booleanPref(String key) {
        Hashtable<String, PreferenceEntry> entries = (Hashtable) Preference.entries;
        PreferenceEntry preference = entries.get(key);

        if (preference == null) {
            preference = new BooleanPreference<>(this, preferences, key);

            entries.put(key, preference);
        } else if (!(preference instanceof BooleanPreference)) {
            throw new IllegalArgumentException(String.format("key %s is already used for other type", key));
        }

        return (BooleanPreference<DriverSessionPrefs>) preference;
    }

    /**
     * Same lookup as booleanPref, creating or returning an IntegerPreference.
     */
    public final IntegerPreference<DriverSessionPrefs> integerPref(String key) {
        Hashtable<String, PreferenceEntry> entries = (Hashtable) Preference.entries;
        PreferenceEntry preference = entries.get(key);

        if (preference == null) {
            preference = new IntegerPreference<>(this, preferences, key);

            entries.put(key, preference);
        } else if (!(preference instanceof IntegerPreference)) {
            throw new IllegalArgumentException(String.format("key %s is already used for other type", key));
        }

        return (IntegerPreference<DriverSessionPrefs>) preference;
    }

    /**
     * Same lookup, for LongPreference entries.
     */
    public final LongPreference<DriverSessionPrefs> longPref(String key) {
        Hashtable<String, PreferenceEntry> entries = (Hashtable) Preference.entries;
        PreferenceEntry preference = entries.get(key);

        if (preference == null) {
            preference = new LongPreference<>(this, preferences, key);

            entries.put(key, preference);
        } else if (!(preference instanceof LongPreference)) {
            throw new IllegalArgumentException(String.format("key %s is already used for other type", key));
        }

        return (LongPreference<DriverSessionPrefs>) preference;
    }

    /**
     * Same lookup, for string entries held as PreferenceEditor.
     */
    public final PreferenceEditor<DriverSessionPrefs> stringPref(String key) {
        Hashtable<String, PreferenceEntry> entries = (Hashtable) Preference.entries;
        PreferenceEntry preference = entries.get(key);

        if (preference == null) {
            preference = new PreferenceEditor<>(this, preferences, key);

            entries.put(key, preference);
        } else if (!(preference instanceof PreferenceEditor)) {
            throw new IllegalArgumentException(String.format("key %s is already used for other type", key));
        }

        return (PreferenceEditor<DriverSessionPrefs>) preference;
    }

    public static boolean isLogged(Context context) {
        // Reads false until a login state has been stored.
        return (Boolean) getInstance(context).booleanPref(KEY_USER_LOGGED).get(false);
    }

    public static void setLogged(boolean logged, Context context) {
        // put records the value and commit persists it; the other flag setters follow the same
        // put-then-commit pattern.
        getInstance(context).booleanPref(KEY_USER_LOGGED).put(logged).commit();
    }

    public static boolean isCoDriverLogged(Context context) {
        return (Boolean) getInstance(context).booleanPref(KEY_COPILOT_LOGGED).get(false);
    }

    public static void setCoDriverLogged(boolean isCoDriverLogged, Context context) {
        getInstance(context).booleanPref(KEY_COPILOT_LOGGED).put(isCoDriverLogged).commit();
    }

    public static boolean isMainDriver(Context context) {
        // Defaults to true until the flag is written, and this choice steers both
        // setSpecialConditions and getUserId.
        return (Boolean) getInstance(context).booleanPref(KEY_MAIN_DRIVER).get(true);
    }

    public static void setMainDriverFlag(boolean isMainDriver, Context context) {
        getInstance(context).booleanPref(KEY_MAIN_DRIVER).put(isMainDriver).commit();
    }

    public static void setPersonalUseVerified(boolean verificationResult, Context context) {
        getInstance(context).booleanPref(KEY_VALIDATED_PERSONAL_USE).put(verificationResult).commit();
    }

    public static boolean isInitialSyncDone(Context context) {
        return (Boolean) getInstance(context).booleanPref(KEY_INITIAL_SYNC_DONE).get(false);
    }

    public static void setInitialSyncDone(boolean isInitialSyncDone, Context context) {
        getInstance(context).booleanPref(KEY_INITIAL_SYNC_DONE).put(isInitialSyncDone).commit();
    }

    public static void setUncertifiedDaysVerified(boolean verificationResult, Context context) {
        getInstance(context).booleanPref(KEY_VALIDATED_UNCERTIFIED_DAYS).put(verificationResult).commit();
    }

    public static String getCoDriverName(Context context) {
        return (String) getInstance(context).stringPref(KEY_COPILOT_NAME).get(null);
    }

    public static Long getCoDriverId(Context context) {
        long id = (Long) getInstance(context).longPref(KEY_COPILOT_ACCOUNT_ID).get(0L);

        // A stored 0 means there is no co-driver: 0 gives null and 42 gives 42.
        return id == 0 ? null : id;
    }

    public static void setAccount(IAccount account, Context context) {
        // null clears both account keys, committing each removal separately.
        if (account == null) {
            getInstance(context).longPref(KEY_ACCOUNT_ID).remove().commit();
            getInstance(context).stringPref(KEY_ACCOUNT_NAME).remove().commit();
        } else {
            // put on the id entry returns a DriverSessionPrefs, which loadPreference commits
            // before returning the name entry. The name is then put and committed, so the two
            // values are stored in two separate commits.
            PreferenceLookup.loadPreference(getInstance(context).longPref(KEY_ACCOUNT_ID).put(account.getId()), context, KEY_ACCOUNT_NAME)
                    .put(account.getName())
                    .commit();
        }
    }

    public static void setCoDriver(User coDriver, Context context) {
        if (coDriver == null) {
            getInstance(context).longPref(KEY_COPILOT_ACCOUNT_ID).remove().commit();
            getInstance(context).stringPref(KEY_COPILOT_NAME).remove().commit();
            // This key shares its string with KEY_COPILOT_USER_NAME, so afterwards
            // getCoDriverUserName falls back to its empty default.
            getInstance(context).stringPref(KEY_COPILOT_CUSTOM_USER_NAME).remove().commit();
        } else {
            // Writes the id, name and username in three commits, with each loadPreference step
            // committing the write before it.
            PreferenceLookup.loadPreference(PreferenceLookup.loadPreference(getInstance(context).longPref(KEY_COPILOT_ACCOUNT_ID).put(coDriver.getId()), context, KEY_COPILOT_NAME).put(coDriver.getName()), context, KEY_COPILOT_CUSTOM_USER_NAME).put(coDriver.getUsername())
                    .commit();
        }
    }

    public static void setDeviceKey(Integer deviceKey, Context context) {
        // null removes the key, so a later getDeviceKey returns null.
        if (deviceKey == null) {
            getInstance(context).integerPref(KEY_DEVICE_KEY).remove().commit();
        } else {
            Integer lastDK = getDeviceKey(context);

            // A new key resets the initial sync, but only while the selected hardware strategy
            // reports a connection. For example, stored 5 and new 7 while connected sets
            // initialSyncDone to false, whereas stored 7 and new 7 leaves it alone. Because
            // getDeviceKey reports a stored 0 as null, a stored 0 always counts as a change.
            if ((lastDK == null || lastDK.intValue() != deviceKey.intValue()) && HardwareStrategySelector.selectStrategy().isConnected()) {
                setInitialSyncDone(false, context);
            }

            IntegerPreference<DriverSessionPrefs> preference = getInstance(context).integerPref(KEY_DEVICE_KEY);
            // Writes through the owner's editor and commits once, rather than going through put.
            preference.write(preference.owner.editor(), preference.key, deviceKey);
            preference.owner.commit();
        }

        // The cache is updated on every call, including removals.
        cachedDeviceKey = deviceKey;
    }

    public static void setVehicle(Vehicle vehicle, Context context) {
        // null clears both the vehicle id and the power unit number; otherwise they are written in
        // two commits, as in setAccount.
        if (vehicle == null) {
            getInstance(context).longPref(KEY_VEHICLE_ID).remove().commit();
            getInstance(context).stringPref(KEY_VEHICLE_POWER_UNIT_NUMBER).remove().commit();
        } else {
            PreferenceLookup.loadPreference(getInstance(context).longPref(KEY_VEHICLE_ID).put(vehicle.getId()), context, KEY_VEHICLE_POWER_UNIT_NUMBER).put(vehicle.getPowerUnitNumber())
                    .commit();
        }
    }

    public static void setSpecialConditions(SpecialConditionsTO conditions, Context context) {
        // The main-driver flag decides which pair of permission keys is written; because that flag
        // defaults to true, the main-driver pair is used until it is set.
        if (isMainDriver(context)) {
            // null removes both permissions for that driver rather than writing false.
            if (conditions == null) {
                getInstance(context).booleanPref(KEY_MAIN_DRIVER_ACCOUNT_ALLOW_TO_DRIVE).remove().commit();
                getInstance(context).booleanPref(KEY_MAIN_DRIVER_ACCOUNT_ALLOW_TO_YARD_MOVE).remove().commit();
            } else {
                getInstance(context).booleanPref(KEY_MAIN_DRIVER_ACCOUNT_ALLOW_TO_DRIVE)
                        .put(conditions.getAllowPersonalUse()).commit();
                getInstance(context).booleanPref(KEY_MAIN_DRIVER_ACCOUNT_ALLOW_TO_YARD_MOVE)
                        .put(conditions.getAllowYardMoves()).commit();
            }
        } else {
            if (conditions == null) {
                getInstance(context).booleanPref(KEY_COPILOT_ACCOUNT_ALLOW_TO_DRIVE).remove().commit();
                getInstance(context).booleanPref(KEY_COPILOT_ACCOUNT_ALLOW_TO_YARD_MOVE).remove().commit();
            } else {
                getInstance(context).booleanPref(KEY_COPILOT_ACCOUNT_ALLOW_TO_DRIVE)
                        .put(conditions.getAllowPersonalUse()).commit();
                getInstance(context).booleanPref(KEY_COPILOT_ACCOUNT_ALLOW_TO_YARD_MOVE)
                        .put(conditions.getAllowYardMoves()).commit();
            }
        }
    }

    public static void setExemptNotified(boolean exemptNotified, Context context) {
        getInstance(context)
                .booleanPref(KEY_NOTIFIED_FOR_EXEMPT)
                .put(exemptNotified)
                .commit();
    }

    public static String getMainDriverName(Context context) {
        return (String) getInstance(context).stringPref(KEY_MAIN_DRIVER_NAME).get(null);
    }

    public static Long getMainDriverId(Context context) {
        long id = (Long) getInstance(context).longPref(KEY_MAIN_DRIVER_ACCOUNT_ID).get(0L);

        return id == 0 ? null : id;
    }

    public static void setMainDriver(User mainDriver, Context context) {
        // Mirrors setCoDriver for the main-driver keys: null clears the id, name and username,
        // otherwise all three are written in three commits.
        if (mainDriver == null) {
            getInstance(context).longPref(KEY_MAIN_DRIVER_ACCOUNT_ID).remove().commit();
            getInstance(context).stringPref(KEY_MAIN_DRIVER_NAME).remove().commit();
            getInstance(context).stringPref(KEY_MAIN_DRIVER_CUSTOM_USER_NAME).remove().commit();
        } else {
            PreferenceLookup.loadPreference(PreferenceLookup.loadPreference(getInstance(context).longPref(KEY_MAIN_DRIVER_ACCOUNT_ID).put(mainDriver.getId()), context, KEY_MAIN_DRIVER_NAME).put(mainDriver.getName()), context, KEY_MAIN_DRIVER_CUSTOM_USER_NAME).put(mainDriver.getUsername())
                    .commit();
        }
    }

    public static Integer getDeviceKey(Context context) {
        int deviceKey = (Integer) getInstance(context).integerPref(KEY_DEVICE_KEY).get(0);

        // 0 marks the absence of a key, so a stored 0 and a missing entry both give null.
        return deviceKey == 0 ? null : deviceKey;
    }

    public static void setSoftwareVersion(String firmwareVersion, Context context) {
        PreferenceEditor<DriverSessionPrefs> preference = getInstance(context).stringPref(KEY_SOFTWARE_VERSION);
        // Writes through the owner's editor with putString and then commits, bypassing the entry's
        // own put.
        preference.owner.editor().putString(preference.key, firmwareVersion);
        preference.owner.commit();
    }

    public static void setHardwareVersion(String hardwareVersion, Context context) {
        // Same direct write as setSoftwareVersion, for the hardware version.
        PreferenceEditor<DriverSessionPrefs> preference = getInstance(context).stringPref(KEY_HARDWARE_VERSION);
        preference.owner.editor().putString(preference.key, hardwareVersion);
        preference.owner.commit();
    }

    /**
     * Resets the four per-session verification and notification flags to false, each with its own
     * commit.
     */
    public static void clearVerificationFlags(Context context) {
        setPersonalUseVerified(false, context);
        setUncertifiedDaysVerified(false, context);
        setExemptNotified(false, context);
        setConfigurationSettingsNotified(false, context);
    }

    public static void setConfigurationSettingsNotified(boolean configurationSettings, Context context) {
        getInstance(context)
                .booleanPref(KEY_NOTIFIED_FOR_SETTINGS)
                .put(configurationSettings)
                .commit();
    }

    public static Long getAccountId(Context context) {
        // Unlike the other id getters, this returns 0L rather than null when no account is stored.
        return (Long) getInstance(context).longPref(KEY_ACCOUNT_ID).get(0L);
    }

    public static String getAccountName(Context context) {
        return (String) getInstance(context).stringPref(KEY_ACCOUNT_NAME).get(null);
    }

    public static String getCoDriverUserName(Context context) {
        PreferenceEditor<DriverSessionPrefs> preference = getInstance(context).stringPref(KEY_COPILOT_USER_NAME);
        // Reads with an empty-string default, so an unset value comes back as "" rather than null.
        return (String) preference.read(preference.preferences, preference.key, "");
    }

    public static String getMainDriverUserName(Context context) {
        // Reads the key that setMainDriver writes the username to, with an empty default.
        PreferenceEditor<DriverSessionPrefs> preference = getInstance(context).stringPref(KEY_MAIN_DRIVER_CUSTOM_USER_NAME);
        return (String) preference.read(preference.preferences, preference.key, "");
    }

    public static Long getUserId(Context context) {
        // The main-driver flag picks which stored id counts as the current user; either id may be
        // null.
        return isMainDriver(context) ? getMainDriverId(context) : getCoDriverId(context);
    }

    public static Integer getMobileInfoId(Context context) {
        if (cachedMobileInfoId != null) {
            return cachedMobileInfoId;
        }

        // Without a cached value, a stored 0 or a missing entry gives null.
        int id = (Integer) getInstance(context).integerPref(KEY_MOBILE_INFO_ID).get(0);

        return id == 0 ? null : id;
    }

    public static Integer getQtyDaysSync(Context context) {
        Integer qtyDaysSync = (Integer) getInstance(context).integerPref(KEY_QTY_DAYS_SYNC).get(0);

        // A value of 0 days is treated as unset and gives null.
        return qtyDaysSync == 0 ? null : qtyDaysSync;
    }

    // Swaps the main driver and co-driver entries
    public static void syncDriverSession(Context context) {
        // The co-driver values are read before anything is written, because the next step
        // overwrites them with the main driver's. For example, main 1/A and co-driver 2/B become
        // main 2/B and co-driver 1/A.
        Long coDriverId = getCoDriverId(context);
        String coDriverName = getCoDriverName(context);
        String coDriverLogin = getCoDriverUserName(context);

        // The main-driver values are read inside this chain, before the main keys change below,
        // and are written to the co-driver keys in three commits.
        PreferenceLookup.loadPreference(PreferenceLookup.loadPreference(getInstance(context).longPref(KEY_COPILOT_ACCOUNT_ID).put(getMainDriverId(context)), context, KEY_COPILOT_NAME).put(getMainDriverName(context)), context, KEY_COPILOT_CUSTOM_USER_NAME).put(getMainDriverUserName(context))
                .commit();

        getInstance(context).longPref(KEY_MAIN_DRIVER_ACCOUNT_ID).put(coDriverId).commit();
        getInstance(context).stringPref(KEY_MAIN_DRIVER_NAME).put(coDriverName).commit();
        // KEY_MAIN_DRIVER_LOGIN is the same string as KEY_MAIN_DRIVER_CUSTOM_USER_NAME, so this
        // sets the value that getMainDriverUserName reads.
        getInstance(context).stringPref(KEY_MAIN_DRIVER_LOGIN).put(coDriverLogin).commit();
    }

    public static SessionDataTO getSessionData(Context context) {
        // Returns a full session snapshot, with the co-driver id included.
        return buildSessionData(context, true);
    }

    public static SessionDataTO buildSessionData(Context context, boolean includeCoDriver) {
        // Values are read from storage at call time; unset vehicle, user or co-driver ids stay
        // null, while the account id comes back as 0.
        SessionDataTO session = new SessionDataTO();

        session.setUserId(getUserId(context));
        session.setVehicleId(getVehicleId(context));
        session.setPowerUnitNumber(getPowerUnitNumber(context));
        session.setAccountId(getAccountId(context));
        // When the flag is false, the co-driver id is never set on the result.
        if (includeCoDriver) {
            session.setCoDriverId(getCoDriverId(context));
        }

        return session;
    }

    public static Long getVehicleId(Context context) {
        long id = (Long) getInstance(context).longPref(KEY_VEHICLE_ID).get(0L);

        return id == 0 ? null : id;
    }

    public static String getPowerUnitNumber(Context context) {
        // Returns null until a vehicle is stored.
        return (String) getInstance(context).stringPref(KEY_VEHICLE_POWER_UNIT_NUMBER).get(null);
    }
}
