/*
 * Ties a presenter to the fragment lifecycle: onCreate builds it through buildPresenter and
 * attaches this fragment as its view, and onDestroy detaches it before the base teardown runs.
 */
package ge.contele.contelege.base.ui

import android.os.Bundle
import ge.contele.contelege.base.presenter.PresenterActions
import ge.contele.contelege.base.view.PresenterView

abstract class MVPBaseFragment<VIEW: PresenterView, PRESENTER: PresenterActions<VIEW>> : KBaseFragment() {

    /**
     * Set only in onCreate, so reading it earlier throws.
     */
    lateinit var presenter: PRESENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = buildPresenter()
        // Subclasses are expected to implement VIEW themselves
        @Suppress("UNCHECKED_CAST")
        presenter.attachView(this as VIEW)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    abstract fun buildPresenter(): PRESENTER
}
