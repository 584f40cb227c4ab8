/*
 * Performs a litigation check through the legal client and records the call as an event. An event
 * is saved before the call and updated afterwards with either the response or the error. The
 * serialized request, together with the response or the error message, is logged through the
 * request/response utility. Any failure is rethrown as RestTemplateRemoteException.
 */
package com.ng.integrations.services;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ng.integrations.clients.KarzaLegalClient;
import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.commons.exception.RestTemplateRemoteException;
import com.ng.integrations.commons.utilities.CommonUtility;
import com.ng.integrations.dto.LitigationCheckDTO;
import com.ng.integrations.event.model.Events;
import com.ng.integrations.event.repo.EventRepository;
import com.ng.integrations.event.utility.EventEntityPopulator;
import com.ng.integrations.event.utility.ReqResLogUtility;

import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
public class LegalServiceImpl implements LegalService {

	private static final Logger log = LoggerFactory.getLogger(LegalServiceImpl.class);
	
	@Autowired
	private EventRepository events_dao;
	
	@Autowired
	private ReqResLogUtility reqResLog;
	
	@Autowired
	private KarzaLegalClient legalClient;
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public ResponseDetails litigationCheck(LitigationCheckDTO body, Map<String, String> headers) throws IOException {
		log.debug("Entering LegalServiceImpl : litigationCheck");
		// The header keys workitemid and tenantId are read exactly as written. Saving the event
		// here first means a record exists even if the remote call fails, and the saved entity
		// returned is the one updated later.
		Events event_obj = EventEntityPopulator.createEntityRecord("LitigationCheck", null, headers.get("workitemid"), "Karza",
				headers.get("tenantId"));
		Events  response_events =events_dao.save(event_obj);
		ResponseDetails rd = new ResponseDetails();
		try {
			rd = legalClient.litigationCheck(body, headers);
			CommonUtility.setResponseEvent(response_events, rd,"async");
			events_dao.save(response_events);
			reqResLog.saveReqRes(response_events,  new ObjectMapper().writeValueAsString(body),  new ObjectMapper().writeValueAsString(rd));
			log.debug("Exiting LegalServiceImpl : litigationCheck");
			return rd;

		} catch (Exception e) {
			 e.printStackTrace();	
			CommonUtility.setErrorResponseEvent(response_events, e,"async");
			events_dao.save(response_events);
			reqResLog.saveReqRes(response_events,  new ObjectMapper().writeValueAsString(body),  e.getMessage());
				// A remote exception keeps its status code, while any other failure is reported as
				// BAD_REQUEST.
				if (e instanceof RestTemplateRemoteException) {
					log.debug("error:  " + e.getMessage());
					throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(),
							e.getMessage());
				}
				 throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());
		}
		
	}

}
