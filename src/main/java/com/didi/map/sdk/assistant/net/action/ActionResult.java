package com.didi.map.sdk.assistant.net.action;

/**
 * The outcome of an assistant action sent back to the voice server: what to say when the action
 * is skipped or fails.
 */
public class ActionResult {
    public String actionId;
    public String actionSkipTts;
    public String actionFailTts;
}
