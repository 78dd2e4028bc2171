/*
 * Plain holder that pairs a display name and an icon with an item number and a string value, all
 * public and set by the constructor.
 */
package ge.contele.contelege.common;

public class ObjectDrawerItem {

    public String name;
    public int icon;
    public int item;
    public String value;


    public ObjectDrawerItem(int icon, String name, int item, String value) {

        this.icon = icon;
        this.name = name;
        this.item = item;
        this.value = value;
    }
}
