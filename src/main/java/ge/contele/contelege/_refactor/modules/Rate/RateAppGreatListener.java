/*
 * Follows the same flow as the good handler but stores GREAT: closes the rating dialog, saves with
 * an empty comment, then invites the user to the store.
 */
package ge.contele.contelege._refactor.modules.Rate;

import android.app.Activity;
import android.view.View;

class RateAppGreatListener implements View.OnClickListener{
    final RateController controller;
    final Activity activity;

    RateAppGreatListener(RateController cont, Activity act){
        controller = cont;
        activity = act;
    }

    @Override
    public void onClick(View v){
        controller.closeDlgRateApp();
        controller.save(Rate.GREAT,"");
        controller.showRateInPlay(activity);
    }
}
