/*
 * Declares Counter as a class with no members or constructor parameters.
 */
package com.alsavia.data

class Counter
