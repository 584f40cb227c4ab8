/*
 * Holds the status code and body the service answers with; Lombok generates the accessors, equals
 * and hashCode.
 */
package com.ng.integrations.commons.dto;

import lombok.Data;

@Data
public class ResponseDetails {

	private int responseCode;
	private Object body;
}
