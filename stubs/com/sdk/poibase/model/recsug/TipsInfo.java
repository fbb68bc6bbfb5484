// Stand-in for the POI SDK's tips message.
package com.sdk.poibase.model.recsug;

import java.io.Serializable;

public class TipsInfo implements Serializable {
    public String text;
}
