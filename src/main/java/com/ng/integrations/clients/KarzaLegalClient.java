/*
 * Calls the external litigation-check API, or returns a canned response when mocking is switched
 * on, and packs the result into a ResponseDetails. The request DTO is serialized to JSON and
 * wrapped by the encryption helper. It is then sent with credential headers through a RestTemplate
 * built by the named factory. The response goes back to the helper before the raw body and status
 * code are recorded. Every configuration value comes from the prefix-keyed map that is loaded at
 * startup.
 */
package com.ng.integrations.clients;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.commons.exception.RestTemplateRemoteException;
import com.ng.integrations.commons.rest.RestTemplateFactory;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;
import com.ng.integrations.constant.LegalConstants;
import com.ng.integrations.dto.LitigationCheckDTO;
import com.ng.integrations.karza.commons.KarzaCreds;
import com.ng.integrations.karza.commons.KarzaEncryptionDecryption;
import com.ng.integrations.mock.MockLegalResponse;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class KarzaLegalClient {

	private static final Logger log = LoggerFactory.getLogger(KarzaLegalClient.class);

	/**
	 * Holds every configuration row whose name starts with the karza.legal prefix, keyed by full
	 * name; the URLs and mock flag are read from it on each call.
	 */
	@Qualifier("FintechKarzaLegalConfigurationProperties")
	@Autowired
	private FintechConfigurationProperties configMap;

	@Qualifier("RestTemplateFactoryKarzaLegal")
	@Autowired
	private RestTemplateFactory restTemplateFactory;

	@Autowired
	private KarzaCreds creds;

	@Autowired
	private KarzaEncryptionDecryption encryptDecrypt;

	/**
	 * Any failure inside the try block leaves as a RestTemplateRemoteException, including
	 * serialization, URI syntax and transport errors, so callers see one exception type that
	 * carries a status.
	 */
	public ResponseDetails litigationCheck(final LitigationCheckDTO requestDTO, final Map<String, String> header)
			throws IOException {
		log.debug("Entering KarzaLegalClient : litigationCheck");
		ResponseDetails rd;
		try {
			rd = new ResponseDetails();
			String json_body = null;
			ResponseEntity<String> response = null;

			json_body = new ObjectMapper().writeValueAsString(requestDTO);
			String base_url = configMap.getMap().get(LegalConstants.KARZA_LEGAL_BASE_URL);
			String api_url = configMap.getMap().get(LegalConstants.KARZA_LEGAL_LITIGATION_CHECK_API_URL);
			// The base and API values are joined with no separator, so one of the stored values
			// must carry the slash between them.
			String url = base_url + api_url;

			// The mock flag key must be present in the map; only the exact lowercase string "true"
			// selects the canned response with status 200 and skips encryption and the network
			// call.
			if (configMap.getMap().get(LegalConstants.KARZA_LEGAL_MOCK_FLAG).equals("true")) {
				rd.setBody(new MockLegalResponse().getMockResponse(LegalConstants.LegalLitigationCheck));
				rd.setResponseCode(HttpStatus.OK.value());

			} else {
				log.debug("url :" + url);

				String encryptedBody = encryptDecrypt.populateKarzaRequestBody(json_body);
				log.debug("body: " + encryptedBody);

				HttpHeaders requestHeaders = creds.addCreds();
				HttpEntity<String> entity = new HttpEntity<>(encryptedBody, requestHeaders);
				RestTemplate restTemplate = restTemplateFactory.createRestTemplate("karza.legal");

				response = restTemplate.postForEntity(new URI(url), entity, String.class);

				log.debug("request_body: ");

				encryptDecrypt.populateKarzaBodyFromResponse(rd, response.getBody());

				rd.setBody(response.getBody());
				rd.setResponseCode(response.getStatusCodeValue());
			}
			log.debug("Exiting KarzaLegalClient: litigationCheck");

		} catch (Exception e) {
			e.printStackTrace();
			// A RestTemplateRemoteException keeps its own status code, while any other exception
			// becomes BAD_REQUEST with the original message.
			if (e instanceof RestTemplateRemoteException) {
				log.debug("error:  " + e.getMessage());
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(),
						e.getMessage());

			} else {
				throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());
			}
		}
		return rd;
	}

}
