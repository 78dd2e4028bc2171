/*
 * Compound layout that lets the user pick the journey's start or end place from a list and, on the
 * start side, toggle a company-car checkbox. A host supplies the choices with setPlaces and
 * registers a listener. Tapping either place label opens a MaterialDialog of place names, and the
 * selection updates the label and is passed to the listener. The START or END kind comes from a
 * styleable attribute and drives the dialog title, labels and checkbox visibility. setLoading and
 * the check-in flag switch between the loading, normal and blocked content.
 */
package ge.contele.contelege._refactor.view.journey;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.vo.JourneyPlace;

import java.util.ArrayList;
import java.util.List;

public class JourneyPlaceView extends RelativeLayout {

    private View content;
    private View blockContent;
    private JourneyPlace currentPlace;
    private JourneyPlaceListener journeyPlaceListener;
    TextView currentPlaceTextView;
    CheckBox companyCarCheckBox;

    /**
     * Only the attribute constructor sets this; the other two leave it null, which every check
     * here treats as END.
     */
    private JourneyKind kind;

    /**
     * Read only by updateViews, where true hides the normal content and shows the blocked one;
     * setCheckin does not redraw, so call updateViews after it.
     */
    private Boolean hasCheckin = false;

    enum JourneyKind {
        START,
        END
    }

    ProgressBar loading;

    private int placeNames;

    public TextView currentPlaceDescriptionTextView;
    private List<JourneyPlace> places;

    public JourneyPlaceView(Context context) {
        super(context);
        init();
    }

    public JourneyPlaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.JourneyPlaceView,
                0, 0);

        try {
            // Reads index 0 of the styleable array: value 0 means START, and any other value, or a
            // missing attribute (default 1), means END.
            int kind = attributes.getInt(0, 1);
            if (kind == 0) {
                this.kind = JourneyKind.START;
            } else {
                this.kind = JourneyKind.END;
            }
        } finally {
            // Recycling in finally releases the TypedArray even if reading it throws.
            attributes.recycle();
        }

        init();
    }

    public JourneyPlaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        inflate(getContext(), R.layout.view_journey_place_with_car, this);

        currentPlaceTextView = (TextView) findViewById(R.id.places_departure_place);
        currentPlaceDescriptionTextView = (TextView) findViewById(R.id.places_place_of_departure);

        companyCarCheckBox = (CheckBox) findViewById(R.id.places_company_car);

        loading = (ProgressBar) findViewById(R.id.places_loading);

        content = findViewById(R.id.places_content);
        blockContent = findViewById(R.id.places_blocked_content);

        // Runs during init, before any setCheckin call, so hasCheckin is still false and the
        // normal content shows.
        updateViews();
        currentPlaceDescriptionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                createPlacesDialog();
            }
        });

        currentPlaceTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                createPlacesDialog();
            }
        });

        companyCarCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCompanyCar();
            }
        });

        setLoading(false);
    }

    public void clickCompanyCar() {
        if (journeyPlaceListener != null) {
            if (companyCarCheckBox != null) {
                // Forwards the box's new state; the listener must implement
                // JourneyPlaceWithCarListener for this cast to succeed.
                boolean isChecked = companyCarCheckBox.isChecked();
                ((JourneyPlaceWithCarListener) journeyPlaceListener).onSetCompanyCar(isChecked);
            }
        }
    }


    private void createPlacesDialog() {
        int titleResId = kind == JourneyKind.START ? R.string.journeyview_whats_startpoint
                : R.string.journey_view_whats_endpoint;

        new MaterialDialog.Builder(getContext())
                .title(titleResId)
                .negativeText(R.string.places_cancel)
                .items(getPlaceNames())
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which,
                            CharSequence text) {
                        // which indexes places because the dialog items come from getPlaceNames in
                        // the same order, so picking the second row passes places.get(1).
                        setCurrentPlace(places.get(which));
                        if (journeyPlaceListener != null) {
                            journeyPlaceListener.onSetJourney(places.get(which));
                        }
                    }
                })
                .show();
    }

    public JourneyPlaceListener getJourneyPlaceListener() {
        return journeyPlaceListener;
    }

    private List<String> getPlaceNames() {
        List<String> placeNameList = new ArrayList<>();
        // With no places set, the dialog opens with no items.
        if (places == null) {
            return placeNameList;
        }
        for (JourneyPlace place : places) {
            placeNameList.add(place.realmGet$name());
        }
        return placeNameList;
    }

    public void setCheckin(Boolean checkin) {
        this.hasCheckin = checkin;
    }

    public void setCompanyCar(boolean companyCarCheck) {
        companyCarCheckBox.setChecked(companyCarCheck);
    }

    public void setCurrentPlace(JourneyPlace currentPlace) {
        this.currentPlace = currentPlace;
        Log.d("JourneyDebug",
                "Current Place is Set? " + Boolean.toString(this.currentPlace != null));

        // A null place resets the label to the question prompt for this side.
        if (this.currentPlace != null) {
            currentPlaceTextView.setText(this.currentPlace.realmGet$name());
        } else {
            currentPlaceTextView.setText(kind == JourneyKind.START ? R.string.journeyview_whats_startpoint : R.string.journey_view_whats_endpoint);
        }
    }

    public void setJourneyPlaceListener(JourneyPlaceListener journeyPlaceListener) {
        this.journeyPlaceListener = journeyPlaceListener;
    }

    public void setLoading(boolean isLoading) {
        // findViewById in init returns null if the layout lacks this id, and this method then does
        // nothing.
        if (loading == null) {
            return;
        }

        loading.setVisibility(isLoading ? VISIBLE : GONE);

        currentPlaceTextView.setVisibility(isLoading ? GONE : VISIBLE);

        // Only the start side shows the checkbox, so the end side keeps the hidden state that
        // updateViews set.
        if (kind == JourneyKind.START) {
            companyCarCheckBox.setVisibility(isLoading ? GONE : VISIBLE);
        }
    }

    public void setPlaces(List<JourneyPlace> places, JourneyPlace currentPlace) {
        this.places = places;

        // A null current place leaves the label unchanged, unlike setCurrentPlace(null), which
        // resets it.
        if (currentPlace != null) {
            setCurrentPlace(currentPlace);
        }
    }

    public void updateViews() {
        // Reads kind and hasCheckin at call time, so it must run again after either field changes.
        companyCarCheckBox.setVisibility(kind == JourneyKind.START ? VISIBLE : GONE);

        currentPlaceDescriptionTextView
                .setText(kind == JourneyKind.START ? R.string.places_place_of_departure
                        : R.string.places_place_of_arrive);

        content.setVisibility(hasCheckin ? GONE : VISIBLE);
        blockContent.setVisibility(hasCheckin ? VISIBLE : GONE);
    }
}
