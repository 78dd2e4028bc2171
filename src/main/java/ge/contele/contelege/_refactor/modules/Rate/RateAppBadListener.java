/*
 * Handles the negative choice by closing the rating dialog and opening the comment dialog, so
 * nothing is stored until a comment is sent.
 */
package ge.contele.contelege._refactor.modules.Rate;

import android.app.Activity;
import android.view.View;

class RateAppBadListener implements View.OnClickListener{
    final RateController controller;
    final Activity activity;

    RateAppBadListener(RateController cont, Activity act){
        controller = cont;
        activity = act;
    }

    @Override
    public void onClick(View v){
        controller.closeDlgRateApp();
        controller.showRateInternal(activity);
    }
}
