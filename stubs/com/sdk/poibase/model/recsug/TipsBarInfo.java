// Stand-in for the POI SDK's tips bar shown above the suggestion list.
package com.sdk.poibase.model.recsug;

import java.io.Serializable;

public class TipsBarInfo implements Serializable {
    public String content;
}
