/*
 * Drives FormToRespondFragment through the fragment lifecycle. onCreate reads the formId argument
 * and runs the injection. onCreateView inflates the session layout, and onViewCreated triggers
 * onViewChanged, which binds the pager and buttons, wires the three click handlers and then calls
 * init. The builder creates the fragment with its argument. onDestroyView drops every view
 * reference so none outlives the destroyed view.
 */
package ge.contele.contelege._refactor.view.form;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.melnykov.fab.FloatingActionButton;

import ge.contele.contelege.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FormToRespondFragment_
    extends FormToRespondFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument key: the builder writes it and injectFragmentArguments_ reads it.
     */
    public final static String FORM_ID_ARG = "formId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration in init_ attach to it. The
        // previous notifier is restored afterwards, so whatever was using it keeps working.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when there is no content view
        // to search.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base Fragment returns no view by default, so the layout is inflated here. It is not
        // attached to the container, because the framework attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_form_view_session, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        viewPager = null;
        previousButton = null;
        nextButton = null;
        saveFormButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before injection, and both happen before any view exists, so formId
        // and the controllers are ready when init runs.
        injectFragmentArguments_();
        tInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.form_session_question_pager));
        previousButton = ((ImageButton) hasViews.internalFindViewById(R.id.session_previous));
        nextButton = ((ImageButton) hasViews.internalFindViewById(R.id.session_next));
        saveFormButton = ((FloatingActionButton) hasViews.internalFindViewById(R.id.button_save_form));
        // Each button is wired only if the layout contains it, so a missing id leaves that action
        // without a listener instead of failing.
        if (previousButton!= null) {
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previousSession();
                }
            });
        }
        if (nextButton!= null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nextSession();
                }
            });
        }
        if (saveFormButton != null) {
            saveFormButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveForm();
                }
            });
        }
        // init runs last, once every view field is set, because it writes to the pager and the
        // buttons.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Without the key, formId stays null and init's lookup receives a null id.
            if (args.containsKey(FORM_ID_ARG)) {
                formId = args.getString(FORM_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FormToRespondFragment>
    {


        @Override
        public FormToRespondFragment build() {
            FormToRespondFragment_ fragment_ = new FormToRespondFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ formId(String formId) {
            args.putString(FORM_ID_ARG, formId);
            return this;
        }

    }

}
