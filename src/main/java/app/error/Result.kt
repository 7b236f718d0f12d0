/*
 * Inline wrapper over a raw value: a FailureMarker means failure, anything else success;
 * exceptionOrNull takes a raw value and returns the marker's exception or null.
 */
package app.error

import java.io.Serializable

@JvmInline
public value class Result public constructor(
  public val value: Any?
) : Serializable {
  public override fun toString(): String {
      return if (value is FailureMarker) value.toString() else "Success($value)"
  }

  public companion object {
      @JvmStatic
      public fun exceptionOrNull(value: Any?): Throwable?  {
          return (value as? FailureMarker)?.exception
      }

  }
}
