/*
 * Plain holder for one resolved address: coordinates plus street-level fields, with
 * package-private id and text.
 */
package ge.contele.contelege._refactor.modules.AddressSearch;

public class Address {
    String id;
    String text;

    public double latitude;
    public double longitude;

    public String zipcode;
    public String street;
    public String number;
    public String state;
    public String city;
    public String neighborhood;
}
