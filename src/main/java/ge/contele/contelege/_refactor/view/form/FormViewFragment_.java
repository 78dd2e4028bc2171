/*
 * Extends FormViewFragment to read its arguments, run its injection hook and bind its views and
 * click handlers. onCreate installs this instance's notifier while init_ registers the fragment,
 * copies the formId, sessionIndex and isHistory arguments and calls tInject. onCreateView keeps
 * the root in contentView_, and onViewCreated fires the notifier. onViewChanged then looks up the
 * views, attaches the two button listeners and calls init. onDestroyView drops the root and view
 * fields. FragmentBuilder_ packs the arguments into a Bundle for a new instance.
 */
package ge.contele.contelege._refactor.view.form;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ge.contele.contelege.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FormViewFragment_
    extends FormViewFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view for the current view lifecycle; null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String SESSION_INDEX_ARG = "sessionIndex";
    public final static String FORM_ID_ARG = "formId";
    public final static String IS_HISTORY_ARG = "isHistory";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in before init_ so that registerOnViewChangedListener attaches to this
        // fragment's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before a view exists, and after it is destroyed, every lookup yields null instead of
        // failing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may return its own view. Only when it returns null is fragment_form_view
        // inflated here, without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_form_view, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these keeps the fragment from holding views that no longer belong to a live
        // hierarchy; the next onViewChanged sets them again.
        contentView_ = null;
        list = null;
        nameFormText = null;
        buttonEditResume = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        tInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only once the view exists, so onViewChanged can find the list, title and buttons.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FormViewFragment_.FragmentBuilder_ builder() {
        return new FormViewFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.form_view_list));
        nameFormText = ((TextView) hasViews.internalFindViewById(R.id.form_view_name_form));
        buttonEditResume = ((FloatingActionButton) hasViews.internalFindViewById(R.id.button_edit_resume));
        View view_button_ok_resume = hasViews.internalFindViewById(R.id.button_ok_resume);
        // Listeners are attached only to buttons present in the layout; a missing button is
        // skipped.
        if (view_button_ok_resume!= null) {
            view_button_ok_resume.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FormViewFragment_.this.resumeOkClick();
                }

            }
            );
        }
        if (buttonEditResume!= null) {
            buttonEditResume.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FormViewFragment_.this.editResume();
                }

            }
            );
        }
        // init runs last, after list, nameFormText and buttonEditResume are set.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Missing keys leave the fields at their defaults: null for formId, 0 for sessionIndex and
        // false for isHistory.
        if (args_!= null) {
            if (args_.containsKey(FORM_ID_ARG)) {
                formId = args_.getString(FORM_ID_ARG);
            }
            if (args_.containsKey(SESSION_INDEX_ARG)) {
                sessionIndex = args_.getInt(SESSION_INDEX_ARG);
            }
            if (args_.containsKey(IS_HISTORY_ARG)) {
                isHistory = args_.getBoolean(IS_HISTORY_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FormViewFragment_.FragmentBuilder_, FormViewFragment>
    {


        @Override
        public FormViewFragment build() {
            FormViewFragment_ fragment_ = new FormViewFragment_();
            // args holds every value the chained setters put in; the new fragment reads them back
            // in onCreate through injectFragmentArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FormViewFragment_.FragmentBuilder_ formId(String formId) {
            // These literal keys equal FORM_ID_ARG, SESSION_INDEX_ARG and IS_HISTORY_ARG, which
            // injectFragmentArguments_ reads.
            args.putString("formId", formId);
            return this;
        }

        public FormViewFragment_.FragmentBuilder_ sessionIndex(int sessionIndex) {
            args.putInt("sessionIndex", sessionIndex);
            return this;
        }

        public FormViewFragment_.FragmentBuilder_ isHistory(boolean isHistory) {
            args.putBoolean("isHistory", isHistory);
            return this;
        }

    }

}
