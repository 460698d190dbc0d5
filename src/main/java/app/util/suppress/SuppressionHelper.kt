/*
 * Adds a suppressed exception to a Throwable through reflection, using a Method looked up once
 * when SuppressMethodHolder initializes. If Throwable has no matching addSuppressed(Throwable),
 * the lookup yields null and addSuppressed does nothing.
 */
package app.util.suppress

import java.lang.reflect.Method
import strategy.DefaultStrategy
import strategy.Strategy

/**
 * Utilities for manipulating suppressed exceptions.
 */
open class SuppressionHelper {

    open fun createStrategy(): Strategy {
        return DefaultStrategy()
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    object SuppressMethodHolder {
        @JvmField
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull { method ->
                method.name == "addSuppressed" &&
                        method.parameterTypes.size == 1 &&
                        method.parameterTypes[0] == Throwable::class.java
            }
    }
}
