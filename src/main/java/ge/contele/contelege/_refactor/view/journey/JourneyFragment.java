/*
 * Fragment that shows one side of the day's journey, either the start or the end point, and lets
 * the user set it through TaskController. Dependencies come from the application's Dagger
 * component in onCreate, and views are bound by Butter Knife in onCreateView. The fragment listens
 * on the EventBus from start or resume until pause. A host calls setAsInitial or setAsFinal to
 * choose the side and draw it. Button clicks ask the controller to set the point, and each later
 * JourneySetEvent redraws through refresh, which reads the current Journey from the controller.
 */
package ge.contele.contelege._refactor.view.journey;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.events.JourneySetEvent;
import ge.contele.contelege._refactor.vo.Journey;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JourneyFragment extends Fragment {

    @Inject
    TaskController taskController;
    @BindView(R.id.journey_title)
    TextView titleView;
    @BindView(R.id.journey_place)
    TextView descriptionView;
    @BindView(R.id.journey_set)
    Button journeySetButton;
    @BindView(R.id.journey_loading)
    TextView journeyLoading;
    @Inject
    EventBus eventBus;
    /**
     * Selects the side: true shows the start point, false the end point. Only setAsInitial sets
     * it, so setAsFinal keeps whatever side was chosen before.
     */
    private boolean isInitial = false;

    public JourneyFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity must be attached here, and its application must be the app's own
        // Application subclass for the cast to succeed.
        ConteleGEApplication application = (ConteleGEApplication) getActivity().getApplication();

        application.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_journey, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is guarded by isRegistered in both onStart and onResume because EventBus
        // throws on registering a subscriber twice; onPause unregisters, so a resume after a pause
        // restores the subscription.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    @OnClick(R.id.journey_set)
    public void journeySet(View view) {

        // Skips the request while the host activity is finishing, since the controller receives
        // that activity.
        if (getActivity().isFinishing()) {
            return;
        }

        if (isInitial) {
            taskController.setStartJourney(getActivity());
        } else {
            taskController.setEndJourney(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JourneySetEvent event) {
        // Events arriving while the fragment is not visible are dropped; nothing redraws until the
        // next setAsInitial, setAsFinal or visible event.
        if (!isVisible()) {
            return;
        }
        refresh();
    }

    private void refresh() {
        Journey journey = taskController.getJourney();
        // Without a journey the views keep their current text.
        if (journey == null) {
            return;
        }

        boolean startPointDefined = journey.realmGet$startPoint() != null;
        boolean endPointDefined = journey.realmGet$endPoint() != null;

        // Both dates use the same day-month-year pattern, so the comparison below is by calendar
        // day only: 10:00 and 23:59 on the same day give equal strings.
        SimpleDateFormat journeyDateFormat = new SimpleDateFormat("dd-MM-yyyy");

        String currentDate = journeyDateFormat.format(new Date());
        String journeyDate = journeyDateFormat.format(journey.getDate());


        /*
          You have a journey with a date after or before the current date
         */
        if (!currentDate.equals(journeyDate)) {

            // For a journey on another day, a defined point hides the button and shows the point,
            // while a missing point shows the undefined-route text; the method then returns before
            // the same-day layout.
            if (isInitial) {
                titleView.setText(getString(R.string.journey_view_start_route));
                if (startPointDefined) {
                    journeySetButton.setVisibility(View.GONE);
                    setStartPoint(journey);
                } else {
                    descriptionView.setText(getString(R.string.journey_view_undefined_route));
                }
            } else {
                titleView.setText(getString(R.string.journey_view_end_route));
                if (endPointDefined) {
                    journeySetButton.setVisibility(View.GONE);
                    setEndPoint(journey);
                } else {
                    descriptionView.setText(getString(R.string.journey_view_undefined_route));
                }
            }
            return;
        }

        // The title is shown only once the point of this side is defined.
        if (!isInitial) {
            titleView.setVisibility(endPointDefined ? View.VISIBLE : View.GONE);
        }

        if (isInitial) {
            titleView.setVisibility(startPointDefined ? View.VISIBLE : View.GONE);
        }

        // Same day: a defined point shows its description and an undefined one asks the user where
        // to start or end; this path never changes the button's visibility.
        if (isInitial) {
            titleView.setText(getString(R.string.journey_view_start_route));
            if (startPointDefined) {
                setStartPoint(journey);
            } else {
                descriptionView.setText(getString(R.string.journey_view_question_start_route));
            }
        } else {
            titleView.setText(getString(R.string.journey_view_end_route));
            if (endPointDefined) {
                setEndPoint(journey);
            } else {
                descriptionView.setText(getString(R.string.journey_view_whats_endpoint));
            }
        }

    }

    public void setStartPoint(Journey journey) {

        // The null check is needed because switching on a null String throws NullPointerException;
        // a null or unknown id falls back to the place's name. startPoint itself must be non-null,
        // as refresh ensures.
        if (journey.realmGet$startPoint().realmGet$id() != null) {
            switch (journey.realmGet$startPoint().realmGet$id()) {
                case "employee_house":
                    descriptionView.setText(
                            getString(R.string.journey_view_question_employee_house));
                    break;
                case "company":
                    descriptionView.setText(R.string.journey_view_question_company);
                    break;
                default:
                    descriptionView.setText(journey.realmGet$startPoint().realmGet$name());
                    break;
            }
        } else {
            descriptionView.setText(journey.realmGet$startPoint().realmGet$name());
        }
    }

    public void setEndPoint(Journey journey) {
        // Same mapping as setStartPoint but for the end point; refresh calls it only when endPoint
        // is non-null.
        if (journey.realmGet$endPoint().realmGet$id() != null) {

            switch (journey.realmGet$endPoint().realmGet$id()) {
                case "employee_house":
                    descriptionView.setText(
                            getString(R.string.journey_view_question_employee_house));
                    break;
                case "company":
                    descriptionView
                            .setText(
                                    getString(R.string.journey_view_question_company));
                    break;
                default:
                    descriptionView
                            .setText(journey.realmGet$endPoint().realmGet$name());
                    break;
            }
        } else {
            descriptionView
                    .setText(journey.realmGet$endPoint().realmGet$name());
        }
    }

    /**
     * Marks this fragment as the start side and redraws at once, so views must already be bound.
     */
    public void setAsInitial() {
        isInitial = true;
        refresh();
    }

    /**
     * Redraws without touching isInitial, which stays false unless setAsInitial ran earlier.
     */
    public void setAsFinal() {
        refresh();
    }

    /**
     * Swaps the description for the loading text; disableLoadingView reverses it.
     */
    public void setLoadingView() {
        descriptionView.setVisibility(View.GONE);
        journeyLoading.setVisibility(View.VISIBLE);
    }

    public void disableLoadingView() {
        descriptionView.setVisibility(View.VISIBLE);
        journeyLoading.setVisibility(View.GONE);
    }
}
