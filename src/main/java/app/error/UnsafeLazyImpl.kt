/*
 * Single-threaded lazy holder: reading value runs the initializer once and caches its result, with
 * no locking.
 */
package app.error

import java.io.Serializable

public class UnsafeLazyImpl<T> : Lazy<T>, Serializable {
  @JvmField
  public var initializer: (() -> T)? = null

  @JvmField
  public var _value: Any? = null

  @Suppress("UNCHECKED_CAST")
  public override val value: T get() {
      if (_value === UNINITIALIZED_VALUE) {
          _value = initializer!!()
          initializer = null
      }
      return _value as T
  }

  public override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

  public override fun toString(): String  {
      return if (_value !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."
  }

}
