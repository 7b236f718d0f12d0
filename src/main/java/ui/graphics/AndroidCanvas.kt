package ui.graphics

import android.graphics.Canvas

/** Draws on a platform [Canvas]. */
class AndroidCanvas(@JvmField var canvas: Canvas = CanvasUtils.sharedCanvas) : ShowHandler
