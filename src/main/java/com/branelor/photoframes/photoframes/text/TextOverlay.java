/*
 * Manages one text box over the image: an inflated frame holding a TextView and three buttons,
 * placed by translation and turned by rotation. Raw screen coordinates from touches drive dragging
 * and rotating. Selecting, editing, rotating and deleting are reported to the hosting
 * MainActivity, so the context must be that activity. Size, colour, font and rotation go in
 * through setProperty and setFont and come back through the getters. drawText rebuilds position,
 * scale and rotation from these values, multiplied by a render ratio.
 */
package com.branelor.photoframes.photoframes.text;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.Constants.SettingKey;
import com.branelor.photoframes.photoframes.MainActivity;
import com.branelor.photoframes.photoframes.R;

/**
 * Movable, rotatable, scalable text box. The container holds the TextView and the edit, rotate and
 * delete buttons. drawText repeats the on-screen transform onto a Canvas at another resolution.
 */
public class TextOverlay {
    // Modes
    static final int NONE = 0;
    static final int DRAG = 1;
    /**
     * A second finger only leaves DRAG. The pointer-up that follows sets NONE, so moves are
     * ignored until the next ACTION_DOWN.
     */
    static final int SECOND_FINGER = 2;
    static final int ROTATE = 3;
    FrameLayout container;
    TextView textView;
    ImageButton editButton;
    ImageButton rotateButton;
    ImageButton deleteButton;
    /**
     * Shared by the text and rotate listeners, and each resets it on its own up event.
     */
    int touchMode = NONE;
    /**
     * Raw screen position of the last handled drag point. It is reset after every move, so each
     * move adds only its own delta.
     */
    PointF lastTouch = new PointF();
    /**
     * Screen coordinates of the box centre, fixed when the rotate button is pressed.
     */
    float rotationCenterX;
    float rotationCenterY;
    /**
     * The finger angle at press minus the rotation at press, so turning continues from the current
     * angle instead of snapping to the finger.
     */
    float startAngle = 0;
    long lastTapTime ;
    float restScale = 1f;
    /**
     * The rotate button grows to this factor while held and returns to restScale on release.
     */
    float rotateScale = 1.25f;
    private String fontName = "";
    private int color = Constants.DEFAULT_TEXT_COLOR;
    /**
     * The last dp value given to setProperty. getIntProperty returns it cast to int.
     */
    private float textSize = Constants.DEFAULT_TEXT_SIZE;
    Context context;
    /**
     * Running product of every scale factor. It is applied to the container and reused by
     * drawText.
     */
    private float scale = 1f;
    /**
     * Only changed through setSelectable. The manager marks boxes false and removes them by this
     * flag.
     */
    private boolean selectable = true;

    public TextOverlay(Context context, float x, float y, int width, int height) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent. The caller must add getLayout to a parent before the rotate
        // button is used, because that handler reads container.getParent() as a View.
        container = (FrameLayout) inflater.inflate(R.layout.container_text, null, false);
        container.setTranslationX(x);
        container.setTranslationY(y);


        textView = new TextView(this.context);
        textView.setLongClickable(false);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // A 0 width or height means wrap content.
        if(width == 0) width = LinearLayout.LayoutParams.WRAP_CONTENT;
        if(height == 0) height = LinearLayout.LayoutParams.WRAP_CONTENT;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
        textView.setLayoutParams(layoutParams);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        RelativeLayout textViewContainer = container.findViewById(R.id.containerTxtView);
        textViewContainer.addView(textView);

        // Size is set without a redraw. The colour call that follows invalidates once for both.
        setProperty(Constants.SettingKey.TEXTSIZE, Constants.DEFAULT_TEXT_SIZE, false);
        setProperty(Constants.SettingKey.TEXTCOLOR, Constants.DEFAULT_TEXT_COLOR, true);


        rotateButton = container.findViewById(R.id.buttonRotate);
        editButton = container.findViewById(R.id.buttonEdit);
        deleteButton = container.findViewById(R.id.buttonDelete);

        textView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // ACTION_MASK strips the pointer index bits, so a second finger's down and up
                // events match the POINTER cases.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:

                        // Raw coordinates are used because the view moves under the finger, and
                        // view-relative positions would shift with every translation.
                        lastTouch.set(event.getRawX(), event.getRawY());
                        touchMode = DRAG;

                        select();
                        lastTapTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        touchMode = SECOND_FINGER;
                        break;

                    case MotionEvent.ACTION_POINTER_UP:

                    case MotionEvent.ACTION_UP:


                        touchMode = NONE;
                        break;

                    case MotionEvent.ACTION_MOVE:

                        if (touchMode == DRAG) {
                            float xTrans = container.getX() + (event.getRawX() - lastTouch.x);
                            float yTrans = container.getY() + (event.getRawY() - lastTouch.y);
                            container.setTranslationX(xTrans);
                            container.setTranslationY(yTrans);
                            lastTouch.set(event.getRawX(), event.getRawY());
                        }

                        break;
                }

                // Returning true consumes the down event, which keeps later move and up events
                // coming to this listener.
                return true;
            }
        });

        rotateButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:


                        openRotateMenu();


                        // The container centre on the screen, where the finger's raw coordinates are.
                        int[] origin = new int[2];
                        ((View) container.getParent()).getLocationOnScreen(origin);
                        // container.getX is relative to the parent, so the parent's screen origin
                        // is added. Scaling and rotation act about the view centre by default, so
                        // this point stays put while turning.
                        rotationCenterX = origin[0] + container.getX() + container.getWidth() / 2;
                        rotationCenterY = origin[1] + container.getY() + container.getHeight() / 2;
                        // atan2 gives radians in -pi..pi, converted to degrees. Screen y points
                        // down, so growing angles turn clockwise, like View.setRotation.
                        startAngle = (float) (Math.atan2(event.getRawY() - rotationCenterY, event.getRawX() - rotationCenterX) * 180 / Math.PI);
                        // Removing the current rotation means angle - startAngle equals that
                        // rotation at the moment of the press.
                        startAngle -= container.getRotation();
                        touchMode = ROTATE;

                        rotateButton.setScaleX(rotateScale);
                        rotateButton.setScaleY(rotateScale);
                        break;

                    case MotionEvent.ACTION_UP:


                        touchMode = NONE;
                        rotateButton.setScaleX(restScale);
                        rotateButton.setScaleY(restScale);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == ROTATE) {
                            // Java's % keeps the sign of its left operand, and +540 keeps that
                            // operand non-negative. For example, a difference of 200 gives (740 %
                            // 360) - 180 = -160, the same heading.
                            float angle = (float) (Math.atan2(event.getRawY() - rotationCenterY, event.getRawX() - rotationCenterX) * 180 / Math.PI);
                            // brought into -180..180, the rotation bar's range, when the finger
                            // crosses the left side where atan2 wraps
                            container.setRotation((angle - startAngle + 540) % 360 - 180);
                        }
                        break;
                }
                return true;
            }
        });

        deleteButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:


                        // Deletion waits for confirmation. Only the positive button calls delete.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(R.string.message_deletetext);
                        builder.setPositiveButton(R.string.message_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                delete();
                            }
                        });
                        builder.setNegativeButton(R.string.menu_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                        builder.show();

                        break;
                }
                return true;
            }
        });

        editButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Editing opens on press, not on release.
                        edit();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * An empty name or the bare folder "fonts/" leaves the typeface as it is. Other names are
     * loaded from the fonts asset folder, and any exception while loading also keeps the previous
     * typeface.
     */
    private void applyFont(TextView view, String fontName)
    {
        if(!fontName.equals("") && !fontName.equals("fonts/")) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), FontManager.fontDir + "/" + fontName);
                view.setTypeface(tf);
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Selected look: all three buttons visible and the viewbck background drawn.
     */
    public void showControls() {
        editButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        rotateButton.setVisibility(View.VISIBLE);
        container.setBackgroundResource(R.drawable.viewbck);
    }

    /**
     * Selects the box first so the rotation menu acts on it.
     */
    public void openRotateMenu() {
        select();
        ((MainActivity)context).showRotateTextMenu();
    }

    public void invalidateText() {
        textView.invalidate();
    }

    public void setText(Editable text) {
        textView.setText(text.toString());
    }

    public void setTextValue(String text) {
        textView.setText(text);
    }

    /**
     * Scaling multiplies: two calls with 1.1 give 1.21.
     */
    public void scale(float scaleFactor) {
        scale *= scaleFactor;
        container.setScaleX(scale);
        container.setScaleY(scale);

    }


    /**
     * Empties the container so nothing of the box stays drawn, then reports this overlay to the
     * activity's removeText.
     */
    public void delete() {
        container.removeAllViews();
        ((MainActivity)context).removeText(this);
    }


    /**
     * relativeImageX and relativeImageY are in view pixels, since they are multiplied by
     * renderRatio like the box position. The first translate moves to the box centre in output
     * pixels. The centre works out to renderRatio*(left + width/2) + 2.5, so it is the unscaled
     * centre, as view scaling keeps it. For example, with ratio 2, left 10, width 100 and scale
     * 1.5: 20 + 152.5 - 50 = 122.5. The canvas then rotates about that point and steps back half
     * the scaled size so the layout draws from its top-left. save and restore keep these
     * transforms off the caller's canvas.
     */
    public void drawText(Canvas canvas, float renderRatio, float relativeImageX, float relativeImageY) {
        canvas.save();

        float textX = getLeft();
        float textY = getTop();
        // 5 extra pixels of layout width
        float scaledWidth = getWidth()* renderRatio*scale+5;
        float scaledHeight = getHeight()*renderRatio*scale;
        canvas.translate(
                textX * renderRatio + scaledWidth / 2 + relativeImageX * renderRatio - getWidth()* renderRatio *(scale-1)/2,
                textY * renderRatio + scaledHeight / 2 + relativeImageY *renderRatio - getHeight()*renderRatio*(scale-1)/2
        );
        canvas.rotate(container.getRotation());
        canvas.translate(
                -scaledWidth / 2,
                -scaledHeight / 2
        );

        TextPaint textPaint = new TextPaint();
        textPaint.set(getPaint());
        // getTextSize is already in pixels after the dp conversion, so only ratio and scale are
        // applied.
        textPaint.setTextSize(textView.getTextSize() * renderRatio * scale);
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        String text = textView.getText().toString();

        // The text wraps at the scaled width and is centred per line, with plain line spacing and
        // font padding included.
        StaticLayout stlayout = new StaticLayout(text, textPaint, (int) scaledWidth, alignment, 1.0f, 0.0f, true);
        stlayout.draw(canvas);

        canvas.restore();
    }



    public void edit() {
        select();
        ((MainActivity)context).editSelectedText();
    }

    public boolean isSelectable() {
        return selectable;
    }

    public float getRotation() {
        return container.getRotation();
    }

    /**
     * Returns the translation alone, without the layout offset that View.getX adds.
     */
    public float getX() {

        return container.getTranslationX();
    }

    public float getY() {
        return container.getTranslationY();
    }

    /**
     * Any key other than FONT yields an empty string.
     */
    public String getFont(SettingKey key) {
        String font = "";
        if(key == SettingKey.FONT) {
            font = this.fontName;
        }
        return font;
    }
    /**
     * Unknown keys give 0. Rotation is cut toward zero, so 12.7 becomes 12.
     */
    public int getIntProperty(SettingKey key) {
        if (key == SettingKey.TEXTSIZE) return (int) textSize;
        if (key == SettingKey.TEXTCOLOR) return color;
        if (key == SettingKey.ROTATETEXT) return (int) container.getRotation();
        return 0;
    }
    /**
     * Measured pixel height, which is 0 until the view is laid out.
     */
    public float getHeight() {
        if(textView != null) return textView.getHeight();
        return 0;
    }

    public TextPaint getPaint() {
        return textView.getPaint();
    }
    /**
     * Container translation plus the margin_textview dimension in pixels, cut to an int.
     */
    public float getLeft() {
        int margin = (int)context.getResources().getDimension(R.dimen.margin_textview);
        return container.getTranslationX()+margin;
    }

    public float getTop() {
        int margin = (int)context.getResources().getDimension(R.dimen.margin_textview);
        return container.getTranslationY()+margin;
    }

    public float getScale(){
        return this.scale;
    }

    public String getText(){
        return textView.getText().toString();
    }

    public FrameLayout getLayout(){
        return this.container;
    }


    public float getWidth() {
        if(textView != null) return textView.getWidth();
        return 0;
    }

    /**
     * GONE, so the hidden buttons take no space. Resource 0 removes the background.
     */
    public void hideControls() {
        editButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        rotateButton.setVisibility(View.GONE);
        container.setBackgroundResource(0);
    }

    /**
     * The activity is told first, then this box shows its controls.
     */
    public void select() {
        ((MainActivity)context).setSelectedText(this);
        showControls();
    }

    public void setSelectable(boolean selectable)
    {
        this.selectable = selectable;
    }
    /**
     * The size is in dp. ROTATETEXT is not stored, because getIntProperty reads it from the
     * container. An unknown key changes nothing but still invalidates if asked.
     */
    public void setProperty(SettingKey key, int value, boolean invalidate) {

        if (key == SettingKey.TEXTSIZE) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, value);
            textSize = value;
        }
        else if (key == SettingKey.TEXTCOLOR) {
            textView.setTextColor(value);
            color = value;
        }
        else if (key == SettingKey.ROTATETEXT) {
            container.setRotation(value);
        }

        if(invalidate) {
            textView.invalidate();
        }
    }

    /**
     * fontName is stored even when the typeface fails to load.
     */
    public void setFont(SettingKey key, String value) {

        if (key == SettingKey.FONT) {
            fontName = value;
            applyFont(this.textView, value);
        }
    }
}
