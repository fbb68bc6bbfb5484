package com.didi.map.sdk.assistant.nav;

/**
 * How an assistant action can be carried out: 0 it can, 1 it is already so, 2 it cannot.
 */
public class ActionExecResult {
    public int exeStatus = 2;
}
