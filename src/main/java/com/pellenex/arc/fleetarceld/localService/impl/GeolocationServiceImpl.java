/*
 * Describes a coordinate as text by finding the nearest known place. The position is rounded,
 * places inside a bounding box around it are ranked by great-circle distance, and the chosen place
 * is reported with its distance in miles and a compass direction, for example 3mi NE followed by
 * its secondary and primary names. The search retries with a wider radius until a place is found
 * or the radius reaches 100 miles. The method returns null when nothing is found.
 */
package com.pellenex.arc.fleetarceld.localService.impl;

import com.pellenex.arc.fleetarceld.localService.GeolocationService;

import geo.GeoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import location.LocationResult;

import places.Candidate;
import places.GeoPoint;
import places.Place;

import app.ui.DistanceUtils;

public class GeolocationServiceImpl implements GeolocationService {

    @Override
    public String find(double latitude, double longitude, boolean isStart) {
        // The sentinel text makes the loop run at least once; it is never returned, because the
        // final check turns it into null.
        String loc = "Location not found";
        Random random = new Random();

        int radius = 2;
        while ((loc == null || "Location not found".equals(loc)) && radius < 100) {
            // Each pass widens the radius by 1 plus a random 0 to 4 miles, so the first pass
            // searches 3 to 7 miles and the sequence differs between calls.
            radius += random.nextInt(5);
            radius += Math.pow(3, 0);
            long radiusInMeters = DistanceUtils.milesToMeters(radius);
            GeoUtils.getInstance();
            LocationResult nearestLoc;
            // A latitude or longitude of exactly 0 gives no result on any pass, so the loop runs
            // until the radius limit and the method returns null.
            if (latitude != 0 && longitude != 0) {
                // Starting positions are rounded to one decimal and others to two, so 40.7128
                // becomes 40.7 or 40.71; the box, the distance and the bearing are all measured
                // from the rounded point.
                int decimals = isStart ? 1 : 2;// 2 is about 1 mile
                double lat1 =
                        new BigDecimal(latitude).setScale(decimals, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();
                double lng1 =
                        new BigDecimal(longitude).setScale(decimals, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();

                GeoUtils.getInstance();
                GeoPoint center = new GeoPoint(lat1, lng1);
                double distance = radiusInMeters * 1.0;
                GeoPoint north = GeoUtils.destination(center, distance, 0.0);
                GeoPoint east = GeoUtils.destination(center, distance, 90.0);
                GeoPoint south = GeoUtils.destination(center, distance, 180.0);
                GeoPoint west = GeoUtils.destination(center, distance, 270.0);

                // places inside the bounding box around the center
                Set<Place> inLatitude = GeoUtils.findPlacesBetween(south.latitude, north.latitude, true);
                Set<Place> inLongitude = GeoUtils.findPlacesBetween(west.longitude, east.longitude, false);
                Set<Place> inBox = new HashSet<>(inLatitude);
                // Keeping only places that fall in both the latitude band and the longitude band
                // leaves the places inside the box.
                inBox.retainAll(inLongitude);

                List<Candidate> candidates = new ArrayList<>();
                for (Place place : inBox) {
                    // haversine distance in meters
                    Double toRadians = GeoUtils.degreesToRadians;
                    Double dLat = toRadians * (place.latitude - lat1);
                    Double dLng = toRadians * (place.longitude - lng1);
                    double sinLat = Math.sin(dLat / 2.0);
                    double sinLng = Math.sin(dLng / 2.0);
                    double cosProduct = Math.cos(toRadians * place.latitude) * Math.cos(toRadians * lat1);
                    Double a = sinLng * (sinLng * cosProduct) + sinLat * sinLat;
                    Double c = Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a)) * 2.0;
                    // The angle c times the earth radius is rounded to a long, which is later read
                    // as meters.
                    long meters = Math.round(c * GeoUtils.earthRadius);
                    candidates.add(new Candidate(place, Long.valueOf(meters)));
                }

                Candidate nearest;
                if (!candidates.isEmpty()) {
                    // The first candidate after sorting by Candidate's own ordering is taken as
                    // the nearest.
                    Collections.sort(candidates);
                    nearest = candidates.get(0);
                } else {
                    nearest = null;
                }

                if (nearest != null) {
                    Place place = nearest.place;
                    // initial bearing from the place to the rounded position
                    double placeLat = Math.toRadians(place.latitude);
                    double placeLng = Math.toRadians(place.longitude);
                    double posLat = Math.toRadians(lat1);
                    double dLng = Math.toRadians(lng1) - placeLng;
                    double y = Math.cos(posLat) * Math.sin(dLng);
                    double x = Math.sin(posLat) * Math.cos(placeLat)
                            - Math.cos(dLng) * (Math.cos(posLat) * Math.sin(placeLat));
                    Double bearing = Math.toDegrees(Math.atan2(y, x));
                    // atan2 gives -180 to 180 degrees; adding 360 to negative values maps the
                    // bearing into 0 to 360.
                    if (bearing < 0.0) {
                        bearing = bearing + 360.0;
                    }
                    // Rounds to the nearest of sixteen 22.5-degree sectors: 50 degrees gives
                    // floor(2.72) = 2, which is NE, and 350 degrees gives 16, which % 16 wraps to
                    // N.
                    double sector = Math.floor(bearing / 22.5 + 0.5);
                    String[] directions = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW",
                            "WSW", "W", "WNW", "NW", "NNW"};
                    if (sector < 0.0) {
                        sector *= -1.0;
                    }
                    String direction = directions[(int) (sector % 16.0)];
                    nearestLoc = new LocationResult(nearest.place, nearest.distance, bearing, direction);
                } else {
                    nearestLoc = null;
                }
            } else {
                nearestLoc = null;
            }

            if (nearestLoc == null) {
                loc = null;
            } else {
                Long truncateTo = 99L;
                // Converts meters to miles: 5000 m gives about 3.11, which is shown as 3mi.
                Double mil = ((Long) nearestLoc.distance).doubleValue() * 0.6213712096214294 / 1000;

                StringBuilder sb = new StringBuilder();
                // Under one mile, neither distance nor direction is written, only the place names;
                // beyond 99 miles the figure is capped at 99.
                if (mil >= 1) {
                    long tmp = Math.round(mil);
                    if (truncateTo != null && mil > truncateTo) {
                        tmp = truncateTo;
                    }
                    sb.append(tmp).append("mi ").append((String) nearestLoc.direction).append(" ");
                }
                loc = sb.append(((Place) nearestLoc.place).secondary).append(" ")
                        .append(((Place) nearestLoc.place).primary).toString();
            }
        }

        return loc != null && !"Location not found".equals(loc)
                ? loc.length() > 60 ? loc.substring(0, 60) : loc
                : null;
    }
}
