/*
 * Converts a GCJ-02 coordinate to an approximate WGS-84 one in a single pass, all inside the
 * constructor. It computes a polynomial-plus-sine offset around longitude 105 and latitude 35,
 * scales it from metres to degrees on the Krasovsky ellipsoid, and subtracts it from the input.
 * The results are kept in two fields, exposed through getters and toString; main prints one sample
 * conversion.
 */
package com.eltara.util;

public class GcjToWgsConverter {

    static double PI = 3.14159265358979324;
    private double wgsLatitude = 0.0;
    private double wgsLongitude = 0.0;

    public static void main(String[] args) {
        GcjToWgsConverter converter = new GcjToWgsConverter(22.534512, 113.95525);
        System.out.println(converter.toString());
    }

    public GcjToWgsConverter(double latitude_mars, double longitude_mars) {
        applyOffset(latitude_mars, longitude_mars);
    }

    private void applyOffset(double marsLatitude, double marsLongitude) {
        // Semi-major axis in metres and first eccentricity squared of the Krasovsky 1940
        // ellipsoid.
        final double a = 6378245.0;
        final double ee = 0.00669342162296594323;
        double deltaLatitude = transformLatitude(marsLongitude - 105.0, marsLatitude - 35.0);
        double deltaLongitude = transformLongitude(marsLongitude - 105.0, marsLatitude - 35.0);
        double radLatitude = marsLatitude / 180.0 * PI;
        double magic = Math.sin(radLatitude);
        // magic becomes 1 - e²·sin²(lat), the factor shared by both radii of curvature below.
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Divides by the meridian radius a(1-e²)/magic^1.5 times PI/180, turning the latitude
        // offset from metres into degrees.
        deltaLatitude = (deltaLatitude * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * PI);
        // For longitude the divisor is the parallel radius a/sqrt(magic)·cos(lat) times PI/180.
        deltaLongitude = (deltaLongitude * 180.0) / (a / sqrtMagic * Math.cos(radLatitude) * PI);
        // The offset is evaluated at the input point rather than at the unknown WGS point, so one
        // subtraction gives an approximation, not an exact inverse.
        wgsLatitude = marsLatitude - deltaLatitude;
        wgsLongitude = marsLongitude - deltaLongitude;
    }

    /**
     * Offset in metres along longitude, from x = longitude - 105 and y = latitude - 35: a
     * quadratic base plus three sine series.
     */
    private double transformLongitude(double toCoorX, double toCoorY) {
        double ret = 300.0 + toCoorX + 2.0 * toCoorY + 0.1 * toCoorX * toCoorX +
                0.1 * toCoorX * toCoorY + 0.1 * Math.sqrt(Math.abs(toCoorX));
        ret += (20.0 * Math.sin(6.0 * toCoorX * PI) + 20.0 * Math.sin(2.0 * toCoorX * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(toCoorX * PI) + 40.0 * Math.sin(toCoorX / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(toCoorX / 12.0 * PI) + 300.0 * Math.sin(toCoorX / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Latitude counterpart of transformLongitude, with a different base and the later sine terms
     * driven by y instead of x.
     */
    private double transformLatitude(double toCoorX, double toCoorY) {
        double ret = -100.0 + 2.0 * toCoorX + 3.0 * toCoorY + 0.2 * toCoorY * toCoorY +
                0.1 * toCoorX * toCoorY + 0.2 * Math.sqrt(Math.abs(toCoorX));
        ret += (20.0 * Math.sin(6.0 * toCoorX * PI) + 20.0 * Math.sin(2.0 * toCoorX * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(toCoorY * PI) + 40.0 * Math.sin(toCoorY / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(toCoorY / 12.0 * PI) + 320 * Math.sin(toCoorY * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public double getWgsLatitude() {
        return wgsLatitude;
    }

    public double getWgsLongitude() {
        return wgsLongitude;
    }

    @Override
    public String toString() {
        return "GCJ2WGS{" +
                "mGpsLatitude=" + wgsLatitude +
                ", mGpsLongitude=" + wgsLongitude +
                '}';
    }
}
