/*
 * AndroidAnnotations subclass of FormFragment that does the wiring its annotations ask for.
 * onCreate reads the taskId argument, creates both adapters and calls tInject while this
 * fragment's view-change notifier is current; onCreateView inflates the layout; onViewCreated then
 * triggers onViewChanged, which binds each annotated view, attaches the item click listeners and
 * finally calls init. onDestroyView drops the view references, and the nested builder creates the
 * fragment with its taskId argument.
 */
package ge.contele.contelege._refactor.view.form;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.vo.Form;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FormFragment_ extends FormFragment implements HasViews, OnViewChangedListener {

    public static final String TASK_ID_ARG = "taskId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the listener registered there goes to
        // this fragment's notifier, and the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is kept if it returns one; otherwise the layout named in the
        // EFragment annotation is inflated without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_form, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the content view makes internalFindViewById return null, and the annotated
        // fields are cleared so no views are held between a destroyed view and the next one.
        super.onDestroyView();
        contentView_ = null;
        lstvForm = null;
        lstvHistory = null;
        emptyViewForms = null;
        emptyViewHistory = null;
        swipeForms = null;
        progressBar = null;
        buttonRefreshForms = null;
        loadingView = null;
        textLoading = null;
    }

    /**
     * Order matters: arguments are read first so taskId is set, then both adapters are created
     * with the activity as context, then tInject fills the Dagger fields that init will read
     * later.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        adapter = FormAdapter_.getInstance_(getActivity());
        adapterHistory = HistoryAdapter_.getInstance_(getActivity());
        tInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after contentView_ is set, so the lookups find the inflated
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no content view every lookup returns null, and so does each field bound from it.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lstvForm = (ListView) hasViews.internalFindViewById(R.id.form_list);
        lstvHistory = (ListView) hasViews.internalFindViewById(R.id.history_list);
        emptyViewForms = (TextView) hasViews.internalFindViewById(R.id.empty_list_forms);
        emptyViewHistory = (TextView) hasViews.internalFindViewById(R.id.empty_list_history);
        swipeForms = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.form_fragment_swipe_refresh_layout);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar_forms);
        buttonRefreshForms = (Button) hasViews.internalFindViewById(R.id.form_fragment_button_refresh_forms);
        loadingView = hasViews.internalFindViewById(R.id.loading_view);
        textLoading = (TextView) hasViews.internalFindViewById(R.id.text_loading_forms);
        // Click listeners go only on lists found in the layout; each casts the adapter item to
        // Form and calls the annotated handler.
        if (lstvForm != null) {
            lstvForm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    formClicked(((Form) parent.getAdapter().getItem(position)));
                }
            });
        }
        if (lstvHistory != null) {
            lstvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    historyClicked(((Form) parent.getAdapter().getItem(position)));
                }
            });
        }
        // init runs last, after all fields are bound, because it uses the lists, the swipe layout
        // and the refresh button.
        init();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing argument bundle or key leaves taskId as it was, null by default.
            if (args.containsKey(TASK_ID_ARG)) {
                taskId = args.getString(TASK_ID_ARG);
            }
        }
    }

    /**
     * Holds the context for the adapter; rebind swaps it, and init_ copies it into the RootContext
     * field.
     */
    public static final class FormAdapter_ extends FormAdapter {

        private Context context_;

        private FormAdapter_(Context context) {
            context_ = context;
            init_();
        }

        public static FormAdapter_ getInstance_(Context context) {
            return new FormAdapter_(context);
        }

        private void init_() {
            context = context_;
        }

        public void rebind(Context context) {
            context_ = context;
            init_();
        }

    }

    public static final class HistoryAdapter_ extends HistoryAdapter {

        private Context context_;

        private HistoryAdapter_(Context context) {
            context_ = context;
            init_();
        }

        public static HistoryAdapter_ getInstance_(Context context) {
            return new HistoryAdapter_(context);
        }

        private void init_() {
            context = context_;
        }

        public void rebind(Context context) {
            context_ = context;
            init_();
        }

    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FormFragment> {

        @Override
        public FormFragment build() {
            // The builder's argument bundle becomes the fragment's arguments, read back in
            // onCreate through injectFragmentArguments_.
            FormFragment_ fragment_ = new FormFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ taskId(String taskId) {
            // Stored under TASK_ID_ARG, the same key injectFragmentArguments_ looks up.
            args.putString(TASK_ID_ARG, taskId);
            return this;
        }

    }

}
