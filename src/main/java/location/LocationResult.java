package location;

import places.Place;

/** The nearest place to a position: its distance in meters and the compass bearing from it. */
public class LocationResult {
    public final Place place;
    public final Long distance;
    public final Double bearing;
    public final String direction;

    public LocationResult(Place place, Long distance, Double bearing, String direction) {
        this.place = place;
        this.distance = distance;
        this.bearing = bearing;
        this.direction = direction;
    }
}
