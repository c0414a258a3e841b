/*
 * Checks that the static driver-session preferences written at login read back through their
 * getters, and that syncDriverSession swaps the main and co-driver seats. Each test starts from a
 * cleared singleton, cached mobile info id and preference entry list, so values written by an
 * earlier test cannot be read back from memory.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.IntegerPreference;
import preferences.Preference;

@RunWith(RobolectricTestRunner.class)
public class DriverSessionPrefsTest {

    private Context context;

    @Before
    public void freshPrefs() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the instance, cached id and entries forces the next read to go to the stored
        // preferences rather than to a copy held by an earlier test.
        DriverSessionPrefs.instance = null;
        DriverSessionPrefs.cachedMobileInfoId = null;
        Preference.entries.clear();
    }

    /** The session written at login (driver, vehicle, mobile info id) reads back through the getters. */
    @Test
    public void storedSessionReadsBack() {
        DriverSessionPrefs.setMainDriver(driver(5L, "Ann", "ann"), context);
        Vehicle vehicle = new Vehicle(20L);
        vehicle.setPowerUnitNumber("T-1");
        DriverSessionPrefs.setVehicle(vehicle, context);
        // As FleetArcELDApplication.registerMobileInfo stores it
        IntegerPreference field = DriverSessionPrefs.edit(context).intField("mobileInfoId");
        // The value goes through the field's own editor and is only saved by the apply on the next
        // line.
        field.putValue(field.editor.getEditor(), field.key, 77);
        ((DriverSessionPrefs) field.editor).apply();

        assertEquals(Long.valueOf(5L), DriverSessionPrefs.getUserId(context));
        // The name getter joins first and last name, so driver() with its fixed last name Lee
        // gives "Ann Lee".
        assertEquals("Ann Lee", DriverSessionPrefs.getMainDriverName(context));
        assertEquals("ann", DriverSessionPrefs.getMainDriverUserName(context));
        assertEquals(Long.valueOf(20L), DriverSessionPrefs.getSessionData(context).getVehicleId());
        assertEquals("T-1", DriverSessionPrefs.getPowerUnitNumber(context));
        assertEquals(Integer.valueOf(77), DriverSessionPrefs.getMobileInfoId(context));

        // Storing a null vehicle clears the id rather than keeping the last one stored.
        DriverSessionPrefs.setVehicle(null, context);
        assertNull(DriverSessionPrefs.getVehicleId(context));
    }

    /** Swapping drivers moves each id, name and user name to the other seat. */
    @Test
    public void driverSwapMovesUserNames() {
        DriverSessionPrefs.setMainDriver(driver(5L, "Ann", "ann"), context);
        DriverSessionPrefs.setCoDriver(driver(6L, "Bob", "bob"), context);

        // Swaps the two seats in place; no new users are passed in, only what the setters above
        // stored.
        DriverSessionPrefs.syncDriverSession(context);

        assertEquals(Long.valueOf(6L), DriverSessionPrefs.getMainDriverId(context));
        assertEquals("bob", DriverSessionPrefs.getMainDriverUserName(context));
        assertEquals(Long.valueOf(5L), DriverSessionPrefs.getCoDriverId(context));
        assertEquals("Ann Lee", DriverSessionPrefs.getCoDriverName(context));
        assertEquals("ann", DriverSessionPrefs.getCoDriverUserName(context));
    }

    private static User driver(Long id, String firstName, String username) {
        User user = new User(id, username);
        user.setFirstName(firstName);
        user.setLastName("Lee");
        return user;
    }
}
