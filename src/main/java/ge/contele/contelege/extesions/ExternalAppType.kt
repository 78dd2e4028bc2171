/*
 * Android package names of navigation and ride apps, kept as string constants.
 */
package ge.contele.contelege.extesions

object ExternalAppType{
    const val UBER: String = "com.ubercab"
    const val TAXI_99: String = "com.taxis99"
    const val WAZE: String = "com.waze"
    const val MAPS: String = "com.here.app.maps"
}
