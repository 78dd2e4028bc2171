// Stand-in for play-services-places' AutocompletePredictionBuffer (not served): the answers of an autocomplete query with its status.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The list is never filled, so iteration always yields nothing, and release only clears the empty
 * list.
 */
public class AutocompletePredictionBuffer implements Result, Releasable, Iterable<AutocompletePrediction> {

    private final Status status;
    private final List<AutocompletePrediction> predictions = new ArrayList<>();

    AutocompletePredictionBuffer(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return predictions.iterator();
    }

    @Override
    public void release() {
        predictions.clear();
    }
}
