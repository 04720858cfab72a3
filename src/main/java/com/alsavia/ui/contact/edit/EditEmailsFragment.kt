/*
 * Keeps an editable list of email addresses as a vertical stack of inflated rows, offering a blank
 * row while there are fewer than three rows. The container is built in onCreate, so bindEmails can
 * run before the view exists, and onCreateView seeds a blank row only when nothing has been bound.
 * The bindings list mirrors the container's children. Each text change re-checks the last row and
 * appends a blank row once it holds non-blank text.
 */
package com.alsavia.ui.contact.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.quanelor.data.common.Email
import com.alsavia.databinding.ContactEditEmailItemBinding

class EditEmailsFragment : Fragment() {

    private val bindings: MutableList<ContactEditEmailItemBinding> = mutableListOf()
    private lateinit var emailsContainer: LinearLayout

    fun bindEmails(emails: List<Email>) {
        clearInternalEmails()
        for (email in emails) {
            when {
                email.value.isNotBlank() ||
                        mustShowEmptyEmail(email, emails) -> {
                    createEditView(email)
                }
            }
        }
        addEmptyEmail()
    }

    private fun mustShowEmptyEmail(
        email: Email,
        emails: List<Email>
    ): Boolean {

        // The scan starts at the first equal entry and walks forward until it finds a non-blank
        // value (show) or reaches the end of the list (hide).
        var fromPosition = emails.indexOf(email)

        if (fromPosition >= emails.size) {
            return false
        }

        while (true) {
            val nextEmail = emails[fromPosition]

            if (nextEmail.value.isNotBlank()) {
                return true
            }
            fromPosition++
            if (fromPosition >= emails.size) {
                return false
            }
        }
    }

    private fun clearInternalEmails() {
        emailsContainer.removeAllViews()
        bindings.clear()
    }

    private fun createEditView(email: Email) {
        val binding = ContactEditEmailItemBinding.inflate(layoutInflater, emailsContainer, false)
        binding.email = email
        binding.emailTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addEmptyEmailWhenLastOneNotEmpty()
            }
        })
        emailsContainer.addView(binding.root)
        bindings.add(binding)
    }

    private fun maximumEditableEmailNotReached(emailCount: Int) = emailCount < 3

    private fun addEmptyEmail() {
        if (maximumEditableEmailNotReached(bindings.size)) {
            createEditView(Email("", true))
        }
    }

    private fun addEmptyEmailWhenLastOneNotEmpty() {
        if (lastEmailNotEmpty()) {
            addEmptyEmail()
        }
    }

    /**
     * An empty list reports true so that a blank row gets added. Whitespace-only text counts as
     * empty, so typing spaces adds no new row.
     */
    private fun lastEmailNotEmpty(): Boolean {
        if (bindings.isEmpty()) {
            return true
        }
        val email = getEmailBinding(this.bindings[bindings.size - 1])
        return email.value.isNotBlank()
    }

    fun getEmails(): List<Email> {
        // Nothing is filtered here, so blank rows, including the trailing one, are returned as
        // well.
        return bindings.map { getEmailBinding(it) }
    }

    /**
     * The text comes from the field, while isEditable comes from the bound Email and is false when
     * none is bound.
     */
    private fun getEmailBinding(binding: ContactEditEmailItemBinding): Email {
        return Email(
            binding.emailTextInputEditText.text.toString(),
            binding.email?.isEditable ?: false
        )
    }

    /**
     * Creating the container here, before any view exists, lets bindEmails run as soon as the
     * fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emailsContainer = LinearLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps rows bound earlier, so only an untouched fragment gets its first blank row.
        if (bindings.isEmpty()) {
            createEditView(Email(isEditable = true))
        }
        return emailsContainer
    }
}
