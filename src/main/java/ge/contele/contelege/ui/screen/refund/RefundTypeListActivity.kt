/*
 * Lets the user pick one refund type from a list and hands it back to the calling screen as the
 * activity result. On create, the adapter and list view are set up, the click handler is wired,
 * and the unfiltered list is loaded. The presenter returns refund types synchronously;
 * loadRefundTypes stores them in refundTypesList and updateAdapter copies them into the adapter
 * and toggles the empty-state view. The options menu reloads the list with a refundable filter,
 * and a click on a row returns that type under the "type" extra and closes the screen.
 */
package ge.contele.contelege.ui.screen.refund

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import ge.contele.contelege.R
import ge.contele.contelege.base.ui.MVPBaseActivity
import ge.contele.contelege.entity.refunds.RefundType
import ge.contele.contelege.presenter.refund.RefundTypePresenter
import ge.contele.contelege.repository.firebase.RefundTypeRepository
import ge.contele.contelege.ui.adapter.refund.RefundTypeAdapter

/**
 * Activity class for showing list of RefundType items for RefundItem in RefundAdd screen
 */
class RefundTypeListActivity : MVPBaseActivity<RefundTypeList.View, RefundTypeList.Presentation>(), RefundTypeList.View {

    /**
     * Region of adapter and RecyclerView
     */
    private lateinit var adapter: RefundTypeAdapter
    /**
     * Holds the last presenter result; it may be null, which the adapter refresh and the
     * empty-view check both treat as an empty list.
     */
    private var refundTypesList: List<RefundType>? = listOf()


    /**
     * LifeCyle Methods
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first: setEvents and loadRefundTypes both use the lateinit adapter, which only
        // setDefaulValues assigns.
        setDefaulValues()
        setEvents()
        loadRefundTypes()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the up arrow is shown again whenever the screen returns to the
        // front, provided a support action bar exists.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override val toolbarInstance: Toolbar?
        get() = findViewById(R.id.toolbar)


    /**
     * Menu Methods
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> this.onBackPressed()
            // A null filter means no filtering, the same call onCreate makes through the default
            // argument; true and false select refundable and non-refundable types.
            R.id.action_filter_all -> loadRefundTypes(null)
            R.id.action_filter_refundable -> loadRefundTypes(true)
            R.id.action_filter_no_refundable -> loadRefundTypes(false)
            else -> return super.onOptionsItemSelected(item)
        }

        // Returning true marks the item as handled, so the base class never sees the matched menu
        // items.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_refund_type, menu)
        return true
    }


    /**
     * Get activity specific {@link Presentation} class
     *
     * @hide
     */
    override fun buildPresenter(): RefundTypeList.Presentation {
        return RefundTypePresenter(RefundTypeRepository())
    }

    /**
     * Get Layout id.
     *
     * @return Layout id
     */
    override val layout: Int
        get() = R.layout.activity_refund_type_list


    /**
     * Region of view support functions
     *
     * @hide
     */
    private fun loadRefundTypes(isRefundable: Boolean? = null) {
        // The presenter result is used straight away, so loading is synchronous from this
        // activity's point of view.
        refundTypesList = presenter.loadRefundTypes(isRefundable)
        updateAdapter()
    }

    /**
     * Reloading data of adapter with new one
     *
     * @hide
     */
    internal fun updateAdapter() {
            // The adapter's own list is cleared and refilled in place rather than replaced; with a
            // null result it is simply left empty.
            adapter.getRefundTypes().clear()
            refundTypesList?.let { adapter.getRefundTypes().addAll(it) }
            adapter.notifyDataSetChanged()
            setEmptyList()
    }

    private fun setEmptyList() {
        // Null and zero-size results both show the empty-state layout, so a failed or filtered-out
        // load looks the same to the user.
        if (refundTypesList == null || refundTypesList!!.size == 0) {
            findViewById<LinearLayout>(R.id.empty_list).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.empty_list).visibility = View.GONE
        }
    }

    private fun setDefaulValues() {
        adapter = RefundTypeAdapter(this)
        var manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.refund_types_list).layoutManager = manager
        findViewById<RecyclerView>(R.id.refund_types_list).adapter = adapter
    }

    private fun setEvents() {
        // The result intent reaches the activity that started this one for a result; the picked
        // RefundType is put under "type" with RESULT_OK, and finish closes the list.
        adapter.onItemClick = { type ->
            val intent = Intent(this, RefundAddActivity::class.java)
            intent.putExtra("type", type)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

}
