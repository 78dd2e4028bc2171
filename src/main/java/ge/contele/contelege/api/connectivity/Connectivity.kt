/*
 * Classifies a network failure as a lost-connection case and wraps it in an exception carrying a
 * localized message read through the application context, for listeners that implement
 * InternetNotFound.
 */
package ge.contele.contelege.api.connectivity

import ge.contele.contelege.ConteleGEApplication
import ge.contele.contelege.R
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

object Connectivity {

    fun checkInternetNotFoundException(throwable: Throwable?): InternetNotFoundException? {

        throwable ?: return null

        // IOException already covers the socket, host and connect cases, so any IOException or
        // concurrent TimeoutException matches, and other throwables and null return null.
        return if (throwable is SocketTimeoutException ||
            throwable is UnknownHostException ||
            throwable is IOException ||
            throwable is ConnectException ||
            throwable is TimeoutException
        ) {

            val context = ConteleGEApplication.getContext()

            InternetNotFoundException(context.getString(R.string.alert_no_connection) ?: "")

        } else {
            null
        }
    }

    class InternetNotFoundException(message: String) : Exception(message)

    interface InternetNotFound {
        fun onInternetNotFound(exception: InternetNotFoundException)
    }
}
