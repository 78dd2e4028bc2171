/*
 * Declares the contracts of the POI list screen: the view redraws its list and shows integer-coded
 * messages, while the presenter fetches, pages and searches POIs.
 */
package ge.contele.contelege.ui.screen.poi

import ge.contele.contelege._refactor.vo.Pois
import ge.contele.contelege.base.presenter.PresenterActions
import ge.contele.contelege.base.view.PresenterView

object PoiList {
    interface View : PresenterView {
        fun updateUi()
        fun showMessage(message: Int)
    }

    interface Presentation : PresenterActions<PoiList.View> {
        fun getPois()
        /**
         * Offset defaults to 0 so that callers can ask for the first page without arguments, and
         * both lookups return a nullable list.
         */
        fun loadPois(offset: Int = 0): List<Pois>?
        fun findBySearchTerm(term: String): List<Pois>?
    }
}
