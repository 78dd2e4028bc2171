/*
 * Supplies the photo quality from remote config under the photo_quality key, narrowed from a long
 * to an Int.
 */
package ge.contele.contelege.repository.image

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class GetQualityImageRepository : ImageRepository.Quality {

    private val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    override fun getQuality(): Int = firebaseRemoteConfig.getLong(
        ImageRepository.PHOTO_QUALITY
    ).toInt()

}
