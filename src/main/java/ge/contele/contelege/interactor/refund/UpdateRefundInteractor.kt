/*
 * Pulls the user's refunds from the server in pages of 25 and stores them locally as synced. No
 * caller listener is involved: errors and failures go to Crashlytics, and missing internet is
 * ignored. Each full page calls update again for the next page, and the page counter persists in
 * the instance.
 */
package ge.contele.contelege.interactor.refund

import com.crashlytics.android.Crashlytics
import ge.contele.contelege.api.connectivity.Connectivity
import ge.contele.contelege.entity.api.refund.get.GetRefundsData
import ge.contele.contelege.entity.api.refund.get.error.GetRefundsError
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.api.refund.RefundAPI
import ge.contele.contelege.repository.local.refund.RefundLocal
import ge.contele.contelege.repository.local.user.UserLocal

class UpdateRefundInteractor(private val userLocalRepository : UserLocal.Info, private val apiRepository : RefundAPI.Get, private val localRepository : RefundLocal.Save) :  RefundInteractor.Update{

    private var processing = true
    private var page = Values.PAGE

    override fun update() {
        // Without a stored user id, nothing is requested.
        userLocalRepository.getUserId()?.let {
            apiRepository.getRefunds(userId =  it,perPage = Values.PER_PAGE, page = page, listener = object : Listener<GetRefundsData, GetRefundsError>, Connectivity.InternetNotFound {
                override fun onInternetNotFound(exception: Connectivity.InternetNotFoundException) {

                }

                override fun onError(error: GetRefundsError?) {
                    Crashlytics.logException(Exception(error?.getMessage()))
                }

                override fun onFailure(throwable: Throwable?) {
                    Crashlytics.logException(throwable)
                }

                override fun onResult(data: GetRefundsData?) {
                    // A null body or a null refunds list stops the loop without resetting page.
                    if (data == null) return

                    data.refunds?.let {
                        // Items whose toORM returns null are skipped, but the full-page test below
                        // counts the raw list, so 25 entries with one that cannot be converted
                        // still fetch the next page.
                        val list = it.map { it.toORM() }.filterNotNull().toMutableList()

                        list.map {
                            it.isSync = true
                        }

                        localRepository.saveRefunds(list)

                        // A full page means the server may still have more refunds
                        processing = it.size == Values.PER_PAGE

                        if (processing) {
                            page++
                            update()
                        } else {
                            // Back to page 1, so the next update starts over.
                            page = Values.PAGE
                        }
                    }

                }
            })
        }
    }

    object Values{
        const val PER_PAGE = 25
        const val PAGE = 1
    }

}
