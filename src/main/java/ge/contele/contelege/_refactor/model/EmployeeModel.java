/*
 * Writes and reads Employee records in the default Realm, closing each Realm instance in a finally
 * block. save inserts one employee, or updates the row with the same primary key, after copying
 * its address object into a string field. getEmployees and searchEmployees return detached copies,
 * or a new empty list when nothing matches, so they do not return null.
 */
package ge.contele.contelege._refactor.model;

import android.content.Context;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.vo.Employee;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EmployeeModel {

    @Inject
    Context context;

    public EmployeeModel(ConteleGEApplication application) {
        application.getComponent().inject(this);
    }

    public void save(final Employee employee) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();

            // A null address leaves addressString as it already is on the object, so that older
            // value is what gets written.
            if (employee.address != null) {
                employee.realmSet$addressString(
                        employee.address.toString()
                );
            }


            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(employee);
                }
            });

        } finally {
            if (realm != null) {
                realm.close();
            }
        }   
    }


    public List<Employee> getEmployees() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<Employee> result = realm.where(Employee.class).findAll();

            List<Employee> employee = new ArrayList<>();
            if (result.size() > 0) {
                employee = realm.copyFromRealm(result);
            }

            return employee;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public List<Employee> searchEmployees(String query) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();

            // Realm's contains is case-sensitive by default, so a query of "ann" does not match
            // "Anna".
            RealmResults<Employee> result = realm.where(Employee.class).contains("name",query).findAll();

            List<Employee> employee = new ArrayList<>();
            if (result.size() > 0) {
                employee = realm.copyFromRealm(result);
            }

            return employee;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }

    }
}
