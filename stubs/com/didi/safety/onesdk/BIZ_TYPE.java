// Stand-in for the face SDK's business types.
package com.didi.safety.onesdk;

public enum BIZ_TYPE {
    TYPE_FACE
}
