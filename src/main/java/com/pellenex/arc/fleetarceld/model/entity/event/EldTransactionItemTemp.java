package com.pellenex.arc.fleetarceld.model.entity.event;

/**
 * Item of an EldTransactionTemp. It can point at a temporary event through eldEventTempId or at a
 * confirmed one through eldEventId. The setters accept either id without checks.
 */
public class EldTransactionItemTemp extends EldTransactionItemBase {

    public static final String TABLE_NAME = "ELD_TRANSACTION_ITEM_TEMP";

    /**
     * DataBase Object generated.
     */
    private Long id;

    /**
     * ID of the transaction this item belongs to.
     */
    private Long eldTransactionTempId;

    /**
     * ID of the {@link EldEventTemp} this item contains.
     */
    private Long eldEventTempId;

    /**
     * ID of the confirmed {@link EldEvent} this item relates to. The confirmed events must not
     * contain a eldEventTempId.
     */
    private Long eldEventId;

    public Long getEldEventId() {
        return eldEventId;
    }

    public Long getEldEventTempId() {
        return eldEventTempId;
    }

    /**
     * @return the ID of the transaction this item belongs to.
     */
    public Long getEldTransactionTempId() {
        return eldTransactionTempId;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setEldEventId(Long pEldEventId) {
        eldEventId = pEldEventId;
    }

    public void setEldEventTempId(Long pEldEventTempId) {
        eldEventTempId = pEldEventTempId;
    }

    /**
     * Set the ID of the {@link EldTransactionTemp} this item belongs to.
     *
     * @param pEldTransactionTempId the ID of the {@link EldTransactionTemp} this item belongs to.
     */
    public void setEldTransactionTempId(Long pEldTransactionTempId) {
        eldTransactionTempId = pEldTransactionTempId;
    }

    public void setId(Long pId) {
        id = pId;
    }
}
