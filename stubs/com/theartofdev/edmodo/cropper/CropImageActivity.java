// Stand-in for com.theartofdev.edmodo:android-image-cropper's crop screen (not served by Maven
// Central). Shows the image and one button; the button cuts the largest centred part with the asked
// aspect ratio (the whole image when none is set), writes it as JPEG to the output Uri (the source
// when none is given) and returns that Uri. Back returns RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final String TAG = "CropImageActivity";

    private Uri mSource;
    private Uri mOutput;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mSource = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        Uri output = intent.getParcelableExtra(CropImage.EXTRA_OUTPUT);
        // With no output Uri, this stub overwrites the source image. The library instead writes to
        // a new temporary file in the app's cache.
        mOutput = output != null ? output : mSource;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(intent.getIntExtra(CropImage.EXTRA_BACKGROUND_COLOR, 0xff000000));
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            mBitmap = decode(mSource);
            image.setImageBitmap(mBitmap);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot show " + mSource, e);
        }
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Button crop = new Button(this);
        CharSequence title = intent.getCharSequenceExtra(CropImage.EXTRA_BUTTON_TITLE);
        crop.setText(title != null ? title : getString(android.R.string.ok));
        crop.setOnClickListener(v -> cropAndFinish());
        root.addView(crop, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void cropAndFinish() {
        Intent intent = getIntent();
        try {
            Bitmap bitmap = mBitmap != null ? mBitmap : decode(mSource);
            Bitmap cropped = cropCentre(bitmap, intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0),
                    intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
            try (OutputStream out = getContentResolver().openOutputStream(mOutput)) {
                if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("cannot write " + mOutput);
                }
            }
            Intent data = new Intent();
            data.putExtra(CropImage.EXTRA_RESULT_URI, mOutput);
            setResult(RESULT_OK, data);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "crop failed for " + mSource, e);
            // A failed crop gives RESULT_CANCELED in this stub, like a user cancel. The library
            // gives its own error result code and puts the exception in the result.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("cannot decode " + uri);
            }
            return bitmap;
        }
    }

    /** The largest centred part of the bitmap with the ratio x:y; the bitmap itself when either is 0. */
    static Bitmap cropCentre(Bitmap bitmap, int x, int y) {
        if (x <= 0 || y <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * y / x);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * x / y);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
