/*
 * Checked throwable with no fields and no message; it signals purely through its type.
 */
package com.veldavio.zhenguose.net.exception;

public class DataNullException extends Throwable{
}
