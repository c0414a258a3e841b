package places;

/** A listed town: secondary is its name, primary its state or province code. */
public class Place {
    public final String secondary;
    public final String primary;
    public final double latitude;
    public final double longitude;

    public Place(String secondary, String primary, double latitude, double longitude) {
        this.secondary = secondary;
        this.primary = primary;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
