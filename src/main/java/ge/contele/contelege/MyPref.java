package ge.contele.contelege;

import java.util.Set;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * App-wide preferences: the logged-in flag, the mails already used to log in (login suggestions)
 * and the device's PubNub identity.
 */
@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface MyPref {

    boolean isLogged();

    Set<String> mail();

    String pubnubUUID();

}
