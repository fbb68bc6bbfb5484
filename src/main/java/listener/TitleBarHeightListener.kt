package listener

/**
 * Hears the height of the home page's title bar, which a page lays its content under.
 */
interface TitleBarHeightListener {
    fun onTitleBarHeightChanged(titleBarMargin: Int)
}
