/*
 * Base for network repositories: it holds the caller's listener, the pending Retrofit call and a
 * callback dispose handle, so that detach can stop both.
 */
package ge.contele.contelege.repository

import ge.contele.contelege.api.callback.APICallback
import ge.contele.contelege.repository.api.listener.Listener
import retrofit2.Call

object Repository {

    interface Behavior {
        fun detach()
    }

    abstract class API<TYPE, ERROR, LISTENER: Listener<in TYPE, in ERROR>>: Behavior {

        lateinit var listener: LISTENER
        var call: Call<TYPE>? = null
        private var dispose: APICallback.Dispose? = null

        fun addListener(listener: LISTENER) {
            this.listener = listener
        }

        /**
         * Flags the callback as canceled and cancels the call; either may be null if no request
         * was started.
         */
        override fun detach() {
            dispose?.canceled = true
            call?.cancel()
        }

        protected fun addCallbackDispose(dispose: APICallback.Dispose) {
            this.dispose = dispose
        }
    }
}
