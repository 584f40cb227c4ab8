/*
 * Stores the request and response text of one call, linked to its Events row.
 */
package com.ng.integrations.event.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Data;

@Data
@Entity
public class ReqResLog {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * This relation has no cascade, so the linked event must already be saved before this row is
	 * flushed.
	 */
	@ManyToOne
	private Events event;
	private String request;
	private String response;
}
