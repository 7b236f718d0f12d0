package ui.graphics

import android.graphics.Path

/** A [PathSource] that hands out its platform [path] as is (an outline can be set from it). */
class PathImpl(@JvmField val path: Path = Path()) : PathSource
