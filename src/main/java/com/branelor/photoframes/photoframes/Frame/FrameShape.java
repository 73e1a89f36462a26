package com.branelor.photoframes.photoframes.Frame;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.branelor.photoframes.photoframes.Constants;

import java.util.ArrayList;

/**
 * Builds and caches an Android Path for one frame shape, chosen by shapeType. Every builder resets
 * the shared path and refills the shared points list, so each rebuild starts from scratch.
 */
public class FrameShape {
    private float centerX = 0.0f, centerY = 0.0f, width = 0.0f, height = 0.0f, innerRatio = Constants.EMBOSS_MIN;
    private float widthPercent = 0.0f, heightPercent = 0.0f;

    private int shapeType = 0;
    private Path path = new Path();
    private int cornerRadius = Constants.GRADIENT_STEP;
    private float[] cornerRadii = new float[8];
    private ArrayList<PointF> points = new ArrayList<>();
    private Matrix matrix = new Matrix();
    private int rotation = 0;
    private Path customPath = null;

    /**
     * cornerRadius and innerRatio keep their Constants defaults here. The path is built before the
     * constructor returns.
     */
    public FrameShape(int type, float x, float y, float w, float h, float widthPercent, float heightPercent, float shadowLevel) {

        this.shapeType = type;
        this.centerX = x;
        this.centerY = y;
        this.widthPercent = widthPercent;
        this.heightPercent = heightPercent;
        this.width = w;
        this.height = h;
        updatePath();
    }

    /**
     * Both shifts are scaled by widthPercent / 100. For example, shiftX 20 at widthPercent 50
     * moves centerX by 10.
     */
    public FrameShape(int type, float x, float y, int rotation, float shiftX, float shiftY, float w, float h, float widthPercent, float heightPercent, int cornerRadius, int innerRatio, float shadowLevel) {

        this.shapeType = type;
        this.centerX = x + shiftX * widthPercent / 100;
        this.centerY = y + shiftY * widthPercent / 100;
        this.widthPercent = widthPercent;
        this.heightPercent = heightPercent;
        this.width = w;
        this.height = h;
        this.cornerRadius = cornerRadius;
        this.innerRatio = innerRatio;
        this.rotation = rotation;
        updatePath();
    }

    private double distance(double dx, double dy) {
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Steps d units from p1 against the vector (dx, dy). For p1 (10,0), dx 10, dy 0, distance 10
     * and d 4, the result is (6,0).
     */
    private PointF pointAlongLine(PointF p1, double d, double distance, double dx, double dy) {
        double ratio = d / distance;
        return new PointF((float) (p1.x - dx * ratio), (float) (p1.y - dy * ratio));
    }

    /**
     * Starts at the last point, then reads points in triples (control1, control2, end). Points
     * beyond a multiple of three are ignored.
     */
    private void buildCubicPath(ArrayList<PointF> points) {
        path.reset();
        path.moveTo(points.get(points.size() - 1).x, points.get(points.size() - 1).y);
        for (int i = 0; i < points.size() / 3; i++) {
            path.cubicTo(
                points.get(i * 3).x,
                points.get(i * 3).y,
                points.get(i * 3 + 1).x,
                points.get(i * 3 + 1).y,
                points.get(i * 3 + 2).x,
                points.get(i * 3 + 2).y
            );
        }
        path.close();
    }

    /**
     * Needs at least sides points; only the first sides are joined.
     */
    private void buildPolygonPath(int sides, ArrayList<PointF> points) {
        path.reset();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < sides; i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        path.close();
    }

    /**
     * Expects sides triples as written by addRoundedCorner. Each triple is a line to its start,
     * then a quad through the corner to its end.
     */
    private void buildQuadPath(int sides, ArrayList<PointF> points) {
        path.reset();
        for (int i = 0; i < sides; i++) {
            if (i == 0) {
                path.moveTo(points.get(i * 3).x, points.get(i * 3).y);
            } else {
                path.lineTo(points.get(i * 3).x, points.get(i * 3).y);
            }
            path.quadTo(
                points.get(i * 3 + 1).x,
                points.get(i * 3 + 1).y,
                points.get(i * 3 + 2).x,
                points.get(i * 3 + 2).y
            );
        }
        path.close();
    }

    /**
     * Layout is one start point, then four per side: tangent start, corner, tangent end, next
     * vertex. That makes 1 + 4 * sides points.
     */
    private void buildWavyPath(int sides, ArrayList<PointF> points) {
        path.reset();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 0; i < sides; i++) {
            path.lineTo(points.get(i * 4 + 1).x, points.get(i * 4 + 1).y);
            path.quadTo(
                points.get(i * 4 + 2).x,
                points.get(i * 4 + 2).y,
                points.get(i * 4 + 3).x,
                points.get(i * 4 + 3).y
            );
            path.lineTo(points.get(i * 4 + 4).x, points.get(i * 4 + 4).y);
        }
        path.close();
    }

    /**
     * Joins every point in order; sides is not read.
     */
    private void buildPointPath(int sides, ArrayList<PointF> points) {
        path.reset();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        path.close();
    }

    /**
     * Adds points for a rounded corner
     *
     * @param p1     Point before the corner
     * @param p2     The corner point
     * @param p3     Point after the corner
     * @param radius Radius of the rounded corner
     */
    private void addRoundedCorner(PointF p1, PointF p2, PointF p3, float radius) {
        double dx12 = p2.x - p1.x;
        double dy12 = p2.y - p1.y;
        double dx23 = p2.x - p3.x;
        double dy23 = p2.y - p3.y;

        double angle1 = Math.atan2(dy12, dx12);
        double angle2 = Math.atan2(dy23, dx23);
        double diffAngle = angle1 - angle2;
        double angleBetween = diffAngle / 2;
        // For a right angle, p1 (0,0), p2 (10,0) and p3 (10,10) give a half-angle of pi/4.
        // tangentLength then equals radius, so radius 4 puts the tangents at (6,0) and (10,4).
        double tangentLength = radius / Math.abs(Math.tan(angleBetween));

        double d1 = distance(dx12, dy12);
        double d2 = distance(dx23, dy23);

        // Ensure we don't go beyond the length of either line
        tangentLength = Math.min(tangentLength, Math.min(d1, d2));
        // Both tangent points are measured back from the corner p2, toward p1 and toward p3.
        PointF pStart = pointAlongLine(p2, tangentLength, d1, dx12, dy12);
        PointF pEnd = pointAlongLine(p2, tangentLength, d2, dx23, dy23);
        // Callers read these three points as one quadratic: corner p2 is the control point, not a
        // point on the curve.
        points.add(new PointF(pStart.x, pStart.y));
        points.add(new PointF(p2.x, p2.y));
        points.add(new PointF(pEnd.x, pEnd.y));
    }

    /**
     * Sets the rotation angle of the shape.
     * @param angle The rotation angle in degrees.
     * @param update Whether to update the shape path after setting the rotation.
     */
    public void setRotation(int angle, boolean update) {
        this.rotation = angle;
        if (update) {
            updatePath();
        }
    }

    /**
     * Sets the height percentage of the shape.
     * @param percentHeight The height percentage.
     */
    public void setHeightPercent(int percentHeight) {
        this.heightPercent = percentHeight;
        updatePath();
    }

    /**
     * Sets the width percentage of the shape.
     * @param percentWidth The width percentage.
     */
    public void setWidthPercent(int percentWidth) {
        // Only stores the value; the path keeps the old width until updatePath runs.
        this.widthPercent = percentWidth;
    }

    /**
     * Sets a custom path for the shape.
     * @param type The type of the shape.
     * @param customPath The custom path to use.
     * @param update Whether to update the shape path after setting the custom path.
     */
    public void setCustomPath(int type, Path customPath, boolean update) {
        this.shapeType = type;
        this.customPath = customPath;
        // Rotation is cleared, so the custom path is drawn unrotated until setRotation is called
        // again.
        this.rotation = 0;
        if (update) {
            updatePath();
        }
    }

    /**
     * Translates the shape horizontally.
     * @param shiftX The amount to shift horizontally.
     * @param update Whether to update the shape path after shifting.
     */
    public void translateX(float shiftX, boolean update) {
        this.centerX += shiftX;
        if (update) {
            updatePath();
        }
    }

    /**
     * Translates the shape vertically.
     * @param shiftY The amount to shift vertically.
     * @param update Whether to update the shape path after shifting.
     */
    public void translateY(float shiftY, boolean update) {
        this.centerY += shiftY;
        if (update) {
            updatePath();
        }
    }

    /**
     * Sets the corner radius for the shape.
     * @param newRadius The new corner radius.
     * @param update Whether to update the shape path after setting the corner radius.
     */
    public void setCornerRadius(int newRadius, boolean update) {
        cornerRadius = newRadius;
        // cornerRadii holds x/y radius pairs for addRoundRect in the order top-left, top-right,
        // bottom-right, bottom-left. Other types leave the array unchanged.
        if (shapeType == Constants.LAYER_OUTER) {
            for (int i = 0; i < cornerRadii.length; i++) {
                cornerRadii[i] = cornerRadius;
            }
        } else if (shapeType == Constants.CAT_LIGHT) {
            for (int i = 0; i < cornerRadii.length; i++) {
                cornerRadii[i] = 0;
            }
            // Rounds only the top-left and bottom-right corners.
            cornerRadii[0] = cornerRadius;
            cornerRadii[1] = cornerRadius;
            cornerRadii[4] = cornerRadius;
            cornerRadii[5] = cornerRadius;
        } else if (shapeType == Constants.CAT_SEA) {
            for (int i = 0; i < cornerRadii.length; i++) {
                cornerRadii[i] = 0;
            }
            // Rounds only the top-right and bottom-left corners.
            cornerRadii[2] = cornerRadius;
            cornerRadii[3] = cornerRadius;
            cornerRadii[6] = cornerRadius;
            cornerRadii[7] = cornerRadius;
        }
        if (update) {
            updatePath();
        }
    }

    /**
     * Sets the width of the shape.
     * @param newWidth The new width.
     * @param update Whether to update the shape path after setting the width.
     */
    public void setWidth(float newWidth, boolean update) {
        width = newWidth;
        if (update) {
            updatePath();
        }
    }

    /**
     * Sets the height of the shape.
     * @param newHeight The new height.
     * @param update Whether to update the shape path after setting the height.
     */
    public void setHeight(float newHeight, boolean update) {
        height = newHeight;
        if (update) {
            updatePath();
        }
    }

    /**
     * Builds a star shape with the specified number of points.
     * Inner and outer points alternate, the outer ones offset by half a step.
     * @param spikes The number of points of the star.
     */
    public void buildStarShape(int spikes) {
        double step = 2.0 * Math.PI / spikes;
        float outerRadiusX = (width * widthPercent / 100) / 2;
        // innerRatio is a percentage of the outer radius. With width 200, widthPercent 50 and
        // innerRatio 40, outerRadiusX is 50 and innerRadiusX is 20.
        float innerRadiusX = (width * innerRatio * widthPercent / 100) / 100 / 2;
        float outerRadiusY = (height * heightPercent / 100) / 2;
        float innerRadiusY = (height * innerRatio * heightPercent / 100) / 100 / 2;
        ArrayList<PointF> pointsBeforeCorners = new ArrayList<>();
        ArrayList<PointF> pointsAfterCorners = new ArrayList<>();
        points.clear();
        // Even indices are inner points and odd indices are outer tips half a step later, giving 2
        // * spikes points.
        for (int i = 0; i < spikes; i++) {
            double x = centerX + innerRadiusX * Math.cos(i * step);
            double y = centerY + innerRadiusY * Math.sin(i * step);
            pointsBeforeCorners.add(new PointF((float) x, (float) y));
            x = centerX + outerRadiusX * Math.cos(i * step + step / 2);
            y = centerY + outerRadiusY * Math.sin(i * step + step / 2);
            pointsBeforeCorners.add(new PointF((float) x, (float) y));
        }
        for (int i = 0; i < pointsBeforeCorners.size(); i++) {
            pointsAfterCorners.add(pointsBeforeCorners.get(i));
        }
        // This start point is also the last group's final vertex, so the outline ends where it
        // began.
        points.add(pointsAfterCorners.get(0));
        if (cornerRadius > 0) {
            // Each spike rounds its outer tip (odd index) between its two inner neighbours; inner
            // points stay sharp.
            for (int i = 0; i < spikes; i++) {
                int p1Index = i * 2;
                int p2Index = p1Index + 1;
                int p3Index = p1Index + 2;
                if (p2Index >= pointsAfterCorners.size()) {
                    p2Index -= pointsAfterCorners.size();
                }
                if (p3Index >= pointsAfterCorners.size()) {
                    // The last spike wraps p3 back to index 0.
                    p3Index -= pointsAfterCorners.size();
                }
                addRoundedCorner(
                    pointsAfterCorners.get(p1Index),
                    pointsAfterCorners.get(p2Index),
                    pointsAfterCorners.get(p3Index),
                    cornerRadius
                );
                // Appends the next inner vertex, completing the four-point group buildWavyPath
                // expects.
                points.add(pointsAfterCorners.get(p3Index));
            }
            buildWavyPath(spikes, points);
        } else {
            // The start point was already added at 312, so it appears twice at the front.
            for (int i = 0; i < pointsAfterCorners.size(); i++) {
                points.add(pointsBeforeCorners.get(i));
            }
            buildPointPath(spikes, points);
        }
    }

    /**
     * Sets the shape type of the shape.
     * @param type The new shape type.
     * @param update Whether to update the shape path after setting the shape type.
     */
    public void setShapeType(int type, boolean update) {
        shapeType = type;
        if (update)
            updatePath();
    }

    /**
     * Sets the size of the shape.
     * @param thickness The frame thickness; not read.
     * @param width The width.
     * @param height The height.
     */
    public void setSize(float thickness, float width, float height) {
        this.width = width;
        this.height = height;
        updatePath();
    }

    /**
     * Updates the path of the shape based on its type.
     */
    public void updatePath() {
        // The type decides the builder. Any type at or above CAT_GRASS uses customPath.
        if (shapeType == Constants.LAYER_BCK) {
            buildOvalPath();
        } else if (shapeType == Constants.LAYER_OUTER || shapeType == Constants.CAT_LIGHT || shapeType == Constants.CAT_SEA) {
            buildRectPath();
        } else if (shapeType == Constants.LAYER_FRAME) {
            buildHeartPath();
        } else if (shapeType == Constants.SHAPE_TRIANGLE) {
            buildPolygonShape(3);
        } else if (shapeType == Constants.SHAPE_PENTAGON) {
            buildPolygonShape(5);
        } else if (shapeType == Constants.SHAPE_HEXAGON) {
            buildPolygonShape(6);
        } else if (shapeType == Constants.CAT_FLOWERS) {
            buildPolygonShape(8);
        } else if (shapeType == Constants.CAT_GEMS) {
            buildStarShape(5);
        } else if (shapeType == Constants.CAT_BIRTHDAY) {
            buildStarShape(6);
        } else if (shapeType == Constants.CAT_AUTUMN) {
            buildStarShape(8);
        } else if (shapeType == Constants.CAT_LOVE) {
            buildStarShape(10);
        } else if (shapeType == Constants.CAT_WINTER) {
            buildStarShape(12);
        } else if (shapeType >= Constants.CAT_GRASS) {
            // Returning here also skips rotation and leaves the previous path in place.
            if (customPath == null)
                return;
            path.reset();
            Matrix matrix = new Matrix();
            RectF bounds = new RectF();
            customPath.computeBounds(bounds, true);
            // customPath must have non-zero bound width and height; otherwise the scale is
            // infinite or NaN.
            float scaleX = getScaledWidth() / (bounds.right - bounds.left);
            float scaleY = getScaledHeight() / (bounds.bottom - bounds.top);
            // Scales about the origin, then offset moves the custom path's origin to (centerX,
            // centerY).
            matrix.setScale(scaleX, scaleY, 0, 0);
            path.addPath(customPath, matrix);
            path.offset(centerX, centerY);
        }
        // Rotation is applied after each rebuild, in degrees about the center. A fresh build means
        // it does not add up over repeated calls.
        if (rotation != 0) {
            matrix.reset();
            matrix.postRotate(rotation, centerX, centerY);
            path.transform(matrix);
        }
    }

    // Getter methods

    public float getScaledWidth() {
        // For example, width 300 at widthPercent 50 gives 150.
        return width * widthPercent / 100;
    }

    public float getScaledHeight() {
        return height * heightPercent / 100;
    }

    public float getCenterX() { return centerX; }
    public float getCenterY() { return centerY; }
    public float getInnerRatio() { return innerRatio; }
    public Path getCustomPath() { return customPath; }
    public Path getPath() { return path; }
    public float getHeightPercent() { return heightPercent; }
    public float getWidthPercent() { return widthPercent; }
    public int getCornerRadius() { return cornerRadius; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public int getShapeType() { return shapeType; }

    /**
     * Builds a heart shape path.
     */
    public void buildHeartPath() {
        float w = width * widthPercent / 100;
        float h = height * heightPercent / 100;
        // Heart points are drawn on a 110 x 95 grid and scaled to the target size. With w 220, wf
        // is 2 and the top notch sits at x 110.
        float wMax = 110.0f;
        float hMax = 95.0f;
        float wf = w / wMax;
        float hf = h / hMax;
        points.clear();
        points.add(new PointF(wf * 55, hf * 7));
        points.add(new PointF(wf * 50, hf * 0));
        points.add(new PointF(wf * 30, hf * 0));
        points.add(new PointF(wf * 0, hf * 0));
        points.add(new PointF(wf * 0, hf * 37.5f));
        // Repeated points make a control point coincide with a segment end, so those joins stay
        // straight where they meet.
        points.add(new PointF(wf * 0, hf * 37.5f));
        points.add(new PointF(wf * 0, hf * 55));
        points.add(new PointF(wf * 20, hf * 77));
        points.add(new PointF(wf * 55, hf * 95));
        points.add(new PointF(wf * 90, hf * 77));
        points.add(new PointF(wf * 110, hf * 55));
        points.add(new PointF(wf * 110, hf * 37.5f));
        points.add(new PointF(wf * 110, hf * 37.5f));
        points.add(new PointF(wf * 110, hf * 0));
        points.add(new PointF(wf * 80, hf * 0));
        points.add(new PointF(wf * 65, hf * 0));
        // The final (55,7) is both the last segment's end and buildCubicPath's starting point; 18
        // points make 6 cubic segments.
        points.add(new PointF(wf * 55, hf * 7));
        points.add(new PointF(wf * 55, hf * 7));
        // Shifts the grid box so its center lands on (centerX, centerY).
        for (int i = 0; i < points.size(); i++) {
            points.get(i).x += centerX - w / 2;
            points.get(i).y += centerY - h / 2;
        }
        buildCubicPath(points);
    }

    /**
     * Sets the inner ratio of the shape.
     * @param ratio The new inner ratio.
     * @param update Whether to update the shape path after setting the inner ratio.
     */
    public void setInnerRatio(float ratio, boolean update) {
        innerRatio = ratio;
        if (update)
            updatePath();
    }

    /**
     * Builds an oval shape path.
     */
    public void buildOvalPath() {
        path.reset();
        float x = width * widthPercent / 100;
        float y = height * heightPercent / 100;
        // The ellipse is inscribed in the scaled box around the center.
        RectF rect = new RectF(centerX - x / 2, centerY - y / 2, centerX + x / 2, centerY + y / 2);
        path.addOval(rect, Path.Direction.CW);
    }

    /**
     * Builds a polygon shape with the specified number of sides.
     * @param sides The number of sides of the polygon.
     */
    public void buildPolygonShape(int sides) {
        double step = 2.0 * Math.PI / sides;
        ArrayList<PointF> pointsBeforeCorners = new ArrayList<>();
        float outerRadiusX = (width * widthPercent / 100) / 2;
        float outerRadiusY = (height * heightPercent / 100) / 2;
        for (int i = 0; i < sides; i++) {
            // The first vertex lies at angle 0, the rightmost point. In screen coordinates with y
            // down, vertices then advance clockwise.
            double x = centerX + outerRadiusX * Math.cos(i * step);
            double y = centerY + outerRadiusY * Math.sin(i * step);
            pointsBeforeCorners.add(new PointF((float) x, (float) y));
        }
        if (cornerRadius > 0) {
            points.clear();
            for (int i = 0; i < sides; i++) {
                // Triple i rounds vertex i + 1, so the last triple rounds vertex 0 and every
                // vertex is rounded once.
                int p1Index = i;
                int p2Index = p1Index + 1;
                if (p2Index >= sides) {
                    p2Index -= sides;
                }
                int p3Index = p1Index + 2;
                if (p3Index >= sides)
                    p3Index -= sides;
                addRoundedCorner(
                    pointsBeforeCorners.get(p1Index),
                    pointsBeforeCorners.get(p2Index),
                    pointsBeforeCorners.get(p3Index),
                    cornerRadius
                );
            }
            buildQuadPath(sides, points);
        } else {
            points.clear();
            for (int i = 0; i < pointsBeforeCorners.size(); i++) {
                points.add(pointsBeforeCorners.get(i));
            }
            buildPolygonPath(sides, points);
        }
    }

    /**
     * Builds a rectangular shape path.
     */
    public void buildRectPath() {
        path.reset();
        float w = width * widthPercent / 100;
        float h = height * heightPercent / 100;
        RectF rect = new RectF(centerX - w / 2, centerY - h / 2, centerX + w / 2, centerY + h / 2);
        if (cornerRadius > 0) {
            // Refreshes cornerRadii for the current type. Passing false keeps setCornerRadius from
            // calling updatePath and recursing back here.
            setCornerRadius(cornerRadius, false);
            path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
    }
}
