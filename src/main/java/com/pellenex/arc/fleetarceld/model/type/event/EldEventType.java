/*
 * Enumerates the seven event types with numeric codes 1 to 7 and descriptions, and maps a raw type
 * code to the circle drawable used as that type's colour. EldEventCode refers to these constants
 * and compares their codes against stored type codes.
 */
package com.pellenex.arc.fleetarceld.model.type.event;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.type.IntCodeable;

public enum EldEventType implements IntCodeable {
    DUTY_STATUS(1, "DUTY STATUS"),
    INTERMEDIATE(2, "INTERMEDIATE LOG"),
    SPECIAL_CONDITION(3, "SPECIAL CONDITION YARD OR PU"),
    CERTIFICATION(4, "CERTIFICATION EVENT"),
    LOGIN_LOGOUT(5, "LOGIN/LOGOUT"),
    ENGINE(6, "POWER UP / SHUT DOWN"),
    MALFUNCTION(7, "MALFUNCTION");

    private final int code;
    private final String description;

    EldEventType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Loads the drawable from the given Context for the matching type. A typeCode that matches no
     * constant keeps the initial red drawable, which is the same one duty-status events get.
     * Example: 6 selects the green circle and 9 the red one.
     */
    public static Drawable getEventColor(Context context, int typeCode) {
        int drawableId = R.drawable.shape_circle_red5;
        if (typeCode == DUTY_STATUS.getCode()) {
            drawableId = R.drawable.shape_circle_red5;
        } else if (typeCode == INTERMEDIATE.getCode()) {
            drawableId = R.drawable.shape_circle_blue;
        } else if (typeCode == SPECIAL_CONDITION.getCode()) {
            drawableId = R.drawable.shape_circle_beige;
        } else if (typeCode == CERTIFICATION.getCode()) {
            drawableId = R.drawable.shape_circle_purple;
        } else if (typeCode == LOGIN_LOGOUT.getCode()) {
            drawableId = R.drawable.shape_circle_wine;
        } else if (typeCode == ENGINE.getCode()) {
            drawableId = R.drawable.shape_circle_green;
        } else if (typeCode == MALFUNCTION.getCode()) {
            drawableId = R.drawable.shape_circle_orange;
        }
        return context.getDrawable(drawableId);
    }

    @Override
    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
