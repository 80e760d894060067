/*
 * Backend stand-in (test side, not the app): the user centre, bases /land (Common.LANDURL:
 * password login, registration, SMS, find-password) and /uc (Common.url, UrlConstant.USER_CENTER:
 * openid login, profile, binding, mobile/e-mail change, logout, version info). The account paths
 * are written out here; the user centre's many list/value paths are rows of the seed's route table.
 *
 * /land paths, for the app's Constant: LOGIN /api/user/login, REGISTER /api/user/register,
 * SMS_SEND /api/user/sms/send, VALIDATE /api/user/sms/validate, VALIDATE_MOBILE
 * /api/user/validateMobile, FINDPWD /api/user/findPwd (any other /land name that says login,
 * regist, findPwd, validateMobile/checkMobile, validate, sms/send is taken the same way).
 */
package com.eltara.standin;

import com.google.gson.JsonObject;

import static com.eltara.standin.Backend.on;
import static com.eltara.standin.Backend.store;
import static com.eltara.standin.Store.str;

final class UserCentre {

    private UserCentre() {
    }

    private static final Backend.Handler LOGIN = r -> {
        JsonObject u = store.byMobile(r.need("userName", "请输入手机号"));
        if (u == null || !Store.passwordOk(u, r.get("password"))) {
            throw new Backend.Refuse("400", "用户名或密码错误");
        }
        if (r.get("deviceNumber") != null) {
            u.addProperty("deviceNumber", r.get("deviceNumber"));
        }
        return store.session(u);
    };

    /** LANDURL + REGISTER: mobile, smsCode, MD5 password/confirmPwd, deviceNumber, origin, source. */
    private static final Backend.Handler REGISTER = r -> {
        String mobile = mobile(r);
        String openId = r.get("openId");
        JsonObject existing = store.byMobile(mobile);
        if (existing != null && openId == null) {
            throw new Backend.Refuse("400", "该手机号已注册");
        }
        if (!store.codeOk(mobile, r.get("smsCode", "code"))) {
            throw new Backend.Refuse("400", "验证码错误");
        }
        if (openId != null) {
            // registration from WeChat (RegisterWQActivity): the openid is bound to the account,
            // a new one or the one the mobile already has
            JsonObject other = store.byField("openid", openId);
            if (other != null && other != existing) {
                throw new Backend.Refuse("415", "该微信号已绑定其他账号");
            }
            if (existing != null) {
                store.sms.remove(mobile);
                bindWechat(existing, r);
                return store.session(existing);
            }
        }
        String pwd = r.need("password", "请输入密码");
        if (r.get("confirmPwd") != null && !Store.hash(pwd).equals(Store.hash(r.get("confirmPwd")))) {
            throw new Backend.Refuse("400", "两次输入的密码不一致");
        }
        store.sms.remove(mobile);
        JsonObject u = store.addUser(mobile, Store.hash(pwd));
        if (r.get("deviceNumber") != null) {
            u.addProperty("deviceNumber", r.get("deviceNumber"));
        }
        if (openId != null) {
            bindWechat(u, r);
        }
        return store.session(u);
    };

    /** openId, wechatPic, userName (the WeChat name), sex of the request onto the account. */
    static void bindWechat(JsonObject u, Backend.Req r) {
        u.addProperty("openid", r.get("openId"));
        JsonObject p = Store.profile(u);
        if (r.get("wechatPic") != null) {
            p.addProperty("wechatPic", r.get("wechatPic"));
            if (str(p, "userPic") == null || str(p, "userPic").isEmpty()) {
                p.addProperty("userPic", r.get("wechatPic"));
            }
        }
        if (r.get("userName") != null) {
            p.addProperty("wxUserName", r.get("userName"));
        }
        if (r.get("sex") != null) {
            p.addProperty("sex", r.get("sex"));
        }
    }

    private static final Backend.Handler SMS_SEND = r -> {
        store.issue(mobile(r));
        return "验证码已发送";
    };

    /** VALIDATE_MOBILE: success with code 200 when the mobile is registered, 413 when it is not. */
    private static final Backend.Handler VALIDATE_MOBILE = r -> {
        String mobile = mobile(r);
        if (store.byMobile(mobile) != null) {
            throw new Answer("200", "该手机号已注册");
        }
        throw new Answer("413", "该手机号未注册");
    };

    private static final Backend.Handler VALIDATE = r -> {
        String mobile = mobile(r);
        if (!store.codeOk(mobile, r.get("code", "smsCode", "validate"))) {
            throw new Backend.Refuse("400", "验证码错误");
        }
        store.checked.add(mobile);
        return "验证成功";
    };

    private static final Backend.Handler FINDPWD = r -> {
        String mobile = mobile(r);
        JsonObject u = store.byMobile(mobile);
        if (u == null) {
            throw new Backend.Refuse("400", "该手机号未注册");
        }
        if (!store.checked.contains(mobile) && !store.codeOk(mobile, r.get("smsCode", "code"))) {
            throw new Backend.Refuse("400", "验证码错误");
        }
        String pwd = r.need("password", "请输入密码");
        if (r.get("confirmPwd") != null && !Store.hash(pwd).equals(Store.hash(r.get("confirmPwd")))) {
            throw new Backend.Refuse("400", "两次输入的密码不一致");
        }
        u.addProperty("password", Store.hash(pwd));
        store.sms.remove(mobile);
        store.checked.remove(mobile);
        return "密码修改成功";
    };

    /** A success answer with a code other than 200 (VALIDATE_MOBILE's 413). */
    static final class Answer extends RuntimeException {
        final String code;

        Answer(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    static String mobile(Backend.Req r) {
        String m = r.need("mobile", "请输入手机号");
        if (!m.matches("1\\d{10}")) {
            throw new Backend.Refuse("400", "手机号格式不正确");
        }
        return m;
    }

    /** For /land names other than the ones above. */
    static Backend.Handler landByName(String path) {
        if (!path.startsWith("/land/")) {
            return null;
        }
        String n = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        String all = path.toLowerCase();
        if (n.contains("login")) {
            return wrap(LOGIN);
        }
        if (n.contains("regist")) {
            return wrap(REGISTER);
        }
        if (n.contains("pwd") || n.contains("password") || n.contains("forget")) {
            return wrap(FINDPWD);
        }
        if (n.contains("mobile") || n.contains("exist")) {
            return wrap(VALIDATE_MOBILE);
        }
        if (n.contains("valid") || n.contains("check")) {
            return wrap(VALIDATE);
        }
        if (n.contains("send") || all.contains("/sms")) {
            return wrap(SMS_SEND);
        }
        return null;
    }

    /** Turns an Answer into a success envelope with its own code. */
    static Backend.Handler wrap(Backend.Handler h) {
        return r -> {
            try {
                return h.handle(r);
            } catch (Answer a) {
                JsonObject extra = new JsonObject();
                extra.addProperty("code", a.code);
                extra.addProperty("resultCode", a.code);
                extra.addProperty("message", a.getMessage());
                extra.addProperty("resultMessage", a.getMessage());
                return new Backend.Envelope(new JsonObject(), extra);
            }
        };
    }

    static void register() {
        messages();
        health();
        points();
        on("/land/api/user/login", wrap(LOGIN));
        on("/land/api/user/register", wrap(REGISTER));
        on("/land/api/user/sms/send", wrap(SMS_SEND));
        on("/land/api/user/sms/validate", wrap(VALIDATE));
        on("/land/api/user/validateMobile", wrap(VALIDATE_MOBILE));
        on("/land/api/user/findPwd", wrap(FINDPWD));

        // openid login (LoginWxPresenterImpl, WelcomeActivity): openId, type
        on("/uc/user/binding/detail.html", r -> {
            JsonObject u = store.byField("openid", r.get("openId", "openid"));
            if (u == null) {
                throw new Backend.Refuse("415", "该微信号尚未绑定手机号");
            }
            return store.session(u);
        });
        // bind / unbind WeChat; binding state
        on("/uc/app/api/account/bindingInfo.html", r -> {
            JsonObject u = store.user(r);
            String openId = r.need("openId", "缺少openId");
            JsonObject other = store.byField("openid", openId);
            if (other != null && other != u) {
                throw new Backend.Refuse("415", "该微信号已绑定其他账号");
            }
            bindWechat(u, r);
            return binding(u);
        });
        on("/uc/user/binding/relieve.html", r -> {
            JsonObject u = store.user(r);
            u.remove("openid");
            return binding(u);
        });
        on("/uc/user/binding/relationship.html", r -> binding(store.user(r)));

        // profile
        on("/uc/userAccount/selUserInfo.html", r -> Store.view(store.user(r)));
        on("/uc/userAccount/updateUserInfo.html", r -> {
            JsonObject u = store.user(r);
            JsonObject p = Store.profile(u);
            for (String k : new String[] {"nickName", "sex", "email", "userPic", "realName", "address"}) {
                if (r.params.containsKey(k)) {
                    p.addProperty(k, r.params.get(k));
                }
            }
            if (r.params.containsKey("birth") || r.params.containsKey("birthday")) {
                p.addProperty("birthday", r.get("birth", "birthday"));
            }
            return "修改成功";
        });
        on("/uc/userAccount/upLoadHeadPic.html", r -> {
            JsonObject u = store.user(r);
            String name = r.files.isEmpty() ? "head.png" : r.files.values().iterator().next();
            String url = System.getProperty(Backend.PROPERTY, "") + "/uc/upload/" + str(u, "uuid") + "/" + name;
            Store.profile(u).addProperty("userPic", url);
            return new com.google.gson.JsonPrimitive(url);
        });
        on("/uc/userAccount/setUserMobile.html", r -> {
            JsonObject u = store.user(r);
            String m = mobile(r);
            if (store.byMobile(m) != null && store.byMobile(m) != u) {
                throw new Backend.Refuse("400", "该手机号已被使用");
            }
            Store.profile(u).addProperty("mobile", m);
            Store.profile(u).addProperty("userName", m);
            return "修改成功";
        });
        on("/uc/email/setUserEmail.html", r -> {
            Store.profile(store.user(r)).addProperty("email", r.need("email", "请输入邮箱"));
            return "修改成功";
        });
        on("/uc/account/modifyPwd.html", r -> {
            JsonObject u = store.user(r);
            if (!Store.passwordOk(u, r.get("oldPwd"))) {
                throw new Backend.Refuse("400", "原密码错误");
            }
            String n = r.need("newPwd", "请输入新密码");
            if (r.get("conPwd") != null && !Store.hash(n).equals(Store.hash(r.get("conPwd")))) {
                throw new Backend.Refuse("400", "两次输入的密码不一致");
            }
            u.addProperty("password", Store.hash(n));
            return "修改成功";
        });
        on("/uc/account/checkMobile.html", r -> {
            if (store.byMobile(r.need("mobile", "请输入手机号")) != null) {
                throw new Backend.Refuse("400", "该手机号已注册");
            }
            return "手机号可用";
        });
        on("/uc/account/checkUserName.html", r -> {
            if (store.byMobile(r.need("userName", "请输入用户名")) != null) {
                throw new Backend.Refuse("400", "该用户名已存在");
            }
            return "用户名可用";
        });
        on("/uc/email/isEmailExist.html", r -> {
            if (store.byField("email", r.need("email", "请输入邮箱")) != null) {
                throw new Backend.Refuse("400", "该邮箱已被使用");
            }
            return "邮箱可用";
        });
        on("/uc/loginout/doLoginout.html", r -> {
            String t = r.get("t", "token");
            if (t == null || store.tokens.remove(t) == null) {
                throw new Backend.Refuse("401", "未登录");
            }
            return "退出成功";
        });

        // old-layer registration: SMS code to the mobile, checked, then doAppRegist
        on("/uc/smsCode/regist.html", r -> {
            String m = mobile(r);
            if (store.byMobile(m) != null) {
                throw new Backend.Refuse("400", "该手机号已注册");
            }
            store.issue(m);
            return "验证码已发送";
        });
        on("/uc/smsCode/validRegist.html", r -> {
            String m = mobile(r);
            if (!store.codeOk(m, r.get("smsCode"))) {
                throw new Backend.Refuse("400", "验证码错误");
            }
            store.checked.add(m);
            return "验证成功";
        });
        on("/uc/regist/doAppRegist.html", r -> {
            String m = mobile(r);
            if (store.byMobile(m) != null) {
                throw new Backend.Refuse("400", "该手机号已注册");
            }
            String pwd = r.need("password", "请输入密码");
            if (r.get("confirmPwd") != null && !Store.hash(pwd).equals(Store.hash(r.get("confirmPwd")))) {
                throw new Backend.Refuse("400", "两次输入的密码不一致");
            }
            if (!store.checked.remove(m)) {
                throw new Backend.Refuse("400", "请先验证手机号");
            }
            store.sms.remove(m);
            return store.session(store.addUser(m, Store.hash(pwd)));
        });
        // old-layer one-step registration: mobile, smsCode, password, confirmPwd, deviceNumber -> user
        // (the SMS code comes with it, not checked beforehand by validRegist)
        on("/uc/regist/registWithAllInfo.html", r -> {
            if (store.byMobile(mobile(r)) == null && store.codeOk(mobile(r), r.get("smsCode"))) {
                store.checked.add(mobile(r));
            }
            JsonObject s = (JsonObject) REGISTER.handle(r);
            JsonObject user = s.getAsJsonObject("user");
            user.addProperty("token", str(s, "token"));
            return user;
        });
        // WeChat user without a mobile: bind one and set the password
        on("/uc/regist/bindMobileAndResetPwd.html", r -> {
            JsonObject u = store.byUuid(r.need("uuid", "缺少uuid"));
            String m = mobile(r);
            if (u == null) {
                throw new Backend.Refuse("401", "用户不存在");
            }
            if (!store.codeOk(m, r.get("smsCode"))) {
                throw new Backend.Refuse("400", "验证码错误");
            }
            JsonObject owner = store.byMobile(m);
            if (owner != null && owner != u) {
                throw new Backend.Refuse("400", "该手机号已注册");
            }
            Store.profile(u).addProperty("mobile", m);
            Store.profile(u).addProperty("userName", m);
            u.addProperty("password", Store.hash(r.need("password", "请输入密码")));
            store.sms.remove(m);
            return store.session(u).get("user");
        });
        // login from a new device: code to the last user that tried to log in here
        on("/uc/smsCode/sendRemoteCode.html", r -> {
            JsonObject u = store.who(r);
            String m = u != null ? str(Store.profile(u), "mobile") : r.get("mobile");
            if (m == null) {
                throw new Backend.Refuse("400", "请输入手机号");
            }
            store.issue("remote");
            store.sms.put("remote:" + m, store.sms.get("remote"));
            return "验证码已发送";
        });
        on("/uc/login/doRemoteLogin.html", r -> {
            String code = r.need("smsCode", "请输入验证码");
            for (java.util.Map.Entry<String, String> e : store.sms.entrySet()) {
                if (e.getKey().startsWith("remote:") && code.equals(e.getValue())) {
                    JsonObject u = store.byMobile(e.getKey().substring(7));
                    store.sms.remove(e.getKey());
                    JsonObject s = store.session(u);
                    JsonObject user = s.getAsJsonObject("user");
                    user.addProperty("token", str(s, "token"));
                    return user;
                }
            }
            throw new Backend.Refuse("400", "验证码错误");
        });
        // change the mobile: code to the old one, checked; code to the new one, checked
        on("/uc/smsCode/oldMobileValidate.html", r -> {
            JsonObject u = store.user(r);
            store.issue(str(Store.profile(u), "mobile"));
            return "验证码已发送";
        });
        on("/uc/smsCode/validOldMobile.html", r -> {
            JsonObject u = store.user(r);
            String m = str(Store.profile(u), "mobile");
            if (!store.codeOk(m, r.get("smsCode"))) {
                throw new Backend.Refuse("400", "验证码错误");
            }
            store.checked.add(m);
            return "验证成功";
        });
        on("/uc/smsCode/newMobileValidate.html", r -> {
            String m = mobile(r);
            if (store.byMobile(m) != null) {
                throw new Backend.Refuse("400", "该手机号已被使用");
            }
            store.issue(m);
            return "验证码已发送";
        });
        on("/uc/smsCode/validNewMobile.html", r -> {
            JsonObject u = store.user(r);
            String m = mobile(r);
            if (!store.codeOk(m, r.get("smsCode"))) {
                throw new Backend.Refuse("400", "验证码错误");
            }
            Store.profile(u).addProperty("mobile", m);
            Store.profile(u).addProperty("userName", m);
            store.sms.remove(m);
            return "修改成功";
        });
        // change the e-mail the same way (the code is kept under the address)
        on("/uc/email/sendOldEmail.html", r -> {
            JsonObject u = store.user(r);
            store.issue("email:" + str(Store.profile(u), "email"));
            return "验证码已发送";
        });
        on("/uc/email/checkOldEmail.html", r -> {
            JsonObject u = store.user(r);
            if (!store.codeOk("email:" + str(Store.profile(u), "email"), r.get("verCode"))) {
                throw new Backend.Refuse("400", "验证码错误");
            }
            return "验证成功";
        });
        on("/uc/email/sendNewEmail.html", r -> {
            String e = r.need("email", "请输入邮箱");
            if (store.byField("email", e) != null) {
                throw new Backend.Refuse("400", "该邮箱已被使用");
            }
            store.issue("email:" + e);
            return "验证码已发送";
        });
        on("/uc/email/checkNewEmail.html", r -> {
            JsonObject u = store.user(r);
            String e = r.need("email", "请输入邮箱");
            if (!store.codeOk("email:" + e, r.get("verCode"))) {
                throw new Backend.Refuse("400", "验证码错误");
            }
            Store.profile(u).addProperty("email", e);
            return "修改成功";
        });

        // app tokens (UploadCarInsuranceImpl)
        // answers 200 with isEffective, the field the screen reads (false: it asks for a new token)
        on("/uc/api/token/validate.html", r -> {
            String t = r.need("token", "缺少token");
            JsonObject d = new JsonObject();
            d.addProperty("token", t);
            d.addProperty("isEffective", store.tokens.containsKey(t));
            return d;
        });
        on("/uc/api/token/create/APP.html", r -> {
            JsonObject u = store.byMobile(r.need("userName", "请输入手机号"));
            if (u == null || !Store.passwordOk(u, r.get("password"))) {
                throw new Backend.Refuse("400", "用户名或密码错误");
            }
            JsonObject d = new JsonObject();
            d.addProperty("token", store.login(u));
            return d;
        });

        // version info: code 200 with the newer version (isForce "1" below minVersion), else 201
        on("/uc/apk/getApkInfo.html", r -> {
            JsonObject v = store.version;
            String have = r.get("apkVersion");
            if (have != null && compare(have, str(v, "version")) >= 0) {
                throw new Backend.Refuse("201", "已是最新版本");
            }
            JsonObject d = v.deepCopy();
            d.remove("minVersion");
            d.addProperty("isForce", have == null || compare(have, str(v, "minVersion")) < 0 ? "1" : "0");
            return d;
        });
    }

    /** Messages: the user's "messages" list, newest first; reading a page marks it read. */
    static void messages() {
        on("/uc/message/getAllMessage.html", r -> {
            JsonObject u = store.user(r);
            String type = r.get("messageType");
            com.google.gson.JsonArray all = Table.list(Store.data(u), "messages");
            com.google.gson.JsonArray page = new com.google.gson.JsonArray();
            int size = r.num(10, "pageSize");
            int from = (Math.max(1, r.num(1, "pageNo")) - 1) * size;
            int seen = 0;
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject m = all.get(i).getAsJsonObject();
                if (type != null && !type.equals(str(m, "messageType"))) {
                    continue;
                }
                if (seen >= from && seen < from + size) {
                    m.addProperty("status", "1");
                    page.add(m);
                }
                seen++;
            }
            return page;
        });
        on("/uc/user/unread/messageCount.html", r -> {
            JsonObject u = store.user(r);
            JsonObject types = store.config("messageTypes");
            JsonObject d = new JsonObject();
            com.google.gson.JsonArray infos = new com.google.gson.JsonArray();
            for (String type : types.keySet()) {
                int unread = 0;
                JsonObject last = null;
                for (com.google.gson.JsonElement e : Table.list(Store.data(u), "messages")) {
                    JsonObject m = e.getAsJsonObject();
                    if (type.equals(str(m, "messageType"))) {
                        last = m;
                        unread += "1".equals(str(m, "status")) ? 0 : 1;
                    }
                }
                JsonObject t = types.getAsJsonObject(type);
                if (t.has("countField")) {
                    d.addProperty(str(t, "countField"), String.valueOf(unread));
                }
                JsonObject info = new JsonObject();
                info.addProperty("messageInfoType", type);
                info.addProperty("messageInfoTitle", str(t, "title"));
                info.addProperty("messageInfoCount", String.valueOf(unread));
                info.addProperty("messageInfoTime", last == null ? "" : str(last, "sendTime"));
                info.addProperty("messageInfoContent", last == null ? "暂无消息"
                        : str(last.getAsJsonObject("content"), "title"));
                infos.add(info);
            }
            d.add("messageInfoList", infos);
            return d;
        });
        on("/uc/message/readAllMessage.html", r -> {
            for (com.google.gson.JsonElement e : Table.list(Store.data(store.user(r)), "messages")) {
                e.getAsJsonObject().addProperty("status", "1");
            }
            return "全部已读";
        });
        on("/uc/message/getUnreadMessageCount.html", r -> {
            int unread = 0;
            for (com.google.gson.JsonElement e : Table.list(Store.data(store.user(r)), "messages")) {
                unread += "1".equals(str(e.getAsJsonObject(), "status")) ? 0 : 1;
            }
            return new com.google.gson.JsonPrimitive(String.valueOf(unread));
        });
    }

    /**
     * Walking: uploadSteps takes params = [{healthStepTime, healthStepNum}]; each 1000 steps (at most
     * 10) earn a gold coin, claimable once a day by receiveWalkingPaceGold. Answers are RunStepsDto:
     * receiveGold is the day's state as the walking screen reads it (0 under the step limit, 1 to
     * claim, 2 claimed); claimedGold counts the coins claimed that day.
     */
    static void health() {
        on("/uc/rp/healthStep/uploadSteps.html", r -> {
            JsonObject u = store.user(r);
            JsonObject steps = Table.obj(Store.data(u), "steps");
            String list = r.need("params", "缺少步数");
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(list).getAsJsonArray()) {
                JsonObject day = e.getAsJsonObject();
                String date = str(day, "healthStepTime");
                if (date != null && !date.equals(str(steps, "healthStepTime"))) {
                    steps.addProperty("claimedGold", 0);
                }
                steps.addProperty("healthStepTime", date);
                steps.addProperty("healthStepNum", (int) Table.num(day, "healthStepNum"));
            }
            return walking(u);
        });
        on("/uc/rp/healthStep/appInfo.html", r -> walking(store.user(r)));
        // the step-share page (ShareYouLiActivity) reads today's count as "HealthStepNum"
        on("/uc/rp/healthStep/healthStepInfo.html", r -> {
            JsonObject steps = walking(store.user(r)).deepCopy();
            steps.add("HealthStepNum", steps.get("healthStepNum"));
            return steps;
        });
        on("/uc/gold/receiveWalkingPaceGold.html", r -> {
            JsonObject u = store.user(r);
            JsonObject steps = walking(u);
            JsonObject pending = Table.obj(Store.data(u), "pendingGold");
            int claim = (int) Table.num(pending, "walking");
            if (claim <= 0) {
                throw new Backend.Refuse("400", Table.num(steps, "healthStepNum") < Table.num(steps, "stepsLimit")
                        ? "今日步数未达标" : "今日奖励已领取");
            }
            JsonObject reward = Table.obj(Store.data(u), "reward");
            reward.add("countGold", Table.number(Table.num(reward, "countGold") + claim));
            steps.add("claimedGold", Table.number(Table.num(steps, "claimedGold") + claim));
            steps.addProperty("receiveGold", 2);
            pending.addProperty("walking", 0);
            // the coins claimed, not yet exchanged (status 0), in the shape of the coin records
            Table.coin(Table.list(Store.data(u), "goldRecords"), "步行奖励", "健步奖励", claim,
                    steps.has("goldType") ? (int) Table.num(steps, "goldType") : 1);
            return steps;
        });
    }

    /**
     * The user's accounts, their own 点通宝 account first (the platform's account of their mobile,
     * else a new 点通宝会员 account made for it), as the entrust screen takes the first one as theirs.
     */
    private static com.google.gson.JsonArray own(JsonObject u) {
        com.google.gson.JsonArray mine = Table.list(Store.data(u), "pointAccounts");
        String mobile = str(Store.profile(u), "mobile");
        JsonObject self = Table.find(mine, "mobile", mobile);
        if (self == null) {
            JsonObject a = Table.find(store.globalList("scoreAccounts"), "mobile", mobile);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("scoreUuid", "s" + store.nextId());
                a.addProperty("uuid", str(a, "scoreUuid"));
                a.addProperty("mobile", mobile);
                a.addProperty("trueName", "点通宝会员");
                a.addProperty("point_pic", "");
                a.addProperty("score", 0);
                store.globalList("scoreAccounts").add(a);
            }
            self = a.deepCopy();
            self.addProperty("is_self", "1");
        } else {
            mine.remove(self);
        }
        Table.prepend(mine, self);
        return mine;
    }

    /**
     * 点通宝 accounts the points go to: found by mobile among the platform's accounts (global
     * "scoreAccounts"), bound to the user (at most 3), and the transfer of all available points to
     * one of them with the SMS code sent for it; without real-name approval the transfer answers 405.
     */
    static void points() {
        on("/uc/app/api/account/getPointUserAccount.html", r -> {
            JsonObject u = store.user(r);
            JsonObject d = new JsonObject();
            d.add("totalScore", Table.number(Table.num(Table.obj(Store.data(u), "score"), "available")));
            d.add("pointList", own(u));
            return d;
        });
        // 我的页面的补贴汇总: a user whose data has no record yet starts at zero
        on("/uc/app/api/account/getUserSibsidy.html", r -> {
            JsonObject u = store.user(r);
            JsonObject s = Table.obj(Store.data(u), "subsidy");
            for (String[] f : new String[][] {{"totalSubsidyNum", "0"}, {"consumptionScoreCount", "0.00"},
                    {"agreementOrderNum", "0"}, {"priceTotal", "0.00"}}) {
                if (!s.has(f[0])) {
                    s.addProperty(f[0], f[1]);
                }
            }
            JsonObject d = s.deepCopy();
            for (String f : new String[] {"mobile", "nickName", "userPic"}) {
                if (!d.has(f)) {
                    d.add(f, Store.profile(u).get(f));
                }
            }
            return d;
        });
        on("/uc/app/api/account/getPointAccountByMobile.html", r -> {
            JsonObject a = Table.find(store.globalList("scoreAccounts"), "mobile", r.need("mobile", "请输入手机号"));
            if (a == null) {
                throw new Backend.Refuse("400", "该手机号尚未注册点通宝");
            }
            return a;
        });
        on("/uc/app/api/account/addPointUserAccount.html", r -> {
            JsonObject u = store.user(r);
            JsonObject a = Table.find(store.globalList("scoreAccounts"), "scoreUuid", r.need("scoreUuid", "请选择账户"));
            com.google.gson.JsonArray mine = Table.list(Store.data(u), "pointAccounts");
            if (a == null) {
                throw new Backend.Refuse("400", "账户不存在");
            }
            if (Table.find(mine, "scoreUuid", str(a, "scoreUuid")) != null) {
                throw new Backend.Refuse("400", "该账户已添加");
            }
            if (mine.size() >= 3) {
                throw new Backend.Refuse("400", "最多添加3个账户");
            }
            JsonObject copy = a.deepCopy();
            copy.addProperty("is_self", str(a, "mobile").equals(str(Store.profile(u), "mobile")) ? "1" : "0");
            mine.add(copy);
            return copy;
        });
        on("/uc/app/api/account/queryPointUserAccount.html", r -> {
            JsonObject a = Table.find(Table.list(Store.data(store.user(r)), "pointAccounts"), "scoreUuid", r.get("scoreUuid"));
            if (a == null) {
                throw new Backend.Refuse("400", "账户不存在");
            }
            return a;
        });
        on("/uc/app/api/account/delPointUserAccount.html", r -> {
            com.google.gson.JsonArray mine = Table.list(Store.data(store.user(r)), "pointAccounts");
            JsonObject a = Table.find(mine, "scoreUuid", r.get("scoreUuid"));
            if (a == null) {
                throw new Backend.Refuse("400", "账户不存在");
            }
            mine.remove(a);
            return "解绑成功";
        });
        on("/uc/app/api/score/sendSMSScoreTransValidate.html", r -> {
            JsonObject u = store.user(r);
            store.issue("transfer:" + str(u, "uuid"));
            return "验证码已发送";
        });
        on("/uc/app/api/score/userScoreTransfer.html", r -> {
            JsonObject u = store.user(r);
            JsonObject a = Table.find(Table.list(Store.data(u), "pointAccounts"), "scoreUuid", r.get("scoreUuid"));
            if (a == null) {
                throw new Backend.Refuse("400", "请选择点通宝账户");
            }
            if (!store.codeOk("transfer:" + str(u, "uuid"), r.get("verCode", "validate", "smsCode"))) {
                throw new Backend.Refuse("400", "验证码错误");
            }
            if (!"1".equals(str(Table.obj(Store.data(u), "approve"), "status"))) {
                JsonObject d = new JsonObject();
                d.addProperty("param", str(a, "scoreUuid"));
                d.addProperty("name", str(a, "trueName"));
                d.addProperty("certNum", "");
                d.addProperty("userType", "1");
                throw new Backend.Refuse("405", "请先完成实名认证", d);
            }
            JsonObject score = Table.obj(Store.data(u), "score");
            double amount = Table.num(score, "available");
            if (amount <= 0) {
                throw new Backend.Refuse("400", "暂无可委托的积分");
            }
            score.add("available", Table.number(0));
            score.add("transferred", Table.number(Table.num(score, "transferred") + amount));
            a.add("score", Table.number(Table.num(a, "score") + amount));
            store.sms.remove("transfer:" + str(u, "uuid"));
            JsonObject log = new JsonObject();
            log.addProperty("id", String.valueOf(store.nextId()));
            log.add("scoreNum", Table.number(amount));
            log.addProperty("scoreUserName", str(a, "mobile"));
            log.add("score", Table.number(amount));
            log.addProperty("mobile", str(a, "mobile"));
            log.addProperty("status", "1");
            log.addProperty("createTime", Table.now());
            Table.prepend(Table.list(Store.data(u), "scoreExportLogs"), log);
            return "委托成功";
        });
    }

    /** The steps object with calories and the gold still to claim worked out. */
    static JsonObject walking(JsonObject u) {
        JsonObject steps = Table.obj(Store.data(u), "steps");
        int n = (int) Table.num(steps, "healthStepNum");
        if (!steps.has("stepsLimit")) {
            steps.addProperty("stepsLimit", 5000);
        }
        steps.addProperty("healthKL", Math.round(n * 0.04 * 10) / 10.0);
        int earned = n < Table.num(steps, "stepsLimit") ? 0 : Math.min(10, n / 1000);
        int claimed = (int) Table.num(steps, "claimedGold");
        steps.addProperty("receiveGold", earned == 0 ? 0 : claimed > 0 ? 2 : 1);
        Table.obj(Store.data(u), "pendingGold").addProperty("walking", claimed > 0 ? 0 : earned);
        return steps;
    }

    static JsonObject binding(JsonObject u) {
        JsonObject d = new JsonObject();
        boolean bound = u.has("openid");
        d.addProperty("isBinding", bound ? "1" : "0");
        d.addProperty("wechat", bound ? "1" : "0");
        d.addProperty("wechatBinding", bound);
        d.addProperty("openId", bound ? str(u, "openid") : "");
        d.addProperty("wechatPic", bound ? str(Store.profile(u), "wechatPic") : "");
        d.addProperty("wxUserName", bound ? str(Store.profile(u), "wxUserName") : "");
        d.addProperty("mobile", str(Store.profile(u), "mobile"));
        return d;
    }

    /** Dotted or plain version numbers compared part by part. */
    static int compare(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }
}
