package com.alsavia.ui.search.results

/**
 * An activity that hosts the listing sheet; fragments reach it by casting their activity.
 */
interface ShowListingHandler
