package com.sollemex.commonclass;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class Utils {

    /**
     * GETs the url and returns the body. A failure or a non-2xx status throws, so callers fall back
     * to their cached copy.
     */
    public static String doHttpUrlConnectionAction(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connect and read each wait up to 15 s.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // getResponseCode opens the connection and sends the request.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read gives -1 only at the end of the body.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server names.
            return out.toString("UTF-8");
        } finally {
            // Runs on every path, including the throw for a non-2xx status.
            connection.disconnect();
        }
    }

    public static void Log(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    /** Storage permission, which saving the share image needs up to API 29; asked for if missing. */
    public static boolean checkPermission(Context context) {
        // checkSelfPermission needs API 23 or later.
        if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Only an Activity can ask for the permission; any other context just gets false.
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
        return false;
    }

    /**
     * The reverse of ArrayList.toString: "[a, b]" fills list with "a" and "b"; "[]" leaves it empty.
     */
    public static ArrayList<String> setCovertStringArray(String str, ArrayList<String> list) {
        // The list passed in is cleared, filled and returned, so old contents never remain.
        list.clear();
        String body = str.trim();
        if (body.startsWith("[")) body = body.substring(1);
        if (body.endsWith("]")) body = body.substring(0, body.length() - 1);
        if (!body.trim().isEmpty()) {
            // Splits on ", " exactly: "[a,b]" gives one item "a,b", and an item holding ", "
            // splits in two.
            for (String item : body.split(", ")) {
                list.add(item);
            }
        }
        return list;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // A blank view stands in when nothing has focus, so the call below still has a view.
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty when the package cannot be found.
            return "";
        }
    }

    /** Shows the image at path in the app's assets; a missing file leaves the view as it was. */
    public static void setImageFromAsset(Context context, ImageView imageView, String path) {
        // try-with-resources closes the stream whether or not the image loads.
        try (InputStream in = context.getAssets().open(path)) {
            imageView.setImageDrawable(Drawable.createFromStream(in, null));
        } catch (IOException e) {
            Log("setImageFromAsset", "no asset " + path);
        }
    }
}
