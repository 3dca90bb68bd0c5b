/*
 * Converts JSON text into nested ArrayLists and HashMaps and back. The public toList and toMap
 * parse with org.json, then the private overloads walk the parsed tree, and fromJSON decides for
 * each value whether to recurse into an array, recurse into an object or keep it as is. toJSON
 * walks the other way, turning Maps and Lists at any depth into JSONObjects and JSONArrays.
 */
package com.welbelix.lib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Converts between JSON text and plain Lists and Maps, nested values included.
 */
public class JsonHelper {

	public static List<Object> toList(String json) throws JSONException {
		return toList(new JSONArray(json));
	}

	public static Map<String, Object> toMap(String json) throws JSONException {
		return toMap(new JSONObject(json));
	}

	/**
	 * Lists become JSONArrays and Maps JSONObjects; their toString() is the JSON text.
	 */
	public static Object toJSON(Object value) throws JSONException {
		// Map keys of any type become their String.valueOf text. Keys 1 and "1" therefore both end
		// up as "1", and whichever entry is put last wins.
		if (value instanceof Map) {
			JSONObject obj = new JSONObject();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				obj.put(String.valueOf(entry.getKey()), toJSON(entry.getValue()));
			}
			return obj;
		}
		if (value instanceof List) {
			JSONArray arr = new JSONArray();
			for (Object item : (List<?>) value) {
				arr.put(toJSON(item));
			}
			return arr;
		}
		// Anything that is neither a Map nor a List, such as a string, number or boolean, is
		// returned unchanged.
		return value;
	}

	private static List<Object> toList(JSONArray arr) throws JSONException {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < arr.length(); i++) {
			list.add(fromJSON(arr.get(i)));
		}
		return list;
	}

	private static Map<String, Object> toMap(JSONObject obj) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		// HashMap keeps no insertion order, so callers get the keys in no set order.
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, fromJSON(obj.get(key)));
		}
		return map;
	}

	private static Object fromJSON(Object value) throws JSONException {
		if (value instanceof JSONArray) {
			return toList((JSONArray) value);
		}
		if (value instanceof JSONObject) {
			return toMap((JSONObject) value);
		}
		return value;
	}
}
