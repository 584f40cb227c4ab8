package com.ng.integrations.commons.utilities;

import java.util.Map;
import java.util.TreeMap;

import org.springframework.http.HttpHeaders;

public class HeaderTransformer {

	/**
	 * One value per header, found whatever the case of its name.
	 */
	public static Map<String, String> transform(HttpHeaders headers) {
		Map<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		map.putAll(headers.toSingleValueMap());
		return map;
	}
}
