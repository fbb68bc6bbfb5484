package com.didi.map.sdk.assistant.orange;

/**
 * Marks an assistant whose keyboard view follows its status.
 */
public interface KeyboardAttachable {
}
