// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which is not served here.
// Written from the app's calls: where one title sits in the navigator's title row, in pixels of the row
// (the indicator View shares that origin). "content" is the part the title really fills (the text).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public float centerX() {
        return (left + right) / 2f;
    }
}
