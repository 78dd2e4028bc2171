/*
 * Gives shared access to the process-wide default EventBus instance.
 */
package ge.contele.contelege._refactor;

import org.greenrobot.eventbus.EventBus;

public class Core {
    public static EventBus getEventBus(){
        return EventBus.getDefault();
    }
}
