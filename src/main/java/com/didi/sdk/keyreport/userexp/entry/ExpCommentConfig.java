package com.didi.sdk.keyreport.userexp.entry;

import java.io.Serializable;

/**
 * The form of the user-experience comment.
 */
public class ExpCommentConfig implements Serializable {
    public int errno;
    public String errmsg;
}
