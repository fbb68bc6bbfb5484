// Stand-in for the POI SDK's extra POI data: the drop-off bubble texts.
package com.sdk.poibase.model;

import java.io.Serializable;
import java.util.List;

public class RpcPoiExtendInfo implements Serializable {
    public DropOffBubbleInfo dropOffBubbleInfo;

    public static class DropOffBubbleInfo implements Serializable {
        public BubbleContent bubbleTop;
        public BubbleContent bubbleBottom;
    }

    public static class BubbleContent implements Serializable {
        public String content;
        public String contentColor;
        public List<ContentAttribute> contentattribute;
    }

    public static class ContentAttribute implements Serializable {
        public String color;
    }
}
