/*
 * Records the outcome of one call on an Events row. Each method stamps the mode and updatedAt, but
 * neither saves the row.
 */
package com.ng.integrations.commons.utilities;

import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.commons.exception.RestTemplateRemoteException;
import com.ng.integrations.event.model.Events;

import java.time.LocalDateTime;

public class CommonUtility {

	public static void setResponseEvent(Events event, ResponseDetails rd, String mode) {
		// On success, errorMessage is left as it was, which is null on a fresh row.
		event.setResponseCode(rd.getResponseCode());
		event.setStatus("SUCCESS");
		event.setMode(mode);
		event.setUpdatedAt(LocalDateTime.now());
	}

	public static void setErrorResponseEvent(Events event, Exception e, String mode) {
		event.setStatus("FAILED");
		// getMessage may be null, and then the column stays empty.
		event.setErrorMessage(e.getMessage());
		// Only a remote failure has a status code. Any other exception leaves responseCode
		// untouched, which is null for a row made by EventEntityPopulator.
		if (e instanceof RestTemplateRemoteException) {
			event.setResponseCode(((RestTemplateRemoteException) e).getStatusCode().value());
		}
		event.setMode(mode);
		event.setUpdatedAt(LocalDateTime.now());
	}
}
