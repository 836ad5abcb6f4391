// Stand-in for Doodle (not served here): shows a picture fitted to the view, draws the user's strokes on it, and saves picture and strokes as one bitmap.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import drawing.ClickableAction;
import drawing.ColorStyle;
import drawing.Pen;
import drawing.Shape;
import drawing.TouchListener;

public class DoodleView extends FrameLayout implements ClickableAction {

    /** One stroke, in the picture's pixels. */
    private static class Stroke {
        final Path path = new Path();
        final DoodlePen pen;
        final DoodleShape shape;
        final ColorStyle color;
        final float width;
        final float startX;
        final float startY;
        float endX;
        float endY;

        Stroke(DoodlePen pen, DoodleShape shape, ColorStyle color, float width, float x, float y) {
            this.pen = pen;
            this.shape = shape;
            this.color = color;
            this.width = width;
            startX = endX = x;
            startY = endY = y;
            path.moveTo(x, y);
        }
    }

    private final Bitmap picture;
    private final IDoodleListener listener;
    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke current;
    private TouchListener touchDetector;
    private DoodlePen pen = DoodlePen.BRUSH;
    private DoodleShape shape = DoodleShape.HAND_WRITE;
    private ColorStyle color = new DoodleColor(Color.RED);
    private float size;
    private float zoomerScale;
    /** View pixels per picture pixel, and where the fitted picture starts in the view. */
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private boolean ready;

    public DoodleView(Context context, Bitmap picture, IDoodleListener listener) {
        super(context);
        this.picture = picture;
        this.listener = listener;
        setWillNotDraw(false);
    }

    public void setDefaultTouchDetector(TouchListener detector) {
        touchDetector = detector;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int availableW = w - getPaddingLeft() - getPaddingRight();
        int availableH = h - getPaddingTop() - getPaddingBottom();
        if (availableW <= 0 || availableH <= 0) {
            return;
        }
        // The fit is set only here, on size changes. Doodle's own view also lets the picture be
        // zoomed and moved (setDoodleScale, setDoodleTranslation), which this stub cannot do.
        scale = Math.min(availableW / (float) picture.getWidth(), availableH / (float) picture.getHeight());
        offsetX = getPaddingLeft() + (availableW - picture.getWidth() * scale) / 2f;
        offsetY = getPaddingTop() + (availableH - picture.getHeight() * scale) / 2f;
        if (size == 0) {
            size = getUnitSize() * 6;
        }
        if (!ready) {
            ready = true;
            if (listener != null) {
                listener.onReady(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDetector != null) {
            return touchDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    float toPictureX(float viewX) {
        return (viewX - offsetX) / scale;
    }

    float toPictureY(float viewY) {
        return (viewY - offsetY) / scale;
    }

    DoodlePen getPenInUse() {
        return pen;
    }

    void beginStroke(float x, float y) {
        current = new Stroke(pen, shape, color.copy(), size * getUnitSize(), x, y);
        strokes.add(current);
        invalidate();
    }

    void extendStroke(float x, float y) {
        if (current == null) {
            return;
        }
        current.path.lineTo(x, y);
        current.endX = x;
        current.endY = y;
        invalidate();
    }

    void endStroke() {
        current = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(picture, 0, 0, null);
        drawStrokes(canvas);
        canvas.restore();
    }

    /** Strokes go on their own layer, so the eraser takes strokes away and not the picture. */
    private void drawStrokes(Canvas canvas) {
        int layer = canvas.saveLayer(new RectF(0, 0, picture.getWidth(), picture.getHeight()), null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Stroke stroke : strokes) {
            paint.reset();
            paint.setAntiAlias(true);
            stroke.color.apply(null, paint);
            stroke.pen.apply(null, paint);
            stroke.shape.apply(null, paint);
            paint.setStrokeWidth(stroke.width);
            stroke.shape.draw(canvas, stroke.path, stroke.startX, stroke.startY, stroke.endX, stroke.endY, paint);
        }
        canvas.restoreToCount(layer);
    }

    /** The size of one view pixel in the picture's pixels. */
    @Override
    public float getUnitSize() {
        return 1f / scale;
    }

    @Override
    public void setPen(Pen pen) {
        if (pen instanceof DoodlePen) {
            this.pen = (DoodlePen) pen;
        }
    }

    @Override
    public void setShape(Shape shape) {
        if (shape instanceof DoodleShape) {
            this.shape = (DoodleShape) shape;
        }
    }

    @Override
    public void setColor(ColorStyle color) {
        this.color = color;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setZoomerScale(float scale) {
        // The zoomer scale is only stored and nothing here reads it, so no magnifier appears while
        // drawing. Doodle's own view uses this scale for its magnifier.
        zoomerScale = scale;
    }

    @Override
    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            current = null;
            invalidate();
        }
    }

    @Override
    public void clear() {
        strokes.clear();
        current = null;
        invalidate();
    }

    /** The saved bitmap has the picture's own size, with every stroke drawn on it. */
    @Override
    public void perform() {
        Bitmap result = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(picture, 0, 0, null);
        drawStrokes(canvas);
        if (listener != null) {
            listener.onSaved(this, result, this::invalidate);
        }
    }
}
