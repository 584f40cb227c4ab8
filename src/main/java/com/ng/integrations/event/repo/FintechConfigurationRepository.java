package com.ng.integrations.event.repo;

import com.ng.integrations.event.model.FintechConfig;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Gives Spring Data access to configuration rows keyed by name.
 */
public interface FintechConfigurationRepository extends JpaRepository<FintechConfig, String> {

	/**
	 * Spring Data derives a starts-with query from this method name. For example, "karza.legal"
	 * matches every row whose name begins with that text.
	 */
	List<FintechConfig> findByNameStartsWith(String prefix);
}
