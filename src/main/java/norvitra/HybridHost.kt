package norvitra

import annotations.Exposed
import hybrid.HybridListener

/**
 * The private constructor leaves INSTANCE as the only instance ever created.
 */
class HybridHost private constructor() : HybridListener {

    companion object {

        // Shared instance, also reachable through a static getter on the outer class
        @Exposed
        @JvmStatic
        val INSTANCE: HybridHost = HybridHost()
    }


}
