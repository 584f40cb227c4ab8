/*
 * Builds a RestTemplate for one configuration prefix. The proxy settings come from the shared
 * FintechConfigurationProperties map. A non-2xx answer becomes a RestTemplateRemoteException
 * carrying the remote status and body, and the exception handler then passes these on to the
 * caller.
 */
package com.ng.integrations.commons.rest;

import com.ng.integrations.commons.exception.RestTemplateRemoteException;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

public class RestTemplateFactory {

	private final RestTemplateBuilder builder;
	private final FintechConfigurationProperties properties;

	public RestTemplateFactory(RestTemplateBuilder builder, FintechConfigurationProperties properties) {
		this.builder = builder;
		this.properties = properties;
	}

	/**
	 * A RestTemplate that goes through the HTTP proxy of the rows prefix.proxy.* when
	 * prefix.proxy.enabled is "true", and throws RestTemplateRemoteException for an error answer.
	 */
	public RestTemplate createRestTemplate(String prefix) {
		// The map is read on every call, so a change to a setting takes effect for the next
		// template built, as the test relies on.
		Map<String, String> map = properties.getMap();
		SimpleClientHttpRequestFactory factory = new SimpleClientHttpRequestFactory();
		// In streaming mode HttpURLConnection drops the body of a 401 answer.
		factory.setOutputStreaming(false);
		// For prefix "karza.legal" the key is "karza.legal.proxy.enabled". Only the exact
		// lowercase string "true" turns the proxy on; a missing row means a direct connection.
		if ("true".equals(map.get(prefix + ".proxy.enabled"))) {
			// A missing or non-numeric port row makes Integer.parseInt throw NumberFormatException
			// here, so the template is never built.
			factory.setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(map.get(prefix + ".proxy.host"),
					Integer.parseInt(map.get(prefix + ".proxy.port")))));
		}
		// RestTemplateBuilder is immutable, so requestFactory returns a new builder and the
		// injected one stays unchanged between prefixes. The inherited hasError still decides
		// which statuses count as errors (4xx and 5xx).
		return builder.requestFactory(() -> factory).errorHandler(new DefaultResponseErrorHandler() {
			@Override
			public void handleError(ClientHttpResponse response) throws IOException {
				// The body is read as UTF-8. If the body cannot be read, getResponseBody yields an
				// empty array and the message is "".
				throw new RestTemplateRemoteException(response.getStatusCode(),
						new String(getResponseBody(response), StandardCharsets.UTF_8));
			}
		}).build();
	}
}
