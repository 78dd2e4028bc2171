package ge.contele.contelege.base.presenter

import ge.contele.contelege.base.interactor.LifeCycleInteractor
import ge.contele.contelege.base.view.PresenterView

/**
 * Holds the attached view (null while detached) and the interactors that end with it.
 */
abstract class Presenter<V : PresenterView> : PresenterActions<V> {

    var view: V? = null

    private val interactors = ArrayList<LifeCycleInteractor>()

    protected fun addInteractor(interactor: LifeCycleInteractor) {
        interactors.add(interactor)
    }

    override fun attachView(view: V) {
        this.view = view
    }

    /**
     * Unregisters every added interactor, so no late result reaches the detached view.
     */
    override fun detachView() {
        view = null
        interactors.forEach { it.unregister() }
    }
}
