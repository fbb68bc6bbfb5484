// Stand-in for the login SDK's login screen: sign-in services are not rebuilt here, so it is a
// plain screen.
package com.didi.unifylogin.entrance;

import android.app.Activity;

public class OneLoginActivity extends Activity {
}
