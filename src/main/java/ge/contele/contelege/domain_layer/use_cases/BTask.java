/*
 * Static permission checks on a Task: only its creator may edit the observation, the time only
 * before check-in, and the comment only once it is signed.
 */
package ge.contele.contelege.domain_layer.use_cases;

import ge.contele.contelege.newmodels.Task;

public class BTask {
    public static boolean canEditObservation(Task model, String userID) {
        return model.creatorId.equals(userID);
    }

    public static boolean canEditTime(Task model) {
        return model.checkinTime == null;
    }

    public static boolean canEditComment(Task model) {
        return model.isSigned();
    }

}
