package com.alsavia.data

import java.io.Serializable

/**
 * Cet objet permet de définir un couple clé/label/valeur.
 */
class KeyLabelValue(key: String?, val label: String?, value: Any?) : KeyValue(key, value), Serializable{
    companion object {
        /**
         * Changing this makes previously serialized instances of this class unreadable.
         */
        private const val serialVersionUID = 201802221L
    }
}
