package com.pellenex.arc.fleetarceld.model.entity.event;

import com.pellenex.arc.fleetarceld.model.entity.BaseEntity;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionType;
import com.pellenex.arc.fleetarceld.model.type.sync.SyncErrorOrigin;

import java.util.Date;

/**
 * Temporary transaction. It implements Uploadable, with dateEdition serving as its date version.
 * Status and type are enums here, unlike the Integer codes in EldTransaction.
 */
public class EldTransactionTemp implements BaseEntity, Uploadable {

    public static final String TABLE_NAME = "ELD_TRANSACTION_TEMP";

    /**
     * DataBase Object generated.
     */
    private Long id;

    /**
     * User Identification attached to this transaction.
     */
    private Long userId;

    /**
     * The current status of this transaction.
     */
    private EldTransactionStatus status;

    /**
     * The current type of this transaction.
     */
    private EldTransactionType type;

    /**
     * The date version for the synchronizer.
     */
    private Date dateEdition;

    /**
     * Error Origin of the synchronizations.
     */
    private SyncErrorOrigin errorOrigin;

    /**
     * Error message from the server when the synchronization failed.
     */
    private String errorMsg;

    /**
     * Error Version from the synchronizer with the server.
     */
    private String errorVersion;

    /**
     * @return the dateVersion of the xptr
     */
    public Date getDateEdition() {
        return dateEdition;
    }

    @Override
    public Date getDateVersion() {
        // There is no separate version field, so changing dateEdition changes what getDateVersion
        // returns.
        return getDateEdition();
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public SyncErrorOrigin getErrorOrigin() {
        // errorOrigin, errorMsg and errorVersion are independent fields, and any of them may be
        // null.
        return errorOrigin;
    }

    public String getErrorVersion() {
        return errorVersion;
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * @return the current status of this transaction.
     */
    public EldTransactionStatus getStatus() {
        return status;
    }

    /**
     * @return the current type of this transaction.
     */
    public EldTransactionType getType() {
        return type;
    }

    /**
     * @return the User Identification attached to this transaction.
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * @param pDateVersion of the transaction
     */
    public void setDateEdition(Date pDateVersion) {
        dateEdition = pDateVersion;
    }

    public void setErrorMsg(String pErrorMsg) {
        errorMsg = pErrorMsg;
    }

    public void setErrorOrigin(SyncErrorOrigin pErrorOrigin) {
        errorOrigin = pErrorOrigin;
    }

    public void setErrorVersion(String pErrorVersion) {
        errorVersion = pErrorVersion;
    }

    /**
     * @param pId the Temporal ID of the transaction that just arrive.
     */
    public void setId(Long pId) {
        id = pId;
    }

    /**
     * Set The current status of this transaction.
     *
     * @param pStatus the current status of this transaction.
     */
    public void setStatus(EldTransactionStatus pStatus) {
        status = pStatus;
    }

    /**
     * Set The current type of this transaction.
     *
     * @param pType the current type of this transaction.
     */
    public void setType(EldTransactionType pType) {
        type = pType;
    }

    /**
     * Set The User Identification attached to this transaction.
     *
     * @param pUserId the User Identification attached to this transaction.
     */
    public void setUserId(Long pUserId) {
        userId = pUserId;
    }
}
