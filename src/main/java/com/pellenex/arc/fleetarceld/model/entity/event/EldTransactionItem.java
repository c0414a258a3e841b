package com.pellenex.arc.fleetarceld.model.entity.event;

/**
 * Links one confirmed EldEvent to one EldTransaction by their ids. Both ids are plain Longs and
 * stay null until set.
 */
public class EldTransactionItem extends EldTransactionItemBase {

    public static final String TABLE_NAME = "ELD_TRANSACTION_ITEM";

    /**
     * DataBase Object generated.
     */
    private Long id;

    /**
     * ID of the transaction this item belongs to.
     */
    private Long eldTransactionId;

    /**
     * ID of the {@link EldEvent} this item contains.
     */
    private Long eldEventId;

    public Long getEldEventId() {
        return eldEventId;
    }

    /**
     * @return the ID of the transaction this item belongs to.
     */
    public Long getEldTransactionId() {
        return eldTransactionId;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setEldEventId(Long pEldEventId) {
        eldEventId = pEldEventId;
    }

    /**
     * Set the ID of the {@link EldTransaction} this item belongs to.
     *
     * @param pEldTransactionId the ID of the {@link EldTransaction} this item belongs to.
     */
    public void setEldTransactionId(Long pEldTransactionId) {
        eldTransactionId = pEldTransactionId;
    }

    public void setId(Long pId) {
        id = pId;
    }

}
