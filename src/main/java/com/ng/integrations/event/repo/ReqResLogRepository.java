package com.ng.integrations.event.repo;

import com.ng.integrations.event.model.ReqResLog;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Gives Spring Data JPA CRUD access to request and response log rows.
 */
public interface ReqResLogRepository extends JpaRepository<ReqResLog, Long> {
}
