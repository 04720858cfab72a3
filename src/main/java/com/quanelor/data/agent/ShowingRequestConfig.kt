package com.quanelor.data.agent

import java.io.Serializable

/**
 * How an agent takes showing requests: the label of its button (empty: it takes none).
 */
data class ShowingRequestConfig(val label: String = "") : Serializable {
    fun isEmpty() = label.isEmpty()
}
