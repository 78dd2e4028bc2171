/*
 * Butter Knife entry point that binds a JourneyFragment by creating its view binding, which is
 * returned as the Unbinder.
 */
package ge.contele.contelege._refactor.view.journey;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JourneyFragment_ViewBinder implements ViewBinder<JourneyFragment> {
  @Override
  public Unbinder bind(Finder finder, JourneyFragment target, Object source) {
    return new JourneyFragment_ViewBinding<>(target, finder, source);
  }
}
