/*
 * Tests the app's local database services under Robolectric, with each test starting from an
 * emptied database. The first test stores countries, an account, a vehicle and a user through the
 * services in ServiceRegistry. It then reads them back by priority, by predicates and by user
 * name, updates the user and deletes the vehicle. The other tests store temp ELD events built by
 * the event helper, after inserting timezone 1, which those events point to. They check the filter
 * lookup and the transaction that eldTransactionTempService.insertTransaction writes, including
 * that an edit of an unstored event throws NetworkException and leaves no transaction behind.
 */
package com.pellenex.arc.fleetarceld.localService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.pellenex.arc.fleetarceld.AppDriver;
import com.pellenex.arc.fleetarceld.model.entity.Account;
import com.pellenex.arc.fleetarceld.model.entity.Country;
import com.pellenex.arc.fleetarceld.model.entity.Timezone;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionItemTemp;
import com.pellenex.arc.fleetarceld.model.entity.event.EldTransactionTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.persistence.PredicateType;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordOrigin;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventSource;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.error.NetworkException;
import app.locator.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class LocalServiceTest {

    @Before
    public void openDatabase() {
        // Clearing before each test, not after it, gives every test an empty database however the
        // previous test ended.
        AppDriver.clearDatabase();
    }

    /** Master data goes in, is found by predicates (some columns, order, limit, quotes, IN, booleans), changes and goes. */
    @Test
    public void masterDataRoundTripThroughPredicates() {
        CountryService countries = ServiceRegistry.countryService;
        // The priorities are 5 and 1. The assertion below expects id 1, so the larger priority
        // number is the one taken as most important.
        countries.insert(country(1L, "United States", 5));
        countries.insert(country(2L, "Mexico", 1));
        assertEquals(Long.valueOf(1L), countries.findIdByMostImportantPriority());
        assertEquals("Mexico", countries.findName(2L));

        Account account = new Account();
        account.setId(10L);
        // The apostrophe in the name checks that a predicate value holding a quote still matches,
        // since the count below looks the account up by its exact name.
        account.setName("O'Neil Freight");
        account.setActive(true);
        account.setSystemMeasurement("IMPERIAL");
        ServiceRegistry.accountService.insert(account);
        assertEquals(1L, ServiceRegistry.accountService.count(Predicate.createList("NAME", "O'Neil Freight")));
        // A Boolean predicate value. With one account stored, selectSingle must return that
        // account, id 10.
        assertEquals(Long.valueOf(10L), ServiceRegistry.accountService.selectSingle(Predicate.createList("ACTIVE", true)).getId());

        Vehicle vehicle = new Vehicle(20L);
        vehicle.setAccountId(10L);
        vehicle.setPowerUnitNumber("T-1");
        vehicle.setVin("1FUJGLDR0CLBP8834");
        vehicle.setEldEnabled(true);
        vehicle.setActive(true);
        ServiceRegistry.vehicleService.insert(vehicle);
        // IN with 10 and 11 matches the vehicle's account 10, and 11 matches nothing, so exactly
        // one vehicle is found.
        assertEquals(1, ServiceRegistry.vehicleService.select(Collections.singletonList(
                new Predicate("ACCOUNT_ID", Arrays.asList(10L, 11L), PredicateType.IN))).size());

        User user = new User(30L, "driver30");
        // Phone country 2 is the country inserted above.
        user.setPhoneCountryId(2L);
        user.setFirstName("Ana");
        user.setLastName("Ruiz");
        user.setPhoneNumber("5550100");
        user.setEmail("ana@example.com");
        user.setActive(true);
        ServiceRegistry.userService.insert(user);
        user.setFirstName("Anna");
        // update writes the changed first name over the stored row, and findNamesByUserName reads
        // it back by the user name given in the constructor.
        ServiceRegistry.userService.update(user);
        assertEquals("Anna", ServiceRegistry.userService.findNamesByUserName("driver30").getFirstName());

        ServiceRegistry.vehicleService.delete(vehicle);
        // After delete, findById gives null rather than throwing.
        assertNull(ServiceRegistry.vehicleService.findById(20L));
    }

    /** A temp event is stored with its derived fields and found by a filter that leaves out another driver's. */
    @Test
    public void tempEventIsFoundByFilter() {
        // Events built by event() carry timezone id 1, so that timezone row goes in first.
        ServiceRegistry.timezoneService.insert(timezone());
        EldEventTemp event = event(30L);
        ServiceRegistry.eldEventTempService.insert(event);
        // A second event with the same vehicle, type and code but user 31, which the user filter
        // must leave out.
        ServiceRegistry.eldEventTempService.insert(event(31L));

        EldEventFilter filter = new EldEventFilter();
        filter.setUserId(30L);
        filter.setEventType(EldEventType.DUTY_STATUS);
        filter.setStatus(EldEventRecordStatus.ACTIVE);
        // event() never sets a record status, so finding one event with status ACTIVE shows that
        // the stored event gets that status without being asked.
        filter.setVehicleIds(Collections.singletonList(20L));
        List<EldEventTemp> found = ServiceRegistry.eldEventTempService.find(filter);

        assertEquals(1, found.size());
        assertEquals(event.getId(), found.get(0).getId());
        // The edited flag is never set on the event, yet it reads back as false rather than null.
        assertEquals(Boolean.FALSE, found.get(0).getEdited());
    }

    /** An edit commits a confirmed transaction with items for the old and the new event, and retires the old one. */
    @Test
    public void editCommitsTransactionWithBothItems() {
        ServiceRegistry.timezoneService.insert(timezone());
        EldEventTemp old = event(30L);
        ServiceRegistry.eldEventTempService.insert(old);
        // The edited event carries only a code and a comment. insertTransaction must give it an
        // id, because the checks below look it up by edited.getId().
        EldEventTemp edited = new EldEventTemp.Builder().code(EldEventCode.ON_DUTY_NOT_DRIVING).commentAnnotation("fuel").build();

        ServiceRegistry.eldTransactionTempService.insertTransaction(edited, old, false);

        List<EldTransactionTemp> transactions = ServiceRegistry.eldTransactionTempService.findAll();
        assertEquals(1, transactions.size());
        assertEquals(EldTransactionStatus.CONFIRMED, transactions.get(0).getStatus());
        List<EldTransactionItemTemp> items = ServiceRegistry.eldTransactionItemTempService.selectByTransaction(transactions.get(0));
        assertEquals(2, items.size());
        for (EldTransactionItemTemp item : items) {
            // getNewRecord tells the two items apart: the new-record item must point at the edited
            // event and the other at the old one.
            assertEquals(item.getNewRecord() ? edited.getId() : old.getId(), item.getEldEventTempId());
        }
        // The old event stays stored, but with status INACTIVE_CHANGED instead of being deleted.
        assertEquals(Integer.valueOf(EldEventRecordStatus.INACTIVE_CHANGED.getCode()),
                ServiceRegistry.eldEventTempService.findById(old.getId()).getRecordStatus());
        // The edited event is stored with the integer code of ON_DUTY_NOT_DRIVING.
        assertEquals(Integer.valueOf(EldEventCode.ON_DUTY_NOT_DRIVING.getCode()),
                ServiceRegistry.eldEventTempService.findById(edited.getId()).getEventCode());
    }

    /** Editing a temp event that is no longer stored fails and commits nothing. */
    @Test
    public void editOfMissingTempEventCommitsNothing() {
        EldEventTemp missing = event(30L);
        // Id 999 was never inserted, so the lookup of the event being edited fails.
        missing.setId(999L);
        try {
            ServiceRegistry.eldTransactionTempService.insertTransaction(new EldEventTemp.Builder().code(EldEventCode.OFF_DUTY).build(), missing, false);
            // Reached only if insertTransaction returns normally instead of throwing.
            fail();
        } catch (NetworkException expected) {
            // No transaction row may remain after the failure.
            assertEquals(0L, ServiceRegistry.eldTransactionTempService.count());
        }
    }

    /**
     * Builds an active country whose code is its first two letters upper-cased; for example
     * "Mexico" gives "ME". A name shorter than two characters makes substring throw.
     */
    private static Country country(Long id, String name, int priority) {
        Country country = new Country(name);
        country.setId(id);
        country.setCode(name.substring(0, 2).toUpperCase());
        country.setPriority(priority);
        country.setActive(true);
        return country;
    }

    private static Timezone timezone() {
        Timezone timezone = new Timezone();
        timezone.setId(1L);
        timezone.setName("America/Chicago");
        timezone.setActive(true);
        return timezone;
    }

    /**
     * Builds a driving duty-status event for vehicle 20 and account 10 at a fixed instant,
     * differing only by user. Fields the Builder doesn't take are set afterwards.
     */
    private static EldEventTemp event(Long userId) {
        EldEventTemp event = new EldEventTemp.Builder().userId(userId).vehicleId(20L).accountId(10L)
                .type(EldEventType.DUTY_STATUS).code(EldEventCode.DRIVING).dateOccurrence(new Date(1700000000000L))
                .manualVin(false).build();
        event.setTimezoneId(1L);
        event.setDeviceKey(7);
        event.setEventSource(EldEventSource.MOBILE.getCode());
        event.setRecordOrigin(EldEventRecordOrigin.AUTOMATICALLY_RECORDED_BY_ELD.getCode());
        return event;
    }
}
