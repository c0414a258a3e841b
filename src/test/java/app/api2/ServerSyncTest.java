package app.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellenex.arc.fleetarceld.AppDriver;
import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.IService;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordOrigin;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventSource;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.error.IncorrectPasswordError;
import app.error.NoInternetError;
import app.locator.ServiceRegistry;
import app.prefs.AesCipher;
import app.prefs.DriverSessionPrefs;
import app.session.ApiSession;
import stubserver.StubServer;

/** The server client (ApiServiceImpl, SyncServiceImpl) against the carrier server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FleetArcELDApplication.class)
public class ServerSyncTest {

    private FleetArcELDApplication app;
    private ApiServiceImpl api;
    private JsonObject seed;
    private JsonObject driver;

    @Before
    public void startServer() throws IOException {
        // The stand-in listens where the app's session sends its calls
        app = AppDriver.startServer();
        api = (ApiServiceImpl) app.apiService;
        String seedPath = System.getProperty("stub.seed", "stubs/server/seed.json");
        seed = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8), JsonObject.class);
        // The last seeded driver: seed.json's (mjones) belongs to every account, so a sync brings every seeded row
        for (JsonElement user : seed.getAsJsonArray("users")) {
            if (user.getAsJsonObject().has("password")) {
                driver = user.getAsJsonObject();
            }
        }
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Logs in as LoginTask does and stores the driver as the session's main driver. */
    private User logIn() {
        Long userId = api.login(driver.get("username").getAsString(), driver.get("password").getAsString()).getUserId();
        User user = new User(userId, driver.get("username").getAsString());
        user.setFirstName(driver.get("firstName").getAsString());
        user.setLastName(driver.get("lastName").getAsString());
        DriverSessionPrefs.setMainDriverFlag(true, app);
        DriverSessionPrefs.setMainDriver(user, app);
        return user;
    }

    /** J60: a background round after login registers the phone, stores its settings and fills every table from the seed. */
    @Test
    public void backgroundSyncFillsTablesFromSeed() {
        logIn();

        FleetArcELDApplication.registerMobileInfo(app);
        FleetArcELDApplication.syncAll(app);

        assertNotNull(DriverSessionPrefs.getMobileInfoId(app));
        assertEquals(Integer.valueOf(seed.getAsJsonObject("settings").get("qtyDaysSync").getAsInt()), DriverSessionPrefs.getQtyDaysSync(app));
        Map<String, IService<?>> tables = new LinkedHashMap<>();
        tables.put("countries", ServiceRegistry.countryService);
        tables.put("jurisdictions", ServiceRegistry.jurisdictionService);
        tables.put("timezones", ServiceRegistry.timezoneService);
        tables.put("dvirVehicleComponents", ServiceRegistry.dvirVehicleComponentService);
        tables.put("users", ServiceRegistry.userService);
        tables.put("accounts", ServiceRegistry.accountService);
        tables.put("vehicles", ServiceRegistry.vehicleService);
        tables.put("accountUsers", ServiceRegistry.accountUserService);
        tables.put("devices", ServiceRegistry.deviceService);
        for (Map.Entry<String, IService<?>> table : tables.entrySet()) {
            for (JsonElement row : seed.getAsJsonArray(table.getKey())) {
                long id = row.getAsJsonObject().get("id").getAsLong();
                assertEquals(table.getKey() + " " + id, 1L, table.getValue().count(Predicate.createList("ID", id)));
            }
        }
    }

    /** An event recorded while offline goes up with upload() and moves from ELD_EVENT_TEMP to ELD_EVENT under the server's id. */
    @Test
    public void uploadedTempEventMovesToEldEventWithServerId() {
        User user = logIn();
        FleetArcELDApplication.registerMobileInfo(app);
        // brings the timezone that the temp event is stored with
        FleetArcELDApplication.syncAll(app);
        Date occurrence = new Date();
        EldEventTemp temp = new EldEventTemp.Builder().userId(user.getId()).vehicleId(1L).accountId(1L)
                .type(EldEventType.DUTY_STATUS).code(EldEventCode.ON_DUTY_NOT_DRIVING).dateOccurrence(occurrence)
                .manualVin(false).build();
        temp.setTimezoneId(1L);
        temp.setDeviceKey(100234);
        temp.setEventSource(EldEventSource.MOBILE.getCode());
        temp.setRecordOrigin(EldEventRecordOrigin.EDITED_OR_ENTERED_BY_THE_DRIVER.getCode());
        Long tempId = ServiceRegistry.eldEventTempService.insert(temp);

        app.syncService.upload();

        assertEquals(0L, ServiceRegistry.eldEventTempService.count(Predicate.createList("ID", tempId)));
        EldEvent uploaded = null;
        for (EldEvent event : api.parseResponse(api.restApi.getEvents(user.getId(), null)).getEvents()) {
            if (occurrence.equals(event.getDateOccurrence())) {
                uploaded = event;
            }
        }
        assertNotNull(uploaded);
        assertEquals(1L, ServiceRegistry.eldEventService.count(Predicate.createList("ID", uploaded.getId())));
    }

    /** A call with a token the server no longer knows logs in again with the stored credentials and is sent once more. */
    @Test
    public void rejectedTokenLogsInAgainWithStoredCredentials() {
        User user = logIn();
        // as LoginTask.storeUserCredentials keeps them
        user.setPassword(AesCipher.encrypt(driver.get("password").getAsString(), user.getPasswordKey()));
        ApiSession.user = user;
        ApiSession.token = "expired";

        app.syncService.syncEvents(user);

        assertNotEquals("expired", ApiSession.token);
    }

    /** A wrong password ends in IncorrectPasswordError, whose message the login screen shows. */
    @Test
    public void wrongPasswordIsIncorrectPasswordError() {
        IncorrectPasswordError error = assertThrows(IncorrectPasswordError.class,
                () -> api.login(driver.get("username").getAsString(), driver.get("password").getAsString() + "x"));
        assertEquals(Integer.valueOf(R.string.error_incorrect_password), error.errorValue);
    }

    /** With the server stopped, login (which then falls back to the offline check) and the background round end in NoInternetError. */
    @Test
    public void stoppedServerIsNoInternetError() {
        StubServer.stop();

        assertThrows(NoInternetError.class, () -> api.login(driver.get("username").getAsString(), driver.get("password").getAsString()));
        assertThrows(NoInternetError.class, () -> FleetArcELDApplication.registerMobileInfo(app));
    }
}
