/*
 * Screen for answering a form one section per page. init loads the form by id, fills a pager
 * through FormViewSessionAdapter and reopens the last stored page. The arrow buttons store the
 * target page as the form's last session and save partial answers before moving. The save button
 * checks the task state and the answers before saving fully or partially. The subclass must have
 * read formId, run the injection and bound the views before init runs.
 */
package ge.contele.contelege._refactor.view.form;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.melnykov.fab.FloatingActionButton;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege.newmodels.Task;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_form_view_session)
public class FormToRespondFragment
    extends Fragment
{

    @Inject
    TaskController taskController;

    @Inject
    FormController formController;

    @Inject
    FixModel fixModel;

    /**
     * Id of the form to show, read from the fragment arguments before init uses it to load the
     * form.
     */
    @FragmentArg
    String formId;

    @ViewById(R.id.form_session_question_pager)
    ViewPager viewPager;

    @ViewById(R.id.session_previous)
    ImageButton previousButton;

    @ViewById(R.id.session_next)
    ImageButton nextButton;

    @ViewById(R.id.button_save_form)
    FloatingActionButton saveFormButton;

    Context context;

    Form form;


    private FragmentActivity myContext;

    /**
     * Needs the activity's application to be ConteleGEApplication. The fragment must already be
     * attached, so that getActivity is not null.
     */
    @AfterInject
    public void tInject(){
        ((ConteleGEApplication)getActivity().getApplication()).getComponent().inject(this);
    }


    @AfterViews
    void init() {
        form = formController.loadFromMemoryById(formId);

        final FragmentPagerAdapter pageAdapter = new FormViewSessionAdapter(getChildFragmentManager(), form);
        viewPager.setAdapter(pageAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
                // Positions count from 0. With 4 pages, position 0 hides the previous arrow,
                // positions 0 to 2 show next and hide save, and position 3 hides next and shows
                // save.
                previousButton.setVisibility(pagePosition != 0 ? View.VISIBLE : View.INVISIBLE);
                nextButton.setVisibility(pagePosition != pageAdapter.getCount() - 1  ? View.VISIBLE : View.GONE);
                saveFormButton.setVisibility(pagePosition != pageAdapter.getCount() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A stored page of 0 needs no move, because the pager already starts on the first page.
        if (form.realmGet$lastSession() > 0) {
            viewPager.setCurrentItem(form.realmGet$lastSession());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        myContext = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Click(R.id.session_previous)
    public void previousSession() {
        // The target page is stored before moving, so reopening the form lands on it. From page 2,
        // for example, the stored value is 1.
        form.realmSet$lastSession(this.viewPager.getCurrentItem() - 1);
        savePartial();
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    @Click(R.id.session_next)
    public void nextSession() {
        form.realmSet$lastSession(this.viewPager.getCurrentItem() + 1);
        savePartial();
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1 );
    }

    @Click(R.id.button_save_form)
    public void saveForm(){
        // The form is looked up again by id here instead of using the field set in init.
        Form form = formController.loadFromMemoryById(formId);
        if(form == null) {
            return;
        }

        Task task = taskController.getTaskByLocalOrRemoteId(form.realmGet$taskId());
        // A pending task without a check-in time, or a refused task, blocks saving with a message.
        // The answers are checked only when neither case applies.
        if (task.status.equals(Task.TaskStatus.PENDING) && task.checkinTime == null) {
            Toast.makeText(getContext(), R.string.feature_form_you_must_do_check_in_before_save_form, Toast.LENGTH_LONG).show();
        } else if (task.status.equals(Task.TaskStatus.REFUSED)) {
            Toast.makeText(getContext(), R.string.feature_form_we_canot_save_form_which_bellow_a_cancelled_visit, Toast.LENGTH_LONG).show();
        } else if (form.isRequiredQuestionsAnswered() && form.isAnyQuestionAnswered()) {
            formController.answerForm(form);
            formController.uploadByFormId(form);
            Toast.makeText(getContext(), R.string.feature_form_save_with_success, Toast.LENGTH_LONG).show();

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.commit();
            } else {
                getActivity().finish();
            }
        } else {
            // Otherwise the answers given so far are kept as a partial save. The message says
            // whether required questions are missing or whether any answer at all is still needed.
            formController.answerPartialForm(form);
            if(form.hasQuestionsRequired()) {
                Toast.makeText(getContext(), R.string.feature_form_required_questions_have_to_answered, Toast.LENGTH_LONG).show();
                formController.markUnanswered();
            } else {
                Toast.makeText(getContext(), R.string.feature_form_questions_have_to_answered, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void savePartial() {
        // Does nothing when no form matched formId.
        if(form != null) {
            formController.answerPartialForm(form);
        }
    }
}
