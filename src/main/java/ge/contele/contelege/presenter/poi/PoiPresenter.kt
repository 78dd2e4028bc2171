/*
 * Serves a points-of-interest list. Pages and search results come straight from the local
 * repository, while getPois asks the interactor to fetch data for the current client and user. On
 * success it tells the view to update its UI, and on failure it shows an error message.
 */
package ge.contele.contelege.presenter.poi

import ge.contele.contelege.R
import ge.contele.contelege._refactor.model.ClientModel
import ge.contele.contelege._refactor.model.UserModel
import ge.contele.contelege._refactor.vo.Pois
import ge.contele.contelege.base.presenter.Presenter
import ge.contele.contelege.interactor.poi.PoiInteractor
import ge.contele.contelege.repository.local.poi.PoiLocal
import ge.contele.contelege.ui.screen.poi.PoiList

class PoiPresenter(
        private val loadPoiRepository: PoiLocal.Load,
        private val getPoisInteractor: PoiInteractor.GetPois
) : Presenter<PoiList.View>(), PoiList.Presentation {

    init {
        addInteractor(getPoisInteractor)
    }

    /**
     * The offset is passed through unchanged, and paging is left to the repository.
     */
    override fun loadPois(offset: Int): List<Pois>? {
        return loadPoiRepository.loadPois(offset)
    }

    override fun getPois() {
        val user = UserModel.getCurrentUser()
        val client = ClientModel.getClient()
        // With no current user or no client, the fetch is skipped silently and the view gets no
        // message.
        if (user == null) return
        if (client == null) return

        getPoisInteractor.getPois(client.id, user.userId, object : PoiInteractor.OnGetPois {
            override fun onSuccess() {
                getView()?.updateUi()
            }

            override fun onFailed(throwable: Throwable?) {
                getView()?.showMessage(R.string.api_get_pois_error)
            }
        })
    }

    /**
     * The search runs against local data only, and no interactor call is made here.
     */
    override fun findBySearchTerm(term: String): List<Pois>? {
        return loadPoiRepository.findBySearchTerm(term)
    }
}
