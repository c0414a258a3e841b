/*
 * Service for discarded unidentified events. It adds two age-based deletions: one for the regular
 * records and one for the temp records.
 */
package com.pellenex.arc.fleetarceld.localService.event;

import com.pellenex.arc.fleetarceld.localService.BaseService;
import com.pellenex.arc.fleetarceld.model.entity.event.DiscardedUnidentifiedEvent;

public interface DiscardedUnidentifiedEventService extends BaseService<DiscardedUnidentifiedEvent> {
    void deleteOldEvents(int maxUnsentDiscardedUnidentifiedEventAge);

    void deleteOldEventsTemp(int maxUnsentDiscardedUnidentifiedEventAge);
}
