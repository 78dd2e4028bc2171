/*
 * Sets up the task detail screen on top of TaskDetailFragment by binding its views, wiring click
 * handlers, reading its arguments and choosing the thread that certain base-class methods run on.
 * onCreate registers this fragment as a view-changed listener and reads the arguments bundle.
 * onCreateView supplies the layout, and onViewCreated then fires onViewChanged, which looks up
 * every view, attaches listeners and finally calls init(). Overridden methods hand the matching
 * super call to UiThreadExecutor, for UI work, or to BackgroundExecutor, for slow work, so callers
 * on any thread reach the right one. FragmentBuilder_ is how an instance gets its arguments, and
 * onDestroyView drops every view reference so none outlives its view.
 */
package ge.contele.contelege.tasks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege.newmodels.Task;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskDetailFragment_ extends TaskDetailFragment implements HasViews, OnViewChangedListener
{

    /**
     * These keys tie the builder setters to injectFragmentArguments_; the *_EXTRA keys name the
     * result extras that onActivityResult reads.
     */
    public final static String IS_CHECKOUT_ACTION_ARG = "isCheckoutAction";
    public final static String POI_ID_EXTRA = "poi_id";
    public final static String POI_NAME_EXTRA = "poi_name";
    public final static String POI_ADDRESS_EXTRA = "poi_address";
    public final static String TASK_ID_ARG = "taskId";
    public final static String EMPLOYEE_ID_EXTRA = "employeeId";
    public final static String EMPLOYEE_NAME_EXTRA = "employeeName";
    /**
     * Holds the root view from onCreateView until onDestroyView, and is null outside that window.
     */
    private View contentView_;
    /**
     * Per-fragment notifier: listeners registered during init_ land here and are notified once
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the process-wide current notifier, so the
        // registerOnViewChangedListener call inside init_ goes to this fragment's own notifier;
        // the previous one is put back after super.onCreate so that later registrations elsewhere
        // are not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so isCheckoutAction, taskId and application are already set
        // when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, which makes every lookup in onViewChanged null and so
        // skips all listener wiring.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; fragment_task_detail is inflated only when it
        // returns null, with attachToRoot false because the fragment framework attaches the view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_task_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The super call comes first so the base class can still use the bound views during its
        // own teardown.
        super.onDestroyView();
        contentView_ = null;
        textViewCustomer = null;
        textViewAddress = null;
        textViewObservation = null;
        textViewDate = null;
        textViewContact = null;
        textViewPhone = null;
        buttonCheckIn = null;
        buttonRefuse = null;
        buttonSignature = null;
        buttonSchedule = null;
        edtComment = null;
        layoutComment = null;
        layoutObservation = null;
        lstHistory = null;
        taskView = null;
        poiCategory = null;
        progressBar = null;
        detailLayoutCustomer = null;
        detailLayoutEmployee = null;
        textViewEmployee = null;
        textViewOS = null;
        imageBtnNavigate = null;
        observationTask = null;
        seeMorePoiDetail = null;
        switchCompanyCar = null;
        layoutStatus = null;
        editDate = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this fragment to the notifier that onCreate made current, so notifyViewChanged in
        // onViewCreated reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the arguments before any view exists, so init() can rely on taskId and
        // isCheckoutAction.
        injectFragmentArguments_();
        application = ConteleGEApplication_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which binds the fields; this is why the view
        // fields are null until onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments, e.g.
     * builder().taskId(id).isCheckoutAction(true).build().
     */
    public static TaskDetailFragment_.FragmentBuilder_ builder() {
        return new TaskDetailFragment_.FragmentBuilder_();
    }

    /**
     * Each lookup yields null if the current view lacks that id, or if there is no view at all;
     * that is why every listener below is attached only behind a null check.
     */
    public void onViewChanged(HasViews hasViews) {
        textViewCustomer = ((TextView) hasViews.internalFindViewById(R.id.task_detail_customer));
        textViewAddress = ((TextView) hasViews.internalFindViewById(R.id.task_detail_address));
        textViewObservation = ((TextView) hasViews.internalFindViewById(R.id.task_detail_observation));
        textViewDate = ((TextView) hasViews.internalFindViewById(R.id.task_detail_date));
        textViewContact = ((TextView) hasViews.internalFindViewById(R.id.task_detail_contact));
        textViewPhone = ((TextView) hasViews.internalFindViewById(R.id.task_detail_phone));
        buttonCheckIn = ((Button) hasViews.internalFindViewById(R.id.task_detail_checkin));
        buttonRefuse = ((Button) hasViews.internalFindViewById(R.id.task_refuse));
        buttonSignature = ((Button) hasViews.internalFindViewById(R.id.task_signature));
        buttonSchedule = ((Button) hasViews.internalFindViewById(R.id.task_new_schedule));
        edtComment = ((TextView) hasViews.internalFindViewById(R.id.task_detail_comment));
        layoutComment = ((LinearLayout) hasViews.internalFindViewById(R.id.task_detail_layout_comment));
        layoutObservation = ((LinearLayout) hasViews.internalFindViewById(R.id.task_detail_layout_observation));
        lstHistory = ((ListView) hasViews.internalFindViewById(R.id.task_detail_history_list));
        taskView = hasViews.internalFindViewById(R.id.taskView);
        poiCategory = ((Spinner) hasViews.internalFindViewById(R.id.task_detail_category));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(br.com.contelege.R.id.progressBar));
        detailLayoutCustomer = hasViews.internalFindViewById(R.id.task_detail_layout_customer);
        detailLayoutEmployee = ((LinearLayout) hasViews.internalFindViewById(R.id.task_detail_layout_employee));
        textViewEmployee = ((TextView) hasViews.internalFindViewById(R.id.task_detail_employee));
        textViewOS = ((TextView) hasViews.internalFindViewById(R.id.task_detail_os));
        imageBtnNavigate = ((ImageButton) hasViews.internalFindViewById(R.id.task_detail_navigate));
        observationTask = ((EditText) hasViews.internalFindViewById(R.id.observation_task));
        seeMorePoiDetail = ((TextView) hasViews.internalFindViewById(R.id.task_detail_see_more));
        switchCompanyCar = ((Switch) hasViews.internalFindViewById(R.id.task_detail_company_car));
        layoutStatus = ((ConstraintLayout) hasViews.internalFindViewById(R.id.layout_status));
        editDate = ((ImageView) hasViews.internalFindViewById(R.id.task_ic_edit_date));
        // The date row is held only as a local because it is needed just to attach its click
        // handler.
        View layoutDate = hasViews.internalFindViewById(R.id.task_detail_layout_date);
        if (buttonSignature!= null) {
            buttonSignature.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TaskDetailFragment_.this.clickSignature();
                }

            });
        }
        if (seeMorePoiDetail!= null) {
            seeMorePoiDetail.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TaskDetailFragment_.this.clickSeeMorePoi();
                }

            });
        }
        if (layoutObservation!= null) {
            layoutObservation.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TaskDetailFragment_.this.clickEditObservation();
                }

            });
        }
        if (layoutComment!= null) {
            layoutComment.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TaskDetailFragment_.this.clickEditComment();
                }

            });
        }
        if (layoutDate!= null) {
            layoutDate.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TaskDetailFragment_.this.clickEditDate();
                }

            });
        }
        if (imageBtnNavigate!= null) {
            imageBtnNavigate.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TaskDetailFragment_.this.clickNavigate();
                }

            });
        }
        if (buttonCheckIn!= null) {
            buttonCheckIn.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    // The clicked view is passed through, unlike the no-argument handlers above.
                    TaskDetailFragment_.this.checkInCheckOutTask(view);
                }

            });
        }
        if (buttonSchedule!= null) {
            buttonSchedule.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TaskDetailFragment_.this.scheduleNewTask(view);
                }

            });
        }
        if (buttonRefuse!= null) {
            buttonRefuse.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TaskDetailFragment_.this.refuseTask();
                }

            });
        }
        // Called last, so init() sees every field bound and every click handler in place.
        init();
    }

    private void injectFragmentArguments_() {
        // Without an arguments bundle both fields keep their defaults; the containsKey checks keep
        // a missing key from overwriting a field with false or null.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(IS_CHECKOUT_ACTION_ARG)) {
                isCheckoutAction = args_.getBoolean(IS_CHECKOUT_ACTION_ARG);
            }
            if (args_.containsKey(TASK_ID_ARG)) {
                taskId = args_.getString(TASK_ID_ARG);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2 and 3 are handled here; any other code gets just the super call
        // above.
        switch (requestCode) {
            case  2 :
                {
                    Bundle extras_;
                    // When the result has no Intent or no extras, an empty Bundle makes each
                    // getString return null, so onResult still runs and receives nulls.
                    if (((data!= null)&&(data.getExtras()!= null))) {
                        extras_ = data.getExtras();
                    } else {
                        extras_ = new Bundle();
                    }
                    // Passes the id, name and address extras, in that order, to the three-argument
                    // onResult.
                    onResult(extras_.getString(POI_ID_EXTRA), extras_.getString(POI_NAME_EXTRA), extras_.getString(POI_ADDRESS_EXTRA));
                    break;
                }
            case  3 :
                {
                    Bundle extras_;
                    if (((data!= null)&&(data.getExtras()!= null))) {
                        extras_ = data.getExtras();
                    } else {
                        extras_ = new Bundle();
                    }
                    // Passes the id and name extras to the two-argument onResult, a different
                    // overload from the one used for code 2.
                    onResult(extras_.getString(EMPLOYEE_ID_EXTRA), extras_.getString(EMPLOYEE_NAME_EXTRA));
                    break;
                }
        }
    }

    void updateUI(final Task task) {
        // Hands the base updateUI to UiThreadExecutor with zero delay so it touches views on the
        // main thread even when the caller is a background task; the parameter is final so the
        // Runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TaskDetailFragment_.super.updateUI(task);
            }

        }, 0L);
    }

    public void checkin(final Task task) {
        // Same main-thread handoff as updateUI, used for the base checkin.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TaskDetailFragment_.super.checkin(task);
            }

        }, 0L);
    }

    /**
     * Each method from here through updateUILocation routes its base call to the main thread in
     * the same way, passing its arguments through unchanged.
     */
    public void showInvalidCheckin(final String reason) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TaskDetailFragment_.super.showInvalidCheckin(reason);
            }

        }, 0L);
    }

    public void showInvalidCheckinPosition() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TaskDetailFragment_.super.showInvalidCheckinPosition();
            }

        }, 0L);
    }

    public void showInvalidCheckoutPosition() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TaskDetailFragment_.super.showInvalidCheckoutPosition();
            }

        }, 0L);
    }

    public void disableClick() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TaskDetailFragment_.super.disableClick();
            }

        }, 0L);
    }

    /**
     * message is an int and is passed on as is.
     */
    public void showCheckErrorDoubleTap(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TaskDetailFragment_.super.showCheckErrorDoubleTap(message);
            }

        }, 0L);
    }

    void showInvalidCheck() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TaskDetailFragment_.super.showInvalidCheck();
            }

        }, 0L);
    }

    void showInvalidCheckPosition() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TaskDetailFragment_.super.showInvalidCheckPosition();
            }

        }, 0L);
    }

    /**
     * Dismissing the progress dialog goes through the main thread too, so validateCheckin can hand
     * it here from its worker thread.
     */
    void progressDismiss(final ProgressDialog progress) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TaskDetailFragment_.super.progressDismiss(progress);
            }

        }, 0L);
    }

    public void updateUILocation() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                TaskDetailFragment_.super.updateUILocation();
            }

        }, 0L);
    }

    void validateCheckin(final Fix location, final ProgressDialog progress) {
        // Runs the base validateCheckin on BackgroundExecutor instead of the calling thread; the
        // ProgressDialog travels along so the base code can close it later.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    TaskDetailFragment_.super.validateCheckin(location, progress);
                } catch (Throwable e) {
                    // Anything thrown, errors included, is passed to the default
                    // uncaught-exception handler for the current thread instead of being dropped
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    void save(final Task task, final UpdateTaskCallback callback) {
        // The base save runs off the main thread; its outcome is delivered to callback rather than
        // returned.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    TaskDetailFragment_.super.save(task, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public void loadLastLocation() {
        // The base loadLastLocation runs in the background with the same Throwable forwarding as
        // validateCheckin.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    TaskDetailFragment_.super.loadLastLocation();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Collects arguments in the inherited args bundle through chained setters, then build() turns
     * them into a fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TaskDetailFragment_.FragmentBuilder_, TaskDetailFragment>
    {


        @Override
        public TaskDetailFragment build() {
            // Creates this subclass rather than the base class, so the view binding and the thread
            // routing above apply; the bundle is read back by injectFragmentArguments_ during
            // onCreate.
            TaskDetailFragment_ fragment_ = new TaskDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TaskDetailFragment_.FragmentBuilder_ isCheckoutAction(boolean isCheckoutAction) {
            // Stored under IS_CHECKOUT_ACTION_ARG, the key injectFragmentArguments_ checks.
            args.putBoolean(IS_CHECKOUT_ACTION_ARG, isCheckoutAction);
            return this;
        }

        public TaskDetailFragment_.FragmentBuilder_ taskId(String taskId) {
            // Stored under TASK_ID_ARG; a null taskId is still stored, so the key is present and
            // the field is set to null.
            args.putString(TASK_ID_ARG, taskId);
            return this;
        }

    }

}
