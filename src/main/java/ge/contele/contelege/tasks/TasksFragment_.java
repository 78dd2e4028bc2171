/*
 * Extends TasksFragment to wire its lifecycle to argument reading, view lookup and main-thread
 * dispatch. During onCreate it swaps in its own notifier, so init_ registers this fragment as a
 * listener and copies the "state" and "date" arguments into the inherited fields before
 * super.onCreate runs. onCreateView keeps the root view, and onViewCreated fires the notifier so
 * onViewChanged looks up each child view and then calls init(). onDestroyView drops those
 * references, four overrides repost the parent's calls to the main thread, and FragmentBuilder_
 * writes arguments under the keys read back.
 */
package ge.contele.contelege.tasks;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ge.contele.contelege.R;
import ge.contele.contelege.newmodels.Task;

import java.util.Date;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TasksFragment_
    extends TasksFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Same strings as the literal keys that the builder writes and injectFragmentArguments_ reads.
     * Editing these constants alone changes neither.
     */
    public final static String DATE_ARG = "date";
    public final static String STATE_ARG = "state";

    /**
     * Owned by this fragment. Listeners registered while it is the current notifier attach here,
     * and it fires once per onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and after onDestroyView. In those windows every
     * internalFindViewById lookup gives null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current, so the registration inside init_ attaches to it rather than
        // to a notifier of another component. The previous one is put back afterwards. init_ runs
        // first, so state and date are already set when super.onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence. fragment_tasks is inflated only when the
        // parent returns null, with attachToRoot false because the fragment framework attaches the
        // view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_tasks, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Fields are cleared after the parent's teardown, so that code still sees the views.
        // Afterwards a fragment kept alive without its view holds no reference to the old view
        // hierarchy.
        super.onDestroyView();
        contentView_ = null;
        listView = null;
        emptyView = null;
        emptyTitle = null;
        emptySubtitle = null;
        swipeRefresh = null;
        swipeRefreshEmpty = null;
        startJourneyFrame = null;
        endJourneyFrame = null;
        titleView = null;
        descriptionView = null;
        journeySet = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the parent's onViewCreated, so view fields and init() are set up after
        // it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TasksFragment_.FragmentBuilder_ builder() {
        return new TasksFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById on contentView_. An id missing from the
        // layout leaves null in its field, and a view of another type throws ClassCastException.
        // init() is called last, so it sees all fields assigned.
        listView = ((RecyclerView) hasViews.internalFindViewById(br.com.contelege.R.id.tasks_list));
        emptyView = ((LinearLayout) hasViews.internalFindViewById(br.com.contelege.R.id.empty_list));
        emptyTitle = ((TextView) hasViews.internalFindViewById(R.id.empty_list_title));
        emptySubtitle = ((TextView) hasViews.internalFindViewById(R.id.empty_list_subtitle));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.tasks_refresh));
        swipeRefreshEmpty = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout_emptyView));
        startJourneyFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.tasks_start_journey_frame));
        endJourneyFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.tasks_end_journey_frame));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.journey_title));
        descriptionView = ((TextView) hasViews.internalFindViewById(R.id.journey_place));
        journeySet = ((Button) hasViews.internalFindViewById(R.id.journey_set));
        init();
    }

    private void injectFragmentArguments_() {
        // With no arguments, or a key absent, the field keeps whatever value it already had. A key
        // present with a null value sets the field to null.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("state")) {
                state = ((Task.TaskStatus) args_.getSerializable("state"));
            }
            if (args_.containsKey("date")) {
                date = ((Date) args_.getSerializable("date"));
            }
        }
    }

    @Override
    public void syncStart() {
        // Queues the parent's syncStart on the main thread with zero delay, so it may be called
        // from any thread. The caller does not wait for it to run. The three overrides below
        // follow the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TasksFragment_.super.syncStart();
            }
        }
        , 0);
    }

    @Override
    public void syncStop() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TasksFragment_.super.syncStop();
            }
        }
        , 0);
    }

    @Override
    public void notifyUserAboutSyncError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TasksFragment_.super.notifyUserAboutSyncError();
            }
        }
        , 0);
    }

    @Override
    public void stopSwipeRefresh(final boolean showMessage) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // showMessage is final so the Runnable can capture it.
                TasksFragment_.super.stopSwipeRefresh(showMessage);
            }
        }
        , 0);
    }

    /**
     * build always creates a TasksFragment_, typed as TasksFragment, carrying the argument bundle
     * filled by the setters.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TasksFragment>
    {


        @Override
        public TasksFragment build() {
            TasksFragment_ fragment_ = new TasksFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under the key that injectFragmentArguments_ reads back. Passing null still
         * creates the key, so the field is then set to null.
         */
        public FragmentBuilder_ state(Task.TaskStatus state) {
            args.putSerializable("state", state);
            return this;
        }

        public FragmentBuilder_ date(Date date) {
            args.putSerializable("date", date);
            return this;
        }

    }

}
