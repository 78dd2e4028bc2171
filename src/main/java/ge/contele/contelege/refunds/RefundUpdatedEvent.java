package ge.contele.contelege.refunds;

import ge.contele.contelege._refactor.vo.Refund;

/**
 * Event to emit when Refund detail data has been changed
 */
public class RefundUpdatedEvent {

	/**
	 * The changed refund. The list screen matches it by equals and re-adds it.
	 */
	public Refund refund;

	public RefundUpdatedEvent(Refund refund) {

		this.refund = refund;
	}
}
