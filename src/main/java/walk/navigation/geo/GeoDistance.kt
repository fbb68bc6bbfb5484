/*
 * Both functions run the same spherical-distance steps, one on DoubleGeo and one on map LatLng. A
 * null on either side returns 0.0, so callers cannot tell it apart from two equal points.
 */
package walk.navigation.geo

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

// Haversine distance between two points, in meters
object GeoDistance {

    /**
     * Mean Earth radius in kilometers; the result is multiplied by 1000 to give meters.
     */
    private const val EARTH_R = 6371.0

    private fun toRadians(d: Double): Double {
        return d * PI / 180.0
    }

    fun pointDistance(point1: DoubleGeo?, point2: DoubleGeo?): Double {
        if (point1 == null || point2 == null) {
            return 0.0
        }

        val lat1 = point1.lat
        val lng1 = point1.lng
        val lat2 = point2.lat
        val lng2 = point2.lng

        val dLat = toRadians(lat2 - lat1)
        val dLng = toRadians(lng2 - lng1)

        val radLat1 = toRadians(lat1)
        val radLat2 = toRadians(lat2)

        // Squared half-chord: two points 1 degree of latitude apart on one meridian give
        // dLat≈0.017453 and a≈7.6e-5.
        val a = sin(dLat / 2.0) * sin(dLat / 2.0) +
                sin(dLng / 2.0) * sin(dLng / 2.0) *
                cos(radLat1) * cos(radLat2)

        // c is the central angle in radians; the 1-degree example gives c≈0.017453, so about
        // 111,195 m.
        val c = 2.0 * atan2(sqrt(a), sqrt(1 - a))
        return c * EARTH_R * 1000
    }

    fun latLngDistance(point1: LatLng?, point2: LatLng?): Double {
        if (point1 == null || point2 == null) {
            return 0.0
        }

        val dLat = toRadians(point2.latitude - point1.latitude)
        val dLng = toRadians(point2.longitude - point1.longitude)

        val radLat1 = toRadians(point1.latitude)
        val radLat2 = toRadians(point2.latitude)

        val a = sin(dLat / 2.0) * sin(dLat / 2.0) +
                sin(dLng / 2.0) * sin(dLng / 2.0) *
                cos(radLat1) * cos(radLat2)

        val c = 2.0 * atan2(sqrt(a), sqrt(1 - a))
        return c * EARTH_R * 1000
    }
}
