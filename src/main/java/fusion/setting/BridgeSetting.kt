package fusion.setting

import com.didi.onehybrid.InvokeBridge

/**
 * A container's own hooks around JS bridge calls.
 */
interface BridgeSetting : InvokeBridge
