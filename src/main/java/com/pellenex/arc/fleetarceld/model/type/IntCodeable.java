package com.pellenex.arc.fleetarceld.model.type;

/**
 * An interface for {@code enum}s that have an {@code int} code.
 */
public interface IntCodeable {

    /**
     * Returns the code for the specific {@code enum}.
     *
     * @return An {@code int} that represents a specific {@code enum}.
     */
    int getCode();

}
