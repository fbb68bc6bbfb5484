/*
 * Checks the services the app hands to the login module at start, and the unwrap extension for
 * contexts. Each LoginServices.get must return the very singleton the app uses, which assertSame
 * checks by identity rather than equality. unwrap returns an activity as it is, strips both
 * ContextThemeWrapper classes down to their base context, and leaves a plain ContextWrapper
 * unchanged.
 */
package com.didi.sdk.foundation.passport

import android.app.Activity
import android.content.ContextWrapper
import androidx.appcompat.view.ContextThemeWrapper
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.api.DeviceInfo
import com.didi.sdk.business.api.FaceVerifyService
import com.didi.sdk.business.api.KvStorage
import com.didi.sdk.business.api.Location
import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.business.api.Toast
import com.didi.sdk.business.api.Web
import com.didi.unifylogin.api.LoginServices
import context.unwrap
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PassportProvidersTest {

    @Test
    fun theAppHandsItsServicesToLoginAtStart() {
        // assertSame fails on a different instance of the same class, so a login service built
        // apart from the app's singleton would be caught.
        assertSame(AppContextHolder.getInstance(), LoginServices.get(AppContextHolder::class.java))
        assertSame(DeviceInfo.getInstance(), LoginServices.get(DeviceInfo::class.java))
        assertSame(BusinessApi.getInstance(), LoginServices.get(BusinessApi::class.java))
        assertSame(FaceVerifyService.getInstance(), LoginServices.get(FaceVerifyService::class.java))
        assertSame(KvStorage.getInstance(), LoginServices.get(KvStorage::class.java))
        assertSame(Location.getInstance(), LoginServices.get(Location::class.java))
        assertSame(BusinessTracker.getInstance(), LoginServices.get(BusinessTracker::class.java))
        assertSame(RequestEnv.getInstance(), LoginServices.get(RequestEnv::class.java))
        assertSame(Toast.getInstance(), LoginServices.get(Toast::class.java))
        assertSame(Web.getInstance(), LoginServices.get(Web::class.java))
    }

    @Test
    fun unwrapGivesTheContextBehindAThemeWrapper() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, activity.unwrap())
        assertSame(app, ContextThemeWrapper(app, 0).unwrap())
        // The platform ContextThemeWrapper is stripped just like the appcompat one above.
        assertSame(app, android.view.ContextThemeWrapper(app, 0).unwrap())
        val other = ContextWrapper(app)
        // A plain ContextWrapper is not unwrapped: only the two theme wrapper classes are
        // stripped.
        assertSame(other, other.unwrap())
    }
}
