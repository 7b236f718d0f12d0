/*
 * Holds a thrown exception as a serializable value, which Result treats as the failure case.
 */
package app.error

import java.io.Serializable

public data class FailureMarker public constructor(
  @JvmField
  public val exception: Throwable
) : Serializable {
  public override fun toString(): String  {
      return "Failure($exception)"
  }
}
