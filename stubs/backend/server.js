// Stand-in backend: parse-server 8 on PostgreSQL with FS files, LiveQuery and a Firebase-RTDB-like JSON tree at /firebase/<path>.json.
const http = require('http');
const crypto = require('crypto');
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

const PORT = Number(process.env.PORT || 13371);
const HOST = '127.0.0.1';
const DB = process.env.DATABASE_URI || 'postgres://parse:parse@127.0.0.1:55432/parse';

const root = {};
const parts = (p) => String(p).replace(/\.json$/, '').split('/').filter(Boolean);
const clean = (v) => {
    if (v === null || typeof v !== 'object') return v === undefined ? null : v;
    if (v['.sv'] === 'timestamp') return Date.now();
    if (Array.isArray(v)) return v.length ? v.map(clean) : null;
    const o = {};
    for (const [k, x] of Object.entries(v)) { const c = clean(x); if (c !== null) o[k] = c; }
    return Object.keys(o).length ? o : null;
};
const getAt = (ks) => { const v = ks.reduce((n, k) => (n == null || typeof n !== 'object' ? undefined : n[k]), root); return v === undefined ? null : v; };
const setAt = (ks, v) => {
    v = clean(v);
    if (ks.length === 0) { for (const k of Object.keys(root)) delete root[k]; if (v && typeof v === 'object') Object.assign(root, v); return v; }
    let n = root;
    for (const k of ks.slice(0, -1)) { if (n[k] == null || typeof n[k] !== 'object') n[k] = {}; n = n[k]; }
    if (v === null) delete n[ks[ks.length - 1]]; else n[ks[ks.length - 1]] = v;
    return v;
};
const update = (ks, obj) => { const out = {}; for (const [k, v] of Object.entries(obj || {})) out[k] = setAt(ks.concat(parts(k)), v); return out; };
global.firebaseTree = {
    get: (p) => getAt(parts(p)),
    set: (p, v) => setAt(parts(p), v),
    update: (p, o) => update(parts(p), o),
    remove: (p) => setAt(parts(p), null),
};

async function main() {
    const app = express();
    const fb = express.Router();
    fb.use(express.json({ limit: '5mb', strict: false }));
    fb.get(/.*/, (req, res) => res.json(getAt(parts(req.path))));
    fb.put(/.*/, (req, res) => res.json(setAt(parts(req.path), req.body)));
    fb.patch(/.*/, (req, res) => res.json(update(parts(req.path), req.body)));
    fb.post(/.*/, (req, res) => { const name = '-' + Date.now().toString(36) + crypto.randomBytes(6).toString('hex'); setAt(parts(req.path).concat(name), req.body); res.json({ name }); });
    fb.delete(/.*/, (req, res) => { setAt(parts(req.path), null); res.json(null); });
    app.use('/firebase', fb);
    app.get('/convite/:code', (req, res) => res.type('html').send('<meta charset="utf-8"><h2>Convite</h2><p>Cadastre-se no app com o código <b>'
        + req.params.code.replace(/[^A-Za-z0-9]/g, '') + '</b> e ganhe desconto nas suas corridas.</p>'));

    const parse = new ParseServer({
        appId: 'mobdrive',
        masterKey: 'mobdrivemaster',
        databaseURI: DB,
        serverURL: `http://${HOST}:${PORT}/parse/`,
        publicServerURL: `http://${HOST}:${PORT}/parse`,
        cloud: __dirname + '/cloud/main.js',
        filesAdapter: new FSFilesAdapter(),
        fileUpload: { enableForPublic: true, enableForAnonymousUser: true, enableForAuthenticatedUser: true },
        liveQuery: { classNames: ['Travel'] },
        allowClientClassCreation: true,
        logLevel: process.env.PARSE_LOG_LEVEL || 'warn',
    });
    await parse.start();
    app.use('/parse', parse.app);

    const httpServer = http.createServer(app);
    await new Promise((r) => httpServer.listen(PORT, HOST, r));
    await ParseServer.createLiveQueryServer(httpServer, { logLevel: 'warn' });
    await require('./cloud/common').ensureSchema();
    console.log(`READY http://${HOST}:${PORT}/parse`);
}
main().catch((e) => { console.error('FATAL', e); process.exit(1); });
