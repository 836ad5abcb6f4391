/*
 * Paints a grid of rotated text across a RecyclerView, under the items from onDraw or over them
 * from onDrawOver depending on overlay. WatermarkBuilder gathers settings into a DecorationConfig,
 * and build passes it to the decoration. The inner TextDrawable copies colour, size and alpha into
 * its paint once, at construction. addOffsetX and addOffsetY accumulate shifts that move the grid
 * up and left, and setCount sets how many columns each row gets. Labels come from one string, or
 * cycle through a list.
 */
package com.telnobex.sq.sh.viewbyself;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class WatermarkDecoration extends RecyclerView.ItemDecoration {

    DecorationConfig config;
    TextDrawable drawable;
    /**
     * Running totals, subtracted from every x and y position before drawing.
     */
    int offsetY = 0;
    int offsetX = 0;
    /**
     * -1 selects the single text; otherwise this is the list size, read once at construction.
     */
    int textCount = -1;

    public boolean overlay = false;
    public boolean inverted = false;
    int count;

    // 按行列平铺绘制水印文字
    void drawWatermark(Canvas c, RecyclerView parent) {
        // rows is one more than the rows that fit, and the loop runs while y <= rows, so drawing
        // reaches past the bottom edge. For example, height 1000, offsetY 0 and rowHeight 300 give
        // rows 4 and five drawn rows.
        int rows = (parent.getHeight() + offsetY) / config.rowHeight + 1;
        int baseY = 0 - offsetY;

        // A count of zero or less falls back to 10 columns.
        int countTemp = (count > 0 ? count : 10);

        for (int y = 0; y <= rows; y++) {
            int cols = countTemp;
            int baseX = config.paddingX / 2;
            if (inverted) {
                baseX = 0;
            }
            int offsetNew = 0;
            // Odd rows shift right so that rows stagger: by 80dp, or by half of paddingX when
            // overlay is on and inverted is off.
            if (y % 2 == 1) {
                if (!overlay || inverted) {
                    offsetNew += DensityUtil.dp2px(80);
                } else {
                    offsetNew += config.paddingX / 2;
                }
            }

            for (int x = 0; x < cols; x++) {
                // The bottom shrinks by (x + 1) * DensityUtil.dp2px(20) per column. Text is drawn at
                // bounds.bottom, so each later column sits higher and a row climbs like a stair.
                if (!overlay)
                    drawable.setBounds(config.paddingX + baseX - offsetX + offsetNew, baseY, config.colWidth + baseX - offsetX, baseY + config.rowHeight - (x + 1) * DensityUtil.dp2px(20));
                else if (inverted) {
                    drawable.setBounds(baseX + offsetNew - offsetX, baseY, config.paddingX + baseX - offsetX, baseY + config.rowHeight - (x + 1) * DensityUtil.dp2px(20));
                } else {
                    if (x == 0) {
                        // In plain overlay mode, only the first column of each row is drawn. The
                        // other columns are skipped before baseX advances.
                        drawable.setBounds(offsetNew + 10 - offsetX, baseY, config.paddingX + config.colWidth - offsetX, baseY + config.rowHeight);
                    } else {
                        continue;
                    }
                }
                if (textCount == -1) {
                    drawable.setText(config.text);
                } else {
                    // The index cycles through the list, and each row starts step entries further
                    // on. For example, step 3 with 4 texts puts text (3 + 2) % 4 = 1 at row 1,
                    // column 2.
                    drawable.setText(config.texts.get((config.step * y + x) % textCount));
                }
                drawable.draw(c);
                // Each column moves right by colWidth, whatever bounds width was set above.
                baseX += config.colWidth;
            }
            baseY += config.rowHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (!overlay) {
            drawWatermark(c, parent);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (overlay) {
            drawWatermark(c, parent);
        }
    }

    /**
     * Private; instances come only from WatermarkBuilder.build.
     */
    private WatermarkDecoration(DecorationConfig config) {
        this.config = config;
        this.drawable = new TextDrawable();
        // A null list means single-text mode.
        textCount = config.texts != null ? config.texts.size() : -1;
    }

    public void addOffsetX(int offsetX) {
        this.offsetX += offsetX;
    }

    public void addOffsetY(int offsetY) {
        this.offsetY += offsetY;
    }

    public void setCount(int count) {
        this.count = count;
    }

    static class DecorationConfig {
        int textColor = Color.parseColor("#ebebeb");
        /**
         * Passed straight to Paint.setTextSize, so the value is in pixels, not dp.
         */
        int textSize = 40;
        int step = 3;
        int paddingX = 0;
        int rowHeight = DensityUtil.dp2px(100);
        /**
         * Degrees passed to Canvas.rotate. Negative values tilt the text so it rises to the right.
         */
        int angle = -30;
        float alpha = 0.5f;
        int colWidth = DensityUtil.dp2px(120);
        String text;
        List<String> texts;

        public DecorationConfig(String text) {
            this.text = text;
        }

        public DecorationConfig(List<String> texts) {
            this.texts = texts;
        }
    }

    static public class WatermarkBuilder {
        private DecorationConfig config;

        public WatermarkBuilder(String text) {
            this.config = new DecorationConfig(text);
        }

        public WatermarkBuilder(List<String> texts) {
            this.config = new DecorationConfig(texts);
        }

        public WatermarkDecoration build() {
            // The config object stays shared with the builder. Later setter calls still change
            // angle, step and spacing, but not colour, size or alpha, which the paint has already
            // copied.
            return new WatermarkDecoration(config);
        }

        public WatermarkBuilder setAlpha2(float alpha) {
            config.alpha = alpha;
            return this;
        }

        public WatermarkBuilder setStep(int step) {
            config.step = step;
            return this;
        }

        public WatermarkBuilder setAngle(int angle) {
            config.angle = angle;
            return this;
        }

        public WatermarkBuilder setPaddingX(int paddingX) {
            config.paddingX = paddingX;
            return this;
        }

        public WatermarkBuilder setColWidth(int i){
            config.colWidth = i;
            return this;
        }

        public WatermarkBuilder setRowHeight(int rowHeight) {
            config.rowHeight = rowHeight;
            return this;
        }

        public WatermarkBuilder setTextColor(@ColorInt int color) {
            config.textColor = color;
            return this;
        }

        public WatermarkBuilder setTextSize(int textSize) {
            config.textSize = textSize;
            return this;
        }
    }

    class TextDrawable extends Drawable {
        Paint paint;
        String text;

        public TextDrawable() {
            paint = new Paint();
            paint.setColor(config.textColor);
            paint.setTextSize(config.textSize);
            // alpha from 0 to 1 is scaled to the paint's 0 to 255 range; 0.5 gives 127.
            paint.setAlpha((int) (config.alpha * 255));
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.LEFT);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = this.getBounds();
            canvas.save();
            // Rotating around the bounds' bottom-left corner, which is also the text origin, tilts
            // each label in place rather than moving it across the canvas.
            canvas.rotate(config.angle, bounds.left, bounds.bottom);
            canvas.drawText(text, bounds.left, bounds.bottom, paint);
            canvas.restore();
        }


        /**
         * 设置文字
         */
        public void setText(String text) {
            this.text = text;
        }

        /**
         * Drawable alpha and colour-filter requests are ignored; the look comes only from the
         * paint set up from config.
         */
        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return 0;
        }
    }


}
