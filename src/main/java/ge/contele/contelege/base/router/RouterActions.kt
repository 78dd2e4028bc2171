/*
 * Contract binding a router to an activity, then releasing it.
 */
package ge.contele.contelege.base.router

import android.app.Activity

interface RouterActions<A : Activity> {

    fun attachActivity(view: A)

    fun unregister()

}
