/*
 * Checked throwable whose error message and code live only in the public fields; getMessage() does
 * not return them, because nothing is passed to the Throwable constructor.
 */
package com.veldavio.zhenguose.net.exception;

public class BaseException extends Throwable {
    public String errorMessage;
    public String errorCode;

    public BaseException(String errorMessage, String errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
