/*
 * Keeps the phone rows in one mutable list, phones, which ends with an empty PhoneNumber, and lets
 * each row edit its entry in place through listeners attached when its holder is created. When a
 * number is typed into the last entry, a fresh empty entry is appended and the listener is told,
 * so there is a row ready for the next number. getPhonesList returns the entries whose number is
 * not blank.
 */
package com.alsavia.ui.profile

import android.content.Context
import android.text.InputType
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.alsavia.R
import com.quanelor.data.phone.PhoneNumber
import com.quanelor.data.phone.PhoneType

/**
 * The phone rows of a profile form: a type and a number each, the given phones then a blank row;
 * typing in the blank row adds a new one and tells the listener.
 */
class PhonesEditRecyclerViewAdapter(
    private val context: Context,
    phoneNumbers: List<PhoneNumber>?,
    private val onPhoneAddedListener: OnPhoneAddedListener
) : RecyclerView.Adapter<PhonesEditRecyclerViewAdapter.PhoneViewHolder>() {

    fun interface OnPhoneAddedListener {
        fun onPhoneAdded(value: String)
    }

    /**
     * Spinner positions index this list, so its order has to match the contact_phone_types string
     * array.
     */
    private val phoneTypes = listOf(PhoneType.Cellular(), PhoneType.Residential(), PhoneType.Office(), PhoneType.Fax(), PhoneType.Other())
    /**
     * The given phones plus one blank entry for a new number; a null input gives just the blank
     * entry.
     */
    private val phones = (phoneNumbers.orEmpty() + PhoneNumber()).toMutableList()

    class PhoneViewHolder(val typeSpinner: Spinner, val numberEditText: EditText, layout: LinearLayout) : RecyclerView.ViewHolder(layout)

    /**
     * The rows with a number, in order.
     */
    fun getPhonesList(): List<PhoneNumber> = phones.filter { it.phoneNumber.isNotBlank() }

    override fun getItemCount() = phones.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        val typeSpinner = Spinner(context).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, context.resources.getStringArray(R.array.contact_phone_types))
        }
        val numberEditText = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_PHONE
            setHint(R.string.contact_edit_phone_hint)
        }
        val layout = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(typeSpinner)
            addView(numberEditText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        val holder = PhoneViewHolder(typeSpinner, numberEditText, layout)
        typeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: android.view.View?, position: Int, id: Long) {
                // Maps the chosen spinner position to a type and stores it on this row's entry,
                // ignoring unbound holders (position -1). The setSelection in onBindViewHolder
                // also fires this listener.
                holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { phones[it] = phones[it].copy(phoneType = phoneTypes[position]) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        numberEditText.doAfterTextChanged { text ->
            val position = holder.bindingAdapterPosition
            // Stops when the holder is unbound, or when the text already equals the entry, as it
            // does when onBindViewHolder's setText fires this listener.
            if (position < 0 || phones[position].phoneNumber == text.toString()) return@doAfterTextChanged
            phones[position] = phones[position].copy(phoneNumber = text.toString())
            // Only a non-blank number typed into the last entry grows the list. For example, with
            // two given phones, typing in row index 2 appends row index 3.
            if (position == phones.size - 1 && text.toString().isNotBlank()) {
                phones.add(PhoneNumber())
                // Posted, so notifyItemInserted runs after this text callback has returned.
                numberEditText.post { notifyItemInserted(phones.size - 1) }
                onPhoneAddedListener.onPhoneAdded(text.toString())
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        val phone = phones[position]
        // A type not found in phoneTypes gives -1, which is raised to 0, so the row shows the
        // first entry.
        holder.typeSpinner.setSelection(phoneTypes.indexOf(phone.phoneType).coerceAtLeast(0))
        holder.numberEditText.setText(phone.phoneNumber)
    }
}
