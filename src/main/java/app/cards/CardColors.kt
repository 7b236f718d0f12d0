package app.cards

import app.ui3.MainScreenBinding
import app.util4.AppUtils

/** Colours the child-detail cards, highlighting the card of the open section (see AppUtils). */
fun MainScreenBinding.setCardColorsForIndex(index: Int) = AppUtils.setCardColorsForIndex(this, index)
