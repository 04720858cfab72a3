/*
 * Shows a text-input dialog that either creates a saved search or renames one. An empty searchId
 * selects the create message and button, and any other value selects the rename wording. The field
 * starts with the given description. On confirm, the listener gets the entered text, or a toast
 * appears if the text is empty. Instances must come from newInstance, which sets the listener. A
 * recreated dialog without the listener dismisses itself in onCreate.
 */
package com.alsavia.ui.savedsearch

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alsavia.R
import com.alsavia.databinding.LayoutDialogTextInputBinding
import com.alsavia.ui.utils.dialog.BaseDialogFragment

class ManageSavedSearchDialog : BaseDialogFragment() {

	private lateinit var binding: LayoutDialogTextInputBinding
	/**
	 * Empty means a new search is being created, which drives both getDialogMessage and
	 * getDialogActionButton.
	 */
	private var searchId = ""
	private var description = ""
	private lateinit var callback: OnDialogEventListener

	private fun init(searchId: String, description: String, callback: OnDialogEventListener) {
		this.searchId = searchId
		this.description = description
		this.callback = callback
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Recreated by the system (on a rotation), the dialog has lost its callback, so it closes.
		if (!::callback.isInitialized) dismiss()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

		getDialogTextInput()

		val mAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
			.setMessage(getDialogMessage())
			.setView(getDialogTextInput())
			.setPositiveButton(getDialogActionButton()) { _, _ -> saveData() }
			.setNegativeButton(R.string.common_cancel) { _, _ ->
				/*Do nothing*/
			}

		return mAlertDialogBuilder.create()
	}

	private fun getDialogTextInput(): View {
		// Each call inflates a new view and replaces binding. saveData therefore reads the field
		// of the last inflation, which is the view handed to setView.
		binding = LayoutDialogTextInputBinding.inflate(layoutInflater)
		binding.dialogTextInputLayout.hint = getText(R.string.save_search_rename_hint)
		binding.dialogTextInputEditText.setText(description)
		binding.dialogTextInputEditText.requestFocus()
		binding.dialogTextInputEditText.setText(description)
		return binding.root
	}

	private fun getDialogMessage() : String {
		return if (searchId.isEmpty()) requireContext().getString(R.string.save_search_save_search_dialog_title) else requireContext().getString(R.string.save_search_rename)
	}

	private fun getDialogActionButton() : String {
		return if (searchId.isEmpty()) requireContext().getString(R.string.common_create) else requireContext().getString(R.string.common_rename)
	}


	private fun saveData() {
		val description = binding.dialogTextInputEditText.text.toString()
		// Only zero-length text is rejected, so a name made only of spaces reaches the listener.
		// The dialog closes either way because AlertDialog buttons dismiss it.
		if (TextUtils.isEmpty(description)) {
			Toast.makeText(requireContext(), R.string.save_search_invalid_name, Toast.LENGTH_SHORT).show()
		} else {
			callback.onSaved(description)
		}
	}

	/**
	 * The one event reported is a confirmed, non-empty name. Cancelling reports nothing.
	 */
	interface OnDialogEventListener {
		fun onSaved(description: String)
	}

	companion object {
		@JvmStatic
		fun newInstance(searchId: String, description: String, callback: OnDialogEventListener): ManageSavedSearchDialog {
			val dialog = ManageSavedSearchDialog()
			dialog.init(searchId, description, callback)
			return dialog
		}
	}
}
