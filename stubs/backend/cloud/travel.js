// Stand-in cloud code (travel side): places, routes, fares, coupons, travels, history, receipts and the *Master driver hooks.
const zlib = require('zlib');
const { tree, requireUser, syncUser, listCardsJson, primaryCardJson } = require('./common');
const PLACES = require('./seed/places.json'), FARES = require('./seed/fares.json');
const COUPONS = require('./seed/coupons.json'), DRIVERS = require('./seed/drivers.json');
const define = Parse.Cloud.define.bind(Parse.Cloud);
const M = { useMasterKey: true };
const NEAR_KM = 15, SPEED_MS = 25 / 3.6;

const err = (code, msg) => new Parse.Error(code, msg);
const round = (x, n = 2) => Math.round(x * 10 ** n) / 10 ** n;
const money = (v) => Number(v).toFixed(2).replace('.', ',');
const norm = (s) => String(s == null ? '' : s).normalize('NFD').replace(/[\u0300-\u036f]/g, '').toLowerCase();
function km(a, b) {
    const r = Math.PI / 180, dLat = (b.lat - a.lat) * r, dLng = (b.lng - a.lng) * r;
    const h = Math.sin(dLat / 2) ** 2 + Math.cos(a.lat * r) * Math.cos(b.lat * r) * Math.sin(dLng / 2) ** 2;
    return 12742 * Math.asin(Math.sqrt(h));
}
const pos = (o) => ({ lat: o.get('lat'), lng: o.get('lng') });

// --- places and routes ---
const secondary = (p) => [[p.address, p.number].filter(Boolean).join(', '), p.neighborhood, [p.city, p.state].filter(Boolean).join(' - ')].filter(Boolean).join(' - ');
function info(p, lat, lng) {
    return { address: p.address, addressNumber: [p.address, p.number].filter(Boolean).join(', '), neighborhoodCity: [p.neighborhood, p.city].filter(Boolean).join(' - '),
        completeAddress: secondary(p), city: p.city, state: p.state, latitude: lat, longitude: lng };
}
function pointInfo(lat, lng) {
    const here = { lat, lng }, near = PLACES.slice().sort((a, b) => km(a, here) - km(b, here))[0], d = km(near, here);
    if (d <= 0.3) return info(near, lat, lng);
    const p = { address: `Localização ${lat.toFixed(5)}, ${lng.toFixed(5)}`, neighborhood: d <= 5 ? near.neighborhood : '',
        city: d <= 50 ? near.city : '', state: d <= 50 ? near.state : '' };
    return info(p, lat, lng);
}
function endpoint(placeId, lat, lng) {
    if (placeId) {
        const p = PLACES.find((x) => x.placeId === placeId);
        if (!p) throw err(141, 'Local não encontrado');
        return info(p, p.lat, p.lng);
    }
    if (!Number.isFinite(lat) || !Number.isFinite(lng) || (!lat && !lng)) throw err(141, 'Coordenadas inválidas');
    return pointInfo(lat, lng);
}
function encodePolyline(points) {
    const enc = (v) => { v = v < 0 ? ~(v << 1) : v << 1; let s = ''; while (v >= 0x20) { s += String.fromCharCode((0x20 | (v & 0x1f)) + 63); v >>= 5; } return s + String.fromCharCode(v + 63); };
    let out = '', pa = 0, pb = 0;
    for (const [la, ln] of points) { const a = Math.round(la * 1e5), b = Math.round(ln * 1e5); out += enc(a - pa) + enc(b - pb); pa = a; pb = b; }
    return out;
}

define('autocompletePlaces', async (req) => {
    await requireUser(req);
    const p = req.params, here = { lat: Number(p.lat) || 0, lng: Number(p.lng) || 0 };
    const words = norm(p.text).split(/\s+/).filter(Boolean);
    const found = PLACES.filter((pl) => { const hay = norm([pl.name, pl.address, pl.number, pl.neighborhood, pl.city].join(' ')); return words.length && words.every((w) => hay.includes(w)); })
        .sort((a, b) => km(a, here) - km(b, here));
    return { predictions: found.map((pl) => ({ placeId: pl.placeId, description: pl.name + ' - ' + secondary(pl),
        structuredFormatting: { mainText: pl.name, secondaryText: secondary(pl) } })) };
});

define('getRoute', async (req) => {
    await requireUser(req);
    const p = req.params;
    const o = endpoint(p.originPlaceId, p.originLat, p.originLng), d = endpoint(p.destinyPlaceId, p.destinyLat, p.destinyLng);
    const distance = Math.round(km({ lat: o.latitude, lng: o.longitude }, { lat: d.latitude, lng: d.longitude }) * 1300);
    const points = [];
    for (let i = 0; i <= 16; i++) points.push([o.latitude + (d.latitude - o.latitude) * i / 16, o.longitude + (d.longitude - o.longitude) * i / 16]);
    const at = (x) => ({ info: x, coordinates: { latitude: x.latitude, longitude: x.longitude } });
    return { distance, duration: Math.max(60, Math.round(distance / SPEED_MS)), polyline: encodePolyline(points), origin: at(o), destiny: at(d) };
});

// --- fares, drivers, cards, coupons ---
const priceOf = (f, distKm, min) => round(Math.max(f.minimum, f.base + f.perKm * distKm + f.perMin * min));
const discounted = (v, c) => round(Math.max(0, c.type === 'percent' ? v - v * c.discount : v - c.discount));
const fareOf = (t) => FARES.find((f) => f.objectId === t.get('fareId'));

let seeding = null;
async function seedDrivers() {
    if (await new Parse.Query('Driver').count(M)) return;
    for (const d of DRIVERS) {
        const img = await new Parse.File('driver.png', { base64: avatar(d.name).toString('base64') }, 'image/png').save(M);
        await new Parse.Object('Driver').save(Object.assign({}, d, { profileImage: img.url() }), M);
    }
}
async function freeDrivers(near) {
    seeding = seeding || seedDrivers().catch((e) => { seeding = null; throw e; });
    await seeding;
    const all = await new Parse.Query('Driver').doesNotExist('travelId').limit(1000).find(M);
    return all.filter((d) => km(pos(d), near) <= NEAR_KM).sort((a, b) => km(pos(a), near) - km(pos(b), near));
}

async function cardFor(user, cardId) {
    const c = (await listCardsJson(user)).find((x) => x.objectId === cardId);
    if (!c) throw err(141, 'Cartão inválido');
    return c;
}

async function usableCoupon(user, key) {
    const c = COUPONS.find((x) => x.objectId === key || norm(x.code) === norm(key));
    if (!key || !c) throw err(141, 'Cupom inválido');
    const used = await new Parse.Query('Travel').equalTo('passenger', user).equalTo('coupon', c.objectId).notEqualTo('status', 'cancelled').count(M);
    if (used >= c.usesPerUser) throw err(141, 'Cupom já utilizado');
    return c;
}

define('listTravelOptions', async (req) => {
    const user = await requireUser(req), p = req.params;
    const loc = p.location || {}, drivers = await freeDrivers({ lat: Number(loc.lat) || 0, lng: Number(loc.lng) || 0 });
    const fares = FARES.map((f) => ({ objectId: f.objectId, type: f.type, name: f.name, category: f.category, capacity: f.capacity,
        price: priceOf(f, Number(p.distance) || 0, Number(p.time) || 0),
        drivers: drivers.filter((d) => d.get('category') === f.category).map(pos) }));
    return { fares, primaryCard: await primaryCardJson(user), hidePayment: false };
});

define('verifyCoupon', async (req) => {
    const user = await requireUser(req), c = await usableCoupon(user, req.params.code);
    return { objectId: c.objectId, name: c.name, type: c.type, discount: c.discount };
});

// --- travels ---
const fmtTime = (min) => { const m = Math.round(min || 0); return m < 60 ? m + ' min' : Math.floor(m / 60) + 'h ' + String(m % 60).padStart(2, '0') + 'min'; };
function travelJson(t) {
    const iso = t.createdAt.toISOString();
    const o = { travelId: t.id, status: t.get('status'), origin: t.get('origin'), destination: t.get('destination'), card: t.get('card'),
        value: t.get('value'), distance: round(t.get('distance') || 0, 1), timeFormated: fmtTime(t.get('time')),
        userRate: t.get('userRate') || 0, hidePayment: false, startDate: { iso, date: iso } };
    for (const k of ['driver', 'vehicle', 'cancelBy', 'errorCode', 'errorReason', 'feeDetails', 'receipt']) if (t.get(k) != null) o[k] = t.get(k);
    return o;
}
const writeTravel = (t) => tree.set('travels/' + t.id, travelJson(t));
const validAddress = (a) => a && Number.isFinite(a.lat) && Number.isFinite(a.lng) && !(a.lat === 0 && a.lng === 0);
const travelIdOf = (p, user) => p.travelId || p.id || user.get('travelId');

async function ownTravel(user, id) {
    const t = id && await new Parse.Query('Travel').get(id, M).catch(() => null);
    if (!t || t.get('passenger').id !== user.id) throw err(101, 'Viagem não encontrada');
    return t;
}
async function setUserTravel(user, id) {
    if (id) user.set('travelId', id); else user.unset('travelId');
    await user.save(null, M);
    syncUser(user);
}
async function releaseDriver(t, at) {
    if (!t.get('driver')) return;
    const d = await new Parse.Query('Driver').get(t.get('driver').objectId, M);
    d.unset('travelId');
    if (at) { d.set({ lat: at.lat, lng: at.lng }); tree.set('drivers/' + d.id, at); }
    await d.save(null, M);
}
async function cancelTravel(user, t, fee) {
    await releaseDriver(t);
    t.set({ status: 'cancelled', cancelBy: 'passenger', cancellationFee: fee, cancelledAt: new Date() });
    await t.save(null, M);
    writeTravel(t);
    if (user.get('travelId') === t.id) await setUserTravel(user, null);
}

define('requestTravelFlow', async (req) => {
    const user = await requireUser(req), p = req.params, o = p.origin, d = p.destination;
    if (!validAddress(o) || !validAddress(d)) throw err(618, 'Endereço de origem ou destino inválido');
    const fare = FARES.find((f) => f.objectId === p.fareId);
    if (!fare) throw err(141, 'Categoria inválida');
    const near = await freeDrivers(o);
    if (!near.length) throw err(648, 'Não há motoristas disponíveis na sua região no momento.');
    if (!near.some((x) => x.get('category') === fare.category)) throw err(696, `Não há motoristas da categoria ${fare.name} disponíveis na sua região no momento.`);
    const distance = Number(p.distance) || 0, time = Number(p.time) || 0, original = priceOf(fare, distance, time);
    const coupon = p.coupon ? await usableCoupon(user, p.coupon) : null;
    const card = await cardFor(user, p.cardId);
    const t = new Parse.Object('Travel');
    await t.save({ passenger: user, status: 'waiting', origin: o, destination: d, value: coupon ? discounted(original, coupon) : original,
        originalValue: original, fareId: fare.objectId, fare: { objectId: fare.objectId, type: fare.type, name: fare.name, category: fare.category },
        cardId: card.objectId, card, distance, time, offset: Number(p.offset) || 0, ...(p.location && { location: p.location }), userRate: 0,
        coupon: coupon ? coupon.objectId : '' }, M);
    writeTravel(t);
    await setUserTravel(user, t.id);
    return travelJson(t);
});

define('cancelTravelCharge', async (req) => {
    const user = await requireUser(req), t = await ownTravel(user, travelIdOf(req.params, user));
    if (t.get('status') === 'waiting') { await cancelTravel(user, t, 0); return { code: 200, message: 'Viagem cancelada' }; }
    if (t.get('status') === 'onTheWay') return { code: 667, message: `O motorista já está a caminho. O cancelamento terá uma taxa de R$ ${money(fareOf(t).cancelFee)}.` };
    throw err(141, 'Esta viagem não pode mais ser cancelada');
});

define('cancelWithCharge', async (req) => {
    const user = await requireUser(req), t = await ownTravel(user, travelIdOf(req.params, user));
    if (!['waiting', 'onTheWay'].includes(t.get('status'))) throw err(141, 'Esta viagem não pode mais ser cancelada');
    const fee = t.get('status') === 'onTheWay' ? fareOf(t).cancelFee : 0;
    await cancelTravel(user, t, fee);
    return `Viagem cancelada. Taxa de cancelamento: R$ ${money(fee)}`;
});

define('confirmCancellment', async (req) => {
    const user = await requireUser(req), t = await ownTravel(user, travelIdOf(req.params, user));
    if (!['cancelled', 'completed'].includes(t.get('status'))) throw err(141, 'Viagem em andamento');
    if (user.get('travelId') === t.id) await setUserTravel(user, null);
    return 'ok';
});

define('markAsReady', async (req) => {
    const user = await requireUser(req);
    user.set('readyToStart', true);
    await user.save(null, M);
    syncUser(user);
    return 'ok';
});

define('rateTravel', async (req) => {
    const user = await requireUser(req), p = req.params, t = await ownTravel(user, travelIdOf(p, user));
    const note = Number(p.rate);
    if (t.get('status') !== 'completed') throw err(141, 'Só é possível avaliar viagens concluídas');
    if (t.get('userRate') > 0) throw err(141, 'Esta viagem já foi avaliada');
    if (!(note > 0 && note <= 5)) throw err(141, 'Avaliação inválida');
    const d = await new Parse.Query('Driver').get(t.get('driver').objectId, M), n = d.get('rateCount') || 0;
    const avg = ((d.get('rateAverage') || d.get('rate')) * n + note) / (n + 1); // unrounded running figure; only rate is shown
    await d.save({ rate: round(avg, 1), rateAverage: avg, rateCount: n + 1 }, M);
    await t.save({ userRate: note, userComment: p.comment || '', ratedAt: new Date() }, M);
    writeTravel(t);
    if (user.get('travelId') === t.id) await setUserTravel(user, null);
    return 'ok';
});

const oneTravel = async (req) => { const user = await requireUser(req); return travelJson(await ownTravel(user, travelIdOf(req.params, user))); };
define('getTravelById', oneTravel);
define('getTravel', oneTravel);

define('listTravels', async (req) => {
    const user = await requireUser(req), limit = Number(req.params.limit) || 10, page = Number(req.params.page) || 0;
    const q = new Parse.Query('Travel').equalTo('passenger', user).containedIn('status', ['completed', 'cancelled']);
    const travels = await q.descending('createdAt').skip(page * limit).limit(limit).find(M);
    return { totalTravels: await q.count(M), travels: travels.map(travelJson) };
});

define('listRecentAddresses', async (req) => {
    const user = await requireUser(req), seen = new Set(), out = [];
    for (const t of await new Parse.Query('Travel').equalTo('passenger', user).descending('createdAt').limit(100).find(M)) {
        const a = t.get('destination'), key = a.lat.toFixed(4) + '|' + a.lng.toFixed(4);
        if (!seen.has(key)) { seen.add(key); out.push(a); }
    }
    return out.slice(0, 10);
});

// --- receipt image (PNG drawn with a 5x7 bitmap font) ---
const GLYPHS = ' $%()+,-./0123456789:?ABCDEFGHIJKLMNOPQRSTUVWXYZ';
const FONT = '0000000000242A7F2A122313086462001C2241000041221C0008083E080800503000000808080808006060000020100804023E5149453E00427F4000' +
    '42615149462141454B311814127F1027454545393C4A49493001710905033649494936064949291E003636000002015109067E1111117E7F49494936' +
    '3E414141227F4141221C7F494949417F090901013E414151327F0808087F00417F41002040413F017F081422417F404040407F0204027F7F0408107F' +
    '3E4141413E7F090909063E4151215E7F09192946464949493101017F01013F4040403F1F2040201F7F2018207F631408146303047804036151494543';
const crc32 = (b) => { let c = ~0; for (const x of b) { c ^= x; for (let k = 0; k < 8; k++) c = c & 1 ? (c >>> 1) ^ 0xedb88320 : c >>> 1; } return ~c >>> 0; };
function canvas(w, h, bg) {
    const px = Buffer.alloc(w * h * 3);
    const rect = (x, y, rw, rh, c) => { for (let j = Math.max(0, y); j < Math.min(h, y + rh); j++) for (let i = Math.max(0, x); i < Math.min(w, x + rw); i++) px.set(c, (j * w + i) * 3); };
    const text = (x, y, s, sc, c) => {
        for (const ch of norm(s).toUpperCase()) {
            const g = Math.max(0, GLYPHS.indexOf(ch)) * 10;
            for (let col = 0; col < 5; col++) { const bits = parseInt(FONT.substr(g + col * 2, 2), 16); for (let row = 0; row < 7; row++) if (bits >> row & 1) rect(x + col * sc, y + row * sc, sc, sc, c); }
            x += 6 * sc;
        }
    };
    const png = () => {
        const raw = Buffer.alloc((w * 3 + 1) * h);
        for (let y = 0; y < h; y++) px.copy(raw, y * (w * 3 + 1) + 1, y * w * 3, (y + 1) * w * 3);
        const chunk = (type, data) => { const b = Buffer.alloc(12 + data.length); b.writeUInt32BE(data.length, 0); b.write(type, 4); data.copy(b, 8); b.writeUInt32BE(crc32(b.subarray(4, 8 + data.length)), 8 + data.length); return b; };
        const ihdr = Buffer.alloc(13); ihdr.writeUInt32BE(w, 0); ihdr.writeUInt32BE(h, 4); ihdr[8] = 8; ihdr[9] = 2;
        return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr), chunk('IDAT', zlib.deflateSync(raw)), chunk('IEND', Buffer.alloc(0))]);
    };
    rect(0, 0, w, h, bg);
    return { rect, text, png };
}
function avatar(name) {
    const c = canvas(96, 96, [0x2e, 0x6d, 0xb4 + name.length % 40]), ini = name.split(' ').map((s) => s[0]).join('').slice(0, 2);
    c.text(48 - ini.length * 15 + 2, 31, ini, 5, [255, 255, 255]);
    return c.png();
}
function receiptPng(t) {
    const a = (x) => x.completeAddress || x.addressComplete || x.address || '', drv = t.get('driver') || {}, v = t.get('vehicle') || {}, card = t.get('card') || {};
    const when = new Date(t.createdAt.getTime() + (t.get('offset') || 0) * 60000).toISOString();
    const lines = [['RECIBO DE VIAGEM', 1], [when.slice(8, 10) + '/' + when.slice(5, 7) + '/' + when.slice(0, 4) + ' ' + when.slice(11, 16), 0],
        ['ORIGEM: ' + a(t.get('origin')), 0], ['DESTINO: ' + a(t.get('destination')), 0],
        [`DISTANCIA: ${String(round(t.get('distance'), 1)).replace('.', ',')} KM  TEMPO: ${fmtTime(t.get('time'))}`, 0],
        ['MOTORISTA: ' + (drv.name || ''), 0], ['VEICULO: ' + (v.info || ''), 0], ['', 0]]
        .concat((t.get('feeDetails') || []).filter((f) => f.name !== 'Total').map((f) => [f.name + ': R$ ' + money(f.value), 0]))
        .concat([['TOTAL: R$ ' + money(t.get('value')), 1], ['PAGAMENTO: ' + (card.cardMask || card.name || ''), 0]]);
    const rows = [];
    for (const [s, big] of lines) {
        let row = '';
        for (const w of s.split(' ')) { if (row && (row + ' ' + w).length > (big ? 19 : 38)) { rows.push([row, big]); row = w; } else row = row ? row + ' ' + w : w; }
        rows.push([row, big]);
    }
    const c = canvas(480, 24 + rows.reduce((h, r) => h + (r[1] ? 28 : 18), 0), [255, 255, 255]);
    let y = 12;
    for (const [s, big] of rows) { c.text(12, y, s, big ? 3 : 2, big ? [0x22, 0x44, 0x88] : [0x22, 0x22, 0x22]); y += big ? 28 : 18; }
    return c.png();
}

define('getTravelReceipt', async (req) => {
    const user = await requireUser(req), t = await ownTravel(user, travelIdOf(req.params, user));
    if (t.get('status') !== 'completed') throw err(141, 'Recibo disponível apenas para viagens concluídas');
    if (!t.get('receipt')) {
        const f = await new Parse.File('recibo.png', { base64: receiptPng(t).toString('base64') }, 'image/png').save(M);
        await t.save({ receipt: f.url() }, M);
        writeTravel(t);
    }
    return t.get('receipt');
});

// --- driver-side hooks: act on the caller's current travel ---
async function currentTravel(req, statuses) {
    const user = await requireUser(req), t = await ownTravel(user, user.get('travelId'));
    if (!statuses.includes(t.get('status'))) throw err(141, `Viagem com status ${t.get('status')}`);
    return t;
}
async function moveDriver(t, at) {
    const d = await new Parse.Query('Driver').get(t.get('driver').objectId, M);
    await d.save({ lat: at.lat, lng: at.lng }, M);
    tree.set('drivers/' + d.id, { lat: at.lat, lng: at.lng });
}

define('acceptTravelMaster', async (req) => {
    const t = await currentTravel(req, ['waiting']), fare = fareOf(t);
    const d = (await freeDrivers(t.get('origin'))).find((x) => x.get('category') === fare.category);
    if (!d) throw err(648, 'Não há motoristas disponíveis na sua região no momento.');
    const v = d.get('vehicle');
    await d.save({ travelId: t.id }, M);
    tree.set('drivers/' + d.id, pos(d));
    await t.save({ status: 'onTheWay', acceptedAt: new Date(),
        driver: { objectId: d.id, name: d.get('name'), profileImage: d.get('profileImage'), rate: d.get('rate'), phone: d.get('phone') },
        vehicle: Object.assign({}, v, { info: `${v.brand} ${v.model} ${v.color} - ${v.plate}` }) }, M);
    writeTravel(t);
    return travelJson(t);
});

const atPickup = (stamp) => async (req) => {
    const t = await currentTravel(req, ['onTheWay', 'onTheDestination']);
    await moveDriver(t, t.get('origin'));
    await t.save({ status: 'onTheDestination', [stamp]: new Date() }, M);
    writeTravel(t);
    return travelJson(t);
};
define('informArrivalMaster', atPickup('arrivedAt'));
define('initTravelMaster', atPickup('startedAt'));

define('completeTravelMaster', async (req) => {
    const t = await currentTravel(req, ['onTheWay', 'onTheDestination']), f = fareOf(t), dist = t.get('distance'), min = t.get('time');
    const fees = [{ name: 'Tarifa base', value: f.base }, { name: `Distância (${String(round(dist, 1)).replace('.', ',')} km)`, value: round(f.perKm * dist) },
        { name: `Tempo (${fmtTime(min)})`, value: round(f.perMin * min) }];
    const sum = round(fees.reduce((s, x) => s + x.value, 0));
    if (sum < t.get('originalValue')) fees.push({ name: 'Tarifa mínima', value: round(t.get('originalValue') - sum) });
    if (t.get('value') < t.get('originalValue')) fees.push({ name: 'Desconto (cupom)', value: round(t.get('value') - t.get('originalValue')) });
    fees.push({ name: 'Total', value: t.get('value') });
    await releaseDriver(t, { lat: t.get('destination').lat, lng: t.get('destination').lng });
    await t.save({ status: 'completed', completedAt: new Date(), feeDetails: fees }, M);
    writeTravel(t);
    return travelJson(t);
});
