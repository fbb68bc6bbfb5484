// Stand-in for the eID SDK's read result: the id under which the eID service keeps the card's
// data.
package com.eidlink.idocr.sdk.bean;

public class EidlinkResult {
    public final String reqId;

    public EidlinkResult(String reqId) {
        this.reqId = reqId;
    }
}
