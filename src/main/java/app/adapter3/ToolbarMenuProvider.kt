/*
 * Supplies toolbar menu behaviour for two screens, picked by kind: 0 for HistoryFragment and any
 * other value for DebitListFragment. Each callback casts owner to the type its kind expects.
 * onCreateMenu inflates the same menu in both cases. onPrepareMenu sets item visibility from the
 * owner's state, which is the history mode or the saved debt selection. onMenuItemSelected opens
 * the matching filter screen.
 */
package app.adapter3

import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import app.core3.BaseDialogFragment
import debit.ui.DebitListFragment
import pe.telbevio.R
import pe.telbevio.modules.medicine.triaje.adm.AttentionListFilter
import pe.telbevio.modules.medicine.triaje.adm.TriageListFilter
import pe.telbevio.profile.family.debit.FilterDebt

class ToolbarMenuProvider(private val owner: BaseDialogFragment, private val kind: Int) :
			MenuProvider {
	override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
			return when (kind) {
				0 -> {
						// In history mode 1 the item opens the triage filter and in mode 2 the
						// attention filter. In mode 0 nothing opens, yet true is returned, so the
						// click still counts as handled.
						if (menuItem.itemId == 2131363164) {
								val f = owner as HistoryFragment
								when (f.mode) {
									1 -> {
											val ctx = f.binding.root.context
											f.startActivity(Intent(ctx, TriageListFilter::class.java))
										}
									2 -> {
											val ctx = f.binding.root.context
											f.startActivity(Intent(ctx, AttentionListFilter::class.java))
										}
								}
								return true
							}
						// Returning false leaves every other item to other menu handlers.
						false
					}
				else -> {
						if (menuItem.itemId == 2131363160) {
								val f = owner as DebitListFragment
								val intent = Intent(
										f.requireContext(), FilterDebt::class.java)
								// The current filters travel as the "filter" extra, and the result
								// comes back to the fragment under request code 937.
								intent.putExtra("filter", f.filters)
								f.startActivityForResult(intent, 937)
								// Called right after starting the activity so that this transition
								// uses the custom enter and exit animations.
								f.requireActivity().overridePendingTransition(
										R.anim.anim_in, R.anim.anim_out)
								return true
							}
						false
					}
			}
		}
	override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
			when (kind) {
				0 -> menuInflater.inflate(R.menu.menu_main, menu)
				else -> menuInflater.inflate(R.menu.menu_main, menu)
			}
		}
	override fun onPrepareMenu(menu: Menu) {
			return when (kind) {
				0 -> {
						// The item is stored so that switchMode can toggle it later.
						val getS = menu.findItem(R.id.action_filter_history)
						val f = owner as HistoryFragment
						f.filterMenuItem = getS
						val getS_ = menu.findItem(R.id.action_menu_extra)
						getS_.setVisible(false)
						val mode = f.mode
						// Modes 1 and 2 are the list modes. In mode 0 the item is not touched here
						// and keeps the visibility it already has.
						if (mode == 1 || mode == 2) {
								val item = f.filterMenuItem
								item?.setVisible(true)
							}
						Unit
					}
				else -> {
						val getS = menu.findItem(R.id.action_filter_debts)
						getS.setVisible(true)
						val f = owner as DebitListFragment
						// The extra item is hidden only when there is no saved selection.
						val fIsEmpty = f.savedSelection.isNullOrEmpty()
						if (fIsEmpty) {
								val getS_ = menu.findItem(R.id.action_menu_extra)
								getS_.setVisible(false)
							}
						Unit
					}
			}
		}
}
