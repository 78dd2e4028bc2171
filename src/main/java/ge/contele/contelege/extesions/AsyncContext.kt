package ge.contele.contelege.extesions

import java.lang.ref.WeakReference

/**
 * Holds a weak reference to the provided context.
 */
class AsyncContext<T>(val weakReference: WeakReference<T>)
