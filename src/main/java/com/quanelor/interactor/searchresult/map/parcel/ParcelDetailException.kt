/*
 * Exception type with no message or cause, identified only by its class.
 */
package com.quanelor.interactor.searchresult.map.parcel

class ParcelDetailException : Exception()
