/*
 * Temp-record counterpart of EldEventService, returning EldEventTemp instead of EldEvent. It has
 * no exists(filter) method and adds a query for events to upload. Its delete takes a non-temp
 * EldEvent.
 */
package com.pellenex.arc.fleetarceld.localService.event;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.to.SpecialConditionTO;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;

import java.util.Date;
import java.util.List;

public interface EldEventTempService extends BaseService<EldEventTemp> {

    void deleteOldEvents(int maxUnsentVehicleEventAge);

    /**
     * Takes no arguments, so which records are selected for upload is decided entirely by the
     * implementation.
     */
    List<EldEventTemp> selectEventsToUpload();

    SpecialConditionTO findSpecialCondition(Date currentDate, Long driverId);

    boolean findLastUnidentifiedDateVersion(Long driverId, Long vehicleId);

    List<EldEventTemp> findUnidentifiedEventsForDriver(long driverId, Long vehicleId);

    List<EldEventTemp> findByTypeCodesAndStatus(Long driverId, EldEventCode[] eventTypeCodes, EldEventRecordStatus status);

    List<EldEventTemp> find(final EldEventFilter filter);

    /**
     * Named differently from EldEventService.findHosEvents, but takes the same Long driverId
     * parameter.
     */
    List<EldEventTemp> findHosEventsTemp(Long driverId);

    void delete(EldEvent persistedEldEvent);
}
