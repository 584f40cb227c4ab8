/*
 * Builds the JSON headers for provider calls, including the API key.
 */
package com.ng.integrations.karza.commons;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;

@Component
public class KarzaCreds {

	@Value("${karza.key}")
	private String key;

	/**
	 * A new HttpHeaders object is made on each call, so a caller can add headers without affecting
	 * other requests.
	 */
	public HttpHeaders addCreds() {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		headers.set("x-karza-key", key);
		return headers;
	}
}
