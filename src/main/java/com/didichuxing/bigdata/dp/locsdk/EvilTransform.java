/*
 * Decides whether a longitude/latitude point is excluded and estimates short distances. A point is
 * excluded when it lies outside a fixed rectangle or inside one of the static polygons, which
 * isPointInPolygons tests by ray casting. The Location and wrapper variants reduce to that same
 * test. offsetInMeters and distanceMeters share one flat projection. The polygon lists are public
 * mutable statics, built once in static blocks.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// 经纬度区域判断与偏移计算
public class EvilTransform {
	/**
	 * 判断经纬度是否在中国大致范围之外
	 *
	 * @param x
	 *            double 经度
	 * @param y
	 *            double 维度
	 * @return bool true 表示该经纬度在范围之外 false 表示经纬度在范围之内
	 */
	public static boolean isOutOfChina(double x, double y) {
		// Only strict comparisons return true, so points on the boundary count as inside. For
		// example, (116.4, 39.9) returns false and (140.0, 35.0) returns true.
		if (x < 72.004 || x > 137.8347 || y < 0.8293 || y > 55.8271) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isLocationExcluded(Location location) {
		if (location == null)
			return false;

		return isInExcludedZone(location.getLongitude(), location.getLatitude());
	}

	public static boolean isInExcludedPolygons(double lng, double lat) {
		return isPointInPolygons(lng, lat, excludedPolygons);
	}

	public static boolean isWrapperExcluded(OSLocationWrapper osLocationWrapper) {
		// A null wrapper, or one whose getLocation returns null, is reported as not excluded.
		if (osLocationWrapper == null)
			return false;

		return isLocationExcluded(osLocationWrapper.getLocation());
	}

	// 射线法: 统计从点向上的射线与各多边形边的交点个数, 奇数表示在多边形内
	public static boolean isPointInPolygons(double pX, double pY, List<List<Pair<Double, Double>>> lists) {
		// One set gathers crossings from every polygon, so parity is taken over the whole list.
		// Crossings at the same point, such as a vertex shared by two edges, count once.
		Set<Pair<Double, Double>> intersections = new HashSet<>();
		for (List<Pair<Double, Double>> polygon : lists) {
			int pCount = polygon.size();
			for (int i = 0; i < pCount; ++i) {
				// B is vertex i and A is the next vertex, wrapping to index 0 so the ring closes
				// without repeating its first point.
				double polyLngA = polygon.get(i == pCount - 1 ? 0 : i + 1).first;
				double polyLngB = polygon.get(i).first;
				double polyLatA = polygon.get(i == pCount - 1 ? 0 : i + 1).second;
				double polyLatB = polygon.get(i).second;

				// The ray points upward, so an edge lying wholly at or below pY cannot cross it.
				if (pY >= polyLatB && pY >= polyLatA)
					continue;

				// The product is negative only when pX lies outside the edge's longitude span.
				// Endpoints themselves are kept.
				if ((polyLngA - pX) * (pX - polyLngB) < 0)
					continue;

				// Near-vertical edges are skipped to avoid dividing by almost zero.
				if (Math.abs(polyLngA - polyLngB) < 0.0000001f)
					continue;

				// 假如 pX 属于 [polyLngA, polyLngB] 和 pY 的交点
				double intersectionPy = (polyLngA - pX) * polyLatB + (pX - polyLngB) * polyLatA;
				// Linear interpolation gives the edge's latitude at pX.
				intersectionPy /= (polyLngA - polyLngB);

				// 交点在射线上
				if (intersectionPy > pY && (polyLatA - intersectionPy) * (intersectionPy - polyLatB) >= 0)
					intersections.add(new Pair<Double, Double>(pX, intersectionPy));
			}
		}
		// An odd count means inside. For the square (0,0),(2,0),(2,2),(0,2) and point (1,1), only
		// the top edge passes every check, crossing at latitude 2, so one intersection gives true.
		return intersections.size() % 2 == 1;
	}

	/**
	 * Sums a quadratic in x and y, a root of |x| and three sine groups scaled by 2/3. The first
	 * group varies with x and the other two with y.
	 */
	public static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	/**
	 * Returns {east, north} meters from (x1, y1) to (x2, y2). The longitude difference is scaled
	 * by the cosine of y1 only.
	 */
	public static double[] offsetInMeters(double x1, double y1, double x2, double y2) {
		final double radLat = y1 * pi / 180.0;
		double radiusA = 6356725.0, radiusB = 6378137.0, deltaR = radiusB - radiusA;
		// The radius runs linearly from 6378137 at latitude 0 to 6356725 at latitude 90. At y1 =
		// 45 it is 6356725 + 21412 * 0.5 = 6367431.
		double radius = deltaR * (90 - y1) / 90 + radiusA;
		double ed = radius * (x2 * pi / 180.0 - x1 * pi / 180.0) * Math.cos(radLat);
		double nd = radius * (y2 * pi / 180.0 - y1 * pi / 180.0);

		double[] result = new double[2];
		result[0] = ed;
		result[1] = nd;
		return result;
	}

	/**
	 * Returns the length of the same east/north vector as offsetInMeters. For example, one degree
	 * of latitude at y1 = 0 gives 6378137 * pi / 180, about 111319 meters.
	 */
	public static double distanceMeters(double x1, double y1, double x2, double y2) {
		final double radLat = y1 * pi / 180.0;
		double radiusA = 6356725.0, radiusB = 6378137.0, deltaR = radiusB - radiusA;
		double radius = deltaR * (90 - y1) / 90 + radiusA;
		double ed = radius * (x2 * pi / 180.0 - x1 * pi / 180.0) * Math.cos(radLat);
		double nd = radius * (y2 * pi / 180.0 - y1 * pi / 180.0);

		return Math.sqrt(ed * ed + nd * nd);
	}

	/**
	 * Has the same shape as transformLat, but every sine group here depends on x only.
	 */
	public static double transformLng(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
		return ret;
	}

	public static int zoneCount = 0;

	public static boolean isInJapan(double lng, double lat) {
		return isPointInPolygons(lng, lat, japanPolygons);
	}

	/**
	 * The cheap rectangle test runs first and short-circuits. The Japan polygon still needs its
	 * own test because part of it lies inside that rectangle.
	 */
	public static boolean isInExcludedZone(double lng, double lat) {
		return isOutOfChina(lng, lat) || isInExcludedPolygons(lng, lat)
				|| isInJapan(lng, lat);
	}

	public static final double pi = 3.14159265358979323;
	public static final double semiMajorAxis = 6378245.0;
	public static final double ee = 0.00669342162296594323;

	public static List<Pair<Double, Double>> taiwanPolygon = new ArrayList<Pair<Double, Double>>();
	static {
		taiwanPolygon.add(new Pair<Double, Double>(121.600456, 25.522615));
		taiwanPolygon.add(new Pair<Double, Double>(122.424431, 24.866503));
		taiwanPolygon.add(new Pair<Double, Double>(121.336784, 21.053744));
		taiwanPolygon.add(new Pair<Double, Double>(119.425163, 23.684774));
	}
	public static List<Pair<Double, Double>> fujianPolygon = new ArrayList<Pair<Double, Double>>();
	static {
		fujianPolygon.add(new Pair<Double, Double>(118.187034, 24.435898));
		fujianPolygon.add(new Pair<Double, Double>(118.436286, 24.547123));
		fujianPolygon.add(new Pair<Double, Double>(118.520744, 24.426520));
		fujianPolygon.add(new Pair<Double, Double>(118.254325, 24.362735));
	}

	/**
	 * Holds references to the two lists above, so later edits to them show up here. Those lists
	 * must be declared and filled first, since static initializers run in textual order.
	 */
	public static List<List<Pair<Double, Double>>> excludedPolygons = new ArrayList<List<Pair<Double, Double>>>();
	static {
		excludedPolygons.add(taiwanPolygon);
		excludedPolygons.add(fujianPolygon);
	}

	// Japan
	public static List<Pair<Double, Double>> japanPolygon = new ArrayList<>();
	static {
		japanPolygon.add(new Pair<Double, Double>(140.52269, 45.644768));
		japanPolygon.add(new Pair<Double, Double>(149.179916, 45.644768));
		japanPolygon.add(new Pair<Double, Double>(144.785385, 35.817813));
		japanPolygon.add(new Pair<Double, Double>(130.634995, 29.343875));
		japanPolygon.add(new Pair<Double, Double>(127.470932, 32.7688));
	}

	public static List<List<Pair<Double, Double>>> japanPolygons = new ArrayList<List<Pair<Double, Double>>>();
	static {
		japanPolygons.add(japanPolygon);
	}
}
