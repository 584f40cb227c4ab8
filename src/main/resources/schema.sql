CREATE TABLE IF NOT EXISTS fintech_config (name VARCHAR(255) PRIMARY KEY, value VARCHAR(1000));
CREATE TABLE IF NOT EXISTS events (id BIGSERIAL PRIMARY KEY, api_name VARCHAR(100), reference_id VARCHAR(255),
	work_item_id VARCHAR(255), vendor VARCHAR(100), tenant_id VARCHAR(255), status VARCHAR(50), response_code INT,
	mode VARCHAR(50), error_message TEXT, created_at TIMESTAMP, updated_at TIMESTAMP);
CREATE TABLE IF NOT EXISTS req_res_log (id BIGSERIAL PRIMARY KEY, event_id BIGINT REFERENCES events (id),
	request TEXT, response TEXT);
