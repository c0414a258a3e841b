package app.bluetooth;

import static com.pellenex.arc.fleetarceld.AppDriver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.bluetooth.BluetoothDevice;

import com.pellenex.arc.fleetarceld.AppDriver;
import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.model.entity.Timezone;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventSource;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.eld.hardware.TrackerEldStrategy;
import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import bluetooth.DeviceConnection;
import stubdevice.StubDevice;

/** The device link against the ELD box stand-in, paired and reached over the app's Bluetooth socket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FleetArcELDApplication.class)
public class DeviceLinkTest {

    private static final long DRIVER_ID = 9001L;

    private FleetArcELDApplication app;
    private StubDevice box;
    private DeviceConnection connection;

    @Before
    public void connectToPairedBox() throws Exception {
        app = AppDriver.resetSession();
        if (ServiceRegistry.timezoneService.findIdByName("UTC") == null) {
            Timezone utc = new Timezone();
            utc.setName("UTC");
            utc.setActive(true);
            ServiceRegistry.timezoneService.insert(utc);
        }
        for (EldEventTemp row : driverRows()) {
            ServiceRegistry.eldEventTempService.delete(row);
        }
        DriverSessionPrefs.setMainDriverFlag(true, app);
        DriverSessionPrefs.setMainDriver(new User(DRIVER_ID, "driver"), app);

        // The box is paired; the socket the app will open is the one the stand-in serves.
        BluetoothDevice device = AppDriver.pairBox();
        box = AppDriver.boxOn(device);
        box.latitude = 41.8781;
        box.longitude = -87.6298;
        box.odometerMetres = 160935;
        box.engineHours = 1234.5;
        connection = AppDriver.connect(box, device);
    }

    @After
    public void disconnect() {
        AppDriver.disconnect(box);
    }

    private static List<EldEventTemp> driverRows() {
        return ServiceRegistry.eldEventTempService.select(Predicate.createList("USER_ID", DRIVER_ID));
    }

    /** J62: the box's driving record becomes a device ELD_EVENT_TEMP row with the box's odometer and position. */
    @Test
    public void drivingRecordBecomesTempEvent() throws Exception {
        assertEquals(Integer.valueOf(box.serialNumber), connection.deviceKey);

        box.setSpeed(90);
        box.sendEvent(StubDevice.DUTY_STATUS, 1, (int) DRIVER_ID, StubDevice.DRIVING, StubDevice.DEFAULT_CONDITION);
        await(() -> driverRows().size() == 1);

        EldEventTemp row = driverRows().get(0);
        assertEquals(EldEventCode.DRIVING, row.getEldEventCode());
        assertEquals(Integer.valueOf(EldEventSource.DEVICE.getCode()), row.getEventSource());
        assertEquals(Integer.valueOf(box.serialNumber), row.getDeviceKey());
        assertEquals(Long.valueOf(160935), row.getTotalOdometer());
        assertEquals(41.8781, Double.parseDouble(row.getLatitude()), 1e-6);
        assertEquals(-87.6298, Double.parseDouble(row.getLongitude()), 1e-6);
    }

    /** J63: once the box reports the truck stopped, going off duty sends the driver's status to the box. */
    @Test
    public void stoppingAndGoingOffDutySendsStatusToBox() throws Exception {
        box.setSpeed(90);
        box.sendEvent(StubDevice.INTERMEDIATE, 1, (int) DRIVER_ID, StubDevice.DRIVING, StubDevice.DEFAULT_CONDITION);
        await(() -> HardwareStrategySelector.selectStrategy().isVehicleInMotion(app));
        box.setSpeed(0);
        box.sendEvent(StubDevice.INTERMEDIATE, 1, (int) DRIVER_ID, StubDevice.DRIVING, StubDevice.DEFAULT_CONDITION);
        await(() -> !HardwareStrategySelector.selectStrategy().isVehicleInMotion(app));

        // what the home screen's Off Duty button does with a connected box
        TrackerEldStrategy strategy = (TrackerEldStrategy) HardwareStrategySelector.selectStrategy();
        strategy.changeDutyStatus(EldEventCode.OFF_DUTY.getAbbreviation(), EldEventCode.DEFAULT.getAbbreviation(), "Near Chicago", null, app);

        StubDevice.Command command = box.awaitCommand(StubDevice.DUTY_STATUS, 5000);
        assertNotNull(command);
        assertEquals(DRIVER_ID, command.driverId());
        assertEquals(1, command.driverType());
        assertEquals(StubDevice.OFF_DUTY, command.dutyStatus());
        assertEquals(StubDevice.DEFAULT_CONDITION, command.specialStatus());
        assertEquals("Near Chicago", command.text(49));
    }

    /** A frame whose checksum does not match is dropped; the same record sent intact is stored. */
    @Test
    public void frameWithBadChecksumIsDropped() throws Exception {
        byte[] frame = box.eventFrame(StubDevice.DUTY_STATUS, 1, (int) DRIVER_ID, StubDevice.DRIVING, StubDevice.DEFAULT_CONDITION);
        int star = new String(frame, "US-ASCII").lastIndexOf('*');
        frame[star + 2] = (byte) (frame[star + 2] == '0' ? '1' : '0');
        box.write(frame);
        box.sendEvent(StubDevice.DUTY_STATUS, 1, (int) DRIVER_ID, StubDevice.DRIVING, StubDevice.DEFAULT_CONDITION);

        // frames are read in order, so the intact one arrives after the broken one was handled
        await(() -> !driverRows().isEmpty());
        assertEquals(1, driverRows().size());
        // the broken frame carried sequence 1, the intact one 2
        assertEquals(Long.valueOf(2), driverRows().get(0).getSequenceId());
    }
}
