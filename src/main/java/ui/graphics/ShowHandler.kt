package ui.graphics

/** Something drawn on; [AndroidCanvas] is the one backed by a platform canvas. */
interface ShowHandler
