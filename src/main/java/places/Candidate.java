package places;

/** A place with its distance in meters from a searched position; the nearest sorts first. */
public class Candidate implements Comparable<Candidate> {
    public final Place place;
    public final Long distance;

    public Candidate(Place place, Long distance) {
        this.place = place;
        this.distance = distance;
    }

    @Override
    public int compareTo(Candidate other) {
        return distance.compareTo(other.distance);
    }
}
