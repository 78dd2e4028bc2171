/*
 * Collects one refund entry (value, date, type, description, an optional photo and an optional
 * link to either a task or a POI) and hands it to the presenter to save. Type, task and POI are
 * picked on other list screens started for a result. onActivityResult stores the returned id or
 * type and refreshes the label, using presenter lookups for tasks and POIs. Photos come from the
 * camera or the gallery: the camera writes into the file made by createImageFile, and the
 * presenter writes a gallery bitmap into such a file. Either way imagePath points at the file, and
 * Glide loads the preview from it. On confirm, the fields are validated and copied into state, and
 * the presenter then reads them back through the getter overrides at the end of the class.
 */
package ge.contele.contelege.ui.screen.refund

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.support.v7.widget.Toolbar
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.android.datetimepicker.date.DatePickerDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.crashlytics.android.Crashlytics

import ge.contele.contelege.R
import ge.contele.contelege._refactor.vo.Pois
import ge.contele.contelege.base.ui.MVPBaseActivity
import ge.contele.contelege.entity.refunds.RefundType
import ge.contele.contelege.entity.view.RefundImageType
import ge.contele.contelege.refunds.RefundBaseActivity.CurrencyFormatInputFilter
import ge.contele.contelege.extesions.getLastMediaId
import ge.contele.contelege.interactor.image.ApplyTreatmentOnImageInteractor
import ge.contele.contelege.interactor.image.Base64ImageInteractor
import ge.contele.contelege.interactor.image.DeleteImageInteractor
import ge.contele.contelege.newmodels.Task
import ge.contele.contelege.presenter.refund.RefundAddPresenter
import ge.contele.contelege.repository.image.GetQualityImageRepository
import ge.contele.contelege.repository.local.poi.LoadPoiRepository
import ge.contele.contelege.repository.local.refund.LoadRefundRepository
import ge.contele.contelege.repository.local.refund.RemoveRefundRepository
import ge.contele.contelege.repository.local.refund.SaveRefundPhotoRepository
import ge.contele.contelege.repository.local.refund.SaveRefundRepository
import ge.contele.contelege.repository.local.task.LoadTaskRepository
import ge.contele.contelege.ui.screen.poi.PoiListActivity
import ge.contele.contelege.ui.screen.task.TasksListActivity

import kotlinx.android.synthetic.main.activity_refund_add.*

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RefundAddActivity : MVPBaseActivity<RefundAdd.View, RefundAdd.Presentation>(), RefundAdd.View {

    override val layout: Int get() = R.layout.activity_refund_add

    /**
     * A fresh instance of each dependency is built here; SaveRefundPhotoRepository is the only one
     * that is handed another repository.
     */
    override fun buildPresenter(): RefundAdd.Presentation = RefundAddPresenter(
            Base64ImageInteractor(),
            SaveRefundRepository(),
            SaveRefundPhotoRepository(LoadRefundRepository()),
            GetQualityImageRepository(),
            DeleteImageInteractor(),
            LoadTaskRepository(),
            LoadPoiRepository(),
            RemoveRefundRepository(),
            ApplyTreatmentOnImageInteractor()
    )

    /**
     * Written in selectImage with the label of the image source the user chose.
     */
    private var userChoosenTask: String? = null
    /**
     * Holds the refund date; it starts at the current moment, getDateFormat renders it, and
     * saveRefund copies its time into date on confirm.
     */
    private var cal = Calendar.getInstance()
    private var taskIdReceived: String? = null
    private var poiIdReceived: String? = null
    /**
     * Absolute path of the current photo file. createImageFile sets it before the camera or the
     * presenter writes to the file, and setCapturedImage and getImagePath read it.
     */
    private var imagePath: String? = null
    /**
     * Path held before the latest camera attempt, put back when no camera app exists or the
     * capture is cancelled.
     */
    private var previousImagePath: String? = null
    private var imageCaptured: Bitmap? = null
    private var description: String = ""
    /**
     * Stays 0.0 until confirm parses editValue into it.
     */
    private var value: Double = 0.0
    private var type: RefundType? = null
    private var date: Date? = null
    /**
     * Records which association row is shown: TASK, POI, or NULL after clearAssociation.
     */
    private var ASSOCIATION_TYPE: AssociationType = AssociationType.NULL
    /**
     * Assigned by the presenter through setRefundLocalId and returned by getRefundLocalId.
     */
    private var refundLocalId: String? = null
    private var closing: Boolean = false
    /**
     * Newest internal and external media ids, captured just before a new image file is written and
     * exposed to the presenter through the getters below.
     */
    private var lastInternalMediaId: Int? = null
    private var lastExternalMediaId: Int? = null

    /**
     * Keys shared by the instance-state bundle and the picker screens' result intents, plus the
     * request codes that route onActivityResult.
     */
    object Values {
        const val TASK_ID = "taskId"
        const val POI_ID = "poiId"
        const val DESCRIPTION = "description"
        const val TYPE = "type"
        const val VALUE = "value"
        const val DATE = "date"

        const val IMAGE_PATH = "imagePath"
        const val PREVIOUS_IMAGE_PATH = "previousImagePath"
        const val IMAGE = "image"
        /**
         * Appended to packageName to form the FileProvider authority; a package named a.b gives
         * a.b.provider.
         */
        const val PROVIDER = ".provider"

        const val REQUEST_TASK_SELECT = 7777
        const val REQUEST_POI_SELECT = 6666
        const val REQUEST_REFUND_TYPE_SELECT = 5555
        const val REQUEST_IMAGE_CAPTURE = 8888
        const val REQUEST_IMAGE_GALLERY = 9999

        /**
         * Temp files are named PNG_<timestamp>_<random digits>_contelege.png.
         */
        const val IMAGE_FILE_NAME = "PNG_"
        const val IMAGE_FILE_SUFFIX = "_contelege.png"
    }

    enum class AssociationType { TASK, POI, NULL }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDefaulValues()
        setEvents()

        // Intent extras are read only on first creation; after recreation onRestoreInstanceState
        // rebuilds the state. When both ids are present, the task wins.
        if (savedInstanceState == null) {
            intent.extras?.run {
                if (containsKey(Values.TASK_ID)) {
                    taskIdReceived = getString(Values.TASK_ID)
                    setTaskSelected()
                    // Shows the task row and hides both choice buttons, so the other association
                    // cannot be picked until it is cleared.
                    setAssociation(br.com.contelege.R.id.buttonTask)
                } else if (containsKey(Values.POI_ID)) {
                    poiIdReceived = getString(Values.POI_ID)
                    setPoiSelected()
                    setAssociation(br.com.contelege.R.id.buttonPoi)
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The Up arrow is enabled on every resume; onOptionsItemSelected treats it as Back.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    override val toolbarInstance: Toolbar? get() = toolbar

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Formats cal as day/month/year with zero padding: day 5 of month 3 gives 05/03 followed by
     * the four-digit year.
     */
    public fun getDateFormat(): String {
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        return sdf.format(cal.time)
    }

    //region Private Functions
    private fun selectRefundType() {
        Intent(this, RefundTypeListActivity::class.java).run {
            startActivityForResult(this, Values.REQUEST_REFUND_TYPE_SELECT)
        }
    }

    private fun selectTask() {
        Intent(this, TasksListActivity::class.java).run {
            startActivityForResult(this, Values.REQUEST_TASK_SELECT)
        }
    }

    private fun selectPoi() {
        Intent(this, PoiListActivity::class.java).run {
            startActivityForResult(this, Values.REQUEST_POI_SELECT)
        }
    }

    /**
     * Only paths are stored, not the bitmap, so a restore reloads the preview from imagePath.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.putString(Values.TASK_ID, taskIdReceived)
        outState?.putString(Values.POI_ID, poiIdReceived)
        outState?.putString(Values.DESCRIPTION, description)
        outState?.putDouble(Values.VALUE, value)
        outState?.putSerializable(Values.TYPE, type)
        outState?.putLong(Values.DATE, cal.timeInMillis)
        outState?.putString(Values.IMAGE_PATH, imagePath)
        outState?.putString(Values.PREVIOUS_IMAGE_PATH, previousImagePath)
        super.onSaveInstanceState(outState)
    }

    /**
     * The task, POI, description, type, date and image paths are read back here. The image is reloaded
     * from its path and the task and POI labels from their ids.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.let { bundle ->
            taskIdReceived = bundle.getString(Values.TASK_ID)
            poiIdReceived = bundle.getString(Values.POI_ID)
            description = bundle.getString(Values.DESCRIPTION)
            type = bundle.getSerializable(Values.TYPE) as RefundType?
            if (bundle.containsKey(Values.DATE)) cal.timeInMillis = bundle.getLong(Values.DATE)

            imagePath = bundle.getString(Values.IMAGE_PATH)
            previousImagePath = bundle.getString(Values.PREVIOUS_IMAGE_PATH)
            imageCaptured = bundle.getParcelable(Values.IMAGE)
            if (imagePath != null) {
                setCapturedImage()
            }

            setTaskSelected()
            setPoiSelected()
        }
    }

    /**
     * Because cal starts at now, the date field first shows today's date.
     */
    private fun setDefaulValues() {
        editDate.setText(getDateFormat())
    }

    /**
     * Any id other than buttonPoi's is treated as the task button.
     */
    private fun setAssociation(btnId: Number) {
        with(btnId) {
            if (this == br.com.contelege.R.id.buttonPoi) {
                layoutSpinnerPoi.visibility = View.VISIBLE
                layoutSpinnerTask.visibility = View.GONE
                ASSOCIATION_TYPE = AssociationType.POI
            } else {
                layoutSpinnerPoi.visibility = View.GONE
                layoutSpinnerTask.visibility = View.VISIBLE
                ASSOCIATION_TYPE = AssociationType.TASK
            }
        }

        configureAssociationButtons(false)
    }

    /**
     * Resets both ids and labels, so getTaskIdReceived and getPoiIdReceived return null
     * afterwards. The clear buttons show the choice buttons first so the user can pick again.
     */
    private fun clearAssociation() {

        taskIdReceived = null
        layoutSpinnerTask.visibility = View.GONE
        spinnerTask.setText("")

        poiIdReceived = null
        layoutSpinnerPoi.visibility = View.GONE
        spinnerPoi.setText("")

        ASSOCIATION_TYPE = AssociationType.NULL

    }

    /**
     * Shows or hides both association choice buttons together.
     */
    private fun configureAssociationButtons(setVisible: Boolean) {
        val visible = if (setVisible) View.VISIBLE else View.GONE
        buttonPoi.visibility = visible
        buttonTask.visibility = visible
    }

    private fun setCalendar() {

        // The picker starts on today each time it opens rather than on the last picked date, and
        // the calendar is replaced only when a date is set.
        val today = Calendar.getInstance()

        // The listener receives a zero-based month, which is what Calendar.MONTH expects, so it is
        // set unchanged.
        val datePickerDialog = DatePickerDialog.newInstance(
                DatePickerDialog.OnDateSetListener { v, year, month, day ->
                    cal = today
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, month)
                    cal.set(Calendar.DAY_OF_MONTH, day)
                    editDate.setText(getDateFormat())
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE)
        )

        // Capping the picker at the current moment blocks future dates.
        datePickerDialog.maxDate = Calendar.getInstance()

        // commitAllowingStateLoss lets the dialog be added even after instance state has been
        // saved, at the cost of the dialog not being restored.
        fragmentManager.beginTransaction()
                .add(datePickerDialog, "datePicker")
                .commitAllowingStateLoss()
    }
    //endregion

    //region Layout Events
    private fun setEvents() {

        btnConfirm.setOnClickListener { onConfirm() }
        spinnerPoi.setOnClickListener { selectPoi() }
        spinnerTask.setOnClickListener { selectTask() }
        spinnerType.setOnClickListener { selectRefundType() }

        buttonPoi.setOnClickListener { btn -> setAssociation(btn.id) }
        buttonTask.setOnClickListener { btn -> setAssociation(btn.id) }

        buttonClearPoi.setOnClickListener { configureAssociationButtons(true); clearAssociation() }
        buttonClearTask.setOnClickListener { configureAssociationButtons(true); clearAssociation() }

        imgPicture.setOnClickListener { selectImage() }

        // The picker opens when the date field gains focus, so tapping the field again while it is
        // focused does not reopen it.
        editDate.setOnFocusChangeListener { _, b ->
            if (b) {
                setCalendar()
            }
        }

        // Every edit of the value field passes through CurrencyFormatInputFilter.
        editValue.filters = arrayOf<InputFilter>(CurrencyFormatInputFilter())

    }

    /**
     * saveRefund must run first: presenter.saveRefund reads description, value and date through
     * the getters and would otherwise see stale values.
     */
    private fun onConfirm() {
        if (isValid()) {

            saveRefund()
            presenter.saveRefund()
        }
    }

    private fun selectImage() {

        // The items are localized labels. The handler compares the chosen label with the CAMERA
        // label, so any other entry opens the gallery.
        val items = RefundImageType.toArray(this)

        AlertDialog.Builder(this).run {
            setTitle(R.string.feature_refund_dialog_image_title)
            setNegativeButton(R.string.cancel, { dialog, _ -> if (dialog != null && (dialog as Dialog).isShowing) dialog.dismiss() })
            setItems(items, { _, item ->
                when (items[item]) {
                    RefundImageType.CAMERA.toString(applicationContext) -> {
                        userChoosenTask = RefundImageType.CAMERA.toString(applicationContext)
                        takePicture()
                    }
                    else -> {
                        userChoosenTask = RefundImageType.GALLERY.toString()
                        openGallery()
                    }
                }
            })
            show()
        }

    }

    private fun openGallery() {
        Intent().run {
            type = "image/*";
            action = Intent.ACTION_GET_CONTENT;
            startActivityForResult(Intent.createChooser(this, getString(R.string.feature_refund_dialog_image_select_file)), Values.REQUEST_IMAGE_GALLERY)
        }
    }

    /**
     * The old path is kept because createImageFile overwrites imagePath at once. It is restored
     * here if no camera app resolves, and in onActivityResult if the capture is cancelled. If the
     * file cannot be created, nothing is started.
     */
    private fun takePicture() {
        previousImagePath = imagePath
        var photoFile: File? = createImageFile()

        if (photoFile != null) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).run {
                if (resolveActivity(packageManager) == null) {
                    imagePath = previousImagePath
                    showSnack(constraintLayout, R.string.photo_exhibition_camera_error)
                    return
                }
                // Passing a content URI for the new file makes the camera app write the full photo
                // there, so the result intent's data is not needed.
                val uri = FileProvider.getUriForFile(this@RefundAddActivity, "$packageName${Values.PROVIDER}", photoFile)
                putExtra(MediaStore.EXTRA_OUTPUT, uri)
                startActivityForResult(this, Values.REQUEST_IMAGE_CAPTURE)
            }
        }
    }

    /**
     * Runs only after isValid passes, which guarantees the value field is not empty before it is
     * parsed.
     */
    private fun saveRefund() {
        description = editDescription.text.toString()
        value = editValue.text.toString().toDouble()
        date = cal.time
    }

    /**
     * All three checks run, so every failing field gets its error. Focus moves to the type field
     * only when it is the sole failure, because result is still true at that point. The zero check
     * compares the text exactly with "0.0".
     */
    private fun isValid(): Boolean {
        var result = true

        if (editValue.text.isEmpty() || editValue.text.toString() == "0.0") {
            setError(editValue, getString(R.string.activity_refund_add_value_required_error))
            result = false
        }

        if (editDate.text.isEmpty()) {
            setError(editDate, getString(R.string.activity_refund_add_date_required_error))
            result = false
        }

        if (spinnerType.text.isEmpty()) {
            setError(spinnerType, getString(R.string.activity_refund_add_refund_type_required_error))
            if (result) {
                spinnerType.requestFocus()
            }
            result = false
        }

        return result
    }

    private fun setError(field: TextView, message: String?) {
        field.error = message
    }

    override fun showMessage(message: Int) {
        showSnack(constraintLayout, message)
    }

    /**
     * block runs first so confirm cannot start a second save while the snackbar shows; finish runs
     * after the snackbar's actionAfter callback.
     */
    override fun showMessageAndClose(message: Int) {
        block()
        showSnack(constraintLayout, message, actionAfter = {
            finish()
        })
    }

    private fun block() {
        closing = true
        btnConfirm.isEnabled = false
    }

    /**
     * Uses the app-specific external files directory and falls back to public external storage if
     * that directory is missing. Media ids and imagePath change only when the temp file is
     * created; on an exception the error is logged and null is returned.
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        // Storage Directory
        val storageDir = getExternalFilesDir(null)

        val storageFile = if (storageDir != null && storageDir.exists()) storageDir
        else Environment.getExternalStorageDirectory()

        File(storageFile?.absoluteFile?.absolutePath)

        try {

            var image: File? = null

            image = File.createTempFile(
                    "${Values.IMAGE_FILE_NAME}${timeStamp}_",
                    Values.IMAGE_FILE_SUFFIX,
                    storageFile)

            // The newest media ids are snapshotted before anything is written to the new file.
            lastInternalMediaId = getLastMediaId(MediaStore.Images.Media.INTERNAL_CONTENT_URI)
            lastExternalMediaId = getLastMediaId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

            imagePath = image.absolutePath

            return image
        } catch (ex: Exception) {
            Crashlytics.logException(ex)
            return null
        }
    }
    //endregion

    //region Intent Results

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Non-OK results are ignored, except that a cancelled capture reverts imagePath. A
        // successful capture reads the photo from imagePath, not from data.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                Values.REQUEST_REFUND_TYPE_SELECT -> {
                    // A null data intent leaves type null, and setRefundTypeSelected then leaves
                    // the label unchanged.
                    type = data?.getSerializableExtra(Values.TYPE) as RefundType?
                    setRefundTypeSelected()
                }
                Values.REQUEST_TASK_SELECT -> {
                    taskIdReceived = data?.getStringExtra(Values.TASK_ID)
                    setTaskSelected()
                }
                Values.REQUEST_POI_SELECT -> {
                    poiIdReceived = data?.getStringExtra(Values.POI_ID)
                    setPoiSelected()
                }
                Values.REQUEST_IMAGE_CAPTURE -> setCapturedImage()
                Values.REQUEST_IMAGE_GALLERY -> setGalleryImage(data)
                else -> {
                }
            }
        } else if (requestCode == Values.REQUEST_IMAGE_CAPTURE) {
            imagePath = previousImagePath
        }
    }

    /**
     * Shows the type's value text and clears any earlier "required" error on the field.
     */
    private fun setRefundTypeSelected() {
        if (type == null) return
        spinnerType.text = type?.value
        setError(spinnerType, null)
    }

    /**
     * The label comes from the presenter's lookup of the id; an unknown id leaves the text as it
     * was.
     */
    private fun setTaskSelected() {
        if (taskIdReceived == null) return
        val task: Task? = presenter.loadTask(taskIdReceived!!)
        task?.run {
            spinnerTask.text = task.display
        }
    }

    private fun setPoiSelected() {
        if (poiIdReceived == null) return
        val poi: Pois? = presenter.loadPoi(poiIdReceived!!)
        poi?.run {
            spinnerPoi.text = poi.name
        }
    }

    /**
     * Glide loads the file asynchronously, so the preview and imageCaptured change only later, in
     * onResourceReady, and only if loading succeeds.
     */
    private fun setCapturedImage() {
        if (imagePath == null) {
            showMessage(R.string.photo_exhibition_image_captured_error)
            return
        }

        Glide.with(this).asBitmap()
                .load(imagePath)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        imageCaptured = resource
                        if (imageCaptured == null) {
                            showMessage(R.string.photo_exhibition_image_captured_error)
                            return
                        }
                        imgPicture.setImageBitmap(imageCaptured)
                    }
                })
    }

    /**
     * The bitmap is decoded from the picked URI and passed to the presenter with a new file from
     * createImageFile, whose path is now in imagePath; setCapturedImage then loads from that path.
     * IOExceptions are only printed, so the preview stays unchanged.
     */
    private fun setGalleryImage(data: Intent?) {
        val uri = data!!.data
        try {

            val bitmapImage = MediaStore.Images.Media.getBitmap(contentResolver, uri)

            presenter.saveLocalImage(this, bitmapImage, createImageFile())

            setCapturedImage()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    //endregion

    override fun getLastInternalMediaId(): Int? = lastInternalMediaId

    /**
     * Paired with lastInternalMediaId and filled in the same createImageFile call.
     */
    override fun getLastExternalMediaId(): Int? = lastExternalMediaId

    override fun getImagePath(): String? = imagePath

    override fun getTaskIdReceived(): String? = taskIdReceived

    override fun getPoiIdReceived(): String? = poiIdReceived

    override fun getDescription(): String? = description

    /**
     * Returns 0.0 until a confirm has parsed the value field.
     */
    override fun getValue(): Double? = value

    /**
     * getType and getRefundType both return null until a refund type is picked.
     */
    override fun getType(): String? = type?.getKeyType()

    override fun getRefundType(): String? = type?.getRefundKind()?.value

    override fun getDate(): Date? = date

    override fun getRefundLocalId(): String? = refundLocalId

    /**
     * Called by the presenter to store the local id it assigns; getRefundLocalId hands it back.
     */
    override fun setRefundLocalId(refundLocalId: String) {
        this.refundLocalId = refundLocalId
    }
}
