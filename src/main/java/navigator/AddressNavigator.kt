package navigator

import android.app.Activity
import android.content.Intent
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.address.confirm.search.SearchPoiActivity
import com.sdk.poibase.PoiSelectParam

/**
 * Opens the address select page for a result, in the given theme.
 */
class AddressNavigator private constructor(private val activity: Activity?, private val theme: DidiAddressTheme) {

    /**
     * Starts the select page from activity (or the one given to create); the picked POI comes back
     * to onActivityResult under requestCode. With finishCurrent the calling page closes.
     */
    @Throws(AddressException::class)
    fun navigate(activity: Activity?, param: PoiSelectParam<*, *>, requestCode: Int, finishCurrent: Boolean) {
        val host = activity ?: this.activity ?: throw AddressException("no activity to open the address page from")
        pendingParam = param
        val intent = Intent(host, SearchPoiActivity::class.java)
            .putExtra(SearchPoiActivity.EXTRA_THEME, theme)
        host.startActivityForResult(intent, requestCode)
        host.overridePendingTransition(theme.enterPageAnim, 0)
        if (finishCurrent) {
            host.finish()
        }
    }

    companion object {
        // The select parameters hold the host's callbacks, which can't travel in an Intent: the
        // next select page takes them from here.
        private var pendingParam: PoiSelectParam<*, *>? = null

        @JvmStatic
        fun create(activity: Activity?, theme: DidiAddressTheme): AddressNavigator = AddressNavigator(activity, theme)

        /** The parameters of the select page being opened; each is handed out once. */
        @JvmStatic
        fun takeParam(): PoiSelectParam<*, *>? {
            val param = pendingParam
            pendingParam = null
            return param
        }
    }
}
