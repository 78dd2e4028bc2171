/*
 * Declares realmGet$/realmSet$ accessor pairs for a category record made of string fields plus
 * updatedAt, a Date object that can hold null, unlike a primitive.
 */
package io.realm;

import java.util.Date;

public interface ge_contele_contelege__refactor_vo_CategoryRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$clientId();
    public void realmSet$clientId(String value);
    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);
    public String realmGet$color();
    public void realmSet$color(String value);
}
