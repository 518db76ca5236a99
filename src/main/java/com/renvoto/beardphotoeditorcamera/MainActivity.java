/*
 * Lets the user pick an image through an ACTION_GET_CONTENT request, decodes the returned content
 * into the static bitmap, and then starts EditorActivity, which shows that same Bitmap. Only a
 * RESULT_OK answer to request code 1 reaches the decode.
 */
package com.renvoto.beardphotoeditorcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.io.FileNotFoundException;

// The start: the user chooses a photo from the gallery and the editor opens on it
public class MainActivity extends Activity {
    /**
     * Shared with the editor instead of going in the Intent; replaced on each successful pick.
     */
    public static Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or the window feature can no longer be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void galleryClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                Intent intent = new Intent(getApplicationContext(), EditorActivity.class);
                startActivity(intent);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // No editor is started when the content can't be opened.
                Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
