/*
 * Offers two choices, take a photo or pick one from the gallery, and reports a local file path to
 * the listener. Each choice names a new cache file: the camera writes into it through
 * EXTRA_OUTPUT, while a gallery pick is copied into it from the returned content URI. A missing
 * camera permission is requested first. Meanwhile the fragment stays attached but hidden, so
 * results reach it. finish then reports success and the path and dismisses.
 */
package com.kotlin.love.shopping.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择照片：拍照（存到外部缓存目录）或从相册选择（复制到缓存目录），回调本地文件路径
 */
public class PhotoPickerDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private static final int CAMERA = 1;
    private static final int GALLERY = 2;
    private OnTakePhotoListener listener;
    private File file;
    //已选择拍照或相册：对话框不再显示，等待结果
    private boolean picking;

    /**
     * The listener is kept only in a field, so an instance recreated by the system has none and
     * finish reports nothing.
     */
    public static void show(FragmentManager manager, OnTakePhotoListener listener) {
        PhotoPickerDialog dialog = new PhotoPickerDialog();
        dialog.listener = listener;
        dialog.show(manager, "PhotoPickerDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setItems(new String[]{"拍照", "从相册选择"}, this).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        picking = true;
        File dir = getActivity().getExternalCacheDir();
        // Falls back to internal cache when external storage is unavailable; the timestamp gives
        // every pick its own file.
        file = new File(dir == null ? getActivity().getCacheDir() : dir, "photo_" + System.currentTimeMillis() + ".jpg");
        // Item 1 is the second entry, the gallery; item 0, the camera, needs the permission first.
        if (which == 1) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY);
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA);
        }
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as from an interrupted request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            finish(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean success = resultCode == Activity.RESULT_OK;
        // A cancelled pick is not RESULT_OK, so success stays false and nothing is copied.
        if (success && requestCode == GALLERY) {
            success = data != null && data.getData() != null && copy(data.getData());
        }
        // Success also needs a non-empty file, so a camera return that wrote nothing reports
        // false.
        finish(success && file != null && file.length() > 0);
    }

    private boolean copy(Uri uri) {
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {   //出错时也关闭两个流
            byte[] buffer = new byte[8192];
            // Stops when read returns -1 at the end, or 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void finish(boolean success) {
        if (listener != null) {
            // The path is passed even when success is false, so callers must check the flag.
            listener.onResult(success, file.getAbsolutePath());
        }
        // The result can arrive after the activity saved its state, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (picking) {
            // onStart runs again on return from the camera or gallery; hiding keeps the list from
            // flashing up before finish dismisses it.
            getDialog().hide();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Choosing an item closes the AlertDialog, and skipping super then keeps the fragment
        // attached so onActivityResult still reaches it.
        if (!picking) {
            super.onDismiss(dialog);
        }
    }

    public interface OnTakePhotoListener {
        void onResult(boolean success, String resultPath);
    }
}
