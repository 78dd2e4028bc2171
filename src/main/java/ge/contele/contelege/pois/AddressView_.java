/*
 * Inflates view_address into AddressView once and then binds its two address TextViews. The
 * constructor registers this instance as a listener on its own notifier. onFinishInflate inflates
 * the layout and fires that notifier, and onViewChanged assigns the fields. Code that creates the
 * view directly should use build, because build calls onFinishInflate itself; before that, bind
 * would hit null fields.
 */
package ge.contele.contelege.pois;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ge.contele.contelege.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressView_ extends AddressView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate is reached both from build
     * and from a layout inflater.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AddressView_(Context context) {
        super(context);
        init_();
    }

    public static AddressView build(Context context) {
        AddressView_ instance = new AddressView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_address, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier just long enough to register, then restores the
        // previous one so registrations by other views are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups search the freshly inflated children; a missing id leaves the field null.
        addressLine1Text = hasViews.internalFindViewById(R.id.address_line_1);
        addressLine2Text = hasViews.internalFindViewById(R.id.address_line_2);
    }

}
