/*
 * Shows a task photo so the user can add a comment, either right after taking it with the device
 * camera or by reopening a saved one. onCreate reads the mode and ids from the intent extras. OPEN
 * mode creates a temporary file, starts the camera, then loads the result from disk with Glide.
 * EDIT mode asks the presenter for the stored comment and bitmap. The presenter reads the screen's
 * state back through the getters near the end of the class, and the fields survive recreation
 * through onSaveInstanceState and onRestoreInstanceState.
 */
package ge.contele.contelege.ui.screen.photo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.widget.Toolbar
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.crashlytics.android.Crashlytics
import ge.contele.contelege.R
import ge.contele.contelege.base.ui.MVPBaseActivity
import ge.contele.contelege.extesions.BackgroundExecutor
import ge.contele.contelege.extesions.getHeightOfScreen
import ge.contele.contelege.extesions.getLastMediaId
import ge.contele.contelege.extesions.getWidthOfScreen
import ge.contele.contelege.interactor.image.ApplyTreatmentOnImageInteractor
import ge.contele.contelege.interactor.image.Base64ImageInteractor
import ge.contele.contelege.interactor.image.DeleteImageInteractor
import ge.contele.contelege.presenter.photo.PhotoExhibitionPresenter
import ge.contele.contelege.repository.image.GetQualityImageRepository
import ge.contele.contelege.repository.local.task.LoadTaskRepository
import ge.contele.contelege.repository.local.task.photo.LoadTaskPhotoRepository
import ge.contele.contelege.repository.local.task.photo.SaveCommentTaskPhotoRepository
import ge.contele.contelege.repository.local.task.photo.SaveTaskPhotoRepository
import kotlinx.android.synthetic.main.photo_exhibition_screen.*
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Acts as the View of the MVP pair: it owns the UI and the state fields, while all loading, saving
 * and deleting goes through the presenter built in buildPresenter.
 */
class PhotoExhibitionActivity : MVPBaseActivity<PhotoExhibition.View, PhotoExhibition.Presentation>(), PhotoExhibition.View {

    /**
     * Both media ids are recorded when the temporary file is created, just before the camera
     * starts, so they describe the media store as it was before the capture.
     */
    private var lastInternalMediaId: Int? = null
    private var lastExternalMediaId: Int? = null
    /**
     * Set only by createImageFile; when it is null after a capture, setCapturedImage shows an
     * error instead of loading.
     */
    private var imagePath: String? = null
    private var taskIdReceived: String? = null
    private var photoId: String? = null
    private var comment: String? = null
    private var closing: Boolean = false
    /**
     * Stays null until onCreate or onRestoreInstanceState reads it; a missing TYPE value becomes
     * OPEN in both places.
     */
    private var type: ScreenType? = null

    override fun getHeight(): Int
        = this.getHeightOfScreen()

    override fun getWidth(): Int
        = this.getWidthOfScreen()

    override val layout: Int get() = R.layout.photo_exhibition_screen

    override fun buildPresenter(): PhotoExhibition.Presentation {
        // The two LoadTaskPhotoRepository arguments are separate instances, one wrapped by the
        // comment repository and one passed directly.
        return PhotoExhibitionPresenter(
                compressImageInteractor = Base64ImageInteractor(),
                saveCommentRepository = SaveCommentTaskPhotoRepository(
                        loadTaskPhotoRepository = LoadTaskPhotoRepository()
                ),
                savePhotoRepository = SaveTaskPhotoRepository(
                        loadTaskRepository = LoadTaskRepository()
                ),
                qualityImageRepository = GetQualityImageRepository(),
                applyTreatmentOnImageInteractor = ApplyTreatmentOnImageInteractor(),
                deleteImageInteractor = DeleteImageInteractor(),
                getPhotoRepository = LoadTaskPhotoRepository()
        )
    }

    override val toolbarInstance: Toolbar? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyColor()

        setEvents()

        // Runs only on a fresh start; after recreation the fields come from onRestoreInstanceState
        // instead, so the camera is not launched a second time.
        if (savedInstanceState == null) {
            // The !! means starting this screen without any extras throws here.
            intent.extras!!.let {
                type = (it.getSerializable(Values.TYPE) as ScreenType?) ?: ScreenType.OPEN
                taskIdReceived = it.getString(Values.TASK_ID)
                photoId = it.getString(Values.PHOTO_ID)

                when( type ){
                    ScreenType.EDIT -> {
                        // taskIdReceived and photoId are assigned above first, so the presenter
                        // can read them through the getters; the comment is fetched before
                        // editImage so it can fill the label once the bitmap arrives.
                        comment = presenter.getImageComment()
                        editImage()
                    }
                    ScreenType.OPEN -> takePicture()
                    null -> { /* no state */ }
                }
            }
        }
    }

    /**
     * The bitmap loads off the main thread, and all view changes are posted back with
     * runOnUiThread because views may only be touched on the UI thread.
     */
    private fun editImage() {
        // Mostramos el loader
        this.progressBar.visibility = View.VISIBLE

        // Cargamos la imagen de forma asíncrona
        BackgroundExecutor.submit {
            val bitmap = presenter.loadImage()
            runOnUiThread {
                // Una vez cargada, procedemos a setearla
                this.imgPicture.setImageBitmap(bitmap)
                // Mostramos los campos
                this.fieldContainer.visibility = View.VISIBLE
                // Con el comentario seleccionado
                comment?.let {
                    this.editLabel.setText(it)
                }
                // Y ocultamos el loader
                this.progressBar.visibility = View.GONE
            }
        }
    }

    private fun takePicture(){
        // If createImageFile returns null, nothing further happens and the screen stays empty with
        // its fields hidden.
        createImageFile()?.let {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            if (takePictureIntent.resolveActivity(this.packageManager) != null){

                // The authority is the package name plus ".provider"; for a package "a.b" it
                // becomes "a.b.provider", and it must match the FileProvider declared for the app.
                val authority = this.packageName + Values.PROVIDER
                val uri = FileProvider.getUriForFile(this, authority, it)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

                // On API levels up to Lollipop, the ClipData (from Jelly Bean on) and the grant
                // flags are set by hand so the camera app gets read and write access to the output
                // URI.
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        takePictureIntent.clipData = ClipData.newRawUri("", uri)
                    }
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                startActivityForResult(takePictureIntent, Values.REQUEST_IMAGE_CAPTURE)
            } else {
                this.showSnack(
                        view = this.constraintLayout,
                        id = R.string.photo_exhibition_camera_error
                )
                return
            }
        }
    }


    /**
     * Only the path, ids, mode and comment are written; the fields are stored before super is
     * called.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.putString(Values.IMAGE_PATH, imagePath)
        outState?.putString(Values.PHOTO_ID, photoId)
        outState?.putString(Values.TASK_ID, taskIdReceived)
        outState?.putSerializable(Values.TYPE, type)
        outState?.putString(Values.COMMENT, comment)
        super.onSaveInstanceState(outState)
    }

    /**
     * Rebuilds the screen from saved state: EDIT reloads the bitmap through the presenter, and
     * OPEN reloads the already captured file from imagePath without starting the camera again.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.let {
            imagePath = it.getString(Values.IMAGE_PATH)
            taskIdReceived = it.getString(Values.TASK_ID)
            photoId = it.getString(Values.PHOTO_ID)
            type = (it.getSerializable(Values.TYPE) as ScreenType?) ?: ScreenType.OPEN
            comment = it.getString(Values.COMMENT)
            when( type ){
                ScreenType.EDIT -> editImage()
                ScreenType.OPEN -> setCapturedImage()
                null -> { /* no state */ }
            }
        } ?: return
    }

    private fun applyColor() {
        // Extraemos el background de EditText
        editLabel.background.let { editTextBackground ->
            // Le aplicamos el color principal de la aplicación
            editTextBackground.setColorFilter(
                    ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP
            )

            // Como el método para colorear ha sido deprecado, procedemos a comprobar la version del SDK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Esta forma permite compatibilidad con API 17 o mayor
                editLabel.background = editTextBackground
            } else {
                // Esta forma compatibilidad con API menor a API 17
                editLabel.setBackgroundDrawable(editTextBackground)
            }
        }
    }

    /**
     * The on-screen back button goes through onBackPressed, so the closing guard and the deletion
     * of an unsaved new picture apply to it as well.
     */
    private fun setEvents(){
        btnBack.setOnClickListener { onBackPressed() }
        btnConfirm.setOnClickListener { onConfirm() }
    }

    /**
     * closing is set only by block(). Back stays ignored until the snack closes the screen. A new
     * picture left this way is deleted.
     */
    override fun onBackPressed() {
        if (closing) return
        if (type == ScreenType.OPEN) presenter.deletePicture()
        super.onBackPressed()
    }

    /**
     * saveComment must run before the presenter call so that getComment returns the text now in
     * the label; a null type does nothing.
     */
    private fun onConfirm(){
        when( type ){
            ScreenType.EDIT -> {
                saveComment()
                presenter.updatePicture()
            }
            ScreenType.OPEN -> {
                saveComment()
                presenter.applyTreatmentOnPicture()
            }
            null -> { /* no data */ }
        }
    }

    private fun saveComment() {
        // An empty label gives an empty string, while a null text leaves comment null.
        comment = editLabel.text?.toString()
    }


    override fun showMessage(message: Int){
        this.showSnack(
                view = this.constraintLayout,
                id = message
        )
    }

    /**
     * block runs before the snack appears, so for as long as the snack is shown nothing can be
     * confirmed again, edited or backed out of; finish runs only after the snack.
     */
    override fun showMessageAndClose(message: Int) {
        block()
        this.showSnack(
                view = this.constraintLayout,
                id = message,
                actionAfter = { finish() }
        )
    }

    /**
     * Once set, closing is never reset in this class, so the screen stays locked until finish.
     */
    private fun block(){
        closing = true
        btnConfirm.isEnabled = false
        btnBack.isEnabled = false
        editLabel.isEnabled = false
    }


    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Prefers the app-specific external directory and falls back to the public external
        // storage root when that directory is missing.
        var storageDir: File? = this.getExternalFilesDir(null)

        if (storageDir == null || !storageDir.exists()) {
            storageDir = Environment.getExternalStorageDirectory()
        }
        File(storageDir?.absolutePath)

        try {
            // The name is "PNG_", then a yyyyMMdd_HHmmss timestamp and "_"; createTempFile adds
            // unique characters before the "_contelege.png" suffix.
            val file = File.createTempFile(
                    Values.IMAGE_FILE_NAME + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + '_',
                    Values.IMAGE_FILE_SUFFIX,
                    storageDir
            )

            lastInternalMediaId = this.getLastMediaId(MediaStore.Images.Media.INTERNAL_CONTENT_URI)
            lastExternalMediaId = this.getLastMediaId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

            imagePath = file?.absolutePath
            return file
        } catch (ex: Exception) {
            Crashlytics.logException(ex)
            return null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled capture (its empty file deleted) or any other request code closes the screen
        // without a picture.
        when (requestCode){
            Values.REQUEST_IMAGE_CAPTURE -> {
                when(resultCode){
                    // setCapturedImage relies on the imagePath set when the file was created
                    // before the camera launch.
                    Activity.RESULT_OK -> setCapturedImage()
                    else -> { presenter.deletePicture(); finish() }
                }
            }
            else -> finish()
        }
    }

    /**
     * Glide decodes the file asynchronously; the fields become visible only when the bitmap is
     * ready.
     */
    private fun setCapturedImage() {
        // Procedemos a comprobar que la imagen exista
        if (imagePath == null){
            showMessage(R.string.photo_exhibition_image_captured_error)
            return
        }

        // Cargamos el bitmap en la imagen
        Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .into(object : SimpleTarget<Bitmap>(){
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        // Mostramos los campos
                        fieldContainer.visibility = View.VISIBLE
                        // Seteamos el bitmap en la imagen
                        imgPicture.setImageBitmap(bitmap)
                    }
                })
    }

    /**
     * These getters are how the presenter reads the screen's state; they return the fields as last
     * assigned, so getComment reflects the label only after saveComment has run.
     */
    override fun getComment(): String? {
        return comment
    }

    override fun getImagePath(): String? {
        return imagePath
    }

    override fun getTaskIdReceived(): String? {
        return taskIdReceived
    }

    override fun getPhotoId(): String? {
        return photoId
    }

    override fun getLastInternalMediaId(): Int? {
        return lastInternalMediaId
    }

    override fun getLastExternalMediaId(): Int? {
        return  lastExternalMediaId
    }


    /**
     * Serializable lets the mode travel through putSerializable and getSerializable in both the
     * intent extras and the saved state.
     */
    enum class ScreenType : Serializable {
        OPEN, EDIT
    }

    /**
     * TYPE, TASK_ID and PHOTO_ID serve as keys both for intent extras and for saved state, while
     * IMAGE_PATH and COMMENT appear only in saved state.
     */
    object Values {
        const val IMAGE_PATH = "imagePath"
        const val PHOTO_ID = "photoId"
        const val TASK_ID = "taskId"
        const val TYPE = "type"
        const val COMMENT = "comment"
        const val IMAGE_FILE_NAME = "PNG_"
        const val IMAGE_FILE_SUFFIX = "_contelege.png"
        /**
         * Matched in onActivityResult; any other request code closes the screen.
         */
        const val REQUEST_IMAGE_CAPTURE = 8888
        const val PROVIDER = ".provider"
    }
}
