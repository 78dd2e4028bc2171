/*
 * Holds the attached activity between attachActivity and unregister, exposing it nullable to
 * subclasses.
 */
package ge.contele.contelege.base.router

import android.app.Activity

abstract class Router<A : Activity> : RouterActions<A> {

    protected var activity: A? = null

    override fun attachActivity(view: A) {
        activity = view
    }

    override fun unregister() {
        activity = null
    }

}
