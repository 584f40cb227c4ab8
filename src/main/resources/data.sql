INSERT INTO fintech_config (name, value) VALUES
	('karza.legal.mock_flag', 'false'),
	('karza.legal.base_url', 'http://localhost:8091'),
	('karza.legal.litigation_check', '/litigations/bi/all/classification'),
	('karza.legal.proxy.enabled', 'false')
ON CONFLICT (name) DO NOTHING;
