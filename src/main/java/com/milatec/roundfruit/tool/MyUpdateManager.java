/*
 * Checks the server for a newer version of the app. checkUpdate posts the package name to
 * System/checkVersion. When the reply carries a newer version and a live top screen exists,
 * showDialog offers the download in a dialog that cannot be cancelled; in every other case the
 * code optionally toasts and calls the listener at once. isNewer compares the server's integer
 * with the installed versionCode, so the listener runs exactly once per check, whichever path is
 * taken.
 */
package com.milatec.roundfruit.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.update.Version;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import org.xutils.x;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks the server for the latest version of this app and, when it is newer than the installed
 * one, offers the download in a dialog on the top screen.
 */
public class MyUpdateManager {

    /**
     * @param showLatest toast "已是最新版本" when nothing newer is found
     * @param listener   called after either dialog button (after the download is opened for
     *                   "立即更新"), or at once when there is nothing to update
     */
    public static void checkUpdate(final boolean showLatest, final DialogInterface.OnClickListener listener) {
        HttpParams params = new HttpParams();
        // Dots become underscores, so "com.milatec.roundfruit" is sent as
        // "com_milatec_roundfruit".
        params.put("package", x.app().getPackageName().replace(".", "_"));
        new ApiTool<Version>().postApi("System/checkVersion", params, new ApiListener<MilaTecResponse<Version>>() {
            @Override
            public void onComplete(MilaTecResponse<Version> response, Call call, Response rawResponse) {
                Version version = response.getData();
                Activity top = AppManager.getInstance().getTopActivity();
                // Four conditions end here: no version data, a version that is not newer, no top
                // screen, or a top screen that is already finishing. All four get the same toast
                // and listener call.
                if (version == null || !isNewer(version.getVersion()) || top == null || top.isFinishing()) {
                    if (showLatest) {
                        Toast.makeText(x.app(), "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                    if (listener != null) {
                        // No dialog exists on this path, so the listener receives null as the
                        // dialog and BUTTON_NEUTRAL as the button, and must not use the dialog
                        // argument.
                        listener.onClick(null, DialogInterface.BUTTON_NEUTRAL);
                    }
                    return;
                }
                showDialog(top, version, listener);
            }
        });
    }

    private static void showDialog(final Activity activity, final Version version, final DialogInterface.OnClickListener listener) {
        // The dialog cannot be cancelled, so back or a touch outside cannot close it; only its two
        // buttons end it, and each one reaches the listener.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(TextUtils.isEmpty(version.getContent()) ? "是否更新到最新版本？" : version.getContent())
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty URL skips opening the link, but the listener is still called.
                        if (!TextUtils.isEmpty(version.getUrl())) {
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
                            } catch (ActivityNotFoundException e) {
                                // No app can open the link; the error is toasted and the listener
                                // below still runs.
                                Toast.makeText(activity, "无法打开下载地址", Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (listener != null) {
                            // which is BUTTON_POSITIVE here, so the listener can tell this button
                            // apart from "以后再说".
                            listener.onClick(dialog, which);
                        }
                    }
                })
                .setNegativeButton("以后再说", listener)
                .show();
    }

    /**
     * The server's version (an integer as text) against the installed versionCode.
     */
    private static boolean isNewer(String serverVersion) {
        if (serverVersion == null) {
            // A missing server version means no update.
            return false;
        }
        try {
            // Compared against the installed versionCode: with 11 installed, a server value of
            // "12" gives true and "11" gives false.
            int installed = x.app().getPackageManager().getPackageInfo(x.app().getPackageName(), 0).versionCode;
            // trim lets " 12 " parse. Values such as "1.2" or "v12" throw NumberFormatException
            // and count as not newer.
            return Integer.parseInt(serverVersion.trim()) > installed;
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            return false;
        }
    }
}
