// Stand-in cloud code (shared helpers): tree access, session check, User JSON as the app's User class reads it.
const tree = {
    get: (p) => global.firebaseTree.get(p),
    set: (p, v) => global.firebaseTree.set(p, v),
    update: (p, o) => global.firebaseTree.update(p, o),
    remove: (p) => global.firebaseTree.remove(p),
};

async function requireUser(request) {
    if (!request.user) throw new Parse.Error(209, 'Sessão inválida');
    return request.user.fetch({ useMasterKey: true });
}

const USER_KEYS = ['name', 'gender', 'email', 'profileImage', 'rate', 'womenOnly', 'phone', 'cpf', 'profileStage', 'newPhone',
    'travelId', 'idWallStatus', 'readyToStart', 'missingFields', 'travelIdCopy', 'travelBonusTotal', 'enrollment'];

function userJson(user) {
    const o = { objectId: user.id, indicationCode: user.get('code') };
    for (const k of USER_KEYS) o[k] = user.get(k);
    for (const k of Object.keys(o)) if (o[k] === undefined || o[k] === null) delete o[k];
    return o;
}

function syncUser(user) {
    tree.set('user/' + user.id, userJson(user));
}

async function newIndicationCode(name) {
    const base = String(name || 'MOB').normalize('NFD').replace(/[^A-Za-z]/g, '').toUpperCase().slice(0, 5) || 'MOB';
    for (;;) {
        const code = base + Math.floor(1000 + Math.random() * 9000);
        if (!(await new Parse.Query(Parse.User).equalTo('code', code).first({ useMasterKey: true }))) return code;
    }
}

const smsCode = () => String(Math.floor(1000 + Math.random() * 9000));

const brandName = (b) => String(b || '').replace(/^./, (c) => c.toUpperCase());
const cardJson = (c) => ({ objectId: c.id, name: brandName(c.get('brand')), numberCrip: '**** **** **** ' + c.get('lastDigits'),
    cardMask: brandName(c.get('brand')) + ' **** ' + c.get('lastDigits'), primary: !!c.get('primary') });

async function listCardsJson(user) {
    const cards = await new Parse.Query('Card').equalTo('user', user).ascending('createdAt').find({ useMasterKey: true });
    const list = cards.map(cardJson);
    const money = { objectId: 'money', name: 'Dinheiro', cardMask: 'Dinheiro', primary: !list.some((c) => c.primary) };
    return [money, { objectId: 'bonus', name: 'Bônus', cardMask: 'Bônus', primary: false }].concat(list);
}

async function primaryCardJson(user) {
    return (await listCardsJson(user)).find((c) => c.primary);
}

const fields = { _User: { code: 'String', indicatedBy: '_User' }, Travel: { passenger: '_User', status: 'String', coupon: 'String' },
    Driver: { travelId: 'String' } };

async function ensureSchema() {
    for (const [cls, f] of Object.entries(fields)) {
        const have = await new Parse.Schema(cls).get().catch(() => null);
        const s = new Parse.Schema(cls);
        let n = 0;
        for (const [k, t] of Object.entries(f)) {
            if (have && have.fields[k]) continue;
            /^[A-Z][a-z]+$/.test(t) ? s.addField(k, t) : s.addPointer(k, t);
            n++;
        }
        if (!have) await s.save(); else if (n) await s.update();
    }
}

module.exports = { fields, ensureSchema, tree, requireUser, userJson, syncUser, newIndicationCode, smsCode, listCardsJson, primaryCardJson };
