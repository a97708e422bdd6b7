/*
 * Draws a circular progress indicator in place of the stock ProgressBar look: a ring of tick
 * lines, a pie wedge or an arc, each over a full background circle, with the progress optionally
 * printed in the middle. The constructor turns off the base class's indeterminate state, reads XML
 * attributes and configures three paints. onSizeChanged then computes the center, radius and
 * bounding rectangle and builds the gradient shader from them, and onDraw uses that stored state.
 * Setters update a field, push it into the paint or shader it affects, and call invalidate.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.Dornemex.Express.R;

import com.eltara.util.screen.DensityUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

/**
 * 圆形进度条，有多种进度样式和填充样式
 */
public class CircleProgressBar extends ProgressBar {

    /**
     * Source-only marker on setStyle's parameter; it declares no allowed values, so it restricts
     * nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface ProgressStyle {
    }

    /**
     * Source-only marker on setShader's parameter, likewise empty.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface ShaderType {
    }

    /**
     * 线条样式
     */
    private static final int STYLE_LINES = 0x00;

    /**
     * 饼状填充
     */
    private static final int STYLE_FILL = 0x01;
    /**
     * 圆弧
     */
    private static final int STYLE_STROKE = 0x02;

    /**
     * 样式: 线性渐变
     */
    private static final int SHADER_LINEAR = 0x00;
    /**
     * 样式: 环形渐变
     */
    private static final int SHADER_RADIAL = 0x01;
    /**
     * 样式: 扫描渐变
     */
    private static final int SHADER_SWEEP = 0x02;

    /**
     * 进度条开始的角度
     */
    private static final float START_ANGLE = -90f;

    /**
     * 线条数量
     */
    private static final int DEFAULT_LINE_COUNT = 45;

    /**
     * 线条宽度: dp
     */
    private static final float DEFAULT_LINE_WIDTH = 4;

    /**
     * 文字大小: sp
     */
    private static final float DEFAULT_TEXT_SIZE = 11;

    /**
     * 边框粗细: dp
     */
    private static final float DEFAULT_STROKE_WIDTH = 1;

    /**
     * 默认 起始颜色
     */
    private static final String DEFAULT_START_COLOR = "#fff2a670";

    /**
     * 默认背景色
     */
    private static final String DEFAULT_BACKGROUND_COLOR = "#ffe3e3e5";
    /**
     * 默认进度文字格式
     */
    private static final String DEFAULT_TEXT_FORMAT = "%d%%";

    /**
     * 线条长度
     */
    private float lineWidth;
    /**
     * 线条数量
     */
    private int lineCount;

    /**
     * 进度样式: STYLE_LINES, STYLE_FILL, STYLE_STROKE
     */
    private int style;

    /**
     * 进度条渐变样式: SHADER_LINEAR, SHADER_RADIAL, SHADER_SWEEP
     */
    private int shader;

    /**
     * 绘制风格: Paint.Cap.ROUND, Paint.Cap.SQUARE, Paint.Cap.BUTT
     */
    private Paint.Cap cap;

    /**
     * 中心点Y
     */
    private float centerY;
    /**
     * 中心点X
     */
    private float centerX;

    /**
     * 半径
     */
    private float radius;


    /**
     * 是否显示进度文字
     */
    private boolean showText;
    /**
     * 文字大小: sp
     */
    private float textSize;
    /**
     * 文字颜色
     */
    private int textColor;
    /**
     * 文字格式
     */
    private String textFormatPattern;


    /**
     * 边框粗细
     */
    private float strokeWidth;
    /**
     * 渐变开始颜色
     */
    private int startColor;
    /**
     * 渐变结束颜色
     */
    private int endColor;

    /**
     * 背景色
     */
    private int backgroundColor;

    /**
     * Square around the circle, set in onSizeChanged and inset by half the stroke width; arc and
     * pie drawing use it directly.
     */
    private final RectF progressRect = new RectF();
    /**
     * Reused on every draw to measure the progress text.
     */
    private final Rect textBounds = new Rect();

    /**
     * Draws the filled part of the progress, optionally through the gradient shader.
     */
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Draws the full background circle or the unfilled tick lines.
     */
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Its size and color are reset from the fields on each draw.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Order matters: initPaints reads the style, stroke width, cap and colors that readAttributes
     * sets.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableIndeterminate();
        readAttributes(context, attrs);
        initPaints();
    }


    /**
     * Reads each attribute with a default. endColor and textColor fall back to the same color as
     * startColor, so without an explicit end color, updateShader uses a plain color instead of a
     * gradient.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        showText = typedArray.getBoolean(R.styleable.CircleProgressBar_cpb_showText, true);

        lineCount = typedArray.getInt(R.styleable.CircleProgressBar_cpb_lineCount, DEFAULT_LINE_COUNT);

        textFormatPattern = typedArray.hasValue(R.styleable.CircleProgressBar_cpb_textFormatPattern)
                ?
                typedArray.getString(R.styleable.CircleProgressBar_cpb_textFormatPattern)
                :
                DEFAULT_TEXT_FORMAT;

        style = typedArray.getInt(R.styleable.CircleProgressBar_cpb_style, STYLE_LINES);

        shader = typedArray.getInt(R.styleable.CircleProgressBar_cpb_shader, SHADER_LINEAR);

        // The attribute value indexes Paint.Cap.values(), which is BUTT, ROUND, SQUARE; a value
        // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        cap = typedArray.hasValue(R.styleable.CircleProgressBar_cpb_cap)
                ?
                Paint.Cap.values()[typedArray.getInt(R.styleable.CircleProgressBar_cpb_cap, 0)]
                :
                Paint.Cap.BUTT;


        // lineWidth is the radial length of each tick, not its thickness; tick thickness comes
        // from strokeWidth through the paint.
        lineWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_cpb_lineWidth,
                DensityUtils.dp2px(DEFAULT_LINE_WIDTH));


        textSize = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_cpb_textSize,
                DensityUtils.dp2px(DEFAULT_TEXT_SIZE));

        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_cpb_strokeWidth,
                DensityUtils.dp2px(DEFAULT_STROKE_WIDTH));


        startColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_startColor,
                Color.parseColor(DEFAULT_START_COLOR));

        endColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_endColor,
                Color.parseColor(DEFAULT_START_COLOR));


        textColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_textColor,
                Color.parseColor(DEFAULT_START_COLOR));


        backgroundColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_backgroundColor,
                Color.parseColor(DEFAULT_BACKGROUND_COLOR));


        typedArray.recycle();
    }

    /**
     * Pie style fills, while the lines and arc styles stroke, with the stroke width giving the
     * tick or ring thickness. Center alignment lets drawText take centerX as its x.
     */
    private void initPaints() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);

        progressPaint.setStyle(style == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(startColor);
        progressPaint.setStrokeCap(cap);


        backgroundPaint.setStyle(style == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeCap(cap);

    }

    /**
     * Needs progressRect, the center and the radius from onSizeChanged, which calls it before
     * insetting the rectangle, so a linear gradient spans the full circle from top to bottom.
     * Equal start and end colors clear the shader and use the plain color. An unrecognized shader
     * value leaves the shader null, so the paint falls back to its color.
     */
    private void updateShader() {
        Shader shader = null;
        if (startColor != endColor) {
            switch (this.shader) {
                case SHADER_LINEAR: {
                    shader = new LinearGradient(progressRect.left, progressRect.top, progressRect.left, progressRect.bottom, startColor, endColor, Shader.TileMode.CLAMP);
                    break;
                }
                case SHADER_RADIAL: {
                    shader = new RadialGradient(centerX, centerY, radius, startColor, endColor, Shader.TileMode.CLAMP);
                    break;
                }
                case SHADER_SWEEP: {
                    double angle = 0;
                    // A sweep gradient starts at 3 o'clock, so it is rotated by -90° to start at
                    // the top. In every case except a BUTT-capped arc, it is rotated back further
                    // by the stroke's angular size. With strokeWidth 10 and radius 100: 10 / π × 2
                    // / 100 ≈ 0.0637 rad ≈ 3.65°, giving a start of about -93.65°.
                    if (!(cap == Paint.Cap.BUTT && style == STYLE_STROKE)) {
                        angle = Math.toDegrees((float) (strokeWidth / Math.PI * 2 / radius));
                    }
                    float startAngle = (float) (START_ANGLE - angle);
                    shader = new SweepGradient(centerX, centerY, new int[]{startColor, endColor}, new float[]{0f, 1f});
                    Matrix shaderMatrix = new Matrix();
                    shaderMatrix.postRotate(startAngle, centerX, centerY);
                    shader.setLocalMatrix(shaderMatrix);
                    break;
                }
            }
            progressPaint.setShader(shader);
        } else {
            progressPaint.setShader(null);
            progressPaint.setColor(startColor);
        }
    }

    /**
     * super.onDraw is not called, so the base class's own drawable is not drawn; only the custom
     * progress and text appear.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        drawProgress(canvas);
        drawProgressText(canvas);
    }

    private void drawProgress(Canvas canvas) {
        // Any value other than fill or stroke, including unknown ones, draws tick lines.
        switch (style) {
            case STYLE_FILL: {
                drawPieProgress(canvas);
                break;
            }
            case STYLE_STROKE: {
                drawArcProgress(canvas);
                break;
            }
            case STYLE_LINES:
            default: {
                drawLines(canvas);
            }
        }
    }

    private void drawProgressText(Canvas canvas) {
        if (!showText) {
            return;
        }
        // The pattern must take one integer argument, the raw progress value: with the default
        // "%d%%", progress 42 gives "42%". The baseline is lowered by half the text height to
        // center the text vertically. Size and color are applied here on each draw, so their
        // setters only need to invalidate.
        String text = String.format(textFormatPattern, getProgress());
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, centerX, centerY + textBounds.height() / 2, textPaint);
    }

    private void drawLines(Canvas canvas) {
        // Ticks are spaced evenly over 2π. Angle 0 points straight up, and using sin for x with
        // minus cos for y makes them run clockwise.
        float lineStepAngle = (float) (Math.PI * 2 / lineCount);
        float lineStartRadius = radius;
        float lineEndRadius = lineStartRadius - lineWidth;
        // The filled tick count rounds down: progress 50 of max 100 with 45 lines gives 22 filled
        // ticks.
        int lines = (int) (getProgress() / (float) getMax() * lineCount);

        for (int i = 0; i < lineCount; i++) {
            float lineRotateAngle = i * lineStepAngle;
            //0~2PI
            float startX = centerX + lineEndRadius * (float) Math.sin(lineRotateAngle);
            float startY = centerY - lineEndRadius * (float) Math.cos(lineRotateAngle);
            float endX = centerX + lineStartRadius * (float) Math.sin(lineRotateAngle);
            float endY = centerY - lineStartRadius * (float) Math.cos(lineRotateAngle);
            if (i < lines) {
                canvas.drawLine(startX, startY, endX, endY, progressPaint);
            } else {
                canvas.drawLine(startX, startY, endX, endY, backgroundPaint);
            }
        }
    }

    /**
     * Draws the background ring first, then the progress arc clockwise from the top; progress 25
     * of max 100 sweeps 90°. useCenter is false, so only the arc is stroked.
     */
    private void drawArcProgress(Canvas canvas) {
        canvas.drawArc(progressRect, START_ANGLE, 360, false, backgroundPaint);
        float progressAngle = getProgress() * 360.0F / getMax();
        canvas.drawArc(progressRect, START_ANGLE, progressAngle, false, progressPaint);
    }

    private void drawPieProgress(Canvas canvas) {
        canvas.drawArc(progressRect, START_ANGLE, 360, false, backgroundPaint);
        float progressAngle = getProgress() * 360.0F / getMax();
        // useCenter true closes the arc through the center, giving a pie wedge.
        canvas.drawArc(progressRect, START_ANGLE, progressAngle, true, progressPaint);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // centerX and centerY use integer division before becoming floats, so an odd size drops
        // half a pixel. The radius is the smaller half so the circle fits both sides.
        super.onSizeChanged(w, h, oldw, oldh);
        //1 计算中心点
        centerX = w / 2;
        centerY = h / 2;
        radius = Math.min(centerX, centerY);
        //2 圆 所在的矩形
        progressRect.top = centerY - radius;
        progressRect.bottom = centerY + radius;
        progressRect.left = centerX - radius;
        progressRect.right = centerX + radius;

        //3 更新渐变色
        updateShader();

        //4 给圆增加内边距，防止看不到圆的一半
        progressRect.inset(strokeWidth / 2, strokeWidth / 2);

    }

    /**
     * 绘制风格: Paint.Cap.ROUND, Paint.Cap.SQUARE, Paint.Cap.BUTT
     */
    public Paint.Cap getCap() {
        return cap;
    }

    /**
     * 线条数量
     */
    public int getLineCount() {
        return lineCount;
    }

    /**
     * @see #setLineWidth(float)
     */
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * 背景色{@link Color}
     */
    public int getProgressBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 渐变结束颜色 {@link Color}
     */
    public int getProgressEndColor() {
        return endColor;
    }

    /**
     * 渐变开始颜色 {@link Color}
     */
    public int getProgressStartColor() {
        return startColor;
    }

    /**
     * 边框厚度
     */
    public float getProgressStrokeWidth() {
        return strokeWidth;
    }

    /**
     * 文字颜色 {@link Color}
     */
    public int getProgressTextColor() {
        return textColor;
    }

    /**
     * 文字格式，默认"%d%%".
     */
    public String getProgressTextFormatPattern() {
        return textFormatPattern;
    }

    /**
     * 文字大小.
     *
     * @see #setProgressTextSize(float)
     */
    public float getProgressTextSize() {
        return textSize;
    }

    /**
     * 获取渐变样式: SHADER_LINEAR, SHADER_RADIAL, SHADER_SWEEP
     *
     * @see #setShader(int)
     */
    public int getShader() {
        return shader;
    }

    /**
     * 获取绘制风格：STYLE_LINES, STYLE_FILL, STYLE_STROKE
     *
     * @see #setStyle(int)
     */
    public int getStyle() {
        return style;
    }

    /**
     * 绘制风格: Paint.Cap.ROUND, Paint.Cap.SQUARE, Paint.Cap.BUTT
     */
    public void setCap(Paint.Cap cap) {
        // Both paints take the cap so the ends of ticks, arcs and background match.
        this.cap = cap;
        progressPaint.setStrokeCap(cap);
        backgroundPaint.setStrokeCap(cap);
        invalidate();
    }

    /**
     * 线条数量
     */
    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
        invalidate();
    }

    /**
     * 线条长度
     *
     * @see #getLineWidth()
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }


    /**
     * 背景色{@link Color}
     */
    public void setProgressBackgroundColor(int progressBackgroundColor) {
        this.backgroundColor = progressBackgroundColor;
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    /**
     * 渐变结束颜色 {@link Color}
     */
    public void setProgressEndColor(int progressEndColor) {
        this.endColor = progressEndColor;
        // The shader is rebuilt because the gradient, or whether one is used at all, depends on
        // both colors.
        updateShader();
        invalidate();
    }

    /**
     * 渐变开始颜色 {@link Color}
     */
    public void setProgressStartColor(int progressStartColor) {
        this.startColor = progressStartColor;
        updateShader();
        invalidate();
    }

    /**
     * 边框厚度
     */
    public void setProgressStrokeWidth(float progressStrokeWidth) {
        // Undoes the inset for the old width, rebuilds the shader with the new width, then insets
        // for the new one, so the rectangle stays half a stroke inside the circle. Going from 4 to
        // 10 grows it by 2, then shrinks it by 5.
        progressRect.inset(-strokeWidth / 2, -strokeWidth / 2);
        this.strokeWidth = progressStrokeWidth;
        updateShader();
        progressRect.inset(strokeWidth / 2, strokeWidth / 2);
        progressPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * 文字颜色 {@link Color}
     */
    public void setProgressTextColor(int progressTextColor) {
        this.textColor = progressTextColor;
        invalidate();
    }

    /**
     * 文字格式 默认 "%d%%".
     */
    public void setProgressTextFormatPattern(String progressTextFormatPattern) {
        this.textFormatPattern = progressTextFormatPattern;
        invalidate();
    }

    /**
     * 文字大小.
     *
     * @see #getProgressTextSize()
     */
    public void setProgressTextSize(float progressTextSize) {
        this.textSize = progressTextSize;
        invalidate();
    }


    /**
     * 渐变样式: SHADER_LINEAR, SHADER_RADIAL, SHADER_SWEEP
     *
     * @see #getShader()
     */
    public void setShader(@ShaderType int shader) {
        // The shader must be rebuilt right away, because the paint keeps the old one until
        // updateShader runs.
        this.shader = shader;
        updateShader();
        invalidate();
    }

    /**
     * 绘制风格：STYLE_LINES, STYLE_FILL, STYLE_STROKE
     */
    public void setStyle(@ProgressStyle int style) {
        this.style = style;
        // Paint styles must follow the drawing style: fill for pie, stroke otherwise.
        progressPaint.setStyle(this.style == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
        backgroundPaint.setStyle(this.style == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
        invalidate();
    }

    /**
     * Clears private ProgressBar fields by reflection after the base constructor has run, so the
     * view counts as determinate and holds no current drawable. If a field name is not found on
     * the running platform, the stack trace is printed and the fields after it are left unchanged.
     */
    private void disableIndeterminate() {
        //手动关闭不确定模式
        boolean onlyIndeterminate = false;
        try {
            Field onlyIndeterminateField = ProgressBar.class.getDeclaredField("mOnlyIndeterminate");
            onlyIndeterminateField.setAccessible(true);
            onlyIndeterminateField.set(this, onlyIndeterminate);
            //mIndeterminate
            Field indeterminateField = ProgressBar.class.getDeclaredField("mIndeterminate");
            indeterminateField.setAccessible(true);
            indeterminateField.set(this, onlyIndeterminate);
            //mCurrentDrawable
            Field drawableField = ProgressBar.class.getDeclaredField("mCurrentDrawable");
            drawableField.setAccessible(true);
            drawableField.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
