/*
 * Hosts one form. init loads the form and its task, decides whether the form can still be
 * answered, and places either FormToRespondFragment_ or FormViewFragment_ in the container. A back
 * press reloads both, saves partial answers when the form was being answered and the task allows
 * it, and then pops the back stack or finishes. init runs from setupToolbar after the views are
 * set, so formId and the controllers must already be present.
 */
package ge.contele.contelege._refactor.view.form;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.newmodels.Task;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_form_view)
public class FormViewActivity extends BaseActivity {

    private static final String FRAGMENT = "myfragment";

    @Inject
    TaskController taskController;

    @Extra
    String formId;

    @Extra
    boolean isHistory;

    @Inject
    FormController formController;

    Form form;

    Fragment myFragment;

    private Task task;

    boolean isFormToRespond = false;

    private Toolbar toolbar;

    /**
     * Needs the application object to be ConteleGEApplication. It runs before the views are set,
     * so the controllers are ready when init is called.
     */
    @AfterInject
    public void tInject() {
        ((ConteleGEApplication)getApplicationContext()).getComponent().inject(this);
    }

    @Override
    @AfterViews
    public void setupToolbar() {
        init();

        toolbar = this.getToolbar();

        setSupportActionBar(toolbar);

        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        setupNavDrawer();
    }

    void init() {
        form = formController.loadFromMemoryById(formId);
        Task task = taskController.getTaskByLocalOrRemoteId(form.realmGet$taskId());
        // The ternary binds looser than the OR chain. The form is therefore answerable only when
        // its status is neither of the two strings, the task exists, and the task is neither
        // completed nor signed. A completed task, for example, always opens the read-only view.
        isFormToRespond = form.realmGet$status().equals("respondido") || form.realmGet$status().equals("não preenchido") ||
                task == null || task.status.equals(Task.TaskStatus.COMPLETED) || task.isSigned() ? false : true;

        // For the read-only view, history mode is forced on when the task is missing, or when it
        // is signed and all required questions are answered. Otherwise the isHistory extra is used
        // as passed.
        if(!isFormToRespond) {
            if(task == null) {
                isHistory = true;
            } else if( task.isSigned() &&  form.isRequiredQuestionsAnswered()) {
                isHistory = true;
            }
            myFragment = FormViewFragment_.builder().formId(formId).isHistory(isHistory).build();
        } else {
            myFragment = FormToRespondFragment_.builder().formId(formId).build();
        }

        openFragment(myFragment);
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only an added fragment can be stored by the fragment manager, so an unattached one is
        // left out of the saved state.
        if(myFragment != null && myFragment.isAdded()) {
            getSupportFragmentManager().putFragment(savedInstanceState, FRAGMENT, myFragment);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            myFragment =  getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Form and task are looked up again, because the fragment may have saved them since init.
        form = formController.loadFromMemoryById(formId);
        task = taskController.getTaskByLocalOrRemoteId(form.realmGet$taskId());
        onBackPressedMethod();
    }

    private boolean isFormEditing() {
        // openFragment does not add to the back stack, so a nonzero count means another screen was
        // pushed on top of the first fragment.
        return getSupportFragmentManager().getBackStackEntryCount() > 0 ? true : false;
    }

    private void onBackPressedMethod() {
        // Partial answers are saved only while answering or editing, only if at least one question
        // is answered, and only when the task is neither refused nor pending.
        if((isFormToRespond || isFormEditing()) && form.isAnyQuestionAnswered() &&
                !Task.TaskStatus.REFUSED.equals(task.status) && !Task.TaskStatus.PENDING.equals(task.status)) {
            formController.answerPartialForm(form);
        }
        if (isFormEditing()) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    private void openFragment(final Fragment fragment) {

        final FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.form_detail_container, fragment);
        transaction.commit();

    }

}
