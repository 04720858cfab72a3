/*
 * Get and set the default down payment, in percent, through the user preferences data source. A
 * value stored by the setter is what the getter reads back, and the getter gives null while
 * nothing is stored.
 */
package com.quanelor.interactor.calculator.impl

import com.quanelor.datasource.local.preferences.UserPreferencesLocalDataSource
import com.quanelor.interactor.calculator.GetDefaultDownPaymentInteractor
import com.quanelor.interactor.calculator.SetDefaultDownPaymentInteractor

class GetDefaultDownPaymentInteractorImpl(private val dataSource: UserPreferencesLocalDataSource) : GetDefaultDownPaymentInteractor {
    override fun execute() = dataSource.getDefaultDownPayment()
}

class SetDefaultDownPaymentInteractorImpl(private val dataSource: UserPreferencesLocalDataSource) : SetDefaultDownPaymentInteractor {
    override fun execute(value: Double) = dataSource.setDefaultDownPayment(value)
}
