// Stand-in for the push SDK's data listener type, which the app's PushService contract names.
package com.didi.sdk.dpush;

public abstract class AbsPushRcvDataListener {
}
