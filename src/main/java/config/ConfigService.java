package config;

import com.pellenex.arc.fleetarceld.localService.event.EldTransactionTempService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;

import app.locator.ServiceRegistry;

/**
 * Tells the event screens whether an event may still be changed, from the transactions waiting to
 * be sent. ServiceRegistry builds the one instance; the int it passes selects nothing here.
 */
public class ConfigService {

    public ConfigService(int kind) {
    }

    /**
     * True while the event is part of a transfer to the co-driver that has not been sent yet.
     */
    public boolean isTransferEvent(EldEventBase event) {
        return transactions().isInTransferTransaction(event);
    }

    /**
     * True while any pending transaction (edit or transfer) holds the event.
     */
    public boolean isEventLocked(EldEventBase event) {
        return transactions().isInTransaction(event);
    }

    private static EldTransactionTempService transactions() {
        return ServiceRegistry.eldTransactionTempService;
    }
}
