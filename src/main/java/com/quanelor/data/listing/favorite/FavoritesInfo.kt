/*
 * Keeps an in-memory, mutable list of favorite entries, copied from the constructor input, and
 * answers lookups by listing id and status. Reads search or filter that list. Updates find the
 * first entry matching both id and status and replace it in place with a changed copy.
 */
package com.quanelor.data.listing.favorite

import com.quanelor.data.listing.FavoriteStatusType

data class FavoritesInfo(
  private val input: List<FavoriteInfo> = emptyList()
) {
  /**
   * The data class's equals and hashCode use only input, so they ignore any edits made through
   * this list.
   */
  private val values: MutableList<FavoriteInfo> = input.toMutableList()

  fun isEmpty() = values.isEmpty()

  /**
   * SUGGESTED and any other status do not make a listing count as a favorite.
   */
  fun isFavorite(
    listingId: String
  ) = isFavorite(listingId, FavoriteStatusType.FAVORITE)

      || isFavorite(listingId, FavoriteStatusType.POSSIBILITY)

      || isFavorite(listingId, FavoriteStatusType.REJECTED)

  fun isFavorite(
    listingId: String,
    statusType: FavoriteStatusType
  ) = getFavorite(listingId, statusType)?.statusType == statusType

  fun isUnread(
    listingId: String,
    statusType: FavoriteStatusType
  ) = getFavorite(listingId, statusType)?.isRead?.not() ?: false

  /**
   * Returns the first entry for the listing whose status is anything but SUGGESTED, or null.
   */
  fun getFavorite(
    listingId: String
  ) = values.find { it.listingId == listingId && it.statusType != FavoriteStatusType.SUGGESTED }

  fun getFavorite(
    listingId: String,
    statusType: FavoriteStatusType
  ) = values.find { it.listingId == listingId && it.statusType == statusType }

  fun getFavorites(
    statusType: FavoriteStatusType
  ) = values.filter { it.statusType == statusType }

  fun getListingIds(
    statusType: FavoriteStatusType
  ) = getFavorites(statusType).map { it.listingId }

  fun getUnread(
    statusType: FavoriteStatusType
  ) = values.filter { it.statusType == statusType && !it.isRead }

  fun updateReadStatus(
    listingIds: List<String>,
    statusType: FavoriteStatusType
  ) {
    listingIds.forEach { updateReadStatus(it, statusType) }
  }

  fun updateReadStatus(
    listingId: String,
    statusType: FavoriteStatusType
  ) {
    // With no match, indexOf of the blank default is normally -1, so the list stays unchanged.
    val favorite = getFavorite(listingId, statusType) ?: FavoriteInfo()
    val index = values.indexOf(favorite)
    if (index >= 0 && index < values.size) values[index] = favorite.copy(isRead = true)
  }

  fun add(
    listingId: String,
    type: FavoriteStatusType
  ) {
    // Duplicates are kept, and lookups only ever see the first one.
    FavoriteInfo(listingId, true, type)
      .also { values.add(it) }
  }

  fun update(
    listingId: String,
    oldType: FavoriteStatusType,
    newType: FavoriteStatusType
  ) {
    val favorite = getFavorite(listingId, oldType) ?: FavoriteInfo()
    val index = values.indexOf(favorite)
    if (index >= 0 && index < values.size) values[index] = favorite.copy(statusType = newType)
  }

  fun remove(
    listingId: String,
    statusType: FavoriteStatusType
  ) {
    // Removes only the first entry matching both id and status.
    getFavorite(listingId, statusType)
      ?.also { values.remove(it) }
  }
}
