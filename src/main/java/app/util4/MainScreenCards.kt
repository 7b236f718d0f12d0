package app.util4

import app.ui3.MainScreenBinding

/*
 * The fifth and sixth cards of the child header (MainScreenBinding), under the names
 * AppUtils.setCardColorsForIndex gives them (indexes 4 and 5: statusText, authorText).
 */
internal val MainScreenBinding.swipeRefresh get() = rootView
internal val MainScreenBinding.refreshContainer get() = swipeContainer
