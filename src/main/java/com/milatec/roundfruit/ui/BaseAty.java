package com.milatec.roundfruit.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.zero.android.common.permission.PermissionFail;
import cn.zero.android.common.permission.PermissionSuccess;

import com.milatec.frame.ui.BaseActivity;
import com.milatec.frame.ui.BasePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's screen base: confirm dialogs, runtime permissions answered through
 * {@link PermissionSuccess}/{@link PermissionFail} methods, and picking images.
 */
public abstract class BaseAty<V, P extends BasePresenter> extends BaseActivity<V, P> implements View.OnClickListener {
    /**
     * Request code of the image picker; screens handle it in onActivityResult.
     */
    public static final int REQUEST_SELECT_IMAGE = 2083;
    private int selectMax = Integer.MAX_VALUE;

    @Override
    public void onClick(View v) {
    }

    /**
     * A dialog with a positive (l1) and a negative (l2) button; a null listener just dismisses.
     */
    public void showDialog(String title, String message, String positive, String negative,
                           DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(positive, l1).setNegativeButton(negative, l2).show();
    }

    /**
     * Asks for the permissions not yet granted. The screen's method annotated
     * {@code @PermissionSuccess(requestCode)} runs when all are granted (at once if they already
     * are), the one annotated {@code @PermissionFail(requestCode)} when any is refused.
     */
    public void requestPermissions(int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            invokePermissionMethod(PermissionSuccess.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        invokePermissionMethod(granted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    private void invokePermissionMethod(Class<? extends Annotation> type, int requestCode) {
        for (Class<?> c = getClass(); c != null && c != BaseAty.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation a = method.getAnnotation(type);
                int code = a instanceof PermissionSuccess ? ((PermissionSuccess) a).requestCode()
                        : a instanceof PermissionFail ? ((PermissionFail) a).requestCode() : -1;
                if (a != null && code == requestCode) {
                    try {
                        method.setAccessible(true);
                        method.invoke(this);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("permission callback " + method.getName(), e);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Opens the system's image picker (several images when max > 1); the result comes to
     * onActivityResult with {@link #REQUEST_SELECT_IMAGE}. {@code selected} is not preselected:
     * the system picker can't show it.
     */
    public void startSelectMultiImageAty(ArrayList<String> selected, int max) {
        selectMax = max > 0 ? max : Integer.MAX_VALUE;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (max > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }

    /**
     * File paths of the images picked (at most the max asked for): a file:// image's own path, a
     * content:// image copied into the cache folder.
     */
    public ArrayList<String> getSelectImagePath(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = uri == null ? null : toFilePath(uri);
            if (path != null && paths.size() < selectMax) {
                paths.add(path);
            }
        }
        return paths;
    }

    private String toFilePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            File file = File.createTempFile("select_", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
