/*
 * Plain value holder that pairs a Fix location with the Task it belongs to, storing both
 * references as given.
 */
package ge.contele.contelege.pois;

import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege.newmodels.Task;

public class PoiRepositionEvent {
    public Fix location;
    public Task task;

    public PoiRepositionEvent(Fix location, Task task) {
        this.location = location;
        this.task = task;
    }
}
