package com.alsavia.ui.savedsearch

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alsavia.R
import com.alsavia.ui.utils.UIUtil

class DeleteSavedSearchConfirmationDialog: DialogFragment() {

	private lateinit var deleteSelectedSavedSearch: () -> Unit
	/**
	 * Defaults to 1, so the singular message shows unless init sets another count.
	 */
	private var count = 1

	private fun init(count: Int, deleteSelectedSavedSearch:() -> Unit ) {
		this.deleteSelectedSavedSearch = deleteSelectedSavedSearch
		this.count = count
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Recreated by the system (on a rotation), the dialog has lost its callback, so it closes.
		if (!::deleteSelectedSavedSearch.isInitialized) dismiss()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {

		// count picks the message: 1 gives the single-delete text, and 3 gives the multiple-delete
		// text.
		val mAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
			.setMessage(
				UIUtil.getSingularOrPluralString(
					resources,
					R.string.save_search_delete_single,
					R.string.save_search_delete_multiple,
					count
				)
			)
			.setPositiveButton(R.string.common_action_delete) { _, _ ->
				deleteSelectedSavedSearch()
			}
			.setNegativeButton(R.string.common_cancel) { _, _ -> }

		return mAlertDialogBuilder.create()
	}

	companion object {

		/**
		 * This is the only way to set the callback. The lateinit is unset in a dialog built any
		 * other way (as the system does on recreation), so onCreate closes such a dialog.
		 */
		fun newInstance(count: Int, deleteSavedSearch: () -> Unit):DialogFragment {
			val dialog = DeleteSavedSearchConfirmationDialog()
			dialog.init(count, deleteSavedSearch)
			return dialog
		}
	}
}
