package com.pellenex.arc.fleetarceld;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SimpleSQLiteQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private static AppDatabase open(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, "fleetarc_eld").allowMainThreadQueries().build();
    }

    /**
     * The app's database opens and answers through a DAO; reopened as a file of unknown version, Room
     * checks all 28 tables that createAllTables made against onValidateSchema.
     */
    @Test
    public void opensAndItsTablesMatchTheValidatedSchema() {
        Context context = RuntimeEnvironment.getApplication();
        AppDatabase database = open(context);
        assertEquals(0L, database.countryDao().count(new SimpleSQLiteQuery("SELECT COUNT(*) FROM COUNTRY")));
        database.close();

        SQLiteDatabase file = SQLiteDatabase.openDatabase(context.getDatabasePath("fleetarc_eld").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        file.setVersion(0);
        file.close();

        // Throws IllegalStateException ("invalid schema") when a table differs from its TableInfo.
        database = open(context);
        assertEquals(0L, database.getVehicleDao().count(new SimpleSQLiteQuery("SELECT COUNT(*) FROM VEHICLE")));
        database.close();
    }
}
