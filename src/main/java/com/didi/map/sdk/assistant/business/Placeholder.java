/*
 * Empty class with no members or behaviour of its own.
 */
package com.didi.map.sdk.assistant.business;

public class Placeholder {
}
