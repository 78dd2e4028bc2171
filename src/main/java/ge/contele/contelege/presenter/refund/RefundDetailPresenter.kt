/*
 * Backs the refund detail screen by loading a refund, its task and POI, and the label of its type
 * in the device locale. Removal deletes the refund from local storage, queues a background
 * DeleteRefundJob keyed by the view's refundId, and closes the screen with a success message. The
 * job manager is the application-wide static, which the add screen's presenter also uses.
 */
package ge.contele.contelege.presenter.refund

import com.birbit.android.jobqueue.JobManager

import ge.contele.contelege.ConteleGEApplication
import ge.contele.contelege.R
import ge.contele.contelege._refactor.job.refund.DeleteRefundJob
import ge.contele.contelege._refactor.vo.Pois
import ge.contele.contelege._refactor.vo.Refund
import ge.contele.contelege.base.presenter.Presenter
import ge.contele.contelege.newmodels.Task
import ge.contele.contelege.repository.firebase.RefundTypeRepository
import ge.contele.contelege.repository.local.poi.PoiLocal
import ge.contele.contelege.repository.local.refund.RefundLocal
import ge.contele.contelege.repository.local.task.TaskLocal
import ge.contele.contelege.ui.screen.refund.RefundDetail

import java.util.Locale

class RefundDetailPresenter(private val loadTaskRepository: TaskLocal.Load,
                            private val loadPoiRepository: PoiLocal.Load,
                            private val loadRefundRepository: RefundLocal.Load,
                            private val refundTypeRepository: RefundTypeRepository,
                            private val removeRefundRepository: RefundLocal.Remove) : Presenter<RefundDetail.View>(), RefundDetail.Presentation {

    val jobManager: JobManager = ConteleGEApplication.jobManager

    /**
     * Accepts either a local or a remote task id.
     */
    override fun loadTask(taskId: String): Task? =
            loadTaskRepository.loadTaskByLocalOrRemoteId(taskId)

    override fun loadPoi(poiId: String): Pois? =
            loadPoiRepository.loadPoiById(poiId)

    override fun loadRefund(refundId: String): Refund? =
            loadRefundRepository.loadRefundById(refundId)

    /**
     * The label is resolved for Locale.getDefault(), so it follows the device language.
     */
    override fun getRefundValueByType(type: String, refundType: String): String? =
            refundTypeRepository.getRefundValueByType(Locale.getDefault(), type, refundType)

    override fun removeRefundById(refundId: String) {
        // A failed local delete shows an error. The steps below still run afterwards.
        if (!removeRefundRepository.removeRefundById(refundId)) {
            view?.showMessage(R.string.activity_refund_detail_remove_error)
        }

        // The job takes the view's refundId, not the argument, and is queued only when a view
        // exists and that id is non-null.
        if (null != view?.refundId) addRefundToRemoveJob(view?.refundId)

        view?.showMessageAndClose(R.string.activity_refund_detail_remove_success)
    }

    private fun addRefundToRemoveJob(refundId: String?) =
            jobManager.addJobInBackground(DeleteRefundJob(refundId))
}
