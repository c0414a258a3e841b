/*
 * Mechanic's analysis: adds a condition code, a raw signature byte array and a File for the
 * signature directory to the inherited fields.
 */
package com.pellenex.arc.fleetarceld.model.to.dvir;

import java.io.File;

public class MechanicAnalysisTO extends AnalysisTO {

    private Integer condition;
    private byte[] signature;
    private File signatureDir;

    public Integer getCondition() {
        return condition;
    }

    public byte[] getSignature()
    {
        return signature;
    }

    public File getSignatureDir() {
        return signatureDir;
    }

    public void setCondition(Integer condition) {
        this.condition = condition;
    }

    /**
     * The array is stored as given, not copied, so later writes to it by the caller show up here.
     */
    public void setSignature(byte[] signature)
    {
        this.signature = signature;
    }

    public void setSignatureDir(File stringDir) {
        this.signatureDir = stringDir;
    }

}
