package com.alsavia.ui.contact.edit

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds ContactEditFragmentViewModel from the application context for any requested class,
 * ignoring modelClass, so the view model never holds an activity.
 */
class ContactEditFragmentViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ContactEditFragmentViewModel(context.applicationContext) as T
}
