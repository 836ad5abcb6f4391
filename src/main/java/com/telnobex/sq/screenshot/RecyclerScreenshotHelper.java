/*
 * Renders every adapter item of a RecyclerView into one tall bitmap, not only the items on screen.
 * A first pass creates, binds, measures and lays out a fresh view holder for each position, builds
 * its drawing cache, and adds its height and vertical margins to a total. A second pass paints the
 * background, then draws each cached item bitmap from top to bottom and frees each cache once it
 * has been drawn.
 */
package com.telnobex.sq.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScreenshotHelper extends ScreenshotCacheBase {

    /**
     * Returns {top, bottom} margins; item views must carry MarginLayoutParams, or the cast throws
     * ClassCastException.
     */
    private int[] getVerticalMargins(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return new int[]{lp.topMargin, lp.bottomMargin};
    }

    /**
     * 获取RecyclerView截图
     */
    public Bitmap captureLongScreenshot(@NonNull RecyclerView mRecyclerView) {
        // With a null adapter all work is skipped and the method returns null.
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        Bitmap mBitmap = null;

        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            // For example, 10px top and 10px bottom padding with two 100px items that each have
            // 5px margins gives 20 + 110 + 110 = 240.
            int totalHeight = mRecyclerView.getPaddingTop() + mRecyclerView.getPaddingBottom();
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSize = maxMemory / 8;
            // Holds each laid-out item view under its position as a string, so the drawing pass
            // can fetch it by index.
            final LruCache<String, View> cache = new LruCache<>(cacheSize);
            int width = mRecyclerView.getMeasuredWidth();

            for (int i = 0; i < itemCount; i++) {
                int itemType = adapter.getItemViewType(i);
                RecyclerView.ViewHolder holder = adapter.createViewHolder(mRecyclerView, itemType);
                adapter.onBindViewHolder(holder, i);
                // Width is fixed to the RecyclerView's width and height is left unconstrained, so
                // each item takes its natural height.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(mRecyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                cache.put(String.valueOf(i), holder.itemView);
                totalHeight += holder.itemView.getMeasuredHeight();
                int[] margins = getVerticalMargins(holder.itemView);
                totalHeight += margins[0] + margins[1];
            }

            mBitmap = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(mBitmap);
            Drawable backgroundDrawable = mRecyclerView.getBackground();
            Rect rect = new Rect();
            rect.set(0, 0, width, totalHeight);
            // Falls back to the foreground drawable when no background is set; with neither,
            // nothing is painted behind the items.
            if (backgroundDrawable == null) {
                backgroundDrawable = mRecyclerView.getForeground();
            }

            if (backgroundDrawable != null) {
                backgroundDrawable.setBounds(rect);
                backgroundDrawable.draw(canvas);
            }
            Paint paint = new Paint();
            int top = mRecyclerView.getPaddingTop();

            for (int i = 0; i < itemCount; i++) {
                View drawView = cache.get(String.valueOf(i));
                int[] margins = getVerticalMargins(drawView);
                int topDecoration = margins[0];
                int bottomDecoration = margins[1];
                Bitmap drawViewBitmap = drawView.getDrawingCache();
                if (drawViewBitmap != null) {
                    // Items are offset horizontally by the left padding only; in the example above
                    // the first item lands at y 15 and the second at y 125.
                    canvas.drawBitmap(drawViewBitmap, mRecyclerView.getPaddingLeft(), top + topDecoration, paint);
                }
                int drawViewHeight = drawView.getHeight();
                // After layout, getHeight equals the measured height, so this offset matches the
                // sum from the first pass.
                top += drawViewHeight + topDecoration + bottomDecoration;
                // Disabling and destroying the cache and recycling its bitmap frees each item's
                // pixels as soon as the item is drawn.
                drawView.setDrawingCacheEnabled(false);
                drawView.destroyDrawingCache();
                if (drawViewBitmap != null) {
                    drawViewBitmap.recycle();
                }
            }

        }
        return mBitmap;

    }
}
