// Stand-in for the WeChat SDK's callback screen: WeChat is not reachable here, so it is a plain
// screen.
package com.didi.sdk.wechatbase;

import android.app.Activity;

public class WXEntryActivity extends Activity {
}
