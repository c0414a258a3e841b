/*
 * Defines the app's Room database on SQLite with 28 tables. On a new file it creates every table
 * and index and stores an identity hash; when RoomOpenHelper checks a file, it compares each
 * table's columns, foreign keys and indices with the expected shape and stops at the first table
 * that differs. The same 28 table names appear in createAllTables, the drop loop, clearAllTables,
 * the validation blocks and the invalidation tracker, so adding or renaming a table means changing
 * every one of those places together. clearAllTables empties all tables in one transaction and
 * then compacts the file. Each DAO getter builds its implementation once per database instance,
 * using double-checked locking over a volatile field, and passes this database to it.
 */
package com.pellenex.arc.fleetarceld;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import dao.AccountDao;
import dao.AccountDaoImpl;
import dao.AccountUserDao;
import dao.AccountUserDaoImpl;
import dao.BluetoothDeviceDao;
import dao.BluetoothDeviceDaoImpl;
import dao.ConfigUserAccountDao;
import dao.ConfigUserAccountDaoImpl;
import dao.CountryDao;
import dao.CountryDaoImpl;
import dao.DeviceDao;
import dao.DeviceDaoImpl;
import dao.JurisdictionDao;
import dao.JurisdictionDaoImpl;
import dao.TimezoneDao;
import dao.TimezoneDaoImpl;
import dao.UserDao;
import dao.UserDaoImpl;
import dao.VehicleDao;
import dao.VehicleDaoImpl;

import dvir.dao.DvirAnalysisDao;
import dvir.dao.DvirAnalysisDaoImpl;
import dvir.dao.DvirAnalysisTempDao;
import dvir.dao.DvirAnalysisTempDaoImpl;
import dvir.dao.DvirHeaderDao;
import dvir.dao.DvirHeaderDaoImpl;
import dvir.dao.DvirHeaderTempDao;
import dvir.dao.DvirHeaderTempDaoImpl;
import dvir.dao.DvirInspPartCompDao;
import dvir.dao.DvirInspPartCompDaoImpl;
import dvir.dao.DvirInspPartTempCompDao;
import dvir.dao.DvirInspPartTempCompDaoImpl;
import dvir.dao.DvirInspectionPartDao;
import dvir.dao.DvirInspectionPartDaoImpl;
import dvir.dao.DvirInspectionPartTempDao;
import dvir.dao.DvirInspectionPartTempDaoImpl;
import dvir.dao.DvirVehicleComponentDao;
import dvir.dao.DvirVehicleComponentDaoImpl;

import app.dao.DiscardedUnidentifiedEventDao;
import app.dao.DiscardedUnidentifiedEventDaoImpl;
import app.dao.EldEventDao;
import app.dao.EldEventDaoImpl;
import app.dao.EldEventTempDao;
import app.dao.EldEventTempDaoImpl;
import app.dao.EldTransactionDao;
import app.dao.EldTransactionDaoImpl;
import app.dao.EldTransactionItemDao;
import app.dao.EldTransactionItemDaoImpl;
import app.dao.EldTransactionItemTempDao;
import app.dao.EldTransactionItemTempDaoImpl;
import app.dao.EldTransactionTempDao;
import app.dao.EldTransactionTempDaoImpl;

import sync.SyncServiceVersionDao;
import sync.SyncServiceVersionDaoImpl;
import sync.SyncVehicleVersionDao;
import database.sync.SyncVehicleVersionDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each of the 28 DAO fields starts null and is set by its own getter on first use. Because the
   * field is volatile, a write by one thread is visible to others, so the unlocked first check in
   * a getter sees either null or a fully built object. No shown code resets a field, so the first
   * instance is reused for the life of this database.
   */
  public volatile VehicleDao vehicleDao;

  /**
   * Cache for getEldTransactionItemDao; stays null until that getter runs.
   */
  public volatile EldTransactionItemDao eldTransactionItemDao;

  /**
   * Cache for getEldTransactionItemTempDao; stays null until that getter runs.
   */
  public volatile EldTransactionItemTempDao eldTransactionItemTempDao;

  /**
   * Cache for getDiscardedUnidentifiedEventDao, filled on its first call.
   */
  public volatile DiscardedUnidentifiedEventDao discardedUnidentifiedEventDao;

  /**
   * Cache for getDvirHeaderDao, filled on its first call.
   */
  public volatile DvirHeaderDao dvirHeaderDao;

  /**
   * Cache for getDvirInspectionPartDao, filled on its first call.
   */
  public volatile DvirInspectionPartDao dvirInspectionPartDao;

  /**
   * Cache for getDvirVehicleComponentDao, filled on its first call.
   */
  public volatile DvirVehicleComponentDao dvirVehicleComponentDao;

  /**
   * Cache for getDvirAnalysisDao, filled on its first call.
   */
  public volatile DvirAnalysisDao dvirAnalysisDao;

  /**
   * Cache for getDvirInspPartCompDao, filled on its first call.
   */
  public volatile DvirInspPartCompDao dvirInspPartCompDao;

  /**
   * Cache for getDvirHeaderTempDao, filled on its first call.
   */
  public volatile DvirHeaderTempDao dvirHeaderTempDao;

  /**
   * Cache for getDvirAnalysisTempDao, filled on its first call.
   */
  public volatile DvirAnalysisTempDao dvirAnalysisTempDao;

  /**
   * Cache for getDvirInspectionPartTempDao, filled on its first call.
   */
  public volatile DvirInspectionPartTempDao dvirInspectionPartTempDao;

  /**
   * Cache for getDvirInspPartTempCompDao, filled on its first call.
   */
  public volatile DvirInspPartTempCompDao dvirInspPartTempCompDao;

  /**
   * Cache for getBluetoothDeviceDao, filled on its first call.
   */
  public volatile BluetoothDeviceDao bluetoothDeviceDao;

  /**
   * Cache for getCountryDao, filled on its first call.
   */
  public volatile CountryDao countryDao;

  /**
   * Cache for getDeviceDao, filled on its first call.
   */
  public volatile DeviceDao deviceDao;

  /**
   * Cache for getConfigUserAccountDao, filled on its first call.
   */
  public volatile ConfigUserAccountDao configUserAccountDao;

  /**
   * Cache for getSyncVehicleVersionDao. Its implementation class is imported from database.sync,
   * while the interface comes from sync.
   */
  public volatile SyncVehicleVersionDao syncVehicleVersionDao;

  /**
   * Cache for getEldEventDao, filled on its first call.
   */
  public volatile EldEventDao eldEventDao;

  /**
   * Cache for getEldEventTempDao, filled on its first call.
   */
  public volatile EldEventTempDao eldEventTempDao;

  /**
   * Cache for getEldTransactionDao, filled on its first call.
   */
  public volatile EldTransactionDao eldTransactionDao;

  /**
   * Cache for getEldTransactionTempDao, filled on its first call.
   */
  public volatile EldTransactionTempDao eldTransactionTempDao;

  /**
   * Cache for getJurisdictionDao, filled on its first call.
   */
  public volatile JurisdictionDao jurisdictionDao;

  /**
   * Cache for getSyncServiceVersionDao, filled on its first call.
   */
  public volatile SyncServiceVersionDao syncServiceVersionDao;

  /**
   * Cache for getTimezoneDao, filled on its first call.
   */
  public volatile TimezoneDao timezoneDao;

  /**
   * Cache for getUserDao, filled on its first call.
   */
  public volatile UserDao userDao;

  /**
   * Cache for getAccountDao, filled on its first call.
   */
  public volatile AccountDao accountDao;

  /**
   * Cache for getAccountUserDao, filled on its first call.
   */
  public volatile AccountUserDao accountUserDao;

  /**
   * Deletes every row from all 28 tables in one transaction, then checkpoints the write-ahead log
   * and vacuums outside that transaction. DELETE keeps the table definitions, the indices and
   * room_master_table. It also leaves sqlite_sequence alone, so AUTOINCREMENT counters are not
   * reset: a temp table whose last id was 57 still hands out 58 next.
   */
  @Override
  public void clearAllTables() {
    // Room throws IllegalStateException here on the main thread unless the builder allowed
    // main-thread queries. The deletes and the VACUUM below can take long on a large file.
    super.assertNotMainThread();
    // One writable connection is fetched and used for every statement, including the checkpoint
    // and VACUUM in finally, which run after the transaction has ended.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // RoomDatabase.beginTransaction is used rather than _db.beginTransaction so the invalidation
      // tracker is brought up to date before the writes. After the matching
      // RoomDatabase.endTransaction, observers of these tables are told that the tables changed.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Child tables ACCOUNT_USER and CONFIG_USER_ACCOUNT are emptied before ACCOUNT, which both
      // reference. The deferred check above would also accept the reverse order.
      _db.execSQL("DELETE FROM `ACCOUNT_USER`");
      _db.execSQL("DELETE FROM `CONFIG_USER_ACCOUNT`");
      _db.execSQL("DELETE FROM `ACCOUNT`");
      _db.execSQL("DELETE FROM `BLUETOOTH_DEVICE`");
      _db.execSQL("DELETE FROM `COUNTRY`");
      _db.execSQL("DELETE FROM `DEVICE`");
      _db.execSQL("DELETE FROM `DVIR_ANALYSIS`");
      _db.execSQL("DELETE FROM `DVIR_ANALYSIS_TEMP`");
      // DVIR_INSPECTION_PART is emptied here, but DVIR_INSP_PART_COMP, whose rows point at it, is
      // only emptied further down. This order is accepted only because checks are deferred to
      // commit.
      _db.execSQL("DELETE FROM `DVIR_INSPECTION_PART`");
      // DVIR_HEADER goes after DVIR_ANALYSIS and DVIR_INSPECTION_PART, its two referencing tables,
      // but before DVIR_ANALYSIS_TEMP's other parent, DVIR_HEADER_TEMP.
      _db.execSQL("DELETE FROM `DVIR_HEADER`");
      _db.execSQL("DELETE FROM `DVIR_INSP_PART_TEMP_COMP`");
      _db.execSQL("DELETE FROM `DVIR_INSPECTION_PART_TEMP`");
      _db.execSQL("DELETE FROM `DVIR_HEADER_TEMP`");
      _db.execSQL("DELETE FROM `DVIR_INSP_PART_COMP`");
      _db.execSQL("DELETE FROM `DVIR_VEHICLE_COMPONENT`");
      // DISCARDED_UNIDENTIFIED_EVENT is cleared before ELD_EVENT, the parent named by both of its
      // event foreign keys.
      _db.execSQL("DELETE FROM `DISCARDED_UNIDENTIFIED_EVENT`");
      // ELD_EVENT is emptied before ELD_TRANSACTION_ITEM and ELD_TRANSACTION_ITEM_TEMP, which
      // still reference it at that moment. The deferred check lets this through.
      _db.execSQL("DELETE FROM `ELD_EVENT`");
      _db.execSQL("DELETE FROM `ELD_EVENT_TEMP`");
      // Transaction items go before their parent ELD_TRANSACTION. The temp pair below follows the
      // same item-then-parent order.
      _db.execSQL("DELETE FROM `ELD_TRANSACTION_ITEM`");
      _db.execSQL("DELETE FROM `ELD_TRANSACTION`");
      _db.execSQL("DELETE FROM `ELD_TRANSACTION_ITEM_TEMP`");
      _db.execSQL("DELETE FROM `ELD_TRANSACTION_TEMP`");
      _db.execSQL("DELETE FROM `JURISDICTION`");
      _db.execSQL("DELETE FROM `SYNC_SERVICE_VERSION`");
      _db.execSQL("DELETE FROM `SYNC_VEHICLE_VERSION`");
      _db.execSQL("DELETE FROM `TIMEZONE`");
      // USER is cleared after every table with a foreign key to it: ACCOUNT_USER,
      // CONFIG_USER_ACCOUNT, DVIR_ANALYSIS_TEMP and DISCARDED_UNIDENTIFIED_EVENT.
      _db.execSQL("DELETE FROM `USER`");
      // VEHICLE is last. DEVICE, ELD_EVENT, ELD_EVENT_TEMP and SYNC_VEHICLE_VERSION, which
      // reference it, are already empty by now.
      _db.execSQL("DELETE FROM `VEHICLE`");
      // Marks the transaction for commit. An exception from any DELETE skips this step, so
      // endTransaction rolls every delete back and no table is left half-cleared.
      super.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful, otherwise rolls back. If this call was
      // nested in a caller's transaction, the connection is still inside that outer transaction
      // afterwards, which the check below detects.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open. The rows are deleted either way; only the compaction of the
      // file is lost.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the database file to give back the pages the deleted rows used.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the SQLite open helper that Room uses for every connection. A RoomOpenHelper wraps the
   * delegate below (create, drop, open, validate) and receives two hash strings after it. On open,
   * RoomOpenHelper compares the hash stored in room_master_table with these and refuses to open a
   * file whose stored hash matches neither. The configured factory then turns the callback into
   * the helper.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version, 1, becomes the version SQLiteOpenHelper compares with the file's
    // stored version. Raising it would send an existing file through RoomOpenHelper's upgrade path
    // and then through onValidateSchema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ACCOUNT has no foreign keys of its own. ACCOUNT_USER, CONFIG_USER_ACCOUNT, ELD_EVENT and
        // ELD_EVENT_TEMP reference ACCOUNT.ID. USDOT is its only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ACCOUNT` (`ID` INTEGER NOT NULL, `NAME` TEXT NOT NULL, `USDOT` INTEGER, `ACTIVE` INTEGER NOT NULL, `SYSTEM_MEASUREMENT` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // The three foreign keys use NO ACTION on update and delete, so SQLite neither cascades to
        // nor nulls child rows. With enforcement on, deleting a referenced ACCOUNT, USER or
        // TIMEZONE row fails when the statement ends, or at commit when deferred. TIMEZONE_ID is
        // nullable, and a NULL foreign-key value is never checked.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ACCOUNT_USER` (`ID` INTEGER NOT NULL, `ACCOUNT_ID` INTEGER NOT NULL, `USER_ID` INTEGER NOT NULL, `TIMEZONE_ID` INTEGER, `ALLOW_PERSONAL_USE` INTEGER, `ALLOW_YARD_MOVES` INTEGER, `EXEMPT` INTEGER, `STARTING_TIME` TEXT, `CYCLE_RULE` TEXT, `CYCLE_RULE_CANADA` TEXT, `ACTIVE` INTEGER NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`ACCOUNT_ID`) REFERENCES `ACCOUNT`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`USER_ID`) REFERENCES `USER`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`TIMEZONE_ID`) REFERENCES `TIMEZONE`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Each foreign-key column gets its own non-unique index, so joins and parent-side checks
        // do not scan the whole table. The validation block for ACCOUNT_USER expects these same
        // three indices.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ACCOUNT_USER_ACCOUNT_ID` ON `ACCOUNT_USER` (`ACCOUNT_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ACCOUNT_USER_USER_ID` ON `ACCOUNT_USER` (`USER_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ACCOUNT_USER_TIMEZONE_ID` ON `ACCOUNT_USER` (`TIMEZONE_ID`)");
        // With AUTOINCREMENT, SQLite assigns ids above the largest ever used, as recorded in
        // sqlite_sequence, so ids of deleted rows are not reused. No unique index exists, so the
        // same HARDWARE_ADDRESS may appear in several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BLUETOOTH_DEVICE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NAME` TEXT NOT NULL, `LABEL` TEXT, `HARDWARE_ADDRESS` TEXT NOT NULL, `BT_PIN` INTEGER)");
        // Both indices that follow are non-unique, so nothing in the schema limits a USER_ID and
        // ACCOUNT_ID pair to one row. The trailer numbers are three separate nullable columns
        // rather than a child table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CONFIG_USER_ACCOUNT` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `USER_ID` INTEGER NOT NULL, `ACCOUNT_ID` INTEGER NOT NULL, `SHIPPING_DOCUMENT` TEXT, `TRAILER_NUMBER_1` TEXT, `TRAILER_NUMBER_2` TEXT, `TRAILER_NUMBER_3` TEXT, `CONFIG_SETTINGS_UPDATED` INTEGER, FOREIGN KEY(`USER_ID`) REFERENCES `USER`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`ACCOUNT_ID`) REFERENCES `ACCOUNT`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CONFIG_USER_ACCOUNT_USER_ID` ON `CONFIG_USER_ACCOUNT` (`USER_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CONFIG_USER_ACCOUNT_ACCOUNT_ID` ON `CONFIG_USER_ACCOUNT` (`ACCOUNT_ID`)");
        // COUNTRY is referenced by USER.PHONE_COUNTRY_ID. Its PRIORITY and ACTIVE columns are
        // nullable, unlike the NOT NULL ACTIVE of ACCOUNT, JURISDICTION and TIMEZONE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `COUNTRY` (`ID` INTEGER NOT NULL, `NAME` TEXT NOT NULL, `CODE` TEXT NOT NULL, `PRIORITY` INTEGER, `ACTIVE` INTEGER, PRIMARY KEY(`ID`))");
        // VEHICLE_ID is nullable, so a device row may exist without a vehicle. When set, the value
        // must match a VEHICLE.ID under enforcement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DEVICE` (`ID` INTEGER NOT NULL, `VEHICLE_ID` INTEGER, `DEVICE_KEY` INTEGER NOT NULL, `ACTIVE_SUBSCRIPTION` INTEGER NOT NULL, `MODEL` TEXT NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`VEHICLE_ID`) REFERENCES `VEHICLE`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DEVICE_VEHICLE_ID` ON `DEVICE` (`VEHICLE_ID`)");
        // DVIR_HEADER_ID is NOT NULL and a foreign key, so each analysis row belongs to exactly
        // one stored header.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DVIR_ANALYSIS` (`ID` INTEGER NOT NULL, `DVIR_HEADER_ID` INTEGER NOT NULL, `OWNER` INTEGER NOT NULL, `DATE_CREATION` INTEGER NOT NULL, `REMARKS` TEXT, `NAME` TEXT NOT NULL, `CONDITION` INTEGER NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`DVIR_HEADER_ID`) REFERENCES `DVIR_HEADER`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DVIR_ANALYSIS_DVIR_HEADER_ID` ON `DVIR_ANALYSIS` (`DVIR_HEADER_ID`)");
        // DVIR_HEADER_TEMP_ID and DVIR_HEADER_ID are both nullable and reference different tables,
        // so a row may point at a temp header, a stored header, both, or neither; the schema does
        // not choose. ERROR_ORIGIN, ERROR_VERSION and ERROR_MSG also appear in DVIR_HEADER_TEMP,
        // ELD_EVENT_TEMP and ELD_TRANSACTION_TEMP.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DVIR_ANALYSIS_TEMP` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DVIR_HEADER_TEMP_ID` INTEGER, `DVIR_HEADER_ID` INTEGER, `USER_ID` INTEGER, `SIGNATURE_PATH` TEXT, `ERROR_ORIGIN` INTEGER, `ERROR_VERSION` TEXT, `ERROR_MSG` TEXT, `OWNER` INTEGER NOT NULL, `DATE_CREATION` INTEGER NOT NULL, `REMARKS` TEXT, `NAME` TEXT NOT NULL, `CONDITION` INTEGER NOT NULL, FOREIGN KEY(`DVIR_HEADER_TEMP_ID`) REFERENCES `DVIR_HEADER_TEMP`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`DVIR_HEADER_ID`) REFERENCES `DVIR_HEADER`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`USER_ID`) REFERENCES `USER`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DVIR_ANALYSIS_TEMP_DVIR_HEADER_TEMP_ID` ON `DVIR_ANALYSIS_TEMP` (`DVIR_HEADER_TEMP_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DVIR_ANALYSIS_TEMP_DVIR_HEADER_ID` ON `DVIR_ANALYSIS_TEMP` (`DVIR_HEADER_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DVIR_ANALYSIS_TEMP_USER_ID` ON `DVIR_ANALYSIS_TEMP` (`USER_ID`)");
        // No foreign keys here even though ACCOUNT_ID, VEHICLE_ID and USER_ID are NOT NULL, so
        // SQLite accepts ids without a matching row. LATITUDE and LONGITUDE are REAL in this
        // table, while ELD_EVENT stores them as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DVIR_HEADER` (`ID` INTEGER NOT NULL, `PENDING_SYNC` INTEGER NOT NULL, `ACCOUNT_ID` INTEGER NOT NULL, `VEHICLE_ID` INTEGER NOT NULL, `USER_ID` INTEGER NOT NULL, `STATUS` INTEGER NOT NULL, `DATE_CREATION` INTEGER NOT NULL, `ODOMETER` INTEGER NOT NULL, `LATITUDE` REAL, `LONGITUDE` REAL, `GEO_LOCATION` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // Same data columns as DVIR_HEADER, minus PENDING_SYNC, plus the three ERROR_ columns,
        // with an AUTOINCREMENT id: 11 − 1 + 3 = 13 columns. Like DVIR_HEADER, it has no foreign
        // keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DVIR_HEADER_TEMP` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ERROR_ORIGIN` INTEGER, `ERROR_VERSION` TEXT, `ERROR_MSG` TEXT, `ACCOUNT_ID` INTEGER NOT NULL, `VEHICLE_ID` INTEGER NOT NULL, `USER_ID` INTEGER NOT NULL, `STATUS` INTEGER NOT NULL, `DATE_CREATION` INTEGER NOT NULL, `ODOMETER` INTEGER NOT NULL, `LATITUDE` REAL, `LONGITUDE` REAL, `GEO_LOCATION` TEXT NOT NULL)");
        // PART_ORDER is a plain NOT NULL integer with no unique index, so two parts under one
        // header may carry the same order value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DVIR_INSPECTION_PART` (`ID` INTEGER NOT NULL, `DVIR_HEADER_ID` INTEGER NOT NULL, `VEHICLE_PART` INTEGER NOT NULL, `NAME` TEXT NOT NULL, `PART_ORDER` INTEGER NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`DVIR_HEADER_ID`) REFERENCES `DVIR_HEADER`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DVIR_INSPECTION_PART_DVIR_HEADER_ID` ON `DVIR_INSPECTION_PART` (`DVIR_HEADER_ID`)");
        // Here the header link DVIR_HEADER_TEMP_ID is NOT NULL, unlike DVIR_ANALYSIS_TEMP, where
        // both header ids are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DVIR_INSPECTION_PART_TEMP` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DVIR_HEADER_TEMP_ID` INTEGER NOT NULL, `VEHICLE_PART` INTEGER NOT NULL, `NAME` TEXT NOT NULL, `PART_ORDER` INTEGER NOT NULL, FOREIGN KEY(`DVIR_HEADER_TEMP_ID`) REFERENCES `DVIR_HEADER_TEMP`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DVIR_INSPECTION_PART_TEMP_DVIR_HEADER_TEMP_ID` ON `DVIR_INSPECTION_PART_TEMP` (`DVIR_HEADER_TEMP_ID`)");
        // A join table with no id column. The composite primary key accepts each part–component
        // pair only once: inserting part 5 with component 9 a second time violates the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DVIR_INSP_PART_COMP` (`DVIR_INSPECTION_PART_ID` INTEGER NOT NULL, `DVIR_VEHICLE_COMPONENT_ID` INTEGER NOT NULL, PRIMARY KEY(`DVIR_INSPECTION_PART_ID`, `DVIR_VEHICLE_COMPONENT_ID`), FOREIGN KEY(`DVIR_INSPECTION_PART_ID`) REFERENCES `DVIR_INSPECTION_PART`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`DVIR_VEHICLE_COMPONENT_ID`) REFERENCES `DVIR_VEHICLE_COMPONENT`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The composite key's own index already covers lookups on DVIR_INSPECTION_PART_ID as its
        // leading column. This separate index is still part of the expected schema that validation
        // compares.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DVIR_INSP_PART_COMP_DVIR_INSPECTION_PART_ID` ON `DVIR_INSP_PART_COMP` (`DVIR_INSPECTION_PART_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DVIR_INSP_PART_COMP_DVIR_VEHICLE_COMPONENT_ID` ON `DVIR_INSP_PART_COMP` (`DVIR_VEHICLE_COMPONENT_ID`)");
        // The temp counterpart of DVIR_INSP_PART_COMP. It pairs temp inspection parts with the
        // same DVIR_VEHICLE_COMPONENT rows the stored join table uses.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DVIR_INSP_PART_TEMP_COMP` (`DVIR_INSPECTION_PART_TEMP_ID` INTEGER NOT NULL, `DVIR_VEHICLE_COMPONENT_ID` INTEGER NOT NULL, PRIMARY KEY(`DVIR_INSPECTION_PART_TEMP_ID`, `DVIR_VEHICLE_COMPONENT_ID`), FOREIGN KEY(`DVIR_INSPECTION_PART_TEMP_ID`) REFERENCES `DVIR_INSPECTION_PART_TEMP`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`DVIR_VEHICLE_COMPONENT_ID`) REFERENCES `DVIR_VEHICLE_COMPONENT`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DVIR_INSP_PART_TEMP_COMP_DVIR_INSPECTION_PART_TEMP_ID` ON `DVIR_INSP_PART_TEMP_COMP` (`DVIR_INSPECTION_PART_TEMP_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DVIR_INSP_PART_TEMP_COMP_DVIR_VEHICLE_COMPONENT_ID` ON `DVIR_INSP_PART_TEMP_COMP` (`DVIR_VEHICLE_COMPONENT_ID`)");
        // DVIR_VEHICLE_COMPONENT has no foreign keys. Both join tables reference its ID, so with
        // enforcement on, a component still linked from either one cannot be deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DVIR_VEHICLE_COMPONENT` (`ID` INTEGER NOT NULL, `VEHICLE_PART` INTEGER NOT NULL, `NAME` TEXT NOT NULL, `ACTIVE` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // The key column here is lowercase `id`, unlike the upper-case ID elsewhere, and
        // validation uses the same spelling. EVENT_ID and EVENT_TEMP_ID are both nullable, and
        // both foreign keys name ELD_EVENT(ID) as parent, so under enforcement any non-null value
        // in either column must match an ELD_EVENT id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DISCARDED_UNIDENTIFIED_EVENT` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `USER_ID` INTEGER NOT NULL, `EVENT_ID` INTEGER, `EVENT_TEMP_ID` INTEGER, FOREIGN KEY(`USER_ID`) REFERENCES `USER`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`EVENT_ID`) REFERENCES `ELD_EVENT`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`EVENT_TEMP_ID`) REFERENCES `ELD_EVENT`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DISCARDED_UNIDENTIFIED_EVENT_USER_ID` ON `DISCARDED_UNIDENTIFIED_EVENT` (`USER_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DISCARDED_UNIDENTIFIED_EVENT_EVENT_ID` ON `DISCARDED_UNIDENTIFIED_EVENT` (`EVENT_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DISCARDED_UNIDENTIFIED_EVENT_EVENT_TEMP_ID` ON `DISCARDED_UNIDENTIFIED_EVENT` (`EVENT_TEMP_ID`)");
        // ELD_EVENT has 39 columns. Only ACCOUNT_ID and VEHICLE_ID are foreign keys; USER_ID,
        // DEVICE_ID, CODRIVER_ID and TIMEZONE_ID are indexed but unchecked. LATITUDE, LONGITUDE,
        // ENGINE_HOURS and TOTAL_ENGINE_HOURS are TEXT. Declaring any of them as a numeric type
        // would no longer match this table in the validation below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ELD_EVENT` (`ID` INTEGER NOT NULL, `USER_ID` INTEGER, `DEVICE_ID` INTEGER, `VEHICLE_ID` INTEGER, `ACCOUNT_ID` INTEGER, `CODRIVER_ID` INTEGER, `TIMEZONE_ID` INTEGER NOT NULL, `DATE_OCCURRENCE` INTEGER NOT NULL, `DATE_DRIVER` INTEGER, `DEVICE_KEY` INTEGER NOT NULL, `SPECIAL_CONDITION` INTEGER, `COMMENT_ANNOTATION` TEXT, `DATE_CERTIFIED` INTEGER, `DRIVERS_LOCATION_DESCRIPTION` TEXT, `DISTANCE_SINCE_LAST_VALID_COORDINATES` INTEGER, `EVENT_TYPE` INTEGER NOT NULL, `RECORD_STATUS` INTEGER NOT NULL, `POWER_UNIT_NUMBER` TEXT, `EVENT_CODE` INTEGER NOT NULL, `EVENT_SOURCE` INTEGER NOT NULL, `ENGINE_HOURS` TEXT, `TOTAL_ENGINE_HOURS` TEXT, `EVENT_DATA_CHECK_VALUE` TEXT, `GEO_LOCATION` TEXT, `LATITUDE` TEXT, `LONGITUDE` TEXT, `DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS` INTEGER, `MALFUNCTION_INDICATOR_STATUS` INTEGER, `MALFUNCTION_DIAGNOSTIC_CODE` TEXT, `RECORD_ORIGIN` INTEGER NOT NULL, `SEQUENCE_ID` INTEGER, `SHIPPING_DOCUMENT` TEXT, `TIME_ZONE_OFFSET_FROM_UTC` TEXT, `TRAILER_NUMBER` TEXT, `VEHICLE_ODOMETER` INTEGER, `TOTAL_ODOMETER` INTEGER, `MANUAL_VIN` INTEGER, `VALID` INTEGER, `DATE_VERSION` INTEGER NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`ACCOUNT_ID`) REFERENCES `ACCOUNT`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`VEHICLE_ID`) REFERENCES `VEHICLE`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Six single-column indices, one per id column and none unique, so many events may share a
        // user, device, vehicle, account, co-driver or timezone.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_EVENT_USER_ID` ON `ELD_EVENT` (`USER_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_EVENT_DEVICE_ID` ON `ELD_EVENT` (`DEVICE_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_EVENT_VEHICLE_ID` ON `ELD_EVENT` (`VEHICLE_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_EVENT_ACCOUNT_ID` ON `ELD_EVENT` (`ACCOUNT_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_EVENT_CODRIVER_ID` ON `ELD_EVENT` (`CODRIVER_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_EVENT_TIMEZONE_ID` ON `ELD_EVENT` (`TIMEZONE_ID`)");
        // Same event columns as ELD_EVENT after an AUTOINCREMENT id, plus EDITED, the three ERROR_
        // columns and DATE_MOBILE_IN: 39 + 5 = 44 columns. Its indices carry a _TEMP_ infix
        // because index names share one namespace across the whole database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ELD_EVENT_TEMP` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `EDITED` INTEGER, `ERROR_ORIGIN` INTEGER, `ERROR_VERSION` TEXT, `ERROR_MSG` TEXT, `DATE_MOBILE_IN` INTEGER, `USER_ID` INTEGER, `DEVICE_ID` INTEGER, `VEHICLE_ID` INTEGER, `ACCOUNT_ID` INTEGER, `CODRIVER_ID` INTEGER, `TIMEZONE_ID` INTEGER NOT NULL, `DATE_OCCURRENCE` INTEGER NOT NULL, `DATE_DRIVER` INTEGER, `DEVICE_KEY` INTEGER NOT NULL, `SPECIAL_CONDITION` INTEGER, `COMMENT_ANNOTATION` TEXT, `DATE_CERTIFIED` INTEGER, `DRIVERS_LOCATION_DESCRIPTION` TEXT, `DISTANCE_SINCE_LAST_VALID_COORDINATES` INTEGER, `EVENT_TYPE` INTEGER NOT NULL, `RECORD_STATUS` INTEGER NOT NULL, `POWER_UNIT_NUMBER` TEXT, `EVENT_CODE` INTEGER NOT NULL, `EVENT_SOURCE` INTEGER NOT NULL, `ENGINE_HOURS` TEXT, `TOTAL_ENGINE_HOURS` TEXT, `EVENT_DATA_CHECK_VALUE` TEXT, `GEO_LOCATION` TEXT, `LATITUDE` TEXT, `LONGITUDE` TEXT, `DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS` INTEGER, `MALFUNCTION_INDICATOR_STATUS` INTEGER, `MALFUNCTION_DIAGNOSTIC_CODE` TEXT, `RECORD_ORIGIN` INTEGER NOT NULL, `SEQUENCE_ID` INTEGER, `SHIPPING_DOCUMENT` TEXT, `TIME_ZONE_OFFSET_FROM_UTC` TEXT, `TRAILER_NUMBER` TEXT, `VEHICLE_ODOMETER` INTEGER, `TOTAL_ODOMETER` INTEGER, `MANUAL_VIN` INTEGER, `VALID` INTEGER, `DATE_VERSION` INTEGER NOT NULL, FOREIGN KEY(`ACCOUNT_ID`) REFERENCES `ACCOUNT`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`VEHICLE_ID`) REFERENCES `VEHICLE`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_EVENT_TEMP_USER_ID` ON `ELD_EVENT_TEMP` (`USER_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_EVENT_TEMP_DEVICE_ID` ON `ELD_EVENT_TEMP` (`DEVICE_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_EVENT_TEMP_VEHICLE_ID` ON `ELD_EVENT_TEMP` (`VEHICLE_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_EVENT_TEMP_ACCOUNT_ID` ON `ELD_EVENT_TEMP` (`ACCOUNT_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_EVENT_TEMP_CODRIVER_ID` ON `ELD_EVENT_TEMP` (`CODRIVER_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_EVENT_TEMP_TIMEZONE_ID` ON `ELD_EVENT_TEMP` (`TIMEZONE_ID`)");
        // No foreign keys. RECEIVER_USER_ID is NOT NULL but not linked to USER, and CREATOR_NAME
        // is stored as text rather than as a user id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ELD_TRANSACTION` (`ID` INTEGER NOT NULL, `DATE_EDITION` INTEGER NOT NULL, `TYPE_ID` INTEGER NOT NULL, `STATUS_ID` INTEGER NOT NULL, `CREATOR_NAME` TEXT NOT NULL, `RECEIVER_USER_ID` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // Both ELD_EVENT_ID and ELD_TRANSACTION_ID are NOT NULL foreign keys, so each item ties
        // exactly one stored event to one stored transaction.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ELD_TRANSACTION_ITEM` (`NEW_RECORD` INTEGER NOT NULL, `ID` INTEGER NOT NULL, `ELD_EVENT_ID` INTEGER NOT NULL, `ELD_TRANSACTION_ID` INTEGER NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`ELD_EVENT_ID`) REFERENCES `ELD_EVENT`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`ELD_TRANSACTION_ID`) REFERENCES `ELD_TRANSACTION`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_TRANSACTION_ITEM_ELD_EVENT_ID` ON `ELD_TRANSACTION_ITEM` (`ELD_EVENT_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_TRANSACTION_ITEM_ELD_TRANSACTION_ID` ON `ELD_TRANSACTION_ITEM` (`ELD_TRANSACTION_ID`)");
        // The transaction link is required. ELD_EVENT_ID and ELD_EVENT_TEMP_ID are both nullable
        // foreign keys, to ELD_EVENT and ELD_EVENT_TEMP, so an item may point at a stored event, a
        // temp event, or both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ELD_TRANSACTION_ITEM_TEMP` (`NEW_RECORD` INTEGER NOT NULL, `ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ELD_TRANSACTION_TEMP_ID` INTEGER NOT NULL, `ELD_EVENT_ID` INTEGER, `ELD_EVENT_TEMP_ID` INTEGER, FOREIGN KEY(`ELD_TRANSACTION_TEMP_ID`) REFERENCES `ELD_TRANSACTION_TEMP`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`ELD_EVENT_TEMP_ID`) REFERENCES `ELD_EVENT_TEMP`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`ELD_EVENT_ID`) REFERENCES `ELD_EVENT`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_TRANSACTION_ITEM_TEMP_ELD_TRANSACTION_TEMP_ID` ON `ELD_TRANSACTION_ITEM_TEMP` (`ELD_TRANSACTION_TEMP_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_TRANSACTION_ITEM_TEMP_ELD_EVENT_ID` ON `ELD_TRANSACTION_ITEM_TEMP` (`ELD_EVENT_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ELD_TRANSACTION_ITEM_TEMP_ELD_EVENT_TEMP_ID` ON `ELD_TRANSACTION_ITEM_TEMP` (`ELD_EVENT_TEMP_ID`)");
        // Compared with ELD_TRANSACTION, this table drops CREATOR_NAME and RECEIVER_USER_ID and
        // adds USER_ID and the three ERROR_ columns: 6 − 2 + 1 + 3 = 8. USER_ID has no foreign
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ELD_TRANSACTION_TEMP` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `USER_ID` INTEGER NOT NULL, `DATE_EDITION` INTEGER NOT NULL, `TYPE_ID` INTEGER NOT NULL, `STATUS_ID` INTEGER NOT NULL, `ERROR_ORIGIN` INTEGER, `ERROR_VERSION` TEXT, `ERROR_MSG` TEXT)");
        // JURISDICTION is referenced only by USER.LICENSE_ISSUING_STATE_ID. All four of its
        // columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JURISDICTION` (`ID` INTEGER NOT NULL, `NAME` TEXT NOT NULL, `DESCRIPTION` TEXT NOT NULL, `ACTIVE` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // USER_ID is indexed but not a foreign key. It is nullable, as are DATE_LAST_SYNC and
        // DEVICE_KEY.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SYNC_SERVICE_VERSION` (`ID` INTEGER NOT NULL, `USER_ID` INTEGER, `TYPE` TEXT NOT NULL, `DATE_LAST_SYNC` INTEGER, `DEVICE_KEY` INTEGER, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SYNC_SERVICE_VERSION_USER_ID` ON `SYNC_SERVICE_VERSION` (`USER_ID`)");
        // VEHICLE_ID is a required foreign key, so each row belongs to one existing vehicle when
        // enforcement is on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SYNC_VEHICLE_VERSION` (`ID` INTEGER NOT NULL, `VEHICLE_ID` INTEGER NOT NULL, `TYPE` TEXT NOT NULL, `DATE_LAST_SYNC` INTEGER, PRIMARY KEY(`ID`), FOREIGN KEY(`VEHICLE_ID`) REFERENCES `VEHICLE`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SYNC_VEHICLE_VERSION_VEHICLE_ID` ON `SYNC_VEHICLE_VERSION` (`VEHICLE_ID`)");
        // TIMEZONE is referenced by ACCOUNT_USER.TIMEZONE_ID. ELD_EVENT.TIMEZONE_ID points at the
        // same ids but has no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TIMEZONE` (`ID` INTEGER NOT NULL, `NAME` TEXT NOT NULL, `ACTIVE` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // The flag column is spelled lowercase `active`, and the validation map uses the same
        // spelling, so a rename has to change both. PHONE_COUNTRY_ID is a required foreign key to
        // COUNTRY; LICENSE_ISSUING_STATE_ID is an optional one to JURISDICTION.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `USER` (`ID` INTEGER NOT NULL, `PHONE_COUNTRY_ID` INTEGER NOT NULL, `LICENSE_ISSUING_STATE_ID` INTEGER, `USERNAME` TEXT NOT NULL, `PASSWORD` TEXT, `FIRST_NAME` TEXT NOT NULL, `LAST_NAME` TEXT NOT NULL, `PHOTO_PARTITION` TEXT, `PHOTO_PATH` TEXT, `SIGNATURE_PARTITION` TEXT, `SIGNATURE_PATH` TEXT, `LICENSE_NUMBER` TEXT, `PHONE_NUMBER` TEXT NOT NULL, `EMAIL` TEXT NOT NULL, `active` INTEGER NOT NULL, `DATE_CREATION` INTEGER, PRIMARY KEY(`ID`), FOREIGN KEY(`PHONE_COUNTRY_ID`) REFERENCES `COUNTRY`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`LICENSE_ISSUING_STATE_ID`) REFERENCES `JURISDICTION`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // This is the only unique index in the schema: a second USER row with an existing USERNAME
        // violates it. The default comparison is binary, so "Ann" and "ann" count as different
        // names.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_USER_USERNAME` ON `USER` (`USERNAME`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_USER_PHONE_COUNTRY_ID` ON `USER` (`PHONE_COUNTRY_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_USER_LICENSE_ISSUING_STATE_ID` ON `USER` (`LICENSE_ISSUING_STATE_ID`)");
        // VEHICLE has no foreign keys even though ACCOUNT_ID is NOT NULL. It is the parent of
        // DEVICE, ELD_EVENT, ELD_EVENT_TEMP and SYNC_VEHICLE_VERSION.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VEHICLE` (`ID` INTEGER NOT NULL, `ACCOUNT_ID` INTEGER NOT NULL, `POWER_UNIT_NUMBER` TEXT NOT NULL, `VIN` TEXT NOT NULL, `VIN_ECM` TEXT, `ELD_ENABLED` INTEGER NOT NULL, `ACTIVE` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // Room's bookkeeping table, created alongside the entity tables. It is not in the drop
        // list, the clear list or the tracker list, so clearAllTables leaves it in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed primary key keeps exactly one row. The hash stored here is
        // the first hash string given to RoomOpenHelper in this method, and the two must stay
        // identical or the file fails its identity check on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd455dc68140dd882e14889f5a891f6f8')");
      }

      // Drops all 28 tables with IF EXISTS, so a table that is already missing is skipped instead
      // of raising an error. Indices go away with their tables. room_master_table is not in the
      // list.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only a destructive migration calls this; the builder enables none.
        for (String _table : new String[] {"ACCOUNT","ACCOUNT_USER","BLUETOOTH_DEVICE","CONFIG_USER_ACCOUNT","COUNTRY","DEVICE","DVIR_ANALYSIS","DVIR_ANALYSIS_TEMP","DVIR_HEADER","DVIR_HEADER_TEMP","DVIR_INSPECTION_PART","DVIR_INSPECTION_PART_TEMP","DVIR_INSP_PART_COMP","DVIR_INSP_PART_TEMP_COMP","DVIR_VEHICLE_COMPONENT","DISCARDED_UNIDENTIFIED_EVENT","ELD_EVENT","ELD_EVENT_TEMP","ELD_TRANSACTION","ELD_TRANSACTION_ITEM","ELD_TRANSACTION_ITEM_TEMP","ELD_TRANSACTION_TEMP","JURISDICTION","SYNC_SERVICE_VERSION","SYNC_VEHICLE_VERSION","TIMEZONE","USER","VEHICLE"}) {
          // Each name is backquoted, the same way the CREATE statements quote it.
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      // Runs once the tables and the identity row exist on a new file. It passes the database to
      // each callback registered on the builder. mCallbacks is null when none were added, hence
      // the check.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // Called for every opened connection, after RoomOpenHelper has checked the stored identity
      // hash.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Room's own state: the open database and the invalidation tracker's triggers table.
        mDatabase = _db;
        // Both Room steps come before the builder callbacks, so each callback gets a database that
        // Room already treats as open, with the tracker set up.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // Compares every table in the file with the shape the entities expect. It returns an invalid
      // result naming the first table that differs, with both shapes printed, and checks no
      // further tables once one fails. RoomOpenHelper calls this, for example after running
      // migrations, and throws IllegalStateException with the message when the result is invalid.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Keyed by column name. Each entry gives the declared type, whether the column is NOT
        // NULL, and its 1-based position in the primary key, or 0 outside it; here ID is 1 and the
        // rest are 0. The capacity argument only presizes the map to the column count, 5.
        final HashMap<String, TableInfo.Column> _columnsACCOUNT = new HashMap<String, TableInfo.Column>(5);
        _columnsACCOUNT.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsACCOUNT.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, 1));
        _columnsACCOUNT.put("USDOT", new TableInfo.Column("USDOT", "INTEGER", false, 0, null, 1));
        _columnsACCOUNT.put("ACTIVE", new TableInfo.Column("ACTIVE", "INTEGER", true, 0, null, 1));
        _columnsACCOUNT.put("SYSTEM_MEASUREMENT", new TableInfo.Column("SYSTEM_MEASUREMENT", "TEXT", true, 0, null, 1));
        // Empty sets mean "no foreign keys and no indices". A file in which ACCOUNT had gained an
        // index would no longer match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysACCOUNT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesACCOUNT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoACCOUNT = new TableInfo("ACCOUNT", _columnsACCOUNT, _foreignKeysACCOUNT, _indicesACCOUNT);
        final TableInfo _existingACCOUNT = TableInfo.read(_db, "ACCOUNT");
        // The comparison covers name, columns, foreign keys and indices. The class name in the
        // message is only text for the report.
        if (! _infoACCOUNT.equals(_existingACCOUNT)) {
          return new RoomOpenHelper.ValidationResult(false, "ACCOUNT(com.pellenex.arc.fleetarceld.model.entity.Account).\n"
                  + " Expected:\n" + _infoACCOUNT + "\n"
                  + " Found:\n" + _existingACCOUNT);
        }
        // ACCOUNT_USER: 11 columns, 3 foreign keys and 3 indices, as in its CREATE statement. Each
        // ForeignKey gives the parent table, the on-delete and on-update actions (both NO ACTION),
        // and the child and parent column lists in matching order.
        final HashMap<String, TableInfo.Column> _columnsACCOUNTUSER = new HashMap<String, TableInfo.Column>(11);
        _columnsACCOUNTUSER.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsACCOUNTUSER.put("ACCOUNT_ID", new TableInfo.Column("ACCOUNT_ID", "INTEGER", true, 0, null, 1));
        _columnsACCOUNTUSER.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", true, 0, null, 1));
        _columnsACCOUNTUSER.put("TIMEZONE_ID", new TableInfo.Column("TIMEZONE_ID", "INTEGER", false, 0, null, 1));
        _columnsACCOUNTUSER.put("ALLOW_PERSONAL_USE", new TableInfo.Column("ALLOW_PERSONAL_USE", "INTEGER", false, 0, null, 1));
        _columnsACCOUNTUSER.put("ALLOW_YARD_MOVES", new TableInfo.Column("ALLOW_YARD_MOVES", "INTEGER", false, 0, null, 1));
        _columnsACCOUNTUSER.put("EXEMPT", new TableInfo.Column("EXEMPT", "INTEGER", false, 0, null, 1));
        _columnsACCOUNTUSER.put("STARTING_TIME", new TableInfo.Column("STARTING_TIME", "TEXT", false, 0, null, 1));
        _columnsACCOUNTUSER.put("CYCLE_RULE", new TableInfo.Column("CYCLE_RULE", "TEXT", false, 0, null, 1));
        _columnsACCOUNTUSER.put("CYCLE_RULE_CANADA", new TableInfo.Column("CYCLE_RULE_CANADA", "TEXT", false, 0, null, 1));
        _columnsACCOUNTUSER.put("ACTIVE", new TableInfo.Column("ACTIVE", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysACCOUNTUSER = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysACCOUNTUSER.add(new TableInfo.ForeignKey("ACCOUNT", "NO ACTION", "NO ACTION", Arrays.asList("ACCOUNT_ID"), Arrays.asList("ID")));
        _foreignKeysACCOUNTUSER.add(new TableInfo.ForeignKey("USER", "NO ACTION", "NO ACTION", Arrays.asList("USER_ID"), Arrays.asList("ID")));
        _foreignKeysACCOUNTUSER.add(new TableInfo.ForeignKey("TIMEZONE", "NO ACTION", "NO ACTION", Arrays.asList("TIMEZONE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesACCOUNTUSER = new HashSet<TableInfo.Index>(3);
        // The false flag marks the index as non-unique. Uniqueness and the column list must both
        // match the file.
        _indicesACCOUNTUSER.add(new TableInfo.Index("index_ACCOUNT_USER_ACCOUNT_ID", false, Arrays.asList("ACCOUNT_ID")));
        _indicesACCOUNTUSER.add(new TableInfo.Index("index_ACCOUNT_USER_USER_ID", false, Arrays.asList("USER_ID")));
        _indicesACCOUNTUSER.add(new TableInfo.Index("index_ACCOUNT_USER_TIMEZONE_ID", false, Arrays.asList("TIMEZONE_ID")));
        final TableInfo _infoACCOUNTUSER = new TableInfo("ACCOUNT_USER", _columnsACCOUNTUSER, _foreignKeysACCOUNTUSER, _indicesACCOUNTUSER);
        final TableInfo _existingACCOUNTUSER = TableInfo.read(_db, "ACCOUNT_USER");
        if (! _infoACCOUNTUSER.equals(_existingACCOUNTUSER)) {
          return new RoomOpenHelper.ValidationResult(false, "ACCOUNT_USER(com.pellenex.arc.fleetarceld.model.entity.AccountUser).\n"
                  + " Expected:\n" + _infoACCOUNTUSER + "\n"
                  + " Found:\n" + _existingACCOUNTUSER);
        }
        // BLUETOOTH_DEVICE: AUTOINCREMENT does not show in these entries; ID is just an INTEGER,
        // NOT NULL, first key column. A file whose ID lacked AUTOINCREMENT would therefore still
        // pass.
        final HashMap<String, TableInfo.Column> _columnsBLUETOOTHDEVICE = new HashMap<String, TableInfo.Column>(5);
        _columnsBLUETOOTHDEVICE.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsBLUETOOTHDEVICE.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, 1));
        _columnsBLUETOOTHDEVICE.put("LABEL", new TableInfo.Column("LABEL", "TEXT", false, 0, null, 1));
        _columnsBLUETOOTHDEVICE.put("HARDWARE_ADDRESS", new TableInfo.Column("HARDWARE_ADDRESS", "TEXT", true, 0, null, 1));
        _columnsBLUETOOTHDEVICE.put("BT_PIN", new TableInfo.Column("BT_PIN", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBLUETOOTHDEVICE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBLUETOOTHDEVICE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBLUETOOTHDEVICE = new TableInfo("BLUETOOTH_DEVICE", _columnsBLUETOOTHDEVICE, _foreignKeysBLUETOOTHDEVICE, _indicesBLUETOOTHDEVICE);
        final TableInfo _existingBLUETOOTHDEVICE = TableInfo.read(_db, "BLUETOOTH_DEVICE");
        if (! _infoBLUETOOTHDEVICE.equals(_existingBLUETOOTHDEVICE)) {
          return new RoomOpenHelper.ValidationResult(false, "BLUETOOTH_DEVICE(com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice).\n"
                  + " Expected:\n" + _infoBLUETOOTHDEVICE + "\n"
                  + " Found:\n" + _existingBLUETOOTHDEVICE);
        }
        // CONFIG_USER_ACCOUNT: 8 columns, with foreign keys and non-unique indices on USER_ID and
        // ACCOUNT_ID.
        final HashMap<String, TableInfo.Column> _columnsCONFIGUSERACCOUNT = new HashMap<String, TableInfo.Column>(8);
        _columnsCONFIGUSERACCOUNT.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsCONFIGUSERACCOUNT.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", true, 0, null, 1));
        _columnsCONFIGUSERACCOUNT.put("ACCOUNT_ID", new TableInfo.Column("ACCOUNT_ID", "INTEGER", true, 0, null, 1));
        _columnsCONFIGUSERACCOUNT.put("SHIPPING_DOCUMENT", new TableInfo.Column("SHIPPING_DOCUMENT", "TEXT", false, 0, null, 1));
        _columnsCONFIGUSERACCOUNT.put("TRAILER_NUMBER_1", new TableInfo.Column("TRAILER_NUMBER_1", "TEXT", false, 0, null, 1));
        _columnsCONFIGUSERACCOUNT.put("TRAILER_NUMBER_2", new TableInfo.Column("TRAILER_NUMBER_2", "TEXT", false, 0, null, 1));
        _columnsCONFIGUSERACCOUNT.put("TRAILER_NUMBER_3", new TableInfo.Column("TRAILER_NUMBER_3", "TEXT", false, 0, null, 1));
        _columnsCONFIGUSERACCOUNT.put("CONFIG_SETTINGS_UPDATED", new TableInfo.Column("CONFIG_SETTINGS_UPDATED", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCONFIGUSERACCOUNT = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysCONFIGUSERACCOUNT.add(new TableInfo.ForeignKey("USER", "NO ACTION", "NO ACTION", Arrays.asList("USER_ID"), Arrays.asList("ID")));
        _foreignKeysCONFIGUSERACCOUNT.add(new TableInfo.ForeignKey("ACCOUNT", "NO ACTION", "NO ACTION", Arrays.asList("ACCOUNT_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesCONFIGUSERACCOUNT = new HashSet<TableInfo.Index>(2);
        _indicesCONFIGUSERACCOUNT.add(new TableInfo.Index("index_CONFIG_USER_ACCOUNT_USER_ID", false, Arrays.asList("USER_ID")));
        _indicesCONFIGUSERACCOUNT.add(new TableInfo.Index("index_CONFIG_USER_ACCOUNT_ACCOUNT_ID", false, Arrays.asList("ACCOUNT_ID")));
        final TableInfo _infoCONFIGUSERACCOUNT = new TableInfo("CONFIG_USER_ACCOUNT", _columnsCONFIGUSERACCOUNT, _foreignKeysCONFIGUSERACCOUNT, _indicesCONFIGUSERACCOUNT);
        final TableInfo _existingCONFIGUSERACCOUNT = TableInfo.read(_db, "CONFIG_USER_ACCOUNT");
        if (! _infoCONFIGUSERACCOUNT.equals(_existingCONFIGUSERACCOUNT)) {
          return new RoomOpenHelper.ValidationResult(false, "CONFIG_USER_ACCOUNT(com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount).\n"
                  + " Expected:\n" + _infoCONFIGUSERACCOUNT + "\n"
                  + " Found:\n" + _existingCONFIGUSERACCOUNT);
        }
        // COUNTRY: PRIORITY and ACTIVE are marked nullable. Nullability is compared, so a file
        // where either column were NOT NULL would fail here.
        final HashMap<String, TableInfo.Column> _columnsCOUNTRY = new HashMap<String, TableInfo.Column>(5);
        _columnsCOUNTRY.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsCOUNTRY.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, 1));
        _columnsCOUNTRY.put("CODE", new TableInfo.Column("CODE", "TEXT", true, 0, null, 1));
        _columnsCOUNTRY.put("PRIORITY", new TableInfo.Column("PRIORITY", "INTEGER", false, 0, null, 1));
        _columnsCOUNTRY.put("ACTIVE", new TableInfo.Column("ACTIVE", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCOUNTRY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCOUNTRY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCOUNTRY = new TableInfo("COUNTRY", _columnsCOUNTRY, _foreignKeysCOUNTRY, _indicesCOUNTRY);
        final TableInfo _existingCOUNTRY = TableInfo.read(_db, "COUNTRY");
        if (! _infoCOUNTRY.equals(_existingCOUNTRY)) {
          return new RoomOpenHelper.ValidationResult(false, "COUNTRY(com.pellenex.arc.fleetarceld.model.entity.Country).\n"
                  + " Expected:\n" + _infoCOUNTRY + "\n"
                  + " Found:\n" + _existingCOUNTRY);
        }
        // DEVICE: VEHICLE_ID is nullable yet still the child column of the single foreign key to
        // VEHICLE, with one matching index.
        final HashMap<String, TableInfo.Column> _columnsDEVICE = new HashMap<String, TableInfo.Column>(5);
        _columnsDEVICE.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsDEVICE.put("VEHICLE_ID", new TableInfo.Column("VEHICLE_ID", "INTEGER", false, 0, null, 1));
        _columnsDEVICE.put("DEVICE_KEY", new TableInfo.Column("DEVICE_KEY", "INTEGER", true, 0, null, 1));
        _columnsDEVICE.put("ACTIVE_SUBSCRIPTION", new TableInfo.Column("ACTIVE_SUBSCRIPTION", "INTEGER", true, 0, null, 1));
        _columnsDEVICE.put("MODEL", new TableInfo.Column("MODEL", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDEVICE = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDEVICE.add(new TableInfo.ForeignKey("VEHICLE", "NO ACTION", "NO ACTION", Arrays.asList("VEHICLE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesDEVICE = new HashSet<TableInfo.Index>(1);
        _indicesDEVICE.add(new TableInfo.Index("index_DEVICE_VEHICLE_ID", false, Arrays.asList("VEHICLE_ID")));
        final TableInfo _infoDEVICE = new TableInfo("DEVICE", _columnsDEVICE, _foreignKeysDEVICE, _indicesDEVICE);
        final TableInfo _existingDEVICE = TableInfo.read(_db, "DEVICE");
        if (! _infoDEVICE.equals(_existingDEVICE)) {
          return new RoomOpenHelper.ValidationResult(false, "DEVICE(com.pellenex.arc.fleetarceld.model.entity.Device).\n"
                  + " Expected:\n" + _infoDEVICE + "\n"
                  + " Found:\n" + _existingDEVICE);
        }
        // DVIR_ANALYSIS: 7 columns, one foreign key to DVIR_HEADER, and the index on that column.
        final HashMap<String, TableInfo.Column> _columnsDVIRANALYSIS = new HashMap<String, TableInfo.Column>(7);
        _columnsDVIRANALYSIS.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsDVIRANALYSIS.put("DVIR_HEADER_ID", new TableInfo.Column("DVIR_HEADER_ID", "INTEGER", true, 0, null, 1));
        _columnsDVIRANALYSIS.put("OWNER", new TableInfo.Column("OWNER", "INTEGER", true, 0, null, 1));
        _columnsDVIRANALYSIS.put("DATE_CREATION", new TableInfo.Column("DATE_CREATION", "INTEGER", true, 0, null, 1));
        _columnsDVIRANALYSIS.put("REMARKS", new TableInfo.Column("REMARKS", "TEXT", false, 0, null, 1));
        _columnsDVIRANALYSIS.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, 1));
        _columnsDVIRANALYSIS.put("CONDITION", new TableInfo.Column("CONDITION", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDVIRANALYSIS = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDVIRANALYSIS.add(new TableInfo.ForeignKey("DVIR_HEADER", "NO ACTION", "NO ACTION", Arrays.asList("DVIR_HEADER_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesDVIRANALYSIS = new HashSet<TableInfo.Index>(1);
        _indicesDVIRANALYSIS.add(new TableInfo.Index("index_DVIR_ANALYSIS_DVIR_HEADER_ID", false, Arrays.asList("DVIR_HEADER_ID")));
        final TableInfo _infoDVIRANALYSIS = new TableInfo("DVIR_ANALYSIS", _columnsDVIRANALYSIS, _foreignKeysDVIRANALYSIS, _indicesDVIRANALYSIS);
        final TableInfo _existingDVIRANALYSIS = TableInfo.read(_db, "DVIR_ANALYSIS");
        if (! _infoDVIRANALYSIS.equals(_existingDVIRANALYSIS)) {
          return new RoomOpenHelper.ValidationResult(false, "DVIR_ANALYSIS(com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysis).\n"
                  + " Expected:\n" + _infoDVIRANALYSIS + "\n"
                  + " Found:\n" + _existingDVIRANALYSIS);
        }
        // DVIR_ANALYSIS_TEMP: the 7 analysis columns plus DVIR_HEADER_TEMP_ID, USER_ID,
        // SIGNATURE_PATH and the three ERROR_ columns give 13, with three foreign keys and three
        // indices.
        final HashMap<String, TableInfo.Column> _columnsDVIRANALYSISTEMP = new HashMap<String, TableInfo.Column>(13);
        _columnsDVIRANALYSISTEMP.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsDVIRANALYSISTEMP.put("DVIR_HEADER_TEMP_ID", new TableInfo.Column("DVIR_HEADER_TEMP_ID", "INTEGER", false, 0, null, 1));
        _columnsDVIRANALYSISTEMP.put("DVIR_HEADER_ID", new TableInfo.Column("DVIR_HEADER_ID", "INTEGER", false, 0, null, 1));
        _columnsDVIRANALYSISTEMP.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", false, 0, null, 1));
        _columnsDVIRANALYSISTEMP.put("SIGNATURE_PATH", new TableInfo.Column("SIGNATURE_PATH", "TEXT", false, 0, null, 1));
        _columnsDVIRANALYSISTEMP.put("ERROR_ORIGIN", new TableInfo.Column("ERROR_ORIGIN", "INTEGER", false, 0, null, 1));
        _columnsDVIRANALYSISTEMP.put("ERROR_VERSION", new TableInfo.Column("ERROR_VERSION", "TEXT", false, 0, null, 1));
        _columnsDVIRANALYSISTEMP.put("ERROR_MSG", new TableInfo.Column("ERROR_MSG", "TEXT", false, 0, null, 1));
        _columnsDVIRANALYSISTEMP.put("OWNER", new TableInfo.Column("OWNER", "INTEGER", true, 0, null, 1));
        _columnsDVIRANALYSISTEMP.put("DATE_CREATION", new TableInfo.Column("DATE_CREATION", "INTEGER", true, 0, null, 1));
        _columnsDVIRANALYSISTEMP.put("REMARKS", new TableInfo.Column("REMARKS", "TEXT", false, 0, null, 1));
        _columnsDVIRANALYSISTEMP.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, 1));
        _columnsDVIRANALYSISTEMP.put("CONDITION", new TableInfo.Column("CONDITION", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDVIRANALYSISTEMP = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysDVIRANALYSISTEMP.add(new TableInfo.ForeignKey("DVIR_HEADER_TEMP", "NO ACTION", "NO ACTION", Arrays.asList("DVIR_HEADER_TEMP_ID"), Arrays.asList("ID")));
        _foreignKeysDVIRANALYSISTEMP.add(new TableInfo.ForeignKey("DVIR_HEADER", "NO ACTION", "NO ACTION", Arrays.asList("DVIR_HEADER_ID"), Arrays.asList("ID")));
        _foreignKeysDVIRANALYSISTEMP.add(new TableInfo.ForeignKey("USER", "NO ACTION", "NO ACTION", Arrays.asList("USER_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesDVIRANALYSISTEMP = new HashSet<TableInfo.Index>(3);
        _indicesDVIRANALYSISTEMP.add(new TableInfo.Index("index_DVIR_ANALYSIS_TEMP_DVIR_HEADER_TEMP_ID", false, Arrays.asList("DVIR_HEADER_TEMP_ID")));
        _indicesDVIRANALYSISTEMP.add(new TableInfo.Index("index_DVIR_ANALYSIS_TEMP_DVIR_HEADER_ID", false, Arrays.asList("DVIR_HEADER_ID")));
        _indicesDVIRANALYSISTEMP.add(new TableInfo.Index("index_DVIR_ANALYSIS_TEMP_USER_ID", false, Arrays.asList("USER_ID")));
        final TableInfo _infoDVIRANALYSISTEMP = new TableInfo("DVIR_ANALYSIS_TEMP", _columnsDVIRANALYSISTEMP, _foreignKeysDVIRANALYSISTEMP, _indicesDVIRANALYSISTEMP);
        final TableInfo _existingDVIRANALYSISTEMP = TableInfo.read(_db, "DVIR_ANALYSIS_TEMP");
        if (! _infoDVIRANALYSISTEMP.equals(_existingDVIRANALYSISTEMP)) {
          return new RoomOpenHelper.ValidationResult(false, "DVIR_ANALYSIS_TEMP(com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysisTemp).\n"
                  + " Expected:\n" + _infoDVIRANALYSISTEMP + "\n"
                  + " Found:\n" + _existingDVIRANALYSISTEMP);
        }
        // DVIR_HEADER: 11 columns and no foreign keys or indices. Types are compared by SQLite
        // type affinity, so the REAL of LATITUDE and LONGITUDE must resolve to the same affinity
        // in the file.
        final HashMap<String, TableInfo.Column> _columnsDVIRHEADER = new HashMap<String, TableInfo.Column>(11);
        _columnsDVIRHEADER.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsDVIRHEADER.put("PENDING_SYNC", new TableInfo.Column("PENDING_SYNC", "INTEGER", true, 0, null, 1));
        _columnsDVIRHEADER.put("ACCOUNT_ID", new TableInfo.Column("ACCOUNT_ID", "INTEGER", true, 0, null, 1));
        _columnsDVIRHEADER.put("VEHICLE_ID", new TableInfo.Column("VEHICLE_ID", "INTEGER", true, 0, null, 1));
        _columnsDVIRHEADER.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", true, 0, null, 1));
        _columnsDVIRHEADER.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", true, 0, null, 1));
        _columnsDVIRHEADER.put("DATE_CREATION", new TableInfo.Column("DATE_CREATION", "INTEGER", true, 0, null, 1));
        _columnsDVIRHEADER.put("ODOMETER", new TableInfo.Column("ODOMETER", "INTEGER", true, 0, null, 1));
        _columnsDVIRHEADER.put("LATITUDE", new TableInfo.Column("LATITUDE", "REAL", false, 0, null, 1));
        _columnsDVIRHEADER.put("LONGITUDE", new TableInfo.Column("LONGITUDE", "REAL", false, 0, null, 1));
        _columnsDVIRHEADER.put("GEO_LOCATION", new TableInfo.Column("GEO_LOCATION", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDVIRHEADER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDVIRHEADER = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDVIRHEADER = new TableInfo("DVIR_HEADER", _columnsDVIRHEADER, _foreignKeysDVIRHEADER, _indicesDVIRHEADER);
        final TableInfo _existingDVIRHEADER = TableInfo.read(_db, "DVIR_HEADER");
        if (! _infoDVIRHEADER.equals(_existingDVIRHEADER)) {
          return new RoomOpenHelper.ValidationResult(false, "DVIR_HEADER(com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeader).\n"
                  + " Expected:\n" + _infoDVIRHEADER + "\n"
                  + " Found:\n" + _existingDVIRHEADER);
        }
        // DVIR_HEADER_TEMP: the 13 columns worked out at its CREATE statement, again with no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsDVIRHEADERTEMP = new HashMap<String, TableInfo.Column>(13);
        _columnsDVIRHEADERTEMP.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsDVIRHEADERTEMP.put("ERROR_ORIGIN", new TableInfo.Column("ERROR_ORIGIN", "INTEGER", false, 0, null, 1));
        _columnsDVIRHEADERTEMP.put("ERROR_VERSION", new TableInfo.Column("ERROR_VERSION", "TEXT", false, 0, null, 1));
        _columnsDVIRHEADERTEMP.put("ERROR_MSG", new TableInfo.Column("ERROR_MSG", "TEXT", false, 0, null, 1));
        _columnsDVIRHEADERTEMP.put("ACCOUNT_ID", new TableInfo.Column("ACCOUNT_ID", "INTEGER", true, 0, null, 1));
        _columnsDVIRHEADERTEMP.put("VEHICLE_ID", new TableInfo.Column("VEHICLE_ID", "INTEGER", true, 0, null, 1));
        _columnsDVIRHEADERTEMP.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", true, 0, null, 1));
        _columnsDVIRHEADERTEMP.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", true, 0, null, 1));
        _columnsDVIRHEADERTEMP.put("DATE_CREATION", new TableInfo.Column("DATE_CREATION", "INTEGER", true, 0, null, 1));
        _columnsDVIRHEADERTEMP.put("ODOMETER", new TableInfo.Column("ODOMETER", "INTEGER", true, 0, null, 1));
        _columnsDVIRHEADERTEMP.put("LATITUDE", new TableInfo.Column("LATITUDE", "REAL", false, 0, null, 1));
        _columnsDVIRHEADERTEMP.put("LONGITUDE", new TableInfo.Column("LONGITUDE", "REAL", false, 0, null, 1));
        _columnsDVIRHEADERTEMP.put("GEO_LOCATION", new TableInfo.Column("GEO_LOCATION", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDVIRHEADERTEMP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDVIRHEADERTEMP = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDVIRHEADERTEMP = new TableInfo("DVIR_HEADER_TEMP", _columnsDVIRHEADERTEMP, _foreignKeysDVIRHEADERTEMP, _indicesDVIRHEADERTEMP);
        final TableInfo _existingDVIRHEADERTEMP = TableInfo.read(_db, "DVIR_HEADER_TEMP");
        if (! _infoDVIRHEADERTEMP.equals(_existingDVIRHEADERTEMP)) {
          return new RoomOpenHelper.ValidationResult(false, "DVIR_HEADER_TEMP(com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderTemp).\n"
                  + " Expected:\n" + _infoDVIRHEADERTEMP + "\n"
                  + " Found:\n" + _existingDVIRHEADERTEMP);
        }
        // DVIR_INSPECTION_PART: 5 columns, one foreign key to DVIR_HEADER and its index.
        final HashMap<String, TableInfo.Column> _columnsDVIRINSPECTIONPART = new HashMap<String, TableInfo.Column>(5);
        _columnsDVIRINSPECTIONPART.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsDVIRINSPECTIONPART.put("DVIR_HEADER_ID", new TableInfo.Column("DVIR_HEADER_ID", "INTEGER", true, 0, null, 1));
        _columnsDVIRINSPECTIONPART.put("VEHICLE_PART", new TableInfo.Column("VEHICLE_PART", "INTEGER", true, 0, null, 1));
        _columnsDVIRINSPECTIONPART.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, 1));
        _columnsDVIRINSPECTIONPART.put("PART_ORDER", new TableInfo.Column("PART_ORDER", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDVIRINSPECTIONPART = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDVIRINSPECTIONPART.add(new TableInfo.ForeignKey("DVIR_HEADER", "NO ACTION", "NO ACTION", Arrays.asList("DVIR_HEADER_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesDVIRINSPECTIONPART = new HashSet<TableInfo.Index>(1);
        _indicesDVIRINSPECTIONPART.add(new TableInfo.Index("index_DVIR_INSPECTION_PART_DVIR_HEADER_ID", false, Arrays.asList("DVIR_HEADER_ID")));
        final TableInfo _infoDVIRINSPECTIONPART = new TableInfo("DVIR_INSPECTION_PART", _columnsDVIRINSPECTIONPART, _foreignKeysDVIRINSPECTIONPART, _indicesDVIRINSPECTIONPART);
        final TableInfo _existingDVIRINSPECTIONPART = TableInfo.read(_db, "DVIR_INSPECTION_PART");
        if (! _infoDVIRINSPECTIONPART.equals(_existingDVIRINSPECTIONPART)) {
          return new RoomOpenHelper.ValidationResult(false, "DVIR_INSPECTION_PART(com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPart).\n"
                  + " Expected:\n" + _infoDVIRINSPECTIONPART + "\n"
                  + " Found:\n" + _existingDVIRINSPECTIONPART);
        }
        // DVIR_INSPECTION_PART_TEMP: 5 columns, with DVIR_HEADER_TEMP_ID required and a foreign
        // key to DVIR_HEADER_TEMP.
        final HashMap<String, TableInfo.Column> _columnsDVIRINSPECTIONPARTTEMP = new HashMap<String, TableInfo.Column>(5);
        _columnsDVIRINSPECTIONPARTTEMP.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsDVIRINSPECTIONPARTTEMP.put("DVIR_HEADER_TEMP_ID", new TableInfo.Column("DVIR_HEADER_TEMP_ID", "INTEGER", true, 0, null, 1));
        _columnsDVIRINSPECTIONPARTTEMP.put("VEHICLE_PART", new TableInfo.Column("VEHICLE_PART", "INTEGER", true, 0, null, 1));
        _columnsDVIRINSPECTIONPARTTEMP.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, 1));
        _columnsDVIRINSPECTIONPARTTEMP.put("PART_ORDER", new TableInfo.Column("PART_ORDER", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDVIRINSPECTIONPARTTEMP = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDVIRINSPECTIONPARTTEMP.add(new TableInfo.ForeignKey("DVIR_HEADER_TEMP", "NO ACTION", "NO ACTION", Arrays.asList("DVIR_HEADER_TEMP_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesDVIRINSPECTIONPARTTEMP = new HashSet<TableInfo.Index>(1);
        _indicesDVIRINSPECTIONPARTTEMP.add(new TableInfo.Index("index_DVIR_INSPECTION_PART_TEMP_DVIR_HEADER_TEMP_ID", false, Arrays.asList("DVIR_HEADER_TEMP_ID")));
        final TableInfo _infoDVIRINSPECTIONPARTTEMP = new TableInfo("DVIR_INSPECTION_PART_TEMP", _columnsDVIRINSPECTIONPARTTEMP, _foreignKeysDVIRINSPECTIONPARTTEMP, _indicesDVIRINSPECTIONPARTTEMP);
        final TableInfo _existingDVIRINSPECTIONPARTTEMP = TableInfo.read(_db, "DVIR_INSPECTION_PART_TEMP");
        if (! _infoDVIRINSPECTIONPARTTEMP.equals(_existingDVIRINSPECTIONPARTTEMP)) {
          return new RoomOpenHelper.ValidationResult(false, "DVIR_INSPECTION_PART_TEMP(com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspectionPartTemp).\n"
                  + " Expected:\n" + _infoDVIRINSPECTIONPARTTEMP + "\n"
                  + " Found:\n" + _existingDVIRINSPECTIONPARTTEMP);
        }
        // DVIR_INSP_PART_COMP: primary-key positions 1 and 2 give the order of the composite key,
        // matching PRIMARY KEY(DVIR_INSPECTION_PART_ID, DVIR_VEHICLE_COMPONENT_ID) in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsDVIRINSPPARTCOMP = new HashMap<String, TableInfo.Column>(2);
        _columnsDVIRINSPPARTCOMP.put("DVIR_INSPECTION_PART_ID", new TableInfo.Column("DVIR_INSPECTION_PART_ID", "INTEGER", true, 1, null, 1));
        _columnsDVIRINSPPARTCOMP.put("DVIR_VEHICLE_COMPONENT_ID", new TableInfo.Column("DVIR_VEHICLE_COMPONENT_ID", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDVIRINSPPARTCOMP = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysDVIRINSPPARTCOMP.add(new TableInfo.ForeignKey("DVIR_INSPECTION_PART", "NO ACTION", "NO ACTION", Arrays.asList("DVIR_INSPECTION_PART_ID"), Arrays.asList("ID")));
        _foreignKeysDVIRINSPPARTCOMP.add(new TableInfo.ForeignKey("DVIR_VEHICLE_COMPONENT", "NO ACTION", "NO ACTION", Arrays.asList("DVIR_VEHICLE_COMPONENT_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesDVIRINSPPARTCOMP = new HashSet<TableInfo.Index>(2);
        _indicesDVIRINSPPARTCOMP.add(new TableInfo.Index("index_DVIR_INSP_PART_COMP_DVIR_INSPECTION_PART_ID", false, Arrays.asList("DVIR_INSPECTION_PART_ID")));
        _indicesDVIRINSPPARTCOMP.add(new TableInfo.Index("index_DVIR_INSP_PART_COMP_DVIR_VEHICLE_COMPONENT_ID", false, Arrays.asList("DVIR_VEHICLE_COMPONENT_ID")));
        final TableInfo _infoDVIRINSPPARTCOMP = new TableInfo("DVIR_INSP_PART_COMP", _columnsDVIRINSPPARTCOMP, _foreignKeysDVIRINSPPARTCOMP, _indicesDVIRINSPPARTCOMP);
        final TableInfo _existingDVIRINSPPARTCOMP = TableInfo.read(_db, "DVIR_INSP_PART_COMP");
        if (! _infoDVIRINSPPARTCOMP.equals(_existingDVIRINSPPARTCOMP)) {
          return new RoomOpenHelper.ValidationResult(false, "DVIR_INSP_PART_COMP(com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartComp).\n"
                  + " Expected:\n" + _infoDVIRINSPPARTCOMP + "\n"
                  + " Found:\n" + _existingDVIRINSPPARTCOMP);
        }
        // DVIR_INSP_PART_TEMP_COMP: the same two-column composite key and paired foreign keys,
        // with the part side pointing at DVIR_INSPECTION_PART_TEMP.
        final HashMap<String, TableInfo.Column> _columnsDVIRINSPPARTTEMPCOMP = new HashMap<String, TableInfo.Column>(2);
        _columnsDVIRINSPPARTTEMPCOMP.put("DVIR_INSPECTION_PART_TEMP_ID", new TableInfo.Column("DVIR_INSPECTION_PART_TEMP_ID", "INTEGER", true, 1, null, 1));
        _columnsDVIRINSPPARTTEMPCOMP.put("DVIR_VEHICLE_COMPONENT_ID", new TableInfo.Column("DVIR_VEHICLE_COMPONENT_ID", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDVIRINSPPARTTEMPCOMP = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysDVIRINSPPARTTEMPCOMP.add(new TableInfo.ForeignKey("DVIR_INSPECTION_PART_TEMP", "NO ACTION", "NO ACTION", Arrays.asList("DVIR_INSPECTION_PART_TEMP_ID"), Arrays.asList("ID")));
        _foreignKeysDVIRINSPPARTTEMPCOMP.add(new TableInfo.ForeignKey("DVIR_VEHICLE_COMPONENT", "NO ACTION", "NO ACTION", Arrays.asList("DVIR_VEHICLE_COMPONENT_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesDVIRINSPPARTTEMPCOMP = new HashSet<TableInfo.Index>(2);
        _indicesDVIRINSPPARTTEMPCOMP.add(new TableInfo.Index("index_DVIR_INSP_PART_TEMP_COMP_DVIR_INSPECTION_PART_TEMP_ID", false, Arrays.asList("DVIR_INSPECTION_PART_TEMP_ID")));
        _indicesDVIRINSPPARTTEMPCOMP.add(new TableInfo.Index("index_DVIR_INSP_PART_TEMP_COMP_DVIR_VEHICLE_COMPONENT_ID", false, Arrays.asList("DVIR_VEHICLE_COMPONENT_ID")));
        final TableInfo _infoDVIRINSPPARTTEMPCOMP = new TableInfo("DVIR_INSP_PART_TEMP_COMP", _columnsDVIRINSPPARTTEMPCOMP, _foreignKeysDVIRINSPPARTTEMPCOMP, _indicesDVIRINSPPARTTEMPCOMP);
        final TableInfo _existingDVIRINSPPARTTEMPCOMP = TableInfo.read(_db, "DVIR_INSP_PART_TEMP_COMP");
        if (! _infoDVIRINSPPARTTEMPCOMP.equals(_existingDVIRINSPPARTTEMPCOMP)) {
          return new RoomOpenHelper.ValidationResult(false, "DVIR_INSP_PART_TEMP_COMP(com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartTempComp).\n"
                  + " Expected:\n" + _infoDVIRINSPPARTTEMPCOMP + "\n"
                  + " Found:\n" + _existingDVIRINSPPARTTEMPCOMP);
        }
        // DVIR_VEHICLE_COMPONENT: 4 columns, all NOT NULL, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsDVIRVEHICLECOMPONENT = new HashMap<String, TableInfo.Column>(4);
        _columnsDVIRVEHICLECOMPONENT.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsDVIRVEHICLECOMPONENT.put("VEHICLE_PART", new TableInfo.Column("VEHICLE_PART", "INTEGER", true, 0, null, 1));
        _columnsDVIRVEHICLECOMPONENT.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, 1));
        _columnsDVIRVEHICLECOMPONENT.put("ACTIVE", new TableInfo.Column("ACTIVE", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDVIRVEHICLECOMPONENT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDVIRVEHICLECOMPONENT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDVIRVEHICLECOMPONENT = new TableInfo("DVIR_VEHICLE_COMPONENT", _columnsDVIRVEHICLECOMPONENT, _foreignKeysDVIRVEHICLECOMPONENT, _indicesDVIRVEHICLECOMPONENT);
        final TableInfo _existingDVIRVEHICLECOMPONENT = TableInfo.read(_db, "DVIR_VEHICLE_COMPONENT");
        if (! _infoDVIRVEHICLECOMPONENT.equals(_existingDVIRVEHICLECOMPONENT)) {
          return new RoomOpenHelper.ValidationResult(false, "DVIR_VEHICLE_COMPONENT(com.pellenex.arc.fleetarceld.model.entity.dvir.DvirVehicleComponent).\n"
                  + " Expected:\n" + _infoDVIRVEHICLECOMPONENT + "\n"
                  + " Found:\n" + _existingDVIRVEHICLECOMPONENT);
        }
        // DISCARDED_UNIDENTIFIED_EVENT: the key is the lowercase `id`, spelled exactly as in the
        // file. Three foreign keys, two of which name ELD_EVENT as parent with different child
        // columns, so they count as separate set entries.
        final HashMap<String, TableInfo.Column> _columnsDISCARDEDUNIDENTIFIEDEVENT = new HashMap<String, TableInfo.Column>(4);
        _columnsDISCARDEDUNIDENTIFIEDEVENT.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDISCARDEDUNIDENTIFIEDEVENT.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", true, 0, null, 1));
        _columnsDISCARDEDUNIDENTIFIEDEVENT.put("EVENT_ID", new TableInfo.Column("EVENT_ID", "INTEGER", false, 0, null, 1));
        _columnsDISCARDEDUNIDENTIFIEDEVENT.put("EVENT_TEMP_ID", new TableInfo.Column("EVENT_TEMP_ID", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDISCARDEDUNIDENTIFIEDEVENT = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysDISCARDEDUNIDENTIFIEDEVENT.add(new TableInfo.ForeignKey("USER", "NO ACTION", "NO ACTION", Arrays.asList("USER_ID"), Arrays.asList("ID")));
        _foreignKeysDISCARDEDUNIDENTIFIEDEVENT.add(new TableInfo.ForeignKey("ELD_EVENT", "NO ACTION", "NO ACTION", Arrays.asList("EVENT_ID"), Arrays.asList("ID")));
        _foreignKeysDISCARDEDUNIDENTIFIEDEVENT.add(new TableInfo.ForeignKey("ELD_EVENT", "NO ACTION", "NO ACTION", Arrays.asList("EVENT_TEMP_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesDISCARDEDUNIDENTIFIEDEVENT = new HashSet<TableInfo.Index>(3);
        _indicesDISCARDEDUNIDENTIFIEDEVENT.add(new TableInfo.Index("index_DISCARDED_UNIDENTIFIED_EVENT_USER_ID", false, Arrays.asList("USER_ID")));
        _indicesDISCARDEDUNIDENTIFIEDEVENT.add(new TableInfo.Index("index_DISCARDED_UNIDENTIFIED_EVENT_EVENT_ID", false, Arrays.asList("EVENT_ID")));
        _indicesDISCARDEDUNIDENTIFIEDEVENT.add(new TableInfo.Index("index_DISCARDED_UNIDENTIFIED_EVENT_EVENT_TEMP_ID", false, Arrays.asList("EVENT_TEMP_ID")));
        final TableInfo _infoDISCARDEDUNIDENTIFIEDEVENT = new TableInfo("DISCARDED_UNIDENTIFIED_EVENT", _columnsDISCARDEDUNIDENTIFIEDEVENT, _foreignKeysDISCARDEDUNIDENTIFIEDEVENT, _indicesDISCARDEDUNIDENTIFIEDEVENT);
        final TableInfo _existingDISCARDEDUNIDENTIFIEDEVENT = TableInfo.read(_db, "DISCARDED_UNIDENTIFIED_EVENT");
        if (! _infoDISCARDEDUNIDENTIFIEDEVENT.equals(_existingDISCARDEDUNIDENTIFIEDEVENT)) {
          return new RoomOpenHelper.ValidationResult(false, "DISCARDED_UNIDENTIFIED_EVENT(com.pellenex.arc.fleetarceld.model.entity.event.DiscardedUnidentifiedEvent).\n"
                  + " Expected:\n" + _infoDISCARDEDUNIDENTIFIEDEVENT + "\n"
                  + " Found:\n" + _existingDISCARDEDUNIDENTIFIEDEVENT);
        }
        // ELD_EVENT: 39 columns, 2 foreign keys and 6 indices. The map is presized to 39.
        final HashMap<String, TableInfo.Column> _columnsELDEVENT = new HashMap<String, TableInfo.Column>(39);
        _columnsELDEVENT.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsELDEVENT.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("DEVICE_ID", new TableInfo.Column("DEVICE_ID", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("VEHICLE_ID", new TableInfo.Column("VEHICLE_ID", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("ACCOUNT_ID", new TableInfo.Column("ACCOUNT_ID", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("CODRIVER_ID", new TableInfo.Column("CODRIVER_ID", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("TIMEZONE_ID", new TableInfo.Column("TIMEZONE_ID", "INTEGER", true, 0, null, 1));
        _columnsELDEVENT.put("DATE_OCCURRENCE", new TableInfo.Column("DATE_OCCURRENCE", "INTEGER", true, 0, null, 1));
        _columnsELDEVENT.put("DATE_DRIVER", new TableInfo.Column("DATE_DRIVER", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("DEVICE_KEY", new TableInfo.Column("DEVICE_KEY", "INTEGER", true, 0, null, 1));
        _columnsELDEVENT.put("SPECIAL_CONDITION", new TableInfo.Column("SPECIAL_CONDITION", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("COMMENT_ANNOTATION", new TableInfo.Column("COMMENT_ANNOTATION", "TEXT", false, 0, null, 1));
        _columnsELDEVENT.put("DATE_CERTIFIED", new TableInfo.Column("DATE_CERTIFIED", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("DRIVERS_LOCATION_DESCRIPTION", new TableInfo.Column("DRIVERS_LOCATION_DESCRIPTION", "TEXT", false, 0, null, 1));
        _columnsELDEVENT.put("DISTANCE_SINCE_LAST_VALID_COORDINATES", new TableInfo.Column("DISTANCE_SINCE_LAST_VALID_COORDINATES", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("EVENT_TYPE", new TableInfo.Column("EVENT_TYPE", "INTEGER", true, 0, null, 1));
        _columnsELDEVENT.put("RECORD_STATUS", new TableInfo.Column("RECORD_STATUS", "INTEGER", true, 0, null, 1));
        _columnsELDEVENT.put("POWER_UNIT_NUMBER", new TableInfo.Column("POWER_UNIT_NUMBER", "TEXT", false, 0, null, 1));
        _columnsELDEVENT.put("EVENT_CODE", new TableInfo.Column("EVENT_CODE", "INTEGER", true, 0, null, 1));
        _columnsELDEVENT.put("EVENT_SOURCE", new TableInfo.Column("EVENT_SOURCE", "INTEGER", true, 0, null, 1));
        _columnsELDEVENT.put("ENGINE_HOURS", new TableInfo.Column("ENGINE_HOURS", "TEXT", false, 0, null, 1));
        _columnsELDEVENT.put("TOTAL_ENGINE_HOURS", new TableInfo.Column("TOTAL_ENGINE_HOURS", "TEXT", false, 0, null, 1));
        _columnsELDEVENT.put("EVENT_DATA_CHECK_VALUE", new TableInfo.Column("EVENT_DATA_CHECK_VALUE", "TEXT", false, 0, null, 1));
        _columnsELDEVENT.put("GEO_LOCATION", new TableInfo.Column("GEO_LOCATION", "TEXT", false, 0, null, 1));
        // ELD_EVENT keeps LATITUDE and LONGITUDE as TEXT, while DVIR_HEADER uses REAL; each table
        // is checked against its own declaration.
        _columnsELDEVENT.put("LATITUDE", new TableInfo.Column("LATITUDE", "TEXT", false, 0, null, 1));
        _columnsELDEVENT.put("LONGITUDE", new TableInfo.Column("LONGITUDE", "TEXT", false, 0, null, 1));
        _columnsELDEVENT.put("DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS", new TableInfo.Column("DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("MALFUNCTION_INDICATOR_STATUS", new TableInfo.Column("MALFUNCTION_INDICATOR_STATUS", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("MALFUNCTION_DIAGNOSTIC_CODE", new TableInfo.Column("MALFUNCTION_DIAGNOSTIC_CODE", "TEXT", false, 0, null, 1));
        _columnsELDEVENT.put("RECORD_ORIGIN", new TableInfo.Column("RECORD_ORIGIN", "INTEGER", true, 0, null, 1));
        _columnsELDEVENT.put("SEQUENCE_ID", new TableInfo.Column("SEQUENCE_ID", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("SHIPPING_DOCUMENT", new TableInfo.Column("SHIPPING_DOCUMENT", "TEXT", false, 0, null, 1));
        _columnsELDEVENT.put("TIME_ZONE_OFFSET_FROM_UTC", new TableInfo.Column("TIME_ZONE_OFFSET_FROM_UTC", "TEXT", false, 0, null, 1));
        _columnsELDEVENT.put("TRAILER_NUMBER", new TableInfo.Column("TRAILER_NUMBER", "TEXT", false, 0, null, 1));
        _columnsELDEVENT.put("VEHICLE_ODOMETER", new TableInfo.Column("VEHICLE_ODOMETER", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("TOTAL_ODOMETER", new TableInfo.Column("TOTAL_ODOMETER", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("MANUAL_VIN", new TableInfo.Column("MANUAL_VIN", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("VALID", new TableInfo.Column("VALID", "INTEGER", false, 0, null, 1));
        _columnsELDEVENT.put("DATE_VERSION", new TableInfo.Column("DATE_VERSION", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysELDEVENT = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysELDEVENT.add(new TableInfo.ForeignKey("ACCOUNT", "NO ACTION", "NO ACTION", Arrays.asList("ACCOUNT_ID"), Arrays.asList("ID")));
        _foreignKeysELDEVENT.add(new TableInfo.ForeignKey("VEHICLE", "NO ACTION", "NO ACTION", Arrays.asList("VEHICLE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesELDEVENT = new HashSet<TableInfo.Index>(6);
        _indicesELDEVENT.add(new TableInfo.Index("index_ELD_EVENT_USER_ID", false, Arrays.asList("USER_ID")));
        _indicesELDEVENT.add(new TableInfo.Index("index_ELD_EVENT_DEVICE_ID", false, Arrays.asList("DEVICE_ID")));
        _indicesELDEVENT.add(new TableInfo.Index("index_ELD_EVENT_VEHICLE_ID", false, Arrays.asList("VEHICLE_ID")));
        _indicesELDEVENT.add(new TableInfo.Index("index_ELD_EVENT_ACCOUNT_ID", false, Arrays.asList("ACCOUNT_ID")));
        _indicesELDEVENT.add(new TableInfo.Index("index_ELD_EVENT_CODRIVER_ID", false, Arrays.asList("CODRIVER_ID")));
        _indicesELDEVENT.add(new TableInfo.Index("index_ELD_EVENT_TIMEZONE_ID", false, Arrays.asList("TIMEZONE_ID")));
        final TableInfo _infoELDEVENT = new TableInfo("ELD_EVENT", _columnsELDEVENT, _foreignKeysELDEVENT, _indicesELDEVENT);
        final TableInfo _existingELDEVENT = TableInfo.read(_db, "ELD_EVENT");
        if (! _infoELDEVENT.equals(_existingELDEVENT)) {
          return new RoomOpenHelper.ValidationResult(false, "ELD_EVENT(com.pellenex.arc.fleetarceld.model.entity.event.EldEvent).\n"
                  + " Expected:\n" + _infoELDEVENT + "\n"
                  + " Found:\n" + _existingELDEVENT);
        }
        // ELD_EVENT_TEMP: 39 + 5 = 44 columns, with the same two foreign keys as ELD_EVENT and six
        // indices whose names carry _TEMP_.
        final HashMap<String, TableInfo.Column> _columnsELDEVENTTEMP = new HashMap<String, TableInfo.Column>(44);
        _columnsELDEVENTTEMP.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsELDEVENTTEMP.put("EDITED", new TableInfo.Column("EDITED", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("ERROR_ORIGIN", new TableInfo.Column("ERROR_ORIGIN", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("ERROR_VERSION", new TableInfo.Column("ERROR_VERSION", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("ERROR_MSG", new TableInfo.Column("ERROR_MSG", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("DATE_MOBILE_IN", new TableInfo.Column("DATE_MOBILE_IN", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("DEVICE_ID", new TableInfo.Column("DEVICE_ID", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("VEHICLE_ID", new TableInfo.Column("VEHICLE_ID", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("ACCOUNT_ID", new TableInfo.Column("ACCOUNT_ID", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("CODRIVER_ID", new TableInfo.Column("CODRIVER_ID", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("TIMEZONE_ID", new TableInfo.Column("TIMEZONE_ID", "INTEGER", true, 0, null, 1));
        _columnsELDEVENTTEMP.put("DATE_OCCURRENCE", new TableInfo.Column("DATE_OCCURRENCE", "INTEGER", true, 0, null, 1));
        _columnsELDEVENTTEMP.put("DATE_DRIVER", new TableInfo.Column("DATE_DRIVER", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("DEVICE_KEY", new TableInfo.Column("DEVICE_KEY", "INTEGER", true, 0, null, 1));
        _columnsELDEVENTTEMP.put("SPECIAL_CONDITION", new TableInfo.Column("SPECIAL_CONDITION", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("COMMENT_ANNOTATION", new TableInfo.Column("COMMENT_ANNOTATION", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("DATE_CERTIFIED", new TableInfo.Column("DATE_CERTIFIED", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("DRIVERS_LOCATION_DESCRIPTION", new TableInfo.Column("DRIVERS_LOCATION_DESCRIPTION", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("DISTANCE_SINCE_LAST_VALID_COORDINATES", new TableInfo.Column("DISTANCE_SINCE_LAST_VALID_COORDINATES", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("EVENT_TYPE", new TableInfo.Column("EVENT_TYPE", "INTEGER", true, 0, null, 1));
        _columnsELDEVENTTEMP.put("RECORD_STATUS", new TableInfo.Column("RECORD_STATUS", "INTEGER", true, 0, null, 1));
        _columnsELDEVENTTEMP.put("POWER_UNIT_NUMBER", new TableInfo.Column("POWER_UNIT_NUMBER", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("EVENT_CODE", new TableInfo.Column("EVENT_CODE", "INTEGER", true, 0, null, 1));
        _columnsELDEVENTTEMP.put("EVENT_SOURCE", new TableInfo.Column("EVENT_SOURCE", "INTEGER", true, 0, null, 1));
        _columnsELDEVENTTEMP.put("ENGINE_HOURS", new TableInfo.Column("ENGINE_HOURS", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("TOTAL_ENGINE_HOURS", new TableInfo.Column("TOTAL_ENGINE_HOURS", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("EVENT_DATA_CHECK_VALUE", new TableInfo.Column("EVENT_DATA_CHECK_VALUE", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("GEO_LOCATION", new TableInfo.Column("GEO_LOCATION", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("LATITUDE", new TableInfo.Column("LATITUDE", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("LONGITUDE", new TableInfo.Column("LONGITUDE", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS", new TableInfo.Column("DATA_DIAGNOSTIC_EVENT_INDICATOR_STATUS", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("MALFUNCTION_INDICATOR_STATUS", new TableInfo.Column("MALFUNCTION_INDICATOR_STATUS", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("MALFUNCTION_DIAGNOSTIC_CODE", new TableInfo.Column("MALFUNCTION_DIAGNOSTIC_CODE", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("RECORD_ORIGIN", new TableInfo.Column("RECORD_ORIGIN", "INTEGER", true, 0, null, 1));
        _columnsELDEVENTTEMP.put("SEQUENCE_ID", new TableInfo.Column("SEQUENCE_ID", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("SHIPPING_DOCUMENT", new TableInfo.Column("SHIPPING_DOCUMENT", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("TIME_ZONE_OFFSET_FROM_UTC", new TableInfo.Column("TIME_ZONE_OFFSET_FROM_UTC", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("TRAILER_NUMBER", new TableInfo.Column("TRAILER_NUMBER", "TEXT", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("VEHICLE_ODOMETER", new TableInfo.Column("VEHICLE_ODOMETER", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("TOTAL_ODOMETER", new TableInfo.Column("TOTAL_ODOMETER", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("MANUAL_VIN", new TableInfo.Column("MANUAL_VIN", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("VALID", new TableInfo.Column("VALID", "INTEGER", false, 0, null, 1));
        _columnsELDEVENTTEMP.put("DATE_VERSION", new TableInfo.Column("DATE_VERSION", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysELDEVENTTEMP = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysELDEVENTTEMP.add(new TableInfo.ForeignKey("ACCOUNT", "NO ACTION", "NO ACTION", Arrays.asList("ACCOUNT_ID"), Arrays.asList("ID")));
        _foreignKeysELDEVENTTEMP.add(new TableInfo.ForeignKey("VEHICLE", "NO ACTION", "NO ACTION", Arrays.asList("VEHICLE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesELDEVENTTEMP = new HashSet<TableInfo.Index>(6);
        _indicesELDEVENTTEMP.add(new TableInfo.Index("index_ELD_EVENT_TEMP_USER_ID", false, Arrays.asList("USER_ID")));
        _indicesELDEVENTTEMP.add(new TableInfo.Index("index_ELD_EVENT_TEMP_DEVICE_ID", false, Arrays.asList("DEVICE_ID")));
        _indicesELDEVENTTEMP.add(new TableInfo.Index("index_ELD_EVENT_TEMP_VEHICLE_ID", false, Arrays.asList("VEHICLE_ID")));
        _indicesELDEVENTTEMP.add(new TableInfo.Index("index_ELD_EVENT_TEMP_ACCOUNT_ID", false, Arrays.asList("ACCOUNT_ID")));
        _indicesELDEVENTTEMP.add(new TableInfo.Index("index_ELD_EVENT_TEMP_CODRIVER_ID", false, Arrays.asList("CODRIVER_ID")));
        _indicesELDEVENTTEMP.add(new TableInfo.Index("index_ELD_EVENT_TEMP_TIMEZONE_ID", false, Arrays.asList("TIMEZONE_ID")));
        final TableInfo _infoELDEVENTTEMP = new TableInfo("ELD_EVENT_TEMP", _columnsELDEVENTTEMP, _foreignKeysELDEVENTTEMP, _indicesELDEVENTTEMP);
        final TableInfo _existingELDEVENTTEMP = TableInfo.read(_db, "ELD_EVENT_TEMP");
        if (! _infoELDEVENTTEMP.equals(_existingELDEVENTTEMP)) {
          return new RoomOpenHelper.ValidationResult(false, "ELD_EVENT_TEMP(com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp).\n"
                  + " Expected:\n" + _infoELDEVENTTEMP + "\n"
                  + " Found:\n" + _existingELDEVENTTEMP);
        }
        // ELD_TRANSACTION: 6 NOT NULL columns with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsELDTRANSACTION = new HashMap<String, TableInfo.Column>(6);
        _columnsELDTRANSACTION.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsELDTRANSACTION.put("DATE_EDITION", new TableInfo.Column("DATE_EDITION", "INTEGER", true, 0, null, 1));
        _columnsELDTRANSACTION.put("TYPE_ID", new TableInfo.Column("TYPE_ID", "INTEGER", true, 0, null, 1));
        _columnsELDTRANSACTION.put("STATUS_ID", new TableInfo.Column("STATUS_ID", "INTEGER", true, 0, null, 1));
        _columnsELDTRANSACTION.put("CREATOR_NAME", new TableInfo.Column("CREATOR_NAME", "TEXT", true, 0, null, 1));
        _columnsELDTRANSACTION.put("RECEIVER_USER_ID", new TableInfo.Column("RECEIVER_USER_ID", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysELDTRANSACTION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesELDTRANSACTION = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoELDTRANSACTION = new TableInfo("ELD_TRANSACTION", _columnsELDTRANSACTION, _foreignKeysELDTRANSACTION, _indicesELDTRANSACTION);
        final TableInfo _existingELDTRANSACTION = TableInfo.read(_db, "ELD_TRANSACTION");
        if (! _infoELDTRANSACTION.equals(_existingELDTRANSACTION)) {
          return new RoomOpenHelper.ValidationResult(false, "ELD_TRANSACTION(com.pellenex.arc.fleetarceld.model.entity.event.EldTransaction).\n"
                  + " Expected:\n" + _infoELDTRANSACTION + "\n"
                  + " Found:\n" + _existingELDTRANSACTION);
        }
        // ELD_TRANSACTION_ITEM: NEW_RECORD is entered first, but columns are matched by name, so
        // their order in the map or in the file does not matter.
        final HashMap<String, TableInfo.Column> _columnsELDTRANSACTIONITEM = new HashMap<String, TableInfo.Column>(4);
        _columnsELDTRANSACTIONITEM.put("NEW_RECORD", new TableInfo.Column("NEW_RECORD", "INTEGER", true, 0, null, 1));
        _columnsELDTRANSACTIONITEM.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsELDTRANSACTIONITEM.put("ELD_EVENT_ID", new TableInfo.Column("ELD_EVENT_ID", "INTEGER", true, 0, null, 1));
        _columnsELDTRANSACTIONITEM.put("ELD_TRANSACTION_ID", new TableInfo.Column("ELD_TRANSACTION_ID", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysELDTRANSACTIONITEM = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysELDTRANSACTIONITEM.add(new TableInfo.ForeignKey("ELD_EVENT", "NO ACTION", "NO ACTION", Arrays.asList("ELD_EVENT_ID"), Arrays.asList("ID")));
        _foreignKeysELDTRANSACTIONITEM.add(new TableInfo.ForeignKey("ELD_TRANSACTION", "NO ACTION", "NO ACTION", Arrays.asList("ELD_TRANSACTION_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesELDTRANSACTIONITEM = new HashSet<TableInfo.Index>(2);
        _indicesELDTRANSACTIONITEM.add(new TableInfo.Index("index_ELD_TRANSACTION_ITEM_ELD_EVENT_ID", false, Arrays.asList("ELD_EVENT_ID")));
        _indicesELDTRANSACTIONITEM.add(new TableInfo.Index("index_ELD_TRANSACTION_ITEM_ELD_TRANSACTION_ID", false, Arrays.asList("ELD_TRANSACTION_ID")));
        final TableInfo _infoELDTRANSACTIONITEM = new TableInfo("ELD_TRANSACTION_ITEM", _columnsELDTRANSACTIONITEM, _foreignKeysELDTRANSACTIONITEM, _indicesELDTRANSACTIONITEM);
        final TableInfo _existingELDTRANSACTIONITEM = TableInfo.read(_db, "ELD_TRANSACTION_ITEM");
        if (! _infoELDTRANSACTIONITEM.equals(_existingELDTRANSACTIONITEM)) {
          return new RoomOpenHelper.ValidationResult(false, "ELD_TRANSACTION_ITEM(com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItem).\n"
                  + " Expected:\n" + _infoELDTRANSACTIONITEM + "\n"
                  + " Found:\n" + _existingELDTRANSACTIONITEM);
        }
        // ELD_TRANSACTION_ITEM_TEMP: 5 columns and 3 foreign keys. Only ELD_TRANSACTION_TEMP_ID is
        // required among the links.
        final HashMap<String, TableInfo.Column> _columnsELDTRANSACTIONITEMTEMP = new HashMap<String, TableInfo.Column>(5);
        _columnsELDTRANSACTIONITEMTEMP.put("NEW_RECORD", new TableInfo.Column("NEW_RECORD", "INTEGER", true, 0, null, 1));
        _columnsELDTRANSACTIONITEMTEMP.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsELDTRANSACTIONITEMTEMP.put("ELD_TRANSACTION_TEMP_ID", new TableInfo.Column("ELD_TRANSACTION_TEMP_ID", "INTEGER", true, 0, null, 1));
        _columnsELDTRANSACTIONITEMTEMP.put("ELD_EVENT_ID", new TableInfo.Column("ELD_EVENT_ID", "INTEGER", false, 0, null, 1));
        _columnsELDTRANSACTIONITEMTEMP.put("ELD_EVENT_TEMP_ID", new TableInfo.Column("ELD_EVENT_TEMP_ID", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysELDTRANSACTIONITEMTEMP = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysELDTRANSACTIONITEMTEMP.add(new TableInfo.ForeignKey("ELD_TRANSACTION_TEMP", "NO ACTION", "NO ACTION", Arrays.asList("ELD_TRANSACTION_TEMP_ID"), Arrays.asList("ID")));
        _foreignKeysELDTRANSACTIONITEMTEMP.add(new TableInfo.ForeignKey("ELD_EVENT_TEMP", "NO ACTION", "NO ACTION", Arrays.asList("ELD_EVENT_TEMP_ID"), Arrays.asList("ID")));
        _foreignKeysELDTRANSACTIONITEMTEMP.add(new TableInfo.ForeignKey("ELD_EVENT", "NO ACTION", "NO ACTION", Arrays.asList("ELD_EVENT_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesELDTRANSACTIONITEMTEMP = new HashSet<TableInfo.Index>(3);
        _indicesELDTRANSACTIONITEMTEMP.add(new TableInfo.Index("index_ELD_TRANSACTION_ITEM_TEMP_ELD_TRANSACTION_TEMP_ID", false, Arrays.asList("ELD_TRANSACTION_TEMP_ID")));
        _indicesELDTRANSACTIONITEMTEMP.add(new TableInfo.Index("index_ELD_TRANSACTION_ITEM_TEMP_ELD_EVENT_ID", false, Arrays.asList("ELD_EVENT_ID")));
        _indicesELDTRANSACTIONITEMTEMP.add(new TableInfo.Index("index_ELD_TRANSACTION_ITEM_TEMP_ELD_EVENT_TEMP_ID", false, Arrays.asList("ELD_EVENT_TEMP_ID")));
        final TableInfo _infoELDTRANSACTIONITEMTEMP = new TableInfo("ELD_TRANSACTION_ITEM_TEMP", _columnsELDTRANSACTIONITEMTEMP, _foreignKeysELDTRANSACTIONITEMTEMP, _indicesELDTRANSACTIONITEMTEMP);
        final TableInfo _existingELDTRANSACTIONITEMTEMP = TableInfo.read(_db, "ELD_TRANSACTION_ITEM_TEMP");
        if (! _infoELDTRANSACTIONITEMTEMP.equals(_existingELDTRANSACTIONITEMTEMP)) {
          return new RoomOpenHelper.ValidationResult(false, "ELD_TRANSACTION_ITEM_TEMP(com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItemTemp).\n"
                  + " Expected:\n" + _infoELDTRANSACTIONITEMTEMP + "\n"
                  + " Found:\n" + _existingELDTRANSACTIONITEMTEMP);
        }
        // ELD_TRANSACTION_TEMP: the 8 columns worked out at its CREATE statement, with no foreign
        // keys or indices.
        final HashMap<String, TableInfo.Column> _columnsELDTRANSACTIONTEMP = new HashMap<String, TableInfo.Column>(8);
        _columnsELDTRANSACTIONTEMP.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsELDTRANSACTIONTEMP.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", true, 0, null, 1));
        _columnsELDTRANSACTIONTEMP.put("DATE_EDITION", new TableInfo.Column("DATE_EDITION", "INTEGER", true, 0, null, 1));
        _columnsELDTRANSACTIONTEMP.put("TYPE_ID", new TableInfo.Column("TYPE_ID", "INTEGER", true, 0, null, 1));
        _columnsELDTRANSACTIONTEMP.put("STATUS_ID", new TableInfo.Column("STATUS_ID", "INTEGER", true, 0, null, 1));
        _columnsELDTRANSACTIONTEMP.put("ERROR_ORIGIN", new TableInfo.Column("ERROR_ORIGIN", "INTEGER", false, 0, null, 1));
        _columnsELDTRANSACTIONTEMP.put("ERROR_VERSION", new TableInfo.Column("ERROR_VERSION", "TEXT", false, 0, null, 1));
        _columnsELDTRANSACTIONTEMP.put("ERROR_MSG", new TableInfo.Column("ERROR_MSG", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysELDTRANSACTIONTEMP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesELDTRANSACTIONTEMP = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoELDTRANSACTIONTEMP = new TableInfo("ELD_TRANSACTION_TEMP", _columnsELDTRANSACTIONTEMP, _foreignKeysELDTRANSACTIONTEMP, _indicesELDTRANSACTIONTEMP);
        final TableInfo _existingELDTRANSACTIONTEMP = TableInfo.read(_db, "ELD_TRANSACTION_TEMP");
        if (! _infoELDTRANSACTIONTEMP.equals(_existingELDTRANSACTIONTEMP)) {
          return new RoomOpenHelper.ValidationResult(false, "ELD_TRANSACTION_TEMP(com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionTemp).\n"
                  + " Expected:\n" + _infoELDTRANSACTIONTEMP + "\n"
                  + " Found:\n" + _existingELDTRANSACTIONTEMP);
        }
        // JURISDICTION: 4 NOT NULL columns and nothing else.
        final HashMap<String, TableInfo.Column> _columnsJURISDICTION = new HashMap<String, TableInfo.Column>(4);
        _columnsJURISDICTION.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsJURISDICTION.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, 1));
        _columnsJURISDICTION.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, 1));
        _columnsJURISDICTION.put("ACTIVE", new TableInfo.Column("ACTIVE", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJURISDICTION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJURISDICTION = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJURISDICTION = new TableInfo("JURISDICTION", _columnsJURISDICTION, _foreignKeysJURISDICTION, _indicesJURISDICTION);
        final TableInfo _existingJURISDICTION = TableInfo.read(_db, "JURISDICTION");
        if (! _infoJURISDICTION.equals(_existingJURISDICTION)) {
          return new RoomOpenHelper.ValidationResult(false, "JURISDICTION(com.pellenex.arc.fleetarceld.model.entity.Jurisdiction).\n"
                  + " Expected:\n" + _infoJURISDICTION + "\n"
                  + " Found:\n" + _existingJURISDICTION);
        }
        // SYNC_SERVICE_VERSION: an index on USER_ID with no foreign key, so only the index set
        // contains an entry.
        final HashMap<String, TableInfo.Column> _columnsSYNCSERVICEVERSION = new HashMap<String, TableInfo.Column>(5);
        _columnsSYNCSERVICEVERSION.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsSYNCSERVICEVERSION.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", false, 0, null, 1));
        _columnsSYNCSERVICEVERSION.put("TYPE", new TableInfo.Column("TYPE", "TEXT", true, 0, null, 1));
        _columnsSYNCSERVICEVERSION.put("DATE_LAST_SYNC", new TableInfo.Column("DATE_LAST_SYNC", "INTEGER", false, 0, null, 1));
        _columnsSYNCSERVICEVERSION.put("DEVICE_KEY", new TableInfo.Column("DEVICE_KEY", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSYNCSERVICEVERSION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSYNCSERVICEVERSION = new HashSet<TableInfo.Index>(1);
        _indicesSYNCSERVICEVERSION.add(new TableInfo.Index("index_SYNC_SERVICE_VERSION_USER_ID", false, Arrays.asList("USER_ID")));
        final TableInfo _infoSYNCSERVICEVERSION = new TableInfo("SYNC_SERVICE_VERSION", _columnsSYNCSERVICEVERSION, _foreignKeysSYNCSERVICEVERSION, _indicesSYNCSERVICEVERSION);
        final TableInfo _existingSYNCSERVICEVERSION = TableInfo.read(_db, "SYNC_SERVICE_VERSION");
        if (! _infoSYNCSERVICEVERSION.equals(_existingSYNCSERVICEVERSION)) {
          return new RoomOpenHelper.ValidationResult(false, "SYNC_SERVICE_VERSION(com.pellenex.arc.fleetarceld.model.entity.sync.SyncServiceVersion).\n"
                  + " Expected:\n" + _infoSYNCSERVICEVERSION + "\n"
                  + " Found:\n" + _existingSYNCSERVICEVERSION);
        }
        // SYNC_VEHICLE_VERSION: one foreign key to VEHICLE plus its index. DATE_LAST_SYNC is the
        // only nullable column.
        final HashMap<String, TableInfo.Column> _columnsSYNCVEHICLEVERSION = new HashMap<String, TableInfo.Column>(4);
        _columnsSYNCVEHICLEVERSION.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsSYNCVEHICLEVERSION.put("VEHICLE_ID", new TableInfo.Column("VEHICLE_ID", "INTEGER", true, 0, null, 1));
        _columnsSYNCVEHICLEVERSION.put("TYPE", new TableInfo.Column("TYPE", "TEXT", true, 0, null, 1));
        _columnsSYNCVEHICLEVERSION.put("DATE_LAST_SYNC", new TableInfo.Column("DATE_LAST_SYNC", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSYNCVEHICLEVERSION = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSYNCVEHICLEVERSION.add(new TableInfo.ForeignKey("VEHICLE", "NO ACTION", "NO ACTION", Arrays.asList("VEHICLE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesSYNCVEHICLEVERSION = new HashSet<TableInfo.Index>(1);
        _indicesSYNCVEHICLEVERSION.add(new TableInfo.Index("index_SYNC_VEHICLE_VERSION_VEHICLE_ID", false, Arrays.asList("VEHICLE_ID")));
        final TableInfo _infoSYNCVEHICLEVERSION = new TableInfo("SYNC_VEHICLE_VERSION", _columnsSYNCVEHICLEVERSION, _foreignKeysSYNCVEHICLEVERSION, _indicesSYNCVEHICLEVERSION);
        final TableInfo _existingSYNCVEHICLEVERSION = TableInfo.read(_db, "SYNC_VEHICLE_VERSION");
        if (! _infoSYNCVEHICLEVERSION.equals(_existingSYNCVEHICLEVERSION)) {
          return new RoomOpenHelper.ValidationResult(false, "SYNC_VEHICLE_VERSION(com.pellenex.arc.fleetarceld.model.entity.sync.SyncVehicleVersion).\n"
                  + " Expected:\n" + _infoSYNCVEHICLEVERSION + "\n"
                  + " Found:\n" + _existingSYNCVEHICLEVERSION);
        }
        // TIMEZONE: 3 NOT NULL columns, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsTIMEZONE = new HashMap<String, TableInfo.Column>(3);
        _columnsTIMEZONE.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsTIMEZONE.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, 1));
        _columnsTIMEZONE.put("ACTIVE", new TableInfo.Column("ACTIVE", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTIMEZONE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTIMEZONE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTIMEZONE = new TableInfo("TIMEZONE", _columnsTIMEZONE, _foreignKeysTIMEZONE, _indicesTIMEZONE);
        final TableInfo _existingTIMEZONE = TableInfo.read(_db, "TIMEZONE");
        if (! _infoTIMEZONE.equals(_existingTIMEZONE)) {
          return new RoomOpenHelper.ValidationResult(false, "TIMEZONE(com.pellenex.arc.fleetarceld.model.entity.Timezone).\n"
                  + " Expected:\n" + _infoTIMEZONE + "\n"
                  + " Found:\n" + _existingTIMEZONE);
        }
        // USER: 16 columns, 2 foreign keys and 3 indices. The map is presized to 16.
        final HashMap<String, TableInfo.Column> _columnsUSER = new HashMap<String, TableInfo.Column>(16);
        _columnsUSER.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsUSER.put("PHONE_COUNTRY_ID", new TableInfo.Column("PHONE_COUNTRY_ID", "INTEGER", true, 0, null, 1));
        _columnsUSER.put("LICENSE_ISSUING_STATE_ID", new TableInfo.Column("LICENSE_ISSUING_STATE_ID", "INTEGER", false, 0, null, 1));
        _columnsUSER.put("USERNAME", new TableInfo.Column("USERNAME", "TEXT", true, 0, null, 1));
        _columnsUSER.put("PASSWORD", new TableInfo.Column("PASSWORD", "TEXT", false, 0, null, 1));
        _columnsUSER.put("FIRST_NAME", new TableInfo.Column("FIRST_NAME", "TEXT", true, 0, null, 1));
        _columnsUSER.put("LAST_NAME", new TableInfo.Column("LAST_NAME", "TEXT", true, 0, null, 1));
        _columnsUSER.put("PHOTO_PARTITION", new TableInfo.Column("PHOTO_PARTITION", "TEXT", false, 0, null, 1));
        _columnsUSER.put("PHOTO_PATH", new TableInfo.Column("PHOTO_PATH", "TEXT", false, 0, null, 1));
        _columnsUSER.put("SIGNATURE_PARTITION", new TableInfo.Column("SIGNATURE_PARTITION", "TEXT", false, 0, null, 1));
        _columnsUSER.put("SIGNATURE_PATH", new TableInfo.Column("SIGNATURE_PATH", "TEXT", false, 0, null, 1));
        _columnsUSER.put("LICENSE_NUMBER", new TableInfo.Column("LICENSE_NUMBER", "TEXT", false, 0, null, 1));
        _columnsUSER.put("PHONE_NUMBER", new TableInfo.Column("PHONE_NUMBER", "TEXT", true, 0, null, 1));
        _columnsUSER.put("EMAIL", new TableInfo.Column("EMAIL", "TEXT", true, 0, null, 1));
        // The lowercase key and column name mirror the CREATE statement.
        _columnsUSER.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsUSER.put("DATE_CREATION", new TableInfo.Column("DATE_CREATION", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUSER = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysUSER.add(new TableInfo.ForeignKey("COUNTRY", "NO ACTION", "NO ACTION", Arrays.asList("PHONE_COUNTRY_ID"), Arrays.asList("ID")));
        _foreignKeysUSER.add(new TableInfo.ForeignKey("JURISDICTION", "NO ACTION", "NO ACTION", Arrays.asList("LICENSE_ISSUING_STATE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesUSER = new HashSet<TableInfo.Index>(3);
        // The true flag makes index_USER_USERNAME unique. A file with a plain, non-unique index on
        // USERNAME would not match.
        _indicesUSER.add(new TableInfo.Index("index_USER_USERNAME", true, Arrays.asList("USERNAME")));
        _indicesUSER.add(new TableInfo.Index("index_USER_PHONE_COUNTRY_ID", false, Arrays.asList("PHONE_COUNTRY_ID")));
        _indicesUSER.add(new TableInfo.Index("index_USER_LICENSE_ISSUING_STATE_ID", false, Arrays.asList("LICENSE_ISSUING_STATE_ID")));
        final TableInfo _infoUSER = new TableInfo("USER", _columnsUSER, _foreignKeysUSER, _indicesUSER);
        final TableInfo _existingUSER = TableInfo.read(_db, "USER");
        if (! _infoUSER.equals(_existingUSER)) {
          return new RoomOpenHelper.ValidationResult(false, "USER(com.pellenex.arc.fleetarceld.model.entity.User).\n"
                  + " Expected:\n" + _infoUSER + "\n"
                  + " Found:\n" + _existingUSER);
        }
        // VEHICLE: 7 columns, with no foreign keys or indices of its own.
        final HashMap<String, TableInfo.Column> _columnsVEHICLE = new HashMap<String, TableInfo.Column>(7);
        _columnsVEHICLE.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsVEHICLE.put("ACCOUNT_ID", new TableInfo.Column("ACCOUNT_ID", "INTEGER", true, 0, null, 1));
        _columnsVEHICLE.put("POWER_UNIT_NUMBER", new TableInfo.Column("POWER_UNIT_NUMBER", "TEXT", true, 0, null, 1));
        _columnsVEHICLE.put("VIN", new TableInfo.Column("VIN", "TEXT", true, 0, null, 1));
        _columnsVEHICLE.put("VIN_ECM", new TableInfo.Column("VIN_ECM", "TEXT", false, 0, null, 1));
        _columnsVEHICLE.put("ELD_ENABLED", new TableInfo.Column("ELD_ENABLED", "INTEGER", true, 0, null, 1));
        _columnsVEHICLE.put("ACTIVE", new TableInfo.Column("ACTIVE", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVEHICLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVEHICLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVEHICLE = new TableInfo("VEHICLE", _columnsVEHICLE, _foreignKeysVEHICLE, _indicesVEHICLE);
        final TableInfo _existingVEHICLE = TableInfo.read(_db, "VEHICLE");
        if (! _infoVEHICLE.equals(_existingVEHICLE)) {
          return new RoomOpenHelper.ValidationResult(false, "VEHICLE(com.pellenex.arc.fleetarceld.model.entity.Vehicle).\n"
                  + " Expected:\n" + _infoVEHICLE + "\n"
                  + " Found:\n" + _existingVEHICLE);
        }
        // Reached only when all 28 tables matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d455dc68140dd882e14889f5a891f6f8", "2dd4bef9429a1ef8219ef489affe4244");
    // Context and database name come from the configuration the builder assembled.
    final Context _context = configuration.context;
    // A null name is passed on unchanged, and SQLiteOpenHelper treats a null name as an in-memory
    // database.
    final String _name = configuration.name;
    // The helper configuration below is built from the context, so a missing one is rejected
    // before any helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // the configured factory is expected to be the framework one, which builds the helper
    final FrameworkSQLiteOpenHelperFactory _openHelperFactory = (FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;
    // The callback is the RoomOpenHelper built above, so every create, upgrade, downgrade and open
    // of the file passes through it. A factory of any other type fails the cast on the preceding
    // line with ClassCastException.
    return _openHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  /**
   * Tells Room which tables observers may watch: the same 28 names used elsewhere, with no shadow
   * tables and no views, so both maps stay empty. InvalidationTracker rejects an observer for a
   * table name missing from this list.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out here could still be written through its DAO, but changes to it would not
    // reach observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ACCOUNT","ACCOUNT_USER","BLUETOOTH_DEVICE","CONFIG_USER_ACCOUNT","COUNTRY","DEVICE","DVIR_ANALYSIS","DVIR_ANALYSIS_TEMP","DVIR_HEADER","DVIR_HEADER_TEMP","DVIR_INSPECTION_PART","DVIR_INSPECTION_PART_TEMP","DVIR_INSP_PART_COMP","DVIR_INSP_PART_TEMP_COMP","DVIR_VEHICLE_COMPONENT","DISCARDED_UNIDENTIFIED_EVENT","ELD_EVENT","ELD_EVENT_TEMP","ELD_TRANSACTION","ELD_TRANSACTION_ITEM","ELD_TRANSACTION_ITEM_TEMP","ELD_TRANSACTION_TEMP","JURISDICTION","SYNC_SERVICE_VERSION","SYNC_VEHICLE_VERSION","TIMEZONE","USER","VEHICLE");
  }

  /**
   * Builds a new map each call from every one of the 28 DAO interfaces to the type-converter
   * classes it requires. Every list is empty, so no DAO needs a converter supplied through the
   * builder. Room reads this map while initialising the database.
   */
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BluetoothDeviceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CountryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DeviceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ConfigUserAccountDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SyncVehicleVersionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EldEventDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EldEventTempDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EldTransactionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EldTransactionTempDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(JurisdictionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SyncServiceVersionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TimezoneDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AccountDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AccountUserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VehicleDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EldTransactionItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EldTransactionItemTempDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DiscardedUnidentifiedEventDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DvirHeaderDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DvirInspectionPartDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DvirVehicleComponentDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DvirAnalysisDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DvirInspPartCompDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DvirHeaderTempDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DvirAnalysisTempDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DvirInspectionPartTempDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DvirInspPartTempCompDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation. After the first call, the unlocked read returns the cached DAO
   * without locking. When the field is null, the thread locks this database, checks again, and
   * builds DvirInspPartTempCompDaoImpl with this database, so two threads racing on the first call
   * end up sharing one instance.
   */
  @Override
  public DvirInspPartTempCompDao getDvirInspPartTempCompDao() {
    if (dvirInspPartTempCompDao != null) {
      return dvirInspPartTempCompDao;
    } else {
      // Every getter locks the same monitor, this database, so first-time creation of different
      // DAOs is serialised as well.
      synchronized(this) {
        // The second check stops a thread that also saw null before locking from building a second
        // instance after the first thread has stored one.
        if(dvirInspPartTempCompDao == null) {
          dvirInspPartTempCompDao = new DvirInspPartTempCompDaoImpl(this);
        }
        // Returning inside the lock hands back whichever instance ended up stored, whether this
        // thread built it or waited for another.
        return dvirInspPartTempCompDao;
      }
    }
  }

  /**
   * Same locked-once pattern as getDvirInspPartTempCompDao, caching a DvirInspectionPartDaoImpl
   * built with this database.
   */
  @Override
  public DvirInspectionPartDao getDvirInspectionPartDao() {
    if (dvirInspectionPartDao != null) {
      return dvirInspectionPartDao;
    } else {
      synchronized(this) {
        if(dvirInspectionPartDao == null) {
          dvirInspectionPartDao = new DvirInspectionPartDaoImpl(this);
        }
        return dvirInspectionPartDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a DvirInspectionPartTempDaoImpl in
   * dvirInspectionPartTempDao.
   */
  @Override
  public DvirInspectionPartTempDao getDvirInspectionPartTempDao() {
    if (dvirInspectionPartTempDao != null) {
      return dvirInspectionPartTempDao;
    } else {
      synchronized(this) {
        if(dvirInspectionPartTempDao == null) {
          dvirInspectionPartTempDao = new DvirInspectionPartTempDaoImpl(this);
        }
        return dvirInspectionPartTempDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a DvirVehicleComponentDaoImpl in dvirVehicleComponentDao.
   */
  @Override
  public DvirVehicleComponentDao getDvirVehicleComponentDao() {
    if (dvirVehicleComponentDao != null) {
      return dvirVehicleComponentDao;
    } else {
      synchronized(this) {
        if(dvirVehicleComponentDao == null) {
          dvirVehicleComponentDao = new DvirVehicleComponentDaoImpl(this);
        }
        return dvirVehicleComponentDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching an EldEventDaoImpl in eldEventDao; later calls skip the
   * lock.
   */
  @Override
  public EldEventDao getEldEventDao() {
    if (eldEventDao != null) {
      return eldEventDao;
    } else {
      synchronized(this) {
        if(eldEventDao == null) {
          eldEventDao = new EldEventDaoImpl(this);
        }
        return eldEventDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching an EldEventTempDaoImpl in eldEventTempDao.
   */
  @Override
  public EldEventTempDao getEldEventTempDao() {
    if (eldEventTempDao != null) {
      return eldEventTempDao;
    } else {
      synchronized(this) {
        if(eldEventTempDao == null) {
          eldEventTempDao = new EldEventTempDaoImpl(this);
        }
        return eldEventTempDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching an EldTransactionDaoImpl in eldTransactionDao.
   */
  @Override
  public EldTransactionDao getEldTransactionDao() {
    if (eldTransactionDao != null) {
      return eldTransactionDao;
    } else {
      synchronized(this) {
        if(eldTransactionDao == null) {
          eldTransactionDao = new EldTransactionDaoImpl(this);
        }
        return eldTransactionDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching an EldTransactionItemDaoImpl in eldTransactionItemDao.
   */
  @Override
  public EldTransactionItemDao getEldTransactionItemDao() {
    if (eldTransactionItemDao != null) {
      return eldTransactionItemDao;
    } else {
      synchronized(this) {
        if(eldTransactionItemDao == null) {
          eldTransactionItemDao = new EldTransactionItemDaoImpl(this);
        }
        return eldTransactionItemDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching an EldTransactionItemTempDaoImpl in
   * eldTransactionItemTempDao.
   */
  @Override
  public EldTransactionItemTempDao getEldTransactionItemTempDao() {
    if (eldTransactionItemTempDao != null) {
      return eldTransactionItemTempDao;
    } else {
      synchronized(this) {
        if(eldTransactionItemTempDao == null) {
          eldTransactionItemTempDao = new EldTransactionItemTempDaoImpl(this);
        }
        return eldTransactionItemTempDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching an EldTransactionTempDaoImpl in eldTransactionTempDao.
   */
  @Override
  public EldTransactionTempDao getEldTransactionTempDao() {
    if (eldTransactionTempDao != null) {
      return eldTransactionTempDao;
    } else {
      synchronized(this) {
        if(eldTransactionTempDao == null) {
          eldTransactionTempDao = new EldTransactionTempDaoImpl(this);
        }
        return eldTransactionTempDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a JurisdictionDaoImpl in jurisdictionDao.
   */
  @Override
  public JurisdictionDao getJurisdictionDao() {
    if (jurisdictionDao != null) {
      return jurisdictionDao;
    } else {
      synchronized(this) {
        if(jurisdictionDao == null) {
          jurisdictionDao = new JurisdictionDaoImpl(this);
        }
        return jurisdictionDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a SyncServiceVersionDaoImpl in syncServiceVersionDao.
   */
  @Override
  public SyncServiceVersionDao getSyncServiceVersionDao() {
    if (syncServiceVersionDao != null) {
      return syncServiceVersionDao;
    } else {
      synchronized(this) {
        if(syncServiceVersionDao == null) {
          syncServiceVersionDao = new SyncServiceVersionDaoImpl(this);
        }
        return syncServiceVersionDao;
      }
    }
  }

  /**
   * Same locked-once pattern. The SyncVehicleVersionDaoImpl built here comes from the
   * database.sync package.
   */
  @Override
  public SyncVehicleVersionDao getSyncVehicleVersionDao() {
    if (syncVehicleVersionDao != null) {
      return syncVehicleVersionDao;
    } else {
      synchronized(this) {
        if(syncVehicleVersionDao == null) {
          syncVehicleVersionDao = new SyncVehicleVersionDaoImpl(this);
        }
        return syncVehicleVersionDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a TimezoneDaoImpl in timezoneDao.
   */
  @Override
  public TimezoneDao getTimezoneDao() {
    if (timezoneDao != null) {
      return timezoneDao;
    } else {
      synchronized(this) {
        if(timezoneDao == null) {
          timezoneDao = new TimezoneDaoImpl(this);
        }
        return timezoneDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a UserDaoImpl in userDao.
   */
  @Override
  public UserDao getUserDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a VehicleDaoImpl in vehicleDao.
   */
  @Override
  public VehicleDao getVehicleDao() {
    if (vehicleDao != null) {
      return vehicleDao;
    } else {
      synchronized(this) {
        if(vehicleDao == null) {
          vehicleDao = new VehicleDaoImpl(this);
        }
        return vehicleDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching an AccountDaoImpl in accountDao.
   */
  @Override
  public AccountDao getAccountDao() {
    if (accountDao != null) {
      return accountDao;
    } else {
      synchronized(this) {
        if(accountDao == null) {
          accountDao = new AccountDaoImpl(this);
        }
        return accountDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching an AccountUserDaoImpl in accountUserDao.
   */
  @Override
  public AccountUserDao getAccountUserDao() {
    if (accountUserDao != null) {
      return accountUserDao;
    } else {
      synchronized(this) {
        if(accountUserDao == null) {
          accountUserDao = new AccountUserDaoImpl(this);
        }
        return accountUserDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a BluetoothDeviceDaoImpl in bluetoothDeviceDao.
   */
  @Override
  public BluetoothDeviceDao getBluetoothDeviceDao() {
    if (bluetoothDeviceDao != null) {
      return bluetoothDeviceDao;
    } else {
      synchronized(this) {
        if(bluetoothDeviceDao == null) {
          bluetoothDeviceDao = new BluetoothDeviceDaoImpl(this);
        }
        return bluetoothDeviceDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a ConfigUserAccountDaoImpl in configUserAccountDao.
   */
  @Override
  public ConfigUserAccountDao getConfigUserAccountDao() {
    if (configUserAccountDao != null) {
      return configUserAccountDao;
    } else {
      synchronized(this) {
        if(configUserAccountDao == null) {
          configUserAccountDao = new ConfigUserAccountDaoImpl(this);
        }
        return configUserAccountDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a CountryDaoImpl in countryDao.
   */
  @Override
  public CountryDao getCountryDao() {
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          countryDao = new CountryDaoImpl(this);
        }
        return countryDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a DeviceDaoImpl in deviceDao.
   */
  @Override
  public DeviceDao getDeviceDao() {
    if (deviceDao != null) {
      return deviceDao;
    } else {
      synchronized(this) {
        if(deviceDao == null) {
          deviceDao = new DeviceDaoImpl(this);
        }
        return deviceDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a DiscardedUnidentifiedEventDaoImpl in
   * discardedUnidentifiedEventDao.
   */
  @Override
  public DiscardedUnidentifiedEventDao getDiscardedUnidentifiedEventDao() {
    if (discardedUnidentifiedEventDao != null) {
      return discardedUnidentifiedEventDao;
    } else {
      synchronized(this) {
        if(discardedUnidentifiedEventDao == null) {
          discardedUnidentifiedEventDao = new DiscardedUnidentifiedEventDaoImpl(this);
        }
        return discardedUnidentifiedEventDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a DvirAnalysisDaoImpl in dvirAnalysisDao.
   */
  @Override
  public DvirAnalysisDao getDvirAnalysisDao() {
    if (dvirAnalysisDao != null) {
      return dvirAnalysisDao;
    } else {
      synchronized(this) {
        if(dvirAnalysisDao == null) {
          dvirAnalysisDao = new DvirAnalysisDaoImpl(this);
        }
        return dvirAnalysisDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a DvirAnalysisTempDaoImpl in dvirAnalysisTempDao.
   */
  @Override
  public DvirAnalysisTempDao getDvirAnalysisTempDao() {
    if (dvirAnalysisTempDao != null) {
      return dvirAnalysisTempDao;
    } else {
      synchronized(this) {
        if(dvirAnalysisTempDao == null) {
          dvirAnalysisTempDao = new DvirAnalysisTempDaoImpl(this);
        }
        return dvirAnalysisTempDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a DvirHeaderDaoImpl in dvirHeaderDao.
   */
  @Override
  public DvirHeaderDao getDvirHeaderDao() {
    if (dvirHeaderDao != null) {
      return dvirHeaderDao;
    } else {
      synchronized(this) {
        if(dvirHeaderDao == null) {
          dvirHeaderDao = new DvirHeaderDaoImpl(this);
        }
        return dvirHeaderDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a DvirHeaderTempDaoImpl in dvirHeaderTempDao.
   */
  @Override
  public DvirHeaderTempDao getDvirHeaderTempDao() {
    if (dvirHeaderTempDao != null) {
      return dvirHeaderTempDao;
    } else {
      synchronized(this) {
        if(dvirHeaderTempDao == null) {
          dvirHeaderTempDao = new DvirHeaderTempDaoImpl(this);
        }
        return dvirHeaderTempDao;
      }
    }
  }

  /**
   * Same locked-once pattern, caching a DvirInspPartCompDaoImpl in dvirInspPartCompDao; this is
   * the last of the 28 getters.
   */
  @Override
  public DvirInspPartCompDao getDvirInspPartCompDao() {
    if (dvirInspPartCompDao != null) {
      return dvirInspPartCompDao;
    } else {
      synchronized(this) {
        if(dvirInspPartCompDao == null) {
          dvirInspPartCompDao = new DvirInspPartCompDaoImpl(this);
        }
        return dvirInspPartCompDao;
      }
    }
  }
}
