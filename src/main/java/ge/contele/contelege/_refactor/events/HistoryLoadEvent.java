/*
 * Holds a public list of Form objects. The list constructor reads its size for logging, so passing
 * null throws NullPointerException.
 */
package ge.contele.contelege._refactor.events;

import android.util.Log;

import ge.contele.contelege._refactor.vo.Form;

import java.util.List;

public class HistoryLoadEvent {
    private static final String TAG = HistoryLoadEvent.class.getSimpleName();
    public List<Form> forms;

    public HistoryLoadEvent() {

    }

    public HistoryLoadEvent(List<Form> forms) {
        Log.v(TAG, "entrou no event history" + forms.size());
        this.forms = forms;
    }
}
