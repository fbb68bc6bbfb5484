/*
 * Returns handler.runningDispatchId as it is at each call, not a captured copy.
 */
package com.didi.sdk.business.core.home

internal class RunningDispatchIdLambda(private val handler: HHHomeRepository.RequestHandler) : Function0<Int> {
    override fun invoke(): Int = handler.runningDispatchId
}
