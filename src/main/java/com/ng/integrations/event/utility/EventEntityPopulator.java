/*
 * Builds the initial, unsaved Events row for a call, before any outcome is known.
 */
package com.ng.integrations.event.utility;

import com.ng.integrations.event.model.Events;

import java.time.LocalDateTime;

public class EventEntityPopulator {

	public static Events createEntityRecord(String apiName, String referenceId, String workItemId, String vendor,
			String tenantId) {
		Events event = new Events();
		event.setApiName(apiName);
		event.setReferenceId(referenceId);
		event.setWorkItemId(workItemId);
		event.setVendor(vendor);
		event.setTenantId(tenantId);
		// The call starts as IN_PROGRESS. CommonUtility later replaces the status and sets the
		// mode, responseCode and updatedAt, which stay null until then.
		event.setStatus("IN_PROGRESS");
		event.setCreatedAt(LocalDateTime.now());
		return event;
	}
}
