/*
 * An unchecked exception that carries the HTTP status of a failed remote call. Its message holds
 * the remote answer body.
 */
package com.ng.integrations.commons.exception;

import org.springframework.http.HttpStatus;

public class RestTemplateRemoteException extends RuntimeException {

	/**
	 * This is the remote side's status, not one chosen locally.
	 */
	private final HttpStatus statusCode;

	public RestTemplateRemoteException(HttpStatus statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}

	public HttpStatus getStatusCode() {
		return statusCode;
	}
}
