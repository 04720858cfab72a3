package com.quanelor.interactor.calculator

/**
 * Reads the default down payment, in percent; null when none is stored.
 */
interface GetDefaultDownPaymentInteractor {
    fun execute(): Double?
}
