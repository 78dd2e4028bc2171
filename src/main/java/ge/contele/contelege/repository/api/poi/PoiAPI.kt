/*
 * Contract for paged poi lookups by user and client, reported through a listener; implementers
 * also support detach from Repository.Behavior.
 */
package ge.contele.contelege.repository.api.poi

import ge.contele.contelege.entity.api.poi.get.GetPoiData
import ge.contele.contelege.entity.api.poi.get.error.GetPoiError
import ge.contele.contelege.repository.Repository
import ge.contele.contelege.repository.api.listener.Listener

object PoiAPI {
    interface Get: Repository.Behavior {
        fun getPois(userId: String, clientId: String, perPage: Int, page: Int, listener: Listener<GetPoiData, GetPoiError>)
    }
}
