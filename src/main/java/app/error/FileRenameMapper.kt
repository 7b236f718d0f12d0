/*
 * Immutable serializable pair of two values whose text form is "(first, second)", e.g. "(1, x)".
 */
package app.error

import java.io.Serializable

public data class FileRenameMapper<out A, out B> public constructor(
  @JvmField
  public val first: A,
  @JvmField
  public val second: B
) : Serializable {
  /** Возвращает строковое представление объекта.  */
  public override fun toString(): String  {
      return "($first, $second)"
  }
}
