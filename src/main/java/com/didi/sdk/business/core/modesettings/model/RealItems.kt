package com.didi.sdk.business.core.modesettings.model

/**
 * The choices of the listening-mode settings.
 */
class RealItems {
    /** One destination level; [selected] is 1 for the chosen one. */
    class IsDirect(var title: String?, var desc: String?, var selected: Int)
}
