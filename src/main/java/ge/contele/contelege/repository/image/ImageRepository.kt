/*
 * Holds the remote config key for photo quality and the interface that reads it.
 */
package ge.contele.contelege.repository.image

object ImageRepository {

    const val PHOTO_QUALITY = "photo_quality"

    interface Quality {

        fun getQuality(): Int

    }

}
