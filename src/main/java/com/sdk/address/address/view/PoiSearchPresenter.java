package com.sdk.address.address.view;

import android.content.Context;

import java.io.IOException;

import poi.PoiManager;
import poi.listeners.PoiRequestCallback;
import poi.listeners.PoiResponse;

/**
 * Searches POIs for the query typed into a {@link PoiSearchView} and shows the result there.
 */
public class PoiSearchPresenter {
    private final PoiSearchView view;
    private final PoiManager poiManager;

    public PoiSearchPresenter(Context context, PoiSearchView view) {
        this.view = view;
        this.poiManager = PoiManager.getInstance(context);
    }

    /** A blank query clears and hides the list; otherwise the POIs found, or the empty view. */
    public void search(String query) {
        if (query == null || query.trim().isEmpty()) {
            view.showPoiList(new java.util.ArrayList<>());
            view.setListVisible(false);
            return;
        }
        view.setRefreshing(true);
        poiManager.searchPoi(query, new PoiRequestCallback() {
            @Override
            public void onSuccess(PoiResponse response) {
                view.hideLoading();
                if (response.pois.isEmpty()) {
                    view.showEmptyView();
                } else {
                    view.showPoiList(response.pois);
                }
            }

            @Override
            public void onFailure(IOException ex) {
                view.hideLoading();
                view.showNetworkError();
            }
        });
    }
}
