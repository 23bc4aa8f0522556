/*
 * Draws a ring chart of up to four amounts with labelled leader lines, on top of what the TextView
 * itself draws. setFirAngle turns the four amounts into percentage shares, and setText stores a
 * caption. onMeasure sizes the radii and spacing from the measured width and from dimension
 * resources. onDraw paints a filled disc, then each slice clockwise from 12 o'clock through
 * getSectorClip, then a white hole over the centre. The fields SweepAngle and tempReduceAngle are
 * shared state: SweepAngle is the end angle of the slice being drawn and is read by getSectorClip
 * and drawTextLine, while tempReduceAngle carries the previous label's angle from one drawTextLine
 * call to the next.
 */
package com.ixderio.haifu.haifu.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

public class RingView extends TextView {
    private String text;
    /**
     * Raw amounts as given to setFirAngle; onDraw shows each one, through
     * StringUtils.doubleForText, as the second label line of its slice.
     */
    private double startAmount;
    private String startText;

    private double secAmount;
    private String secText;

    private double thrAmount;
    private String thrText;

    private double lastAmount;
    private String lastText;

    //初始化部分数据
    private boolean init = false;
    /**
     * Shares are percentages of the total (0 to 100), not degrees; onDraw multiplies them by
     * 360/100 and adds 270 to get an end angle.
     */
    private float firAngle = 0;//第一份所占的比例
    private float secAngle = 0;//第二份所占比例
    private float thrAngle = 0;//第三份所占的比例
    /**
     * End angle in degrees of the slice being drawn, measured clockwise from 3 o'clock because
     * canvas y grows downward, so values run from 270 (12 o'clock) to 630 (one full turn later).
     * onDraw moves it forward slice by slice and resets it to the first slice's end when done.
     */
    private float SweepAngle = 270;


    /**
     * Mid-angle of the last label drawn. It is never reset, so the first slice of a later draw is
     * compared with the last slice of the previous draw.
     */
    private float tempReduceAngle = 0;//判断前一份与目前的距离

    private static final float startAngle = 270;//12点钟方向开始绘制饼状图
    /**
     * Created only in initPaint, so onDraw relies on onMeasure having run first. drawTextLine
     * leaves its color set to a text color, which is why onDraw sets a color before every slice.
     */
    private Paint paint;

    /**
     * Set from the width in initPaint: the outer radius is width/7 and the hole radius width/18,
     * so a 720 px wide view gives about 102.9 and 40. Leader lines reach out to bigRadius +
     * smallRadius.
     */
    private float bigRadius;	// 较大圆的半径
    private float smallRadius;	// 较小圆的半径
    private float content_X;	// 圆心坐标
    private float content_Y;

    private int width;
    private int height;
    private int TEXTSIZE;

    private static final int CircleColor = 0xffffff00;
    private static final int RingColor = Color.parseColor("#FDB128");//最后一份的颜色
    private static final int PecentColor = Color.parseColor("#F26950");//第一种比例的颜色
    private static final int SecPecentColor = Color.parseColor("#FC9D9A");//第二种比例的颜色
    private static final int ThrPecentColor = Color.parseColor("#FEC9C9");//第三种比例的颜色

    private static final int BackGround = Color.parseColor("#FF0000");

    private int dp_5/*dialog_menu_info_edittext_margin*/;
    private int dp_10;
    private int dp_20;
    private int dp_13/*每个字的宽度*/;
    private int dp_2/*圆点的半径*/;

    public RingView(Context context) {
        super(context);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes and radii are taken again whenever the measured size changes, so the chart
        // follows the view's size.
        if(!init || width != getMeasuredWidth() || height != getMeasuredHeight()) {
            initPaint();//初始化画笔
            // Text size and spacing come from dimension resources in pixels, passed through
            // StringUtils.intFormateText and parsed to int; they are read again only when this
            // block runs.
            TEXTSIZE = Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.print_content_fontsize)));
            dp_5 = Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.dialog_menu_info_edittext_margin)));
            dp_10 = Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.ten_dimen)));
            dp_20 = Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.dp_20)));
            dp_13 = Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.list_white_text_icon_padding)));
            dp_2 = Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.dp_2)));
        }
    }

    /**
     * Replaces the shared paint and records the measured size and centre. Padding is cleared so
     * the view's whole area is used, and setting init makes onMeasure skip this until the size
     * changes.
     */
    private void initPaint() {
        setPadding(0, 0, 0, 0);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(RingColor);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        bigRadius = width / 7f;
        smallRadius = width / 18f;
        content_X = width / 2f;
        content_Y = height / 2f;
        init = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The disc is drawn first in the last slice's color, so any part of the turn not covered
        // by a drawn slice shows that color.
        super.onDraw(canvas);
        paint.setColor(RingColor);//设置画笔颜色
        Path testPath = new Path();
        testPath.reset();
        testPath.addCircle(content_X, content_Y, bigRadius,
                Path.Direction.CCW);
        testPath.close();
        canvas.drawPath(testPath, paint);

        testPath.reset();
        paint.setColor(0xffffffff);
        testPath.addCircle(content_X, content_Y, smallRadius,
                Path.Direction.CCW);
        testPath.close();
        canvas.drawPath(testPath, paint);

        paint.setColor(PecentColor);//设置画笔颜色
        // The first slice always starts at 12 o'clock and ends at the SweepAngle left by
        // setFirAngle or by the previous onDraw; when startText is empty it is skipped and the
        // disc color shows there.
        if(!TextUtils.isEmpty(startText))
            getSectorClip(canvas,270f, startText, StringUtils.doubleForText(startAmount));

        // Each later slice starts at the old SweepAngle and ends at the running total of shares.
        // For example, amounts 50, 25, 25, 0 give the spans 270 to 450, 450 to 540 and 540 to 630.
        if (secAngle != 0) {
            paint.setColor(SecPecentColor);//设置画笔颜色
            float ang = this.SweepAngle;
            SweepAngle = (firAngle + secAngle) * 360 / 100 + startAngle;
            getSectorClip(canvas, ang, secText, StringUtils.doubleForText(secAmount));
        }

        // The third slice is drawn whenever it is nonzero, starting where the previous slice
        // ended.
        if (thrAngle != 0) {
            paint.setColor(ThrPecentColor);//设置画笔颜色
            float ang = this.SweepAngle;
            SweepAngle = (firAngle + secAngle + thrAngle) * 360 / 100 + startAngle;
            getSectorClip(canvas, ang, thrText, StringUtils.doubleForText(thrAmount));
        }

        paint.setColor(RingColor);//设置画笔颜色
        // The last slice runs from wherever the earlier slices stopped to 630, which closes the
        // full turn, so its share needs no stored angle.
        float beforeSweepAngle = this.SweepAngle;
        SweepAngle = 630;
        if(!TextUtils.isEmpty(lastText))
            getSectorClip(canvas, beforeSweepAngle, lastText, StringUtils.doubleForText(lastAmount));
        // Restoring SweepAngle to the first slice's end makes the next onDraw start from the same
        // state; without it, a redraw would end the first slice at this draw's final angle.
        SweepAngle = firAngle * 360 / 100 + startAngle;

        // The hole is painted again because the slices were filled as sectors reaching the centre
        // and covered it.
        testPath.reset();
        paint.setColor(0xffffffff);
        testPath.addCircle(content_X, content_Y, smallRadius,
                Path.Direction.CCW);
        testPath.close();
        canvas.drawPath(testPath, paint);

        // The caption goes in green at a quarter of the width, with its baseline on the vertical
        // centre. The fake-bold flag stays on the shared paint until initPaint replaces it.
        if (text != null) {
            paint.setColor(0xff00ff00);
            paint.setFakeBoldText(true); //加粗
            paint.setTextSize(TEXTSIZE);
            canvas.drawText(text, width / 4, height / 2, paint);
        }
    }

    /**
     * Builds a separate anti-aliased stroke paint and leaves the shared paint untouched.
     */
    private Paint setPaintForLineText() {
        Paint tempPaint = new Paint();
        tempPaint.setAntiAlias(true);
        tempPaint.setStyle(Paint.Style.STROKE);
        return tempPaint;
    }


    /**
     * @param canvas         画布
     * @param startAngle     开始的角度
     * @param wantDrawText   要绘制的内容
     * @param wantDrawText_2 绘制的下一个文本，显示在底部
     */
    private void getSectorClip(Canvas canvas, float startAngle, String wantDrawText, String wantDrawText_2) {
        // The closed triangle from the centre to both edge points, together with the filled arc
        // between them, covers the slice for sweeps up to half a turn. The parameter startAngle
        // hides the class constant, and the end angle comes from the SweepAngle field, so that
        // field must be set before the call.
        Path testPath;
        testPath = new Path();
        testPath.moveTo(content_X, content_Y);
        testPath.lineTo(
                (float) (content_X + bigRadius
                        * Math.cos(startAngle * Math.PI / 180)),
                (float) (content_Y + bigRadius
                        * Math.sin(startAngle * Math.PI / 180)));
        testPath.lineTo(
                (float) (content_X + bigRadius
                        * Math.cos(SweepAngle * Math.PI / 180)),
                (float) (content_Y + bigRadius
                        * Math.sin(SweepAngle * Math.PI / 180)));
        testPath.close();
        testPath.addArc(
                new RectF(content_X - (bigRadius), content_Y
                        - (bigRadius),
                        content_X + (bigRadius), content_Y
                        + (bigRadius)), startAngle,
                (SweepAngle - startAngle));
        canvas.drawPath(testPath, paint);

        // The label is drawn with the same paint, and this changes the paint's color and style.
        drawTextLine(canvas, paint, startAngle, wantDrawText, wantDrawText_2);


    }

    /**
     * @param canvas         画布
     * @param paint          画笔
     * @param startAngle     开始的角度
     * @param wantDrawText   要绘制的内容
     * @param wantDrawText_2 要绘制的第二行的内容
     */
    private void drawTextLine(Canvas canvas, Paint paint, float startAngle, String wantDrawText, String wantDrawText_2) {
        // For a slice from 270 to 450, the middle is 360, which is 3 o'clock.
        float market_angle = (SweepAngle - startAngle) / 2 + startAngle;//计算某一块比例的中间角度
        float line_Length = (bigRadius + smallRadius) / 2;
        // Within 5 degrees of 3 o'clock, the angle is nudged 15 degrees away while staying inside
        // the slice; if the nudge would leave the slice, the angle is kept and the arm is
        // shortened to a quarter. Example: a slice from 340 to 378 has its middle at 359, which is
        // nudged to 344 because 344 > 340, and the arm becomes a third.
        if (Math.abs(market_angle - 360) < 5) {//比例与最初的角度太近
            if (market_angle - 360 < 0) {//需要往上修改角度
                float tempAngle = market_angle - 15;//修改后的新角度
                if (tempAngle <= startAngle) {//新角度不大于开始的弧角度
                    line_Length = (bigRadius + smallRadius) / 4;
                } else {
                    line_Length = (bigRadius + smallRadius) / 3;
                    market_angle = tempAngle;
                }
            } else {
                float tempAngle = market_angle + 15;//修改后的新角度
                if (tempAngle >= SweepAngle) {//新角度不小于结束的弧角度
                    line_Length = (bigRadius + smallRadius) / 4;
                } else {
                    line_Length = (bigRadius + smallRadius) / 3;
                    market_angle = tempAngle;
                }
            }
        }

        // The start point sits on the outer edge and the elbow at radius bigRadius + smallRadius,
        // both along the mid-angle.
        float temp_X = (float) (content_X + bigRadius
                * Math.cos(market_angle * Math.PI / 180));//算出大圆上的某个点的X坐标
        float temp_Y = (float) (content_Y + bigRadius
                * Math.sin(market_angle * Math.PI / 180));//算出大圆上某个点的Y坐标
        float temp_X_end = (float) (content_X + (bigRadius + smallRadius)
                * Math.cos(market_angle * Math.PI / 180));//算出与大圆相切的线在圆外的点的X坐标
        float temp_Y_end = (float) (content_Y + (bigRadius + smallRadius)
                * Math.sin(market_angle * Math.PI / 180));//算出与大圆相切的线在圆外的点的Y坐标

        //当前的角度与前一份太近，需要调整折线，避免与前面的文本和线相重合
        if (tempReduceAngle != 0 && Math.abs(market_angle - tempReduceAngle) < 30 && (market_angle - tempReduceAngle) != 0) {
            if (Math.abs(market_angle - 360) < 30 || Math.abs(market_angle - 540) < 30) {
                temp_Y_end += dp_20;
                line_Length = bigRadius + smallRadius;
            } else if (Math.abs(market_angle - 450) < 30 || Math.abs(market_angle - 630) < 30) {
                line_Length = dp_20 + (bigRadius + 2 * smallRadius);
            } else {
                temp_Y_end += dp_20;
                line_Length = dp_20 + (bigRadius + 2 * smallRadius);
            }
        }
        tempReduceAngle = market_angle;//保存前一个的角度
        canvas.drawLine(temp_X, temp_Y, temp_X_end, temp_Y_end, paint);//绘制线条
        // Angles between 270 and 450 make up the right half, going clockwise through 3 o'clock, so
        // the arm goes right and the text starts after it; any other angle sends the arm left.
        if (market_angle > 270 && market_angle < 450) {
            //绘制线条和项目名称
            float temp_X_end_1 = temp_X_end + line_Length;
            float temp_Y_end_1 = temp_Y_end;
            canvas.drawLine(temp_X_end, temp_Y_end, temp_X_end_1, temp_Y_end_1, paint);//画线,绘制出最右半部分圆中的线条

            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(temp_X_end_1, temp_Y_end_1, dp_2, paint);//绘制出最右半部分圆中的线条终点位置的小圆点

            paint.setColor(getResources().getColor(R.color.content_font_color));
            paint.setTextSize(TEXTSIZE);
            if (!TextUtils.isEmpty(wantDrawText))
                canvas.drawText(wantDrawText, temp_X_end_1 + dp_5, temp_Y_end_1 + dp_5, paint);//在最右部分圆上，绘制出每一部分项目的名称
            // From 420 to 450, near the bottom of the right half, the amount is drawn dp_10 above
            // the arm end instead of dp_20 below it.
            if (market_angle < 450 && market_angle >= 420) {
                if (!TextUtils.isEmpty(wantDrawText_2)) {
                    paint.setColor(getResources().getColor(R.color.statistic_black_textcolor));
                    canvas.drawText(wantDrawText_2, temp_X_end_1 + dp_5, temp_Y_end_1 - dp_10, paint);//在最右部分圆上，绘制出数量
                }
            } else {
                if (!TextUtils.isEmpty(wantDrawText_2)) {
                    paint.setColor(getResources().getColor(R.color.statistic_black_textcolor));
                    canvas.drawText(wantDrawText_2, temp_X_end_1 + dp_5, temp_Y_end_1 + dp_20, paint);//在最右部分圆上，绘制出数量
                }
            }
        } else {
            //绘制线条和项目名称
            float temp_X_end_1 = temp_X_end - line_Length;
            float temp_Y_end_1 = temp_Y_end;
            canvas.drawLine(temp_X_end, temp_Y_end, temp_X_end_1, temp_Y_end_1, paint);//画线,绘制出最左半部分圆中的线条

            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(temp_X_end_1, temp_Y_end_1, dp_2, paint);//绘制出最左半部分圆中的线条终点位置的小圆点

            paint.setColor(getResources().getColor(R.color.content_font_color));
            paint.setTextSize(TEXTSIZE);
            // Text is drawn left-aligned, so the name's width is estimated as the number of
            // characters times dp_13 and subtracted, making the text end just before the dot. With
            // an empty name the width stays 0.
            int textLength = 0;
            if (!TextUtils.isEmpty(wantDrawText)) {
                textLength = wantDrawText.length() * dp_13;
                canvas.drawText(wantDrawText, temp_X_end_1 - textLength - dp_5, temp_Y_end_1 + dp_5, paint);//在最左部分圆上，绘制出每一部分项目的名称
            }
            // From 450 to 480, just past 6 o'clock, the amount is drawn above the name, mirroring
            // the right half.
            if (market_angle < 480 && market_angle >= 450) {
                if (!TextUtils.isEmpty(wantDrawText_2)) {
                    paint.setColor(getResources().getColor(R.color.statistic_black_textcolor));
                    canvas.drawText(wantDrawText_2, temp_X_end_1 - textLength - dp_5, temp_Y_end_1 - dp_10, paint);//在最左部分圆上，绘制出数量
                }
            } else {
                if (!TextUtils.isEmpty(wantDrawText_2)) {
                    paint.setColor(getResources().getColor(R.color.statistic_black_textcolor));
                    canvas.drawText(wantDrawText_2, temp_X_end_1 - textLength - dp_5, temp_Y_end_1 + dp_20, paint);//在最左部分圆上，绘制出数量
                }
            }
        }
    }

    // 绘制扇形
    private void getSmallSectorClip(Canvas canvas, float startAngle) {
        // Uses the same construction as getSectorClip, but in white, at the hole radius, from
        // startAngle to the SweepAngle field, and with no label.
        paint.setColor(0xffffffff);//设置画笔颜色
        Path testPath;
        testPath = new Path();
        testPath.moveTo(content_X, content_Y);
        testPath.lineTo(
                (float) (content_X + smallRadius
                        * Math.cos(startAngle * Math.PI / 180)),
                (float) (content_Y + smallRadius
                        * Math.sin(startAngle * Math.PI / 180)));
        testPath.lineTo(
                (float) (content_X + smallRadius
                        * Math.cos(SweepAngle * Math.PI / 180)),
                (float) (content_Y + smallRadius
                        * Math.sin(SweepAngle * Math.PI / 180)));
        testPath.close();
        testPath.addArc(
                new RectF(content_X - (smallRadius), content_Y
                        - (smallRadius),
                        content_X + (smallRadius), content_Y
                        + (smallRadius)), startAngle,
                (SweepAngle - startAngle));
        canvas.drawPath(testPath, paint);
    }

    /**
     * @param startAmount 第一项的金额
     * @param startText   第一项的文本内容
     * @param secAmount   第二项的金额
     * @param secText     第二项的文本内容
     * @param thrAmount   第三项的金额
     * @param thrText     第三项的文本内容
     * @param lastAmount  最后一项的金额
     * @param lastText    最后一项的内容
     */
    public void setFirAngle(double startAmount, String startText, double secAmount, String secText, double thrAmount, String thrText, double lastAmount, String lastText) {
        // Shares are percentages of the sum of all four amounts. For example, amounts 30, 10, 0,
        // 60 give firAngle 30, so SweepAngle is 30 × 3.6 + 270 = 378; the second slice then spans
        // 378 to 414, the third is skipped and the last spans 414 to 630. Values are only stored
        // here and show at the next onDraw.
        double total = startAmount + secAmount + thrAmount + lastAmount;
        this.firAngle = (float) (startAmount / total * 100);
        this.secAngle = (float) (secAmount / total * 100);
        this.thrAngle = (float) (thrAmount / total * 100);
        SweepAngle = firAngle * 360 / 100 + startAngle;
        this.startAmount = startAmount;
        this.secAmount = secAmount;
        this.thrAmount = thrAmount;
        this.lastAmount = lastAmount;

        this.startText = startText;
        this.secText = secText;
        this.thrText = thrText;
        this.lastText = lastText;
    }

    /**
     * Because it takes a String, a call with a String argument reaches this method rather than
     * TextView's setText(CharSequence). The value is only stored, and onDraw paints it as the
     * caption.
     */
    public void setText(String s) {
        this.text = s;
    }

}
