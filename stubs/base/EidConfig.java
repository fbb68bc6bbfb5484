// Stand-in for the eID SDK's page configuration: the guide page's title, text, card picture and
// button colours, passed to the page as extras of its intent.
package base;

import android.content.Intent;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

public class EidConfig {
    public static final String EXTRA_TITLE = "eid_title";
    public static final String EXTRA_CONTENT = "eid_content";
    public static final String EXTRA_IMAGE_URL = "eid_image_url";
    public static final String EXTRA_START_COLOR = "eid_start_color";
    public static final String EXTRA_END_COLOR = "eid_end_color";

    public String title;
    public String content;
    public String imageUrl;
    /** Null when the intent names no colours. */
    public GuideResponseResult.ViewColor buttonColor;

    public static EidConfig fromIntent(Intent intent) {
        EidConfig config = new EidConfig();
        config.title = intent.getStringExtra(EXTRA_TITLE);
        config.content = intent.getStringExtra(EXTRA_CONTENT);
        config.imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);
        String start = intent.getStringExtra(EXTRA_START_COLOR);
        String end = intent.getStringExtra(EXTRA_END_COLOR);
        if (start != null && end != null) {
            config.buttonColor = new GuideResponseResult.ViewColor();
            config.buttonColor.gradientStartColor = start;
            config.buttonColor.gradientEndColor = end;
        }
        return config;
    }
}
