/*
 * Carries the litigation-check request; Lombok generates accessors, a builder and both
 * constructors, and the client serializes it to JSON as the outgoing body.
 */
package com.ng.integrations.dto;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LitigationCheckDTO {

	@NotNull
    @NotEmpty
	private String entityName;
	/**
	 * Primitive flags default to false when omitted.
	 */
	private boolean countOnly;
    @NotNull
    @NotEmpty
	private String entityRelation;
    @NotNull
    @NotEmpty
	private String dateType;
	private boolean fuzziness;
	private String advocateRelation;
    @NotNull
    @NotEmpty
	private String aggregationType;
    @NotNull
    @NotEmpty
	private String searchType;
    /**
     * The paging fields only have to be present, so zero or negative values pass validation.
     */
    @NotNull
	private Integer pageSize;
    @NotNull
	private Integer pageNo;

}
