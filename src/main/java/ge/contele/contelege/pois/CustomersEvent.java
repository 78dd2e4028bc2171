/*
 * Carries a list of Pois as one event value, keeping the list reference it was given.
 */
package ge.contele.contelege.pois;

import ge.contele.contelege._refactor.vo.Pois;

import java.util.List;

public class CustomersEvent {
	public final List<Pois> pois;
	
	public CustomersEvent(List<Pois> listPois) {
		this.pois = listPois;
	}
}
