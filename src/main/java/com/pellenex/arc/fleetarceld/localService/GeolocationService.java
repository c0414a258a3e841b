package com.pellenex.arc.fleetarceld.localService;

/**
 * find returns a JSON string, or 'N/A' when no address is found. Callers must check for that value
 * before parsing.
 */
public interface GeolocationService {

    /**
     * Find the reverse geo coding. Based on the gps location will find the address and return it in a string format
     *
     * @param gpsLatitude       The gps latitude
     * @param gpsLongitude      The gps longitude
     * @param appendVehicleInfo The flag if the vehicle information should be appended
     *
     * @return a json which contains the reverse geo coding; if it is unable to retrieve the address the return value
     *         will be 'N/A'. E.g. { "geolocation": "100 Example Street", "milepost": "18", "roadNumber":
     *         "Example Street" }
     */
    String find(double gpsLatitude, double gpsLongitude, boolean appendVehicleInfo);

}
