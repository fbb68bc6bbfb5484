/*
 * Static helpers for copying streams, reading text files, resolving content URIs to file paths,
 * writing data to files and deleting files by modification time. The nested companion objects
 * expose every helper to Java as a static method. Both write2File variants end in copy, which
 * flushes the output but never closes it; the use blocks in callers close the streams. Several
 * helpers catch failures and return null or false instead.
 */
package com.didi.sdk.tools.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

class IOUtil {

    companion object {

        /**
         * Copy the bytes from input to output.
         **/
        @JvmStatic
        fun copy(`in`: InputStream, out: OutputStream): Int {
            var byteCount = 0
            val bytes = ByteArray(8192)
            try {
                while (true) {
                    // A return of -1 marks end of stream; a zero-length read just loops again.
                    val read = `in`.read(bytes)
                    if (read != -1) {
                        byteCount += read
                        out.write(bytes, 0, read)
                    } else {
                        return byteCount
                    }
                }
            } finally {
                // The flush runs on both the normal return and an exception. Neither stream is
                // closed here, so the caller owns closing both.
                out.flush()
            }
        }

        /**
         * 这里的 Reader 关流之后再获取内容将抛异常
         */
        private fun readText(reader: Reader): String {
            // 2^10 gives a buffer of 1024 chars.
            val bufferSize = (Math.pow(2.0, 10.0)).toInt()
            val buffer = CharArray(bufferSize)
            val out = StringWriter()
            while (true) {
                val length = reader.read(buffer)
                if (length == -1) {
                    break
                }
                out.write(buffer, 0, length)
            }
            // A reader that is empty from the start yields an empty string.
            return out.toString()
        }

        /**
         * use closes the reader even when readText throws.
         */
        private fun readTextAndClose(reader: Reader): String = reader.use(::readText)

        @JvmStatic
        fun getPathFromUri(context: Context, uri: Uri): String? {
            // For file URIs the path comes straight from the URI, without a content query.
            if (uri.scheme.equals(ContentResolver.SCHEME_FILE)) {
                return uri.path
            }
            // The projection holds only the DATA column, so index 0 below is that column. A null
            // cursor falls through to return null.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.run {
                try {
                    if (moveToFirst()) {
                        // Reads the file path column of the first row. An empty cursor gives null.
                        return getString(0)
                    }
                } finally {
                    // Closes the cursor whether a path is returned or an exception escapes.
                    close()
                }
            }
            return null
        }

        @JvmStatic
        fun readTextFileIgnoreError(path: String): String? {
            // The inline runCatching lets this return leave the method directly. Any exception
            // from opening or reading, such as a missing file, falls through to null.
            runCatching {
                return readTextAndClose(FileReader(path)).trim()
            }
            return null
        }
    }

    class UriStream {

        companion object {

            @JvmStatic
            fun openInputStream(context: Context, uri: Uri): InputStream? {
                return try {
                    // Only FileNotFoundException is caught; other exceptions reach the caller.
                    context.contentResolver.openInputStream(uri)
                } catch (e: FileNotFoundException) {
                    null
                }
            }

            @JvmStatic
            @JvmName("closeSafely")
            fun closeSafely(s: Closeable?): Closeable? {
                return StreamUtil.closeSafely(s)
            }
        }

    }

    class File2 {

        companion object {

            /**
             * 将流保存到指定文件中
             */
            @JvmStatic
            fun write2File(`in`: InputStream?, fileName: String?): Boolean {
                // Null input or file name gives false without creating a file.
                if (`in` == null || fileName == null) {
                    return false
                }
                var result = false
                runCatching {
                    FileOutputStream(fileName).use {
                        copy(`in`, it)
                        // Set only after copy finishes, so failing to open or copy leaves false.
                        // An exception while use closes the file comes after this line, so it
                        // still reports true. The input stream is not closed here.
                        result = true
                    }
                }
                return result
            }

            @JvmStatic
            fun write2File(bytes: ByteArray?, fileName: String?): Boolean {
                // Null bytes become a null stream, so the call returns false.
                return write2File(bytes?.let { ByteArrayInputStream(it) }, fileName)
            }

            @JvmStatic
            private fun deleteIfMatches(file: File, acceptAction: (Long) -> Boolean) {
                if (file.exists()) {
                    // The predicate gets lastModified in epoch milliseconds. For example, { it <
                    // cutoff } deletes files older than cutoff. The result of delete is ignored.
                    if (acceptAction(file.lastModified())) {
                        file.delete()
                    }
                }
            }

            @JvmStatic
            fun deleteRecursively(file: File?, acceptAction: (Long) -> Boolean) {
                file ?: return
                (if (file.exists()) file else null)?.apply {
                    // Directories are only walked, never deleted, so empty folders remain.
                    if (this.isDirectory) {
                        // A null listing, such as for an unreadable directory, skips the folder.
                        this.listFiles()?.forEach {
                            deleteRecursively(it, acceptAction)
                        }
                        return@apply
                    }
                    deleteIfMatches(this, acceptAction)
                }
            }

            @JvmStatic
            fun writeBytesToUri(uri: Uri, data: ByteArray?) {
                try {
                    // The URI's path is used as a local file path whatever the scheme.
                    val path = uri.path
                    BufferedOutputStream(FileOutputStream(path)).use { bos ->
                        bos.write(data)
                        bos.flush()
                    }
                } catch (e: IOException) {
                    // An IOException is only printed, so the caller gets no sign of failure.
                    e.printStackTrace()
                }
            }
        }

    }

}
