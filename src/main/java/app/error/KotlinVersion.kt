/*
 * Every instance carries the same packed version int, so compareTo, equals and hashCode agree and
 * any two instances compare as equal; CURRENT is a shared instance and toString gives the dotted
 * form.
 */
package app.error

public class KotlinVersion public constructor() : Comparable<KotlinVersion> {
  // 2.1.21 packed as (major shl 16) or (minor shl 8) or patch
  @JvmField
  public val version: Int = 131349

  /**
   * Subtracting packed ints orders by major, then minor, then patch; values below 2^24 cannot
   * overflow.
   */
  override public fun compareTo(other: KotlinVersion): Int {
      return version - other.version
  }

  public override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      val otherVersion = other as? KotlinVersion ?: return false
      return version == otherVersion.version
  }

  public override fun hashCode(): Int {
      return version
  }

  public override fun toString(): String {
      return "2.1.21"
  }

  public companion object {
      @JvmField
      public val CURRENT: KotlinVersion = KotlinVersion()
  }
}
