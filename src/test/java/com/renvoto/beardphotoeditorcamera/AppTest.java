/*
 * Drives the app end to end under Robolectric, starting from the package's launch intent: a photo
 * is picked, the editor opens, stickers come back from the grid, touches and toolbar buttons
 * change them, and Done leads to the final screen's share, save and set-as. Helpers chain the
 * steps: startEditor feeds a generated 40×30 PNG through the content resolver, addSticker
 * round-trips one grid result, finishEditing adds a sticker and presses Done, and touch builds
 * multi-pointer events. Static bitmaps on MainActivity and EditorActivity carry images between
 * screens, and the file tests prepare or block storage paths themselves.
 */
package com.renvoto.beardphotoeditorcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.renvoto.beardphotoeditorcamera.config.DragLayer;
import com.renvoto.beardphotoeditorcamera.config.StickerLayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    // From the launcher, the chosen photo opens in the editor, with a blurred copy behind it
    @Test
    public void startOpensEditorOnChosenPhoto() {
        EditorActivity editor = startEditor();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.frame)).getDrawable()).getBitmap();
        // assertSame proves the editor shows the very Bitmap MainActivity decoded, not a copy;
        // 40×30 is the size of the PNG made in startEditor.
        assertSame(MainActivity.bitmap, shown);
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        Bitmap blurred = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.bgblur)).getDrawable()).getBitmap();
        // The blurred background keeps the photo's width of 40.
        assertEquals(40, blurred.getWidth());
        assertEquals(View.GONE, editor.findViewById(R.id.adView).getVisibility()); // the banner stays hidden
    }

    // A sticker chosen in the grid lands on the drag layer with the next id
    @Test
    public void stickerFromGridLandsOnDragLayer() {
        EditorActivity editor = startEditor();
        editor.findViewById(R.id.bsticker).performClick();
        // The sticker button reveals the category bar before any category is opened.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llaycat).getVisibility());
        ImageView first = addSticker(editor, R.id.Gtwo);
        ImageView second = addSticker(editor, R.id.Geight);
        DragLayer layer = editor.findViewById(R.id.drag_layer);
        assertEquals(2, layer.getChildCount());
        // Ids count up from 1 in the order stickers are added: the first gets 1, the second 2.
        assertEquals(1, first.getId());
        assertEquals(2, second.getId());
        assertTrue(second.getLayoutParams() instanceof StickerLayoutParams.StickerParams);
        assertEquals(64, ((BitmapDrawable) second.getDrawable()).getBitmap().getWidth());
    }

    // The grid shows the 33 stickers of its category, and its buttons switch category
    @Test
    public void gridShowsCategoryAndSwitches() {
        EditorActivity editor = startEditor();
        editor.findViewById(R.id.Gthree).performClick();
        Intent opened = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Gthree starts the grid with extra "index" 3, naming the category to show.
        assertEquals(3, opened.getIntExtra("index", 0));
        // The grid is built from the exact intent the editor started, so it sees that extra.
        StickerGridActivity grid = Robolectric.buildActivity(StickerGridActivity.class, opened).setup().get();
        GridView gridView = grid.findViewById(R.id.gridgudgets);
        assertEquals(33, gridView.getAdapter().getCount());
        // Adapter item ids are drawable resource ids, so positions 0 and 32 map to the first and
        // last of the 33.
        assertEquals(R.drawable.c_ikaros_1, gridView.getAdapter().getItemId(0));
        assertEquals(R.drawable.c_ikaros_33, gridView.getAdapter().getItemId(32));
        assertEquals(View.GONE, grid.findViewById(R.id.adView).getVisibility()); // the banner stays hidden
        grid.findViewById(R.id.Gseven).performClick();
        // Fetched again after Gseven switches the grid to another category in place.
        gridView = grid.findViewById(R.id.gridgudgets);
        assertEquals(R.drawable.g_ikaros_5, gridView.getAdapter().getItemId(4));
        gridView.performItemClick(null, 4, 0);
        // A tap on position 4 returns RESULT_OK with "index1" 7, the category now on screen.
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        assertEquals(7, shadowOf(grid).getResultIntent().getIntExtra("index1", 0));
    }

    // One finger moves the sticker; two fingers scale and rotate it
    @Test
    public void touchMovesScalesAndRotatesSticker() {
        EditorActivity editor = startEditor();
        ImageView sticker = addSticker(editor, R.id.Gone);
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        // Dragging one finger from (10,10) to (30,40) moves by (20,30), so the matrix maps the
        // origin to exactly that offset.
        touch(sticker, MotionEvent.ACTION_MOVE, 30, 40);
        touch(sticker, MotionEvent.ACTION_UP, 30, 40);
        float[] origin = {0, 0};
        sticker.getImageMatrix().mapPoints(origin);
        assertEquals(20, origin[0], 0.01);
        assertEquals(30, origin[1], 0.01);

        touch(sticker, MotionEvent.ACTION_DOWN, 0, 0);
        // The second finger's index 1 is shifted into the pointer-index bits of
        // ACTION_POINTER_DOWN; the two fingers start 100 apart along x.
        touch(sticker, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0);
        // Moving finger 1 to (0,200) makes the span 200 along y: scale 200/100 = 2 and a 90° turn,
        // so the unit vector (1,0) maps to (0,2); mapVectors ignores the earlier translation.
        touch(sticker, MotionEvent.ACTION_MOVE, 0, 0, 0, 200);
        touch(sticker, MotionEvent.ACTION_UP, 0, 0);
        float[] unit = {1, 0};
        sticker.getImageMatrix().mapVectors(unit);
        assertEquals(0, unit[0], 0.01);
        assertEquals(2, unit[1], 0.01);
        // By now the sticker's layout width is MATCH_PARENT.
        assertEquals(StickerLayoutParams.StickerParams.MATCH_PARENT, sticker.getLayoutParams().width);

        ImageView other = addSticker(editor, R.id.Gone);
        touch(other, MotionEvent.ACTION_DOWN, 5, 5);
        touch(other, MotionEvent.ACTION_UP, 5, 5);
        // Each sticker keeps its own matrix: touching a fresh one leaves it at identity.
        assertTrue(other.getImageMatrix().isIdentity());
        touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
        // A new press on the first sticker keeps its scale of 2 rather than resetting it.
        assertEquals(2, sticker.getImageMatrix().mapRadius(1), 0.01);
    }

    // The opacity bar sets the touched sticker's alpha
    @Test
    public void opacityBarSetsTouchedStickerAlpha() {
        EditorActivity editor = startEditor();
        ImageView first = addSticker(editor, R.id.Gone);
        ImageView second = addSticker(editor, R.id.Gone);
        editor.findViewById(R.id.bopacity).performClick();
        SeekBar bar = editor.findViewById(R.id.sbopacity);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setProgress(50); // no sticker touched yet: nothing changes
        // 255 is full opacity, the alpha a new sticker starts with.
        assertEquals(255, first.getImageAlpha());
        touch(first, MotionEvent.ACTION_DOWN, 5, 5);
        bar.setProgress(100);
        // Progress is used directly as alpha (100 gives 100) and only on the last touched sticker;
        // second keeps 255.
        assertEquals(100, first.getImageAlpha());
        assertEquals(255, second.getImageAlpha());
    }

    // Flip mirrors the touched sticker, and again restores it
    @Test
    public void flipMirrorsAndRestores() {
        EditorActivity editor = startEditor();
        ImageView sticker = addSticker(editor, R.id.Gone);
        editor.findViewById(R.id.bflip).performClick(); // no sticker touched yet: nothing changes
        touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
        editor.findViewById(R.id.bflip).performClick();
        // -1 here proves the earlier untouched flip did nothing; otherwise two flips would have
        // left 1.
        assertEquals(-1, sticker.getScaleX(), 0);
        ImageView other = addSticker(editor, R.id.Gone);
        touch(other, MotionEvent.ACTION_DOWN, 5, 5);
        editor.findViewById(R.id.bflip).performClick();
        // The last touched sticker is the target, so other flips while sticker stays at -1, as the
        // final toggle back to 1 shows.
        assertEquals(-1, other.getScaleX(), 0);
        touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
        editor.findViewById(R.id.bflip).performClick();
        assertEquals(1, sticker.getScaleX(), 0);
    }

    // Delete removes the touched sticker only
    @Test
    public void deleteRemovesTouchedSticker() {
        EditorActivity editor = startEditor();
        ImageView first = addSticker(editor, R.id.Gone);
        ImageView second = addSticker(editor, R.id.Gone);
        touch(first, MotionEvent.ACTION_DOWN, 5, 5);
        // Delete acts on first, the last touched; second remains alone at index 0.
        editor.findViewById(R.id.bdelete).performClick();
        DragLayer layer = editor.findViewById(R.id.drag_layer);
        assertEquals(1, layer.getChildCount());
        assertSame(second, layer.getChildAt(0));
    }

    // Done snapshots the picture and the final screen shows it (no interstitial is loaded)
    @Test
    public void doneOpensFinalScreenWithSnapshot() {
        FinalActivity done = finishEditing();
        Bitmap shown = ((BitmapDrawable) ((ImageView) done.findViewById(R.id.fimage)).getDrawable()).getBitmap();
        // The final screen shows the same Bitmap the editor stored in tempBitmap on Done.
        assertSame(EditorActivity.tempBitmap, shown);
        assertEquals(View.GONE, done.findViewById(R.id.adView).getVisibility()); // the banner stays hidden
    }

    // Share saves a JPEG under external storage's photoapp and offers it to a chooser
    @Test
    public void shareSavesJpegAndOpensChooser() {
        FinalActivity done = finishEditing();
        done.findViewById(R.id.bshare).performClick();
        Intent chooser = shadowOf(done).getNextStartedActivity();
        // The chooser wraps an ACTION_SEND whose EXTRA_STREAM points at the saved file.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "photoapp"), file.getParentFile());
        assertTrue(file.length() > 0);
    }

    // Save writes a PNG into sdcard/<app_name>/ and says so
    @Test
    public void saveWritesPngIntoAppFolder() throws Exception {
        FinalActivity done = finishEditing();
        // A relative path, so it resolves against the test process's working directory, not
        // external storage.
        File folder = new File("sdcard/" + done.getString(R.string.app_name));
        File[] old = folder.listFiles();
        // Old files are removed first so the later count of exactly 1 holds across runs.
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        folder.delete();
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile()); // a file where the folder should be: nothing can be saved
        done.findViewById(R.id.bsave).performClick();
        // The failed save is reported by toast rather than an exception.
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        folder.delete();
        done.findViewById(R.id.bsave).performClick();
        // With the blocking file gone the save creates the folder and writes one .png.
        assertEquals(1, folder.list().length);
        assertTrue(Arrays.stream(folder.list()).allMatch(name -> name.endsWith(".png")));
        assertEquals("Image Saved\nCheck Your Gallery", ShadowToast.getTextOfLatestToast());
    }

    // Set as writes a JPEG and offers it to an ACTION_ATTACH_DATA chooser
    @Test
    public void setAsWritesJpegAndOpensChooser() throws Exception {
        FinalActivity done = finishEditing();
        File storage = Environment.getExternalStorageDirectory();
        new File(storage, "photoapp").delete();
        storage.delete();
        assertTrue(storage.createNewFile()); // a file where external storage should be: nothing can be written
        // Cleared so the null check below sees only what this click starts.
        shadowOf(done).clearNextStartedActivities();
        done.findViewById(R.id.bsetas).performClick();
        // No chooser is started when the write fails.
        assertNull(shadowOf(done).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        storage.delete();
        // External storage is restored as a directory, so the second press writes the JPEG.
        storage.mkdir();
        done.findViewById(R.id.bsetas).performClick();
        Intent chooser = shadowOf(done).getNextStartedActivity();
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // The ACTION_ATTACH_DATA intent carries the written file's path as its data, and the file
        // is non-empty.
        assertTrue(new File(setAs.getData().getPath()).length() > 0);
    }

    // Back leaves the editor (no interstitial is loaded)
    @Test
    public void backLeavesEditor() {
        EditorActivity editor = startEditor();
        editor.onBackPressed();
        // With no interstitial loaded, Back finishes the editor at once.
        assertTrue(editor.isFinishing());
    }

    // A cancelled photo pick, a cancelled grid and Delete before any touch change nothing
    @Test
    public void cancelsAndDeleteWithoutTouchChangeNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bgallery).performClick();
        // A cancelled pick delivers null data, and no editor is started.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        EditorActivity editor = startEditor();
        addSticker(editor, R.id.Gone);
        editor.findViewById(R.id.Gone).performClick();
        // Cancelling the grid leaves the one sticker already on the layer.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        DragLayer layer = editor.findViewById(R.id.drag_layer);
        assertEquals(1, layer.getChildCount());
        // The added sticker was never touched, so Delete has no target and removes nothing.
        editor.findViewById(R.id.bdelete).performClick();
        assertEquals(1, layer.getChildCount());
    }

    private static EditorActivity startEditor() {
        // Taking the launch intent from the package manager checks that MainActivity is the
        // launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.bgallery).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The PNG bytes are registered under the content URI so MainActivity's openInputStream
        // returns them.
        shadowOf(main.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // RESULT_OK with that URI as data drives MainActivity's decode and its start of the
        // editor.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor is built from the intent MainActivity started, with the decoded bitmap
        // already in place.
        return Robolectric.buildActivity(EditorActivity.class, editor).setup().get();
    }

    // Opens the grid from the editor's category button, taps its first sticker, and hands the result back
    private static ImageView addSticker(EditorActivity editor, int categoryButton) {
        editor.findViewById(categoryButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The editor asks the grid for a result with request code 1.
        assertEquals(1, request.requestCode);
        StickerGridActivity grid = Robolectric.buildActivity(StickerGridActivity.class, request.intent).setup().get();
        ((GridView) grid.findViewById(R.id.gridgudgets)).performItemClick(null, 0, 0);
        // The grid's own result code and intent are handed back to the editor as a real return
        // would.
        shadowOf(editor).receiveResult(request.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        DragLayer layer = editor.findViewById(R.id.drag_layer);
        // The newest sticker is the layer's last child.
        return (ImageView) layer.getChildAt(layer.getChildCount() - 1);
    }

    private static FinalActivity finishEditing() {
        EditorActivity editor = startEditor();
        addSticker(editor, R.id.Gone);
        editor.findViewById(R.id.bdone).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FinalActivity.class, next).setup().get();
    }

    private static void touch(View sticker, int action, float... xy) {
        // xy holds x,y pairs, one per pointer, so pointer i sits at xy[2i], xy[2i+1] and gets id
        // i.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The full obtain form is needed to carry several pointers; x and y precision are 1.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // Idling the main looper runs anything the touch posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
