// Stand-in for TickSeekBar's SeekParams (com.warkiz.tickseekbar, not served): what a seek reports.
package com.warkiz.tickseekbar;

public class SeekParams {
    public int progress;
}
