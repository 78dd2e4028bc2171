/*
 * Callbacks for a result, an API error, or a thrown failure.
 */
package ge.contele.contelege.repository.api.listener

interface Listener<in TYPE, in ERROR> {
    fun onResult(data: TYPE?)
    fun onError(error: ERROR?)
    fun onFailure(throwable: Throwable?)
}
