package com.alsavia.network;

import com.alsavia.data.Contact;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of the requests that send contacts: {"contacts": [contact JSON, ...]}.
 */
final class ContactsRequest {

	private ContactsRequest() {
	}

	static Map<String, Object> getExtension(List<Contact> contacts, boolean isFullDetails) {
		JSONArray array = new JSONArray();
		try {
			for (Contact contact : contacts)
				array.put(contact.toJSON(isFullDetails));
		} catch (JSONException e) {
			throw new IllegalArgumentException("A contact cannot be written as JSON", e);
		}
		Map<String, Object> extension = new HashMap<>();
		extension.put("contacts", array);
		return extension;
	}

	/**
	 * A map of strings in the answer, e.g. {"new": "c-3"}; empty when the key is missing.
	 */
	static Map<String, String> getStringMap(String key, Map<String, Object> responseMap) {
		Map<String, String> strings = new HashMap<>();
		Map<String, Object> map = com.quanelor.remotedatasource.common.RemoteServiceUtil.getKeyValueAsMap(key, responseMap);
		if (map != null)
			for (Map.Entry<String, Object> entry : map.entrySet())
				strings.put(entry.getKey(), String.valueOf(entry.getValue()));
		return strings;
	}
}
