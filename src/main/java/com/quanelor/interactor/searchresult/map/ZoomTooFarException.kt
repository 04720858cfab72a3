/*
 * Exception carrying no message or cause, recognized only by its type.
 */
package com.quanelor.interactor.searchresult.map

class ZoomTooFarException : Exception()
