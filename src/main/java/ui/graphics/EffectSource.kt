package ui.graphics

/** A graphics effect that can be drawn by the platform as a [android.graphics.RenderEffect]. */
abstract class EffectSource {
    abstract fun asAndroidRenderEffect(): android.graphics.RenderEffect
}
