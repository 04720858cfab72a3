package com.quanelor.data.hotsheet

/**
 * A kind of hot sheet the board offers (new listings, price changes, ...), by its server key.
 */
data class HotsheetType(val key: String, val label: String)
