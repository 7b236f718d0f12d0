package app.palette

import app.packing.PackedColor

/** One palette entry; its colour holds the packed components compared between entries. */
class ColorItem(@JvmField val color: Swatch) {
    class Swatch(@JvmField val packed: PackedColor)
}
