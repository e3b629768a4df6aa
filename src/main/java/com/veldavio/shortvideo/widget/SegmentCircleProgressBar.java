/*
 * A circular record button that times one or more recorded segments against a fixed total duration
 * and draws each one as an arc. A tap calls run(), which starts, pauses or resumes. While running,
 * a Handler re-posts timeRunnable about every 50 ms: it adds the closed TimeSegments to the open
 * interval since startTime to get runTime, then redraws and reports progress to the StateListener.
 * When runTime reaches totalTime, it closes the last segment and calls onStop. Each pause or stop
 * appends a TimeSegment and zeroes startTime. setTime must be called before start.
 */
package com.veldavio.shortvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.veldavio.shortvideo.R;

import java.util.ArrayList;
import java.util.List;

public class SegmentCircleProgressBar extends View {
    private static final String TAG = "SegmentCircleProgressBar";
    /**
     * 进度条变化频率
     */
    private static final int REFRESH_FREQUENCY = 50;
    /**
     * 状态：初始化时的状态
     */
    public static final int STATE_INIT = -1;
    /**
     * 状态：开始运行
     */
    public static final int STATE_RUNNING = 1;
    /**
     * 状态：暂停
     */
    public static final int STATE_PAUSE = 2;
    /**
     * 状态：停止、结束
     */
    public static final int STATE_STOP = 0;

    /**
     * One Paint shared by every draw call in onDraw; each step sets its own color and style, and
     * fills reset the style to STROKE so the arcs that follow draw as rings.
     */
    private Paint paint;
    /**
     * 运行进度前景绘制颜色
     */
    private int progressBarColor;
    /**
     * progress bar 半径，不包含 stroke
     */
    private float circleRadius;
    /**
     * progress bar 背景色,非运行时的背景色
     */
    private int progressBarBackgroundColor;
    /**
     * 运行时的背景色
     */
    private int progressBarRunningBgColor;
    /**
     * 绘制 progress bar 时笔的宽度
     */
    private float progressBarStroke;
    /**
     * segment 分割线的颜色
     */
    private int segmentColor;
    /**
     * Fill color of the inner disc when idle and of the rounded square while running.
     */
    private int centerColor;

    /**
     * 开始时间
     */
    private long startTime = 0;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * 已执行的时长记录
     */
    private long runTime;
    /**
     * 总执行时长
     */
    private long totalTime;
    /**
     * Whole percent from callbackProgress, truncated: runTime 7500 of totalTime 15000 gives 50.
     */
    private int progress;
    /**
     * 当前进度行的状态
     */
    private int state;
    /**
     * 变化监听
     */
    private StateListener stateListener;

    /**
     * 时间间隔记录
     */
    private List<TimeSegment> timeSegments;
    /**
     * 方向，0左1上2右3下
     */
    private int startDirection;

    public SegmentCircleProgressBar(Context context) {
        this(context, null);
    }

    public SegmentCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unset attributes fall back to a 60 dp radius, a 10 dp stroke and a bottom start; the
     * TypedArray is recycled once every value is read.
     */
    public SegmentCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        timeSegments = new ArrayList<TimeSegment>();
        state = STATE_INIT;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SegmentProgressBar, defStyleAttr, 0);
        progressBarColor = a.getColor(R.styleable.SegmentProgressBar_pb_color, ContextCompat.getColor(getContext(), android.R.color.holo_blue_bright));
        circleRadius = a.getDimension(R.styleable.SegmentProgressBar_pb_circle_radius, dp2px(getContext(), 60));
        progressBarBackgroundColor = a.getColor(R.styleable.SegmentProgressBar_pb_background_color, Color.parseColor("#4DFFFFFF"));
        progressBarRunningBgColor = a.getColor(R.styleable.SegmentProgressBar_pb_running_background_color, Color.parseColor("#4DFFFFFF"));
        progressBarStroke = a.getDimension(R.styleable.SegmentProgressBar_pb_width, dp2px(getContext(), 10));
        startDirection = a.getInt(R.styleable.SegmentProgressBar_pb_start_direction, 3);
        segmentColor = a.getColor(R.styleable.SegmentProgressBar_pb_segment_color, ContextCompat.getColor(getContext(), android.R.color.white));
        centerColor = a.getColor(R.styleable.SegmentProgressBar_pb_center_color, ContextCompat.getColor(getContext(), android.R.color.white));
        a.recycle();

        paint = new Paint();

        requestFocusFromTouch();

        requestFocus();

        Log.e(TAG,"setOnclick");

        setClickable(true);

        // A tap goes through run(), so repeated taps start, then alternate between pause and
        // resume.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                run();
            }
        });



        Log.e(TAG,"setOnclick finish");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 失去焦点时重新获取焦点
        if (!isFocused()) {
            requestFocus();
            requestFocusFromTouch();
        }

        // 画圆心，将圆的中心绘制为白圆或带圆角的方形，表示未在录制或正在录制
        int centerPoint = (int) (getWidth() / 2);
        Log.d(TAG, "onDraw:" + centerPoint);
        // 先画底层圆圈
        paint.setColor((isRunning() ? progressBarRunningBgColor : progressBarBackgroundColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressBarStroke);
        paint.setAntiAlias(true);
        canvas.drawCircle(centerPoint, centerPoint, circleRadius, paint);
        // 未在录制时，画白圆
        if (!isRunning()) {
            // 画白色的圆心，style 改为fill
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(centerColor);
            float dp2 = dp2px(getContext(), 2);
            // With a 60 dp radius and 10 dp stroke the disc radius is 52 dp; the stroke's inner
            // edge sits at 55 dp, leaving a 3 dp gap.
            canvas.drawCircle(centerPoint, centerPoint, circleRadius - progressBarStroke + dp2, paint);
            paint.setStyle(Paint.Style.STROKE);
        } else {// 正在录制，画白色的带圆角的方形
            // The square's side equals circleRadius and it is centered: a 60 dp radius gives 30 dp
            // on each side of the center.
            float left = centerPoint - circleRadius / 2;
            float top = centerPoint - circleRadius / 2;
            float right = left + circleRadius;
            float bottom = top + circleRadius;
            Log.d(TAG, "rectf: " + "left:" + left+ ", top:" + top + ", right:" + right + ", bottom:" +bottom );
            RectF rect = new RectF(left, top, right, bottom);
            // 画白色的圆心，style 改为fill
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(centerColor);
            float dp2 = dp2px(getContext(), 5);
            canvas.drawRoundRect(rect, dp2, dp2, paint);
            paint.setStyle(Paint.Style.STROKE);
        }

        // runTime only changes on timer ticks, so during the first tick after start no arc is
        // drawn yet.
        if (runTime == 0 || totalTime == 0) {
            return;
        }

        // Bounds of the stroke's centerline, so the arcs lie exactly over the background ring.
        RectF oval2 = new RectF(centerPoint - circleRadius, centerPoint - circleRadius, centerPoint + circleRadius, centerPoint + circleRadius);

        float arcFinishedDegree = Direction.getDegree(startDirection);
        float maxDegree = 360 + arcFinishedDegree;
        // Each segment boundary takes 1 degree, so segments share what is left after separators:
        // with totalTime 10000, the first 2500 ms segment sweeps 90 degrees, and the next 2500 ms
        // segment sweeps 0.25 of 359, about 89.75.
        float arcDegreeLeft = 360;

        // 1. 绘制切分片
        for (int i = 0; i < timeSegments.size(); i++) {
            TimeSegment timeSegment = timeSegments.get(i);
            float arcUnfinishedDegree = (float) timeSegment.getUseTime() / (float) totalTime * arcDegreeLeft;

            paint.setColor(progressBarColor);

            // Clamps the sweep so it ends at least 1 degree before one full turn from the start
            // angle, leaving room for the separator.
            if (arcFinishedDegree + arcUnfinishedDegree > maxDegree) {
                arcUnfinishedDegree = maxDegree - arcFinishedDegree - 1;
            }

            // 1.1 画已完成的圆弧
            canvas.drawArc(oval2, arcFinishedDegree, arcUnfinishedDegree - 0, false, paint);

            float startAngle = arcFinishedDegree + arcUnfinishedDegree;

            // 1.2 画1度大小的切分线
            paint.setColor(segmentColor);
            // A 1 degree separator follows every closed segment, including the last one.
            canvas.drawArc(oval2, startAngle, 1f, false, paint);

            arcFinishedDegree = startAngle + 1;
            arcDegreeLeft -= 1;
        }

        if (!isRunning()) {
            return;
        }

        // 2. 绘制正在录制的片段
        paint.setColor(progressBarColor);
        // 画已用时间段
        this.endTime = System.currentTimeMillis();
        float useTime = (float) (endTime - startTime);
        // (当前录制时的)时间占比
        float arcUnfinishedDegree =  (useTime / (float) totalTime) * arcDegreeLeft;
        Log.d(TAG, "useTime:" + useTime + ", totalTime:" + totalTime + ", sweepAngle:" + arcUnfinishedDegree);
        paint.setColor(progressBarColor);
        canvas.drawArc(oval2, arcFinishedDegree, arcUnfinishedDegree, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        // For non-exact modes the size is the diameter plus one stroke width, so the outer half of
        // the stroke fits: a 60 dp radius with a 10 dp stroke gives 130 dp. AT_MOST bounds are not
        // applied.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            width = measureWidth;
        } else {
            width = (int) (circleRadius * 2 + progressBarStroke);
        }
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = measureHeight;
        } else {
            height = (int) (circleRadius * 2 + progressBarStroke);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 1. 获取当前已运行的状况,
     * 2. 计算已使用了百分之几
     * 3. 告诉外部,progress 等信息
     */
    private void callbackProgress() {
        long totalRuntime = runTime;
        // Uses runTime as last set by the timer, not a fresh reading of the clock.
        progress = (int) (((float) totalRuntime / (float) totalTime) * 100);
        if (stateListener != null) {
            stateListener.onProgress(progress, totalRuntime);
        }
    }

    /**
     * 计算总运行时长
     */
    private long calcTotalRuntime() {
        // 已记录的用时
        long useTime = 0;
        // The result is only meaningful while an interval is open, with startTime set by start or
        // resume.
        for (TimeSegment timeSegment : timeSegments) {
            useTime += timeSegment.getUseTime();
        }
        // 当前录制的时间
        long currentTime = System.currentTimeMillis();
        useTime += (currentTime - startTime);
        return useTime;
    }

   private Handler timeHandler = new Handler();
    /**
     * 计时器runnable
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // 1. 计算总运行时长
            runTime = calcTotalRuntime();
            // 2. 检查是否超过
            if (runTime < totalTime) {
                // 3. 更新界面
                postInvalidate();
                // 4. 继续轮询，更新时间
                long delay = (totalTime - runTime) <= REFRESH_FREQUENCY ? (totalTime - runTime) : REFRESH_FREQUENCY;
                timeHandler.postDelayed(this, delay);
                // 5. 回调进度变化事件
                callbackProgress();
            } else {
                // The closing segment ends at the current time, which can pass totalTime by
                // however late the tick ran.
                state = STATE_STOP;
                // 6. 存储时间的切片
                saveTimeSegment();
                // 7. 回调进度变化事件
                callbackProgress();
                if (stateListener != null) {
                    stateListener.onStop();
                }
            }
        }
    };

    /**
     * 切换 开始/暂停/继续
     */
    public void run() {
        Log.e(TAG,"onClick...");

        if (totalTime <= 0) {
            Log.e(TAG, "total time < 0.");
            return;
        }
        // A runTime of 0 means nothing has been timed yet, so start() runs, which also clears old
        // segments.
        if (runTime == 0) {
            start();
            return;
        }

        if (isRunning()) {
            pause();
            return;
        }

        // A finished recording (runTime at or above totalTime) makes run() do nothing until reset
        // or removeLastTimeSegment.
        if (runTime < totalTime) {
            resume();
        }
    }

    /**
     * 开始方法，未在运行时清空已有进度，开始新的计时
     */
    public void start() {
        // With no duration set, the listener gets onStop so the caller learns that nothing
        // started.
        if (totalTime == 0) {
            Log.e(TAG, "Please setTime first.");
            if (stateListener != null) {
                stateListener.onStop();
            }
            return;
        }

        if (isRunning()) {
            Log.e(TAG, "Current is running, no need to start.");
            return;
        }
        // Segments and runTime are cleared before startTime is taken; the first tick comes 50 ms
        // later.
        state = STATE_RUNNING;
        runTime = 0;
        timeSegments.clear();
        startTime = System.currentTimeMillis();
        // 启动定时器
        timeHandler.postDelayed(timeRunnable, REFRESH_FREQUENCY);
        if (stateListener != null) {
            stateListener.onStart();
        }
    }

    /**
     * 暂停，只有正在运行时可以进行暂停
     */
    public void pause() {
        if (!isRunning()) {
            Log.e(TAG, "Current is not running, cannot pause.");
            return;
        }

        long tempTime = System.currentTimeMillis();
        // 停止定时器
        timeHandler.removeCallbacksAndMessages(null);
        Log.e(TAG, "pause cost time:" + (System.currentTimeMillis() - tempTime));
        state = STATE_PAUSE;
        // runTime keeps the value from the last tick, which can lag the closed segment by up to
        // one tick.
        saveTimeSegment();
        if (stateListener != null) {
            stateListener.onPause();
        }
    }

    /**
     * 保存时间段
     */
    private void saveTimeSegment() {
        // Closes the open interval from startTime to now; the time while paused is never counted,
        // because only closed intervals and the current open one are summed.
        endTime = System.currentTimeMillis();
        TimeSegment segment = new TimeSegment();
        segment.setStartTime(startTime);
        segment.setEndTime(endTime);
        timeSegments.add(segment);
        startTime = 0;
        postInvalidate();
    }

    /**
     * 继续进行暂停前的进度绘制
     */
    public void resume() {
        Log.e(TAG, "current runtime:" + runTime);
        if (isRunning() || runTime >= totalTime) {
            Log.e(TAG, "Current is running or is finish.");
            return;
        }
        state = STATE_RUNNING;
        // A new open interval begins here; the first tick is 50 ms later.
        startTime = System.currentTimeMillis();
        timeHandler.postDelayed(timeRunnable, REFRESH_FREQUENCY);
        if (stateListener != null) {
            stateListener.onResume();
        }
    }

    /**
     * 重置
     */
    public void reset() {
        // 停止定时器
        timeHandler.removeCallbacksAndMessages(null);
        // Clears segments and runTime without any listener callback; startTime is left as it was.
        timeSegments.clear();
        runTime = 0;
        state = STATE_INIT;
        postInvalidate();
    }

    /**
     * 删除最后的一个时间切片
     */
    public void removeLastTimeSegment() {
        if (!isRunning() && timeSegments.size() > 0) {
            TimeSegment lastSegment = timeSegments.get(timeSegments.size() - 1);
            // runTime is reduced by exactly the removed segment's length, so progress drops back
            // to the previous boundary.
            runTime = runTime - lastSegment.getUseTime();
            timeSegments.remove(lastSegment);
            postInvalidate();
        }

        // An empty list returns the view to INIT with runTime 0, so the next run() goes through
        // start().
        if (timeSegments.size() == 0) {
            state = STATE_INIT;
            runTime = 0;
        }
    }

    /**
     * These setters store the value only; it takes effect on the next draw or layout.
     */
    public void setProgressBarColor(int progressBarColor) {
        this.progressBarColor = progressBarColor;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setProgressBarBackgroundColor(int progressBarBackgroundColor) {
        this.progressBarBackgroundColor = progressBarBackgroundColor;
    }

    public void setProgressBarStroke(float progressBarStroke) {
        this.progressBarStroke = progressBarStroke;
    }

    public void setSegmentColor(int segmentColor) {
        this.segmentColor = segmentColor;
    }

    /**
     * Returns the integer percent widened to float.
     */
    public synchronized float getProgress() {
        return progress;
    }

    public void setTime(int second) {
        // The product is computed in int before it widens to long, so values above 2147483 seconds
        // overflow.
        totalTime = second * 1000;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    public boolean isPause() {
        return state == STATE_PAUSE;
    }

    public boolean isStop() {
        return state == STATE_STOP;
    }

    public long getRunTime() {
        return runTime;
    }

    /**
     * True once at least one segment has been closed by pause or by reaching totalTime.
     */
    public boolean hasTimeSegment() {
        return timeSegments != null && timeSegments.size() > 0;
    }

    public int getState() {
        return state;
    }

    /**
     * A closed interval in wall-clock milliseconds; getUseTime is end minus start.
     */
    private class TimeSegment {
        private long startTime;
        private long endTime;

        public TimeSegment() {

        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getUseTime() {
            return endTime - startTime;
        }
    }

    /**
     * 状态监听
     */
    public interface StateListener {
        void onStart();

        void onPause();

        void onResume();

        void onStop();

        /**
         * progress is a whole percent and runTime is in milliseconds.
         */
        void onProgress(int progress, long runTime);
    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 60 dp at density 2.75 is 165.5, which
        // becomes 165.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Maps the start_direction attribute code to a Canvas start angle, measured clockwise from the
     * 3 o'clock position.
     */
    enum Direction {
        //左
        LEFT(0, 180),
        //上
        TOP(1, 270),
        //右
        RIGHT(2, 0),
        //下
        BOTTOM(3, 90);

        private final int direction;
        private final float degree;

        Direction(int direction, float degree) {
            this.direction = direction;
            this.degree = degree;
        }

        public int getDirection() {
            return direction;
        }

        public float getDegree() {
            return degree;
        }

        public boolean equalsDescription(int description) {
            return direction == description;
        }

        /**
         * Codes with no match fall back to RIGHT, which is 0 degrees, so this method never returns
         * null.
         */
        public static Direction getDirection(int description) {
            Direction[] directions = Direction.values();
            for (Direction direction : directions) {
                if (direction.equalsDescription(description)) {
                    return direction;
                }
            }
            return Direction.RIGHT;
        }

        public static float getDegree(int description) {
            Direction direction = getDirection(description);
            if (direction == null) {
                return 0;
            }
            return direction.getDegree();
        }
    }
}
