/*
 * Screen for picking an employee: it shows the locally stored employee list, filters it as the
 * user types, and asks for a fresh download on pull-to-refresh. init loads the list from
 * EmployeeModel into the adapter. refresh queues DownloadEmployeesJob, and any
 * EmployeeDownloadedEvent received between onStart and onStop reloads the list from the model.
 * updateView chooses between the loading view, the empty refresh layout and the list, using
 * CURRENT_STATE and the adapter's size. When type is TASK_EMPLOYEE, tapping a row returns that
 * employee's id and name as the result and closes the screen.
 */
package ge.contele.contelege.employees;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.birbit.android.jobqueue.JobManager;
import com.crashlytics.android.Crashlytics;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.events.EmployeeDownloadedEvent;
import ge.contele.contelege._refactor.job.employees.DownloadEmployeesJob;
import ge.contele.contelege._refactor.model.EmployeeModel;
import ge.contele.contelege._refactor.vo.Employee;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.utils.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_employee_select)
public class EmployeeSelectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Passed to setResult as the result code, not a request code, so the caller's onActivityResult
     * sees 3 as resultCode when a row is picked.
     */
    public static final int REQUEST_TASK_EMPLOYEE = 3;
    /**
     * Set true while the search field has focus and false when it loses focus.
     */
    public static boolean isQuerying;
    private static String TAG = "EmployeeSelectActivity";
    /**
     * In this state updateView shows the loading view with the syncing text, and loadEmployees
     * leaves the state in place instead of switching to the default view.
     */
    private static final String VIEW_STATE_SYNCING = "SYNCING_LOCAL_VIEw";
    public EmployeeSelectListAdapter adapter;
    /**
     * Static, so it is set from onCreateOptionsMenu and cleared again in onDestroy.
     */
    static MenuItem searchViewItem;
    @Pref
    MyPref_ myPref;
    @Extra("type")
    EmployeeSelectType type;
    @ViewById(R.id.task_employee_search_list)
    RecyclerView listView;
    @ViewById(R.id.employees_refresh)
    SwipeRefreshLayout swipeRefresh;
    @ViewById(R.id.empty_employees_layout)
    SwipeRefreshLayout swipeRefreshEmpty;
    @ViewById(R.id.loading_text)
    TextView loadingText;
    @ViewById(R.id.loading_view)
    View loadingView;

    private final String VIEW_STATE_LOADING = "LOADING_LOCAL_VIEw";
    private final String VIEW_STATE_DEFAULT = "DEFAULT_VIEW";
    /**
     * Read by updateView(); it starts in the default state, so the list or the empty layout shows
     * until a load begins.
     */
    private String CURRENT_STATE = VIEW_STATE_DEFAULT;
    private LinearLayoutManager layoutManager;

    @Inject
    JobManager jobManager;
    @Inject
    EmployeeModel employeeModel;

    /**
     * True from the first keystroke until the debounced search runs; onQueryTextChange uses it to
     * decide whether a pending search must be cancelled first.
     */
    public boolean isTyping = false;
    public boolean isSearching = false;
    private boolean loading = false;

    /**
     * Both layouts are stopped because either one may be the visible one, depending on whether the
     * list is empty.
     */
    private void stopSwipeRefresh() {
        swipeRefresh.setRefreshing(false);
        swipeRefreshEmpty.setRefreshing(false);
    }

    /**
     * Records the new state and redraws; the parent body runs on the main thread because it
     * touches views.
     */
    @UiThread
    public void updateView(String state) {
        CURRENT_STATE = state;
        Log.d("Tasky", "Setting state to: " + CURRENT_STATE);
        updateView();
    }

    /**
     * Example: in the default state with 0 items, only the empty refresh layout shows; in the
     * loading state, the loading view shows and both the list and the empty layout are gone
     * because isDefault is false.
     */
    private void updateView() {
        boolean isLoadingState = CURRENT_STATE.equals(VIEW_STATE_LOADING);
        boolean isSyncState = CURRENT_STATE.equals(VIEW_STATE_SYNCING);
        boolean isDefault = CURRENT_STATE.equals(VIEW_STATE_DEFAULT);
        boolean empty = adapter.getItemCount() == 0;
        loadingView.setVisibility(isLoadingState || isSyncState ? View.VISIBLE : View.GONE);
        // The loading text appears only in the loading state; every other state, including hidden
        // ones, gets the syncing text.
        loadingText.setText(isLoadingState ? "Carregando Funcionários" : "Sincronizando Funcionários");
        swipeRefreshEmpty.setVisibility(isDefault && empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(isDefault && !empty ? View.VISIBLE : View.GONE);
    }

    /**
     * setupRecyclerView must run before loadEmployees, because loading writes adapter.employees
     * and updateView reads adapter.getItemCount(), and the adapter is only created there.
     */
    @AfterViews
    public void init() {
        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupRecyclerView();
        setupSwipeRefresh();
        loadEmployees();
    }

    /**
     * Fills jobManager and employeeModel from the application's component; this has to happen
     * before init, whose loadEmployees call reads employeeModel.
     */
    @AfterInject
    void onInjectDependencies() {
        ((ConteleGEApplication) getApplication()).getComponent().inject(this);
    }

    private void setupSwipeRefresh() {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefreshEmpty.setOnRefreshListener(this);
    }

    private void setupRecyclerView() {
        Crashlytics.setString("Recycler_view", "EmployeeSelectActivity");
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.setHasFixedSize(true);

        adapter = new EmployeeSelectListAdapter();
        listView.setAdapter(adapter);
        RecyclerView.AdapterDataObserver data = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }
        };
        adapter.registerAdapterDataObserver(data);

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of the vertical scroll deltas, used as the distance from the top.
            // Example: dy 120 then -120 gives 0, which enables pull-to-refresh again; after dy 120
            // alone it stays disabled.
            int scrollCount = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollCount += dy;
                // pull-to-refresh only while the list is scrolled to the top
                final boolean isTop = scrollCount == 0;
                swipeRefresh.setEnabled(isTop);
                swipeRefreshEmpty.setEnabled(isTop);

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so onEvent reloads the list only between onStart and
        // onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The field is static and would otherwise keep pointing at this destroyed instance's menu
        // item.
        searchViewItem = null;
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        // When offline, a toast is shown and both spinners, which the pull gesture may have
        // started, are stopped without queuing a job.
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            Toast.makeText(this, getString(R.string.alert_no_connection), Toast.LENGTH_SHORT).show();
            swipeRefreshEmpty.setRefreshing(false);
            swipeRefresh.setRefreshing(false);
            return;
        }

        // Both layouts spin, since either may be the visible one; onEvent reloads the list, which
        // stops them, when EmployeeDownloadedEvent arrives.
        swipeRefresh.setRefreshing(true);
        swipeRefreshEmpty.setRefreshing(true);
        // Only queues the download on jobManager; the list changes later, when the event handled
        // by onEvent arrives.
        syncEmployees();
    }

    @UiThread
    public void loadEmployees() {
        // Reads the model synchronously between the loading state and the default state, so the
        // loading view only covers the time of this read.
        updateView(VIEW_STATE_LOADING);

        final List<Employee> employees = employeeModel.getEmployees();

        updateAdapterEmployees(employees);
        // A syncing state that is current when the read finishes keeps the syncing view instead of
        // the list.
        if (!CURRENT_STATE.equals(VIEW_STATE_SYNCING)) {
            updateView(VIEW_STATE_DEFAULT);
        }

    }

    @UiThread
    public void syncEmployees() {
        jobManager.addJobInBackground(new DownloadEmployeesJob());
    }

    @UiThread
    public void reloadEmployees() {
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void updateAdapterEmployees(List<Employee> employees) {
        loading = false;
        // Every adapter update stops both spinners, and this is how the spinners started by
        // refresh end.
        stopSwipeRefresh();
        Log.i(TAG, "Receiving Customers list event");
        // A null list keeps the previous list in the adapter, but the view is still redrawn.
        if (employees != null) {
            adapter.employees = employees;
        }
        reloadEmployees();
    }

    public void employeeClicked(Employee employee) {
        // Only the TASK_EMPLOYEE type returns a result; a null employee, from a row clicked before
        // it was bound, is ignored, and the screen stays open.
        if (type == EmployeeSelectType.TASK_EMPLOYEE && employee != null) {
            final Intent intent = new Intent();
            intent.putExtra("employeeId", employee.getId());
            intent.putExtra("employeeName", employee.getName());
            setResult(REQUEST_TASK_EMPLOYEE, intent);
            finish();
        }
    }

    /**
     * A null term does nothing; otherwise the model's search result replaces the adapter's list.
     * Typing never passes an empty string here, because onQueryTextChange turns empty text into
     * null.
     */
    public void searchEmployees(String term) {

        if (term != null) {
            isSearching = true;
            updateView(VIEW_STATE_LOADING);

            final List<Employee> employees = employeeModel.searchEmployees(term);
            updateAdapterEmployees(employees);
            updateView(VIEW_STATE_DEFAULT);
            isSearching = false;
        }
    }

    /**
     * Runs on the main thread because loadEmployees updates views; the list is re-read from the
     * model, and the event's contents are not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmployeeDownloadedEvent event) {
        loadEmployees();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_employee, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchViewItem = menu.findItem(R.id.action_search);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    isQuerying = true;
                } else {
                    // With a null term this call returns at once, so on losing focus the adapter
                    // keeps its current list and is only redrawn.
                    searchEmployees(null);
                    isQuerying = false;
                    adapter.notifyDataSetChanged();
                }
            }
        });

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Created while the menu is being built, so searchRun is posted to that thread's
            // looper and runs there.
            private Handler handlerTyping = new Handler();
            private String searchTerm;
            // Reads searchTerm when it runs, not when it is posted, so the latest text typed is
            // the one searched.
            private Runnable searchRun = new Runnable() {
                @Override
                public void run() {
                    searchEmployees(searchTerm);
                    isTyping = false;
                }
            };

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchTerm = newText;
                if (newText != null && newText.length() != 0) {
                    Log.v(TAG, "Search for: " + newText + ";");

                    // debounce: restart the delayed search while the user keeps typing
                    if (!isTyping) {
                        isTyping = true;
                    } else {
                        handlerTyping.removeCallbacks(searchRun);
                    }
                    // Example: typing "a", "an" and "ann" less than 500 ms apart sets isTyping on
                    // the first key, and each later key removes the pending run and posts it
                    // again, so a single search for "ann" runs 500 ms after the last key.
                    handlerTyping.postDelayed(searchRun, 500);

                } else {
                    // A cleared field passes null, which leaves the list unchanged.
                    searchEmployees(null);
                }

                // Returning true marks the text change as handled by this listener.
                return true;
            }
        });

        return true;
    }

    /**
     * employeeClicked acts only on this single value; a missing "type" extra leaves type null and
     * clicks do nothing.
     */
    public enum EmployeeSelectType {
        TASK_EMPLOYEE
    }

    /**
     * Static, so the activity is passed in explicitly for the click callback.
     */
    public static class EmployeeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Replaced on each bind; the click listener, created once, reads it at click time, so a
         * recycled holder reports the row it currently shows.
         */
        Employee employee;
        TextView name;

        public EmployeeViewHolder(View itemView, final EmployeeSelectActivity activity) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.employee_search_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.employeeClicked(employee);
                }
            });
        }

        public void setEmployee(Employee employee) {
            this.employee = employee;
            this.name.setText(employee.getName());
        }
    }

    /**
     * An inner (non-static) class, so onCreateViewHolder can hand EmployeeSelectActivity.this to
     * each holder.
     */
    public class EmployeeSelectListAdapter extends RecyclerView.Adapter<EmployeeViewHolder> {
        private final String TAG = EmployeeSelectListAdapter.class.getSimpleName();
        /**
         * Starts as an empty list so getItemCount works before the first load, and
         * updateAdapterEmployees replaces it as a whole.
         */
        public List<Employee> employees = new ArrayList<>();

        @Override
        public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_search, parent, false);
            EmployeeViewHolder vh = new EmployeeViewHolder(v, EmployeeSelectActivity.this);
            return vh;
        }

        @Override
        public void onBindViewHolder(EmployeeViewHolder holder, int position) {
            Employee c = employees.get(position);
            holder.setEmployee(c);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, and 0 is returned when the list is empty.
            return (employees != null && employees.size() != 0) ? position : 0;
        }

        @Override
        public int getItemCount() {
            return employees.size();
        }
    }
}
