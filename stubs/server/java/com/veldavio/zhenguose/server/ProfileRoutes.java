// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: MineApi.mineHome, profile, editProfile,
// phoneRebound and thirdUnbound, answered as MineHomeBean / ProfileBean.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.fail;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The mine tab's counters, the profile, and the account security changes (phone rebound, third unbound). */
public final class ProfileRoutes {

    private ProfileRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();

        // MineApi.mineHome -> MineHomeBean {accountDetail, videos, lives}. Counters are counted from the store, the
        // member badge is set by a paid membership (RoleData.markPaid); beanNum is the wallet's (the video feed's gift
        // dialog shows it from the cached detail); own videos and lives are counted, their lists stay empty.
        server.routeLoggedIn("GET", API + "account/home", req -> {
            Account a = req.account();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("accountId", a.accountId);
            d.put("nickname", a.nickname);
            d.put("avatar", a.avatar);
            d.put("memberLevel", a.memberLevel);
            d.put("coinNum", a.coinNum);
            d.put("beanNum", a.beanNum);
            d.put("couponCount", store.usableCoupons(a, LocalDate.now()).size());
            d.put("followShopNum", store.followedShops(a).size());
            d.put("followAccountNum", store.follows().followings(a.accountId).size());
            d.put("fansNum", store.follows().fans(a.accountId).size());
            d.put("likeNum", store.collectedGoods(a).size());
            d.put("certificateStatus", a.certificateStatus);
            // The roles the mine tab's entries branch on (RoleData's applications), each listed once applied for.
            DashboardData.Roles roles = DashboardData.of(store).roles(a);
            List<String> other = new ArrayList<>();
            if (roles.jobTitle != null) other.add(roles.jobTitle);
            if (roles.shopStatus != null) other.add(DashboardData.SHOP);
            if (roles.agentApplyStatus != null) other.add(DashboardData.AGENT);
            if (roles.subcontractorApplyStatus != null) other.add(DashboardData.SUBCONTRACTOR);
            if (a.videoMerchantStatus) other.add(DashboardData.VIDEO_MERCHANT);
            if (a.accountType.contains("ANCHOR")) other.add("ANCHOR");
            d.put("otherRole", String.join(",", other));
            d.put("shopStatus", roles.shopStatus);
            d.put("agentApplyStatus", roles.agentApplyStatus);
            d.put("subcontractorApplyStatus", roles.subcontractorApplyStatus);
            d.put("invitationCode", DashboardData.invitationCode(a));
            d.put("personalVideoNum", VideoRoutes.data(server).feed().stream().filter(v -> v.accountId == a.accountId).count());
            d.put("personalLiveNum", LiveData.of(store).count(a.accountId));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("accountDetail", d);
            r.put("videos", new ArrayList<>());
            r.put("lives", new ArrayList<>());
            return ok(r);
        });

        // MineApi.profile -> ProfileBean {avatar, nickname, gender, birthDate, region}.
        server.routeLoggedIn("GET", API + "account/profile", req -> {
            Account a = req.account();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("avatar", a.avatar);
            r.put("nickname", a.nickname);
            r.put("gender", a.gender);
            r.put("birthDate", a.birthDate);
            r.put("region", a.region);
            return ok(r);
        });

        // MineApi.editProfile: body of the non-empty keys among {avatar, nickname, gender: MALE|FEMALE, birthDate, region}.
        server.routeLoggedIn("PUT", API + "account/profile", req -> {
            Account a = req.account();
            String nickname = req.bodyString("nickname");
            String gender = req.bodyString("gender");
            String birthDate = req.bodyString("birthDate");
            if (nickname != null && (nickname.length() < 4 || nickname.length() > 20)) {
                return fail(Request.BAD_PARAM, "昵称长度为4-20个字符");
            }
            if (gender != null && !gender.equals("MALE") && !gender.equals("FEMALE")) {
                return fail(Request.BAD_PARAM, "性别不正确");
            }
            if (birthDate != null) {
                try {
                    if (LocalDate.parse(birthDate).isAfter(LocalDate.now())) {
                        return fail(Request.BAD_PARAM, "生日不能晚于今天");
                    }
                } catch (DateTimeParseException e) {
                    return fail(Request.BAD_PARAM, "生日格式不正确");
                }
            }
            synchronized (store) {
                if (req.bodyString("avatar") != null) a.avatar = req.bodyString("avatar");
                if (nickname != null) a.nickname = nickname;
                if (gender != null) a.gender = gender;
                if (birthDate != null) a.birthDate = birthDate;
                if (req.bodyString("region") != null) a.region = req.bodyString("region");
            }
            return ok();
        });

        // MineApi.phoneRebound: body {validateCode (sent to the current phone), newPhoneNumber, newPhoneValidateCode}.
        server.routeLoggedIn("POST", API + "account/phone/rebound", req -> {
            Account a = req.account();
            String newPhone = req.requireBody("newPhoneNumber").trim();
            String newCode = req.requireBody("newPhoneValidateCode");
            if (store.accountByPhone(newPhone) != null) {
                return fail(AccountRoutes.PHONE_INVALID, "该手机号已注册");
            }
            if (!store.useSmsCode(a.phoneNumber, req.requireBody("validateCode"))) {
                return fail(AccountRoutes.CODE_WRONG, "原手机验证码错误");
            }
            if (!store.useSmsCode(newPhone, newCode)) {
                return fail(AccountRoutes.CODE_WRONG, "新手机验证码错误");
            }
            store.changePhone(a, newPhone);
            return ok();
        });

        // MineApi.thirdUnbound: body {accountType: WX|QQ}.
        server.routeLoggedIn("POST", API + "account/third/unbound", req -> {
            Account a = req.account();
            String type = req.requireBody("accountType");
            if (!a.thirdIds.containsKey(type)) {
                return fail(Request.BAD_PARAM, "未绑定该第三方账号");
            }
            store.unbindThird(a, type);
            return ok();
        });
    }
}
