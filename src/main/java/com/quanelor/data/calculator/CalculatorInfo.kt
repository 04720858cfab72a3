package com.quanelor.data.calculator

/**
 * The mortgage calculator's settings: the rate as a fraction (0.05 for 5 %), the amortization in
 * years (paymentsPerPeriod) and the payments per year.
 */
data class CalculatorInfo(
    val salesPrice: Double,
    val downPayment: Double,
    val paymentsPerPeriod: Int,
    val paymentsPerYear: Int,
    val interestRate: Double
)
