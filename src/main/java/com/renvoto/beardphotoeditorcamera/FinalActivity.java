/*
 * Shows the edited picture taken from EditorActivity.tempBitmap and offers three ways to write it
 * out. saveClick stores a PNG in a folder named after the app and asks the media scanner to index
 * it. setAsClick writes a JPEG with a random suffix and offers it through a "Set Image As"
 * chooser. The share button saves a timestamped JPEG into saveDirectory and then sends that same
 * file. Each of these reads the preview's drawing cache, so the file holds the image as it is
 * displayed.
 */
package com.renvoto.beardphotoeditorcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class FinalActivity extends Activity implements View.OnClickListener {

    /**
     * Folder "photoapp" at the root of external storage; onCreate creates it with mkdir, which
     * makes only this last level.
     */
    File saveDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/photoapp");
    ImageView preview;
    ImageButton bshare;
    Bitmap bitmap;
    /**
     * Base name of the last file written by saveImage, without the .jpg extension; shareImage
     * needs it to build the file path.
     */
    String filename;
    /**
     * The share button clears this, so the save done before sharing shows no success toast.
     */
    boolean showSaveToast = true;
    private AdView adView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.gc();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        ((ThisApplication) getApplication()).loadInterstitial();

        AdRequest adRequest = new AdRequest.Builder().build();
        adView = (AdView) findViewById(R.id.adView);
        // Hidden until an ad loads.
        adView.setVisibility(View.GONE);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        saveDirectory.mkdir();
        bshare = (ImageButton) findViewById(R.id.bshare);
        preview = (ImageView) findViewById(R.id.fimage);
        // Set by EditorActivity.ibDoneClick before this screen starts.
        bitmap = EditorActivity.tempBitmap;
        preview.setImageBitmap(bitmap);
        bshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order matters: saveImage sets filename, which shareImage then uses to build
                // the file URI.
                showSaveToast = false;
                saveImage();
                shareImage();
            }
        });

    }

    public void setAsClick(View v) {

        preview.setDrawingCacheEnabled(true);
        Bitmap b = preview.getDrawingCache();
        File folder = new File(Environment.getExternalStorageDirectory().toString());
        Random num = new Random();
        // The random part runs from 0 to 9999, giving a name such as the app name plus 4821 plus
        // ".jpg"; if the same number comes up again, the new image is written over the earlier
        // file.
        int number = num.nextInt(10000);
        String name = getResources().getString(R.string.app_name);
        name = name + number + ".jpg";
        File filePath = new File(folder, name);
        Log.d("saved path", filePath.getAbsolutePath() + "");
        Intent intent = new Intent(android.content.Intent.ACTION_ATTACH_DATA);
        intent.setType("image/jpg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compressed into memory first at JPEG quality 90, then written to the file in one call.
        b.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        try {
            filePath.createNewFile();
            FileOutputStream output = new FileOutputStream(filePath);
            output.write(bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
            // On failure the chooser is not opened.
            return;
        }
        Uri pathsdCard = Uri.fromFile(filePath);
        intent.setDataAndType(pathsdCard, "image/jpg");
        intent.putExtra("mimeType", "image/jpg");
        startActivity(Intent.createChooser(intent, "Set Image As"));
        Log.d("img uri", pathsdCard + "");
    }

    public void saveClick(View v) {

        View save = findViewById(R.id.fimage);
        save.setDrawingCacheEnabled(true);
        Bitmap b = save.getDrawingCache();
        // Timestamp to the second with a 24-hour clock; two saves in the same second get the same
        // name, and the second save writes over the first.
        SimpleDateFormat idf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = idf.format(new Date());
        String name = getResources().getString(R.string.app_name);
        name = name + date + ".png";

        // The relative path "sdcard/" plus the app name is resolved against the process's working
        // directory; mkdirs creates any missing parent folders.
        File targetDirectory = new File("sdcard/" + getResources().getString(R.string.app_name));
        targetDirectory.mkdirs();

        File target = new File(targetDirectory, name);
        try {
            if (!target.exists())
                target.createNewFile();
            FileOutputStream fos = new FileOutputStream(target);
            // PNG is lossless, so the quality value 10 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 10, fos);
            fos.close();
            save.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            // The cache is switched off whether or not the write succeeded.
            save.setDrawingCacheEnabled(false);
        }
        // Scanning adds the file to the media store so that gallery apps list it.
        MediaScannerConnection.scanFile(FinalActivity.this, new String[]{target.getPath()}, new String[]{"image/jpeg"}, null);
        Toast.makeText(this, "Image Saved" + "\nCheck Your Gallery", Toast.LENGTH_LONG).show();
    }

    public void saveImage() {

        preview.setDrawingCacheEnabled(true);
        preview.buildDrawingCache();
        Bitmap bm = preview.getDrawingCache();

        FileOutputStream outStream = null;
        Calendar c = Calendar.getInstance();
        // hh is the 12-hour clock, so 2 a.m. and 2 p.m. at the same minute and second of the same
        // day give the same name.
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMddhhmmss");
        String fileName = date.format(c.getTime());
        // Stored so that shareImage can rebuild the same path.
        filename = fileName;

        try {
            outStream = new FileOutputStream(new File(saveDirectory.getAbsolutePath(), fileName + ".jpg"));
            bm.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            outStream.flush();
            outStream.close();
            // The success toast shows only outside the share flow.
            if (showSaveToast)
                Toast.makeText(getApplicationContext(), "Image Saved Successfully", Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpg");
        // Rebuilds the path from saveDirectory and filename, so it points at whatever file
        // saveImage named last.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(saveDirectory, filename + ".jpg")));

        share.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        share.putExtra(Intent.EXTRA_SUBJECT, "See This Cool Android App");
        // The message body names the app and adds a link built from the package name.
        share.putExtra(Intent.EXTRA_TEXT, "I was using : " + getString(R.string.app_name) + "And get from : " + Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(Intent.createChooser(share, "Share Via"));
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
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

}
