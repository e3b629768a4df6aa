/*
 * Shows a line of text preceded by tag labels, each drawn as a picture instead of plain
 * characters. setContentAndTag builds the string "tag1 tag2 … content", inflates one tag layout
 * per tag, and turns it into a bitmap with convertViewToBitmap. It then covers that tag's
 * characters with an ImageSpan, using getLastLength to find where the tag starts. backgroundResIds
 * is read with the same index as tags, so it needs at least as many entries as there are tags.
 */
package com.veldavio.zhenguose.widget.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.veldavio.zhenguose.R;

import java.util.List;

/**
 * 加载TextView中的标签
 */
public class TagTextView extends AppCompatTextView {
    private Context mContext;

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }


    public TagTextView(Context context) {
        this(context, null);
    }


    public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }


    public void setContentAndTag(String content, List<Integer> backgroundResIds, List<String> tags, float textSize) {

        setText("");
        StringBuffer stringBuffer = new StringBuffer();
        // With null tags the content is shown as plain text. An empty list takes the span path but
        // adds no spans, so the result looks the same.
        if (tags == null) {
            setText(content);
            return;
        }

        for (String tag : tags) {
            stringBuffer.append(tag);
            stringBuffer.append(" ");
        }

        stringBuffer.append(content);

        SpannableString spannableString = new SpannableString(stringBuffer);
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);

            // The tag view is inflated with no parent, so it is never laid out by the hierarchy;
            // convertViewToBitmap has to measure and lay it out itself.
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_view, null, false);
            tv.setText(tag);
            tv.setTextSize(textSize);
            tv.setBackgroundResource(backgroundResIds.get(i));
            Bitmap bitmap = convertViewToBitmap(tv); // 将要显示的字符串转换成Bitmap
            Drawable drawable = new BitmapDrawable(bitmap);
            // getWidth and getHeight are only non-zero because convertViewToBitmap already called
            // layout, so the bitmap conversion must come before this line.
            drawable.setBounds(0, 0, tv.getWidth(), tv.getHeight());

            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
            // Each earlier tag adds one space, so one is added here for every tag that precedes
            // this one.
            int startIndex = i;
            // Example: with tags "AB" and "C" the text is "AB C content". For i = 1 the start is 1
            // space + 2 characters = 3, so the span covers index 3 to 4, which is "C".
            int lastLength = getLastLength(tags, i);
            startIndex = startIndex + lastLength;
            spannableString.setSpan(imageSpan, startIndex, startIndex + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(spannableString);
        // Vertical centring goes with the ALIGN_CENTER spans so the tag images and the text sit on
        // one line.
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the tag measure to its natural size from its text and background.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The drawing cache is built from the size that layout just fixed, so the bitmap matches
        // the tag exactly.
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Returns the total length of the tags before index, so index 0 gives 0. The spaces between
     * tags are counted by the caller.
     */
    private int getLastLength(List<String> tags, int index) {
        int sum = 0;
        for (int i = 0; i < index; i++) {
            int length = tags.get(i).length();
            sum += length;
        }

        return sum;
    }
}
