/*
 * A JPA row tracking one outbound call from IN_PROGRESS to SUCCESS or FAILED. The test reads this
 * table as events, joined to req_res_log.
 */
package com.ng.integrations.event.model;

import java.time.LocalDateTime;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class Events {

	/**
	 * The database assigns the id on insert, so it stays null until the row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String apiName;
	private String referenceId;
	private String workItemId;
	private String vendor;
	private String tenantId;
	private String status;
	/**
	 * Integer rather than int, so the code can stay null when no remote status exists.
	 */
	private Integer responseCode;
	private String mode;
	private String errorMessage;
	private LocalDateTime createdAt;
	private LocalDateTime updatedAt;
}
