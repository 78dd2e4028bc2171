/*
 * Base activity that inflates the subclass's layout, installs an optional toolbar as the action
 * bar, and wraps fragment, navigation, extras and message chores. Fragment helpers each commit one
 * transaction, taking custom animations only from a four-element array. Navigation helpers turn
 * any payload into intent extras under Values keys, and the getters read those same default keys
 * back. Snackbars can schedule a callback for roughly when they hide.
 */
package ge.contele.contelege.base.ui

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import ge.contele.contelege.extesions.cast
import java.io.Serializable

abstract class KBaseActivity : AppCompatActivity() {

    abstract val layout: Int

    abstract val toolbarInstance: Toolbar?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        toolbarInstance?.let {
            initView(it)
        }
    }

    private fun initView(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    protected fun <F : Fragment> addFragment(fragment: F, container: Int, backStack: Boolean = false, animations: Array<Int>? = null) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Only the first fragment is added; once the back stack holds any entry the call becomes a
        // replace, so repeated calls do not pile views into the container.
        if (supportFragmentManager.backStackEntryCount == 0) {
            animations?.let {
                // Read as enter, exit, pop-enter and pop-exit; any other length is silently
                // ignored.
                if (it.size == Values.ANIMATION_SIZE) {
                    fragmentTransaction.setCustomAnimations(it[0], it[1], it[2], it[3])
                }
            }
            fragmentTransaction.add(container, fragment)
            checkBackStack(fragmentTransaction, fragment, backStack)
            fragmentTransaction.commit()
        } else {
            replaceFragment(fragment, container, backStack, animations)
        }
    }

    private fun <F : Fragment> checkBackStack(fragmentTransaction: FragmentTransaction,
                                              fragment: F, backStack: Boolean) {
        if (backStack) {
            // Entries are named by the fragment's name when it is a KBaseFragment, otherwise by
            // its canonical class name, for later lookup or popping by name.
            if (fragment is KBaseFragment) {
                fragmentTransaction.addToBackStack(fragment.name)
            } else {
                fragmentTransaction.addToBackStack(fragment.javaClass.canonicalName)
            }
        }
    }

    protected fun <F : Fragment> replaceFragment(fragment: F, container: Int,
                                                 backStack: Boolean = false, animations: Array<Int>? = null) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        animations?.let {
            if (it.size == Values.ANIMATION_SIZE) {
                fragmentTransaction.setCustomAnimations(it[0], it[1], it[2], it[3])
            }
        }
        fragmentTransaction.replace(container, fragment)
        checkBackStack(fragmentTransaction, fragment, backStack)
        fragmentTransaction.commit()
    }

    protected fun <F : Fragment> removeFragment(fragment: F, animations: Array<Int>? = null) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        animations?.let {
            if (it.size == Values.ANIMATION_SIZE) {
                fragmentTransaction.setCustomAnimations(it[0], it[1], it[2], it[3])
            }
        }
        fragmentTransaction.remove(fragment)
        fragmentTransaction.commit()
    }

    protected fun <A : AppCompatActivity> clearBackStack(activity: A? = null) {
        // Uses the given activity's fragment manager, or this one's when null; popBackStack is
        // asynchronous, so the pops take effect after this method returns.
        val fm = activity?.supportFragmentManager ?: supportFragmentManager
        val entryCount = fm.backStackEntryCount
        if (entryCount >= 0) {
            (0..entryCount).forEach { fm.popBackStack() }
        }
    }

    fun <A : AppCompatActivity> startActivity(classActivity: Class<A>, flags: Int? = null, data: Any? = null) {
        // Without data a plain explicit intent is used; otherwise extras are filled first.
        val intent = data?.let {
            getIntentByData(classActivity, it)
        } ?: Intent(this, classActivity)
        flags?.apply {
            // Assignment replaces any existing intent flags instead of adding to them.
            intent.flags = this
        }
        startActivity(intent)
    }

    private fun <A : AppCompatActivity> getIntentByData(classActivity: Class<A>, data: Any): Intent {
        val intent = Intent(this, classActivity)
        // ActivityData supplies its own key; other payloads use the default key for their type.
        if (data is ActivityData) {
            fillIntentByData(intent, data.data, data.key)
        } else {
            fillIntentByData(intent, data)
        }
        return intent
    }

    private fun fillIntentByData(intent: Intent, data: Any?, key: String? = null) {
        // Branches are tried in order: a Bundle with a key skips the merge and, being Parcelable,
        // is stored whole under that key; a payload matching no branch adds nothing.
        if (data is ArrayList<*>) {
            intent.putParcelableArrayListExtra(key ?: Values.PARCELABLE_LIST,
                    if (data.all { it is Parcelable }) {
                        data as ArrayList<out Parcelable>
                    } else {
                        null
                    })
        } else if (data is Bundle && key == null) {
            intent.putExtras(data)
        } else if (data is Parcelable) {
            intent.putExtra(key ?: Values.PARCELABLE, data)
        } else if (data is Serializable) {
            intent.putExtra(key ?: Values.SERIALIZABLE, data)
        }
    }

    fun <A : AppCompatActivity> startActivityForResult(classActivity: Class<A>, requestCode: Int, data: Any? = null) {
        val intent = data?.let {
            getIntentByData(classActivity, it)
        } ?: Intent(this, classActivity)
        startActivityForResult(intent, requestCode)
    }

    protected fun <S : Serializable> getSerializable(key: String? = null): S? {
        val serializable = intent.getSerializableExtra(key ?: Values.SERIALIZABLE)
        // A missing extra yields null.
        serializable?.let {
            return cast(it)
        }
        return null
    }

    protected fun <P : Parcelable> getParcelable(key: String? = null): P {
        return intent.getParcelableExtra(key ?: Values.PARCELABLE)
    }

    protected fun <P : Parcelable> getParcelableList(key: String? = null): ArrayList<P>? {
        return intent.getParcelableArrayListExtra<P>(key ?: Values.PARCELABLE_LIST)
    }

    protected fun showToast(message: String?, view: View? = null, textViewId: Int? = null) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
        // A supplied view replaces the default layout, and centralize then searches that view for
        // textViewId or android.R.id.message.
        view?.let {
            toast.view = it
        }
        centralize(toast, textViewId)
        toast.show()
    }

    private fun centralize(toast: Toast, textViewId: Int? = null) {
        val view = toast.view.findViewById<TextView>(textViewId ?: android.R.id.message)
        view.gravity = Gravity.CENTER
    }

    protected fun showSnack(view: View?, msg: String, duration: Int = Snackbar.LENGTH_LONG, actionAfter: (() -> Unit)? = null) {
        // A null view shows nothing and actionAfter never runs.
        if (view == null) return;
        val snackbar = Snackbar.make(view, msg, duration);
        snackbar.showWithAction(actionAfter, duration)
    }

    protected fun showSnack(view: View?, @StringRes id: Int, duration: Int = Snackbar.LENGTH_LONG, actionAfter: (() -> Unit)? = null) {
        if (view == null) return;
        val snackbar = Snackbar.make(view, id, duration)
        snackbar.showWithAction(actionAfter, duration)
    }

    // Runs the action once the snackbar's display time has passed
    private fun Snackbar.showWithAction(actionAfter: (() -> Unit)?, duration: Int) {
        actionAfter?.run {
            // Handler() binds to the calling thread's looper; the callback fires on that timer
            // even if the snackbar is dismissed early.
            Handler().postDelayed({ invoke() }, getDelay(duration))
            show()
        } ?: show()
    }

    private fun getDelay(duration: Int): Long {
        // LENGTH_SHORT waits 1500 ms; LENGTH_LONG and any other value, such as LENGTH_INDEFINITE,
        // wait 2750 ms.
        return when (duration) {
            Snackbar.LENGTH_SHORT -> Values.SHORT_DURATION
            else -> Values.LONG_DURATION
        }
    }

    class ActivityData(val key: String,
                       val data: Any)

    /**
     * Default extra keys shared by the writers and readers above, snackbar delays in milliseconds,
     * and the required animation count.
     */
    object Values {
        const val PARCELABLE_LIST = "parcelable_list"
        const val PARCELABLE = "parcelable"
        const val SERIALIZABLE = "serializable"
        const val SHORT_DURATION = 1500L
        const val LONG_DURATION = 2750L
        const val ANIMATION_SIZE: Int = 4
    }

}
