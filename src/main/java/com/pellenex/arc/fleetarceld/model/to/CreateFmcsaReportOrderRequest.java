/*
 * Serializable carrier for a report order request: account, user and Integer mobile ids, a
 * TransferMethod, an output file comment, the ccNotEncrypted string and a creation date. It only
 * stores values; nothing is checked or derived.
 */
package com.pellenex.arc.fleetarceld.model.to;

import com.pellenex.arc.fleetarceld.model.type.TransferMethod;

import java.io.Serializable;
import java.util.Date;

public class CreateFmcsaReportOrderRequest implements Serializable {

    private Long accountId;

    /**
     * Held exactly as given; this class applies no transformation to it.
     */
    private String ccNotEncrypted;

    /**
     * Set when the object is built, so both constructors stamp the current time; setDateCreation
     * can replace it, including with null.
     */
    private Date dateCreation = new Date();

    private Integer mobileId;

    private String outputFileComment;

    private TransferMethod transferMethod;

    private Long userId;

    /**
     * Leaves transferMethod and all ids null; only dateCreation has a value.
     */
    public CreateFmcsaReportOrderRequest() {
    }

    public CreateFmcsaReportOrderRequest(TransferMethod transferMethod) {
        this.transferMethod = transferMethod;
    }

    public Long getAccountId() {
        return this.accountId;
    }

    public String getCcNotEncrypted() {
        return (this.ccNotEncrypted);
    }

    public Date getDateCreation() {
        return (this.dateCreation);
    }

    public Integer getMobileId() {
        return this.mobileId;
    }

    public String getOutputFileComment() {
        return (this.outputFileComment);
    }

    public TransferMethod getTransferMethod() {
        return (this.transferMethod);
    }

    public Long getUserId() {
        return (this.userId);
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setCcNotEncrypted(String ccNotEncrypted) {
        this.ccNotEncrypted = ccNotEncrypted;
    }

    public void setDateCreation(Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setMobileId(Integer mobileId) {
        this.mobileId = mobileId;
    }

    public void setOutputFileComment(String outputFileComment) {
        this.outputFileComment = outputFileComment;
    }

    public void setTransferMethod(TransferMethod transferMethod) {
        this.transferMethod = transferMethod;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
