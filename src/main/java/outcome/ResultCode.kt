package outcome

import android.graphics.Typeface

/**
 * The outcome of a font request: the loaded [typeface] with [code] 0, or a failure code (-3: the
 * request timed out or was refused).
 */
class ResultCode(@JvmField val typeface: Typeface?, @JvmField val code: Int) {
    constructor(code: Int) : this(null, code)
}
