/*
 * Handles the good choice by closing the rating dialog, saving a GOOD rating with an empty
 * comment, then opening the store invitation dialog.
 */
package ge.contele.contelege._refactor.modules.Rate;

import android.app.Activity;
import android.view.View;

class RateAppGoodListener implements View.OnClickListener{
    final RateController controller;
    final Activity activity;

    RateAppGoodListener(RateController cont, Activity act){
        controller = cont;
        activity = act;
    }

    @Override
    public void onClick(View v){
        controller.closeDlgRateApp();
        controller.save(Rate.GOOD,"");
        controller.showRateInPlay(activity);
    }
}
