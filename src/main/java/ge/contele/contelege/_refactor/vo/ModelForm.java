package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An entry representing a Form
 */
public class ModelForm
        extends RealmObject {

    /**
     * Status text for an active model, kept apart from the boolean active field.
     */
    public static final String STATUS_ACTIVE = "active";

    @PrimaryKey
    @Expose
    public String id;

    @Expose
    public String title;

    @Expose
    public RealmList<RealmString> users;

    @Expose
    public boolean associateAllUsers;

    @Expose
    public RealmList<RealmString> categories;

    @Expose
    public boolean associateAllCategories;

    @Expose
    public RealmList<Session> sessions;

    @Expose
    public String userId;

    @Expose
    public String clientId;

    @Expose
    public boolean active;

    @Expose
    public String status;

    @Expose
    public String categoryId;


    /**
     * New models default to active; status is left null.
     */
    public ModelForm() {
        this.active = true;
    }
}
