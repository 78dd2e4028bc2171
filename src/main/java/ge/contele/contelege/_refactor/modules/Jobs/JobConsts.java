/*
 * Returns the job backoff from the Remote Config key exponential_backoff, keeping 10000 ms if the
 * lookup throws an Error; exceptions are not caught.
 */
package ge.contele.contelege._refactor.modules.Jobs;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class JobConsts {

	private static final long DEFAULT_BACKOFF 		= 10000; //10 segundos

	public static long getDefaultBackoff() {
		long exp = 10000;

		try {
			exp = FirebaseRemoteConfig.getInstance().getLong("exponential_backoff");
		} catch (Error e) {
			// mantém o valor padrão
		}

		return exp;
	}
}
