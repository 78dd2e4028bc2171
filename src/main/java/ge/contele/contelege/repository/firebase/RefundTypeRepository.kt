/*
 * Resolves refund types to localized display values from a JSON list in remote config; getRefunds
 * parses that list again on each call, and getRefundValueByType searches it.
 */
package ge.contele.contelege.repository.firebase

import com.google.gson.Gson
import ge.contele.contelege.entity.refunds.I18nRefunds
import ge.contele.contelege.entity.refunds.LocaleRefunds
import ge.contele.contelege.entity.refunds.RefundType
import ge.contele.contelege.provider.firebase.FirebaseProvider
import java.util.Locale

class RefundTypeRepository {

    object Values {
        const val REFUNDS = "refunds"
    }

    fun getRefunds(locale: Locale): List<RefundType> {
        // A locale block is chosen when its locale string contains the language, ignoring case, so
        // "en_US" matches language "en"; with no match the list is empty.
        return Gson().fromJson(
                FirebaseProvider().remoteConfig.getString(Values.REFUNDS),
                I18nRefunds::class.java
        ).data.firstOrNull { it: LocaleRefunds ->
            it.locale.contains(locale.language, ignoreCase = true)
        }?.refunds.orEmpty()
    }

    fun getRefundValueByType(locale: Locale, type: String, refundKind: String?): String {
        if (type == "unknown")
            return "-"

        // When no entry matches, the raw type string is returned instead.
        val returnType = RefundType.getRefundType(type, refundKind)
        return getRefunds(locale)
                .firstOrNull { it.type == returnType }?.value ?: type
    }

}
