/*
 * Computes a value on first access and caches it, using double-checked locking so concurrent
 * callers all receive one result.
 */
package app.error

import java.io.Serializable

public class SynchronizedLazyImpl<out T> public constructor(
  initializer: () -> T
) : Lazy<T>, Serializable {
  private var initializer: (() -> T)? = initializer

  @Volatile
  private var _value: Any? = UNINITIALIZED_VALUE

  private val lock: Any = this

  @Suppress("UNCHECKED_CAST")
  public override val value: T get() {
      // Fast path: once set, the volatile read returns the value without taking the lock.
      val _v1: Any? = _value
      if (_v1 !== UNINITIALIZED_VALUE) {
          return _v1 as T
      }
      return synchronized(lock) {
          // Re-read under the lock, since another thread may have initialized between the first
          // check and acquiring the lock.
          val _v2: Any? = _value
          if (_v2 !== UNINITIALIZED_VALUE) {
            return@synchronized _v2 as T
          } else {
            val typedValue: T = initializer!!()
            _value = typedValue
            // Dropping the initializer frees whatever it captured; it is never needed again once
            // _value holds the result.
            initializer = null
            return@synchronized typedValue
          }
      }
  }

  public override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

  public override fun toString(): String  {
      return if (_value !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."
  }

}
