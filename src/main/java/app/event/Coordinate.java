/*
 * Holds a longitude and latitude as text, converted from Double values.
 */
package app.event;

public class Coordinate {
    public String longitude, latitude;
    public Coordinate(Double lon,Double lat)
    {
        // A null Double becomes the text "null" rather than throwing.
        this.longitude = String.valueOf(lon);
        this.latitude = String.valueOf(lat);
    }
}
