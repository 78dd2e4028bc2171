package ge.contele.contelege.provider.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import ge.contele.contelege.R

class FirebaseProvider {

    /**
     * FirebaseProvider
     *
     * access to FirebaseRemoteConfig.getInstance(), which is actually a singleton.
     * Here we are setting defaults, by creating a resource of type xml :
     * res -> xml -> remote_config_defaults
     */

    val remoteConfig: FirebaseRemoteConfig
        get() {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(true)
                    .build()
            remoteConfig.setConfigSettings(configSettings)
            // Values from remote_config_defaults apply until fetched values are activated.
            remoteConfig.setDefaults(R.xml.remote_config_defaults)
            return remoteConfig

        }
}
