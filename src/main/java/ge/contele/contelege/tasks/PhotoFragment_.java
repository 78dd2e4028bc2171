/*
 * Binds PhotoFragment to its layout, views, arguments and main-thread calls. onCreate runs init_,
 * which reads the taskId argument, creates an ImageAdapter_ with the activity context and
 * registers for view events; onCreateView inflates fragment_photo, and onViewCreated fires
 * onViewChanged, which finds the grid, attaches the take_photo click and calls init. addPhoto is
 * rerouted through UiThreadExecutor so download callbacks may call it from any thread, and
 * FragmentBuilder_ creates instances with the taskId argument set.
 */
package ge.contele.contelege.tasks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import ge.contele.contelege.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoFragment_
        extends PhotoFragment
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static final String TASK_ID_ARG = "taskId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration in init_ bind to it; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PhotoFragment_.FragmentBuilder_ builder() {
        return new PhotoFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass returns no view, fragment_photo is inflated here instead.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_photo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both references are dropped so nothing touches a destroyed view.
        contentView_ = null;
        grid = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // A fresh adapter is made on each onCreate, with the activity as its context.
        adapter = ImageAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        grid = ((GridView) hasViews.internalFindViewById(R.id.photo_grid));
        View view0 = hasViews.internalFindViewById(R.id.take_photo);
        if (view0!= null) {
            view0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takePhoto();
                }
            });
        }
        // init runs only after the grid and click handler are bound.
        init();
    }

    /**
     * The base method is queued onto the main thread with no delay, so a download callback can
     * call it from its own thread.
     */
    @Override
    public void addPhoto(final String path, final String photoObjectId, final String photoId, final String comment, final boolean update) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                PhotoFragment_.super.addPhoto(path, photoObjectId, photoId, comment, update);
            }

        }, 0L);
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Without the key, taskId keeps its current value.
            if (args.containsKey(TASK_ID_ARG)) {
                taskId = args.getString(TASK_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<PhotoFragment_.FragmentBuilder_, PhotoFragment>
    {

        @Override
        public PhotoFragment build() {
            PhotoFragment_ fragment_ = new PhotoFragment_();
            // The builder's bundle becomes the fragment's arguments, read later by
            // injectFragmentArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        public PhotoFragment_.FragmentBuilder_ taskId(String taskId) {
            args.putString(TASK_ID_ARG, taskId);
            return this;
        }

    }

    /**
     * Copies the given context into the adapter's context field; rebind swaps it for another one.
     */
    public static final class ImageAdapter_
            extends ImageAdapter
    {

        private Context context_;

        private ImageAdapter_(Context context) {
            context_ = context;
            init_();
        }

        public static PhotoFragment_ .ImageAdapter_ getInstance_(Context context) {
            return new PhotoFragment_ .ImageAdapter_(context);
        }

        private void init_() {
            context = context_;
        }

        public void rebind(Context context) {
            context_ = context;
            init_();
        }

    }

}
