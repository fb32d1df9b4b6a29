/*
 * Stream helpers. One reads a whole stream as UTF-8 text, and the other closes a possibly null
 * Closeable and ignores any IOException.
 */
package fileutils

import java.io.Closeable
import java.io.IOException
import java.io.InputStream

object StreamUtils {
    /** The whole stream as UTF-8 text. */
    @JvmStatic
    fun readFully(stream: InputStream): String = stream.bufferedReader().readText()

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}
