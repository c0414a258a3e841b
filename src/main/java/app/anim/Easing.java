/*
 * Holds animation origin and scale fields, plus a static helper that enlarges a size by half and
 * can add a 45-degree corner allowance.
 */
package app.anim;

import base.BaseElement;

public class Easing extends BaseElement {

    public static final double COS_45;
    public static final int DEFAULT_MODE = 0;

    public float originX;
    public float originY;
    public float scale;


    // Always throws a NullPointerException
    public void setOffset(float x, float y) {
        throw null;
    }

    /**
     * Example: blend(10, 4, true) gives 15 + (1 - 0.7071) × 4 ≈ 16.17; with addRadius false it
     * returns 15.
     */
    public static float blend(float size, float radius, boolean addRadius) {
        size *= 1.5F;
        return addRadius ? (float) ((1.0 - COS_45) * radius + size) : size;
    }

    protected Easing() {
        super(null);
    }

    static {
        COS_45 = Math.cos(Math.toRadians(45.0));
    }
}
