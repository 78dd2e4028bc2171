/*
 * Bundles a base64 string, a status string and an uploadPhoto flag. The constructor takes base64
 * before status, the reverse of the field order.
 */
package ge.contele.contelege._refactor.events;

public class TaskPhotoDownloadedEvent {

    public String status;
    public String base64;
    public boolean uploadPhoto;

    public TaskPhotoDownloadedEvent(String base64, String status, boolean uploadPhoto) {
        this.base64 = base64;
        this.status = status;
        this.uploadPhoto = uploadPhoto;
    }
}
