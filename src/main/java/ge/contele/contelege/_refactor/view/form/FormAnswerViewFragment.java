/*
 * Shows one session of a form. Once views are bound, it loads the form by formId from
 * FormController, takes the session at sessionIndex, shows the form and session titles, and fills
 * the list with a FormAnswerViewAdapter. On MarkUnansweredEvent from the injected EventBus, it
 * copies the controller's isUnansweredMarked flag into the adapter and redraws every row.
 * Injection happens in tInject, which FormAnswerViewFragment_ calls before super.onCreate, so
 * eventBus is set when onCreate registers.
 */
package ge.contele.contelege._refactor.view.form;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.events.MarkUnansweredEvent;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.Session;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(R.layout.fragment_form_answer_view)
public class FormAnswerViewFragment extends Fragment {

    private static final String TAG = FormAnswerViewFragment.class.getSimpleName();
    @ViewById(R.id.form_answer_view_list)
    RecyclerView list;

    @ViewById(R.id.form_answer_view_name_form)
    TextView nameFormText;

    @ViewById(R.id.form_answer_view_name_session)
    TextView nameSessionText;

    String nameFormState;
    String nameSessionState;

    @Inject
    FormController formController;

    @FragmentArg
    String formId;

    @FragmentArg
    int sessionIndex;

    @Inject
    TaskController taskController;

    private FormAnswerViewAdapter adapter;
    Context context;
    MaterialDialog dlg;
    RecyclerView recyclerViewState;

    @Inject
    EventBus eventBus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate is paired with unregistration in onDestroy, so the fragment
        // receives events for its whole life, including while its view is recreated.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * This must run before onCreate registers on the bus, because eventBus stays null until it is
     * injected.
     */
    @AfterInject
    public void tInject() {
        ((ConteleGEApplication) getActivity().getApplication()).getComponent().inject(this);
    }

    @AfterViews
    void init() {
        // formId must name a form the controller holds, and sessionIndex must lie within that
        // form's sessions; neither is checked here.
        Form form = formController.loadFromMemoryById(formId);
        Session session = form.realmGet$sessions().get(sessionIndex);
        String formName = form.realmGet$title();
        String sessionName = session.realmGet$title();
        nameFormText.setText(formName);
        nameSessionText.setText(sessionName);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        list.setLayoutManager(linearLayoutManager);
        list.setHasFixedSize(true);
        adapter = new FormAnswerViewAdapter(getActivity(), session);
        // The flag is copied when the adapter is created, so a view rebuilt after marking still
        // shows red titles.
        adapter.isUnansweredMarked = formController.isUnansweredMarked;
        list.setAdapter(adapter);
    }

    @Subscribe
    public void onMarkUnansweredEvent(MarkUnansweredEvent e) {
        // A full rebind re-evaluates every title's colour against the new flag.
        adapter.isUnansweredMarked = formController.isUnansweredMarked;
        adapter.notifyDataSetChanged();
    }
}
