package com.quanelor.interactor.calculator

/**
 * Stores the default down payment, in percent.
 */
interface SetDefaultDownPaymentInteractor {
    fun execute(value: Double)
}
