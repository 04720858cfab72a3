package com.quanelor.remotedatasource.remoteconfig.realisturl.impl

import org.json.JSONObject

/**
 * The Realist setup is a JSON object of URL names to URLs.
 */
class RealistUrlRemoteConfigMapper {

    fun deserialize(urlMapString: String): Map<String, String> {
        val json = JSONObject(urlMapString)
        return json.keys().asSequence().associateWith { json.getString(it) }
    }
}
