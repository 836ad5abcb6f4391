package com.telnobex.sq.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.header.MaterialHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Static helpers shared by the screens: toasts, text and date formatting, drawables, bitmaps,
 * files and device state.
 */
public class AppUtils {
    /** Colour used when a server colour value is empty (callers prepend '#'). */
    private static final String DEFAULT_COLOR = "333333";
    /** Images above this size are compressed before upload. */
    private static final int MAX_UPLOAD_KB = 500;

    // ---------------------------------------------------------------- messages

    public static Toast showToast(Context context, String message) {
        if (context == null) {
            return null;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        if (!TextUtils.isEmpty(message)) {
            toast.show();
        }
        return toast;
    }

    /**
     * Copies the text to the clipboard and says so.
     */
    public static void onTextLongClick(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            showToast(context, "已复制: " + text);
        }
    }

    // ---------------------------------------------------------------- text

    /**
     * Server colours come as hex without '#'. An empty value gives the default colour, and a
     * leading '#' is dropped so that "#" + result is always one '#'.
     */
    public static String emptyToDefault(String color) {
        if (color == null || color.trim().isEmpty()) {
            return DEFAULT_COLOR;
        }
        String c = color.trim();
        return c.startsWith("#") ? c.substring(1) : c;
    }

    /**
     * Date parameters may come as "[2024-01-31]": returns the text between the first '[' and the
     * following ']'. Text without brackets is returned as it is, null as "".
     */
    public static String extractBetweenBrackets(String text) {
        if (text == null) {
            return "";
        }
        int start = text.indexOf('[');
        if (start < 0) {
            return text;
        }
        int end = text.indexOf(']', start + 1);
        if (end < 0) {
            return text;
        }
        return text.substring(start + 1, end);
    }

    public static String urlDecode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * Keeps the first 3 and the last 4 characters and masks the rest: 13812345678 gives
     * 138****5678. Text of 7 characters or fewer is returned unchanged.
     */
    public static String maskMiddle(String text) {
        if (text == null || text.length() <= 7) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, 3));
        for (int i = 3; i < text.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - 4)).toString();
    }

    /** Text before the first delimiter, or the whole text when it has none. */
    public static String substringBeforeDelimiter(String text, String delimiter) {
        if (text == null) {
            return "";
        }
        int i = text.indexOf(delimiter);
        return i < 0 ? text : text.substring(0, i);
    }

    /** Text after the first delimiter, or "" when it has none. */
    public static String substringAfterDelimiter(String text, String delimiter) {
        if (text == null) {
            return "";
        }
        int i = text.indexOf(delimiter);
        return i < 0 ? "" : text.substring(i + delimiter.length());
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String base64Encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    // ---------------------------------------------------------------- dates

    /**
     * style 1: date for file names (yyyyMMdd), 2: time for file names (HHmmss), 3: date folder
     * (yyyy-MM-dd); any other style gives yyyy-MM-dd HH:mm:ss.
     */
    public static String formatDate(long time, int style) {
        String pattern;
        switch (style) {
            case 1:
                pattern = "yyyyMMdd";
                break;
            case 2:
                pattern = "HHmmss";
                break;
            case 3:
                pattern = "yyyy-MM-dd";
                break;
            default:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Today's times show as HH:mm, other days as yyyy-MM-dd HH:mm.
     */
    public static String formatDateTime(long time) {
        String pattern = isToday(time) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static boolean isToday(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Visit records keep their time as text ("yyyy/MM/dd HH:mm:ss", or with '-'). Empty or
     * unreadable text is not today.
     */
    public static boolean isToday(String time) {
        if (time == null || time.trim().length() < 10) {
            return false;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .parse(time.trim().substring(0, 10).replace('/', '-'));
            return isToday(date.getTime());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * month is 1-based (1 = January); 0 gives December of the year before. Time 00:00:00.000.
     */
    public static Date getFirstDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1, 0, 0, 0);
        return c.getTime();
    }

    /**
     * month is 1-based (1 = January); 0 gives December of the year before. Time 23:59:59.999.
     */
    public static Date getLastDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1, 23, 59, 59);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    // ---------------------------------------------------------------- drawables

    public static GradientDrawable createRoundRectDrawable(float radius, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        return drawable;
    }

    public static GradientDrawable createRoundRectStrokeDrawable(float radius, int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable drawable = createRoundRectDrawable(radius, fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    // ---------------------------------------------------------------- pull to refresh

    /** The app's pull-down header: the material spinner on a transparent background. */
    public static MaterialHeader createMaterialHeader(Context context) {
        MaterialHeader header = new MaterialHeader(context);
        header.setPrimaryColors(Color.alpha(0));
        return header;
    }

    /** The app's load-more footer: blue pulsing balls on a transparent background. */
    public static BallPulseFooter createRefreshFooter(Context context) {
        BallPulseFooter footer = new BallPulseFooter(context);
        footer.setNormalColor(Color.argb(153, 30, 144, 255));
        footer.setAnimatingColor(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        return footer;
    }

    // ---------------------------------------------------------------- bitmaps

    /**
     * Draws the view as it is laid out now. Returns null for a view without size.
     */
    public static Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Puts bottom under top, as wide as the wider one; a null part leaves the other.
     */
    public static Bitmap mergeBitmapsVertically(Bitmap top, Bitmap bottom) {
        if (top == null) {
            return bottom;
        }
        if (bottom == null) {
            return top;
        }
        Bitmap result = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()),
                top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }

    /**
     * Lays a width x height overlay of diagonal, tiled text over the container. The overlay goes
     * above the given view when it is a child of the container, else on top; offsetY moves it
     * down.
     */
    public static void addWatermark(ViewGroup container, int width, int height, View above, int offsetY,
                                    int textColor, Context context, String text) {
        if (container == null || width <= 0 || height <= 0 || TextUtils.isEmpty(text)) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        float textWidth = paint.measureText(text);
        float step = textWidth + 60;
        canvas.rotate(-30, width / 2f, height / 2f);
        for (float y = -height; y < height * 2; y += step / 2) {
            for (float x = -width; x < width * 2; x += step) {
                canvas.drawText(text, x, y, paint);
            }
        }
        ImageView overlay = new ImageView(context);
        overlay.setImageBitmap(bitmap);
        overlay.setClickable(false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.topMargin = offsetY;
        int index = above == null ? -1 : container.indexOfChild(above);
        container.addView(overlay, index < 0 ? -1 : index + 1, params);
    }

    // ---------------------------------------------------------------- files

    /**
     * Returns the image file ready for upload: files over 500 KB are re-encoded as JPEG into the
     * cache folder beside them; smaller ones and non-images are returned as they are.
     */
    public static File compressImageFile(String path) {
        return compressImageToFile(path, MAX_UPLOAD_KB);
    }

    /**
     * Re-encodes the image as JPEG, lowering the quality until it fits in maxKb (down to quality
     * 10). Returns the original file when it already fits or cannot be decoded.
     */
    public static File compressImageToFile(String path, int maxKb) {
        File source = new File(path);
        if (!source.exists() || source.length() <= maxKb * 1024L) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        options.inSampleSize = 1;
        while (longest / options.inSampleSize > 1920) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return source;
        }
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(source.getParentFile(), "compressed_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
        } catch (IOException e) {
            return source;
        }
        return target;
    }

    /**
     * Adds every file as a part of the given form field, with the file name as the part's file
     * name.
     */
    public static void addFilesToMultipart(MultipartBody.Builder builder, List<File> files, String fieldName) {
        builder.setType(MultipartBody.FORM);
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file == null) {
                continue;
            }
            RequestBody body = RequestBody.create(MediaType.parse(getMimeType(file.getPath())), file);
            builder.addFormDataPart(fieldName, file.getName(), body);
        }
    }

    public static byte[] readFileBytes(String path) {
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Mime type from the file extension; unknown extensions give "*&#47;*".
     */
    public static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (TextUtils.isEmpty(extension) && path != null && path.lastIndexOf('.') >= 0) {
            extension = path.substring(path.lastIndexOf('.') + 1);
        }
        String type = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }

    /**
     * One entry per sub-folder of dir, newest first: a map from the folder name to the names of
     * its files, newest first, so "folder/name" is a path relative to dir. Returns null when dir
     * does not exist.
     */
    public static List<Map<String, List<String>>> listDirectoryEntries(String dir) {
        File root = new File(dir);
        File[] folders = root.listFiles(File::isDirectory);
        if (folders == null) {
            return null;
        }
        Arrays.sort(folders, (a, b) -> b.getName().compareTo(a.getName()));
        List<Map<String, List<String>>> result = new ArrayList<>();
        for (File folder : folders) {
            File[] files = folder.listFiles(File::isFile);
            if (files == null || files.length == 0) {
                continue;
            }
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            List<String> paths = new ArrayList<>();
            for (File file : files) {
                paths.add(file.getName());
            }
            Map<String, List<String>> entry = new LinkedHashMap<>();
            entry.put(folder.getName(), paths);
            result.add(entry);
        }
        return result;
    }

    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".ExternalStorage", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- app and device

    /**
     * which 0: version name; 1: version code as text. "" when the package is unknown.
     */
    public static String getAppVersion(Context context, int which) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (which == 1) {
                return String.valueOf(info.versionCode);
            }
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Package of the task in front, or "" when none is known. */
    public static String getTopPackageName(Context context) {
        ComponentName top = getTopActivity(context);
        return top == null ? "" : top.getPackageName();
    }

    /** Class of the activity in front, or "" when none is known. */
    public static String getTopActivityClassName(Context context) {
        ComponentName top = getTopActivity(context);
        return top == null ? "" : top.getClassName();
    }

    private static ComponentName getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return null;
        }
        return tasks.get(0).topActivity;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isMobileData(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    // ---------------------------------------------------------------- screen and bars

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNavigationBarShown(Activity activity) {
        Point real = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(real);
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        return real.y - visible.bottom > 0 || real.x - visible.right > 0;
    }

    public static int getNavigationBarHeightIfShown(Activity activity) {
        if (!isNavigationBarShown(activity)) {
            return 0;
        }
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getVisibleHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getVisibleWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Lays the content under a transparent status bar, with dark icons when darkIcons is true.
     */
    public static void initStatusBarDark(Window window, Activity activity, boolean darkIcons) {
        initStatusBar(window, activity, darkIcons, true);
    }

    /**
     * Transparent status bar drawn by the window; darkIcons asks for dark status bar icons and
     * fullscreen lets the content start under the bar.
     */
    public static void initStatusBar(Window window, Activity activity, boolean darkIcons, boolean fullscreen) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fullscreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Meizu's own flag for dark status bar icons. Returns false on other devices.
     */
    public static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
