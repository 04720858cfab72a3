/*
 * Stores one CalculatorInfo: get reads it, update stores a new one, clear removes it.
 */
package com.quanelor.datasource.local.calculator

import com.quanelor.data.calculator.CalculatorInfo

interface CurrentCalculatorInfoLocalDataSource {
    fun get(): CalculatorInfo
    fun update(calculatorInfo: CalculatorInfo)
    fun clear()
}
