// Stand-in for the Karza legal API, which can't be reached here: it decrypts the request the
// service posts and computes the litigation answer from cases.json. Also serves as an HTTP proxy
// target (a request line with the whole URL). Run: KARZA_KEY=... KARZA_ENCRYPTION_KEY=... node server.js
const http = require('http');
const crypto = require('crypto');
const cases = require('./cases.json');

const PATH = '/litigations/bi/all/classification';

function decrypt(body) {
	const data = Buffer.from(JSON.parse(body).requestData, 'base64');
	const key = crypto.createHash('sha256').update(process.env.KARZA_ENCRYPTION_KEY || '').digest();
	const decipher = crypto.createDecipheriv('aes-256-gcm', key, data.subarray(0, 12));
	decipher.setAuthTag(data.subarray(data.length - 16));
	return JSON.parse(Buffer.concat([decipher.update(data.subarray(12, data.length - 16)), decipher.final()]).toString());
}

function answer(request) {
	const name = String(request.entityName).toLowerCase();
	const found = cases.filter(c => request.fuzziness ? c.entity.toLowerCase().includes(name) : c.entity.toLowerCase() === name);
	const classification = {};
	found.forEach(c => { classification[c.classification] = (classification[c.classification] || 0) + 1; });
	const result = { entityName: request.entityName, totalCases: found.length, classification };
	if (!request.countOnly) {
		const start = (Math.max(request.pageNo, 1) - 1) * request.pageSize;
		result.cases = found.slice(start, start + request.pageSize);
	}
	return { statusCode: 101, result };
}

function send(res, status, body) {
	res.writeHead(status, { 'Content-Type': 'application/json' });
	res.end(JSON.stringify(body));
}

http.createServer((req, res) => {
	let body = '';
	req.on('data', chunk => { body += chunk; });
	req.on('end', () => {
		if (req.method !== 'POST' || new URL(req.url, 'http://localhost').pathname !== PATH) {
			return send(res, 404, { error: 'Not found' });
		}
		if (req.headers['x-karza-key'] !== process.env.KARZA_KEY) {
			return send(res, 401, { error: 'Invalid x-karza-key' });
		}
		let request;
		try {
			request = decrypt(body);
		} catch (e) {
			return send(res, 400, { error: 'Request could not be decrypted' });
		}
		send(res, 200, answer(request));
	});
}).listen(process.env.PORT || 8091, () => console.log('Karza legal stand-in on port ' + (process.env.PORT || 8091)));
