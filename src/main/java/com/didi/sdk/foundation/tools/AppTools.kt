/*
 * Gives the rest of the app one static entry point for app context and info, the current and top
 * activities, launcher page classes, dialogs, named services, listeners and error or warning
 * logging. Each method forwards straight to a singleton holder, registry or tracker and keeps no
 * state of its own. Every call fetches that instance again, so results reflect the holders' state
 * at call time.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.business.api.BusinessHolder
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.api.DialogSdkTool
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ListenerHost
import com.didi.sdk.business.api.ListenerRegistry
import com.didi.sdk.business.api.ServiceManager

class AppTools {

  companion object {
    @JvmStatic
    fun application(): Application = AppContextHolder.getInstance().application()

    @JvmStatic
    fun isDebuggable(): Boolean = AppInfoHolder.getInstance().isDebuggable
    @JvmStatic
    fun appName(): String = AppInfoHolder.getInstance().getAppName()
    @JvmStatic
    fun versionCode(): Int = AppInfoHolder.getInstance().getVersionCode()
    @JvmStatic
    fun packageName(): String = AppInfoHolder.getInstance().getPackageName()

    @JvmStatic
    fun appContext(): Context = AppContextHolder.getInstance().getAppContext()

    /**
     * The nullable return type means callers must handle the case where the holder reports no
     * activity.
     */
    @JvmStatic
    fun currentActivity(): FragmentActivity? = AppContextHolder.getInstance().getCurrentActivity()

    /**
     * Read from the business API rather than the context holder that backs currentActivity.
     */
    @JvmStatic
    fun topFragmentActivity(): FragmentActivity? = BusinessHolder.businessApi().topFragmentActivity()
    @JvmStatic
    fun launcherPageClass(): Class<out Activity> = BusinessHolder.businessApi().launcherPageClz()
    @JvmStatic
    fun innerLauncherPageClass(): Class<out Activity> = BusinessHolder.businessApi().innerLauncherPageClz()

    /**
     * The return type is inferred from DialogSdkTool's createDialog.
     */
    @JvmStatic
    fun createDialog(context: Context, dialogInfo: DialogServiceProvider.DialogInfo) = DialogSdkTool.instance().createDialog(
            context,
            dialogInfo)

    /** The picture shown where an image can't be had. */
    @JvmStatic
    fun getDefaultImageRes(): Int = com.didi.sdk.base.privatelib.R.drawable.hh_default_image

    /**
     * The name goes through unchanged, and the result type is whatever findService returns.
     */
    @JvmStatic
    fun namedService(name: String) = ServiceManager.getInstance().findService(name)

    @JvmStatic
    fun addListener(listener: ListenerHost.Listener) = ListenerRegistry.instance().addListener(listener)

    @JvmStatic
    @JvmOverloads
    fun logError(msg: String?, throwable: Throwable? = null) {
      BusinessTracker.getInstance().error(msg, throwable)
    }

    /**
     * Same overload rule as logError, but reported as a warning.
     */
    @JvmStatic
    @JvmOverloads
    fun logWarning(msg: String?, throwable: Throwable? = null) {
      BusinessTracker.getInstance().warning(msg, throwable)
    }
  }
}
