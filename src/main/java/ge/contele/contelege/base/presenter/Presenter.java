package ge.contele.contelege.base.presenter;

import java.util.ArrayList;
import java.util.List;

import ge.contele.contelege.base.interactor.LifeCycleInteractor;
import ge.contele.contelege.base.view.PresenterView;

/**
 * Holds the attached view (null while detached) and the interactors that end with it.
 */
public abstract class Presenter<V extends PresenterView> implements PresenterActions<V> {

    private V view;

    private final List<LifeCycleInteractor> interactors = new ArrayList<>();

    public V getView() {
        return view;
    }

    protected void addInteractor(LifeCycleInteractor interactor) {
        interactors.add(interactor);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Unregisters every added interactor, so no late result reaches the detached view.
     */
    @Override
    public void detachView() {
        view = null;
        for (LifeCycleInteractor interactor : interactors) {
            interactor.unregister();
        }
    }
}
