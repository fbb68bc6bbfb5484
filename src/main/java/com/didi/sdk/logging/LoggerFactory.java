package com.didi.sdk.logging;

import logging.Logger;

/**
 * Hands out loggers that write under a tag.
 */
public class LoggerFactory {

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }
}
