// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls (MineApi wallet / beans / coins / withdraw,
// WalletBean, RechargeConfigBean, GoldBean, GoldCoinBean); this is the wallet's in-memory data.
package com.veldavio.zhenguose.server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Per account: gold bean and gold coin records, income records, withdrawals; the recharge tiers and the
 * recharges asked for. The held amounts live on {@link Account} (beanNum, coinNum, balance in fen). Methods are
 * synchronized and return copies of lists (newest first), so a test may read them at any time. Only a test's own
 * call pays a recharge ({@link #markRechargePaid}), adds income or settles a withdrawal.
 */
public class WalletData {

    /** Withdrawal states (BalanceFragment): new ones wait; FAILED and REJECT give the amount back. */
    public static final String WAIT_PROCESS = "WAIT_PROCESS";
    public static final String REACHED = "REACHED";
    public static final String FAILED = "FAILED";
    public static final String REJECT = "REJECT";
    /** Income states (GoldCoinFragment): WAIT is not in the balance yet. */
    public static final String INCOME_WAIT = "WAIT";

    /** A recharge tier (RechargeConfigBean.SettingsBean): pay totalAmount fen, get depositBeanNum beans. */
    public static final class Setting {
        public final int settingId;
        public final int totalAmount;
        public final int depositBeanNum;

        Setting(int settingId, int totalAmount, int depositBeanNum) {
            this.settingId = settingId;
            this.totalAmount = totalAmount;
            this.depositBeanNum = depositBeanNum;
        }
    }

    /** A recharge asked for: unpaid until a test marks it paid. */
    public static final class Recharge {
        public final String rechargeNo;
        public final Account account;
        public final Setting setting;
        public final String payType;
        public boolean paid;

        Recharge(String rechargeNo, Account account, Setting setting, String payType) {
            this.rechargeNo = rechargeNo;
            this.account = account;
            this.setting = setting;
            this.payType = payType;
        }
    }

    /** A gold bean or gold coin change (GoldBean.beanChange / GoldCoinBean.coinChange). */
    public static final class Detail {
        public final int change;
        public final String detailDesc;
        public final String createTime;

        Detail(int change, String detailDesc, LocalDateTime time) {
            this.change = change;
            this.detailDesc = detailDesc;
            this.createTime = MallData.format(time);
        }
    }

    /**
     * An income record (WalletBean.IncomeDetailsBean); nickname and avatar name whom it came from; role: the
     * DashboardData role whose dashboard shows it, null for none (not in the bean).
     */
    public static final class Income {
        public final transient String role;
        public final String incomeType;
        public final int income;
        public final int totalAmount;
        public String reachStatus;
        public final String nickname;
        public final String avatar;
        public final String createTime;

        Income(String role, String incomeType, int income, int totalAmount, String reachStatus, Account from, LocalDateTime time) {
            this.role = role;
            this.incomeType = incomeType;
            this.income = income;
            this.totalAmount = totalAmount;
            this.reachStatus = reachStatus;
            this.nickname = from.nickname;
            this.avatar = from.avatar;
            this.createTime = MallData.format(time);
        }
    }

    /** A withdrawal (WalletBean.WithdrawDetailsBean), to WeChat. */
    public static final class Withdrawal {
        public final int withdrawId;
        public final Account account;
        public final int withdrawAmount;
        public final String channel = "微信";
        public String withdrawStatus = WAIT_PROCESS;
        public final String createTime;

        Withdrawal(int withdrawId, Account account, int withdrawAmount, LocalDateTime time) {
            this.withdrawId = withdrawId;
            this.account = account;
            this.withdrawAmount = withdrawAmount;
            this.createTime = MallData.format(time);
        }
    }

    private final List<Setting> settings = new ArrayList<>();
    private final Map<String, Recharge> recharges = new LinkedHashMap<>();
    private final Map<Long, List<Detail>> beanDetails = new HashMap<>();
    private final Map<Long, List<Detail>> coinDetails = new HashMap<>();
    private final Map<Long, List<Income>> incomes = new HashMap<>();
    private final Map<Long, List<Withdrawal>> withdrawals = new HashMap<>();
    private int nextRechargeNo = 1;
    private int nextWithdrawId = 1;

    WalletData() {
        settings.add(new Setting(1, 600, 60));
        settings.add(new Setting(2, 3000, 300));
        settings.add(new Setting(3, 9800, 980));
        settings.add(new Setting(4, 19800, 1980));
    }

    public synchronized List<Setting> settings() {
        return new ArrayList<>(settings);
    }

    // ---------------------------------------------------------------- recharge

    /** A new unpaid recharge of the tier; null for an unknown tier. */
    public synchronized Recharge recharge(Account account, int settingId, String payType, LocalDateTime now) {
        for (Setting s : settings) {
            if (s.settingId == settingId) {
                String no = String.format("R%s%04d", now.format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")), nextRechargeNo++);
                Recharge r = new Recharge(no, account, s, payType);
                recharges.put(no, r);
                return r;
            }
        }
        return null;
    }

    /** The account's recharges, newest first. */
    public synchronized List<Recharge> recharges(Account account) {
        List<Recharge> out = new ArrayList<>();
        for (Recharge r : recharges.values()) if (r.account == account) out.add(r);
        Collections.reverse(out);
        return out;
    }

    /**
     * Marks a recharge paid, as the payment platform's notice would (only a test calls this): the beans are
     * credited and recorded.
     *
     * @throws IllegalArgumentException for an unknown number
     * @throws IllegalStateException    when it is paid already
     */
    public synchronized Recharge markRechargePaid(String rechargeNo) {
        Recharge r = recharges.get(rechargeNo);
        if (r == null) throw new IllegalArgumentException("no recharge " + rechargeNo);
        if (r.paid) throw new IllegalStateException(rechargeNo + " is paid already");
        r.paid = true;
        addBeans(r.account, r.setting.depositBeanNum, "金豆充值", LocalDateTime.now().withNano(0));
        return r;
    }

    // ---------------------------------------------------------------- beans and coins

    /** Changes the account's beans (a gift spends them) and records it. */
    public synchronized void addBeans(Account account, int change, String desc, LocalDateTime time) {
        account.beanNum += change;
        list(beanDetails, account).add(0, new Detail(change, desc, time));
    }

    /** Changes the account's gold coins (given with goods, spent on orders) and records it. */
    public synchronized void addCoins(Account account, int change, String desc, LocalDateTime time) {
        account.coinNum += change;
        list(coinDetails, account).add(0, new Detail(change, desc, time));
    }

    public synchronized List<Detail> beanDetails(Account account) {
        return new ArrayList<>(list(beanDetails, account));
    }

    public synchronized List<Detail> coinDetails(Account account) {
        return new ArrayList<>(list(coinDetails, account));
    }

    // ---------------------------------------------------------------- income and withdrawals

    /** An income for the account from another one (only a test calls this); REACHED income goes to the balance. */
    public synchronized Income addIncome(Account account, String incomeType, int income, int totalAmount,
                                         String reachStatus, Account from, LocalDateTime time) {
        return addIncome(account, null, incomeType, income, totalAmount, reachStatus, from, time);
    }

    /** The same, earned in one of the account's roles (DashboardData.AGENT, SHOP, ...). */
    public synchronized Income addIncome(Account account, String role, String incomeType, int income, int totalAmount,
                                         String reachStatus, Account from, LocalDateTime time) {
        Income i = new Income(role, incomeType, income, totalAmount, reachStatus, from, time);
        if (REACHED.equals(reachStatus)) account.balance += income;
        list(incomes, account).add(0, i);
        return i;
    }

    public synchronized List<Income> incomes(Account account) {
        return new ArrayList<>(list(incomes, account));
    }

    /** Takes the amount (fen) out of the balance as a waiting withdrawal (the caller checks it is within the balance). */
    public synchronized Withdrawal withdraw(Account account, int amount, LocalDateTime time) {
        account.balance -= amount;
        Withdrawal w = new Withdrawal(nextWithdrawId++, account, amount, time);
        list(withdrawals, account).add(0, w);
        return w;
    }

    /** The platform's handling of a withdrawal (only a test calls this); FAILED and REJECT give the amount back. */
    public synchronized void settleWithdrawal(Withdrawal w, String status) {
        boolean back = FAILED.equals(status) || REJECT.equals(status);
        boolean wasBack = FAILED.equals(w.withdrawStatus) || REJECT.equals(w.withdrawStatus);
        if (back != wasBack) w.account.balance += back ? w.withdrawAmount : -w.withdrawAmount;
        w.withdrawStatus = status;
    }

    public synchronized List<Withdrawal> withdrawals(Account account) {
        return new ArrayList<>(list(withdrawals, account));
    }

    private static <T> List<T> list(Map<Long, List<T>> map, Account account) {
        return map.computeIfAbsent(account.accountId, k -> new ArrayList<>());
    }
}
