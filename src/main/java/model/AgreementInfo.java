package model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer with the carpool agreement that the driver is asked to sign.
 */
public class AgreementInfo extends BaseNetResponse {
    public Agreement agreement;

    public static class Agreement {
        public String icon;
        @SerializedName("tip_text")
        public String tipText;
        @SerializedName("button_text")
        public String buttonText;
        public String url;
        public String scene;
        @SerializedName("doc_id")
        public String docId;
        @SerializedName("text_info")
        public TextInfo textInfo;
    }

    /** The texts of the agreement's own signing dialog. */
    public static class TextInfo {
        public String title;
        public String content;
        @SerializedName("link_text")
        public String linkText;
        @SerializedName("agree_button")
        public String agreeButton;
        @SerializedName("refuse_button")
        public String refuseButton;
    }
}
