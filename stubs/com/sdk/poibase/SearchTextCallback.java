// Stand-in for the POI SDK's callback that hands the typed search text to the host app.
package com.sdk.poibase;

public interface SearchTextCallback {
    void onSearchTextChanged(String text);
}
