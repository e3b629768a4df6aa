/*
 * An empty class with no members; it holds no state and does no work.
 */
package com.veldavio.zhenguose.data.adapter;

public class LogisticsAdapter {
}
