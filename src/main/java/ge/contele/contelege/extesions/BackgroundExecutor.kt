/*
 * Runs lambdas on a shared thread pool, returning a Future for each result.
 */
package ge.contele.contelege.extesions

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object BackgroundExecutor {
    /**
     * Twice the core count, e.g. 8 threads on 4 cores; being var, it can be replaced.
     */
    var executor: ExecutorService =
            Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2)

    /**
     * Submit a new task to this executor.
     */
     fun <T> submit(task: () -> T): Future<T> =
            executor.submit(Callable(task))
}
