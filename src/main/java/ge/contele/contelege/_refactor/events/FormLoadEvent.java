/*
 * Holds a public list of Form objects. The list constructor logs its size first, so a null list
 * throws NullPointerException there.
 */
package ge.contele.contelege._refactor.events;

import android.util.Log;

import ge.contele.contelege._refactor.vo.Form;

import java.util.List;

public class FormLoadEvent {
    private static final String TAG = FormLoadEvent.class.getSimpleName();
    public List<Form> forms;

    public FormLoadEvent(){

    }

    public FormLoadEvent(List<Form> forms) {
        Log.v(TAG, "entrou no eventbus" + forms.size());
        this.forms = forms;
    }
}
