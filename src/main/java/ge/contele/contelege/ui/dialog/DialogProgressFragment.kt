/*
 * Base for progress dialogs whose subclasses supply the layout, style and theme. newInstance
 * creates a subclass by reflection and stores cancelability and a message string resource in its
 * arguments. onCreateDialog reads those arguments back into isCancelable and message.
 * onActivityCreated then writes the message into the lblMessage view if the layout has one. The
 * Values keys tie the writer and the reader together.
 */
package ge.contele.contelege.ui.dialog

import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ge.contele.contelege.R

abstract class DialogProgressFragment : DialogFragment() {

    companion object {
        fun <T: DialogProgressFragment> newInstance(clazz: Class<T>, isCancelable: Boolean = false, message: Int = R.string.dialog_progress_loading): T {
            val bundle = Bundle()
            bundle.putBoolean(Values.IS_CANCELABLE, isCancelable)
            bundle.putInt(Values.MESSAGE, message)

            // Reflection needs a public no-argument constructor on the subclass.
            val dialog = clazz.newInstance()
            dialog.arguments = bundle

            return dialog
        }
    }

    object Values {
        const val IS_CANCELABLE = "isCancelable"
        const val MESSAGE = "message"
    }

    abstract val layout: Int
    abstract val styleType: Int
    abstract val themeType: Int

    private var lblMessage: AppCompatTextView? = null
    private var message: Int? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        setStyle(styleType, themeType)

        isCancelable = arguments.getBoolean(Values.IS_CANCELABLE)
        message = arguments.getInt(Values.MESSAGE)

        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        checkIfExistMessageField()
    }

    private fun checkIfExistMessageField() {
        lblMessage = view.findViewById(R.id.lblMessage)

        // Layouts without a lblMessage view are allowed and simply show no message text.
        if(lblMessage == null || message == null) return

        lblMessage?.setText(getString(message!!))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layout, null)
    }
}
