/*
 * Extends the base presenter so that attaching a view also hands the router an activity, and
 * detaching the view unregisters the router.
 */
package ge.contele.contelege.base.viper

import android.app.Activity
import android.app.Fragment
import ge.contele.contelege.base.router.Router
import ge.contele.contelege.base.view.PresenterView

abstract class Presenter<V: PresenterView, A: Activity, R : Router<A>> : ge.contele.contelege.base.presenter.Presenter<V>() {

    abstract var router: R

    @Suppress("UNCHECKED_CAST")
    override fun attachView(view: V) {
        super.attachView(view)
        // Framework and support fragments pass their host activity, an activity view passes
        // itself, and any other view leaves the router unattached.
        when (view) {
            is Fragment -> this.router.attachActivity(view.activity as A)
            is android.support.v4.app.Fragment -> this.router.attachActivity(view.activity as A)
            is Activity -> this.router.attachActivity(view as A)
        }
    }

    override fun detachView() {
        super.detachView()
        this.router.unregister()
    }
}
