package com.alsavia.data

import java.io.Serializable

/**
 * Cet objet permet de définir un couple clé/valeur.
 */
open class KeyValue(val key: String?, val value: Any?) : Serializable {
    companion object {
        /**
         * Changing this makes previously serialized instances unreadable.
         */
        private const val serialVersionUID = 201802221L
    }
}
