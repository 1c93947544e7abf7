/*
 * Base activity for getting a picture. useCamera and selectPhoto record whether to crop and start
 * the camera or the gallery. onActivityResult turns the result into a Bitmap, centre-crops it to a
 * square when asked, writes it as a JPEG into the cache directory, and passes both to onCrop.
 * Subclasses override onCrop to use the picture.
 */
package com.dorvelia.lzb_tools.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.dorvelia.lzb_tools.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Activity that takes a picture with the camera or picks one from the gallery, optionally crops it
 * to a centred square, saves it as a JPEG in the cache directory and hands it to onCrop.
 */
public abstract class BasePhotoActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult recognise its own results and ignore any others.
     */
    private static final int REQUEST_CAMERA = 0x501;
    private static final int REQUEST_PHOTO = 0x502;
    /**
     * longest side of a picture read from the gallery
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Set when a pick starts and read when its result arrives.
     */
    private boolean mCrop;

    /**
     * take a picture with the camera app
     */
    public void useCamera(boolean crop) {
        mCrop = crop;
        // No output file is given, so the camera app returns only a small bitmap in the "data"
        // extra.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /**
     * pick a picture from the gallery
     */
    public void selectPhoto(boolean crop) {
        mCrop = crop;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled pick, or a missing result intent end here without any
        // callback.
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_PHOTO) || resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap;
        if (requestCode == REQUEST_CAMERA) {
            bitmap = data.getParcelableExtra("data");
        } else {
            bitmap = decode(data.getData());
        }
        // Reached when the camera returned no bitmap or the gallery image could not be decoded.
        if (bitmap == null) {
            ShowToast("无法读取图片");
            return;
        }
        if (mCrop) {
            // Takes the largest centred square. Example: 1280x720 gives side 720, starting at x =
            // (1280 - 720) / 2 = 280, y = 0.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        // The current time in milliseconds makes the file name, so earlier pictures are not
        // overwritten.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality 90 of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            ShowToast("图片保存失败");
            return;
        }
        // onCrop is reached only after the file was written.
        onCrop(bitmap, file.getAbsolutePath());
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the image size, without decoding pixels. The stream is used
            // up, so the second pass opens the uri again.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Doubles the sample until the longer side fits. Example: 4000x3000 goes 4000 to 2000
            // to 1000, so the sample is 4 and the result is about 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * the final picture and the JPEG file it was saved to
     */
    protected void onCrop(Bitmap bitmap, String path) {
        LogUtil.i("photo: " + path);
    }

    /**
     * tells the user a permission is missing and offers the app's settings page
     */
    public void showMissingPermissionDialog() {
        // The negative button has no listener and just closes the dialog. The positive one opens
        // this app's system details page, where permissions can be changed.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限。\n请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .show();
    }
}
