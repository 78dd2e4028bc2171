/*
 * Shows the start-task screen. After Dagger injection in onCreate, the layout's title text is used
 * as a format pattern and filled with the controller's task count, and the button passes the
 * activity to the controller to start a journey. A JourneySetEvent handler asks the hosting
 * TasksActivity's page adapter to refresh its pages.
 */
package ge.contele.contelege._refactor.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.events.JourneySetEvent;
import ge.contele.contelege.tasks.TasksActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class StartTaskFragment extends Fragment {
    @Inject
    TaskController taskController;
    TextView title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ConteleGEApplication)getActivity().getApplication()).getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With no parent container no view is returned, so onViewCreated is not called and the
        // title is never filled.
        if (container == null) {
            return null;
        }
        return inflater.inflate(R.layout.fragment_start_task, container, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(JourneySetEvent event) {
        ((TasksActivity)getActivity()).pageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        ((Button)view.findViewById(R.id.start_task_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskController.setStartJourney(getActivity());
            }
        });

        title = ((TextView)view.findViewById(R.id.start_task_title));
        // The layout's own string is the pattern: a pattern holding %d with a count of 3 yields
        // text containing 3, and a pattern with no placeholder ignores the count.
        title.setText(String.format(title.getText().toString(), taskController.getTaskCount()));

    }

}
