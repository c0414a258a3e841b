/*
 * Service contract for ELD events on top of BaseService. It covers age-based deletion and several
 * per-driver queries, some narrowed by vehicle, event type codes, record status or an
 * EldEventFilter.
 */
package com.pellenex.arc.fleetarceld.localService.event;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.to.SpecialConditionTO;
import com.pellenex.arc.fleetarceld.model.to.UncertifiedDayTO;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;

import java.util.Date;
import java.util.List;

public interface EldEventService extends BaseService<EldEvent> {

    void deleteOldEvents(int maxUnsentVehicleEventAge);

    SpecialConditionTO findSpecialCondition(Date currentDate, Long driverId);

    boolean findLastUnidentifiedDateVersion(Long driverId, Long vehicleId);

    /**
     * The driver id here is a primitive long and cannot be null, while the vehicle id is a boxed
     * Long.
     */
    List<EldEvent> findUnidentifiedEventsForDriver(long driverId, Long vehicleId);

    List<EldEvent> findByTypeCodesAndStatus(Long driverId, EldEventCode[] eventTypeCodes, EldEventRecordStatus status);

    /**
     * exists and find take the same filter type. exists answers with a boolean instead of the
     * matching list.
     */
    boolean exists(final EldEventFilter filter);

    List<EldEvent> find(final EldEventFilter filter);

    List<UncertifiedDayTO> findUncertifiedPastRecords(Long driverId, Long rodsMonths, boolean invalidEvent);

    List<EldEvent> findHosEvents(Long driverId);
}
