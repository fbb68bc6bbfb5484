// Stand-in for the face SDK's result query request: the session token and extra fields.
package com.didi.security.diface.protocol;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthCheckParam {
    public String token;
    public final Map<String, Object> extra = new LinkedHashMap<>();

    public AuthCheckParam buildExtra(String key, Object value) {
        extra.put(key, value);
        return this;
    }
}
