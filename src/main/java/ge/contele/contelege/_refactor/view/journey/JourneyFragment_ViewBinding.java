/*
 * Butter Knife binding that finds JourneyFragment's four views in the given source, wires the set
 * button's clicks to journeySet, and clears everything on unbind. Each lookup throws if the id is
 * missing or has the wrong type, with a message naming the field.
 */
package ge.contele.contelege._refactor.view.journey;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ge.contele.contelege.R;

public class JourneyFragment_ViewBinding<T extends JourneyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the target's field is cleared.
   */
  private View journeySetView;

  public JourneyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleView = finder.findRequiredViewAsType(source, R.id.journey_title, "field 'titleView'", TextView.class);
    target.descriptionView = finder.findRequiredViewAsType(source, R.id.journey_place, "field 'descriptionView'", TextView.class);
    view = finder.findRequiredView(source, R.id.journey_set, "field 'journeySetButton' and method 'journeySet'");
    target.journeySetButton = finder.castView(view, R.id.journey_set, "field 'journeySetButton'", Button.class);
    journeySetView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.journeySet(clickedView);
      }
    });
    target.journeyLoading = finder.findRequiredViewAsType(source, R.id.journey_loading, "field 'journeyLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.descriptionView = null;
    target.journeySetButton = null;
    target.journeyLoading = null;

    journeySetView.setOnClickListener(null);
    journeySetView = null;

    this.target = null;
  }
}
