package com.peltelin.driver.splash.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

/**
 * The splash pictures that the server offers, each with the times it may show.
 */
public class SplashResponse extends BaseNetResponse {
    @SerializedName("entities")
    public List<Entity> entities;

    /**
     * A successful answer with at least one picture.
     */
    public boolean isValid() {
        return errno == 0 && entities != null && !entities.isEmpty();
    }

    @Override
    public String toString() {
        return "SplashResponse{errno=" + errno + ", entities=" + entities + '}';
    }

    public static class Entity {
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("log_data")
        public Map<String, Object> logData;
        @SerializedName("time_segments")
        public List<TimeSegment> timeSegments;

        /**
         * The hex md5 of the picture's URL, the name of its cached file; empty without a URL.
         */
        public String getImageUrlMd5() {
            if (imageUrl == null || imageUrl.isEmpty()) {
                return "";
            }
            try {
                byte[] digest = MessageDigest.getInstance("MD5")
                        .digest(imageUrl.getBytes(StandardCharsets.UTF_8));
                return String.format("%032x", new BigInteger(1, digest));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String toString() {
            return "Entity{imageUrl='" + imageUrl + "', timeSegments=" + timeSegments + '}';
        }

        /**
         * A time span in seconds since the epoch, both ends included.
         */
        public static class TimeSegment {
            @SerializedName("start")
            public long start;
            @SerializedName("end")
            public long end;

            public boolean contains(long seconds) {
                return start <= seconds && seconds <= end;
            }

            @Override
            public String toString() {
                return "[" + start + ", " + end + "]";
            }
        }
    }
}
