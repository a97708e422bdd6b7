/*
 * Converts a GCJ-02 latitude/longitude pair to an approximate WGS-84 position in the constructor.
 * It evaluates two polynomial-plus-sine offset functions relative to longitude 105 and latitude
 * 35. It then scales those offsets from metres to degrees using ellipsoid terms and subtracts them
 * from the input. Results are read through the getters or toString, and nothing changes them after
 * construction.
 */
package com.eltara.utils;

/**
 * 坐标转换工具类,火星坐标转换为GPS坐标
 */
public class CoordinateConverter {

    static double pi = 3.1415926535897932384626;
    private double latitude = 0;
    private double longitude = 0;

    public CoordinateConverter(double gcjLatitude, double gcjLongitude) {
        calculateOffset(gcjLatitude, gcjLongitude);
    }

    private void calculateOffset(double gcjLatitude, double gcjLongitude) {
        // Both transforms take x as the longitude offset and y as the latitude offset, which is
        // the reverse of the constructor's argument order.
        double dLat = transformLat(gcjLongitude - 105.0, gcjLatitude - 35.0);
        double dLng = transformLng(gcjLongitude - 105.0, gcjLatitude - 35.0);
        double radLat = gcjLatitude / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - 0.006693421622965943 * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Metres become degrees here: latitude divides by the meridian radius
        // a(1-e²)/(1-e²sin²φ)^1.5, longitude by the parallel radius a·cosφ/sqrt(1-e²sin²φ);
        // 6.335552717000426E06 equals 6.378245E06 × (1 − 0.006693421622965943).
        dLat = (dLat * 180.0) / (6.335552717000426E06 / (magic * sqrtMagic) * pi);
        dLng = (dLng * 180.0) / (6.378245E06 / sqrtMagic * Math.cos(radLat) * pi);
        // The forward offset computed at the GCJ point is subtracted once, so the WGS result is an
        // approximation rather than an exact inverse.
        this.latitude = gcjLatitude - dLat;
        this.longitude = gcjLongitude - dLng;
    }

    /**
     * Prints one sample conversion through toString.
     */
    public static void main(String[] args) {
        CoordinateConverter gcjE2WGS = new CoordinateConverter(22.534512, 113.95525);
        System.out.println(gcjE2WGS.toString());
    }

    private double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "GCJ2WGS{" +
                "mGpsLatitude=" + latitude +
                ", mGpsLongitude=" + longitude +
                '}';
    }
}
