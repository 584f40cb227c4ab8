/*
 * Saves one ReqResLog row for an event.
 */
package com.ng.integrations.event.utility;

import com.ng.integrations.event.model.Events;
import com.ng.integrations.event.model.ReqResLog;
import com.ng.integrations.event.repo.ReqResLogRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ReqResLogUtility {

	@Autowired
	private ReqResLogRepository repository;

	/**
	 * Each call inserts a new row, so calling twice for one event gives two log rows. The event
	 * must already be saved, because the link is not cascaded.
	 */
	public void saveReqRes(Events event, String request, String response) {
		ReqResLog log = new ReqResLog();
		log.setEvent(event);
		log.setRequest(request);
		log.setResponse(response);
		repository.save(log);
	}
}
