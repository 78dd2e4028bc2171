/*
 * Android fragment that shows the forms of one task and a paged history of earlier forms in two
 * lists. AndroidAnnotations builds the fragment and its two adapters, tInject then fills the
 * controllers and event bus from the application's Dagger component, and init, once the views
 * exist, loads both lists and wires refresh and paging. Form data is read from FormController on
 * the calling thread, while history pages are fetched in HistorySyncTask and appended to
 * HistoryAdapter. Sticky EventBus events received between onStart and onStop reload the lists,
 * stop the refresh spinner or toggle the loading indicator.
 */
package ge.contele.contelege._refactor.view.form;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.ClientController;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.events.FormLoadEvent;
import ge.contele.contelege._refactor.events.HistoryLoadEvent;
import ge.contele.contelege._refactor.events.LoadingFormsEvent;
import ge.contele.contelege._refactor.events.SyncFormsEvent;
import ge.contele.contelege._refactor.utils.EndlessScrollListener;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege.entity.utils.Permissions;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.utils.ConnectionDetector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_form)
public class FormFragment extends Fragment {

    /**
     * Local or remote task id from the fragment arguments; every task lookup in this class passes
     * it to getTaskByLocalOrRemoteId.
     */
    @FragmentArg
    String taskId;

    @Bean
    public FormAdapter adapter;
    @Bean
    public HistoryAdapter adapterHistory;
    /**
     * Set by the item click handlers just before openForm, and read again later by the dismiss
     * listeners of the dialogs in formClicked.
     */
    boolean isHistory;

    // permissions
    boolean hasGlobalPermission = false;

    @Inject
    FormController formController;
    @Inject
    TaskController taskController;
    @Inject
    EventBus eventBus;

    @ViewById(R.id.form_list)
    public ListView lstvForm;

    @ViewById(R.id.history_list)
    public ListView lstvHistory;

    @ViewById(R.id.empty_list_forms)
    public TextView emptyViewForms;

    @ViewById(R.id.empty_list_history)
    public TextView emptyViewHistory;

    @ViewById(R.id.form_fragment_swipe_refresh_layout)
    SwipeRefreshLayout swipeForms;

    @ViewById(R.id.progress_bar_forms)
    ProgressBar progressBar;

    @ViewById(R.id.form_fragment_button_refresh_forms)
    Button buttonRefreshForms;

    @ViewById(R.id.loading_view)
    View loadingView;

    @ViewById(R.id.text_loading_forms)
    TextView textLoading;

    FormViewFragment fr;

    /**
     * Holds the most recent check-in or refused-task dialog built in formClicked.
     */
    MaterialDialog dlg;

    /**
     * Runs after AndroidAnnotations has injected its beans; it must run before init, which reads
     * taskController, and it needs an attached activity because it reaches the application through
     * getActivity.
     */
    @AfterInject
    public void tInject() {
        ((ConteleGEApplication) getActivity().getApplication())
                .getComponent().inject(this);
    }

    /**
     * Runs once the views are bound. If the task id matches no task it returns before anything is
     * wired, leaving both lists without adapters or listeners and the options menu off.
     */
    @AfterViews
    void init() {
        Task task = taskController.getTaskByLocalOrRemoteId(taskId);
        if (task == null) return;

        // Lets FormController decide, from the task, whether its forms must be downloaded now.
        formController.forceDownloadIfNeeded(task);

        // keep the soft keyboard hidden
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        loadForms();
        // History starts at page 1; later pages come from the scroll listener set below.
        loadHistory(1);

        swipeForms.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }
        });

        // The empty view shows only when the adapter reports zero items, which FormAdapter also
        // does while its list is still null.
        lstvForm.setEmptyView(emptyViewForms);
        lstvForm.setAdapter(adapter);

        lstvHistory.setAdapter(adapterHistory);
        lstvHistory.setEmptyView(emptyViewHistory);
        // The listener passes its page counter to loadHistory; each loaded page is appended to the
        // history adapter rather than replacing what it holds.
        lstvHistory.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                loadHistory(page);
                return true;
            }
        });

        buttonRefreshForms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshContent();
            }
        });

        // Reached only for a known task, so the sync menu item appears only when refreshing can
        // find a task.
        setHasOptionsMenu(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The sync item triggers a refresh but still falls through, so the result is whatever the
        // superclass returns.
        if (item.getItemId() == R.id.menu_forms_sync)
            refreshContent();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_forms, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Starts a form download for the task when a connection is reported. Without one it shows a
     * toast and stops the spinner, since a swipe gesture has already turned it on. With one, the
     * spinner is turned off again when SyncFormsEvent arrives.
     */
    private void refreshContent() {
        boolean connecting = new ConnectionDetector(getContext()).isConnectingToInternet();
        if (!connecting) {
            Toast.makeText(getContext(), getString(R.string.alert_no_connection), Toast.LENGTH_SHORT).show();
            swipeForms.setRefreshing(false);
            return;
        }
        swipeForms.setRefreshing(true);
        formController.downloadFormsByTaskId(taskController.getTaskByLocalOrRemoteId(taskId).objectId);
    }

    /**
     * Queues one history page in the background. With the GLOBAL_FORM_HISTORY permission pages are
     * looked up by POI and client, otherwise by POI and user; arguments go in the order POI id,
     * owner id, page, so page 2 with client id c runs the task with (poiId, c, "2").
     */
    public void loadHistory(int page) {
        Task task = taskController.getTaskByLocalOrRemoteId(taskId);
        if (task == null) return;

        String poiId = task.poiId;
        String clientId = task.clientId;
        String userId = task.userId;
        // The page goes in as a string because the task's varargs are all strings.
        String pageStr = String.valueOf(page);

        HistorySyncTask historySyncTask = new HistorySyncTask();

        // The flag is only ever set here, never cleared, and doInBackground reads it again to pick
        // the query that matches the arguments built below.
        if (ClientController.checkPermission(Permissions.GLOBAL_FORM_HISTORY.toString())) {
            hasGlobalPermission = true;
        }
        // with the global permission the history is loaded by client, otherwise by user
        if (hasGlobalPermission) historySyncTask.execute(poiId, clientId, pageStr);
        else historySyncTask.execute(poiId, userId, pageStr);
    }

    /**
     * Replaces the form adapter's list with the task's forms and chooses the empty-view text. An
     * empty list counts as a pending download only when the controller reports that not all forms
     * are present, and only then is the refresh button shown. For example, zero forms with
     * containsAllForms false gives the pending message and the button, while zero forms with it
     * true gives the no-forms message and hides the button.
     */
    public void loadForms() {
        Task task = taskController.getTaskByLocalOrRemoteId(taskId);
        if (task == null) return;

        List<Form> forms = formController.loadByTask(task);
        adapter.forms = forms;
        adapter.notifyDataSetChanged();

        boolean containsAll = formController.containsAllForms(task);
        if (!containsAll && forms.size() == 0) {
            // PENDENCE TO DOWNLOAD FORMS
            emptyViewForms.setText(R.string.message_pendence_download_view_form);
            buttonRefreshForms.setVisibility(View.VISIBLE);
        } else {
            // NO FORMS TO SEE
            emptyViewForms.setText(R.string.feature_task_form_without_forms);
            buttonRefreshForms.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a tapped form, first showing a notice when a form with status "pendente" belongs to a
     * pending task with no check-in time or to a refused task. In both notice cases the form opens
     * from the dismiss listener, so it opens however the dialog is closed.
     */
    @ItemClick(R.id.form_list)
    public void formClicked(final Form form) {

        // Reset before any dialog because the dismiss listeners read this field when they fire,
        // not when they are built.
        isHistory = false;
        Task task = taskController.getTaskByLocalOrRemoteId(taskId);
        String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        String taskDate = task.getDateFormat();

        // check if check-in was not maked
        if (task.status.equals(Task.TaskStatus.PENDING) && task.checkinTime == null && form.realmGet$status().equals("pendente")) {
            dlg = new MaterialDialog.Builder(getActivity())
                    .title(R.string.title_check_in_not_make)
                    .content(R.string.check_in_not_make)
                    .positiveText(R.string.feature_task_form_positive)
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            formController.openForm(form, getActivity(), isHistory);
                        }
                    }).show();
        } else if (task.status.equals(Task.TaskStatus.REFUSED) && form.realmGet$status().equals("pendente")) {
            dlg = new MaterialDialog.Builder(getActivity())
                    .title(R.string.title_task_refused)
                    .content(R.string.form_not_answered_task_refused)
                    .positiveText(R.string.feature_task_form_positive)
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            formController.openForm(form, getActivity(), isHistory);
                        }
                    }).show();
        } else {
            // Any other combination of task and form status opens the form at once.
            formController.openForm(form, getActivity(), isHistory);
        }


    }

    /**
     * History items open straight away with isHistory true, with no check-in or refusal notice.
     */
    @ItemClick(R.id.history_list)
    public void historyClicked(final Form form) {
        isHistory = true;
        // open view
        formController.openForm(form, getActivity(), isHistory);
    }

    /**
     * Sticky events are replayed on every register in onStart. Like the other subscribers, this
     * one removes the event once delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HistoryLoadEvent historyLoadEvent) {
        eventBus.removeStickyEvent(historyLoadEvent);
        // History reloads from page 1, and the results are added to whatever the adapter already
        // holds.
        loadHistory(1);
    }

    // LISTENING FOR EVENTS - LOAD FORMS
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FormLoadEvent event) {
        eventBus.removeStickyEvent(event);
        loadForms();
    }

    // LISTENING FOR EVENTS - FORM SYNC DONE
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SyncFormsEvent event) {
        eventBus.removeStickyEvent(event);
        // Ends the pull-to-refresh spinner that refreshContent turned on.
        swipeForms.setRefreshing(false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LoadingFormsEvent event) {
        // Ignores events for other tasks. Both branches hide the empty-view text; while loading
        // the form list is also hidden and the progress bar and text are shown, and when loading
        // ends the progress bar and text are hidden.
        eventBus.removeStickyEvent(event);
        Task task = taskController.getTaskByLocalOrRemoteId(taskId);
        if (task == null) return;
        if (task.objectId != event.taskId) return;
        if (!event.loading) {
            // finished loading, hide it
            emptyViewForms.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            textLoading.setVisibility(View.GONE);
        } else {
            // track loading, show progress
            emptyViewForms.setVisibility(View.GONE);
            lstvForm.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            textLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registering here and unregistering in onStop keeps one registration per started period, so
     * the subscriber methods run only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Loads one history page off the main thread and appends it on the main thread. Arguments are
     * POI id, owner id and page, in that order, as built by loadHistory; the owner is a client or
     * a user id depending on hasGlobalPermission.
     */
    private class HistorySyncTask extends AsyncTask<String, Object, List<Form>> {

        public HistorySyncTask() {
        }

        @Override
        protected List<Form> doInBackground(String... strings) {
            List<Form> forms = new ArrayList<Form>();

            if (hasGlobalPermission)
                forms = formController.loadByPoiAndClient(strings[0], strings[1], strings[2]);
            else
                forms = formController.loadByPoiAndUser(strings[0], strings[1], strings[2]);

            return forms;
        }

        @Override
        protected void onPostExecute(List<Form> forms) {
            // A null result leaves the list as it was; a non-null page is appended and never
            // replaces earlier pages.
            if (forms != null) {
                adapterHistory.forms.addAll(forms);
                adapterHistory.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adapter for the task's forms; forms stays null until loadForms assigns it, and getCount
     * reports 0 in that case.
     */
    @EBean
    public static class FormAdapter extends BaseAdapter {

        @RootContext
        Context context;

        public List<Form> forms;

        /**
         * Positions flagged true here are drawn with a blue background.
         */
        private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();

        @Override
        public int getCount() {
            if (forms == null) return 0;
            return forms.size();
        }

        @Override
        public Form getItem(int position) {
            return forms.get(position);
        }

        /**
         * Item ids are just positions, so the same form gets a different id if its position
         * changes.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row only if it is a FormItemView, otherwise builds one. The background
         * is set in both branches because a reused row may still carry the colour of its earlier
         * position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FormItemView formItemView;
            if (convertView != null && convertView instanceof FormItemView) {
                formItemView = (FormItemView) convertView;
            } else {
                formItemView = FormItemView_.build(context);
            }
            if (mSelectedItemsIds.get(position)) {
                formItemView.setBackgroundColor(Color.BLUE);
            } else {
                formItemView.setBackgroundColor(Color.TRANSPARENT);
            }
            formItemView.bind(getItem(position));
            return formItemView;
        }

    }

    /**
     * Adapter for history rows; its list starts empty and grows through HistorySyncTask appending
     * each page.
     */
    @EBean
    public static class HistoryAdapter extends BaseAdapter {

        public List<Form> forms = new ArrayList<>();
        @RootContext
        Context context;


        @Override
        public int getCount() {
            if (forms == null) return 0;
            return forms.size();
        }

        @Override
        public Form getItem(int position) {
            return forms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HistoryFormItem formItemView;
            if (convertView != null && convertView instanceof HistoryFormItem) {
                formItemView = (HistoryFormItem) convertView;
            } else {
                formItemView = HistoryFormItem_.build(context);
            }
            formItemView.bind(getItem(position));
            return formItemView;
        }

    }
}
