/*
 * A mutable holder for configuration rows keyed by full setting name. RestTemplateFactory reads it
 * on each call.
 */
package com.ng.integrations.commons.utilities;

import java.util.Map;

import lombok.Data;

@Data
public class FintechConfigurationProperties {

	private Map<String, String> map;
}
