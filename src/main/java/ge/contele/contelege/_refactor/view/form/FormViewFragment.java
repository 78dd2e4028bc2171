/*
 * Shows one filled-in form as a scrolling list in which each run of questions is preceded by its
 * session's title. The formId, sessionIndex and isHistory arguments and the injected
 * FormController are in place before init runs, after the views are bound. init loads the form,
 * flattens its questions into header and answer items and hands them to a FormViewAdapter. The OK
 * button finishes the host activity. The edit button swaps in a FormToRespondFragment for the same
 * form and is hidden in history mode.
 */
package ge.contele.contelege._refactor.view.form;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.Question;
import ge.contele.contelege._refactor.vo.Session;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_form_view)
public class FormViewFragment extends Fragment {

    @FragmentArg
    String formId;
    @FragmentArg
    int sessionIndex;
    @Inject
    FormController formController;
    @ViewById(R.id.button_edit_resume)
    FloatingActionButton buttonEditResume;
    @FragmentArg
    boolean isHistory;
    Context context;
    /**
     * Sessions that already have a header row in items; membership is checked with indexOf, so it
     * relies on Session equality.
     */
    List<Session> sessionsOnView = new ArrayList<>();
    List<FormAnswerListItem> items = new ArrayList<>();

    @ViewById(R.id.form_view_list)
    RecyclerView list;
    @ViewById(R.id.form_view_name_form)
    TextView nameFormText;

    /**
     * Injects formController through the application component; it calls getActivity(), so the
     * fragment must already be attached to its host.
     */
    @AfterInject
    public void tInject() {
        ((ConteleGEApplication) getActivity().getApplication()).getComponent().inject(this);

    }


    @AfterViews
    void init() {
        // INVISIBLE hides the button but keeps its space in the layout.
        if (isHistory) {
            buttonEditResume.setVisibility(View.INVISIBLE);
        }

        Form form = formController.loadByLocalId(formId);
        String name = form.realmGet$title();
        nameFormText.setText(name);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        list.setHasFixedSize(true);

        // Both lists are cleared so a second run of init, after the view is rebuilt, does not add
        // duplicate rows.
        items.clear();
        sessionsOnView.clear();
        for (int i = 0; i < form.getQuestions().size(); i++) {
            FormAnswerListItem sessionItem = new FormAnswerListItem();
            FormAnswerListItem questionItem = new FormAnswerListItem();
            Question question =  form.getQuestions().get(i);
            int questionSessionIndex = 0;
            // Picks the last session whose question list contains the question. A question in no
            // session stays at index 0, so a form with questions needs at least one session.
            for (int j = 0; j < form.realmGet$sessions().size(); j++) {
                if(form.realmGet$sessions().get(j).realmGet$questions().indexOf(question) != -1) {
                    questionSessionIndex = j;
                }
            }
            Session session = form.realmGet$sessions().get(questionSessionIndex);
            // A header is added only the first time a session is met. Example: sessions S0 {q0,
            // q1} and S1 {q2} with questions q0, q1, q2 give items S0, q0, q1, S1, q2. If one
            // session's questions are not adjacent, its later questions get no repeated header.
            if(sessionsOnView.indexOf(session) ==-1) {
                sessionsOnView.add(session);
                sessionItem.setSession(session);
                sessionItem.setTitle(session.realmGet$title());
                sessionItem.setType(FormAnswerListItem.ITEM_SESSION);
                items.add(sessionItem);
            }
            questionItem.setQuestion(question);
            questionItem.setType(FormAnswerListItem.ITEM_ANSWER);
            items.add(questionItem);
        }

        FormViewAdapter adapter = new FormViewAdapter(context,items);
        list.setAdapter(adapter);




    }

    @Click(R.id.button_ok_resume)
    public void resumeOkClick() {
        getActivity().finish();
        isHistory = false;

    }

    @Click(R.id.button_edit_resume)
    public void editResume() {
        // resetMemory is called before the replacement fragment is built for the same formId.
        formController.resetMemory();
        FormToRespondFragment formToRespondFragment = FormToRespondFragment_.builder().formId(formId).build();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment sits in form_detail_container, including this one, and
        // the transaction is not added to the back stack.
        transaction.replace(R.id.form_detail_container, formToRespondFragment);

        transaction.commit();
    }

}
