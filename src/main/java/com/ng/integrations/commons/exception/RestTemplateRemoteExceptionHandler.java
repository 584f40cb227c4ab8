/*
 * Turns a RestTemplateRemoteException escaping any controller into an answer that repeats the
 * remote status twice: as the HTTP status and as responseCode.
 */
package com.ng.integrations.commons.exception;

import com.ng.integrations.commons.dto.ResponseDetails;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class RestTemplateRemoteExceptionHandler {

	/**
	 * Answers with the remote status code and message.
	 */
	@ExceptionHandler(RestTemplateRemoteException.class)
	public ResponseEntity<ResponseDetails> handle(RestTemplateRemoteException e) {
		ResponseDetails rd = new ResponseDetails();
		rd.setResponseCode(e.getStatusCode().value());
		rd.setBody(e.getMessage());
		// For example, a remote 401 with body {"error":"x"} gives HTTP 401 and
		// {"responseCode":401,"body":"{\"error\":\"x\"}"}, with the remote text kept as a JSON
		// string.
		return new ResponseEntity<>(rd, e.getStatusCode());
	}
}
