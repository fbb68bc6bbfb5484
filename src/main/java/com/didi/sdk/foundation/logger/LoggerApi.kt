/*
 * Declares eighteen levels, from alert to wtf, each with the same three methods, plus applyConfig:
 * fifty-five methods in all. No level has a form that takes both a tag and a throwable, so a
 * tagged message with an exception has to pick one of the two. Every tag, message and throwable
 * parameter is nullable, so callers may pass null to any of them.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig

/**
 * The app's log: each level in three forms, with a tag, with the "default" tag, and with the
 * "default" tag and a throwable.
 */
interface LoggerApi {

    fun applyConfig(config: LogConfig)

    /**
     * The levels stand in alphabetical order, not by rank, so a new level goes in by its name and
     * its place says nothing of its severity.
     */
    fun alertTagged(tag: String?, msg: String?)
    fun alertDefault(msg: String?)
    fun alertDefaultThrowable(msg: String?, throwable: Throwable?)

    fun auditTagged(tag: String?, msg: String?)
    fun auditDefault(msg: String?)
    fun auditDefaultThrowable(msg: String?, throwable: Throwable?)

    fun configTagged(tag: String?, msg: String?)
    fun configDefault(msg: String?)
    fun configDefaultThrowable(msg: String?, throwable: Throwable?)

    fun criticalTagged(tag: String?, msg: String?)
    fun criticalDefault(msg: String?)
    fun criticalDefaultThrowable(msg: String?, throwable: Throwable?)

    /**
     * debug, detail, trace and verbose are separate methods with no level parameter, so any
     * filtering by level is left to each implementation.
     */
    fun debugTagged(tag: String?, msg: String?)
    fun debugDefault(msg: String?)
    fun debugDefaultThrowable(msg: String?, throwable: Throwable?)

    fun detailTagged(tag: String?, msg: String?)
    fun detailDefault(msg: String?)
    fun detailDefaultThrowable(msg: String?, throwable: Throwable?)

    fun emergencyTagged(tag: String?, msg: String?)
    fun emergencyDefault(msg: String?)
    fun emergencyDefaultThrowable(msg: String?, throwable: Throwable?)

    fun errorTagged(tag: String?, msg: String?)
    fun errorDefault(msg: String?)
    fun errorDefaultThrowable(msg: String?, throwable: Throwable?)

    fun eventTagged(tag: String?, msg: String?)
    fun eventDefault(msg: String?)
    fun eventDefaultThrowable(msg: String?, throwable: Throwable?)

    fun fatalTagged(tag: String?, msg: String?)
    fun fatalDefault(msg: String?)
    fun fatalDefaultThrowable(msg: String?, throwable: Throwable?)

    fun infoTagged(tag: String?, msg: String?)
    fun infoDefault(msg: String?)
    fun infoDefaultThrowable(msg: String?, throwable: Throwable?)

    fun metricTagged(tag: String?, msg: String?)
    fun metricDefault(msg: String?)
    fun metricDefaultThrowable(msg: String?, throwable: Throwable?)

    fun noticeTagged(tag: String?, msg: String?)
    fun noticeDefault(msg: String?)
    fun noticeDefaultThrowable(msg: String?, throwable: Throwable?)

    fun statusTagged(tag: String?, msg: String?)
    fun statusDefault(msg: String?)
    fun statusDefaultThrowable(msg: String?, throwable: Throwable?)

    fun traceTagged(tag: String?, msg: String?)
    fun traceDefault(msg: String?)
    fun traceDefaultThrowable(msg: String?, throwable: Throwable?)

    fun verboseTagged(tag: String?, msg: String?)
    fun verboseDefault(msg: String?)
    fun verboseDefaultThrowable(msg: String?, throwable: Throwable?)

    fun warnTagged(tag: String?, msg: String?)
    fun warnDefault(msg: String?)
    fun warnDefaultThrowable(msg: String?, throwable: Throwable?)

    /**
     * wtf, like fatal and emergency, is only a method name here; the interface gives no level a
     * rank or a threshold.
     */
    fun wtfTagged(tag: String?, msg: String?)
    fun wtfDefault(msg: String?)
    fun wtfDefaultThrowable(msg: String?, throwable: Throwable?)
}
