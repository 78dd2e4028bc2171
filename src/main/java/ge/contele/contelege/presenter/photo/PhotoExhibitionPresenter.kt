/*
 * Backs a photo screen by reading the stored photo record for the view's photo id, decoding its
 * file, re-encoding it as JPEG at the configured quality and scaling it to the view's size through
 * the compress interactor. Saving a new or treated picture and updating a comment both write
 * through local repositories. When a non-null id comes back, they queue an UploadTaskPhotosJob and
 * then close the screen with a success message.
 */
package ge.contele.contelege.presenter.photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.annotation.UiThread
import com.birbit.android.jobqueue.JobManager
import ge.contele.contelege.ConteleGEApplication
import ge.contele.contelege.R
import ge.contele.contelege._refactor.job.task.UploadTaskPhotosJob
import ge.contele.contelege.base.presenter.Presenter
import ge.contele.contelege.interactor.image.ImageInteractor
import ge.contele.contelege.repository.image.ImageRepository
import ge.contele.contelege.repository.local.task.photo.TaskPhotoLocal
import ge.contele.contelege.ui.screen.photo.PhotoExhibition
import android.content.Context
import java.io.ByteArrayOutputStream

class PhotoExhibitionPresenter(
        private val compressImageInteractor: ImageInteractor.Base64Compress,
        private val saveCommentRepository: TaskPhotoLocal.Comment,
        private val savePhotoRepository: TaskPhotoLocal.Save,
        private val qualityImageRepository: ImageRepository.Quality,
        private val deleteImageInteractor: ImageInteractor.Delete,
        private val applyTreatmentOnImageInteractor: ImageInteractor.Treatment,
        private val getPhotoRepository: TaskPhotoLocal.Load
) : Presenter<PhotoExhibition.View>(), PhotoExhibition.Presentation {

    /**
     * Assigned once in init from the application-level job manager; upload jobs for saved or
     * updated photos are queued on it.
     */
    val jobManager: JobManager

    init {
        addInteractor(compressImageInteractor)
        jobManager = ConteleGEApplication.jobManager
    }

    override fun loadImage(): Bitmap? {
        // getImagePath reloads the photo record by id. A missing view, id, record or path, or a
        // file that does not decode, falls through to the final null.
        getImagePath()?.let {
            return BitmapFactory.decodeFile(it)?.let { bitmap ->
                val stream = ByteArrayOutputStream()
                try {
                    // Re-encoding at the repository's quality before scaling makes the shown image
                    // carry that compression loss. If reading the quality or compressing throws,
                    // null is returned instead of an image.
                    qualityImageRepository.getQuality().let { quality ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
                // A detached view passes 0 for both dimensions rather than null, so uncompress
                // still calls the interactor, with width 0 and height 0.
                uncompress(stream.toByteArray(), getView()?.getWidth() ?: 0, getView()?.getHeight() ?: 0)
            }
        }
        return null
    }

    override fun uncompress(imageContent: ByteArray?, width: Int?, height: Int?): Bitmap? {
        // If either dimension is null, the interactor is never called and null comes back.
        return if (width != null && height != null) {
            compressImageInteractor.uncompress(imageContent, width, height)
        } else null
    }

    override fun applyTreatmentOnPicture() {
        val imagePath = getView()?.getImagePath()
        if (imagePath == null) {
            getView()?.showMessage(R.string.photo_exhibition_photo_treatment_error)
            return
        }

        // The first callback receives the treated bitmap. A null result and the failure callback
        // both show the same treatment error.
        applyTreatmentOnImageInteractor.applyTreatment(imagePath, {
            if (it == null) {
                getView()?.showMessage(R.string.photo_exhibition_photo_treatment_error)
                return@applyTreatment
            }

            savePicture(it)
        }, {
            getView()?.showMessage(R.string.photo_exhibition_photo_treatment_error)
        })
    }

    @UiThread
    override fun savePicture(bitmap: Bitmap) {
        val imagePath = getView()?.getImagePath()
        if (imagePath == null) {
            getView()?.showMessage(R.string.photo_exhibition_photo_treatment_error)
            return
        }

        // The third parameter keeps its default value
        val id = savePhotoRepository.savePhoto(
                getView()?.getTaskIdReceived(),
                imagePath,
                comment = getView()?.getComment()
        )

        // A null id means nothing was stored, so no upload job is queued and the screen stays open
        // with an error.
        if (id == null) {
            getView()?.showMessage(R.string.photo_exhibition_photo_treatment_error)
            return
        }

        // The upload is queued before the screen closes, so the job is in the manager's hands by
        // the time the view finishes.
        addPictureToNextJob(id)
        getView()?.showMessageAndClose(R.string.photo_exhibition_photo_saved_with_success)
    }

    /**
     * Only the comment is written against the existing photo id, then the same queue-and-close
     * path as savePicture follows.
     */
    override fun updatePicture() {
        // The second parameter keeps its default value
        val id = saveCommentRepository.saveComment(
                getView()?.getPhotoId(),
                comment = getView()?.getComment()
        )

        if (id == null) {
            getView()?.showMessage(R.string.photo_exhibition_photo_treatment_error)
            return
        }

        addPictureToNextJob(id)
        getView()?.showMessageAndClose(R.string.photo_exhibition_photo_saved_with_success)
    }

    private fun addPictureToNextJob(id: String) {
        // addJobInBackground returns without waiting for the job to be added or run.
        jobManager.addJobInBackground(UploadTaskPhotosJob(id))
    }

    override fun deletePicture() {
        deleteImageInteractor.delete(
                getView() as Context,
                getView()?.getImagePath(),
                getView()?.getLastExternalMediaId(),
                getView()?.getLastInternalMediaId())
    }

    /**
     * Each of these three getters loads the record again from the local repository, so reading
     * content, path and comment takes three lookups.
     */
    override fun getImageContent(): String? {
        return getView()?.getPhotoId()?.run {
            getPhotoRepository.loadTaskPhotoById(this)?.content
        }
    }

    override fun getImagePath(): String? {
        return getView()?.getPhotoId()?.run {
            getPhotoRepository.loadTaskPhotoById(this)?.path
        }
    }

    override fun getImageComment(): String? {
        return getView()?.getPhotoId()?.run {
            getPhotoRepository.loadTaskPhotoById(this)?.comment
        }
    }

    override fun compress(bitmap: Bitmap?): ByteArray? {
        return compressImageInteractor.compress(bitmap)
    }
}
