/*
 * Geographic helpers for route tracking. DistanceEarthMeters gives the great-circle distance. The
 * convert methods map degrees to and from spherical Mercator metres. bindPoint snaps a lon/lat
 * position onto a route polyline whose points already hold Mercator x/y. It uses
 * GetDistanceToSegment, which relies on IsObtuseAngle and Heron's formula, then uses normalize to
 * step perpendicular onto the nearest segment.
 */
package com.ellevo.bustime;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Hashtable;

public class MathUtils {
    /**
     * The haversine distance uses this mean radius. The Mercator conversions use R_EARTH, the
     * WGS84 equatorial radius in metres.
     */
    static double EARTH_RADIUS_KM = 6371.0;

    static double R_EARTH = 6378137.0;
    static double PI = Math.PI;
    static double INV_360 = 1.0 / 360.0;
    static double INV_180 = 1.0 / 180.0;
    static double HALF_CIRCUMFERENCE = PI * R_EARTH;



    public static class RoutePoint {
        /**
         * bindPoint compares x and y directly with Mercator metres from convertLonToMeters and
         * convertLatToMeters, so they must be in that same projection.
         */
        public double x;
        public double y;
        public double lon;
        public double lat;
        public int stop_id;
        public String stop_name;
    }

    /**
     * 通过经纬度获取距离(单位：米)
     *
     * @param lat1 第一点的纬度
     * @param lng1 第一点的经度
     * @param lat2 第二点的纬度
     * @param lng2 第二点的经度
     * @return 返回的距离，单位m
     */
    public static double DistanceEarthMeters(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLng1 = Math.toRadians(lng1);
        double radLat2 = Math.toRadians(lat2);
        double radLng2 = Math.toRadians(lng2);
        double sinHalfDeltaLat = Math.sin((radLat2 - radLat1) / 2);
        double sinHalfDeltaLng = Math.sin((radLng2 - radLng1) / 2);
        // This is the haversine formula. Example: (0,0) to (1,0) gives 2 * 6371 * asin(sin(0.5°))
        // ≈ 111.195 km, so about 111195 m is returned.
        double distanceKm = 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(sinHalfDeltaLat * sinHalfDeltaLat + Math.cos(radLat1) * Math.cos(radLat2) * sinHalfDeltaLng * sinHalfDeltaLng));
        return distanceKm * 1000.0;
    }

    public static double GetDistanceBetweenPoints(double px1, double py1, double px2, double py2){
        return Math.sqrt((px2 - px1) * (px2 - px1) + (py2 - py1) * (py2 - py1));
    }

    public static double GetDistanceToSegment(double px1, double py1, double px2, double py2, double x, double y) {

        // A point that sits exactly on an end returns 0 at once. This also keeps dist_bc from
        // being 0 when it is later used as a divisor inside IsObtuseAngle.
        if ((px1 == x && py1 == y) || (px2 == x && py2 == y)) {
            return 0;
        }

        double dist_ab = GetDistanceBetweenPoints(px1, py1, px2, py2);
        double dist_ac = GetDistanceBetweenPoints(px1, py1, x, y); // catet
        // A zero-length segment is a single point, so the distance to its first end is the answer.
        if (dist_ab == 0)
            return dist_ac;

        double dist_bc = GetDistanceBetweenPoints(px2, py2, x, y); // catet

        // An obtuse angle at the second end means the point lies beyond that end, so the end's
        // distance is returned. The next check covers the first end in the same way.
        if (IsObtuseAngle(dist_ac, dist_ab, dist_bc)) return dist_bc;
        if (IsObtuseAngle(dist_bc, dist_ab, dist_ac)) return dist_ac;

        double p = (dist_ab + dist_ac + dist_bc) / 2.0f;
        double s = Math.sqrt(p * (p - dist_ab) * (p - dist_bc) * (p - dist_ac));
        // Heron's area divided by half the base gives the height. Example: segment (0,0)-(4,0) and
        // point (2,3) give sides 4, √13 and √13, so p ≈ 5.606 and s = 6, and the result is 2 * 6 /
        // 4 = 3.
        return (2 * s) / dist_ab;
    }

    public static boolean IsObtuseAngle(double a, double b, double c) {
        // By the law of cosines, this is the cosine of the angle between sides b and c, which is
        // opposite a. A right angle gives 0 and counts as not obtuse.
        return (b * b + c * c - a * a) / (2 * b * c) < 0;
    }

    public static double convertLatToMeters(double latDegree) {
        // y = R * ln(tan(π/4 + φ/2)), since π * lat / 360 is half the latitude in radians. The
        // result grows without bound as lat approaches ±90.
        return R_EARTH * Math.log(Math.tan(PI * 0.25 + PI * latDegree * INV_360));
    }

    public static double convertLonToMeters(double lonDegree) {
        // x = πR * lon / 180, so lon 180 maps to about 20037508 m.
        return HALF_CIRCUMFERENCE * (lonDegree * INV_180);
    }

    public static double convertMetersToLat(double Meters) {
        // This inverts convertLatToMeters: lat = (2 * atan(e^(y/R)) − π/2) * 180 / π.
        return 180 * (2.0 * Math.atan(Math.exp(Meters / R_EARTH)) - 0.5 * PI) * (1.0 / PI);
    }

    public static double convertMetersToLon(double Meters) {
        return 180 * Meters * (1.0 / HALF_CIRCUMFERENCE);
    }

    public static PointF normalize(PointF v) {
        // The vector is scaled in place and the same object is returned. A zero vector makes f
        // infinite and its components NaN.
        float f = 1.0f / (float) Math.sqrt(v.x * v.x + v.y * v.y);
        v.x *= f;
        v.y *= f;
        return v;
    }

    public static Hashtable<String, String> bindPoint(ArrayList<RoutePoint> route_points, double c_x, double c_y) {

        Hashtable<String, String> result = new Hashtable<>();

        // A null or empty route gives an empty table. A one-point route also ends with an empty
        // table, because the loop has no segment.
        if (route_points == null || route_points.size() == 0) {
            return result;
        }

        // 10000 is the "no segment found" marker for the index. In the same way, min_dist starts
        // at 10000 Mercator units, so segments farther than that are ignored.
        int min_index = 10000;

        c_x = convertLonToMeters(c_x);
        c_y = convertLatToMeters(c_y);

        double min_dist = 10000;

        // Each consecutive pair forms a segment. The strict < keeps the first of any equally near
        // segments.
        for (int i = 0; i < route_points.size() - 1; i++) {

            RoutePoint r_p0 = route_points.get(i);
            RoutePoint r_p1 = route_points.get(i + 1);

            double dist = GetDistanceToSegment(r_p0.x, r_p0.y, r_p1.x, r_p1.y, c_x, c_y);

            if (dist < min_dist) {
                min_dist = dist;
                min_index = i;
            }
        }

        if (min_index == 10000) {
            return result;
        }

        RoutePoint r_p0 = route_points.get(min_index);
        RoutePoint r_p1 = route_points.get(min_index + 1);

        PointF V = new PointF((float) (r_p1.x - r_p0.x), (float) (r_p1.y - r_p0.y));
        V = normalize(V);

        // N is V rotated 90° counterclockwise, the left-hand normal of the segment direction.
        PointF N = new PointF(-V.y, V.x);

        double line_x = c_x;
        double line_y = c_y;

        // This is the sign of the cross product. It is positive when the point is right of p0→p1
        // and negative when left, and a point exactly on the line counts as −1.
        double side = (line_x - r_p0.x) * (r_p1.y - r_p0.y) - (line_y - r_p0.y) * (r_p1.x - r_p0.x);
        side = side > 0 ? 1.0 : -1.0;

        // GetDistanceToSegment answers an end's own distance when that end is the nearest point
        // (beyond the segment or outside a corner); the bound point is then that end.
        if (min_dist == GetDistanceBetweenPoints(r_p0.x, r_p0.y, c_x, c_y)) {
            line_x = r_p0.x;
            line_y = r_p0.y;
        } else if (min_dist == GetDistanceBetweenPoints(r_p1.x, r_p1.y, c_x, c_y)) {
            line_x = r_p1.x;
            line_y = r_p1.y;
        } else {
            // The point moves along N by its distance, toward the line. Example: segment
            // (0,0)-(10,0) and point (5,3) give N = (0,1) and side −1, so y = 3 − 3 = 0 and the
            // bound point is (5,0).
            line_x += N.x * min_dist * side;
            line_y += N.y * min_dist * side;
        }

        // The bound point is turned back into degrees. line_distance stays in Mercator units,
        // which are larger than ground metres away from the equator.
        line_x = convertMetersToLon(line_x);
        line_y = convertMetersToLat(line_y);

        // All values are stored as strings, so callers must parse them back into numbers.
        result.put("line_lon", line_x + "");
        result.put("line_lat", line_y + "");
        result.put("line_index", min_index + "");
        result.put("line_distance", min_dist + "");

        return result;
    }

}
