/*
 * Names the visit states, each with a string resource; toArray builds their localized labels in
 * ordinal order, so position 1 reads as COMPLETE.
 */
package ge.contele.contelege.entity.view

import android.content.Context
import ge.contele.contelege.R

enum class VisitScreen(private val resourceId: Int) {
    PENDING(R.string.visit_pending),
    COMPLETE(R.string.visit_complete),
    REFUSED(R.string.visit_refused);

    fun toString(context: Context) = context.resources.getString(resourceId)

    companion object {
        val length: Int = values().size
        fun toArray(context: Context) = Array(length) { values()[it].toString(context) }
    }
}
