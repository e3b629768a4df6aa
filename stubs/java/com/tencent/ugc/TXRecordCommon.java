/*
 * Stand-in for the Tencent UGC SDK's TXRecordCommon (the recorder's constants and result; served
 * as part of the SDK, whose native code can't load on a JVM). Only what the app uses.
 */
package com.tencent.ugc;

public class TXRecordCommon {
    /** startRecord: recording started */
    public static final int START_RECORD_OK = 0;
    /** startRecord: the licence could not be verified */
    public static final int START_RECORD_ERR_LICENCE_VERIFICATION_FAILED = -5;

    /** What a finished recording reports: retCode 0 or more on success, and the file written. */
    public static class TXRecordResult {
        public int retCode;
        public String videoPath;
    }
}
