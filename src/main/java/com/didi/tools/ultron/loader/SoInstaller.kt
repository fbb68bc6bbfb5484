package com.didi.tools.ultron.loader

import com.didi.sdk.business.api.AppContextHolder
import java.io.File
import log.SoLog
import records.InstallRecord

/**
 * Installs native libraries into the app's files folder: a record's library goes to
 * ultron/NAME/VERSION/libNAME.so.
 */
object SoInstaller {
    const val TAG = "SoInstaller"
    const val INSTALL_DIR = "ultron"

    /** The group's record of the highest version whose source file exists, or null. */
    fun selectRecord(entry: Map.Entry<String, List<InstallRecord>>): InstallRecord? =
        entry.value.filter { File(it.sourcePath).isFile }.maxByOrNull { it.version }

    fun installedFile(record: InstallRecord): File =
        File(AppContextHolder.getInstance().appContext.filesDir,
            "$INSTALL_DIR/${record.name()}/${record.version}/lib${record.name()}.so")

    fun isInstalled(record: InstallRecord): Boolean = installedFile(record).isFile
}

/**
 * Copies the record's library into place, through a temporary file so that a broken copy never
 * counts as installed.
 */
suspend fun installBootItem(record: InstallRecord) {
    val target = SoInstaller.installedFile(record)
    val temp = File(target.parentFile, target.name + ".tmp")
    try {
        target.parentFile?.mkdirs()
        File(record.sourcePath).copyTo(temp, overwrite = true)
        if (!temp.renameTo(target)) throw java.io.IOException("cannot move $temp to $target")
        SoLog.logger().log(SoInstaller.TAG, "installed: $record")
    } catch (e: Exception) {
        temp.delete()
        SoLog.logger().log(SoInstaller.TAG, "install failed: $record, ${e.message}")
    }
}
