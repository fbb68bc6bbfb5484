/*
 * Shows a permission explanation overlay on top of an Activity's window and removes it again. Both
 * show methods first call hide() to detach the previous overlay, then inflate a new layout against
 * the window's decor view, fill its title and description text views, and attach it only when both
 * texts are non-empty. show takes the texts directly, while showPermission loads them from string
 * resources picked by permission type. The decor view and the inflated view sit in singleton
 * fields shared by all three methods, so hide() acts on whatever the latest show call inflated.
 */
package app.permission.overlay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.keyreport.R
import com.didi.sdk.keyreport.permission.Permisssion

/**
 * The suppression covers lint's warning about a singleton holding Views, which keep a reference to
 * their Activity.
 */
@SuppressLint("StaticFieldLeak")
object PermissionOverlay {

    /**
     * Each show call on an Activity reassigns both fields, replacing the previous window and
     * overlay.
     */
    lateinit var decorView: ViewGroup
    lateinit var rootView: View


    /**
     * 展示权限说明遮罩
     * @param name 标题
     * @param desc 摘要
     */
    fun show(context: Context?, name: String?, desc: String?) {
        // A null or non-Activity context does nothing, since the overlay needs an Activity window
        // to attach to.
        if (context is Activity) {
            // An overlay still shown goes first, so that hide() can always remove what is shown
            hide()
            decorView = context.window.decorView as ViewGroup
            val layoutInflater = LayoutInflater.from(context)
            // Passing the parent with attachToRoot false gives the view layout params from
            // decorView without adding it; addView does that later.
            rootView = layoutInflater.inflate(R.layout.map_common_permission_desc_view, decorView, false)
            val title_view = rootView.findViewById<TextView>(R.id.permission_name)
            val desc_view = rootView.findViewById<TextView>(R.id.permission_desc)

            // If either text is null or empty, the view is inflated but never attached, and the
            // earlier overlay has already been hidden.
            if (!name.isNullOrEmpty() && !desc.isNullOrEmpty()) {
                if (::decorView.isInitialized) {
                    title_view.text = name
                    desc_view.text = desc
                    decorView.addView(rootView)
                }
            }
        }
    }

    /**
     * 按权限类型展示权限说明遮罩
     */
    fun showPermission(context: Context?, permission: Permisssion) {
        if (context is Activity) {
            // An overlay still shown goes first, so that hide() can always remove what is shown
            hide()
            decorView = context.window.decorView as ViewGroup
            val layoutInflater = LayoutInflater.from(context)
            rootView = layoutInflater.inflate(R.layout.map_common_permission_desc_view, decorView, false)
            val title_view = rootView.findViewById<TextView>(R.id.permission_name)
            val desc_view = rootView.findViewById<TextView>(R.id.permission_desc)

            // Empty defaults make the else branch fall through to the emptiness check below, so an
            // unlisted permission shows nothing.
            var title: CharSequence = ""
            var desc: CharSequence = ""
            when (permission) {
                Permisssion.LOCTION -> {
                    title = context.getString(R.string.map_permission_loction_title)
                    desc = context.getString(R.string.map_permission_loction_desc)
                }
                Permisssion.EXTERNAL_STORAGE -> {
                    title = context.getString(R.string.map_permission_external_storage_title)
                    desc = context.getString(R.string.map_permission_external_storage_desc)
                }
                Permisssion.CAMERA -> {
                    title = context.getString(R.string.map_permission_camera_title)
                    desc = context.getString(R.string.map_permission_camera_desc)
                }
                Permisssion.CONTACT -> {
                    title = context.getString(R.string.map_permission_contacter_title)
                    desc = context.getString(R.string.map_permission_contacter_desc)
                }
                Permisssion.RECORD_AUDIO -> {
                    title = context.getString(R.string.map_permission_record_audio_title)
                    desc = context.getString(R.string.map_permission_record_audio_desc)
                }
                else -> {
                }
            }
            // For example, a getString result of "" for either resource leaves the overlay
            // unattached.
            if (title.isNotEmpty() && desc.isNotEmpty()) {
                if (::decorView.isInitialized) {
                    title_view.text = title
                    desc_view.text = desc
                    decorView.addView(rootView)
                }
            }
        }
    }

    /**
     * 隐藏权限说明遮罩
     */
    fun hide() {
        // Before any show call on an Activity this does nothing; afterwards it removes the most
        // recently inflated view.
        if (::decorView.isInitialized) {
            decorView.removeView(rootView)
        }
    }
}
