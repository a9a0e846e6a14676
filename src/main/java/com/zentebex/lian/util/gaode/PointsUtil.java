/*
 * Finds the point on a polyline nearest to a given coordinate, along with its segment or vertex
 * index. The LatLng overload copies points into DPoints, with latitude as x and longitude as y,
 * and returns early on an exact vertex match. The DPoint overload walks consecutive segments,
 * keeping the smallest distance reported by pointToSegDist, which projects the point onto each
 * segment and clamps it to the ends. Distances are planar, measured in degrees.
 */
package com.zentebex.lian.util.gaode;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PointsUtil {

    /**
     * DPoint does not override equals, so the equals checks in the DPoint overload compare
     * references.
     */
    public static class DPoint {
        public DPoint() {

        }

        public DPoint(double fX, double fY) {
            x = fX;
            y = fY;
        }

        public double x;
        public double y;
    }

    /**
     * 计算距离某一坐标点距离最短的轨迹点以及索引
     *
     * @param trajectoryPoints 轨迹点
     * @param point            坐标点
     * @return 最短距离的轨迹点以及索引
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> trajectoryPoints, LatLng point) {

        // index counts vertices before the match; with no match and fewer than two points, the
        // DPoint overload yields null, so an empty list returns null.
        List<DPoint> dPoints = new ArrayList<>();
        int index = 0;
        for (LatLng latLng : trajectoryPoints) {
            dPoints.add(new DPoint(latLng.latitude, latLng.longitude));
            if (latLng.equals(point)) {
                return new Pair<>(index, point);
            } else {
                index++;
            }
        }
        DPoint dPoint = new DPoint(point.latitude, point.longitude);
        Pair<Integer, DPoint> pair = calShortestDistancePoint(dPoints, dPoint);
        if (pair != null) {
            // Converts back with x as latitude and y as longitude, matching the copy above.
            LatLng resDPoint = new LatLng(pair.second.x, pair.second.y);
            return new Pair<>(pair.first, resDPoint);
        }
        return null;
    }

    /**
     * 算法核心
     * 返回单点距某线段集合最近的点
     * 采用前点和它相邻的后点构成的线段，分别计算该点到两个点线段的最小距离及其最小距离的点
     * 拿最小距离的值及其最小距离的点去和另一条线段做比较
     */
    public static Pair<Integer, DPoint> calShortestDistancePoint(List<DPoint> trajectoryPoints, DPoint DPoint) {
        if (trajectoryPoints.size() < 2) {
            return null;
        }
        DPoint FA = null;
        DPoint FB = null;
        DPoint FP = DPoint;
        double temp = 0;
        Pair<Integer, DPoint> result = null;
        // The result index is the start vertex of the nearest segment; because the comparison is
        // strict, a tie keeps the earlier segment.
        for (int i = 0; i < trajectoryPoints.size() - 1; i++) {
            if (i == 0) {
                FA = trajectoryPoints.get(i);
                if (FA.equals(DPoint)) return new Pair<>(i, DPoint);
            } else {
                FA = FB;
            }
            FB = trajectoryPoints.get(i + 1);
            if (FB.equals(DPoint)) return new Pair<>(i + 1, DPoint);
            Pair<Double, DPoint> dis_distance_DPoint_Pair;
            dis_distance_DPoint_Pair = pointToSegDist(FP.x, FP.y, FA.x, FA.y, FB.x, FB.y);
            if (result == null) {
                temp = dis_distance_DPoint_Pair.first;
                result = new Pair<>(i, dis_distance_DPoint_Pair.second);
            } else if (temp > dis_distance_DPoint_Pair.first) {
                temp = dis_distance_DPoint_Pair.first;
                result = new Pair<>(i, dis_distance_DPoint_Pair.second);
            }
        }
        return result;
    }

    /**
     * 返回单点距某线段的最近点,以及距离
     *
     * @param px 点坐标
     * @param py
     * @param x1 线段坐标
     * @param y1
     * @param x2
     * @param y2
     * @return 最短距离,以及最短距离的点
     */
    private static Pair<Double, DPoint> pointToSegDist(double px, double py, double x1, double y1, double x2, double y2) {

        //线段
        double cross = (x2 - x1) * (px - x1) + (y2 - y1) * (py - y1);
        // cross is the dot product of AB and AP; at or below 0 the projection falls before A, and
        // at or above d2, the squared length, it falls past B. A zero-length segment gives cross 0
        // and returns A without dividing. For A(0,0), B(4,0), P(1,3): cross 4, d2 16, r 0.25, foot
        // (1,0), distance 3.
        if (cross <= 0) return new Pair<>(getDistance(x1, y1, px, py), new DPoint(x1, y1));
        double d2 = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
        if (cross >= d2) return new Pair<>(getDistance(x2, y2, px, py), new DPoint(x2, y2));

        //垂线
        double r = cross / d2;
        double px2 = x1 + (x2 - x1) * r;
        double py2 = y1 + (y2 - y1) * r;
        double dis = getDistance(px2, py2, px, py);
        return new Pair<>(dis, new DPoint(px2, py2));

    }

    /**
     * 计算两点间距离
     */
    private static double getDistance(double x1, double y1, double x2, double y2) {
        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }
}
