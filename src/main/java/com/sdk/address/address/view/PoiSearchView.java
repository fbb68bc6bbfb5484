/*
 * Declares the display operations a POI search screen must provide, so a caller can push
 * recommended POIs, common places, cities, tips and error or empty states to it without knowing
 * the widgets behind it. Some operations have default bodies that do nothing or return false, so
 * implementers override them only when needed.
 */
package com.sdk.address.address.view;

import androidx.annotation.Nullable;

import com.sdk.address.fastframe.FastFrameView;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;

import java.util.ArrayList;

public interface PoiSearchView extends FastFrameView {
    void showRecSugPois(boolean showFooter, RpcRecSug.RecSugSource recSugSource, ArrayList<RpcPoi> pois);

    void setListVisible(boolean visible);

    void selectPoi(RpcPoi poi);

    void updatePoiAt(int index, RpcPoi poi);

    void hideLoading();

    void showEmptyView();

    void showNetworkError();

    void setRefreshing(boolean refreshing);

    void scrollToPosition(int pos);

    void showTipsMessage(boolean showMessage, String msg, boolean showDefaultTip);

    void clearSearchInput();

    void hideKeyboard();

    void showCommonPoi(RpcCommonPoi commonPoi);

    void showCity(RpcCity city);

    void setSugVisible(boolean b);

    void showNotice(boolean showNotice, String noticeMsg);

    void showTipsBar(TipsBarInfo bar, String fromWhere);

    void showTipsInfo(TipsInfo tipsInfo);

    void showPoiList(ArrayList<RpcPoi> pois);

    void addCommonPoi(RpcCommonPoi commonPoi);

    /**
     * The default does nothing, so implementers without a footer can ignore it.
     */
    default void setFooterVisible(boolean visible) {
    }

    void updateTipsState(boolean show, boolean withError);

    /**
     * Redeclared here without a body, so every implementer of this interface must supply it.
     */
    @Override
    void showContentView();

    /**
     * Returns false unless an implementer reports a load in progress.
     */
    default boolean isLoadingMore() {
        return false;
    }

    /**
     * Takes a boxed Boolean, so null can be passed; the default ignores it.
     */
    default void setHasResult(Boolean result) {   }

    /**
     * Reports the view as attached unless overridden.
     */
    default boolean isFragmentDetached() {
        return false;
    }

    void showErrorTip(boolean show, @Nullable String str);

    void setCityName(@Nullable String cityName);

    /**
     * The default ignores both arguments.
     */
    default void showRecSug(boolean isRecSug, RpcRecSug result) {
    }
}
