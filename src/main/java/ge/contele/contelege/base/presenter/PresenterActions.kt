/*
 * Presenter contract bound to one view type, attached and later detached.
 */
package ge.contele.contelege.base.presenter

import ge.contele.contelege.base.view.PresenterView

interface PresenterActions<VIEW : PresenterView> {

    fun attachView(view: VIEW)

    fun detachView()
}
