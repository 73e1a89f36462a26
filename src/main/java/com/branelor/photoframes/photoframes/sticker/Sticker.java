/*
 * Builds one movable decoration on the canvas: an inflated frame holding an image loaded by
 * Picasso, plus rotate and delete buttons. The three touch listeners share the mode field and the
 * stored touch data. A press on the image selects the sticker and starts a drag, the rotate button
 * turns the frame around its center, and the delete button asks for confirmation before removing.
 * Scale, rotation and flips can also be read and set through setting keys, so the settings
 * controls and the gestures change the same view properties. The context must be MainActivity,
 * since selecting and removing report to it.
 */
package com.branelor.photoframes.photoframes.sticker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.Picasso;

import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.MainActivity;
import com.branelor.photoframes.photoframes.R;

/**
 * class implements Sticker (set of views[container, image, buttons] on main layout
 * define behavior of this set(rotation, delete, select..etc)
 */
public class Sticker {

    // related to touch
    float centerY;
    float centerX;
    /**
     * Gesture state shared by the touch listeners: 0 idle, 1 dragging the image, 2 a second finger
     * went down, 3 rotating through the rotate button; MOVE events act only in modes 1 and 3.
     */
    int mode = 0;
    /**
     * Raw screen coordinates of the previous drag event, so each MOVE shifts the container by only
     * the distance moved since then.
     */
    PointF lastTouch = new PointF();
    long touchTime;
    Context context;
    public String path;
    public int resourceId;
    FrameLayout container;
    ImageButton rotateButton;
    ImageButton deleteButton;
    /**
     * Finger angle at the start of a rotate gesture minus the container's rotation at that moment,
     * in degrees; subtracting it on each MOVE keeps the sticker from jumping to the finger's
     * absolute angle.
     */
    float baseRotation = 0;
    /**
     * Scale of the rotate button at rest, and below it while the button is held down.
     */
    float normalScale = 1;
    float activeScale = 1.25f;

    /**
     * Cumulative scale of the container; scaleBy multiplies it, while applyValue with SIZESTICKER
     * replaces it.
     */
    private float scale = 1;
    boolean flippedVertical = false;
    boolean flippedHorizontal = false;
    public ImageView image;
    private String logTag = "StickerClass";

    /**
     * Cleared by StickerLayer.addSticker; StickerLayer.removeUnselectable removes every sticker
     * for which it is false.
     */
    private boolean selectable = true;


    /**
     *
     * @param x start position X
     * @param y  start position Y
     * @param width initial width of sticker image (0 for wrap content)
     * @param height initial height of sticker image (0 for wrap content)
     * @param path local file path to image ( null if resourceID used)
     * @param resourceId resource id of image (negative if path used)
     */
    public Sticker(Context context, float x, float y, float width, float height, String path,
                   int resourceId) {
        //reference(for delete in main activity)
        this.context = context;
        this.path = path;
        this.resourceId = resourceId;

        //general container
        this.container = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.container_sticker, null, false);
        //set position
        container.setTranslationX(x);
        container.setTranslationY(y);
        // A size of 0 becomes WRAP_CONTENT in the image's layout params.
        if (width == 0)
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (height == 0)
            height = ViewGroup.LayoutParams.WRAP_CONTENT;

        //sticker image view
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) width, (int) height);
        this.image = new ImageView(this.context);
        image.setLayoutParams(layoutParams);

        //load image
        if (resourceId >= 0) {
            Picasso.with(this.context).load(resourceId)
                    .resize((int) width, (int) height)
                    .centerInside()
                    .into(image);
        } else if (path.length() > 0) {
            Picasso.with(this.context).load(path)
                    .resize((int) width, (int) height)
                    .centerInside()
                    .into(image);
        }

        ((RelativeLayout) container.findViewById(R.id.containerImgView)).addView(image);
        this.rotateButton = container.findViewById(R.id.buttonRotate);
        this.deleteButton = container.findViewById(R.id.buttonDelete);

        // image touch lstener
        this.image.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Masking drops the pointer index bits, so POINTER_DOWN and POINTER_UP match for
                // any finger.
                int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouch.set(motionEvent.getRawX(), motionEvent.getRawY());
                        Log.d(logTag, "mode=DRAG");
                        mode = 1;
                        // Every press on the image selects this sticker, which shows its controls
                        // and reports it to MainActivity.
                        select();
                        touchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A second finger only switches the mode; MOVE does nothing in mode 2, so
                        // the drag stops.
                        mode = 2;
                        Log.d(logTag, "mode=ZOOM");
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Any finger lifting ends the gesture, so after a two-finger touch the
                        // drag does not resume with the remaining finger.
                        mode = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == 1) {
                            // Adds the raw movement since the previous event to the container's
                            // current position: lastTouch at (300, 500) and the finger now at
                            // (310, 495) move the container 10 right and 5 up. Raw coordinates
                            // ignore the container's own transforms, so moving it does not feed
                            // back into the reading.
                            float dx = container.getX() - lastTouch.x + motionEvent.getRawX();
                            float dy = container.getY() - lastTouch.y + motionEvent.getRawY();

                            container.setTranslationX(dx);
                            container.setTranslationY(dy);
                            lastTouch.set(motionEvent.getRawX(), motionEvent.getRawY());
                        }
                }
                return true;
            }
        });


        // rotate button listener
        this.rotateButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent motionEvent) {

                int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // The rotation pivots around the container's center, taken on the screen
                        // as the finger's raw coordinates are.
                        int[] origin = new int[2];
                        ((View) container.getParent()).getLocationOnScreen(origin);
                        // getWidth() / 2 is integer division, so an odd width of 201 gives an
                        // offset of 100.
                        centerX = origin[0] + container.getX() + container.getWidth() / 2;
                        centerY = origin[1] + container.getY() + container.getHeight() / 2;
                        // atan2 gives the finger's angle around that center in radians, converted
                        // here to degrees in -180..180.
                        baseRotation = (float) (Math.atan2(motionEvent.getRawY() - centerY, motionEvent.getRawX() - centerX) * 180 / Math.PI);
                        // With the finger at 30° and the sticker already turned 10°, baseRotation
                        // is 20, so a first MOVE still at 30° keeps the rotation at 10.
                        baseRotation -= container.getRotation();
                        mode = 3;
                        // The button grows while held; ACTION_UP restores normalScale.
                        rotateButton.setScaleX(activeScale);
                        rotateButton.setScaleY(activeScale);
                        break;
                    case MotionEvent.ACTION_UP:
                        mode = 0;
                        rotateButton.setScaleX(normalScale);
                        rotateButton.setScaleY(normalScale);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == 3) {
                            // For example, an angle of 170 and a baseRotation of -20 give 190, and
                            // (190 + 540) % 360 - 180 = -170, the same direction.
                            float angle = (float) (Math.atan2(motionEvent.getRawY() - centerY, motionEvent.getRawX() - centerX) * 180 / Math.PI);
                            // brought into -180..180, the rotation bar's range, when the finger
                            // crosses the left side where atan2 wraps
                            container.setRotation((angle - baseRotation + 540) % 360 - 180);
                        }
                        break;
                }
                return true;
            }
        });

        //delete button listener
        this.deleteButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
                // Only the press opens the dialog; returning true consumes the whole gesture, so
                // later events of the same touch do nothing.
                if (action == MotionEvent.ACTION_DOWN) {
                    final AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setMessage(R.string.message_deletesticker);
                    alert.setPositiveButton(R.string.message_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The dialog is closed first, then the sticker is removed through
                            // remove(), which needs the context to be MainActivity.
                            remove();
                        }
                    });
                    alert.setNegativeButton(R.string.menu_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                }
                return true;
            }
        });
    }

    //scale by value
    public void scaleBy(float value) {
        // Multiplies rather than sets: calls with 2 and then 0.5 leave the scale at 1.
        scale *= value;

        //container scaled
        container.setScaleX(scale);
        container.setScaleY(scale);
    }

    // removes sticker's views and notifies main activity
    public void remove() {
        // Clears the container's children, image and buttons, while the container itself stays in
        // its parent; the sticker is then handed to MainActivity.removeSticker.
        container.removeAllViews();
        ((MainActivity) context).removeSticker(this);
    }

    //check if sticker is selectable for remove by undo
    public boolean isSelectable() {
        return selectable;
    }

    public float getRotation() {
        return container.getRotation();
    }

    //get value for corresponding settingkey(SIZE, ROTATE..etc)
    public int getValueFor(Constants.SettingKey key) {
        int value = 0;
        if (key == Constants.SettingKey.SIZESTICKER) {
            // Scale expressed in SIZE_SCALE units and truncated, the inverse of applyValue: a
            // scale of 1.5 reports 1.5 * SIZE_SCALE cut to an int.
            value = (int) (scale * Constants.SIZE_SCALE);
            Log.d(logTag, "debug SIZESTICKER " + value);

        } else if (key == Constants.SettingKey.ROTATESTICKER) {
            // Truncated toward zero, so 37.8° reports 37 and -37.8° reports -37.
            value = (int) container.getRotation();

        }
        // Any other key, including the flip keys, returns 0.
        return value;
    }

    public boolean isHorizontallyFlipped() {
        return flippedHorizontal;
    }

    public boolean isVerticallyFlipped() {
        return flippedVertical;
    }

    public float getImageHeight() {
        if (image != null) {
            // Laid-out size in pixels, 0 before layout; the container's scale is not included.
            return image.getHeight();
        }
        return 0;
    }

    public float getTranslateX() {
        return container.getTranslationX();
    }

    public float getTranslateY() {
        return container.getTranslationY();
    }

    public int getResourceId() {
        return resourceId;
    }

    public float getScale() {
        return scale;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public float getImageWidth() {

        if (image != null) {
            return image.getWidth();
        }
        return 0;
    }

    public void hideControls() {
        deleteButton.setVisibility(View.GONE);
        rotateButton.setVisibility(View.GONE);
        // Resource 0 removes the selection background that showControls sets.
        container.setBackgroundResource(0);
    }

    public void select() {
        ((MainActivity) context).setSelectedSticker(this);
        showControls();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    //reverse method(apply value to corresponding key)
    public void applyValue(Constants.SettingKey key, int value, boolean inEditMode) {
        if (key == Constants.SettingKey.SIZESTICKER) {
            // Float division keeps the fraction, and the result replaces any scale built up by
            // scaleBy.
            scale = (float) value / Constants.SIZE_SCALE;
            container.setScaleX(scale);
            container.setScaleY(scale);
        } else if (key == Constants.SettingKey.ROTATESTICKER) {
            container.setRotation(value);
        } else if (key == Constants.SettingKey.STICKER_VERTICAL_FLIP) {
            // Flip keys toggle rather than set, so value does not matter and applying the same key
            // twice restores the image.
            flipVertical();
        } else if (key == Constants.SettingKey.STICKER_HORIZONTAL_FLIP) {
            flipHorizontal();
        }
    }

    public void flipHorizontal() {
        flippedHorizontal = !flippedHorizontal;
        if (image != null) {
            // Mirrors only the image, not the container, so the buttons keep their places.
            image.setScaleX(flippedHorizontal ? -1 : 1);
        }
    }

    public void flipVertical() {
        flippedVertical = !flippedVertical;
        if (image != null) {
            image.setScaleY(flippedVertical ? -1 : 1);
        }
    }

    public void showControls() {
        deleteButton.setVisibility(View.VISIBLE);
        rotateButton.setVisibility(View.VISIBLE);
        container.setBackgroundResource(R.drawable.viewbck);
    }
}
