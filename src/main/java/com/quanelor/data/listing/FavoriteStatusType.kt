/*
 * Lists the favorite statuses a listing can take, including UNDEFINED.
 */
package com.quanelor.data.listing

enum class FavoriteStatusType {
    REJECTED,
    FAVORITE,
    POSSIBILITY,
    SUGGESTED,
    UNDEFINED,
}
