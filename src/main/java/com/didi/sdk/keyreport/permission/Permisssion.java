package com.didi.sdk.keyreport.permission;

/**
 * The permissions that road-event reporting asks for.
 */
public enum Permisssion {
    LOCTION,
    EXTERNAL_STORAGE,
    CAMERA,
    CONTACT,
    RECORD_AUDIO
}
