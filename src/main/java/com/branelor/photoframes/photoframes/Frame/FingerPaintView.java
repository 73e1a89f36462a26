/*
 * Records a finger drawing as two things at once: a Path that is drawn on screen and parallel
 * lists of x and y points. Touch down, move and up go to startStroke, continueStroke and
 * endStroke. ownPathType decides where touches are accepted and what happens when the finger
 * lifts. Ribbons mirror the stroke across the vertical centre line. Ornament mirrors it on both
 * axes and rebuilds a smooth closed outline. CAT_OTHER collects each touch-down as a polygon
 * vertex, and the shape is closed only by closePath. setOwnPathType reads the view size to shade
 * the forbidden area, so it must be called after layout.
 */
package com.branelor.photoframes.photoframes.Frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.branelor.photoframes.photoframes.Constants;

import java.util.ArrayList;

public class FingerPaintView extends View {
    /**
     * This is the stroke shown on screen. endStroke replaces it with a rebuilt path for the
     * mirrored types.
     */
    private Path path;
    private Paint paint;
    /**
     * Holds the shaded rectangles drawn over the area where touches are not accepted.
     */
    private Path fillPath;
    private Paint fillPaint;

    /**
     * The last accepted point. It is the control point for the next quadratic segment.
     */
    private float lastX, lastY;
    /*
     * List of points from which path was formed. It will be processed,
     * flipped and processed again
     * and after only used to make the path smooth and round
     */
    private ArrayList<Float> pointX = new ArrayList<Float>();
    private ArrayList<Float> pointY = new ArrayList<Float>();

    private int ownPathType = Constants.CAT_GRASS; // path to be drawn
    /**
     * Recomputed from the touch position by updateAllowed on every touch event.
     */
    private boolean allowed = true; // area allowed for drawing
    /**
     * Appends a mirrored copy of the points in reverse order, so the outline runs out along the
     * stroke and back along its mirror image. With width 200 and x values (120, 150), the result
     * is (120, 150, 50, 80), and the y values are repeated in reverse order.
     */
    private void flipHorizontal() {
        ArrayList<Float> arrX = new ArrayList(pointX);
        ArrayList<Float> arrY = new ArrayList(pointY);
        //check. flip horizontal
        for (int i = pointX.size() - 1; i >= 0; i--) {
            arrX.add(getWidth() - pointX.get(i));
            arrY.add(pointY.get(i));
        }
        pointX.clear();
        pointX.addAll(arrX);
        pointY.clear();
        pointY.addAll(arrY);
    }
    /**
     * Works like flipHorizontal but mirrors y as height minus y and keeps x. The number of points
     * doubles.
     */
    private void flipVertical() {
        ArrayList<Float> arrX = new ArrayList(pointX);
        ArrayList<Float> arrY = new ArrayList(pointY);
        //check. flip vertical
        for (int i = pointX.size() - 1; i >= 0; i--) {
            arrX.add(pointX.get(i));
            arrY.add(getHeight() - pointY.get(i));
        }
        pointX.clear();
        pointX.addAll(arrX);
        pointY.clear();
        pointY.addAll(arrY);
    }
    /**
     * Ribbons accept only the right half and ornament only the top-right quarter. For example,
     * with width 200 a ribbon touch needs x >= 100. Any other type leaves allowed unchanged.
     */
    private void updateAllowed(float x, float y) {
        if (ownPathType == Constants.CAT_GRASS || ownPathType == Constants.CAT_OTHER) {
            allowed = true;
        } else if (ownPathType == Constants.CAT_RIBBONS) {
            allowed = (x >= getWidth() / 2);
        } else if (ownPathType == Constants.CAT_ORNAMENT) {
            allowed = (x >= getWidth() / 2 && y <= getHeight() / 2);
        }
    }
    /**
     * Each point is used as the control point of a quadratic curve that ends at the midpoint to
     * the next point. A final straight line reaches the last point and the path is closed. An
     * empty list gives an empty path.
     */
    public static Path buildSmoothPath(ArrayList<Float> pointX, ArrayList<Float> pointY) {
        Path path = new Path();
        if (pointX.size() > 0) {
            path.moveTo(pointX.get(0), pointY.get(0));
            for (int i = 1; i < pointX.size(); i++) {
                path.quadTo(pointX.get(i - 1), pointY.get(i - 1), (pointX.get(i) + pointX.get(i-1))/2, (pointY.get(i) + pointY.get(i-1))/2);
            }
            path.lineTo(pointX.get(pointX.size() - 1), pointY.get(pointY.size() - 1));
            path.close();
        }
        return path;
    }
    /**
     * Joins the points with straight lines and closes the path. An empty list gives an empty path.
     */
    public static Path buildPolyPath(ArrayList<Float> pointX, ArrayList<Float> pointY) {
        Path path = new Path();
        if (pointX.size() > 0) {
            path.moveTo(pointX.get(0), pointY.get(0));
            for (int i = 1; i < pointX.size(); i++) {
                path.lineTo(pointX.get(i), pointY.get(i));
            }
            path.close();
        }
        return path;
    }
    public FingerPaintView(Context c, AttributeSet a) {
        super(c, a);
        init(c);
    }
    private void init(Context c) {
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xFFFF0000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(12);
        //------------------
        fillPath = new Path();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(0xC7363636);
        fillPaint.setStyle(Paint.Style.FILL);

    }
    /**
     * Moves below 10 px on both axes are ignored. From (100,100), a move to (105,108) is skipped,
     * but (105,112) is kept because dy is 12. If the touch-down was outside the allowed area, the
     * first accepted move starts the path with moveTo.
     */
    private void continueStroke(float x, float y) {
        updateAllowed(x, y);
        if (!allowed) return;
        // In CAT_OTHER, points come only from touch-downs, so moves are ignored.
        if (ownPathType == Constants.CAT_OTHER) return;
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 10 || dy >= 10) {
            if (pointX.size() > 0) {
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            } else {
                path.moveTo(x, y);
            }
            lastX = x;
            lastY = y;
            pointX.add(lastX);
            pointY.add(lastY);
        }
    }
    private void startStroke(float x, float y) {
        // clearPath runs before the allowed check, so a touch-down in the shaded area still erases
        // the previous stroke for the non-polygon types.
        if (ownPathType != Constants.CAT_OTHER) clearPath();
        updateAllowed(x, y);
        if (!allowed) return;
        // In CAT_OTHER, each new touch-down is joined to the previous vertex by a straight line.
        if (ownPathType == Constants.CAT_OTHER && pointX.size() != 0) {
            path.lineTo(x, y);
        } else {
            path.moveTo(x, y);
        }
        lastX = x;
        lastY = y;
        pointX.add(lastX);
        pointY.add(lastY);
    }
    /**
     * Adds the lift point if it is allowed. The mirroring still runs when the lift point is
     * outside the allowed area.
     */
    private void endStroke(float x, float y) {
        updateAllowed(x, y);
        if (allowed && ownPathType != Constants.CAT_OTHER ) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            pointX.add(x);
            pointY.add(y);
        }
        // process path after drawing
        if (ownPathType == Constants.CAT_RIBBONS) {
            flipHorizontal();
            path.reset();
            path = buildSmoothPath(pointX, pointY);
        } else if (ownPathType == Constants.CAT_ORNAMENT) {
            // Both flips applied in turn give a four-way symmetric outline. In a 200x200 view, the
            // single point (150,50) becomes (150,50), (150,150), (50,150), (50,50).
            flipVertical();
            flipHorizontal();
            path.reset();
            path = buildSmoothPath(pointX, pointY);
        }
        if (ownPathType != Constants.CAT_OTHER ) path.close();
    }
    /**
     * Closes the shape only for CAT_OTHER, because the other types are already closed in
     * endStroke.
     */
    public void closePath() {
        if (ownPathType == Constants.CAT_OTHER ) path.close();
    }
    public int getOwnPathType() {
        return ownPathType;
    }
    public Path getPath() {
        return path;
    }
    /**
     * Returns the internal list itself, so any change made by a caller also changes this view's
     * points.
     */
    public ArrayList<Float> getPointX() {
        return pointX;
    }
    public ArrayList<Float> getPointY() {
        return pointY;
    }
    public void clearPath() {
        path.reset();
        pointX.clear();
        pointY.clear();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The overlay is drawn before the stroke so the stroke stays visible on top of it.
        if (ownPathType == Constants.CAT_RIBBONS || ownPathType == Constants.CAT_ORNAMENT)
            canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(path, paint);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // getAction is used without masking, so extra-finger actions fall into default and are
        // consumed without a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                break;
            case MotionEvent.ACTION_UP:
                endStroke(x, y);
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }
    /**
     * The shaded rectangles come from the current size, so before layout they are empty. Ribbons
     * shade the left half. Ornament also shades the bottom-right quarter, which leaves only the
     * top-right quarter open. Other types keep the old fillPath, but onDraw does not draw it for
     * them.
     */
    public void setOwnPathType(int ownPathType) {
        this.ownPathType = ownPathType;
        if (ownPathType == Constants.CAT_RIBBONS) {
            fillPath.reset();
            fillPath.addRect(new RectF(0, 0, getWidth()/2, getHeight()), Path.Direction.CW);
        } else if (ownPathType == Constants.CAT_ORNAMENT) {
            fillPath.reset();
            fillPath.addRect(new RectF(0, 0, getWidth()/2, getHeight()), Path.Direction.CW);
            fillPath.addRect(new RectF(getWidth()/2, getHeight()/2, getWidth(), getHeight()), Path.Direction.CW);
        }
    }
}
