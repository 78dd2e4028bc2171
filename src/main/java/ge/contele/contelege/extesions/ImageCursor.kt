/*
 * Reads the highest media ID under a content uri and, when rows newer than a remembered ID exist,
 * deletes one of them from external images.
 */
package ge.contele.contelege.extesions

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * With the default DESC order the first row holds the largest ID; no rows or a null cursor give 0.
 */
fun Context.getLastMediaId(uri: Uri, order: String? = MediaOrder.DESC) =
    contentResolver.query(uri, arrayOf(MediaStore.Images.Media._ID), null, null, MediaStore.Images.Media._ID + order)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val columnId = cursor.getColumnIndex(MediaStore.Images.Media._ID)
            cursor.getInt(columnId)
        } else 0
    } ?: 0

fun Context.removeDuplicate(uri: Uri, lastId: Int?, order: String? = MediaOrder.DESC) {

    if (lastId == null) return

    // If the newest ID still equals lastId, nothing was added since.
    if (getLastMediaId(uri) == lastId) return

    contentResolver.query(
        uri, arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID
        ), MediaStore.Images.Media._ID + MediaQuery.WHERE, arrayOf(lastId.toString()), MediaStore.Images.Media._ID + order
    )?.use { cursor ->
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                val columnId = cursor.getColumnIndex(MediaStore.Images.Media._ID)

                val id = cursor.getInt(columnId)

                if (id > lastId) {
                    // Rows come largest ID first, so with IDs 101 and 102 above a lastId of 100
                    // only 102 is deleted; the delete targets external images whatever uri was
                    // queried.
                    contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + MediaQuery.EQUALS, arrayOf(id.toString()))
                    break
                }
            }
        }
    }
}
