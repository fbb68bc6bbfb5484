package nz

import com.didichuxing.bigdata.dp.locsdk.EvilTransform
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Turns WGS-84 coordinates into GCJ-02, the coordinates of maps in China. */
object CoordinateConverter {

    /** Gives [lng, lat, alt]; points in the excluded zones and the altitude are left as they are. */
    @JvmStatic
    fun convert(lng: Double, lat: Double, alt: Double): DoubleArray {
        if (EvilTransform.isInExcludedZone(lng, lat)) {
            return doubleArrayOf(lng, lat, alt)
        }
        val radLat = lat / 180.0 * EvilTransform.pi
        var magic = sin(radLat)
        magic = 1 - EvilTransform.ee * magic * magic
        val sqrtMagic = sqrt(magic)
        val a = EvilTransform.semiMajorAxis
        val dLat = EvilTransform.transformLat(lng - 105.0, lat - 35.0) * 180.0 /
            (a * (1 - EvilTransform.ee) / (magic * sqrtMagic) * EvilTransform.pi)
        val dLng = EvilTransform.transformLng(lng - 105.0, lat - 35.0) * 180.0 /
            (a / sqrtMagic * cos(radLat) * EvilTransform.pi)
        return doubleArrayOf(lng + dLng, lat + dLat, alt)
    }
}
