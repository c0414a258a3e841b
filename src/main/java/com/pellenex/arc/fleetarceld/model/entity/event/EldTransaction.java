package com.pellenex.arc.fleetarceld.model.entity.event;

import com.pellenex.arc.fleetarceld.model.entity.BaseEntity;

import java.util.Date;

/**
 * Confirmed transaction. Status and type are kept as raw Integer codes, while EldTransactionTemp
 * holds them as enums, and this class does not implement Uploadable.
 */
public class EldTransaction implements BaseEntity {

    public static final String TABLE_NAME = "ELD_TRANSACTION";

    /**
     * DataBase Object generated.
     */
    private Long id;

    /**
     * User Identification attached to this transaction.
     */
    private Long receiverUserId;

    /**
     * User name of the creator.
     */
    private String creatorName;

    /**
     * The current status of this transaction.
     */
    private Integer status;

    /**
     * The current type of this transaction.
     */
    private Integer type;

    /**
     * The date version for the synchronizer.
     */
    private Date dateEdition;

    public String getCreatorName() {
        return creatorName;
    }

    /**
     * @return the dateVersion of the xptr
     */
    public Date getDateEdition() {
        return dateEdition;
    }

    @Override
    public Long getId() {
        return id;
    }

    public Long getReceiverUserId() {
        return receiverUserId;
    }

    /**
     * @return the current status of this transaction.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @return the current type of this transaction.
     */
    public Integer getType() {
        return type;
    }

    public void setCreatorName(String pCreatorName) {
        creatorName = pCreatorName;
    }

    /**
     * @param pDateVersion of the xptr
     */
    public void setDateEdition(Date pDateVersion) {
        // The argument is named for the date version, but the value is stored as dateEdition.
        dateEdition = pDateVersion;
    }

    public void setId(Long pId) {
        id = pId;
    }

    public void setReceiverUserId(Long pReceiverUserId) {
        receiverUserId = pReceiverUserId;
    }

    /**
     * Set the current status of this transaction.
     *
     * @param pStatus the current status of this transaction.
     */
    public void setStatus(Integer pStatus) {
        // No range check is made, so any Integer, including null, is stored.
        status = pStatus;
    }

    /**
     * @param pType the current type of this transaction.
     */
    public void setType(Integer pType) {
        type = pType;
    }
}
