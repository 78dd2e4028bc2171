/*
 * Holds a UserModel for test code, filled in by the application's component as soon as the object
 * is constructed.
 */
package ge.contele.contelege._refactor.lib;

import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege._refactor.model.UserModel;

import javax.inject.Inject;

/**
 * Util class for testing purposes.
 */
public class TestUtils {

    @Inject
    public UserModel userModel;

    public TestUtils(ConteleGEApplication_ application){
        application.getComponent().inject(this);
    }

}
