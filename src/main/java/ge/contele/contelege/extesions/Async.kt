package ge.contele.contelege.extesions

import java.lang.ref.WeakReference
import java.util.concurrent.Future

/**
 * Runs task on the BackgroundExecutor with a weak reference to this receiver.
 */
fun <T> T.doAsync(task: AsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AsyncContext(WeakReference(this))
    return BackgroundExecutor.submit { context.task() }
}

/**
 * Like doAsync, but the Future hands back the task's result; get() blocks until it is there.
 */
fun <T, R> T.doAsyncResult(task: AsyncContext<T>.() -> R): Future<R> {
    val context = AsyncContext(WeakReference(this))
    return BackgroundExecutor.submit { context.task() }
}
