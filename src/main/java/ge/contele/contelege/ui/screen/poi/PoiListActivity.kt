/*
 * Shows POIs from the presenter in a RecyclerView and appends further pages as the user scrolls.
 * It runs a text search only after typing has paused for 500 ms. Swipe-to-refresh asks the
 * presenter to fetch POIs when the device is online. Tapping a row returns its value to the
 * caller. The shared poiList buffer holds only the latest batch from the presenter; loadPois,
 * searchPois and loadNextDataFromApi each fill it and then call updateAdapter, which appends it to
 * the adapter's own list.
 */
package ge.contele.contelege.ui.screen.poi

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import ge.contele.contelege.R
import ge.contele.contelege._refactor.vo.Pois
import ge.contele.contelege.base.ui.MVPBaseActivity
import ge.contele.contelege.extesions.EndlessRecyclerViewScrollListener
import ge.contele.contelege.interactor.poi.GetPoisInteractor
import ge.contele.contelege.presenter.poi.PoiPresenter
import ge.contele.contelege.repository.api.poi.GetPoisRepository
import ge.contele.contelege.repository.local.poi.LoadPoiRepository
import ge.contele.contelege.ui.adapter.poi.PoiAdapter
import ge.contele.contelege.ui.screen.refund.RefundAddActivity
import ge.contele.contelege.utils.ConnectionDetector

class PoiListActivity : MVPBaseActivity<PoiList.View, PoiList.Presentation>(), PoiList.View, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var adapter: PoiAdapter

    private var scrollListener: EndlessRecyclerViewScrollListener? = null

    /**
     * True while a search is queued, which lets the first keystroke be told apart from later ones
     * that must cancel the queued search.
     */
    internal var isTyping = false

    private var poiList: List<Pois>? = ArrayList()

    private var isQuerying = false

    private var isSearching = false

    private var searchViewItem: MenuItem? = null

    override fun buildPresenter(): PoiList.Presentation {
        return PoiPresenter(LoadPoiRepository(), GetPoisInteractor(GetPoisRepository(this)))
    }

    override val layout: Int get() {
        return R.layout.activity_poi_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: setDefaulValues creates the lateinit adapter, which setEvents and
        // loadPois read.
        setDefaulValues()
        setupSwipeRefresh()
        setEvents()
        loadPois()
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override val toolbarInstance: Toolbar? get() {
        return findViewById<Toolbar>(R.id.toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_poi_list, menu)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager

        // Get the SearchView and set the searchable configuration
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchViewItem = menu.findItem(R.id.action_search)

        searchView.setOnQueryTextFocusChangeListener { v, hasFocus -> isQuerying = hasFocus }

        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setIconifiedByDefault(false) // Do not iconify the widget; expand it by default

        // Typing in search view
        var search: String? = null
        // Created on the main thread, so searchRun also runs on the UI thread when its delay ends.
        val handlerTyping = Handler()

        // Reads search when it fires, not when it is posted, so it always searches the latest
        // text.
        val searchRun = Runnable {
            searchPois(search)
            isTyping = false
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String): Boolean {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false
            }

            override fun onQueryTextChange(text: String?): Boolean {
                search = text

                // Clearing the field cancels any queued search and reloads the unfiltered first
                // page at once.
                if (text.isNullOrEmpty()) {
                    handlerTyping.removeCallbacks(searchRun)
                    isTyping = false
                    searchPois(null)
                    return true
                } else if (!isTyping) {
                    isTyping = true
                } else {
                    // still typing: restart the delay
                    handlerTyping.removeCallbacks(searchRun)
                }
                // Typing c, a, f 200 ms apart: each keystroke after the first removes the queued
                // runnable and posts it again, so a single search for "caf" runs 500 ms after the
                // last keystroke.
                handlerTyping.postDelayed(searchRun, 500)

                return true
            }
        })

        return true
    }

    fun searchPois(search: String?) {
        if (search == null) {
            // Resetting the scroll listener restarts paging from the first page after the list is
            // rebuilt.
            scrollListener?.resetState()
            loadPois()
        } else {
            isSearching = true

            setRefresh(true)
            // The search result replaces the buffer, and the adapter is cleared before
            // updateAdapter so that results are not appended after the old rows.
            poiList = presenter.findBySearchTerm(search)
            if (isSearching) {
                adapter.getPois().clear()
                updateAdapter()
                setRefresh(false)
                scrollListener?.resetState()
            }

            isSearching = false

        }
    }

    /**
     * Fetches the first page (offset 0), drops all current rows and shows it.
     */
    private fun loadPois() {
        poiList = presenter.loadPois()
        adapter.getPois().clear()
        updateAdapter()
    }

    /**
     * The scroll listener passes its page number here, and the page is appended without clearing;
     * updateAdapter is called with its default offset, so it uses notifyDataSetChanged.
     */
    fun loadNextDataFromApi(offset: Int) {
        poiList = presenter.loadPois(offset)
        updateAdapter()
    }


    /**
     * With offset 2, for example, this notifies from position 40 and passes 60 as the second
     * argument; offset 0 redraws everything.
     */
    internal fun updateAdapter(offset: Int = 0) {
        adapter.getPois().addAll(poiList!!)
        setEmptyList()
        if (offset > 0) {
            adapter.notifyItemRangeInserted(offset * 20, offset * 20 + 20)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The placeholder is visible only when the adapter has no rows, and it is rechecked after
     * every append.
     */
    private fun setEmptyList() {
        if (adapter.itemCount != 0) {
            val emptyTextView = findViewById<LinearLayout>(R.id.empty_list_poi)
            emptyTextView.visibility = View.GONE
        } else {
            val emptyTextView = findViewById<LinearLayout>(R.id.empty_list_poi)
            emptyTextView.visibility = View.VISIBLE
        }
    }

    private fun setDefaulValues() {
        adapter = PoiAdapter(this)
        val layoutManager = LinearLayoutManager(this)


        findViewById<RecyclerView>(R.id.poi_list).apply {
            this.layoutManager = layoutManager
            adapter = this@PoiListActivity.adapter
        }


        // Paging stops while the search field holds text, so search results are never extended
        // with unfiltered pages.
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // Before the menu exists the query is null, which counts as empty, so paging
                // proceeds.
                val query = (searchViewItem?.actionView as? SearchView)?.query
                if (!query.isNullOrEmpty()) return
                loadNextDataFromApi(page)
            }
        }

        findViewById<RecyclerView>(R.id.poi_list).addOnScrollListener(scrollListener!!)

    }

    private fun setupSwipeRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.poisRefresh).setOnRefreshListener(this)
    }

    /**
     * When offline, the spinner is stopped here because the presenter is not called; updateUi
     * stops it on the online path.
     */
    override fun onRefresh() {
        val cd = ConnectionDetector(this)
        if (!cd.isConnectingToInternet) {
            Toast.makeText(this, getString(R.string.alert_no_connection), Toast.LENGTH_SHORT).show()
            findViewById<SwipeRefreshLayout>(R.id.poisRefresh).isRefreshing = false
            return
        }
        presenter.getPois()
    }

    private fun setEvents() {
        // Tapping a row puts the clicked value in the poiId extra, returns it with RESULT_OK and
        // closes this screen.
        adapter.onItemClick = { res ->
            val intent = Intent(this, RefundAddActivity::class.java)
            intent.putExtra("poiId", res)

            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun setRefresh(refresh: Boolean) {
        // The safe call skips the update when findViewById returns null.
        findViewById<SwipeRefreshLayout>(R.id.poisRefresh)?.let {
            it.isRefreshing = refresh
        }
    }

    /**
     * Reloads the first page from the presenter and then stops the refresh spinner.
     */
    override fun updateUi() {
        loadPois()
        setRefresh(false)
    }

    override fun showMessage(message: Int) {
        // The message code goes to showSnack, anchored on the screen's ConstraintLayout.
        showSnack(findViewById<ConstraintLayout>(R.id.constraintLayout), message)
    }
}
