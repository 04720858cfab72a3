/*
 * Keeps an editable list of contact addresses as a vertical stack of inflated rows, offering one
 * blank row while there are fewer than three rows. onCreateView must run first, because it builds
 * the container that every other method uses and seeds one blank row. bindAddresses then replaces
 * all rows with the given addresses. The bindings list mirrors the container's children in order,
 * so a row's index in it is also its view index. Every text edit and every delete re-checks the
 * last row and appends a blank row when it holds data, and getAddresses reads the rows back as new
 * Address objects.
 */
package com.alsavia.ui.contact.edit

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quanelor.data.address.Address
import com.alsavia.R
import com.alsavia.databinding.ContactEditAddressItemBinding

class AddressesEditFragment : Fragment() {

    /**
     * One entry per row, in the same order as the container's children, so every add or remove
     * must touch both to keep the indexes aligned.
     */
    private val bindings: MutableList<ContactEditAddressItemBinding> = mutableListOf()
    /**
     * Assigned only in onCreateView, so calling bindAddresses before that throws because the
     * lateinit property is still unset.
     */
    private lateinit var addressesContainer: LinearLayout
    /**
     * Computed once, when the first row is built, and reused for every later row.
     */
    private val canadianPostalCode by lazy { isCanadianPostalCodeCheck() }

    private fun isCanadianPostalCode() = canadianPostalCode

    /**
     * Builds one row per address with no upper limit, then adds a blank row only if that left
     * fewer than three. For example, two addresses give three rows, and four addresses give four
     * rows with no blank one.
     */
    fun bindAddresses(addresses: List<Address>) {
        clearInternalAddresses()
        for (address in addresses) {
            createEditAddressView(address)
        }
        addEmptyAddress()
    }

    private fun clearInternalAddresses() {
        addressesContainer.removeAllViews()
        bindings.clear()
    }

    private fun createEditAddressView(address: Address) {
        // Inflated without attaching so that addView below puts it at the end of the container,
        // matching the append to bindings.
        val binding = ContactEditAddressItemBinding.inflate(layoutInflater, addressesContainer, false)
        binding.address = address
        binding.canadianPostalCode = isCanadianPostalCode()
        // All seven fields share this watcher. A change in any row re-checks only the last row, so
        // typing in an earlier row adds nothing while a blank row is last.
        binding.streetNumberTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyAddressWhenLastOneNotEmpty()
            }
        })
        binding.streetTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyAddressWhenLastOneNotEmpty()
            }
        })
        binding.streetUnitTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyAddressWhenLastOneNotEmpty()
            }
        })
        binding.cityTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyAddressWhenLastOneNotEmpty()
            }
        })
        binding.provinceTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyAddressWhenLastOneNotEmpty()
            }
        })
        binding.countryTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyAddressWhenLastOneNotEmpty()
            }
        })
        binding.postalCodeTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyAddressWhenLastOneNotEmpty()
            }
        })
        // Resolves to a color int rather than a resource id, and the delete icon's tint follows
        // the address's isEditable flag.
        val colorRes =
            if (address.isEditable)
                ContextCompat.getColor(requireContext(), R.color.common_icon_color)
            else
                ContextCompat.getColor(requireContext(), R.color.common_icon_deactivated_lighter_color)
        binding.deleteButton.setColorFilter(colorRes, PorterDuff.Mode.SRC_ATOP)
        binding.deleteButton.setOnClickListener {
            removeAddress(address)
        }
        addressesContainer.addView(binding.root)
        bindings.add(binding)
    }

    /**
     * With 2 rows a blank row may still be added, but with 3 rows it may not.
     */
    private fun maximumEditableAddressNotReached(addressCount: Int) = addressCount < 3

    private fun addEmptyAddress() {
        if (maximumEditableAddressNotReached(bindings.size)) {
            createEditAddressView(
                Address(
                    isEditable = true
                )
            )
        }
    }

    /**
     * Appends only when the last row has data, so repeated edits cannot stack several blank rows
     * at the end.
     */
    private fun addEmptyAddressWhenLastOneNotEmpty() {
        if (lastAddressNotEmpty()) {
            addEmptyAddress()
        }
    }

    private fun lastAddressNotEmpty(): Boolean {
        // When no rows are left this reports non-empty, so the caller appends a blank row and the
        // list always keeps an input row.
        if (bindings.isEmpty()) {
            return true
        }
        val address = getAddressFromBinding(this.bindings[bindings.size - 1])
        return address.isEmpty().not()
    }

    private fun removeAddress(address: Address) {
        // The row bound to this very address is removed (blank rows hold equal addresses); its
        // index in bindings doubles as the container child index.
        bindings.firstOrNull { it.address === address }?.apply {
            val bindingIndex = bindings.indexOf(this)
            addressesContainer.removeViewAt(bindingIndex)
            bindings.remove(this)
            // For example, deleting the blank row from [A, B, blank] leaves B last, so a fresh
            // blank row is appended.
            addEmptyAddressWhenLastOneNotEmpty()
        }
    }

    fun getAddresses(): List<Address> {
        // Rebuilds the addresses from the field text and drops empty ones, so the trailing blank
        // row never reaches the caller.
        return bindings
            .map { getAddressFromBinding(it) }
            .filter { it.isEmpty().not() }
    }

    private fun getAddressFromBinding(binding: ContactEditAddressItemBinding): Address {
        val streetNumber = binding.streetNumberTextInputEditText.text.toString()
        val street = binding.streetTextInputEditText.text.toString()
        val streetUnit = binding.streetUnitTextInputEditText.text.toString()
        val city = binding.cityTextInputEditText.text.toString()
        // Area and isEditable have no input field here, so they carry over from the bound address,
        // falling back to empty and false when none is bound.
        val area = binding.address?.area ?: ""
        val province = binding.provinceTextInputEditText.text.toString()
        val country = binding.countryTextInputEditText.text.toString()
        val postalCode = binding.postalCodeTextInputEditText.text.toString()
        val isEditable = binding.address?.isEditable ?: false
        return Address(
            streetNumber = streetNumber,
            streetName = street,
            streetUnit = streetUnit,
            city = city,
            area = area,
            province = province,
            country = country,
            postalCode = postalCode,
            isEditable = isEditable
        )
    }

    /**
     * Builds the container in code and seeds one blank editable row, which bindAddresses later
     * replaces.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        addressesContainer = LinearLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }
        createEditAddressView(
            Address(
                isEditable = true
            )
        )
        return addressesContainer
    }

}
