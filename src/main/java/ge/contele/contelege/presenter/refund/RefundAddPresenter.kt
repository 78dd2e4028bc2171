/*
 * Adds a refund from the add-refund screen: it stores the refund locally, optionally processes and
 * records a receipt photo, and queues an upload job. saveRefund reads every field from the view,
 * saves the refund and writes the new id back to the view. With no image path it queues the job at
 * once. With a path, applyTreatmentOnPicture processes the image and then savePicture stores the
 * photo against that id and queues the job. If treatment or photo storage fails, the user sees an
 * error and the refund just saved is removed.
 */
package ge.contele.contelege.presenter.refund

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.support.annotation.UiThread

import com.birbit.android.jobqueue.JobManager

import ge.contele.contelege.ConteleGEApplication
import ge.contele.contelege.R
import ge.contele.contelege._refactor.job.refund.UploadRefundJob
import ge.contele.contelege._refactor.vo.Pois
import ge.contele.contelege.base.presenter.Presenter
import ge.contele.contelege.interactor.image.ImageInteractor
import ge.contele.contelege.newmodels.Task
import ge.contele.contelege.repository.image.ImageRepository
import ge.contele.contelege.repository.local.poi.PoiLocal
import ge.contele.contelege.repository.local.refund.RefundLocal
import ge.contele.contelege.repository.local.refund.RefundPhotoLocal
import ge.contele.contelege.repository.local.task.TaskLocal
import ge.contele.contelege.ui.screen.refund.RefundAdd

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Every collaborator is injected. The view supplies the form values, image path and refund local
 * id, and the later steps read them back from the view.
 */
class RefundAddPresenter(
        private val compressImageInteractor: ImageInteractor.Base64Compress,
        private val saveRefundRepository: RefundLocal.Save,
        private val savePhotoRepository: RefundPhotoLocal.Save,
        private val qualityImageRepository: ImageRepository.Quality,
        private val deleteImageInteractor: ImageInteractor.Delete,
        private val loadTaskRepository: TaskLocal.Load,
        private val loadPoiRepository: PoiLocal.Load,
        private val removeRefundRepository: RefundLocal.Remove,
        private val applyTreatmentOnImageInteractor: ImageInteractor.Treatment) : Presenter<RefundAdd.View>(), RefundAdd.Presentation {

    init {
        // Only the compression interactor is handed to the base presenter through addInteractor;
        // the other collaborators are called directly.
        addInteractor(compressImageInteractor)
    }

    /**
     * Comes from the application-wide static, so every job queued here goes to the shared queue.
     */
    val jobManager: JobManager = ConteleGEApplication.jobManager

    /**
     * Encodes the bitmap as JPEG in memory at the repository's quality setting, writes the bytes
     * to the file, then asks the media scanner to index it as image/jpeg.
     */
    override fun saveLocalImage(context: Context, bitmap: Bitmap, file: File?) {

        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, qualityImageRepository.getQuality(), bytes)

        try {
            // use closes the stream even when write or scanFile throws.
            FileOutputStream(file).use { fo ->
            fo.write(bytes.toByteArray())

            MediaScannerConnection.scanFile(context, arrayOf(file!!.path), arrayOf("image/jpeg"), null)

            }

        } catch (e: IOException) {
            // The IOException is only printed, so the caller gets no signal that the write failed.
            e.printStackTrace();
        }
    }

    override fun applyTreatmentOnPicture() {
        // Does nothing when there is no view or no image path. Both callbacks below are then
        // skipped.
        view?.getImagePath()?.let { imagePath ->
            applyTreatmentOnImageInteractor.applyTreatment(imagePath,
                    {
                        // A null bitmap from the success callback is handled like the error
                        // callback: show the message and delete the refund stored by saveRefund.
                        when (it) {
                            null -> {
                                view?.showMessage(R.string.activity_refund_add_photo_treatment_error)
                                removeRefund()
                            }
                            else -> savePicture(it)
                        }
                    },
                    {
                        view?.showMessage(R.string.activity_refund_add_photo_treatment_error)
                        removeRefund()
                    })
        }
    }

    @UiThread
    override fun savePicture(bitmap: Bitmap) {
        view?.getImagePath()?.let { imagePath ->
            val photoId = savePhotoRepository.savePhoto(view?.getRefundLocalId(), imagePath, imagePath)

            // savePhoto gets the image path for both of its path arguments. A null id means the
            // photo was not stored, so the refund is rolled back like a treatment failure.
            when (photoId) {
                null -> {
                    view?.showMessage(R.string.activity_refund_add_photo_treatment_error)
                    removeRefund()
                }
                else -> {
                    // Keyed by the refund id, as in saveRefund; the job then queues the photo upload.
                    addPictureToNextJob(view?.getRefundLocalId()!!)

                    view?.showMessageAndClose(R.string.activity_refund_add_refund_saved_with_success)
                }
            }
        }
    }

    /**
     * Queues UploadRefundJob in the background with only the refund id; the bitmap itself is not
     * passed.
     */
    private fun addPictureToNextJob(refundLocalId: String) =
            jobManager.addJobInBackground(UploadRefundJob(refundLocalId))

    /**
     * Needs a live view whose refund local id was set in saveRefund, because the !! throws
     * otherwise.
     */
    private fun removeRefund() =
            removeRefundRepository.removeRefundById(view?.getRefundLocalId()!!)

    override fun saveRefund() {
        val path = view?.getImagePath()
        val value = view?.getValue()
        val type = view?.getRefundType()
        val typeKey = view?.getType()
        val date = view?.getDate()
        val description = view?.getDescription()
        val taskIdReceived = view?.getTaskIdReceived()
        val poiIdReceived = view?.getPoiIdReceived()
        // The receipt field and the path both come from getImagePath, so a refund with a photo
        // stores its path as the receipt.
        val receipt = view?.getImagePath()

        // Returns the new local id, or null when the save fails. Nothing is queued in that case.
        val refundId = saveRefundRepository.saveRefund(value, type, typeKey, description, date, taskIdReceived, poiIdReceived, receipt)

        when (refundId) {
            null -> {
                view?.showMessage(R.string.activity_refund_add_photo_treatment_error)
            }
            else -> {
                // Must run before applyTreatmentOnPicture, because savePicture and removeRefund
                // read this id back from the view.
                view?.setRefundLocalId(refundId)

                // Without a photo the refund is queued right away; otherwise the photo is processed first
                when (path) {
                    null -> {
                        addPictureToNextJob(refundId)
                        view?.showMessageAndClose(R.string.activity_refund_add_refund_saved_with_success)
                    }
                    else -> applyTreatmentOnPicture()
                }
            }
        }
    }

    override fun deletePicture() {
        // The view is cast to Context, so it must be a Context, such as an Activity. The image
        // path and both last media ids are passed unchanged.
        deleteImageInteractor.delete((view as Context),
                view?.getImagePath(),
                view?.getLastExternalMediaId(),
                view?.getLastInternalMediaId())
    }

    /**
     * Looks the task up by a single id. The detail presenter uses the local-or-remote lookup
     * instead.
     */
    override fun loadTask(tasId: String): Task? =
            loadTaskRepository.loadTaskById(tasId)

    override fun loadPoi(poiId: String): Pois? =
            loadPoiRepository.loadPoiById(poiId)
}
