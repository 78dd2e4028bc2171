/*
 * Lists refund image sources, each tied to a string resource; toArray resolves every label through
 * a Context with index equal to ordinal, so index 0 is CAMERA.
 */
package ge.contele.contelege.entity.view

import android.content.Context
import ge.contele.contelege.R

enum class RefundImageType(private val resourceId: Int) {
    CAMERA(R.string.feature_refund_camera),
    GALLERY(R.string.feature_refund_gallery);

    fun toString(context: Context) = context.resources.getString(resourceId)

    companion object {
        val length = values().size
        fun toArray(context: Context) = Array(length) { values()[it].toString(context) }
    }
}
