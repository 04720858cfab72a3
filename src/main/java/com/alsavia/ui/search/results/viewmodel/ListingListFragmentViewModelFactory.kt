package com.alsavia.ui.search.results.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alsavia.repository.ShareListingRepository
import com.alsavia.repository.impl.FavoriteRepositoryImpl

/**
 * Builds the list's view model with the server repositories it shares and marks read through.
 */
class ListingListFragmentViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ListingListFragmentViewModel(ShareListingRepository(), FavoriteRepositoryImpl()) as T
}
