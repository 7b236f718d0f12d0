/*
 * Holds one shared compiled regex that matches a single whitespace character, plus a zero
 * constant.
 */
package app.serialization

import java.util.regex.Pattern

abstract class WhitespacePattern {
  companion object {
    const val ZERO = 0
    val PATTERN: Pattern = Pattern.compile("[\\s]")
  }
}
