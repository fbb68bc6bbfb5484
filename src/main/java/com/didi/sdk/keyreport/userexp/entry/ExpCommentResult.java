package com.didi.sdk.keyreport.userexp.entry;

import java.io.Serializable;

/**
 * The answer to a submitted user-experience comment.
 */
public class ExpCommentResult implements Serializable {
    public int errno;
    public String errmsg;
}
