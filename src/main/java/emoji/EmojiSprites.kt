package emoji

import com.vanniktech.emoji.Emoji
import emojirenderers.GoogleSprites

/** The emoji's text (its unicode characters). */
val Emoji.text: String
    get() = unicode

/** The sprite sheet that holds the emoji's picture (Google set). */
val Emoji.spriteIndex: Int
    get() = GoogleSprites.sheet(this)

/** The emoji's cell in its sprite sheet, counted from the top. */
val Emoji.row: Int
    get() = GoogleSprites.cell(this)
