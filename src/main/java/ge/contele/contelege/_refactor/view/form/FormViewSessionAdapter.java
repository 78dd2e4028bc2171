/*
 * Pages through a form's sessions, one page per session, each titled with that session's title.
 * getItem builds a FormAnswerViewFragment carrying the page position as sessionIndex and the
 * form's local id. The pager calls it only when it has no fragment yet for that position.
 */
package ge.contele.contelege._refactor.view.form;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.Session;

public class FormViewSessionAdapter extends FragmentPagerAdapter {

    FormController formController;
    Form form;

    public FormViewSessionAdapter(FragmentManager fm, Form form) {
        super(fm);
        this.form = form;
    }

    @Override
    public Fragment getItem(int position) {

        FormAnswerViewFragment answerViewFragment = FormAnswerViewFragment_.builder().sessionIndex(position).formId(form.realmGet$localId()).build();
        return answerViewFragment;

    }

    @Override
    public int getCount() {
        // Count and titles are read from the form on each call, so they follow its current session
        // list.
        return form.realmGet$sessions().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return form.realmGet$sessions().get(position).realmGet$title();
    }


}
