/*
 * Carries one selected Pois in a field set once at construction.
 */
package ge.contele.contelege.pois;

import ge.contele.contelege._refactor.vo.Pois;

public class PoiSelectedEvent {
	
	public final Pois poi;

	public PoiSelectedEvent(Pois poi) {
		super();
		this.poi = poi;
	}

	
}
