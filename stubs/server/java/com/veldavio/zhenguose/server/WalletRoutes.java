// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: MineApi.walletInfo, goldBeanRecord, goldCoinRecord,
// withdraw, rechargeConfig and recharge, answered as WalletBean, GoldBean,
// GoldCoinBean, BaseData, RechargeConfigBean and PayInfoBean.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.fail;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The account's wallet: what it holds, its income and withdrawal lists, bean and coin records, recharge, withdraw. */
public final class WalletRoutes {

    public static final String AMOUNT_WRONG = "300101";
    public static final String BALANCE_SHORT = "300102";
    public static final String SETTING_UNKNOWN = "300103";
    public static final String PAY_TYPE_UNKNOWN = "300104";

    private WalletRoutes() {
    }

    public static void register(StandInServer server) {
        WalletData wallet = server.store().wallet();

        // walletInfo: pageNo; incomeType and reachStatus filter the income list, withdrawStatus the withdrawals
        // (absent = all); dataType is never sent. -> WalletBean {walletInfo, incomeDetails, withdrawDetails}.
        server.routeLoggedIn("GET", API + "account/wallet", req -> {
            Account a = req.account();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("balance", a.balance);
            info.put("beanNum", a.beanNum);
            info.put("coinNum", a.coinNum);
            String incomeType = req.query("incomeType");
            String reachStatus = req.query("reachStatus");
            List<WalletData.Income> incomes = new ArrayList<>();
            for (WalletData.Income i : wallet.incomes(a)) {
                if ((incomeType == null || incomeType.equals(i.incomeType)) && (reachStatus == null || reachStatus.equals(i.reachStatus))) {
                    incomes.add(i);
                }
            }
            String withdrawStatus = req.query("withdrawStatus");
            List<Map<String, Object>> withdrawals = new ArrayList<>();
            for (WalletData.Withdrawal w : wallet.withdrawals(a)) {
                if (withdrawStatus == null || withdrawStatus.equals(w.withdrawStatus)) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("channel", w.channel);
                    bean.put("withdrawStatus", w.withdrawStatus);
                    bean.put("withdrawAmount", w.withdrawAmount);
                    bean.put("createTime", w.createTime);
                    withdrawals.add(bean);
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("walletInfo", info);
            r.put("incomeDetails", MallRoutes.page(req, incomes));
            r.put("withdrawDetails", MallRoutes.page(req, withdrawals));
            return ok(r);
        });

        // goldBeanRecord / goldCoinRecord: pageNo -> [{beanChange | coinChange, detailDesc, createTime}], newest first.
        server.routeLoggedIn("GET", API + "account/wallet/beans/details", req ->
                ok(details(MallRoutes.page(req, wallet.beanDetails(req.account())), "beanChange")));
        server.routeLoggedIn("GET", API + "account/wallet/coins/details", req ->
                ok(details(MallRoutes.page(req, wallet.coinDetails(req.account())), "coinChange")));

        // withdraw: body WithdrawReq {withdrawAmount in fen}; taken from the balance at once, waiting to be paid out.
        server.routeLoggedIn("POST", API + "account/wallet/withdraw", req -> {
            int amount = MallRoutes.intValue(req.requireBody("withdrawAmount"), "withdrawAmount");
            if (amount <= 0) {
                return fail(AMOUNT_WRONG, "提现金额须大于0");
            }
            if (amount > req.account().balance) {
                return fail(BALANCE_SHORT, "提现金额超过可提现余额");
            }
            wallet.withdraw(req.account(), amount, LocalDateTime.now().withNano(0));
            return ok();
        });

        // rechargeConfig -> RechargeConfigBean {beanNum (held), settings:[{settingId, totalAmount, depositBeanNum}]}.
        server.routeLoggedIn("GET", API + "account/wallet/beans/depositconfigs", req -> {
            List<Map<String, Object>> settings = new ArrayList<>();
            for (WalletData.Setting s : wallet.settings()) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("settingId", s.settingId);
                bean.put("totalAmount", s.totalAmount);
                bean.put("depositBeanNum", s.depositBeanNum);
                settings.add(bean);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("beanNum", req.account().beanNum);
            r.put("settings", settings);
            return ok(r);
        });

        // recharge: body RechargeReq {settingId, payType WX|ALI} -> PayInfoBean (WX parameters or the Alipay order
        // string). The recharge stays unpaid: only a test's WalletData.markRechargePaid credits the beans.
        server.routeLoggedIn("POST", API + "account/wallet/beans/deposit", req -> {
            LocalDateTime now = LocalDateTime.now().withNano(0);
            String payType = req.requireBody("payType").trim().toUpperCase();
            if (!payType.equals("WX") && !payType.equals("ALI")) {
                return fail(PAY_TYPE_UNKNOWN, "不支持的支付方式 " + payType);
            }
            WalletData.Recharge r = wallet.recharge(req.account(),
                    MallRoutes.intValue(req.requireBody("settingId"), "settingId"), payType, now);
            if (r == null) {
                return fail(SETTING_UNKNOWN, "请选择充值金额");
            }
            return ok(RoleRoutes.payInfo(server, payType, r.rechargeNo, r.setting.totalAmount, "金豆充值"));
        });
    }

    private static List<Map<String, Object>> details(List<WalletData.Detail> page, String changeKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (WalletData.Detail d : page) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put(changeKey, d.change);
            bean.put("detailDesc", d.detailDesc);
            bean.put("createTime", d.createTime);
            out.add(bean);
        }
        return out;
    }
}
