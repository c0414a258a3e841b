package com.pellenex.arc.fleetarceld.model.to;

/**
 * Reply type of EldApi.reverseGeocode, which nothing calls; it has no members.
 */
public class ReverseGeocodingResult {
}
