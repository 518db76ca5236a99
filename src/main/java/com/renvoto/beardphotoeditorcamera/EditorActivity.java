/*
 * Lets the user place sticker images over a photo, then move, pinch-scale, rotate, flip, fade and
 * delete them, and finally flattens the result into one bitmap for the next screen. Category
 * buttons start a picker for a result, and onActivityResult turns the returned bitmap into an
 * ImageView with a new id inside the drag layer. Each sticker's touch events go to onTouch, which
 * records that sticker's id in touchedViewId. The opacity, flip and delete actions all act on that
 * id. ibDoneClick renders the layout into the static tempBitmap, which FinalActivity reads.
 */
package com.renvoto.beardphotoeditorcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.renvoto.beardphotoeditorcamera.config.DragController;
import com.renvoto.beardphotoeditorcamera.config.DragLayer;
import com.renvoto.beardphotoeditorcamera.config.StickerLayoutParams;

public class EditorActivity extends Activity implements View.OnTouchListener {
    public static DragLayer[] dl = new DragLayer[25];
    int selectedViewId;
    LinearLayout llcat;
    RelativeLayout draglayout;
    ImageView frame;
    /**
     * Holds the flattened edit set by ibDoneClick; FinalActivity reads it directly, so it must be
     * set before that screen starts.
     */
    static Bitmap tempBitmap;
    ImageView bgblur;
    SeekBar sbopacity;
    ImageButton ibCat1, ibCat2, ibCat3, ibCat4, ibCat5, ibCat6, ibCat7, ibCat8;
    /**
     * Category index returned by the picker under the "index1" extra.
     */
    int Sindex;
    /**
     * Id of the sticker touched last; it starts at 0 before any sticker is touched and is not
     * cleared when that sticker is deleted.
     */
    int touchedViewId = 0;
    /**
     * Next id for a new sticker, so sticker ids count up from 1 in the order the stickers are
     * added.
     */
    int nextViewId = 1;
    /**
     * Refers to the Matrix stored in the touched sticker's tag, so edits here change that
     * sticker's transform; savedMatrix holds the transform as it was when a drag or pinch began.
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    /**
     * Gesture state: 0 means none, 1 a one-finger drag, 2 a two-finger pinch and rotate.
     */
    private int mode = 0;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    private float oldDist = 1f;
    private float oldAngle = 0f;
    private float newAngle = 0f;
    /**
     * Finger positions from when the second finger went down; it is non-null only during a
     * two-finger gesture, and rotation runs only while it is set.
     */
    private float[] lastEvent = null;
    private DragController mDragController;
    private DragLayer mDragLayer;
    private boolean flipStatus = true;
    private boolean isPortrait = false;
    private AdView adView;

    /**
     * Reads the picked bitmap from the "wall_id" extra, adds the view to the drag layer, then
     * gives it the next id; the touch listener sends its later gestures to onTouch.
     */
    public void AddSticker(Intent data) {
        ImageView sticker = new ImageView(this);
        Bitmap bm = (Bitmap) data.getExtras().get("wall_id");
        sticker.setImageBitmap(bm);
        mDragLayer.addView(sticker);
        sticker.setId(nextViewId);
        nextViewId++;
        sticker.setOnTouchListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every category button uses request code 1; any index from 1 to 12 adds the returned
        // bitmap as a sticker, and any other value adds nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Sindex = data.getIntExtra("index1", 0);
            if (Sindex == 1) {
                AddSticker(data);
            }
            if (Sindex == 2) {
                AddSticker(data);
            }
            if (Sindex == 3) {
                AddSticker(data);
            }
            if (Sindex == 4) {
                AddSticker(data);
            }
            if (Sindex == 5) {
                AddSticker(data);
            }
            if (Sindex == 6) {
                AddSticker(data);
            }
            if (Sindex == 7) {
                AddSticker(data);
            }
            if (Sindex == 8) {
                AddSticker(data);
            }
            if (Sindex == 9) {
                AddSticker(data);
            }
            if (Sindex == 10) {
                AddSticker(data);
            }
            if (Sindex == 11) {
                AddSticker(data);
            }
            if (Sindex == 12) {
                AddSticker(data);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView = (AdView) findViewById(R.id.adView);
        // The banner stays hidden until onAdLoaded fires, so no empty ad space shows if loading
        // fails.
        adView.setVisibility(View.GONE);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        llcat = (LinearLayout) findViewById(R.id.llaycat);
        llcat.setVisibility(View.GONE);
        // The controller and layer are linked both ways: the layer is given the controller, and
        // the controller is attached to the layer.
        mDragController = new DragController(this);
        mDragLayer = (DragLayer) findViewById(R.id.drag_layer);
        mDragLayer.setDragController(mDragController);
        frame = (ImageView) findViewById(R.id.frame);
        mDragController.attachDragLayer(mDragLayer);
        draglayout = (RelativeLayout) findViewById(R.id.draglayout);
        bgblur = (ImageView) findViewById(R.id.bgblur);
        sbopacity = (SeekBar) findViewById(R.id.sbopacity);
        // The category strip and the opacity bar both start hidden; the toolbar handlers show at
        // most one of them at a time.
        sbopacity.setVisibility(View.GONE);
        sbopacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // The progress goes straight to setImageAlpha, which takes 0 to 255, on the
                // sticker touched last; if that id finds no view, nothing changes.
                int alpha = sbopacity.getProgress();
                selectedViewId = touchedViewId;
                ImageView imgv = (ImageView) findViewById(selectedViewId);
                if (imgv != null)
                    imgv.setImageAlpha(alpha);
                Log.d("photoapp", "alpha : " + alpha + "i :" + i);
            }
        });

        ibCat1 = (ImageButton) findViewById(R.id.Gone);
        ibCat2 = (ImageButton) findViewById(R.id.Gtwo);
        ibCat3 = (ImageButton) findViewById(R.id.Gthree);
        ibCat4 = (ImageButton) findViewById(R.id.Gfour);
        ibCat5 = (ImageButton) findViewById(R.id.Gfive);
        ibCat6 = (ImageButton) findViewById(R.id.Gsix);
        ibCat7 = (ImageButton) findViewById(R.id.Gseven);
        ibCat8 = (ImageButton) findViewById(R.id.Geight);

        // Each category button opens the sticker picker with its own index from 1 to 8 under
        // "index" and request code 1, so every result comes back through onActivityResult.
        ibCat1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), StickerGridActivity.class);
                intent.putExtra("index", 1);
                startActivityForResult(intent, 1);
            }
        });

        ibCat2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), StickerGridActivity.class);
                intent.putExtra("index", 2);
                startActivityForResult(intent, 1);
            }
        });

        ibCat3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), StickerGridActivity.class);
                intent.putExtra("index", 3);
                startActivityForResult(intent, 1);
            }
        });

        ibCat4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), StickerGridActivity.class);
                intent.putExtra("index", 4);
                startActivityForResult(intent, 1);
            }
        });

        ibCat5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), StickerGridActivity.class);
                intent.putExtra("index", 5);
                startActivityForResult(intent, 1);
            }
        });

        ibCat6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), StickerGridActivity.class);
                intent.putExtra("index", 6);
                startActivityForResult(intent, 1);
            }
        });
        ibCat7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), StickerGridActivity.class);
                intent.putExtra("index", 7);
                startActivityForResult(intent, 1);
            }
        });

        ibCat8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getApplicationContext(), StickerGridActivity.class);
                intent.putExtra("index", 8);
                startActivityForResult(intent, 1);
            }
        });

        // MainActivity.bitmap must already be set: it is shown as the main image and, blurred at
        // radius 25, as the background.
        BitmapDrawable bitmapdrawble = new BitmapDrawable(MainActivity.bitmap);
        frame.setImageDrawable(bitmapdrawble);
        Bitmap blurBitmap = blurBitmap(this, MainActivity.bitmap, 25);
        bgblur.setImageBitmap(blurBitmap);
    }

    public void ibOpacityClick(View v) {
        llcat.setVisibility(View.GONE);
        sbopacity.setVisibility(View.VISIBLE);
    }

    public void ibStickerClick(View v) {
        llcat.setVisibility(View.VISIBLE);
        sbopacity.setVisibility(View.GONE);
    }

    public void ibFlipClick(View v) {
        sbopacity.setVisibility(View.GONE);
        llcat.setVisibility(View.GONE);
        // The current flip comes from the sign of this sticker's own scaleX, not from the field,
        // so each sticker flips on its own; pinch scaling lives in the image matrix, and this code
        // sets scaleX only to 1 or -1.
        selectedViewId = touchedViewId;
        ImageView imgview = (ImageView) findViewById(selectedViewId);
        // Returns without change when the id finds no view.
        if (imgview == null)
            return;
        flipStatus = imgview.getScaleX() > 0;
        if (flipStatus) {
            imgview.setScaleX(-1);
            flipStatus = false;
        } else {
            imgview.setScaleX(1);
            flipStatus = true;
        }
        Log.d("photoapp", "flipstatus " + flipStatus);
    }

    public void ibDeleteClick(View v) {
        sbopacity.setVisibility(View.GONE);
        llcat.setVisibility(View.GONE);
        selectedViewId = touchedViewId;
        // A NullPointerException while looking up or removing the view is reported to the user as
        // nothing selected.
        try {
            ImageView imgview = (ImageView) findViewById(selectedViewId);
            mDragLayer.removeView(imgview);
        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), "Please Select item to delete", Toast.LENGTH_SHORT).show();

        }

    }

    public void ibDoneClick(View v) {

        sbopacity.setVisibility(View.GONE);
        llcat.setVisibility(View.GONE);
        // The drawing cache renders the layout, with the photo and all stickers, into one bitmap;
        // the cache is switched off again after the bitmap is taken.
        draglayout.setDrawingCacheEnabled(true);
        draglayout.buildDrawingCache(true);
        tempBitmap = Bitmap.createBitmap(draglayout.getDrawingCache());
        draglayout.setDrawingCacheEnabled(false);

        InterstitialAd interstitial = ((ThisApplication) getApplication()).getInterstitialAd();
        // With a loaded interstitial, FinalActivity starts only once the ad closes; otherwise it
        // starts at once.
        if (interstitial.isLoaded()) {
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                    startActivity(intent);
                }
            });
            interstitial.show();

        } else {
            Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
            startActivity(intent);

        }
    }

    /**
     * Runs the RenderScript Gaussian blur intrinsic. The input is first copied to ARGB_8888 to
     * match the four-byte U8_4 element; if copying throws, the original bitmap is used. The
     * intrinsic accepts radii above 0 up to 25, so the 25 used in onCreate gives the strongest
     * blur. The output allocation is copied back into resultBitmap before the RenderScript context
     * is destroyed.
     */
    @SuppressLint("NewApi")
    public static Bitmap blurBitmap(Context context, Bitmap bmp, int radius) {

        try {
            bmp = copyBitmap(bmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap resultBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, bmp);
        Allocation output = Allocation.createFromBitmap(rs, resultBitmap);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(radius);
        script.forEach(output);
        output.copyTo(resultBitmap);
        rs.destroy();
        return resultBitmap;
    }

    // Copies the pixels into a fresh ARGB_8888 bitmap
    private static Bitmap copyBitmap(Bitmap source) {
        // Needs width times height ints: a 1000 by 800 image gives 800,000 ints, about 3.2 MB, on
        // top of both bitmaps.
        int[] pixelArray = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixelArray, 0, source.getWidth(), 0, 0, source.getWidth(),
                source.getHeight()
        );
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        result.setPixels(pixelArray, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        return result;
    }

    // One finger drags the sticker, two fingers scale and rotate it
    @Override
    public boolean onTouch(View v, MotionEvent m) {
        // Every event first makes this sticker the selected one and draws it above the others.
        touchedViewId = v.getId();
        v.bringToFront();
        ImageView view = (ImageView) v;

        // The sticker is stretched to fill the layer and drawn with ScaleType.MATRIX, so its
        // position, size and angle all come from the Matrix in its tag, which is created as an
        // identity matrix on the first touch.
        StickerLayoutParams.StickerParams mLayoutParams = (StickerLayoutParams.StickerParams) v.getLayoutParams();
        view.setLayoutParams(mLayoutParams);
        view.setScaleType(ImageView.ScaleType.MATRIX);
        mLayoutParams.height = mLayoutParams.FILL_PARENT;
        mLayoutParams.width = mLayoutParams.FILL_PARENT;
        if (view.getTag() == null)
            view.setTag(new Matrix());
        matrix = (Matrix) view.getTag();
        view.setImageMatrix(matrix);
        mDragLayer.updateViewLayout(view, mLayoutParams);
        llcat.setVisibility(View.GONE);
        sbopacity.setVisibility(View.GONE);

        // Masking drops the pointer index bits, so second-finger down and up events match their
        // cases.
        switch (m.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Drag offsets are measured from this start point against savedMatrix, not added
                // up event by event.
                savedMatrix.set(matrix);
                startPoint.set(m.getX(), m.getY());
                mode = 1;
                lastEvent = null;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(m);
                // When the fingers are 10 pixels apart or less, the pinch is ignored and the mode
                // stays as it was, for example a drag.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midpoint(midPoint, m);
                    mode = 2;
                }

                lastEvent = new float[4];
                lastEvent[0] = m.getX(0);
                lastEvent[1] = m.getX(1);
                lastEvent[2] = m.getY(0);
                lastEvent[3] = m.getY(1);
                // The angle of the line between the two fingers is stored as the baseline for
                // rotation.
                oldAngle = angleBetween(m);
                break;

            // Lifting any finger falls through and ends the gesture; a finger still down does
            // nothing until a new ACTION_DOWN.
            case MotionEvent.ACTION_UP:


            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                lastEvent = null;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    // Resets to the saved state, then applies the total offset: down at (100, 100)
                    // and now at (130, 90) translates by (30, -10).
                    matrix.set(savedMatrix);

                    float dx = m.getX() - startPoint.x;
                    float dy = m.getY() - startPoint.y;
                    matrix.postTranslate(dx, dy);

                } else if (mode == 2) {
                    float scale;
                    float newDist = spacing(m);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // The scale is the ratio of finger spreads: 200 pixels at the start and
                        // 300 now gives 1.5, around the midpoint saved when the second finger went
                        // down.
                        scale = newDist / oldDist;
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                    if (lastEvent != null && m.getPointerCount() == 2) {
                        newAngle = angleBetween(m);
                        // Rotation is the change in the angle of the finger line, in degrees,
                        // applied around the centre of the view rather than the finger midpoint.
                        float r = newAngle - oldAngle;

                        matrix.postRotate(r, v.getMeasuredWidth() / 2, v.getMeasuredHeight() / 2);
                    }
                }
                break;
        }

        // Returning true keeps the rest of the gesture's events coming to this listener.
        return true;
    }

    /**
     * Distance between the first two pointers: fingers at (0, 0) and (30, 40) are 50 pixels apart.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average position of the first two pointers into the given point instead of making
     * a new object.
     */
    private void midpoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * atan2 gives the direction from finger 1 to finger 0, from -180 to 180 degrees.
     */
    private float angleBetween(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial if it is loaded, then leaves the screen either way.
        InterstitialAd interstitial = ((ThisApplication) getApplication()).getInterstitialAd();
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        System.gc();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
