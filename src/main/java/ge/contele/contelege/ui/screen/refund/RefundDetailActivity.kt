/*
 * Shows one stored refund read-only and lets the user delete it. The local id comes from an intent
 * extra or saved state, getRefund loads the refund into the refund field, and setDefaulValues
 * copies its fields into the views. Each setter returns early when its source is null, so a refund
 * that failed to load leaves the screen unfilled.
 */
package ge.contele.contelege.ui.screen.refund

import android.graphics.Bitmap
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import ge.contele.contelege.R
import ge.contele.contelege._refactor.vo.Refund
import ge.contele.contelege.base.ui.MVPBaseActivity
import ge.contele.contelege.extesions.ZoomImage
import ge.contele.contelege.presenter.refund.RefundDetailPresenter
import ge.contele.contelege.repository.firebase.RefundTypeRepository
import ge.contele.contelege.repository.local.poi.LoadPoiRepository
import ge.contele.contelege.repository.local.refund.LoadRefundRepository
import ge.contele.contelege.repository.local.refund.RemoveRefundRepository
import ge.contele.contelege.repository.local.task.LoadTaskRepository
import kotlinx.android.synthetic.main.activity_refund_detail.*
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date

class RefundDetailActivity : MVPBaseActivity<RefundDetail.View, RefundDetail.Presentation>(), RefundDetail.View {

    /**
     * Kept so the negative button's handler can dismiss its own dialog; replaced each time
     * deleteRefund runs.
     */
    private var dlgDelete: MaterialDialog? = null

    /**
     * Null until getRefund finds a refund; every display setter and the delete action read it.
     */
    private var refund: Refund? = null
    /**
     * Local id the refund is looked up by; saved and restored under Values.REFUND_ID.
     */
    private var refundLocalId: String? = null
    private var imageCaptured : Bitmap? = null

    object Values {
        const val REFUND_ID = "refundId"
    }

    override val layout: Int get() {
        return R.layout.activity_refund_detail
    }

    override fun buildPresenter(): RefundDetail.Presentation {
        return RefundDetailPresenter(
                LoadTaskRepository(),
                LoadPoiRepository(),
                LoadRefundRepository(),
                RefundTypeRepository(),
                RemoveRefundRepository()
        )
    }

    override val toolbarInstance: Toolbar? get() {
        return toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the id comes from onRestoreInstanceState, which reloads and redraws; at
        // this point refundLocalId is still null, so getRefund below does nothing.
        if (savedInstanceState == null) {
            val b = this.intent.extras
            if (b != null) {

                if (b.containsKey(Values.REFUND_ID)) {
                    refundLocalId = b.getString(Values.REFUND_ID)
                } else {
                    // Without the id, setup stops here: no refund is loaded and the picture click
                    // listener is never attached.
                    return
                }

            }
        }
        // The refund must be loaded before the setters read it; when there are no extras at all
        // this still runs with a null id.
        getRefund()
        setDefaulValues()
        setEvents()
    }

    override fun onResume() {
        super.onResume()
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.refund_delete -> {
                deleteRefund()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun getRefund() {
        val localId = refundLocalId ?: return
        refund = presenter.loadRefund(localId)
    }

    private fun setEvents() {
        imgPicture.setOnClickListener {
            val zoom = ZoomImage()
            zoom.fromThumb(constraintLayout, it as ImageView, applicationContext)
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // The id is written even when null, so a restore then reads back null and leaves the
        // screen unfilled.
        if (outState != null) {
            outState.putString(Values.REFUND_ID, refundLocalId)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState == null) return
        refundLocalId = savedInstanceState.getString(Values.REFUND_ID)
        getRefund()
        setDefaulValues()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_refund_delete, menu)
        return super.onCreateOptionsMenu(menu)
    }

    fun deleteRefund(){
        // A new dialog is built on every tap; only the positive button deletes, only if a refund
        // was loaded, and it uses the refund's localId.
        dlgDelete = MaterialDialog.Builder(this)
                .positiveText(getString(R.string.delete))
                .negativeText(getString(R.string.cancel))
                .title(R.string.refund_title_delete)
                .content(R.string.refund_content_delete)
                .onPositive { _, _ -> refund?.let { presenter.removeRefundById(it.localId) } }
                .onNegative { _, _ -> dlgDelete?.dismiss() }
                .build()
        dlgDelete?.show()
    }

    private fun setDefaulValues(){
        setRefundTypeSelected()
        setCapturedImage()
        setTaskSelected()
        setPoiSelected()
        setDescription()
        setDate()
        setValue()
    }

    fun setValue(){
        // Uses the default-locale currency format, so 12.5 shows as $12.50 under a US locale and
        // with other symbols and separators elsewhere.
        if(refund?.value == null) return

        textValue.text = getMoneyFormat(refund?.value)
    }

    fun setDate(){
        if(refund?.date == null) return

        textDate.text = getDateFormat(refund?.date!!)
    }

    fun setDescription(){
        if(refund?.description == null) return

        // The description block is made visible only when there is text; otherwise it keeps
        // whatever visibility the layout declares.
        layoutTextDescription.visibility = View.VISIBLE
        textDescription.text = refund?.description
    }

    fun getDateFormat(date: Date): String{
        return SimpleDateFormat("dd/MM/yyyy").format(date)
    }

    fun getMoneyFormat(value: Double?): String {
        return NumberFormat.getCurrencyInstance().format(value)
    }

    private fun setRefundTypeSelected(){
        if (refund?.refundType == null) return

        // Both refund.type and the refund type go to the presenter, which turns them into the
        // label shown; that label may be null.
        val title = presenter.getRefundValueByType(refund!!.type, refund!!.getRefundType())
        textType.text = title
    }

    private fun setTaskSelected(){
        if (refund?.taskId ==  null) return
        val task = presenter.loadTask(refund?.taskId!!)
        // A task id that matches no task leaves the task block untouched, just as having no task
        // does.
        if (task == null)
            return

        textTask.text = task.display
        layoutTextTask.visibility = View.VISIBLE
    }

    private fun setPoiSelected(){
        if (refund?.poiId ==  null) return
        val poi = presenter.loadPoi(refund?.poiId!!)
        if (poi == null)
            return

        textPoi.text = poi.name
        layoutTextPoi.visibility = View.VISIBLE
    }

    private fun setCapturedImage(){
        if (refund?.receipt == null) return
        // The block is shown before Glide finishes loading, so it stays visible even if the bitmap
        // never arrives.
        layoutImgPicture.visibility = View.VISIBLE
        Glide.with(this)
                .asBitmap()
                .load(refund?.receipt)
                .into(object : SimpleTarget<Bitmap>(){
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

    override fun showMessage(@StringRes message: Int) {
        showSnack(constraintLayout, message)
    }

    override fun showMessageAndClose(@StringRes message: Int) {
        showSnack(constraintLayout, message, actionAfter = { finish() })
    }

    /**
     * Exposes refund.id, a different field from the localId used for loading and deleting.
     */
    override val refundId: String?
        get() = refund?.id
}
