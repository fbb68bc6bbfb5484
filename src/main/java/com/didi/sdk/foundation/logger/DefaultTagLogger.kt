/*
 * Routes calls made through LoggerApi to the matching level methods inherited from SlaveLogger,
 * adding no logic of its own beyond choosing the tag and throwable. Every override passes its
 * message unchanged to the super method of the same level name. Each of the eighteen levels comes
 * in three forms: Tagged forwards the caller's tag, Default substitutes the literal tag "default",
 * and DefaultThrowable does the same while passing the caller's throwable. The Tagged and Default
 * forms always send a null throwable, and no form takes both a custom tag and a throwable.
 */
package com.didi.sdk.foundation.logger

import androidx.annotation.RestrictTo

/**
 * Restricted to callers inside the same library, so lint flags outside code that names this class
 * directly instead of going through LoggerApi. It holds no state of its own, so any per-instance
 * behaviour lives in SlaveLogger.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class DefaultTagLogger : SlaveLogger(), LoggerApi {

  /**
   * Tag and message may both be null and reach super.trace as given; this class applies no
   * defaulting or filtering to them.
   */
  override fun traceTagged(tag: String?, msg: String?) {
    super.trace(tag, msg, null)
  }

  /**
   * The Default forms hard-code "default" as the tag, so entries from every Default and
   * DefaultThrowable call share that one tag whatever the level.
   */
  override fun wtfDefault(msg: String?) {
    super.wtf("default", msg, null)
  }

  override fun traceDefault(msg: String?) {
    super.trace("default", msg, null)
  }

  override fun noticeTagged(tag: String?, msg: String?) {
    super.notice(tag, msg, null)
  }

  /**
   * The throwable is forwarded as given, even when null, so warnDefaultThrowable(msg, null) passes
   * super.warn the same arguments as warnDefault(msg).
   */
  override fun warnDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.warn("default", msg, throwable)
  }

  override fun detailDefault(msg: String?) {
    super.detail("default", msg, null)
  }

  override fun errorDefault(msg: String?) {
    super.error("default", msg, null)
  }

  override fun infoDefault(msg: String?) {
    super.info("default", msg, null)
  }

  override fun fatalDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.fatal("default", msg, throwable)
  }

  override fun warnTagged(tag: String?, msg: String?) {
    super.warn(tag, msg, null)
  }

  override fun wtfTagged(tag: String?, msg: String?) {
    super.wtf(tag, msg, null)
  }

  override fun wtfDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.wtf("default", msg, throwable)
  }

  /**
   * A custom tag can only be paired with a null throwable here; to log an exception under a custom
   * tag, call SlaveLogger.fatal directly.
   */
  override fun fatalTagged(tag: String?, msg: String?) {
    super.fatal(tag, msg, null)
  }

  override fun debugDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.debug("default", msg, throwable)
  }

  override fun criticalTagged(tag: String?, msg: String?) {
    super.critical(tag, msg, null)
  }

  override fun eventDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.event("default", msg, throwable)
  }

  override fun verboseDefault(msg: String?) {
    super.verbose("default", msg, null)
  }

  override fun infoDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.info("default", msg, throwable)
  }

  override fun debugDefault(msg: String?) {
    super.debug("default", msg, null)
  }

  override fun noticeDefault(msg: String?) {
    super.notice("default", msg, null)
  }

  override fun alertDefault(msg: String?) {
    super.alert("default", msg, null)
  }

  override fun emergencyDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.emergency("default", msg, throwable)
  }

  override fun warnDefault(msg: String?) {
    super.warn("default", msg, null)
  }

  override fun auditDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.audit("default", msg, throwable)
  }

  override fun metricDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.metric("default", msg, throwable)
  }

  override fun criticalDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.critical("default", msg, throwable)
  }

  override fun statusDefault(msg: String?) {
    super.status("default", msg, null)
  }

  override fun auditDefault(msg: String?) {
    super.audit("default", msg, null)
  }

  override fun detailDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.detail("default", msg, throwable)
  }

  override fun infoTagged(tag: String?, msg: String?) {
    super.info(tag, msg, null)
  }

  override fun metricTagged(tag: String?, msg: String?) {
    super.metric(tag, msg, null)
  }

  override fun eventDefault(msg: String?) {
    super.event("default", msg, null)
  }

  override fun criticalDefault(msg: String?) {
    super.critical("default", msg, null)
  }

  override fun auditTagged(tag: String?, msg: String?) {
    super.audit(tag, msg, null)
  }

  /**
   * Config entries follow the same pattern: for example, configDefault("x") calls
   * super.config("default", "x", null).
   */
  override fun configDefault(msg: String?) {
    super.config("default", msg, null)
  }

  override fun metricDefault(msg: String?) {
    super.metric("default", msg, null)
  }

  override fun verboseDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.verbose("default", msg, throwable)
  }

  override fun verboseTagged(tag: String?, msg: String?) {
    super.verbose(tag, msg, null)
  }

  override fun statusTagged(tag: String?, msg: String?) {
    super.status(tag, msg, null)
  }

  override fun debugTagged(tag: String?, msg: String?) {
    super.debug(tag, msg, null)
  }

  override fun emergencyDefault(msg: String?) {
    super.emergency("default", msg, null)
  }

  override fun configTagged(tag: String?, msg: String?) {
    super.config(tag, msg, null)
  }

  override fun noticeDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.notice("default", msg, throwable)
  }

  override fun errorDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.error("default", msg, throwable)
  }

  override fun alertDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.alert("default", msg, throwable)
  }

  override fun eventTagged(tag: String?, msg: String?) {
    super.event(tag, msg, null)
  }

  override fun fatalDefault(msg: String?) {
    super.fatal("default", msg, null)
  }

  override fun configDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.config("default", msg, throwable)
  }

  override fun emergencyTagged(tag: String?, msg: String?) {
    super.emergency(tag, msg, null)
  }

  override fun alertTagged(tag: String?, msg: String?) {
    super.alert(tag, msg, null)
  }

  /**
   * A traced throwable is logged only under the "default" tag, since traceTagged has no throwable
   * parameter.
   */
  override fun traceDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.trace("default", msg, throwable)
  }

  override fun detailTagged(tag: String?, msg: String?) {
    super.detail(tag, msg, null)
  }

  override fun errorTagged(tag: String?, msg: String?) {
    super.error(tag, msg, null)
  }

  /**
   * Last of the status forms; a new level added to LoggerApi needs the same three overrides to
   * keep the tag and throwable mapping consistent.
   */
  override fun statusDefaultThrowable(msg: String?, throwable: Throwable?) {
    super.status("default", msg, throwable)
  }
}
