package com.ng.integrations.event.repo;

import com.ng.integrations.event.model.Events;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Gives Spring Data JPA CRUD access to Events rows by their Long id.
 */
public interface EventRepository extends JpaRepository<Events, Long> {
}
