/*
 * Persists one postal address as a Realm record whose fields Gson can fill through their @Expose
 * annotations, and renders it as a single display line. Each new instance gets a random UUID
 * string as its primary key in the constructor. The plain getters and setters and the
 * realmGet$/realmSet$ pairs read and write the same public fields, so either path sees the same
 * values.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ge_contele_contelege__refactor_vo_AddressRealmProxyInterface;

import java.util.UUID;

public class Address extends RealmObject implements ge_contele_contelege__refactor_vo_AddressRealmProxyInterface {

    /**
     * Primary key: the constructor assigns a fresh random UUID, so two new addresses never share a
     * key unless realmSet$id or a direct write replaces it.
     */
    @PrimaryKey
    @Expose
    public String id;

    @Expose
    public String street;
    @Expose
    public String number;
    @Expose
    public String complement;
    @Expose
    public String neighborhood;
    @Expose
    public String state;
    @Expose
    public String city;
    @Expose
    public String zipcode;
    @Expose
    public Location location;

    public Address() {
        this.id = UUID.randomUUID().toString();
    }

    /**
     * Returns null when every part is null or empty; otherwise it joins the parts with fixed
     * separators, skipping empty ones.
     */
    public String toString() {

        String result = null;

        // A part counts as present only when it is neither null nor "", and a single present part
        // is enough to build a string.
        if ((this.street != null && !this.street.equals("")) ||
                (this.number != null && !this.number.equals("")) ||
                (this.complement != null && !this.complement.equals("")) ||
                (this.neighborhood != null && !this.neighborhood.equals("")) ||
                (this.city != null && !this.city.equals("")) ||
                (this.state != null && !this.state.equals("")) ||
                (this.zipcode != null && !this.zipcode.equals(""))) {

            // Starts the line with the street, or with "" when the street is missing, so the later
            // += steps never append to null.
            result = (this.street != null && !this.street.equals("")) ? this.street + "" : "";
            // A missing number still adds " - ", e.g. street "Main" with no number gives "Main -
            // ", while number "10" gives "Main, 10".
            result +=  (this.number != null && !this.number.equals("") ? ", " + this.number : " - ");
            // A complement is surrounded by spaces and followed by " - "; without one, a single
            // space keeps the number apart from the neighborhood.
            result += (this.complement != null && !this.complement.equals("")) ?
                    " " + this.complement + " - " : " ";
            result += (this.neighborhood != null && !this.neighborhood.equals("")) ?
                    this.neighborhood + ", " : "";
            result += (this.city != null && !this.city.equals("")) ?
                    this.city + " - " : "";
            result += (this.state != null && !this.state.equals("")) ?
                    this.state + ", " : "";
            // Worked example: "Main", "10", no complement, "Centro", "Springfield", "SP", "01000"
            // yields "Main, 10 Centro, Springfield - SP, 01000"; with only city "Springfield" set
            // the result is " -  Springfield - ", because each separator belongs to the part
            // before it.
            result += (this.zipcode != null && !this.zipcode.equals("")) ?
                    this.zipcode : "";
        }

        return result;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }

    public String getComplement() {
        return complement;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getZipcode() {
        return zipcode;
    }

    public Location getLocation() {
        return location;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Accessors used by Realm's proxy interface; each one reads or writes the same field as the
     * plain getters and setters above.
     */
    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$complement() {
        return complement;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Location realmGet$location() {
        return location;
    }

    @Override
    public String realmGet$neighborhood() {
        return neighborhood;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$street() {
        return street;
    }

    @Override
    public String realmGet$zipcode() {
        return zipcode;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$complement(String complement) {
        this.complement = complement;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$location(Location location) {
        this.location = location;
    }

    @Override
    public void realmSet$neighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public void realmSet$state(String state) {
        this.state = state;
    }

    @Override
    public void realmSet$street(String street) {
        this.street = street;
    }

    @Override
    public void realmSet$zipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
