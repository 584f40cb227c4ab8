/*
 * Runs the legal classification endpoint end to end against a local HTTP server that stands in for
 * the provider. Static fields hold what the server last received and what it should answer next.
 * Each test resets the shared configuration map and the default answer first, then checks the HTTP
 * answer, the encryption, the recorded Events and ReqResLog rows, or the proxy routing.
 */
package com.ng.integrations;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ng.integrations.commons.utilities.FintechConfigurationProperties;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * These keys feed KarzaCreds and KarzaEncryptionDecryption. The test decrypts with the same
 * encryption key to check the sealed body.
 */
@SpringBootTest(properties = { "karza.key=test-key", "karza.encryption.key=test-encryption-key" })
@AutoConfigureMockMvc
class LegalControllerTest {

	private static final String PATH = "/litigations/bi/all/classification";
	private static final String BODY = "{\"entityName\":\"Acme Traders\",\"entityRelation\":\"respondent\",\"dateType\":\"filing\","
			+ "\"aggregationType\":\"classification\",\"searchType\":\"entity\",\"pageSize\":10,\"pageNo\":1}";

	// The server handler thread writes these static fields and the test thread reads them after
	// each request.
	private static HttpServer provider;
	private static String received, receivedKey, receivedUri, answer;
	private static int answerStatus;

	@Autowired
	private MockMvc mvc;
	@Autowired
	private JdbcTemplate jdbc;
	@Autowired
	@Qualifier("FintechKarzaLegalConfigurationProperties")
	private FintechConfigurationProperties config;

	@BeforeAll
	static void startProvider() throws Exception {
		// Port 0 lets the operating system pick a free port. The tests read that port back through
		// getAddress.
		provider = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		provider.createContext("/", exchange -> {
			received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			receivedKey = exchange.getRequestHeaders().getFirst("x-karza-key");
			receivedUri = exchange.getRequestURI().toString();
			// The answer and status are read at request time, so a test can change them before
			// calling the endpoint.
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			// Giving the exact byte length makes the server send a Content-Length header instead
			// of chunked encoding.
			exchange.sendResponseHeaders(answerStatus, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		provider.start();
	}

	@AfterAll
	static void stopProvider() {
		provider.stop(0);
	}

	@BeforeEach
	void pointAtProvider() {
		// The configuration bean is one shared instance, so changes made by a test persist. These
		// puts undo what earlier tests set.
		Map<String, String> map = config.getMap();
		map.put("karza.legal.mock_flag", "false");
		map.put("karza.legal.base_url", "http://localhost:" + provider.getAddress().getPort());
		map.put("karza.legal.proxy.enabled", "false");
		answerStatus = 200;
		answer = "{\"statusCode\":101,\"result\":{\"totalCases\":1}}";
	}

	private ResultActions check(String body, String workItemId) throws Exception {
		// This is the mapping the request reaches. The WorkItemId header ties the stored event to
		// this test run.
		return mvc.perform(post("/v2/legal/litigations/bi/all/classification").contentType(MediaType.APPLICATION_JSON)
				.header("WorkItemId", workItemId).header("tenantId", "tenant-1").content(body));
	}

	private Map<String, Object> event(String workItemId) {
		// The join fails if the event has no log row or more than one, so it also checks that
		// exactly one ReqResLog row exists.
		return jdbc.queryForMap("SELECT e.status, e.response_code, e.tenant_id, e.error_message, l.request, l.response"
				+ " FROM events e JOIN req_res_log l ON l.event_id = e.id WHERE e.work_item_id = ?", workItemId);
	}

	@Test
	void mockModeAnswersTheBundledFileNested() throws Exception {
		config.getMap().put("karza.legal.mock_flag", "true");
		// The path is relative to the working directory, so the test must run from the project
		// root.
		String mock = Files.readString(Paths.get("src/main/resources/LitigationCheck.json"));
		check(BODY, UUID.randomUUID().toString()).andExpect(status().isOk())
				.andExpect(content().json("{\"responseCode\":200,\"body\":" + mock + "}", true));
	}

	@Test
	void emptyRequiredFieldAnswers400() throws Exception {
		// Blanking entityName must be rejected as 400.
		check(BODY.replace("Acme Traders", ""), UUID.randomUUID().toString()).andExpect(status().isBadRequest());
	}

	@Test
	void providerAnswerComesBackNestedAndIsRecorded() throws Exception {
		String workItemId = UUID.randomUUID().toString();
		check(BODY, workItemId).andExpect(status().isOk()).andExpect(jsonPath("$.responseCode").value(200))
				.andExpect(jsonPath("$.body.result.totalCases").value(1));

		assertThat(receivedKey).isEqualTo("test-key");
		// The provider must receive only ciphertext, never the entity name in plain text.
		assertThat(received).doesNotContain("Acme");
		// This takes the Base64 value of requestData, splits off its first 12 bytes as the IV, and
		// decrypts the rest, which includes the tag.
		byte[] data = Base64.getDecoder().decode(received.replaceAll(".*\"requestData\":\"([^\"]+)\".*", "$1"));
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		byte[] key = MessageDigest.getInstance("SHA-256").digest("test-encryption-key".getBytes(StandardCharsets.UTF_8));
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, Arrays.copyOf(data, 12)));
		assertThat(new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8)).contains("\"entityName\":\"Acme Traders\"");

		Map<String, Object> event = event(workItemId);
		assertThat(event).containsEntry("status", "SUCCESS").containsEntry("response_code", 200).containsEntry("tenant_id", "tenant-1");
		// The log keeps the plain request, while the wire carried only the sealed form.
		assertThat((String) event.get("request")).contains("Acme Traders");
		assertThat((String) event.get("response")).contains("totalCases");
	}

	@Test
	void providerErrorKeepsItsStatusAndIsRecorded() throws Exception {
		answerStatus = 401;
		answer = "{\"error\":\"Invalid key\"}";
		String workItemId = UUID.randomUUID().toString();
		// The remote 401 comes back as 401, with the raw provider text as the body string.
		check(BODY, workItemId).andExpect(status().isUnauthorized()).andExpect(jsonPath("$.body").value(answer));

		// A remote error still writes a log row, whose response column holds the provider text.
		assertThat(event(workItemId)).containsEntry("status", "FAILED").containsEntry("response_code", 401)
				.containsEntry("error_message", answer).containsEntry("response", answer);
	}

	@Test
	void proxyRowsSendTheRequestThroughTheProxy() throws Exception {
		Map<String, String> map = config.getMap();
		// The .invalid domain never resolves, so the call can only succeed through the proxy,
		// which here is the same local server.
		map.put("karza.legal.base_url", "http://provider.invalid");
		map.put("karza.legal.proxy.enabled", "true");
		map.put("karza.legal.proxy.host", "localhost");
		map.put("karza.legal.proxy.port", String.valueOf(provider.getAddress().getPort()));
		check(BODY, UUID.randomUUID().toString()).andExpect(status().isOk());
		// Through an HTTP proxy the request line carries the absolute URI, so the server sees the
		// full provider URL and not just the path.
		assertThat(receivedUri).isEqualTo("http://provider.invalid" + PATH);
	}
}
