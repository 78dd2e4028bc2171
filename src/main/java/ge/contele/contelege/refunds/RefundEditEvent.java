/*
 * Holds one Refund in a public, reassignable field.
 */
package ge.contele.contelege.refunds;

import ge.contele.contelege._refactor.vo.Refund;

public class RefundEditEvent {
    public Refund refund;

    public RefundEditEvent(Refund refund) {
        this.refund = refund;
    }
}
