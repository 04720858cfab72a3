/*
 * An exception that takes no arguments, so it carries no message and no cause.
 */
package com.quanelor.exception.realist

class ParcelNotFoundException : Exception()
