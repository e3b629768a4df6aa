/*
 * Request body for a withdrawal; the amount is a whole number held as an int.
 */
package com.veldavio.zhenguose.data.protocal;

public class WithdrawReq {

    /**
     * withdrawAmount : 1
     */

    public int withdrawAmount;

    public WithdrawReq(int withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
