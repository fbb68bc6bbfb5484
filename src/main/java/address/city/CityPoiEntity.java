package address.city;

/**
 * One cached POI of a city, a row of the city POI table.
 */
public class CityPoiEntity {
    public Long id;
    public Long cityId;
    public String displayText;
    public double lat;
    public double lng;

    public CityPoiEntity() {
    }

    public CityPoiEntity(Long id, Long cityId, String displayText, double lat, double lng) {
        this.id = id;
        this.cityId = cityId;
        this.displayText = displayText;
        this.lat = lat;
        this.lng = lng;
    }

    public String getDisplayText() {
        return displayText;
    }
}
