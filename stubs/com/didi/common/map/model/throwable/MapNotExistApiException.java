// Stand-in for the map SDK's error: the map vendor in use lacks this call.
package com.didi.common.map.model.throwable;

public class MapNotExistApiException extends Exception {
    public MapNotExistApiException(String message) {
        super(message);
    }
}
