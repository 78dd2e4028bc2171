/*
 * Flat photo record that TaskMapper fills field by field from TaskPhotoDB.
 */
package ge.contele.contelege.newmodels;

public class TaskPhotoJSON {
  public String taskId;
  public String task_remoteId;
  public String objectId;
  public String localId;
  public String status;
  public String comment;
  public String content;
}
