/*
 * Keeps the personal menu items in the default Realm database: save replaces the whole set,
 * getMenus returns unmanaged copies and removeMenuItens empties the table. Each method opens its
 * own Realm instance and closes it in finally.
 */
package ge.contele.contelege._refactor.model;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.vo.PersonalMenuItem;

import io.realm.Realm;

import java.util.List;

public class PersonalMenuItemModel {

    public PersonalMenuItemModel(ConteleGEApplication app) {
        // The component injects members into this instance; the no-argument constructor below
        // skips that step.
        app.getComponent().inject(this);
    }

    public PersonalMenuItemModel() {

    }

    public void save(final List<PersonalMenuItem> menuItems) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Clearing the table first means items missing from the new list disappear;
                    // both steps share one transaction, so other readers never see the table empty
                    // in between.
                    realm.delete(PersonalMenuItem.class);
                    realm.copyToRealmOrUpdate(menuItems);
                }
            });
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    public static List<PersonalMenuItem> getMenus() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            List<PersonalMenuItem> itens = realm.where(PersonalMenuItem.class).findAll();
            // findAll gives an empty list rather than null when nothing is stored, so callers get
            // an empty copy in that case.
            if (itens != null) {
                itens = realm.copyFromRealm(itens);
            }
            return itens;
        } finally {
            if (realm != null) realm.close();
        }
    }

    public void removeMenuItens() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Opens and commits the transaction by hand, where save wraps its work in
            // executeTransaction instead.
            realm.beginTransaction();
            realm.delete(PersonalMenuItem.class);
            realm.commitTransaction();
        } finally {
            if (realm != null) realm.close();
        }
    }

}
