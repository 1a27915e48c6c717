package aurora.apps.noteapp.helper

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * A generic class extending a [Handler], which prevents memory leaks. This class, like [Handler], should be a top level
 * class or static inner class to prevent it keeping reference to outer objects and leaking them.
 *
 * Any objects whose scope is greater than that of the [LeakGuardHandlerWrapper] should be passed in and stored
 * in a [WeakReference].
 *
 * @param T Any object whose scope is greater than that of the handler such as an Activity
 */
open class LeakGuardHandlerWrapper<T>(o: T, looper: Looper? = Looper.myLooper()) : Handler(looper!!) {
    /**
     * Held weakly so queued messages never keep the object alive. The default looper is the
     * calling thread's, and constructing on a thread without one throws.
     */
    private val reference: WeakReference<T>

    /**
     * Returns a strongly referenced object whose lifecycle is greater than that of the handler.
     *
     * @return A strongly referenced object whose lifecycle is greater than that of the handler or null if the reference
     * is garbage collected
     */
    fun getReference(): T? {
        // Null once the object has been collected; callers must check before use.
        return reference.get()
    }

    init {
        reference = WeakReference(o)
    }
}
