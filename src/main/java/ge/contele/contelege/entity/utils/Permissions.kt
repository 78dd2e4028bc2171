/*
 * Enumerates permission keys; toString returns the key, and fromString matches incoming text
 * against those keys.
 */
package ge.contele.contelege.entity.utils

enum class Permissions(private val permission: String) {
    TASK_SCHEDULE("v0:tasks:schedule"),
    TASK_RE_SCHEDULE("v0:tasks:reschedule"),
    TASK_ALLOW_FAR_CHECKIN("v0:tasks:allowFarCheckin"),
    TASK_ALLOW_FAR_CHECKOUT("v0:tasks:allowFarCheckout"),
    GLOBAL_FORM_HISTORY("v0:forms:globalHistory");

    override fun toString(): String {
        return permission
    }

    companion object {
        /**
         * The first constant in declaration order whose key occurs anywhere inside text wins; null
         * or unmatched text yields null.
         */
        fun fromString(text: String?): Permissions? = if (text != null) values().find{ text.contains(it.toString()) } else null
    }
}
