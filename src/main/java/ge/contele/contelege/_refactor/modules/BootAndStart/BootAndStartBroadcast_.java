/*
 * Extends BootAndStartBroadcast so that, after the parent's onReceive has run, a BOOT_COMPLETED
 * broadcast also calls bootCompleted. Any other action gets only the parent's handling. init_ runs
 * first on every broadcast and does nothing.
 */
package ge.contele.contelege._refactor.modules.BootAndStart;

import android.content.Context;
import android.content.Intent;

public final class BootAndStartBroadcast_
    extends BootAndStartBroadcast
{

    public final static String ACTIONS_BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";

    @Override
    public void onReceive(Context context, Intent intent) {
        init_(context);
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (ACTIONS_BOOT_COMPLETED.equals(action)) {
            bootCompleted();
        }
    }

    @SuppressWarnings({
        "UnusedDeclaration"
    })
    private void init_(Context context) {
    }

}
