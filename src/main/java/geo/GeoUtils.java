/*
 * Loads the known places from a class-path CSV once, through a lazily built synchronized
 * singleton, and keeps two arrays of the same places, one sorted by latitude and one by longitude.
 * findPlacesBetween binary-searches one of those arrays for the first place at or above min, then
 * walks forward until max is passed, so a latitude band and a longitude band are queried
 * separately. destination projects a point along a great circle on a spherical earth.
 */
package geo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import places.GeoPoint;
import places.Place;

/**
 * Great-circle helpers and the list of known places (the class-path resource geo/places.csv, one
 * "name,state,latitude,longitude" a line), read once and kept sorted by latitude and by longitude.
 */
public class GeoUtils {
    public static final double degreesToRadians = Math.PI / 180.0;
    /** Mean earth radius in meters. */
    public static final double earthRadius = 6371000.0;

    private static GeoUtils instance;

    private final Place[] byLatitude;
    private final Place[] byLongitude;

    private GeoUtils() {
        List<Place> places = new ArrayList<>();
        // The resource name is resolved relative to this class's package.
        try (InputStream in = GeoUtils.class.getResourceAsStream("places.csv");
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(",");
                // Lines without exactly four fields are skipped, so a name containing a comma
                // drops its line; a non-numeric coordinate throws NumberFormatException.
                if (fields.length == 4) {
                    places.add(new Place(fields[0], fields[1], Double.parseDouble(fields[2]),
                            Double.parseDouble(fields[3])));
                }
            }
        } catch (IOException e) {
            // Wrapped as unchecked so neither the constructor nor getInstance declares a checked
            // exception.
            throw new UncheckedIOException(e);
        }
        // Each axis gets its own array, holding the same Place objects, so each can keep its own
        // sort order.
        byLatitude = places.toArray(new Place[0]);
        Arrays.sort(byLatitude, Comparator.comparingDouble(place -> place.latitude));
        byLongitude = places.toArray(new Place[0]);
        Arrays.sort(byLongitude, Comparator.comparingDouble(place -> place.longitude));
    }

    /**
     * Synchronized so concurrent first calls build a single instance; the file is read on the
     * first call only.
     */
    public static synchronized GeoUtils getInstance() {
        if (instance == null) {
            instance = new GeoUtils();
        }
        return instance;
    }

    /** The point reached from start after distanceMeters along the initial bearing (degrees from north). */
    public static GeoPoint destination(GeoPoint start, double distanceMeters, double bearingDegrees) {
        // Angular distance in radians: 111195 m is about 0.01745 rad, one degree.
        double angle = distanceMeters / earthRadius;
        double bearing = bearingDegrees * degreesToRadians;
        double lat1 = start.latitude * degreesToRadians;
        double lng1 = start.longitude * degreesToRadians;
        // Example: from 0,0 with 111195 m at bearing 90, the cosine of the bearing is 0, so lat2
        // stays 0 and lng2 becomes about 1 degree.
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(angle)
                + Math.cos(lat1) * Math.sin(angle) * Math.cos(bearing));
        // The longitude is not wrapped, so a path across the antimeridian can give values beyond
        // ±180.
        double lng2 = lng1 + Math.atan2(Math.sin(bearing) * Math.sin(angle) * Math.cos(lat1),
                Math.cos(angle) - Math.sin(lat1) * Math.sin(lat2));
        return new GeoPoint(lat2 / degreesToRadians, lng2 / degreesToRadians);
    }

    /** The places whose latitude (or longitude, when latitude is false) lies within min and max. */
    public static Set<Place> findPlacesBetween(double min, double max, boolean latitude) {
        Place[] sorted = latitude ? getInstance().byLatitude : getInstance().byLongitude;
        int low = 0;
        int high = sorted.length;
        // Lower-bound search: for coordinates 10,20,30 and min 15, mid 1 sets high to 1, mid 0
        // sets low to 1, so the scan starts at 20.
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (coordinate(sorted[mid], latitude) < min) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        Set<Place> found = new HashSet<>();
        // Both bounds are inclusive; when min is greater than max, or no place reaches min, the
        // set is empty.
        for (int i = low; i < sorted.length && coordinate(sorted[i], latitude) <= max; i++) {
            found.add(sorted[i]);
        }
        return found;
    }

    private static double coordinate(Place place, boolean latitude) {
        return latitude ? place.latitude : place.longitude;
    }
}
