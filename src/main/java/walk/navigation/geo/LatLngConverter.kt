/*
 * Converts outer-model LatLng values into the common LatLng by copying latitude and longitude;
 * convertAll keeps input order, and an empty list gives an empty list.
 */
package walk.navigation.geo

import com.didi.common.map.model.LatLng

class LatLngConverter {

    companion object {
        fun convertAll(latLngs: List<com.didi.map.outer.model.LatLng>): List<LatLng> {
            val output = mutableListOf<LatLng>()
            for (latLng in latLngs) {
                output.add(convert(latLng))
            }
            return output
        }

        fun convert(latLng: com.didi.map.outer.model.LatLng): LatLng {
            return LatLng(latLng.latitude, latLng.longitude)
        }
    }

}
