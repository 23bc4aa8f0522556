/*
 * Draws a line chart. SetInfo stores the labels, values and minimum value and asks for a redraw.
 * onMeasure splits the width into five columns, places the first point half a column left of the
 * view edge and sets a baseline 38dp above the bottom. onDraw then walks the columns, drawing a
 * dot and x label for each point and, from the second point on, a line from the previous point
 * plus the value text. YCoord turns a value into a pixel height using YLabel[1] as the scale.
 * Until SetInfo has supplied data, each point throws and is skipped, so the chart stays blank.
 */
package com.ixderio.haifu.haifu.application.statistics.statistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

public class ChartView extends View {
    public String[] XLabel;
    public String[] YLabel;
    public Double[] Data;
    public int XPoint;
    public int YScale=60;
    public int XScale;
    public int YPoint;
    public int XLength;
    public int YLength;
    /**
     * The value that YCoord places exactly on the baseline YPoint.
     */
    public double minData;
    private int dp_38,dp_20,dp_15,dp_90,dp_23;
    private  Scroller scroller;

    private float total_Width = 0;

    // View带东西的宽高
    private float screenW;
    private float screenH;
    private float lastX;
    private float lastY;
    public ChartView(Context context,AttributeSet attrs) {
        super(context,attrs);
        scroller = new Scroller(context);
        // getWidth and getHeight return 0 before layout, so these hold 0 at this point.
        screenW = this.getWidth();
        screenH = this.getHeight();
    }

    /**
     * Replaces all three arrays by reference and redraws; callers must pass data and labels at
     * least as long as the number of columns drawn, or the extra points are skipped.
     */
    public void SetInfo(String[] xLabel, String[] yLabel, Double[] data,
                        double minData) {
        XLabel = xLabel;
        YLabel = yLabel;
        Data = data;
        this.minData = minData;
        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        XLength = measuredWidth;
        YLength = measuredHeight;
        // With a width of 1000 px, XScale is 200 and XPoint is -100, so points fall at x = -100,
        // 100, 300, 500, 700 and 900; the first lies off-screen.
        XScale=XLength/5;
        XPoint = -XScale / 2;
        // Each pixel dimension is made an int by formatting it as text and parsing that text back.
        dp_38=Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.dp_38)));
        dp_90=Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.dp_90)));
        dp_23=Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.dp_23)));
        dp_15=Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.left_and_right_border_margin)));
        dp_20=Integer.parseInt(StringUtils.intFormateText(getResources().getDimension(R.dimen.dp_20)));
        // Baseline for dots and values; x labels go 23dp below it.
        YPoint=measuredHeight-dp_38;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.out.println("3");
        Paint rtPaint = new Paint();
        rtPaint.setStyle(Paint.Style.FILL);
        rtPaint.setAntiAlias(true);
        rtPaint.setColor(getResources().getColor(R.color.themeColor));
        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.DKGRAY);


        // Runs while XScale is positive and i * XScale <= XLength. An index past the end of Data or
        // XLabel throws, and the catch skips that point.
        for (int i = 0; XScale > 0 && i * XScale < XLength + 1; i++) {
            try {
                canvas.drawCircle(XPoint + i * XScale,
                        YCoord(Data[i]), 5, rtPaint);
                rtPaint.setTextSize(getResources().getDimension(R.dimen.main_title_fontsize));
                rtPaint.setColor(getResources().getColor(R.color.statistic_black_textcolor));
                canvas.drawText(XLabel[i], XPoint + i * XScale -25, YPoint +dp_23, rtPaint);
                if (i > 0) {
                    if (YCoord(Data[i - 1]) != -999
                            && YCoord(Data[i]) != -999) {
                        // The segment that enters the first on-screen point (i == 1) is drawn in a
                        // separate fixed color, because point 0 sits left of the view.
                        if(i==1){
                            rtPaint.setColor(Color.parseColor("#FFCDB3"));
                        }else{
                            rtPaint.setColor(getResources().getColor(R.color.themeColor));
                        }
                        canvas.drawLine(XPoint + (i - 1) * XScale,
                                YCoord(Data[i - 1]), XPoint + i * XScale,
                                YCoord(Data[i]), rtPaint);
                        rtPaint.setTextSize(getResources().getDimension(R.dimen.main_title_fontsize));
                        // Only true when the width divides by 5 and i is the last column (i = 5
                        // for 1000 px); that point's value text gets the theme color, the others
                        // the content color.
                        if(i*XScale==XLength){
                            rtPaint.setColor(getResources().getColor(R.color.themeColor));
                        }else{
                            rtPaint.setColor(getResources().getColor(R.color.content_font_color));
                        }
                        canvas.drawText(StringUtils.doubleForText(Data[i]),
                                XPoint +  i* XScale -dp_20, YCoord(Data[i]) - dp_15, rtPaint);
                    }
                }
                // Draws a larger dot on top of the line just drawn and resets the paint to the
                // theme color, which the next point's first dot reuses.
                rtPaint.setColor(getResources().getColor(R.color.themeColor));
                canvas.drawCircle(XPoint + i * XScale,
                        YCoord(Data[i]), 6, rtPaint);
            } catch (Exception er) {
            }
        }
    }

    /**
     * Returns YPoint - |YLength - dp_90| × (YNum - minData) / YLabel[1], so YLabel[1] is the value
     * range that fills the height. Example: height 400 with dp_90 = 90 gives 310 px; with
     * YLabel[1] = "100" and minData 0, a value of 50 sits 155 px above the baseline. A zero
     * YLabel[1] puts every point on the baseline. If YLabel is null, has fewer than two entries or
     * is not numeric, the catch returns the raw value as the coordinate.
     */
    private float YCoord(double YNum) {
        try {
            if (Float.valueOf(YLabel[1]) == 0){
                return YPoint;
            }
            return (float) (YPoint - (Math.abs(YLength-dp_90))
                    * (YNum - minData)/Float.valueOf(YLabel[1]));
        } catch (Exception error) {
            return (float) YNum;
        }
    }
}
