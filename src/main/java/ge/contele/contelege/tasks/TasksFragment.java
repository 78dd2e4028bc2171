/*
 * Shows the tasks of one status as a RecyclerView list, with an empty-state panel, two
 * pull-to-refresh layouts and start and end journey frames. Dependencies are injected in onCreate,
 * views are bound and the adapter is built in init, and the fragment hears EventBus events only
 * between onStart and onStop. Data arrives through events: a sticky RefreshTasksEvent reloads the
 * whole list from TaskController for the fragment's status, TaskArrivedEvent appends one task, and
 * day-download events keep the empty panel from showing while the fragment's date is downloading.
 * Pull-to-refresh checks connectivity, then starts a forced sync whose end is signalled by
 * TasksSynchronizedEvent.
 */
package ge.contele.contelege.tasks;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.events.JourneyProgressEvent;
import ge.contele.contelege._refactor.events.RefreshTasksEvent;
import ge.contele.contelege._refactor.events.TasksOfDayStartedDownloadEvent;
import ge.contele.contelege._refactor.events.UserDownloadedEvent;
import ge.contele.contelege._refactor.lib.DateUtils;
import ge.contele.contelege._refactor.view.journey.JourneyFragment;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.tasks.controllers.JourneyController;
import ge.contele.contelege.tasks.events.TasksSynchronizedEvent;
import ge.contele.contelege.utils.ConnectionDetector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tasks List
 */
@EFragment(R.layout.fragment_tasks)
public class TasksFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    /**
     * *************** Variables *******************
     */

    @ViewById(br.com.contelege.R.id.tasks_list)
    RecyclerView listView;

    @ViewById(br.com.contelege.R.id.empty_list)
    LinearLayout emptyView;

    /**
     * Refresh layout around the empty panel; setupSwipeRefresh gives it the same listener as
     * swipeRefresh, so pulling either one runs refresh.
     */
    @ViewById(R.id.swipeRefreshLayout_emptyView)
    SwipeRefreshLayout swipeRefreshEmpty;

    @ViewById(R.id.empty_list_title)
    TextView emptyTitle;

    @ViewById(R.id.empty_list_subtitle)
    TextView emptySubtitle;


    @ViewById(R.id.journey_title)
    TextView titleView;

    @ViewById(R.id.journey_place)
    TextView descriptionView;

    @ViewById(R.id.journey_set)
    Button journeySet;

    /**
     * The start and end journey frames are shown or hidden by updateView from TaskController's
     * journey setup, in init and again on every UserDownloadedEvent.
     */
    @ViewById(R.id.tasks_start_journey_frame)
    FrameLayout startJourneyFrame;

    @ViewById(R.id.tasks_end_journey_frame)
    FrameLayout endJourneyFrame;

    @ViewById(R.id.tasks_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Picks the empty-state texts in init and the TaskController query a RefreshTasksEvent runs;
     * CURRENT keeps the layout's texts and has no query, so in this class its list is filled only
     * by TaskArrivedEvent.
     */
    @FragmentArg
    public Task.TaskStatus state;

    /**
     * Compared with Date.equals against DateUtils.startOfDay of event dates, so it matches only
     * when it holds that exact instant.
     */
    @FragmentArg
    public Date date;

    @Inject
    TaskController taskController;

    @Inject
    EventBus eventBus;

    Date dailyDate = new Date();

    private boolean initialized = false;

    /**
     * True while the fragment's day is downloading; while set, updateAdapter leaves the empty
     * panel's visibility as it is. Cleared only by a RefreshTasksEvent for the same day.
     */
    boolean syncTasksOfDayStarted = false;

    /**
     * Adapter of the tasks list
     */
    public TaskAdapter adapter;

    /**
     * *************************************************
     * ANDROID Lifecycle and functions
     * *************************************************
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to happen here, before onStart registers with eventBus; otherwise eventBus
        // and taskController would still be null there.
        super.onCreate(savedInstanceState);
        ((ConteleGEApplication) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any sticky RefreshTasksEvent, JourneyProgressEvent or
        // UserDownloadedEvent at once, so each start reloads the list from the last posted
        // refresh.
        eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Child journey fragments are found by id; the start one is marked initial and the end one
        // final.
        startJourneyFragment = (JourneyFragment) getChildFragmentManager().findFragmentById(R.id.tasks_start_journey);
        if (startJourneyFragment != null) {
            startJourneyFragment.setAsInitial();
        }
        endJourneyFragment = (JourneyFragment) getChildFragmentManager().findFragmentById(R.id.tasks_end_journey);
        if (endJourneyFragment != null) {
            endJourneyFragment.setAsFinal();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Unregisters before super so no event reaches the fragment while it stops or afterwards.
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * *************************************************
     * Actions
     * *************************************************
     */

    private JourneyFragment startJourneyFragment,endJourneyFragment;

    JourneyController journeyController;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(JourneyProgressEvent event) {

        // Removed so the same progress state is not replayed at the next registration.
        eventBus.removeStickyEvent(event);

        // Sticky delivery happens inside register in onStart, which runs before onResume, so the
        // child fragments may not have been looked up yet.
        if(startJourneyFragment == null)
            startJourneyFragment = (JourneyFragment) getChildFragmentManager().findFragmentById(R.id.tasks_start_journey);

        if(endJourneyFragment == null)
            endJourneyFragment = (JourneyFragment) getChildFragmentManager().findFragmentById(R.id.tasks_end_journey);

        // Both journey fragments always follow the same loading state.
        if(!event.loading){
            startJourneyFragment.disableLoadingView();
            endJourneyFragment.disableLoadingView();
        } else {
            startJourneyFragment.setLoadingView();
            endJourneyFragment.setLoadingView();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskArrivedEvent event) {
        // Appends without looking for an existing entry, so a task that arrives twice is listed
        // twice.
        addToAdapter(event.task);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TasksOfDayStartedDownloadEvent event) {
        // Example: date is some day's 00:00 and the event is dated 08:15 that day; startOfDay
        // turns it into 00:00, the two are equal and the flag is set.
        if (DateUtils.startOfDay(event.date).equals(this.date)) {
            syncTasksOfDayStarted = true;
        }
    }

    /**
     * Replaces the whole list with result, then refreshes the views.
     */
    void updateAdapter(List<Task> result) {
        adapter.tasks.clear();
        adapter.tasks.addAll(result);
        updateAdapter();
    }

    void addToAdapter(Task task) {
        adapter.tasks.add(task);
        updateAdapter();
    }

    /**
     * Re-enables a list disabled by syncStart and stops both spinners, then shows either the list
     * or the empty panel: zero items hides the list, one or more hides the panel.
     */
    void updateAdapter() {
        if (listView != null) {
            listView.setEnabled(true);
        }
        stopSwipeRefresh(false);
        adapter.notifyDataSetChanged();

        // Skipped during the day's download, so an empty list does not bring up the empty panel
        // before the tasks arrive.
        if (!syncTasksOfDayStarted)
            emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        if (listView != null) {
            listView.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTasksEvent event) {

        // Only a refresh carrying the same day clears the flag; a refresh without a date leaves it
        // set. Clearing happens before updateAdapter, which therefore already sees the new value.
        if (event.date != null && syncTasksOfDayStarted
                && DateUtils.startOfDay(event.date).equals(this.date)) {
            syncTasksOfDayStarted = false;
        }

        // One branch matches for PENDING, COMPLETED or REFUSED; CURRENT matches none and leaves
        // the list unchanged.
        if (state.equals(Task.TaskStatus.PENDING)) {
            updateAdapter(taskController.getPendingOrCurrentTasks());
        }
        if (state.equals(Task.TaskStatus.COMPLETED)) {
            updateAdapter(taskController.getCompletedTasks());
        }
        if (state.equals(Task.TaskStatus.REFUSED)) {
            updateAdapter(taskController.getRefusedTasks());
        }
    }

    void tasks_listItemClicked(Task task) {
        // Posted sticky so a subscriber that registers after the detail activity starts still
        // receives the task; the intent itself carries only localId.
        EventBus.getDefault().postSticky(new TaskSelectedEvent(task));
        TaskDetailActivity_.intent(getActivity()).taskId(task.localId).start();
    }

    @AfterViews
    void init() {
        initialized = true;
        // Returns only when there is no activity and the fragment is not added; the adapter then
        // stays null.
        if (getActivity() == null && !isAdded()) {
            return;
        }
        adapter = new TaskAdapter(getActivity());

        Crashlytics.setString("Recycler_view","TasksFragment");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        listView.setLayoutManager(layoutManager);

        listView.setAdapter(adapter);

        // The status name, such as PENDING, becomes the list's content description.
        listView.setContentDescription(state.toString());

        setupSwipeRefresh();
        // CURRENT keeps the empty texts from the layout.
        switch (state) {
            case CURRENT:
                break;
            case PENDING:
                emptyTitle.setText(getActivity().getResources().getString(R.string.empty_agenda));

                // A clickable subtitle with LinkMovementMethod lets links in the HTML tip respond
                // to taps.
                emptySubtitle.setClickable(true);
                emptySubtitle.setMovementMethod(LinkMovementMethod.getInstance());

                String campaignPoi = getString(R.string.feature_visit_tip);
                emptySubtitle.setText(Html.fromHtml(campaignPoi));
                break;
            case COMPLETED:
                emptyTitle.setText(getActivity().getResources().getString(R.string.not_completed_any_task));
                emptySubtitle.setText(getActivity().getResources().getString(R.string.task_it_will_appear_here));
                break;
            case REFUSED:
                emptyTitle.setText(getActivity().getResources().getString(R.string.not_refused_any_task));
                emptySubtitle.setText(getActivity().getResources().getString(R.string.you_can_refuse_tasks));
                break;
        }

        // Only CURRENT and PENDING lists get a JourneyController; for the other statuses the field
        // stays null.
        if (state == Task.TaskStatus.CURRENT || state == Task.TaskStatus.PENDING)
            journeyController = new JourneyController(this);

        updateView();
    }

    private void updateView() {
        startJourneyFrame.setVisibility(taskController.hasStartJourneySetup() ? View.VISIBLE : View.GONE);
        endJourneyFrame.setVisibility(taskController.hasEndJourneySetup() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Disables the list, then asks TaskController to load user data and force a sync. A thrown
     * exception ends the sync state at once; otherwise TasksSynchronizedEvent ends it.
     */
    public void sync() {
        try {
            syncStart();
            this.taskController.loadUserData();
            this.taskController.forceSync();
        } catch (Exception e) {
            syncStop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TasksSynchronizedEvent event) {
        syncStop();
        ((TasksActivity) getActivity()).updateCalendar();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserDownloadedEvent event) {
        updateView();
    }

    @UiThread
    public void syncStart() {
        if (listView != null) {
            listView.setEnabled(false);
        }
    }

    @UiThread
    public void syncStop() {
        if (listView != null) {
            listView.setEnabled(true);
        }
        stopSwipeRefresh(false);
    }

    @UiThread
    public void notifyUserAboutSyncError() {
        if (getActivity() != null)
            Toast.makeText(getActivity(), getString(R.string.alert_no_connection) + ".", Toast.LENGTH_SHORT).show();
    }

    /**
     * *************************************************
     * Pull Refresh
     * *************************************************
     */

    private void setupSwipeRefresh() {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefreshEmpty.setOnRefreshListener(this);
    }

    Boolean refreshing = false;

    /**
     * Without a connection it warns, stops both spinners and updates the calendar, and does not
     * sync. With one it shows the empty-panel spinner and starts sync.
     */
    private void refresh() {
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        if (!cd.isConnectingToInternet()) {
            Toast.makeText(getActivity(), getString(R.string.alert_no_connection), Toast.LENGTH_SHORT).show();

            swipeRefreshEmpty.setRefreshing(false);
            swipeRefresh.setRefreshing(false);

            if (getActivity() != null)
                ((TasksActivity) getActivity()).updateCalendar();
            return;
        }
        refreshing = true;
        swipeRefreshEmpty.setRefreshing(true);
        sync();
    }

    /**
     * Stop the SwipeRefresh animation
     *
     * @param showMessage Show a error message
     */
    @UiThread
    public void stopSwipeRefresh(boolean showMessage) {
        // Returns while swipeRefresh is not bound yet, as before init.
        if (swipeRefresh == null) {
            return;
        }
        refreshing = false;
        swipeRefresh.setRefreshing(false);
        swipeRefreshEmpty.setRefreshing(false);

        // updateAdapter and syncStop pass false, so the retry toast appears only for callers that
        // pass true.
        if (showMessage && getActivity() != null) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * *************************************************
     * Adapter
     * *************************************************
     */

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    private View viewVazia;

    /**
     * Static nested adapter over a list it owns; the fragment edits tasks directly and then calls
     * notifyDataSetChanged.
     */
    static public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
        private List<Task> tasks = new ArrayList<Task>();
        private Context mContext;

        public TaskAdapter(Context context) {
            mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            // attachToRoot is false because RecyclerView attaches item views itself.
            View taskView = inflater.inflate(R.layout.item_task, parent, false);

            ViewHolder viewHolder = new ViewHolder(taskView, context);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Task task = tasks.get(position);

            Pois poi = task.getPoi();

            // A task without a POI gets an empty name, so a recycled holder does not keep the
            // previous customer.
            if (poi != null)
                holder.customer.setText(poi.realmGet$name());
            else
                holder.customer.setText("");

            // 24-hour pattern, e.g. 9:05 in the evening becomes 21:05; tasks with withTime false
            // show the without_hour string instead.
            String timeString = new SimpleDateFormat("HH:mm").format(task.getTime());
            holder.time.setText(!task.withTime ? mContext.getString(R.string.without_hour) : timeString);

            holder.description.setText(task.observation);
            // The not-synced icon shows while task.sync is false.
            holder.notsync.setVisibility(task.sync ? View.GONE : View.VISIBLE);
            // Stored so onClick opens the task currently bound to this row.
            holder.task = task;
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            private final TextView time;
            private final TextView customer;

            private final TextView description;

            private final ImageView notsync;
            private final Context context;

            public View taskView;
            public Task task;

            public ViewHolder(View itemView, Context context) {
                super(itemView);

                this.taskView = itemView;
                this.context = context;

                // Views are looked up once per holder and reused on every bind.
                this.customer = (TextView) itemView.findViewById(R.id.task_item_customer);
                this.time = (TextView) itemView.findViewById(R.id.task_item_time);
                this.notsync = (ImageView) itemView.findViewById(R.id.task_item_not_sync);
                this.description = (TextView) itemView.findViewById(R.id.task_item_description);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Same sticky post and launch as tasks_listItemClicked, using the holder's own
                // context.
                EventBus.getDefault().postSticky(new TaskSelectedEvent(task));
                TaskDetailActivity_.intent(context).taskId(task.localId).start();
            }
        }
    }
}
