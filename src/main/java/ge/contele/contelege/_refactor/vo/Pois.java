/*
 * Describes a place stored in Realm and serialized with Gson: ids, names, an Address, contacts,
 * coordinates, status text and sync flags. Coordinates of 0.0 mean no position, and hasPosition,
 * isNotPositioned and getLocationLatLng all read lat and lng that way. updateInfoFromAddress
 * copies a platform geocoder Address into the Address field and replaces the coordinates.
 * setCategoryId keeps the category held before its first call in fields Realm does not store, and
 * isCategoryChanged compares the current category against that value, so the comparison only holds
 * within this object in memory.
 */
package ge.contele.contelege._refactor.vo;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.UUID;

import timber.log.Timber;

public class Pois extends RealmObject {

    public static final String POSITIONED = "positioned";
    public static final String NOT_POSITIONED = "not_positioned";
    public static final String REPOSITIONED = "repositioned";
    public static final String IMPORTING = "importado";


    /**
     * Every new instance gets a fresh random UUID as its primary key. It starts unsynced, not
     * local and not positioned by check-in, at 0.0, 0.0, which hasPosition reads as no position.
     */
    public Pois() {
        this.lng = 0.0;
        this.lat = 0.0;
        this.isSync = false;
        this.positionedByCheckin = false;
        this.isLocal = false;
        this.localId = UUID.randomUUID().toString();
    }

    @PrimaryKey
    @Expose
    public String localId;

    @Expose
    public String userId;

    @Expose
    public String creatorId;

    @Expose
    public String creatorName;

    @Expose
    public String name;

    @Expose
    public Address address;

    @Expose
    public String cnpj_cpf;


    @Expose
    public String phone;

    /**
     * Server-side id kept apart from the primary key localId; nothing in this class derives one
     * from the other.
     */
    @Expose
    public String id;

    @Ignore
    private String oldCategoryId;

    @Ignore
    private boolean oldCategoryIdRecorded;

    @Expose
    public String status;

    @Expose
    public String searchTerm;

    @Expose
    public double lat;

    @Expose
    public double lng;

    @Expose
    public String clientId;

    /**
     * Private, so writes meant to be logged go through setLocationReliability;
     * realmSet$locationReliability writes the same field without logging.
     */
    @Expose
    private int locationReliability;

    @Expose
    public RealmList<Contacts> contacts;

    @Expose
    public boolean isSync;

    @Expose
    public boolean positionedByCheckin;

    @Expose
    private String categoryId;

    @Expose
    public boolean isLocal;

    @Expose
    public Date createdAt;

    @Expose
    public Date updatedAt;

    @Expose
    public String obs;

    @Expose
    public String corporateName;

    @Expose
    public String origin;

    /**
     * Both coordinates must be nonzero. A point with exactly one coordinate at 0.0, such as lat
     * 0.0 and lng -46.6, is false here and also false in isNotPositioned.
     */
    public boolean hasPosition() {
        return lng != 0.0 && lat != 0.0;
    }

    public boolean isNotPositioned() {
        return lng == 0.0 && lat == 0.0;
    }

    /**
     * Returns null whenever hasPosition is false, so callers must check the result before using
     * it.
     */
    public LatLng getLocationLatLng() {
        if (!hasPosition()) return null;
        return new LatLng(lat, lng);
    }

    /**
     * Creates the Address on first use, then parses the first address line. Example: for "Main St,
     * 10 - Downtown", the text after " - " (index 1) becomes neighborhood "Downtown", and the text
     * before the first ", " becomes street "Main St".
     */
    public void updateInfoFromAddress(android.location.Address location_address) {
        if (address == null) address = new Address();

        // neighborhood is always overwritten and becomes null when the line has no " - ".
        String street_complement = null;
        if (location_address.getAddressLine(0).contains(" - ")) {
            street_complement = location_address.getAddressLine(0).split(" - ")[1];
        }

        // When the line has no ", ", the street falls back to the geocoder's feature name.
        String my_address_line = location_address.getAddressLine(0).contains(", ") ? location_address.getAddressLine(0).split(", ")[0] : location_address.getFeatureName();

        address.neighborhood = street_complement;
        address.street = my_address_line;

        // Number, city, state and zipcode change only when the geocoder supplies a value, so
        // earlier values survive null fields.
        if (location_address.getSubThoroughfare() != null) {
            address.number = location_address.getSubThoroughfare();
        }

        // City prefers the sub-admin area and falls back to the locality only when that is null.
        if (location_address.getSubAdminArea() != null) {
            address.city = location_address.getSubAdminArea();
        } else if (location_address.getLocality() != null) {
            address.city = location_address.getLocality();
        }
        if (location_address.getAdminArea() != null) {
            address.state = location_address.getAdminArea();
        }
        if (location_address.getPostalCode() != null) {
            address.zipcode = location_address.getPostalCode();
        }
        // The coordinates are always replaced, so hasPosition becomes true unless either value is
        // 0.0.
        lat = location_address.getLatitude();
        lng = location_address.getLongitude();
    }


    public int getLocationReliability() {
        return locationReliability;
    }

    public void setLocationReliability(int reliability) {
        Timber.d("setLocationReliability: %d %s", reliability, name);
        this.locationReliability = reliability;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Only the first call on an instance captures the previous categoryId, and later calls leave
     * that value alone. Example: with categoryId "a", calling set "b" and then set "a" keeps "a"
     * as the old value, so isCategoryChanged returns false.
     */
    public void setCategoryId(String categoryId) {
        if (!oldCategoryIdRecorded) {
            oldCategoryId = this.categoryId;
            oldCategoryIdRecorded = true;
        }

        this.categoryId = categoryId;
    }

    /**
     * String.valueOf turns null into "null", so two nulls count as unchanged. Before any
     * setCategoryId call the old value is null, so a non-null categoryId reports a change.
     */
    public boolean isCategoryChanged(){
        String old = String.valueOf(oldCategoryId);
        String updated = String.valueOf(this.categoryId);

        return !updated.equals(old);
    }

    public void setSync(boolean isSync) {
        this.isSync = isSync;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public String getLocalId() {
        return localId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public Address getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * The realmGet$ and realmSet$ methods read and write the fields directly. realmSet$categoryId
     * does not record the old category, and realmSet$locationReliability does not log.
     */
    public Address realmGet$address() {
        return address;
    }

    public String realmGet$categoryId() {
        return categoryId;
    }

    public String realmGet$clientId() {
        return clientId;
    }

    public String realmGet$cnpj_cpf() {
        return cnpj_cpf;
    }

    public RealmList<Contacts> realmGet$contacts() {
        return contacts;
    }

    public String realmGet$corporateName() {
        return corporateName;
    }

    public Date realmGet$createdAt() {
        return createdAt;
    }

    public String realmGet$creatorId() {
        return creatorId;
    }

    public String realmGet$creatorName() {
        return creatorName;
    }

    public String realmGet$id() {
        return id;
    }

    public boolean realmGet$isLocal() {
        return isLocal;
    }

    public boolean realmGet$isSync() {
        return isSync;
    }

    public double realmGet$lat() {
        return lat;
    }

    public double realmGet$lng() {
        return lng;
    }

    public String realmGet$localId() {
        return localId;
    }

    public int realmGet$locationReliability() {
        return locationReliability;
    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$obs() {
        return obs;
    }

    public String realmGet$origin() {
        return origin;
    }

    public String realmGet$phone() {
        return phone;
    }

    public boolean realmGet$positionedByCheckin() {
        return positionedByCheckin;
    }

    public String realmGet$searchTerm() {
        return searchTerm;
    }

    public String realmGet$status() {
        return status;
    }

    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    public String realmGet$userId() {
        return userId;
    }

    public void realmSet$address(Address address) {
        this.address = address;
    }

    public void realmSet$categoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void realmSet$clientId(String clientId) {
        this.clientId = clientId;
    }

    public void realmSet$cnpj_cpf(String cnpj_cpf) {
        this.cnpj_cpf = cnpj_cpf;
    }

    public void realmSet$contacts(RealmList<Contacts> contacts) {
        this.contacts = contacts;
    }

    public void realmSet$corporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void realmSet$creatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void realmSet$creatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$isLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void realmSet$isSync(boolean isSync) {
        this.isSync = isSync;
    }

    public void realmSet$lat(double lat) {
        this.lat = lat;
    }

    public void realmSet$lng(double lng) {
        this.lng = lng;
    }

    public void realmSet$localId(String localId) {
        this.localId = localId;
    }

    public void realmSet$locationReliability(int locationReliability) {
        this.locationReliability = locationReliability;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$obs(String obs) {
        this.obs = obs;
    }

    public void realmSet$origin(String origin) {
        this.origin = origin;
    }

    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    public void realmSet$positionedByCheckin(boolean positionedByCheckin) {
        this.positionedByCheckin = positionedByCheckin;
    }

    public void realmSet$searchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
