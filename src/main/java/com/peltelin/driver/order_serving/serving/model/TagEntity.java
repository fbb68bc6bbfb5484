/*
 * Describes one display tag parsed from JSON and exposes its fields to TagDisplayable consumers
 * through the opt accessors, any of which may return null. Most accessors return a field
 * unchanged. Only optBackgroundColors combines fields, preferring a two-color gradient over a
 * single color.
 */
package com.peltelin.driver.order_serving.serving.model;

import tag.TagDisplayable;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.StringUtils;

import org.jetbrains.annotations.Nullable;

public class TagEntity implements TagDisplayable {
    @SerializedName("tag_icon_url")
    public String iconUrl;
    @SerializedName("text")
    public String text;
    @SerializedName("background_color")
    public String backgroundColor;
    @SerializedName("background_color_start")
    public String backgroundColorStart;
    @SerializedName("background_color_end")
    public String backgroundColorEnd;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("highlight_text_color")
    public String highlightTextColor;

    @Nullable
    @Override
    public String[] optBackgroundColors() {
        // A gradient pair is returned only when both start and end are non-empty. For example, a
        // set start with an empty end falls through to backgroundColor, and if that is empty too
        // the result is null.
        if (!StringUtils.isEmpty(backgroundColorStart) && !StringUtils.isEmpty(backgroundColorEnd)) {
            return new String[]{backgroundColorStart, backgroundColorEnd};
        } else if (!StringUtils.isEmpty(backgroundColor)) {
            return new String[]{backgroundColor};
        }
        return null;
    }

    @Nullable
    @Override
    public String optIconUrl() {
        return iconUrl;
    }

    @Nullable
    @Override
    public String optText() {
        return text;
    }

    @Nullable
    @Override
    public String optTextColor() {
        return textColor;
    }

    @Nullable
    @Override
    public String optHighlightTextColor() {
        return highlightTextColor;
    }

    @Override
    public String toString() {
        // Lists all seven fields, including highlightTextColor and both gradient ends, so a logged
        // tag shows exactly which inputs optBackgroundColors saw.
        return "TagEntity{" +
                "iconUrl='" + iconUrl + '\'' +
                ", text='" + text + '\'' +
                ", textColor='" + textColor + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", backgroundColorStart='" + backgroundColorStart + '\'' +
                ", backgroundColorEnd='" + backgroundColorEnd + '\'' +
                ", highlightTextColor='" + highlightTextColor + '\'' +
                '}';
    }
}
