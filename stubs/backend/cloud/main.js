// Stand-in cloud code for the passenger app: user, card, invite/network and help functions; travel functions live in travel.js.
const fs = require('fs');
const c = require('./common');
const { requireUser, userJson, syncUser, newIndicationCode, smsCode, listCardsJson, primaryCardJson } = c;
if (fs.existsSync(__dirname + '/travel.js')) require('./travel');
const define = Parse.Cloud.define.bind(Parse.Cloud);
const M = { useMasterKey: true };
const fail = (msg) => new Parse.Error(141, msg);
const byEmail = (email) => new Parse.Query(Parse.User).equalTo('email', String(email || '').trim().toLowerCase()).first(M);
const byCode = (code) => new Parse.Query(Parse.User).equalTo('code', String(code || '').trim().toUpperCase()).first(M);
const iso = (d) => ({ iso: new Date(d).toISOString() });

define('getMe', async (request) => {
    const sessionToken = request.user && request.user.getSessionToken();
    const user = await requireUser(request);
    syncUser(user);
    return Object.assign(userJson(user), { sessionToken });
});

define('signUpPassenger', async (request) => {
    const p = request.params;
    const email = String(p.email || '').trim().toLowerCase();
    if (!email || !p.password) throw fail('Informe e-mail e senha');
    if (await byEmail(email)) throw fail('Este e-mail já está cadastrado');
    let inviter;
    if (p.code) {
        inviter = await byCode(p.code);
        if (!inviter) throw fail('Código de indicação inválido');
    }
    const user = new Parse.User();
    const fields = { username: email, email, password: p.password, name: p.name, phone: p.phone, cpf: p.cpf, gender: p.gender,
        enrollment: p.enrollment, profileImage: p.profileImage, deviceInfo: p.deviceInfo, rate: 5, womenOnly: false,
        code: await newIndicationCode(p.name), profileStage: 'phoneValidation', smsCode: smsCode() };
    for (const [k, v] of Object.entries(fields)) if (v !== undefined && v !== null) user.set(k, v);
    if (inviter) user.set({ indicatedBy: inviter, indicatedByCode: inviter.get('code') });
    await user.signUp();
    const logged = await Parse.User.logIn(email, p.password);
    syncUser(logged);
    return { objectId: logged.id, sessionToken: logged.getSessionToken() };
});

define('logInPassenger', async (request) => {
    const p = request.params;
    const found = await byEmail(p.login);
    if (!found) throw fail('E-mail ou senha inválidos');
    let user;
    try {
        user = await Parse.User.logIn(found.get('username'), String(p.password || ''));
    } catch (e) {
        throw fail('E-mail ou senha inválidos');
    }
    if (p.deviceInfo) { found.set('deviceInfo', p.deviceInfo); await found.save(null, M); }
    syncUser(found);
    return { objectId: user.id, sessionToken: user.getSessionToken() };
});

define('logout', async (request) => {
    const user = await requireUser(request);
    if (request.params.installationId && request.params.installationId === user.get('installationId')) {
        user.unset('installationId');
        user.unset('fcmToken');
        await user.save(null, M);
    }
    return 'ok';
});

define('sendSMS', async (request) => {
    const user = await requireUser(request);
    user.set('smsCode', smsCode());
    await user.save(null, M);
    return 'Código enviado';
});

define('validateCode', async (request) => {
    const user = await requireUser(request);
    if (!user.get('smsCode') || String(request.params.code) !== user.get('smsCode')) throw fail('Código inválido');
    if (user.get('newPhone')) { user.set('phone', user.get('newPhone')); user.unset('newPhone'); }
    user.set({ phoneConfirmed: true, profileStage: 'completed' });
    user.unset('smsCode');
    await user.save(null, M);
    syncUser(user);
    return 'Telefone confirmado';
});

define('updateUser', async (request) => {
    const user = await requireUser(request);
    const p = request.params;
    for (const k of ['name', 'gender', 'cpf', 'enrollment', 'profileImage']) if (p[k] != null) user.set(k, p[k]);
    if (p.completeProfile) user.set('missingFields', false);
    if (p.email != null) {
        const email = String(p.email).trim().toLowerCase();
        const other = await byEmail(email);
        if (other && other.id !== user.id) throw fail('Este e-mail já está cadastrado');
        user.set({ email, username: email });
    }
    if (p.phone != null && p.phone !== user.get('phone')) {
        user.set({ newPhone: p.phone, profileStage: 'phoneValidation', smsCode: smsCode() });
    }
    await user.save(null, M);
    syncUser(user);
    return 'Dados atualizados';
});

define('editPassword', async (request) => {
    const user = await requireUser(request);
    const p = request.params;
    if (!p.newPassword) throw fail('Informe a nova senha');
    try {
        await Parse.User.logIn(user.get('username'), String(p.currentPassword || ''));
    } catch (e) {
        throw fail('Senha atual incorreta');
    }
    user.setPassword(p.newPassword);
    await user.save(null, M);
    return (await Parse.User.logIn(user.get('username'), p.newPassword)).getSessionToken();
});

define('recoverPassword', async (request) => {
    const user = await byEmail(request.params.email);
    if (!user) throw fail('E-mail não encontrado');
    user.set('passwordResetRequestedAt', new Date());
    await user.save(null, M);
    return 'Enviamos para ' + user.get('email') + ' as instruções para criar uma nova senha.';
});

define('saveInstallationId', async (request) => {
    const user = await requireUser(request);
    const p = request.params;
    user.set({ fcmToken: p.token, deviceType: p.type, appPackage: p.appPackage, installationId: p.instanceId });
    await user.save(null, M);
    return 'ok';
});

async function setWomenOnly(request, on) {
    const user = await requireUser(request);
    user.set('womenOnly', on);
    await user.save(null, M);
    syncUser(user);
    return on ? 'Filtro ativado' : 'Filtro desativado';
}
define('onWomenOnlyFilter', (request) => setWomenOnly(request, true));
define('offWomenOnlyFilter', (request) => setWomenOnly(request, false));

async function ownCode(user) {
    if (!user.get('code')) { user.set('code', await newIndicationCode(user.get('name'))); await user.save(null, M); syncUser(user); }
    return user.get('code');
}

define('textToShare', async (request) => {
    const code = await ownCode(await requireUser(request));
    return { text: 'Use meu código ' + code + ' ao se cadastrar no app e ganhe desconto nas suas corridas!' };
});

const invitees = (user) => new Parse.Query(Parse.User).equalTo('indicatedBy', user).descending('createdAt').limit(1000).find(M);

define('listInvites', async (request) => {
    const list = await invitees(await requireUser(request));
    return {
        discounts: list.map((u) => ({ name: '<b>' + (u.get('name') || u.get('email')) + '</b> se cadastrou com o seu código',
            date: iso(u.createdAt), createdAt: u.createdAt.toISOString() })),
        totalDiscounts: list.filter((u) => u.get('phoneConfirmed')).length,
    };
});

define('updateIndicationCode', async (request) => {
    const user = await requireUser(request);
    const code = String(request.params.code || '').trim().toUpperCase();
    if (!/^[A-Z0-9]{3,20}$/.test(code)) throw fail('Código inválido');
    const other = await byCode(code);
    if (other && other.id !== user.id) throw fail('Este código já está em uso');
    user.set('code', code);
    await user.save(null, M);
    syncUser(user);
    return { code };
});

async function travelValues(users, from, to) {
    const q = new Parse.Query('Travel').containedIn('passenger', users).equalTo('status', 'completed').limit(10000);
    const sums = {};
    for (const t of await q.find(M)) {
        const d = t.get('completedAt') || t.createdAt;
        const when = new Date(d && d.iso ? d.iso : d);
        if ((from && when < from) || (to && when >= to)) continue;
        const id = t.get('passenger').id;
        sums[id] = (sums[id] || 0) + Number(t.get('value') || 0);
    }
    return sums;
}
const networkLink = (code) => 'http://127.0.0.1:13371/convite/' + encodeURIComponent(code);

define('passengersNetwork', async (request) => {
    const user = await requireUser(request);
    const p = request.params;
    const from = new Date(p.year, p.month, 1), to = new Date(p.year, p.month + 1, 1);
    const list = (await invitees(user)).filter((u) => u.createdAt < to);
    const sums = await travelValues(list, from, to);
    const limit = p.limit || 10, page = Math.max(p.page || 1, 1);
    const users = list.slice((page - 1) * limit, page * limit)
        .map((u) => ({ date: iso(u.createdAt), name: u.get('name'), value: sums[u.id] || 0 }));
    const total = Object.values(sums).reduce((a, b) => a + b, 0);
    return { users, total, networkLink: networkLink(await ownCode(user)) };
});

define('networkPassengersLets', async (request) => {
    const user = await requireUser(request);
    const p = request.params;
    const list = await invitees(user);
    const sums = await travelValues(list);
    const limit = p.limit || 10, page = p.page || 0;
    const users = list.slice(page * limit, (page + 1) * limit).map((u) => ({ profileImage: u.get('profileImage'), name: u.get('name'),
        label: 'Desde ' + u.createdAt.toLocaleDateString('pt-BR', { timeZone: 'UTC' }), value: sums[u.id] || 0 }));
    const total = Object.values(sums).reduce((a, b) => a + b, 0);
    return { total, networkLink: networkLink(await ownCode(user)), users };
});

define('listCards', async (request) => listCardsJson(await requireUser(request)));
define('getPrimaryCard', async (request) => primaryCardJson(await requireUser(request)));

define('createCard', async (request) => {
    const user = await requireUser(request);
    const p = request.params;
    const card = new Parse.Object('Card');
    const first = !(await new Parse.Query('Card').equalTo('user', user).first(M));
    card.set({ user, brand: p.brand, holderName: p.holder, lastDigits: String(p.number || '').slice(-4), primary: first });
    card.setACL(new Parse.ACL(user));
    await card.save(null, M);
    return card.id;
});

async function ownCard(request) {
    const user = await requireUser(request);
    const card = await new Parse.Query('Card').equalTo('user', user).get(request.params.id, M).catch(() => null);
    if (!card) throw fail('Cartão não encontrado');
    return { user, card };
}

define('setPrimaryCard', async (request) => {
    const { user, card } = await ownCard(request);
    const others = await new Parse.Query('Card').equalTo('user', user).equalTo('primary', true).find(M);
    for (const o of others) o.set('primary', false);
    card.set('primary', true);
    await Parse.Object.saveAll(others.concat(card), M);
    return 'Cartão principal alterado';
});

define('deleteCard', async (request) => {
    const { card } = await ownCard(request);
    await card.destroy(M);
    return 'Cartão removido';
});

async function helpItems() {
    const q = new Parse.Query('HelpItem').ascending('order');
    let items = await q.find(M);
    if (!items.length) {
        const seed = require('./seed/help.json').map((h, i) => new Parse.Object('HelpItem', { title: h.title, body: h.body, order: i }));
        await Parse.Object.saveAll(seed, M);
        items = await q.find(M);
    }
    return items;
}

define('listHelpItens', async (request) => {
    const user = await requireUser(request);
    const items = await helpItems();
    const votes = await new Parse.Query('HelpFeedback').equalTo('user', user).find(M);
    const voted = {};
    for (const v of votes) voted[v.get('itemId')] = v.get('useful') ? 1 : 2;
    return items.map((i) => ({ item: { objectId: i.id, title: i.get('title'), body: i.get('body') }, voted: voted[i.id] || 0 }));
});

define('sendFeedback', async (request) => {
    const user = await requireUser(request);
    const p = request.params;
    const itemId = p.objectId;
    const item = await new Parse.Query('HelpItem').get(itemId, M).catch(() => null);
    if (!item) throw fail('Item de ajuda não encontrado');
    const vote = (await new Parse.Query('HelpFeedback').equalTo('user', user).equalTo('itemId', itemId).first(M))
        || new Parse.Object('HelpFeedback', { user, itemId, item, ACL: new Parse.ACL(user) });
    vote.set('useful', !!p.useful);
    await vote.save(null, M);
    return 'Feedback enviado';
});

define('createContact', async (request) => {
    const user = await requireUser(request);
    const p = request.params;
    const contact = new Parse.Object('Contact', { user, subject: p.subject, text: p.content });
    contact.setACL(new Parse.ACL(user));
    await contact.save(null, M);
    return 'Mensagem enviada';
});

define('profileInfo', async (request) => {
    const me = await requireUser(request);
    const id = request.params.objectId || me.id;
    const user = await new Parse.Query(Parse.User).get(id, M).catch(() => null) || await new Parse.Query('Driver').get(id, M).catch(() => null);
    if (!user) throw fail('Usuário não encontrado');
    const driver = user.className === 'Driver';
    const travels = await new Parse.Query('Travel').equalTo(driver ? 'driver.objectId' : 'passenger', driver ? id : user).equalTo('status', 'completed').limit(10000).find(M);
    const total = travels.length;
    return { totalTravels: total, fullName: user.get('name'), rate: user.get('rate'), date: user.createdAt.toISOString(),
        profileImage: user.get('profileImage'), reviews: travels.map((t) => t.get(driver ? 'userComment' : 'passengerReview')).filter(Boolean),
        patent: total >= 50 ? 'Ouro' : total >= 10 ? 'Prata' : 'Bronze' };
});
