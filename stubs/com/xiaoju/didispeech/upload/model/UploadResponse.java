// Stand-in for the speech SDK's upload answer: err_no 0 is success.
package com.xiaoju.didispeech.upload.model;

public class UploadResponse {
    public int err_no;
    public String err_msg;

    @Override
    public String toString() {
        return "UploadResponse(err_no=" + err_no + ", err_msg=" + err_msg + ")";
    }
}
