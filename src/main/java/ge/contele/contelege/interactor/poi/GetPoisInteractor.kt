/*
 * Downloads all points of interest page by page and saves each page into PoiModel before reporting
 * to OnGetPois. Each full page triggers a recursive getPois for the next page, so the listener
 * hears onSuccess only once, after the last short page. The page counter lives in the instance
 * between calls.
 */
package ge.contele.contelege.interactor.poi

import ge.contele.contelege._refactor.model.PoiModel
import ge.contele.contelege._refactor.vo.Pois
import ge.contele.contelege.api.connectivity.Connectivity
import ge.contele.contelege.entity.api.poi.get.GetPoiData
import ge.contele.contelege.entity.api.poi.get.error.GetPoiError
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.api.poi.GetPoisRepository

class GetPoisInteractor(private val getApiRepository: GetPoisRepository) : PoiInteractor.GetPois {
    private var pois: List<Pois> = mutableListOf()
    private var couldBeMoreItems: Boolean = true
    /**
     * Next page to request. It goes back to Values.PAGE only after a short page, so after a
     * failure the next call resumes from the page that failed.
     */
    private var page: Int = Values.PAGE

    private val poiModel = PoiModel()

    override fun getPois(clientId: String, userId: String, listener: PoiInteractor.OnGetPois) {
        getApiRepository.getPois(userId = userId, clientId = clientId, perPage = Values.PER_PAGE, page = page, listener = object : Listener<GetPoiData, GetPoiError>, Connectivity.InternetNotFound {
            override fun onInternetNotFound(exception: Connectivity.InternetNotFoundException) {
                listener.onFailed(exception)
            }

            override fun onResult(data: GetPoiData?) {
                if (data == null) {
                    listener.onFailed(Exception())
                    return
                }
                pois = data.data

                for (i in 0 until pois.size) {
                    pois[i].isSync = true
                    // Items with no local id reuse the server id, and all items are marked synced
                    // before they are saved.
                    if(pois[i].localId == null) pois[i].localId = pois[i].id
                }
                poiModel.save(pois)

                // A full page means the server may still have more items
                couldBeMoreItems = data.data.size == Values.PER_PAGE

                if (couldBeMoreItems) {
                    // Example: 120 items give pages 1 and 2 with 50 each, then page 3 with 20 ends
                    // the loop; exactly 100 items needs an empty page 3 to stop.
                    page++

                    getPois(clientId, userId, listener)
                } else {
                    page = Values.PAGE
                    listener.onSuccess()
                }
            }

            override fun onError(error: GetPoiError?) {
                listener.onFailed(Throwable(error?.getMessage()))
            }

            override fun onFailure(throwable: Throwable?) {
                listener.onFailed(throwable)
            }
        })

    }

    override fun unregister() {
        getApiRepository.detach()
    }

    object Values{
        const val PER_PAGE = 50
        const val PAGE = 1
    }

}
