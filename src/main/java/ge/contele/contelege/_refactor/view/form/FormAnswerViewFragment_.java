/*
 * Implements the AndroidAnnotations features declared on FormAnswerViewFragment: it reads formId
 * and sessionIndex from the arguments, runs injection, inflates fragment_form_answer_view, binds
 * the three view fields and then calls init. onCreate installs this fragment's
 * OnViewChangedNotifier while init_ registers the fragment as its listener, then restores the
 * previous notifier. onViewCreated notifies it, which leads to onViewChanged. The nested
 * FragmentBuilder_ stores arguments under the same keys that injectFragmentArguments_ reads back.
 */
package ge.contele.contelege._refactor.view.form;

import android.os.Bundle;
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

@SuppressWarnings("all")
public final class FormAnswerViewFragment_
    extends FormAnswerViewFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * These keys are shared by the builder, which writes them, and injectFragmentArguments_, which
     * reads them.
     */
    public static final String FORM_ID_ARG = "formId";
    public static final String SESSION_INDEX_ARG = "sessionIndex";

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes registerOnViewChangedListener in init_ attach
        // to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so arguments and injected fields are set before the
        // parent registers on the EventBus.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The content view is null before onCreateView and after onDestroyView, so lookups then
        // return null.
        if (this.contentView_ == null) {
            return null;
        }
        return ((T) this.contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the parent returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_form_answer_view, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // View references are dropped once the view is destroyed; onViewChanged binds them again
        // for the next view.
        super.onDestroyView();
        contentView_ = null;
        list = null;
        nameFormText = null;
        nameSessionText = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        tInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the view exists means onViewChanged, and then init, see bound view
        // fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FormAnswerViewFragment_.FragmentBuilder_ builder() {
        return new FormAnswerViewFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.form_answer_view_list));
        nameFormText = ((TextView) hasViews.internalFindViewById(R.id.form_answer_view_name_form));
        nameSessionText = ((TextView) hasViews.internalFindViewById(R.id.form_answer_view_name_session));
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: formId null and sessionIndex 0.
        if (args!= null) {
            if (args.containsKey(FORM_ID_ARG)) {
                formId = ((String) args.getString(FORM_ID_ARG));
            }
            if (args.containsKey(SESSION_INDEX_ARG)) {
                sessionIndex = ((int) args.getInt(SESSION_INDEX_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FormAnswerViewFragment_.FragmentBuilder_, FormAnswerViewFragment>
    {

        @Override
        public FormAnswerViewFragment build() {
            // build creates this subclass rather than the base class, so argument reading,
            // injection and view binding all run.
            FormAnswerViewFragment_ fragment_ = new FormAnswerViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FormAnswerViewFragment_.FragmentBuilder_ formId(String formId) {
            args.putString(FORM_ID_ARG, formId);
            return this;
        }

        public FormAnswerViewFragment_.FragmentBuilder_ sessionIndex(int sessionIndex) {
            args.putInt(SESSION_INDEX_ARG, sessionIndex);
            return this;
        }

    }

}
