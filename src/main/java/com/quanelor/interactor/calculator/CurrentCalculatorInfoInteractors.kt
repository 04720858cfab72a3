package com.quanelor.interactor.calculator

import com.quanelor.data.calculator.CalculatorInfo
import com.quanelor.datasource.local.calculator.CurrentCalculatorInfoLocalDataSource

/**
 * The calculator's settings as last kept (defaults the first time).
 */
class GetCurrentCalculatorInfoInteractor(private val dataSource: CurrentCalculatorInfoLocalDataSource) {
    fun execute(): CalculatorInfo = dataSource.get()
}

/**
 * Keeps the calculator's settings.
 */
class UpdateCurrentCalculatorInfoInteractor(private val dataSource: CurrentCalculatorInfoLocalDataSource) {
    fun execute(calculatorInfo: CalculatorInfo) = dataSource.update(calculatorInfo)
}
