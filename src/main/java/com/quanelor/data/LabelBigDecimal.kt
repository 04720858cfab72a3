package com.quanelor.data

import java.io.Serializable
import java.math.BigDecimal

/**
 * An amount with its label, e.g. a monthly fee of the calculator.
 */
data class LabelBigDecimal(val label: String, val value: BigDecimal) : Serializable
