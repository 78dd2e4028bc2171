/*
 * Reformats an editable field as currency after each change: non-digits are stripped, the digits
 * are read as cents and shown in the default locale's currency format.
 */
package ge.contele.contelege.extesions

import android.text.Editable
import android.text.TextWatcher
import java.text.NumberFormat

class CurrencyTextWatcher : TextWatcher {
    // Guards against re-entry when replace() triggers this watcher again
    internal var editing: Boolean = false

    override fun beforeTextChanged(editableText: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(editableText: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editableText: Editable) {
        synchronized(this) {
            if (!editing) {
                editing = true

                // Keeping only digits makes the input a count of cents, so typing 1, 2, 3, 4 gives
                // 1234, which becomes 12.34 after the division below.
                val cleanString = editableText.toString().replace("\\D".toRegex(), "")
                val format = NumberFormat.getCurrencyInstance()

                try {
                    val parsed = cleanString.toDouble()
                    val formatted = format.format(parsed / 100)
                    editableText.replace(0, editableText.length, formatted.replace(",", "."))
                } catch (e: NumberFormatException) {
                    editableText.clear()
                }

                editing = false
            }
        }
    }
}
