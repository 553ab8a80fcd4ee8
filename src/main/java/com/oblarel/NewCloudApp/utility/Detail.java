/*
 * Process-wide cache of string-map lists by key; getCache stores an empty list on a key's first
 * request, so later callers share that list.
 */
package com.oblarel.NewCloudApp.utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Detail {
	private static final Map<String, List<Map<String, String>>> cache = new HashMap<String, List<Map<String, String>>>();

	public static List<Map<String, String>> getCache(String key) {
		return cache.computeIfAbsent(key, k -> new ArrayList<Map<String, String>>());
	}
}
