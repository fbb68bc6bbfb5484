/*
 * Reads handler.requestFlag fresh on every call, so later changes are seen.
 */
package com.didi.sdk.business.core.home

internal class RunningFlagLambda(private val handler: HHHomeRepository.RequestHandler) :
    (() -> Boolean) {
    override fun invoke(): Boolean = handler.requestFlag
}
