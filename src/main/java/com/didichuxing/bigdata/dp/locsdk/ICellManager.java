/*
 * Declares a cell-information source: setup and teardown through init, reset and destroy, control
 * of scanning and collection, and access to the collected Cgi entries and their count.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import java.util.List;

public interface ICellManager {
    void reset();

    void init(Context context);

    List<Cgi> getCgiList();

    int getCellCount();

    String getDeviceId();

    void refresh();

    boolean toggleCollection(boolean enable);

    void stopScan();

    void scanCells();

    void destroy();
}
