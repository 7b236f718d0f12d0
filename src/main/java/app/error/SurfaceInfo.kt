/*
 * Value object bundling a surface, its size and a float transform array, with equality and hashing
 * over all three.
 */
package app.error

import android.util.Size
import android.view.Surface
import java.io.Serializable

public class SurfaceInfo public constructor(
  @JvmField
  public val surface: Surface?,
  @JvmField
  public val size: Size?,
  transform: Any?
) : Serializable {
  /**
   * The untyped argument is cast here, so anything that is not a FloatArray, null included, makes
   * construction throw.
   */
  @JvmField
  public val transform: FloatArray = transform as FloatArray

  public override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is SurfaceInfo) {
          return false
      }
      if (surface != other.surface) {
          return false
      }
      if (size != other.size) {
          return false
      }
      // Arrays are compared by content, because == on arrays compares identity; hashCode uses
      // contentHashCode to stay consistent with this.
      if (!transform.contentEquals(other.transform)) {
          return false
      }
      return true
  }

  public override fun hashCode(): Int {
      val surfaceHash = (surface?.hashCode() ?: 0) * 31
      val sizeHash = (surfaceHash + (size?.hashCode() ?: 0)) * 31
      return transform.contentHashCode() + sizeHash
  }

  public override fun toString(): String  {
      return "($surface, $size, $transform)"
  }

}
