// Stand-in for the POI SDK's recommendation/suggestion result.
package com.sdk.poibase.model.recsug;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;
import java.util.ArrayList;

public class RpcRecSug implements Serializable {
    public ArrayList<RpcPoi> rec_poi_list = new ArrayList<>();
    public String search_id;

    /** Where a result list came from: recommendations or typed-query suggestions. */
    public enum RecSugSource {
        REC, SUG
    }
}
