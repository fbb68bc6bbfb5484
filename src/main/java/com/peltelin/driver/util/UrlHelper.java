/*
 * Looks up a configured URL by its name in the business API's URL configuration.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.BusinessApi;

public final class UrlHelper {
    
    public static String resolveUrl(String urlName) {
        return BusinessApi.getInstance().getUrlConfig().getUrl(urlName);
    }
}
