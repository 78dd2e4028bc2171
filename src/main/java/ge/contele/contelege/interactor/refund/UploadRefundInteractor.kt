/*
 * Sends one locally stored refund to the server and, on a result, stores it again marked synced
 * with the server id. Before posting, a local task or POI reference is replaced by that record's
 * server-side id. A task reference takes precedence, so poiId is mapped only when taskId is null.
 */
package ge.contele.contelege.interactor.refund

import com.crashlytics.android.Crashlytics
import ge.contele.contelege._refactor.vo.Pois
import ge.contele.contelege.api.connectivity.Connectivity
import ge.contele.contelege.entity.api.refund.post.PostRefund
import ge.contele.contelege.entity.api.refund.post.PostRefundData
import ge.contele.contelege.entity.api.refund.post.error.PostRefundError
import ge.contele.contelege.newmodels.Task
import ge.contele.contelege.repository.api.listener.Listener
import ge.contele.contelege.repository.api.refund.RefundAPI
import ge.contele.contelege.repository.local.poi.PoiLocal
import ge.contele.contelege.repository.local.refund.RefundLocal
import ge.contele.contelege.repository.local.task.TaskLocal

class UploadRefundInteractor(private val apiRepository : RefundAPI.Post, private val loadLocalRepository : RefundLocal.Load, private val loadTaskRepository : TaskLocal.Load, private val loadPoiRepository : PoiLocal.Load, private val saveLocalRepository : RefundLocal.Save) : RefundInteractor.Upload {
    
    override fun upload(refundId: String) {
        val refund = loadLocalRepository.loadRefundById(id = refundId)
        // An unknown refund id uploads nothing.
        if (refund == null) return

        if(refund.taskId != null){
            val task : Task? = loadTaskRepository.loadTaskById(refund.taskId)

            // If the task is not found locally, taskId becomes null.
            refund.taskId = task?.objectId
        } else {
            if (refund.poiId != null){
                val pois : Pois? = loadPoiRepository.loadPoiById(refund.poiId)
                // The same holds for POIs: an unknown POI leaves poiId null.
                refund.poiId = pois?.id
            }
        }

        val postRefund = PostRefund.toPostRefund(refund)
        apiRepository.postRefund(postRefund, object : Listener<PostRefundData, PostRefundError>, Connectivity.InternetNotFound {
            // saveRefund is not called here or on errors and failures, so nothing is saved as
            // synced on those paths.
            override fun onInternetNotFound(exception: Connectivity.InternetNotFoundException) {}

            override fun onError(error: PostRefundError?) {
                Crashlytics.logException(Exception(error?.getMessage()))
            }

            override fun onFailure(throwable: Throwable?) {
                Crashlytics.logException(throwable)
            }

            override fun onResult(data: PostRefundData?) {
                refund.isSync = true
                // A null response body sets id to null but still marks the refund synced.
                refund.id = data?.id

                saveLocalRepository.saveRefund(refund)
            }
        })
    }
}
