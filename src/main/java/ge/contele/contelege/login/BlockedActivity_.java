/*
 * Subclass of BlockedActivity that binds its views and launches it. onCreate makes its own
 * OnViewChangedNotifier current while init_ registers the activity as a listener, restores the
 * previous notifier, then inflates the layout. Each setContentView overload notifies the listener,
 * and onViewChanged looks up the toolbar and calls setupToolbar. IntentBuilder_ starts the screen
 * from either a Context or a support Fragment.
 */
package ge.contele.contelege.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import ge.contele.contelege.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BlockedActivity_
  extends BlockedActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes this activity's notifier current while init_ registers the listener
    // and super.onCreate runs, then puts the previous one back, so the registration lands only on
    // this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating here goes through the override below, which fires notifyViewChanged, so the
    // toolbar is bound and setupToolbar runs as soon as the content is set.
    setContentView(R.layout.activity_blocked);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static BlockedActivity_.IntentBuilder_ intent(Context context) {
    return new BlockedActivity_.IntentBuilder_(context);
  }

  public static BlockedActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new BlockedActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The toolbar field must be assigned before setupToolbar, which passes it to
    // setSupportActionBar.
    toolbar = ((Toolbar) hasViews.internalFindViewById(br.com.contelege.R.id.toolbar));
    setupToolbar();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<BlockedActivity_.IntentBuilder_>
  {

    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, BlockedActivity_.class);
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), BlockedActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment launcher takes precedence so that the result returns to the fragment. A Context
      // that is not an Activity cannot receive a result, so it falls back to startActivity and the
      // requestCode is dropped.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
