/*
 * Normalizes an evaluate option state to 1 or 0 before tracking it.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.ServingOmegaUtil

class EvaluateUtil {
    companion object {
        @JvmStatic
        fun setOptionState(optionState: Int) {
            // Only exactly 1 stays 1; any other value, such as 2 or -1, is tracked as 0.
            ServingOmegaUtil.trackEvaluateOption(if (optionState == 1) 1 else 0)
        }
    }
}
