/*
 * Shows text with leading tags drawn as images. Each tag is rendered by inflating a tag layout
 * into a detached TextView, drawing it into a bitmap, and laying that bitmap over the tag's
 * characters with an ImageSpan subclass that centers it on the line. The tag background resource
 * is read once from XML attributes in the constructor and applied to every inflated tag view. Both
 * setTagText overloads build one SpannableString from the tags plus the body text, so the tag
 * characters stay in the text but are covered by the images.
 */
package com.veldavio.zhenguose.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;

import java.util.List;

public class TagNameTextView extends AppCompatTextView {

    private String tagText = "";
    private int tagBg=0;
    /**
     * Kept for inflating the tag layout and loading the background drawable in setTagText.
     */
    private Context context;


    public TagNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // A background resource of 0 means none.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagNameTextView, 0, 0);
        tagText = ta.getString(R.styleable.TagNameTextView_tagText);
        tagBg = ta.getResourceId(R.styleable.TagNameTextView_tagBackground,0);
        ta.recycle();
    }


    /**
     * Single-tag variant: the whole tag string, however long, becomes one image. For tag "Hot" and
     * text "Hi", the text is "Hot Hi" and the image covers characters 0 to 3. A null or empty tag
     * gives an empty prefix, so the text starts with a single space.
     */
    public void setTagText(String tName, String text) {
        if(tName == null || tName.isEmpty()){
            tName= "";
        }
        // Inflated with a null parent, so it is never attached and only serves as a drawing
        // template, which is why it gets explicit wrap-content layout params.
        TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_text_tag, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if(tagBg!=0){
            inflate.setBackground(ContextCompat.getDrawable(context,tagBg));
        }
        inflate.setText(tName);
        String s = tName + " " + text;
        SpannableString spannableString = new SpannableString(s);
        // Must come before setBounds, because convertViewToBitmap measures and lays out the view,
        // and that is what gives getWidth and getHeight their real values.
        Bitmap bitmap = convertViewToBitmap(inflate);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, inflate.getWidth(), inflate.getHeight());
        CenterImageSpan imageSpan = new CenterImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, tName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        setText(spannableString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Multi-tag variant. An empty list shows the plain text with no spans. One inflated view is
     * reused: its text is swapped for each tag and a fresh bitmap is captured each time.
     */
    public void setTagText(List<String> tName, String text) {
        if(tName.size()==0){
            setText(text);
            return;
        }
        TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_text_tag, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if(tagBg!=0){
            inflate.setBackground(ContextCompat.getDrawable(context,tagBg));
        }
        // Each tag is appended with a trailing space, then the last two characters are trimmed
        // before the body text is joined on with one space.
        String joinedTags ="";
        for (String tag:tName) {
            joinedTags +=tag+" ";
        }
        joinedTags=joinedTags.substring(0,joinedTags.length()-2);
        String s = joinedTags + " " + text;
        SpannableString spannableString = new SpannableString(s);

        // each tag is assumed to take two characters plus one separator
        for (int i = 0; i < tName.size(); i++) {
            inflate.setText(tName.get(i));
            Bitmap bitmap = convertViewToBitmap(inflate);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            drawable.setBounds(0, 0, inflate.getWidth(), inflate.getHeight());
            CenterImageSpan imageSpan = new CenterImageSpan(drawable);
            // For example, i = 1 gives start 3 and end 5.
            int start = 0+(2)*i+(1*i);
            int end = 2+(3*i);
            spannableString.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }


        setText(spannableString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Measuring with UNSPECIFIED specs lets the view take its natural content size, and layout
     * fixes that size at the origin. The white fill lies under anything the view's background
     * leaves transparent.
     */
    private Bitmap convertViewToBitmap(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);
        v.draw(c);
        return bitmap;
    }


    /**
     * Centers the image on the text line instead of using ImageSpan's default bottom alignment.
     */
    class CenterImageSpan extends ImageSpan {
        Drawable drawable;

        public CenterImageSpan(Drawable b) {
            super(b);
            drawable = b;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int
                top, int y, int bottom, Paint paint) {

            int transY = 0;

            int lineAsc = paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent;

            int oriAsc = paint.getFontMetricsInt().ascent;

            // Example: ascent -30 and descent 8 give lineAsc 38. A 50-pixel-high image then gives
            // transY = -30 - 6 = -36, so the image spans -36 to 14 around the baseline, with its
            // midpoint at -11, the middle of the line.
            transY = oriAsc - (int) ((getDrawable().getBounds().height() - lineAsc) / 2.0f);

            // save and restore keep the translation from carrying over to later drawing on the
            // shared canvas.
            canvas.save();

            canvas.translate(x, y + transY);

            drawable.draw(canvas); //draw the drawable to canvas

            canvas.restore();

        }

    }


}
