/*
 * Shows a paged, searchable list of points of interest (Pois) and, depending on the "type" extra,
 * either returns the tapped one to the calling screen, starts adding a new one, or opens its
 * detail screen. Rows come from poisController (getMore for pages, findBySearchTerm for searches)
 * and are stored in the inner adapter's pois list. The adapter observer calls updateView, which
 * chooses between the list and the empty view from the item count and CURRENT_STATE. Search text
 * is debounced by 500 ms. Swipe refresh pushes dirty pois and downloads new ones when online.
 * Sticky EventBus events received between onStart and onStop drive the spinners and reloads.
 */
package ge.contele.contelege.pois;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.events.PoiLoadEvent;
import ge.contele.contelege._refactor.events.PoiRefreshEvent;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.PoiModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.extesions.EndlessRecyclerViewScrollListener;
import ge.contele.contelege.utils.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_task_customer_select)
public class PoiSelectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final int POI_ADD = 1;
    /**
     * Passed to setResult as a result code when type is EDIT_TASK_POI, together with the POI_ID,
     * POI_NAME and POI_ADDRESS extras.
     */
    public static final int REQUEST_EDIT_TASK_POI = 2;
    /**
     * Result code for NEW_TASK selections; the intent carries only POI_ID and POI_NAME.
     */
    public static final int REQUEST_NEW_TASK_CLIENT = 31;
    /**
     * updateView shows either the list or the empty view only while CURRENT_STATE equals
     * VIEW_STATE_DEFAULT; in the loading state it hides both.
     */
    final private String VIEW_STATE_LOADING = "LOADING_LOCAL_VIEw";
    final private String VIEW_STATE_DEFAULT = "DEFAULT_VIEW";
    private static final String POI_ID = "poi_id";
    private static final String POI_NAME = "poi_name";
    private static final String POI_ADDRESS = "poi_address";
    static String mTypedQuery;
    /**
     * Static and public, so it is shared by every instance and readable from outside; the search
     * field's focus listener keeps it in step with focus.
     */
    public static boolean isQuerying;
    /**
     * Static reference to the search menu item; set in onCreateOptionsMenu, used by
     * customerClicked to collapse the search, and cleared in onDestroy.
     */
    static MenuItem searchViewItem;
    private String CURRENT_STATE = VIEW_STATE_DEFAULT;
    ProgressDialog progress;
    /**
     * Debounce flag: true while a delayed search is pending.
     */
    public boolean isTyping = false;
    public boolean isSearching = false;
    /**
     * Chooses which branch customerClicked takes when a row is tapped.
     */
    public enum PoiSelectType {CRUD, TASK, NEW_TASK, EDIT_TASK_POI}

    /**
     * If the caller supplies no type, it stays null, and tapping a non-null poi falls through to
     * the last branch of customerClicked, which opens the detail screen.
     */
    @Extra("type")
    PoiSelectType type;

    @ViewById(R.id.empty_list_poi_subtitle_click_here)
    TextView emptySubtitleClickHere;
    @ViewById(R.id.empty_list_poi_title)
    TextView emptyTitle;
    @ViewById(R.id.empty_list_poi_subtitle)
    TextView emptySubtitle;
    @ViewById(R.id.task_customer_search_list)
    RecyclerView listView;
    @ViewById(br.com.contelege.R.id.empty_list_poi)
    LinearLayout emptyView;
    @ViewById(R.id.empty_list_poi_layout)
    LinearLayout emptyLayout;
    @ViewById(R.id.progress)
    ProgressBar progressBar;
    @ViewById(R.id.pois_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Wraps the empty view and is visible only when the list is idle and has no items, so a pull
     * to refresh works on an empty screen too.
     */
    @ViewById(R.id.empty_pois_layout)
    SwipeRefreshLayout swipeRefreshEmpty;
    @ViewById(R.id.loading_pois)
    TextView loadingText;
    @ViewById(R.id.loading_view)
    View loadingView;
    @Pref
    MyPref_ myPref;
    @Inject
    PoiModel poisModel;
    @Inject
    PoisController poisController;
    @Inject
    ClientModel clientModel;
    @Inject
    UserModel userModel;
    @Inject
    EventBus eventBus;

    private LinearLayoutManager layoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;
    private boolean adingNewPoi = false;

    public TaskCustomerSelectListAdapter adapter;

    @AfterInject
    void onInjectDependencies() {
        ((ConteleGEApplication) getApplication()).getComponent().inject(this);
    }

    @AfterViews
    public void init() {
        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        // Navigation icon closes the screen
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clears the controller's temporary poi state before anything is listed.
        poisController.clearPoiTemp();

        setupEmptyList();
        // Must come before scrollListener.resetState, because setupRecyclerView creates
        // scrollListener and the adapter that loadSomePois fills.
        setupRecyclerView();
        setupSwipeRefresh();
        // Search and paging are reset together so the first page loaded next is not filtered by an
        // earlier query.
        poisController.resetSearch();
        scrollListener.resetState();

        emptySubtitleClickHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuAddPoi();
            }
        });
        updateView(VIEW_STATE_DEFAULT);

        loadSomePois();
    }

    private void setupEmptyList() {
        // Users not allowed to add pois don't see the empty-list layout, which holds the "click
        // here" add link.
        if (UserModel.getCurrentUser() != null && !UserModel.getCurrentUser().realmGet$allowAddPois()) {
            emptyLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void loadSomePois() {
        // Page 0 replaces the whole adapter list. A null result leaves the rows already shown.
        List<Pois> pois = poisController.getMore(0);
        if (pois == null) return;
        adapter.pois = pois;
        adapter.notifyDataSetChanged();
    }

    private void loadPois() {
        // Loads only when nothing is listed yet, so a refresh event does not throw away rows the
        // user already paged in.
        if(adapter.pois != null && adapter.pois.size() > 0) return;
        loadSomePois();
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.setHasFixedSize(true);
        adapter = new TaskCustomerSelectListAdapter();
        listView.setAdapter(adapter);

        // Only onChanged is overridden, so notifyDataSetChanged calls reach updateView but
        // notifyItemRangeInserted from paging does not.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                PoiSelectActivity.this.updateView();
            }
        };
        adapter.registerAdapterDataObserver(observer);

        // The endless listener calls onLoadMore with a growing page number as the user nears the
        // end of the list.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadNextDataFromApi(page);
            }
        };
        // Adds the scroll listener to RecyclerView
        listView.addOnScrollListener(scrollListener);
    }

    /**
     * The page number is used as an offset. Example: page 2 returning 20 items gives start = 40,
     * and rows 40 to 59 are announced as inserted. This assumes every earlier page held exactly 20
     * items.
     */
    public void loadNextDataFromApi(int offset) {
        List<Pois> morePois = poisController.getMore(offset);
        adapter.pois.addAll(morePois);
        // Pages hold 20 items each
        int start = offset * 20;
        adapter.notifyItemRangeInserted(start, morePois.size());
    }

    @UiThread
    public void updateView(String state) {
        CURRENT_STATE = state;
        updateView();
    }

    private void updateView() {
        boolean isIdle = CURRENT_STATE.equals(VIEW_STATE_DEFAULT);
        boolean isListEmpty = adapter.getItemCount() == 0;
        swipeRefreshEmpty.setVisibility(isIdle && isListEmpty ? View.VISIBLE : View.GONE);
        // The list's visibility is touched only after setupRecyclerView has given it a layout
        // manager.
        if (listView.getLayoutManager() != null) {
            listView.setVisibility(isIdle && !isListEmpty ? View.VISIBLE : View.GONE);
        }
    }

    private void addNewPoi() {
        adingNewPoi = true;
        AddressLocationActivity_.intent(this).start();
    }

    /**
     * Branches: NEW_TASK and EDIT_TASK_POI return the poi and close; TASK with a null poi starts
     * the add flow; any other type except NEW_TASK and TASK opens the detail screen. A TASK tap on
     * a real poi does nothing.
     */
    void customerClicked(Pois poi) {

        if (type == PoiSelectType.NEW_TASK && poi != null) {
            setNewTaskResult(poi.realmGet$localId(), poi.realmGet$name());
            finish();
        } else if (type == PoiSelectType.EDIT_TASK_POI && poi != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(POI_ID, poi.realmGet$localId());
            returnIntent.putExtra(POI_NAME, poi.realmGet$name());
            // The address extra falls back to an empty string, so the caller never receives null
            // for it.
            returnIntent.putExtra(POI_ADDRESS, poi.realmGet$address() != null ? poi.realmGet$address().toString() : "");
            setResult(REQUEST_EDIT_TASK_POI, returnIntent);
            finish();
        } else if (type == PoiSelectType.TASK && poi == null) {
            addNewPoi();
            searchViewItem.collapseActionView();
        } else if (type != PoiSelectType.NEW_TASK && type != PoiSelectType.TASK && poi != null) {
            PoiDetailActivity_
                    .intent(this)
                    .poiId(poi.realmGet$localId())
                    .start();
        }
    }

    private void setNewTaskResult(String id, String name) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(POI_ID, id);
        returnIntent.putExtra(POI_NAME, name);
        setResult(REQUEST_NEW_TASK_CLIENT, returnIntent);
    }

    public void menuAddPoi() {
        addNewPoi();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers on the default bus at each start, so sticky events posted while the screen was
        // stopped are delivered on return.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops the static menu-item reference so it does not outlive this activity.
        searchViewItem = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume replaces the list with page 0, dropping pages appended by scrolling.
        loadSomePois();
    }

    /**
     * For NEW_TASK the new id is returned at once with an empty name, without checking it. Other
     * types ignore a null or empty id; otherwise they reset search and paging and reload.
     */
    @OnActivityResult(POI_ADD)
    void onResult(@OnActivityResult.Extra("newPoiID") String newId) {
        if (type == PoiSelectType.NEW_TASK) {
            setNewTaskResult(newId, "");
            finish();
        } else {
            if (newId == null || newId.equals("")) return;
            poisController.resetSearch();
            scrollListener.resetState();
            loadSomePois();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem addPoi = menu.findItem(R.id.action_add_poi);

        // The add action is hidden for users without permission to add pois, matching
        // setupEmptyList.
        if (UserModel.getCurrentUser() != null && !UserModel.getCurrentUser().realmGet$allowAddPois()) {
            if (addPoi != null) {
                addPoi.setVisible(false);
            }
        }

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchViewItem = menu.findItem(R.id.action_search);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // isQuerying follows the search field's focus.
                if(hasFocus) {
                    isQuerying = true;
                } else {
                    isQuerying = false;
                }
            }
        });
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false); // Do not iconify the widget; expand by default
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Created on the main thread inside onCreateOptionsMenu, so searchRun is posted to and
            // runs on the main thread.
            private Handler handlerTyping = new Handler();
            private String searchTerm;

            private Runnable searchRun = new Runnable() {
                @Override
                public void run() {
                    searchPois(searchTerm);
                    isTyping = false;
                }
            };

            @Override
            public boolean onQueryTextChange(String newText) {
                searchTerm = newText;
                // Clearing the text cancels any pending search and restores the unfiltered first
                // page at once.
                if (searchTerm == null || searchTerm.length() == 0) {
                    handlerTyping.removeCallbacks(searchRun);
                    isTyping = false;
                    searchPois(null);
                } else {
                    // Example: "a" then "ab" typed within 500 ms. The second keystroke removes the
                    // runnable posted for "a", so only "ab" is searched, 500 ms after the last
                    // key.
                    if (!isTyping) {
                        isTyping = true;
                    } else {
                        handlerTyping.removeCallbacks(searchRun);
                    }
                    handlerTyping.postDelayed(searchRun, 500);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView's default handling.
                return false;
            }
        });
        return true;
    }

    /**
     * A null term restores normal paging; any other term replaces the list with the search
     * results.
     */
    public void searchPois(String data) {
        if(data == null) {
            poisController.resetSearch();
            scrollListener.resetState();
            loadSomePois();
        } else {
            // The list is hidden in the loading state while the controller looks up the term.
            isSearching = true;
            updateView(VIEW_STATE_LOADING);
            List<Pois> list = poisController.findBySearchTerm(data);
            // The results are applied only if isSearching is still true after the lookup returns.
            if (isSearching) {
                updateView(VIEW_STATE_DEFAULT);
                updateAdapterPois(list);
                // Paging is reset so the endless listener counts pages again from the search
                // results.
                scrollListener.resetState();
                isSearching = false;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_add_poi:
                menuAddPoi();
                return true;
            case R.id.action_sync_poi:
                refresh();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        // Without a connection both spinners stop, because either one may be the visible one.
        if (!ConnectionDetector.isConnectingToInternet(getApplicationContext())) {
            Toast.makeText(PoiSelectActivity.this, getString(R.string.alert_no_connection), Toast.LENGTH_SHORT).show();
            swipeRefreshEmpty.setRefreshing(false);
            swipeRefresh.setRefreshing(false);
            return;
        }

        // Both refresh layouts are set, since only one of them is visible at a time.
        swipeRefresh.setRefreshing(true);
        swipeRefreshEmpty.setRefreshing(true);
        User user = UserModel.getCurrentUser();
        Client client = ClientModel.getClient();

        if (user == null || client == null) {
            swipeRefreshEmpty.setRefreshing(false);
            swipeRefresh.setRefreshing(false);
        } else {
            String userId = user.getUserId();
            String clientId = client.getId();

            // Local dirty pois are pushed before the download is requested; loadSomePois then
            // shows what is stored locally.
            poisController.syncAllDirtyPois();
            poisController.downloadPois(userId, clientId, true);
            loadSomePois();
        }
    }

    private void setupSwipeRefresh() {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefreshEmpty.setOnRefreshListener(this);
    }

    private void stopSwipeRefresh() {
        swipeRefresh.setRefreshing(false);
        swipeRefreshEmpty.setRefreshing(false);
    }

    /**
     * Sticky delivery also hands over an event posted before registration; removing it keeps it
     * from being handled again on the next onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PoiRefreshEvent event) {
        eventBus.removeStickyEvent(event);
        swipeRefresh.setRefreshing(false);
        swipeRefreshEmpty.setRefreshing(false);
        // update
        loadPois();
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PoiLoadEvent event) {

        eventBus.removeStickyEvent(event);
        // When loading ends, the first page is reloaded and the loading indicator hidden; while
        // loading, the indicator is shown.
        if (!event.loading){
            loadSomePois();
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }
        else{
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    @UiThread
    public void updateAdapterPois(List<Pois> poisList) {
        stopSwipeRefresh();
        try {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        } catch (Exception e) {

        }

        if(poisList != null) adapter.pois = poisList;
        adapter.notifyDataSetChanged();
    }

    /**
     * The holder keeps the bound poi so the click handler passes the current row. Before setPoi
     * runs, that value is null.
     */
    public static class PoiViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;

        Pois poi;

        public PoiViewHolder(View itemView, final PoiSelectActivity activity) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.customer_search_name);
            address = (TextView) itemView.findViewById(R.id.customer_search_address);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.customerClicked(poi);
                }
            });
        }

        public void setPoi(Pois poi) {
            this.poi = poi;
            this.name.setText(poi.realmGet$name());

            // The "not geolocated" text is shown only when the poi has no position and no usable
            // address; otherwise the address text is shown, or an empty string.
            if(poi.isNotPositioned() && (poi.realmGet$address() == null || poi.realmGet$address().toString() == null)) {
                this.address.setText(itemView.getContext().getString(R.string.feature_local_not_geolocated));
            } else {
                this.address.setText(poi.realmGet$address() != null ? poi.realmGet$address().toString() : "");
            }
        }
    }

    /**
     * An inner class, so onCreateViewHolder can hand the enclosing activity to each holder for
     * click callbacks.
     */
    public class TaskCustomerSelectListAdapter extends RecyclerView.Adapter<PoiViewHolder> {

        public List<Pois> pois = new ArrayList<>();

        @Override
        public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_customer_search, parent, false);
            return new PoiViewHolder(itemView, PoiSelectActivity.this);
        }

        @Override
        public void onBindViewHolder(PoiViewHolder holder, int position) {
            holder.setPoi(pois.get(position));
        }

        @Override
        public long getItemId(int position) {
            // Returns 0 for an empty list; otherwise the row's position is its id.
            if(pois == null || pois.size() == 0) return 0L;
            return position;
        }

        @Override
        public int getItemCount() {
            return pois.size();
        }
    }
}
