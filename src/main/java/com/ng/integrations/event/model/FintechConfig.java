/*
 * One named setting stored in the fintech_config table.
 */
package com.ng.integrations.event.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "fintech_config")
public class FintechConfig {

	/**
	 * The name is the key, so each setting name has at most one value.
	 */
	@Id
	private String name;
	private String value;
}
