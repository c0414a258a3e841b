package com.pellenex.arc.fleetarceld.model.entity.event;

import com.pellenex.arc.fleetarceld.model.entity.BaseEntity;

/**
 * Records that the user discarded an unidentified temporary event. eventTempId points at the
 * discarded EldEventTemp, and eventId points at the confirmed EldEvent used for matching.
 */
public class DiscardedUnidentifiedEvent implements BaseEntity {

    public static final String TABLE_NAME = "DISCARDED_UNIDENTIFIED_EVENT";

    /**
     * DataBase Object generated.
     */
    private Long id;

    /**
     * User identification of the user which perform this entry.
     */
    private Long userId;

    /**
     * ID of the unidentified eventTemp that was discarded.
     */
    private Long eventTempId;

    /**
     * Confirmed eld eventTemp ID. Used to match with the eld stuff.
     */
    private Long eventId;

    public DiscardedUnidentifiedEvent() {
        // EMPTY_CONSTRUCTOR
    }

    /**
     * Sets only the user, and both event ids stay null until they are set. The long argument is
     * boxed, so the user id is never null after this constructor.
     */
    public DiscardedUnidentifiedEvent(long pUserId) {
        userId = pUserId;
    }

    /**
     * @return the manually generated eldEvent id. Used to match with the eldStuff.
     */
    public Long getEventId() {
        return eventId;
    }

    /**
     * @return the id of the unidentified eventTemp that was discarded.
     */
    public Long getEventTempId() {
        return eventTempId;
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * @return the user Id.
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * Set the manually generated eldEvent id. Used to match with the eldStuff.
     *
     * @param pEventId the manually generated eldEvent id. Used to match with the eldStuff.
     */
    public void setEventId(Long pEventId) {
        eventId = pEventId;
    }

    /**
     * Set the id of the unidentified eventTemp that was discarded.
     *
     * @param pEventTempId the id of the unidentified eventTemp that was discarded.
     */
    public void setEventTempId(Long pEventTempId) {
        eventTempId = pEventTempId;
    }

    @Override
    public void setId(Long pId) {
        id = pId;
    }

    /**
     * Sets the User id.
     *
     * @param pUserId the User id.
     */
    public void setUserId(Long pUserId) {
        userId = pUserId;
    }

}
