/*
 * ModelForm is the template from which Form instances are made, holding a title, the sessions of
 * questions, and lists of user and category ids as RealmString entries. Two flags,
 * associateAllUsers and associateAllCategories, sit beside those lists. Both the active boolean
 * and the status string describe state, and nothing here keeps them in step. The constructor sets
 * active to true, while status stays null until assigned. The remaining methods are plain getters
 * and realm accessors over the fields.
 */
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
     * Status text that marks a model as active. This class never compares status against it.
     */
    public static final String STATUS_ACTIVE = "active";

    @PrimaryKey
    @Expose
    public String id;

    @Expose
    public String title;

    /**
     * May be null on a new instance, since the constructor does not create the list; getUsers
     * returns it as is.
     */
    @Expose
    public RealmList<RealmString> users;

    @Expose
    public boolean associateAllUsers;

    /**
     * Like users, this list is not created by the constructor, so getCategories can return null.
     */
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
     * Overrides the boolean default of false, so a new model counts as active before any data is
     * loaded.
     */
    public ModelForm() {
        this.active = true;
    }

    public String getTitle() {
        return title;
    }

    public RealmList<RealmString> getUsers() {
        return users;
    }

    public RealmList<RealmString> getCategories() {
        return categories;
    }

    public boolean realmGet$active() {
        return active;
    }

    public boolean realmGet$associateAllCategories() {
        return associateAllCategories;
    }

    public boolean realmGet$associateAllUsers() {
        return associateAllUsers;
    }

    public RealmList<RealmString> realmGet$categories() {
        return categories;
    }

    public String realmGet$categoryId() {
        return categoryId;
    }

    public String realmGet$clientId() {
        return clientId;
    }

    public String realmGet$id() {
        return id;
    }

    public RealmList<Session> realmGet$sessions() {
        return sessions;
    }

    public String realmGet$status() {
        return status;
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$userId() {
        return userId;
    }

    public RealmList<RealmString> realmGet$users() {
        return users;
    }

    public void realmSet$active(boolean active) {
        this.active = active;
    }

    public void realmSet$associateAllCategories(boolean associateAllCategories) {
        this.associateAllCategories = associateAllCategories;
    }

    public void realmSet$associateAllUsers(boolean associateAllUsers) {
        this.associateAllUsers = associateAllUsers;
    }

    public void realmSet$categories(RealmList<RealmString> categories) {
        this.categories = categories;
    }

    public void realmSet$categoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void realmSet$clientId(String clientId) {
        this.clientId = clientId;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$sessions(RealmList<Session> sessions) {
        this.sessions = sessions;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    public void realmSet$users(RealmList<RealmString> users) {
        this.users = users;
    }
}
