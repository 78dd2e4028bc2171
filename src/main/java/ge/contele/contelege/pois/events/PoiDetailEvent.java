/*
 * Event object carrying one Pois item in its public poi field.
 */
package ge.contele.contelege.pois.events;

import ge.contele.contelege._refactor.vo.Pois;

public class PoiDetailEvent {

    public Pois poi;

    public PoiDetailEvent(Pois poi){
        this.poi = poi;

    }
}
