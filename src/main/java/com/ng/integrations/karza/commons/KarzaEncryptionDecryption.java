/*
 * Seals request JSON for the provider and puts answers into ResponseDetails. Encryption goes one
 * way only: answers arrive as plain JSON and are stored as they come.
 */
package com.ng.integrations.karza.commons;

import com.ng.integrations.commons.dto.ResponseDetails;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class KarzaEncryptionDecryption {

	@Value("${karza.encryption.key}")
	private String encryptionKey;

	/**
	 * SecureRandom is thread-safe, so this one component instance can serve concurrent requests.
	 */
	private final SecureRandom random = new SecureRandom();

	/**
	 * {"requestData": Base64(12-byte IV, then the AES-256-GCM ciphertext and tag)}, the AES key
	 * being the SHA-256 of the encryption key setting.
	 */
	public String populateKarzaRequestBody(String json) throws GeneralSecurityException {
		// GCM must never reuse an IV with the same key, so a fresh random one is drawn on each
		// call.
		byte[] iv = new byte[12];
		random.nextBytes(iv);
		// The key is hashed again on every call. SHA-256 always gives 32 bytes, so a setting of
		// any length yields an AES-256 key.
		byte[] key = MessageDigest.getInstance("SHA-256").digest(encryptionKey.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
		// The output is the plaintext length plus a 16-byte tag, because the tag length is set to
		// 128 bits above.
		byte[] sealed = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
		// For 100 bytes of JSON this gives 12 + 116 = 128 bytes, which is 172 Base64 characters.
		// Base64 contains no quote or backslash, so plain concatenation gives valid JSON.
		String data = Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array());
		return "{\"requestData\":\"" + data + "\"}";
	}

	/**
	 * The provider answers in plain JSON.
	 */
	public void populateKarzaBodyFromResponse(ResponseDetails rd, String body) {
		// The body is stored as the raw string and not parsed.
		rd.setBody(body);
	}
}
