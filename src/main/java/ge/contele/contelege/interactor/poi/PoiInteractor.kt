/*
 * Contracts for the POI download: GetPois starts it with client and user ids, and OnGetPois
 * receives success or failure.
 */
package ge.contele.contelege.interactor.poi

import ge.contele.contelege.base.interactor.LifeCycleInteractor

object PoiInteractor {
    interface GetPois : LifeCycleInteractor {
        fun getPois(clientId: String, userId: String, listener: OnGetPois)
    }

    interface OnGetPois {
        fun onSuccess()
        fun onFailed(throwable: Throwable?)
    }
}
