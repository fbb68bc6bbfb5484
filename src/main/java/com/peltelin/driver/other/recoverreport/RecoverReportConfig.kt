package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.SwitchManager

/**
 * The recover report's remote settings.
 */
object RecoverReportConfig {

    /** Seconds between two heartbeats; 60 unless the switch sets it. */
    fun getPollInterval(): Int =
        SwitchManager.getInstance().get("hh_recover_report_config").experiment().getParam("poll_interval", 60)
}
