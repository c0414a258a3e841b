/*
 * Inspection-mode list item that wraps an Android Bitmap signature and reports the fixed type 5 to
 * InspectionModeItem callers.
 */
package com.pellenex.arc.fleetarceld.model.to.selrarix;

import android.graphics.Bitmap;

public class InspectionModeItemSignature implements InspectionModeItem {

    private Bitmap signature;

    public InspectionModeItemSignature(Bitmap signature)
    {
        this.signature = signature;
    }

    public Bitmap getSignature()
    {
        return signature;
    }

    /**
     * The same constant for every instance, whatever bitmap it holds, including null.
     */
    public int getType()
    {
        return 5;
    }

    public void setSignature(Bitmap signature)
    {
        this.signature = signature;
    }
}
