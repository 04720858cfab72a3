/*
 * Exception carrying no message or cause, recognized only by its type.
 */
package com.quanelor.interactor.searchresult

class RealistSessionIdException : Exception()
