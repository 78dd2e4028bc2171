/*
 * Row view for a past form. bind writes the form's title and, when there is an answer date, that
 * date as two-digit day, two-digit month and four-digit year separated by slashes. bind uses the
 * name and date fields bound from item_history_form, so it must run after those are set.
 */
package ge.contele.contelege._refactor.view.form;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.vo.Form;

import java.text.SimpleDateFormat;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_history_form)
public class HistoryFormItem extends RelativeLayout {

    @ViewById(R.id.history_form_name)
    TextView name;
    @ViewById(R.id.history_form_date)
    TextView date;

    public HistoryFormItem(Context context) {
        super(context);
    }

    public void bind(Form form) {
        name.setText(form.realmGet$title());
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        if(form.realmGet$answerDate() != null) {
            String formattedDate = formatter.format(form.realmGet$answerDate());
            date.setText(formattedDate);
        }

    }
}
