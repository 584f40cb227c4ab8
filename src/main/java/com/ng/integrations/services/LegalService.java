/*
 * Declares the litigation check operation, which takes a request body plus header values and
 * returns response details.
 */
package com.ng.integrations.services;

import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.dto.LitigationCheckDTO;

import java.io.IOException;
import java.util.Map;

public interface LegalService {

	ResponseDetails litigationCheck(LitigationCheckDTO body, Map<String, String> headers) throws IOException;
	
}
