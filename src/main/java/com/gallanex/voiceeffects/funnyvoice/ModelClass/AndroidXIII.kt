/*
 * Performs MediaStore operations on the shared video collection through the content resolver of a
 * stored Context: inserting a new entry, copying an existing entry's bytes into a fresh one,
 * renaming, and requesting deletion. with must be called before any other method, because every
 * operation reads the lateinit context. Duplication finds the source's file path through the DATA
 * column, then streams that file into the newly inserted entry.
 */
package com.gallanex.voiceeffects.funnyvoice.ModelClass

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import java.io.FileInputStream
import java.io.IOException

class AndroidXIII {
    /**
     * Assigned only by with; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    fun with(context: Context): AndroidXIII {
        this.context = context
        return this
    }

    companion object {
        /**
         * Returns a new instance on every call, so each caller must supply its own context.
         */
        @JvmStatic
        fun getInstance() = AndroidXIII()
    }

    @SuppressLint("Range")
    private fun getPathFromUri(uri: Uri): String? {
        // Only the first row is read; if there are no rows, the method returns null.
        val cursor: Cursor = context.getContentResolver().query(uri, null, null, null, null)!!
        var path: String? = null
        if (cursor.moveToNext()) {
            path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
        }
        cursor.close()
        return path
    }

    fun create(relativePath: String, displayName: String, mimeType: String): Uri? {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // Below Android Q, relativePath is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        }
        return context.getContentResolver()
            .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
    }

    fun delete(launcher: ActivityResultLauncher<IntentSenderRequest>, uri: Uri) {
        val contentResolver: ContentResolver = context.getContentResolver()
        val pendingIntent: PendingIntent?
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val uriList = ArrayList<Uri?>()
            uriList.add(uri)
            MediaStore.createDeleteRequest(contentResolver, uriList)
        } else {
            null
        }
        if (pendingIntent != null) {
            launcher.launch(
                IntentSenderRequest.Builder(
                    pendingIntent.intentSender
                ).build()
            )
        }
    }

    fun duplicate(uri: Uri): Uri? {
        val contentResolver: ContentResolver = context.getContentResolver()
        // The empty entry is inserted before copying, so it stays and is returned even when the
        // copy fails.
        val itemUri = contentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            ContentValues()
        )
        val sourcePath = getPathFromUri(uri)
        try {
            FileInputStream(sourcePath).use { inputStream ->
                contentResolver.openOutputStream(itemUri!!).use { outStream ->
                    val buffer = ByteArray(1024)
                    // Copies in 1024-byte chunks until read returns -1; a 2500-byte file takes
                    // writes of 1024, 1024 and 452 bytes.
                    while (true) {
                        val bytesRead: Int = inputStream.read(buffer)
                        if (bytesRead <= 0) break
                        outStream!!.write(buffer, 0, bytesRead)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return itemUri
    }

    fun rename(uri: Uri?, displayName: String?) {
        val fields = ContentValues()
        fields.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        // On versions below R the rename is skipped, and the caller gets no signal of this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.getContentResolver().update(uri!!, fields, null)
        }
    }
}
