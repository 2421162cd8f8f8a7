/*
 * Computes the direction from a point to fixed Kaaba coordinates as a great-circle initial
 * bearing, in degrees clockwise from north, kept within 0 to 360.
 */
package com.briritor.qbquran;

public class QBQibla {

    public static final double LatKaaba = 21.4224456;
    public static final double LngKaaba = 39.8262233;

    public static double calculateAngle(double latitude, double longitude) {
        // atan2 gives -180 to 180, so a bearing of -90 becomes 270 here.
        return (_bearing(latitude, longitude, LatKaaba, LngKaaba) + 360.0) % 360.0;
    }

    private static double _bearing(double lat1, double long1, double lat2, double long2) {
        double degToRad = Math.PI / 180.0;
        lat1 *= degToRad;
        lat2 *= degToRad;
        long1 *= degToRad;
        long2 *= degToRad;

        double y = Math.sin(long2 - long1) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(long2 - long1);

        return Math.atan2(y, x) * 180 / Math.PI;
    }
}
