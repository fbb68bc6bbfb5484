package layout;

import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair;

/**
 * The POI markers of the search map: the suggested POI being shown, and how the best view
 * frames the pin.
 */
public class SearchMapElementController {
    /** The best view frames the pin alone. */
    public static final int BEST_VIEW_PIN = 1;
    /** The best view frames the pin and the suggested POI around it. */
    public static final int BEST_VIEW_PIN_AND_SUG = 2;

    private SearchPoiDataPair sugPoi;

    public void showSugPoi(boolean show, SearchPoiDataPair pair) {
        sugPoi = show ? pair : null;
    }

    public int getBestViewType() {
        return sugPoi != null ? BEST_VIEW_PIN_AND_SUG : BEST_VIEW_PIN;
    }
}
