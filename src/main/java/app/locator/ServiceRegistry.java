/*
 * Holds the app's service objects as public static fields, each built once when the class is first
 * initialized, so callers reach them by field name instead of receiving instances. Java runs these
 * initializers top to bottom, which makes the declaration order part of the contract: a
 * constructor that reads a field of this class still declared below it sees null. Several fields
 * are second names for one object, but they share it only as initialized, because every field is
 * public and non-final and reassigning one leaves the others pointing at the old instance.
 */
package app.locator;

import com.pellenex.arc.fleetarceld.localService.AccountService;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.BluetoothDeviceService;
import com.pellenex.arc.fleetarceld.localService.ConfigUserAccountService;
import com.pellenex.arc.fleetarceld.localService.CountryService;
import com.pellenex.arc.fleetarceld.localService.DeviceService;
import com.pellenex.arc.fleetarceld.localService.GeolocationService;
import com.pellenex.arc.fleetarceld.localService.JurisdictionService;
import com.pellenex.arc.fleetarceld.localService.MobileDatabaseService;
import com.pellenex.arc.fleetarceld.localService.TimezoneService;
import com.pellenex.arc.fleetarceld.localService.UserService;
import com.pellenex.arc.fleetarceld.localService.VehicleService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirAnalysisFacade;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirAnalysisService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirAnalysisTempService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirHeaderFacade;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirHeaderService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirHeaderTempService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspPartCompFacade;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspPartCompService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspPartTempCompService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspectionPartFacade;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspectionPartService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspectionPartTempService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirVehicleComponentService;
import com.pellenex.arc.fleetarceld.localService.dvir.impl.DvirAnalysisFacadeImpl;
import com.pellenex.arc.fleetarceld.localService.dvir.impl.DvirAnalysisServiceImpl;
import com.pellenex.arc.fleetarceld.localService.dvir.impl.DvirAnalysisTempServiceImpl;
import com.pellenex.arc.fleetarceld.localService.dvir.impl.DvirHeaderFacadeImpl;
import com.pellenex.arc.fleetarceld.localService.dvir.impl.DvirHeaderServiceImpl;
import com.pellenex.arc.fleetarceld.localService.dvir.impl.DvirHeaderTempServiceImpl;
import com.pellenex.arc.fleetarceld.localService.dvir.impl.DvirInspPartCompFacadeImpl;
import com.pellenex.arc.fleetarceld.localService.dvir.impl.DvirInspPartCompServiceImpl;
import com.pellenex.arc.fleetarceld.localService.dvir.impl.DvirInspPartTempCompServiceImpl;
import com.pellenex.arc.fleetarceld.localService.dvir.impl.DvirInspectionPartFacadeImpl;
import com.pellenex.arc.fleetarceld.localService.dvir.impl.DvirInspectionPartServiceImpl;
import com.pellenex.arc.fleetarceld.localService.dvir.impl.DvirInspectionPartTempServiceImpl;
import com.pellenex.arc.fleetarceld.localService.dvir.impl.DvirVehicleComponentServiceImpl;
import com.pellenex.arc.fleetarceld.localService.event.DiscardedUnidentifiedEventService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventService;
import com.pellenex.arc.fleetarceld.localService.event.EldEventTempService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionItemService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionItemTempService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionTempService;
import com.pellenex.arc.fleetarceld.localService.event.impl.DiscardedUnidentifiedEventServiceImpl;
import com.pellenex.arc.fleetarceld.localService.event.impl.EldEventServiceImpl;
import com.pellenex.arc.fleetarceld.localService.event.impl.EldEventTempServiceImpl;
import com.pellenex.arc.fleetarceld.localService.event.impl.EldTransactionItemServiceImpl;
import com.pellenex.arc.fleetarceld.localService.event.impl.EldTransactionItemTempServiceImpl;
import com.pellenex.arc.fleetarceld.localService.event.impl.EldTransactionServiceImpl;
import com.pellenex.arc.fleetarceld.localService.event.impl.EldTransactionTempServiceImpl;
import com.pellenex.arc.fleetarceld.localService.hos.HosRuleService;
import com.pellenex.arc.fleetarceld.localService.hos.HosService;
import com.pellenex.arc.fleetarceld.localService.hos.impl.HosRuleServiceImpl;
import com.pellenex.arc.fleetarceld.localService.hos.impl.HosServiceImpl;
import com.pellenex.arc.fleetarceld.localService.impl.AccountServiceImpl;
import com.pellenex.arc.fleetarceld.localService.impl.AccountUserServiceImpl;
import com.pellenex.arc.fleetarceld.localService.impl.BluetoothDeviceServiceImpl;
import com.pellenex.arc.fleetarceld.localService.impl.ConfigUserAccountServiceImpl;
import com.pellenex.arc.fleetarceld.localService.impl.CountryServiceImpl;
import com.pellenex.arc.fleetarceld.localService.impl.DeviceServiceImpl;
import com.pellenex.arc.fleetarceld.localService.impl.GeolocationServiceImpl;
import com.pellenex.arc.fleetarceld.localService.impl.JurisdictionServiceImpl;
import com.pellenex.arc.fleetarceld.localService.impl.MobileDatabaseServiceImpl;
import com.pellenex.arc.fleetarceld.localService.impl.TimezoneServiceImpl;
import com.pellenex.arc.fleetarceld.localService.impl.UserServiceImpl;
import com.pellenex.arc.fleetarceld.localService.impl.VehicleServiceImpl;
import com.pellenex.arc.fleetarceld.localService.sync.SyncService;
import com.pellenex.arc.fleetarceld.localService.sync.SyncServiceVersionService;
import com.pellenex.arc.fleetarceld.localService.sync.SyncVehicleVersionService;
import com.pellenex.arc.fleetarceld.localService.sync.impl.SyncServiceImpl;
import com.pellenex.arc.fleetarceld.localService.sync.impl.SyncServiceVersionServiceImpl;
import com.pellenex.arc.fleetarceld.localService.sync.impl.SyncVehicleVersionServiceImpl;

import app.api.ApiService;
import app.api2.ApiServiceImpl;
import app.eld.event.EldEventEditor;
import config.ConfigService;
import duty.DutyStatusResolver;

/**
 * Has no constructor or methods and is all static state, so an implementation can be swapped by
 * assigning a field, though code that already copied the old reference keeps using it.
 */
public class ServiceRegistry {

    /**
     * The stock API client, kept in its own field so apiService can be pointed elsewhere and later
     * set back to it.
     */
    public static ApiService defaultService = new ApiServiceImpl();
    /**
     * The API client callers go through; it starts as the same object as defaultService.
     */
    public static ApiService apiService = defaultService;

    /**
     * From here on each line runs a constructor during class initialization; moving a line below a
     * field its constructor reads would leave that read null, with no error raised here.
     */
    public static GeolocationService geolocationService = new GeolocationServiceImpl();
    public static BluetoothDeviceService bluetoothDeviceService = new BluetoothDeviceServiceImpl();
    public static AccountService accountService = new AccountServiceImpl();
    public static TimezoneService timezoneService = new TimezoneServiceImpl();
    public static CountryService countryService = new CountryServiceImpl();
    public static DeviceService deviceService = new DeviceServiceImpl();
    public static UserService userService = new UserServiceImpl();
    /**
     * Built before dutyStatusResolver and the event-store aliases, so any read of storageService
     * or eventEditor from its constructor would return null.
     */
    public static EldEventTempService eldEventTempService = new EldEventTempServiceImpl();
    public static ConfigUserAccountService configUserAccountService = new ConfigUserAccountServiceImpl();
    public static AccountUserService accountUserService = new AccountUserServiceImpl();
    public static EldEventService eldEventService = new EldEventServiceImpl();
    public static EldTransactionItemTempService eldTransactionItemTempService = new EldTransactionItemTempServiceImpl();
    /**
     * Creates the one EldEventEditor behind dutyStatusResolver and the three fields after it; it
     * must come first because those fields copy this reference.
     */
    public static DutyStatusResolver dutyStatusResolver = new EldEventEditor();
    /**
     * The same event store under the names its callers read. Declared here, above the services
     * whose constructors read storageService.
     */
    public static DutyStatusResolver storageService = dutyStatusResolver;
    /**
     * Another name for the same resolver object, copied at initialization.
     */
    public static DutyStatusResolver eventInfoService = dutyStatusResolver;
    /**
     * The cast cannot fail at this point because dutyStatusResolver was just created as an
     * EldEventEditor, and it gives callers the editor's own type. If dutyStatusResolver is later
     * assigned another implementation, this field still holds the original editor.
     */
    public static EldEventEditor eventEditor = (EldEventEditor) dutyStatusResolver;
    /**
     * Constructed after the event-store fields, so if its constructor reads storageService or
     * eventEditor it gets the editor, not null.
     */
    public static HosService hosService = new HosServiceImpl();
    public static EldTransactionService eldTransactionService = new EldTransactionServiceImpl();
    public static EldTransactionItemService eldTransactionItemService = new EldTransactionItemServiceImpl();
    public static EldTransactionTempService eldTransactionTempService = new EldTransactionTempServiceImpl();
    public static JurisdictionService jurisdictionService = new JurisdictionServiceImpl();
    public static SyncServiceVersionService syncServiceVersionService = new SyncServiceVersionServiceImpl();
    public static SyncVehicleVersionService syncVehicleVersionService = new SyncVehicleVersionServiceImpl();
    public static VehicleService vehicleService = new VehicleServiceImpl();
    public static DvirVehicleComponentService dvirVehicleComponentService = new DvirVehicleComponentServiceImpl();
    public static DiscardedUnidentifiedEventService discardedUnidentifiedEventService = new DiscardedUnidentifiedEventServiceImpl();
    /**
     * ConfigService is a concrete class built with a fixed constructor argument, and this one
     * instance is published under two names, executor and configService.
     */
    public static ConfigService executor = new ConfigService(13);
    /**
     * Alias of executor; reassigning either field later does not update the other.
     */
    public static ConfigService configService = executor;
    /**
     * Comes after configService, so a constructor here that reads the configuration finds it set.
     */
    public static HosRuleService hosRuleService = new HosRuleServiceImpl();
    public static MobileDatabaseService mobileDatabaseService = new MobileDatabaseServiceImpl();
    public static DvirAnalysisService dvirAnalysisService = new DvirAnalysisServiceImpl();
    public static DvirAnalysisTempService dvirAnalysisTempService = new DvirAnalysisTempServiceImpl();
    public static DvirInspectionPartTempService dvirInspectionPartTempService = new DvirInspectionPartTempServiceImpl();
    /**
     * Second name for dvirInspectionPartTempService, sharing that object as initialized.
     */
    public static DvirInspectionPartTempService dvirInspPartTempService = dvirInspectionPartTempService;
    public static DvirInspPartTempCompService dvirInspPartTempCompService = new DvirInspPartTempCompServiceImpl();
    public static DvirHeaderService dvirHeaderService = new DvirHeaderServiceImpl();
    public static DvirHeaderTempService dvirHeaderTempService = new DvirHeaderTempServiceImpl();
    /**
     * Each DVIR facade is declared after the services that share its name (header, analysis,
     * inspection part, part component), so a facade constructor reading those fields sees
     * initialized objects.
     */
    public static DvirHeaderFacade dvirHeaderFacade = new DvirHeaderFacadeImpl();
    public static DvirAnalysisFacade dvirAnalysisFacade = new DvirAnalysisFacadeImpl();
    public static DvirInspectionPartService dvirInspectionPartService = new DvirInspectionPartServiceImpl();
    public static DvirInspectionPartFacade dvirInspectionPartFacade = new DvirInspectionPartFacadeImpl();
    public static DvirInspPartCompService dvirInspPartCompService = new DvirInspPartCompServiceImpl();
    public static DvirInspPartCompFacade dvirInspPartCompFacade = new DvirInspPartCompFacadeImpl();
    /**
     * Declared last, after every other field, so its constructor finds all of them set if it reads
     * any.
     */
    public static SyncService syncService = new SyncServiceImpl();
}
