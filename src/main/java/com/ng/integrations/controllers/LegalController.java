/*
 * Exposes one POST endpoint for litigation checks. It validates the request and passes it, with
 * the headers flattened into a map, to the legal service. The service's ResponseDetails is
 * returned with the HTTP status taken from its response code. On status 200 the body arrives as a
 * JSON string and is parsed first, so the reply nests it as JSON rather than as a quoted string.
 */
package com.ng.integrations.controllers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.commons.utilities.HeaderTransformer;
import com.ng.integrations.dto.LitigationCheckDTO;
import com.ng.integrations.services.LegalServiceImpl;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LegalController {

	private static final Logger log = LoggerFactory.getLogger(LegalController.class);
	
	@Autowired
	private LegalServiceImpl legalService;
	
	
	@PostMapping(value = {"/v2/legal/litigations/bi/all/classification"}, produces = "application/json")
	public ResponseEntity<ResponseDetails> litigationCheck(@Valid @RequestBody LitigationCheckDTO body,
			@RequestHeader HttpHeaders httpHeaders) throws IOException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {

		log.debug("Entering Controller :litigationCheck");
		Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
		ResponseDetails response = legalService.litigationCheck(body, headerMap);
		
		if (response.getResponseCode() == HttpStatus.OK.value()) {
			// Only the 200 path is parsed; other codes return the body unchanged, and a body that
			// is not valid JSON throws out of the method.
			response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
		}
		log.debug("Exiting ItrController :litigationCheck");
		// The service's code becomes the HTTP status, so a mocked or upstream 200 is passed
		// through as 200.
		return new ResponseEntity<ResponseDetails>(response, HttpStatus.valueOf(response.getResponseCode()));
	}
}
