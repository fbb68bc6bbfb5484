/*
 * Draws a vertical rounded track with a car icon that climbs as a progress value from 0 to 1
 * grows. When its size changes, onLayout works out the geometry, creates two offscreen bitmaps,
 * paints the shadowed outline into one and the track colours into the other, and places the car.
 * onDraw then only combines those bitmaps with a passed-colour rectangle and the car bitmap.
 * resetCarPosition moves the car's top and that rectangle's top up by the same distance, so the
 * passed band grows with the car. Nothing is drawn until onLayout has set both validity flags, and
 * destroy clears them again.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.peltelin.driver.R;

public class MapRoadConditionsView extends View implements IMapRoadConditionsView {

    public static final String LOG_TAG = "lcyMRCView";

    /**
     * 路况色值：未知、畅通、缓行、拥堵、严重拥堵
     */
    public int[] roadColors;
    /**
     * 已走过路段的色值
     */
    public int passedColor;
    public int passedColorDay;
    public int passedColorNight;
    /**
     * 轮廓的色值
     */
    public int edgeColor;
    public int edgeColorDay;
    public int edgeColorNight;
    /**
     * 阴影的色值
     */
    public int shadowColor;
    public int shadowColorDay;
    public int shadowColorNight;

    /**
     * 轮廓与内部轨道之间的间距
     */
    public int outerPadding;
    /**
     * 轮廓的半径
     */
    public float outerRadius;
    /**
     * 道路轨道的半径
     */
    public float innerRadius;
    /**
     * 轮廓的阴影半径
     */
    public int shadowRadius;

    /**
     * Set by onLayout only when the view, and the area inside the shadow and padding, are both
     * larger than zero. onDraw returns early while it is false.
     */
    public boolean viewSizeValid;
    public int viewWidth;
    public int viewHeight;

    public RectF bounds;
    public RectF blocksRect;
    public RectF progressRect;
    public RectF contentRect;
    public float blocksX;
    public float blocksY;
    public RectF roadRect;

    public Bitmap carStrongBitmap;//小车正常图片
    public Bitmap carWeakBitmap;//小车置灰时的图片

    public boolean grayed = false;
    /**
     * False until drawColorBlocks has finished filling the colour-block bitmap. onDraw draws
     * nothing while it is false.
     */
    public boolean colorBlockValid;
    public boolean debug = false;

    /**
     * Always kept within 0..1 by resetCarPosition.
     */
    public float progress;
    /**
     * Distance in pixels the car's top moves between progress 0 and 1. It is the outline height
     * minus both rounded ends (two outer radii).
     */
    public float carTravel;
    public float carStartY;
    public float carY;
    public float carLeft;
    /**
     * Top of the passed-colour rectangle at progress 0. roadRect.top is this value minus the
     * distance the car has moved.
     */
    public float roadTopBase;
    public float bandTop;

    /**
     * Sized to the inner area and drawn at (blocksX, blocksY), so its coordinates start inside the
     * shadow and padding.
     */
    public Bitmap colorBlocksBitmap;
    public Canvas colorBlocksCanvas;

    /**
     * Sized to the whole view and drawn at 0,0. It holds the outline with its shadow.
     */
    public Bitmap outRectBitmap;
    public Canvas outRectCanvas;

    public Paint paint;

    public MapRoadConditionsView(Context context) {
        this(context, null);
    }

    public MapRoadConditionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapRoadConditionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 销毁方法
     */
    @Override
    public void destroy() {
        // Recycles every bitmap the view owns and drops the paint. Clearing both flags makes any
        // later onDraw return before it touches the recycled bitmaps or the null paint.
        log("destroy()");
        viewSizeValid = false;
        colorBlockValid = false;

        if (colorBlocksBitmap != null) {
            colorBlocksBitmap.recycle();
            colorBlocksBitmap = null;
        }
        if (carStrongBitmap != null) {
            carStrongBitmap.recycle();
            carStrongBitmap = null;
        }
        if (carWeakBitmap != null) {
            carWeakBitmap.recycle();
            carWeakBitmap = null;
        }
        if (outRectBitmap != null) {
            outRectBitmap.recycle();
            outRectBitmap = null;
        }
        paint = null;
    }

    /**
     * 设置一开始的道路状况，简而言之就是进度，0-1，0为刚开始，1为结束
     *
     * @param progress 进度
     */
    @Override
    public void setProgress(float progress) {
        resetCarPosition(progress);
        this.invalidateIfVisible();
    }

    /**
     * 重置小车位置
     *
     * @param progress
     */
    public final void resetCarPosition(float progress) {
        log("resetCarPosition,percent:" + progress);
        // Out-of-range input is clamped, so 1.5f acts as 1 and -0.2f as 0. With carTravel 340 and
        // progress 0.5, used is 170: the car's top and the passed rectangle's top both move 170 px
        // up. Before the first layout, carTravel is 0, so only progress is stored, and onLayout
        // applies it later.
        float gap = 1.0f;
        if (progress > gap) {
            progress = gap;
        }
        if (progress < 0f) {
            progress = 0f;
        }
        this.progress = progress;
        float used = carTravel * progress;
        carY = carStartY - used;
        if (roadRect != null) {
            roadRect.top = roadTopBase - used;
        }
    }

    public final void onReset() {
    }

    /**
     * 重置一开始的画面状况，这个接口在上面的setProgress（0）的时候就是咯
     */
    @Override
    public void resetCar() {
        resetCarPosition(0);
    }

    @Override
    public void show() {
        log("show()");
        this.setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        log("hide()");
        this.setVisibility(GONE);
    }

    /**
     * 设置画面的灰度样式
     *
     * @param bGray true：变灰
     */
    @Override
    public void setGrayed(boolean bGray) {
        this.grayed = bGray;
        this.invalidateIfVisible();
    }

    @Override
    public Context getAppContext() {
        return getContext().getApplicationContext();
    }

    @Override
    public int getActuallyHeight() {
        return getHeight();
    }

    @Override
    public boolean isVisible() {
        return (this.getVisibility() == VISIBLE);
    }

    /**
     * A view that is not visible is not invalidated. The state stays in fields and is used on the
     * next draw.
     */
    public final void invalidateIfVisible() {
        if (isVisible() == true) {
            this.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        log("onDraw isViewSizeValid " + viewSizeValid + ", isColorBlockValid " + colorBlockValid);

        if ((viewSizeValid == false) || (colorBlockValid == false)) {
            return;
        }
        if (outRectBitmap == null || colorBlocksBitmap == null) {
            logWarning("onDraw outRectBitmap " + outRectBitmap + ", colorBlocksBitmap " + colorBlocksBitmap);
            return;
        }

        // 重置画笔
        paint.reset();
        paint.setAntiAlias(true);

        // 画外轮廓
        canvas.drawBitmap(outRectBitmap, 0, 0, paint);
        // 画底部色块
        canvas.drawBitmap(colorBlocksBitmap, blocksX, blocksY, paint);
        // 画进度条
        paint.setColor(passedColor);
        // roadRect is in view coordinates, not colour-block coordinates. It is drawn after both
        // bitmaps so it covers the track, and the car is drawn last, on top of everything.
        canvas.drawRect(roadRect, paint);

        // 画小车
        drawCar(canvas);
    }

    public final void drawCar(Canvas canvas) {
        float top = carY;
        float left = carLeft;
        // The grey car bitmap replaces the normal one while setGrayed(true) is in effect.
        if (grayed == true) {
            canvas.drawBitmap(carWeakBitmap, left, top, paint);
        } else {
            canvas.drawBitmap(carStrongBitmap, left, top, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 获取控件的 宽 高
        this.viewWidth = (right - left);
        this.viewHeight = (bottom - top);

        // Geometry and bitmaps are rebuilt only when the bounds changed. An unchanged layout keeps
        // the existing bitmaps.
        if (changed == true) {
            if ((viewWidth <= 0) || (viewHeight <= 0)) {
                viewSizeValid = false;
                return;
            }

            viewSizeValid = true;

            // 初始化 外轮廓的内边距
            int viewInnerLeft = shadowRadius + outerPadding;
            int viewInnerTop = shadowRadius + outerPadding;
            int viewInnerRight = shadowRadius + outerPadding;
            int viewInnerBottom = shadowRadius + outerPadding;
            int innerWidth = viewWidth - (viewInnerLeft + viewInnerRight);
            int innerHeight = viewHeight - (viewInnerTop + viewInnerBottom);

            if ((innerWidth <= 0) || (innerHeight <= 0)) {
                viewSizeValid = false;
                return;
            }

            viewSizeValid = true;

            // 计算半径。
            outerRadius = (viewWidth - (shadowRadius + shadowRadius)) / 2f;
            innerRadius = outerRadius - outerPadding;

            // 初始化总背景框
            bounds.set(0, 0, innerWidth, innerHeight);
            // blocksRect为整条轨道（底部留出一个内半径），progressRect为轨道底部的一段
            bandTop = bounds.bottom - (innerRadius + innerRadius) * 0.935f;
            blocksRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom - innerRadius);
            progressRect.set(bounds.left, bandTop, bounds.right, bounds.bottom);
            // 外轮廓矩形，四周留出阴影半径
            contentRect.set(shadowRadius, shadowRadius, viewWidth - shadowRadius, viewHeight - shadowRadius);

            // 坐标就放在起点处
            blocksX = blocksY = viewInnerLeft;

            // 进度条从屏幕下部定位，已有的顶部位置保持不变
            roadTopBase = viewHeight - viewInnerBottom - (innerRadius + innerRadius);
            float orgTop = roadRect.top;
            roadRect.set(blocksX, (orgTop == 0) ? roadTopBase : orgTop, viewWidth - viewInnerRight, viewHeight - viewInnerBottom - innerRadius);

            // 初始化颜色块内容
            if ((colorBlocksBitmap != null) && (colorBlocksBitmap.isRecycled() == false)) {
                colorBlocksBitmap.recycle();
            }
            colorBlocksBitmap = Bitmap.createBitmap(innerWidth, innerHeight, Bitmap.Config.ARGB_8888);
            colorBlocksCanvas = new Canvas(colorBlocksBitmap);

            if ((outRectBitmap != null) && (outRectBitmap.isRecycled() == false)) {
                outRectBitmap.recycle();
            }
            outRectBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            outRectCanvas = new Canvas(outRectBitmap);

            // 画外轮廓
            drawOutRect();

            // 计算小车的left和top
            carLeft = (viewWidth - carStrongBitmap.getWidth()) / 2f;
            float bottomAdjust = carStrongBitmap.getHeight() * 0.125f;
            carStartY = contentRect.bottom - (carStrongBitmap.getHeight() - bottomAdjust);
            // 小车的行程
            carTravel = ((contentRect.bottom - contentRect.top)) - (outerRadius + outerRadius);

            if (carY == 0) {
                carY = carStartY;
            }

            resetCarPosition(progress);

            // The new colour-block bitmap is blank, so it is filled before onDraw uses it.
            drawColorBlocks();
            log("onLayout width # " + viewWidth + ", height # " + viewHeight + ", rxout # " + outerRadius + ", rxin = " + innerRadius + ", carStrongBitmap = " + carStrongBitmap.getWidth() + ", " + carStrongBitmap.getHeight() + ", carLeft = " + carLeft + ", carPositionBegin = " + carStartY);
        }
    }

    @Override
    public void setLayoutHeight(int height) {
        // The parent must be a RelativeLayout, otherwise the cast throws. When the height is
        // unchanged, nothing is requested. Otherwise the ABOVE rule is removed before the new
        // height is applied, and setProgress reapplies the stored progress and redraws.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        if (params.height == height)
            return;
        params.addRule(RelativeLayout.ABOVE, 0);
        params.height = height;
        setLayoutParams(params);
        setProgress(progress);
    }

    public final void drawOutRect() {
        if (outRectCanvas == null || paint == null)
            return;

        paint.setAntiAlias(true);
        // 清空画布
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        outRectCanvas.drawPaint(paint);
        paint.setXfermode(null);
        // 画外轮廓
        paint.setColor(edgeColor);
        // The shadow is drawn around the rounded outline and cleared at once so later draws with
        // paint have no shadow.
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        outRectCanvas.drawRoundRect(contentRect, outerRadius, outerRadius, paint);
        paint.clearShadowLayer();

    }

    public final void drawColorBlocks() {
        if (colorBlocksCanvas == null || paint == null)
            return;

        // The method returns without touching the flag when there is no canvas or paint. Otherwise
        // the flag is lowered while the bitmap is rewritten and raised only at the end, so onDraw
        // never uses half-drawn blocks.
        colorBlockValid = false;

        // 清空画布
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        colorBlocksCanvas.drawColor(Color.TRANSPARENT);
        colorBlocksCanvas.drawPaint(paint);
        paint.setXfermode(null);

        // 画色块
        paint.setAntiAlias(true);
        // The whole track is first filled with the second road colour. The passed band is then
        // painted over its bottom, only where the track is (SRC_ATOP).
        paint.setColor(roadColors[1]);
        colorBlocksCanvas.drawRoundRect(blocksRect, innerRadius, innerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        paint.setColor(passedColor);
        colorBlocksCanvas.drawRoundRect(progressRect, innerRadius, innerRadius, paint);
        paint.setXfermode(null);

        colorBlockValid = true;
    }

    public final void init() {
        log("init()");

        // 将车的位置，色块的色值等进行初始化
        // 画笔初始化
        paint = new Paint();
        // 阴影半径与轮廓内边距
        shadowRadius = (int) Math.floor(getResources().getDimension(R.dimen._10));
        outerPadding = (int) Math.ceil(getResources().getDimension(R.dimen._10));
        // 路况色值：未知、畅通、缓行、拥堵、严重拥堵
        roadColors = new int[]{
                getResources().getColor(R.color.hh_main_road_contitions_unknow),
                getResources().getColor(R.color.hh_main_road_contitions_fast),
                getResources().getColor(R.color.hh_main_road_contitions_slow),
                getResources().getColor(R.color.hh_main_road_contitions_jam),
                getResources().getColor(R.color.hh_main_road_contitions_jamer)
        };
        // Each active colour starts as its day value. The night values are only stored here.
        passedColorDay = getResources().getColor(R.color.hh_main_road_contitions_passed_day);
        passedColorNight = getResources().getColor(R.color.hh_main_road_contitions_passed_night);
        passedColor = passedColorDay;
        edgeColorDay = getResources().getColor(R.color.hh_main_road_contitions_edge_day);
        edgeColorNight = getResources().getColor(R.color.hh_main_road_contitions_edge_night);
        edgeColor = edgeColorDay;
        shadowColorDay = getResources().getColor(R.color.hh_main_road_contitions_shadow_day);
        shadowColorNight = getResources().getColor(R.color.hh_main_road_contitions_shadow_night);
        shadowColor = shadowColorDay;
        //车的正常图片初始化
        carStrongBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hh_main_road_contitions_car_strong);
        //车的置灰图片初始化
        carWeakBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hh_main_road_contitions_car_weak);
        bounds = new RectF();//总边框
        blocksRect = new RectF();//色块框
        progressRect = new RectF();//轨道底部框
        contentRect = new RectF();//外轮廓框
        roadRect = new RectF();//进度条框
        // Returning true consumes every touch on this view, so touches on the bar do not reach
        // views behind it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public final void log(String msg) {
    }

    public final void logWarning(String msg) {
    }
}
