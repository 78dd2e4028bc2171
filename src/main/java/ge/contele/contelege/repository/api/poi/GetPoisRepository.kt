/*
 * Requests one page of pois for a user and client with the stored token and delivers the outcome
 * to the listener via a Retrofit callback.
 */
package ge.contele.contelege.repository.api.poi

import android.content.Context
import ge.contele.contelege.api.domain.poi.PoiAPI.Methods
import ge.contele.contelege.api.domain.poi.get.GetPoisTreatment
import ge.contele.contelege.api.exception.TokenNullException
import ge.contele.contelege.entity.api.poi.get.GetPoiData
import ge.contele.contelege.entity.api.poi.get.error.GetPoiError
import ge.contele.contelege.provider.api.APIProvider
import ge.contele.contelege.repository.Repository
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.local.user.UserInfoRepository

class GetPoisRepository(val context: Context): Repository.API<GetPoiData, GetPoiError, Listener<GetPoiData, GetPoiError>>(), PoiAPI.Get {

    override fun getPois(userId: String, clientId: String, perPage: Int, page: Int, listener: Listener<GetPoiData, GetPoiError>) {
        // The listener is set before the token check, so it is stored even when the request fails
        // early.
        addListener(listener)
        val token = UserInfoRepository().getToken()
        if (token == null)
            // No token means an immediate onFailure with TokenNullException and no request.
            listener.onFailure(TokenNullException())
        else {
            val api = APIProvider.getAuthorizedAPI(Methods::class.java, token)
            // perPage and page pass straight through, and the call is kept so that detach can
            // cancel it.
            call = api.api.getPoisByUser(userId, clientId, perPage, page)
            call?.enqueue(GetPoisTreatment.Callback(context, api.retrofit, listener))
        }
    }
}
