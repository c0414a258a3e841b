package duty;

import com.pellenex.arc.fleetarceld.model.entity.ConfigUserAccount;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;

import java.util.Date;
import java.util.List;

/**
 * The ELD event store: committed events and temps read and written as one. The app's instance is
 * an EldEventEditor, held by ServiceRegistry.
 */
public interface DutyStatusResolver {

    List<EldEventBase> findEvents(EldEventFilter filter);

    EldEventBase findLatestDutyStatus(Long userId);

    List<EldEventBase> findUnidentifiedEventsForDriver(long userId, Long vehicleId);

    Integer resolveSpecialConditionValue(Date dateOccurrence, Long userId);

    boolean resolveSpecialCondition(EldEventTemp temp);

    void validateNoOverlap(EldEventBase temp);

    void prepareTempEvent(ConfigUserAccount account, EldEventTemp eldEventTemp);

    void commitTempEvent(EldEvent event, EldEventTemp eventTemp);
}
