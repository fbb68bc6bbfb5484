/*
 * Installs boot1 records: one record is picked per name, picks that are already installed are
 * skipped, and each remaining install runs concurrently on the IO dispatcher.
 */
package com.didi.tools.ultron.loader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.SoLog
import records.InstallRecord

suspend fun CoroutineScope.installBoot1(records: List<InstallRecord>) {
    // combine
    val map = records.groupBy { it.name() }

    records.forEach {
        SoLog.logger().log(SoInstaller.TAG, "install records: $it")
    }
    // one record is picked per group, groups without a pick are left out
    val installingItems = map.entries
        .mapNotNull { entry: Map.Entry<String, List<InstallRecord>> ->
            SoInstaller.selectRecord(
                entry
            )
        }

    val needInstallList = installingItems.filter { !SoInstaller.isInstalled(it) }

    // install boot1
    needInstallList.forEach {
        // Each launch returns at once, so this function can finish before the installs do; the
        // receiver scope tracks them.
        launch(Dispatchers.IO) {
            installBootItem(it)
        }
    }
}
