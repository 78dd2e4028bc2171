/*
 * Turns Retrofit callback outcomes into Listener calls: transport failures become onFailure, or
 * onInternetNotFound for connectivity errors when the listener supports it, and 2xx responses
 * become onResult while other statuses become onError. Subclasses only supply the error object
 * through getError, and Base fills it from the response.
 */
package ge.contele.contelege.api.callback

import ge.contele.contelege.api.connectivity.Connectivity
import ge.contele.contelege.api.error.APIError
import ge.contele.contelege.repository.api.listener.Listener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

object APICallback {

    /**
     * Set canceled to true to make onResponse drop the response without calling the listener.
     */
    class Dispose(var canceled: Boolean = false)

    class ResponseNullException : Throwable()

    abstract class ClientTreatment<TYPE, ERROR : APIError.DefaultError, LISTENER : Listener<in TYPE, in ERROR>>(
        retrofit: Retrofit,
        listener: LISTENER
    ) : Base<TYPE, ERROR, LISTENER>(retrofit, listener)

    abstract class Base<TYPE, ERROR : APIError.DefaultError, LISTENER : Listener<in TYPE, in ERROR>>(

        val retrofit: Retrofit,
        val listener: LISTENER
    ) : Callback<TYPE> {

        var dispose = Dispose()

        override fun onFailure(
            call: Call<TYPE>?,
            throwable: Throwable?
        ) {

            // A failure with no Call, or one whose Call was canceled, reaches no listener method.
            call ?: return

            if (call.isCanceled) return

            val exception = Connectivity.checkInternetNotFoundException(throwable)

            // Connectivity errors fall through to onFailure when the listener does not implement
            // InternetNotFound.
            if (exception != null && listener is Connectivity.InternetNotFound) {
                listener.onInternetNotFound(exception)

                return

            }
            listener.onFailure(throwable)
        }

        override fun onResponse(
            call: Call<TYPE>?,
            response: Response<TYPE>?
        ) {
            if (dispose.canceled) return

            if (response == null) {
                listener.onFailure(ResponseNullException())
                return
            }

            // Any 2xx status counts as success, so an empty body such as a 204 reaches onResult as
            // null.
            if (response.isSuccessful) {
                if (response.body() == null) {
                    listener.onResult(null)
                } else {
                    val result = response.body()
                    listener.onResult(result)
                }

                return
            }

            // A null from getError skips these assignments, and onError receives null.
            val error = getError()
            error?.code = response.code()
            error?.raw = response.raw()
            error?.errorBody = response.errorBody()

            listener.onError(error)
        }

        abstract fun getError(): ERROR?
    }
}
