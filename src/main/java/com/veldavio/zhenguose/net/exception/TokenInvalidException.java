/*
 * Has the same two fields as BaseException but does not extend it, so catching BaseException will
 * not catch this.
 */
package com.veldavio.zhenguose.net.exception;

public class TokenInvalidException extends Throwable{
    public String errorMessage;
    public String errorCode;

    public TokenInvalidException(String errorMessage, String errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
