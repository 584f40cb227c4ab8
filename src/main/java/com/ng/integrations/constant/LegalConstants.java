/*
 * Holds the configuration keys read by the legal client, plus the mock response name and the name
 * prefix used to load those keys.
 */
package com.ng.integrations.constant;

public class LegalConstants {

	public static final String KARZA_LEGAL_MOCK_FLAG = "karza.legal.mock_flag";
	public static final String KARZA_LEGAL_BASE_URL = "karza.legal.base_url";
	public static final String KARZA_LEGAL_LITIGATION_CHECK_API_URL = "karza.legal.litigation_check";
	public static final String KARZA_LEGAL_PROXY_ENABLED = "karza.legal.proxy.enabled";
	public static final String LegalLitigationCheck = "LitigationCheck";
	public static final String LegalName = "Karza";
	/**
	 * Each karza.legal key above begins with this prefix, which is how the startup query finds
	 * them.
	 */
	public static final String KARZA_LEGAL_FINTECH_CONFIG_NAME_BASE = "karza.legal";
}
