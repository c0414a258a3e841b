package com.pellenex.arc.fleetarceld.localService.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GeolocationServiceImplTest {

    private final GeolocationServiceImpl service = new GeolocationServiceImpl();

    /** A position about 7 miles north-east of Springfield, IL names that town with distance and direction. */
    @Test
    public void nearbyPositionNamesTheTown() {
        assertEquals("7mi NE Springfield IL", service.find(39.87, -89.55, false));
    }

    /** Mid-Atlantic no listed place lies within 100 miles, so nothing is found. */
    @Test
    public void positionFarFromEveryPlaceIsNotFound() {
        assertNull(service.find(30.0, -45.0, false));
    }
}
