/*
 * Acts as the process-wide hub of the app. onCreate sets up config, analytics, remote config, ads
 * and local folders, and starts an asynchronous remote check that can change hasRunPermission and
 * mustShowDoyoBanner. Navigation runs gotoPage, then the current page's onexit event, then
 * preloadPage, then the onpreload event, then definitelyGotoPage, which maps the page's section to
 * an activity class. UI requests such as modals, back, refresh, element properties and picks are
 * forwarded to currentActivity, a public field never assigned in this class. Camera and download
 * arguments are kept in fields before a permission check so onRequestPermissionsResult can resume
 * them.
 */
package com.alvavan.calcaapp;

import android.Manifest;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.ralrorio.baseproject.app.AnalyticsManager;
import com.ralrorio.baseproject.app.Config;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.Page;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.firebase.FirebaseRemoteConfigManager;
import com.ralrorio.baseproject.app.monetization.ads.InterstitialManager;
import com.ralrorio.baseproject.app.monetization.ads.RewardedVideoManager;
import com.ralrorio.baseproject.gui.activities.AtrasActivity;
import com.ralrorio.baseproject.gui.activities.Atras_ori_autoActivity;
import com.ralrorio.baseproject.gui.activities.BaseActivity;
import com.ralrorio.baseproject.gui.activities.FullscreenActivity;
import com.ralrorio.baseproject.gui.activities.Main_wrapper_offlineActivity;
import com.ralrorio.baseproject.gui.activities.Nada_vacioActivity;
import com.ralrorio.baseproject.gui.activities.Nada_vacio_ori_autoActivity;
import com.ralrorio.baseproject.gui.activities.PasoswraperActivity;
import com.ralrorio.baseproject.gui.activities.PolitiwraperActivity;
import com.ralrorio.baseproject.gui.activities.Wraper_loginActivity;
import com.ralrorio.baseproject.util.Permissions;
import com.ralrorio.baseproject.util.Util;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class CustomApplication extends MultiDexApplication {
    /**
     * Set in onCreate. definitelyGotoPage uses it as the Context for new intents, and saveToFile
     * uses it for its content resolver.
     */
    public static CustomApplication instance = null;
    public final static String TAG = "CUSTOM-APPLICATION";
    public String localPath;
    public final static int PICK_FILE = 500;
    /**
     * PICK_CAMERA and DOWNLOAD_FILE are handed to Permissions.checkPermission as request codes and
     * matched again in onRequestPermissionsResult to resume the pending action.
     */
    public final static int PICK_CAMERA = 501;
    public final static int DOWNLOAD_FILE = 20000;
    /**
     * Held between pickCamera and the permission result, and passed to the activity unchanged.
     */
    private Object cameraFunction;
    /**
     * Written by download() and read by downloadFile(), which may run later, after the storage
     * permission is granted.
     */
    private String downloadURL;
    private String downloadName;

    public BaseActivity currentActivity;
    /**
     * Assigned just before definitelyGotoPage either starts a new activity or reloads the current
     * one.
     */
    public Page nextPage;
    /**
     * One-shot flag set by shouldFinishCurrentSection and reset the next time definitelyGotoPage
     * finishes an activity while switching sections.
     */
    private boolean shouldFinishExitingSection = false;
    /**
     * Starts true, so navigation works until the remote check answers. Only a response whose
     * config.state.enabled is false turns it off.
     */
    private boolean hasRunPermission = true;
    public boolean mustShowDoyoBanner = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Both config exceptions end the process after a toast, so none of the later setup runs
        // without a valid config.
        try {
            Config.init(this);
        } catch (Config.NoConfigFoundException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Config.InvalidConfigException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        AnalyticsManager.init(this);

        FirebaseRemoteConfigManager.init(R.xml.remote_config_defaults);
        
        // The request is enqueued asynchronously and onCreate does not wait for it. Any page
        // opened before the answer arrives still sees hasRunPermission as true.
        checkCodoozerPermission("https://api.service.example/api/accounts/ACCOUNT_ID/config?package_name="+getApplicationContext().getPackageName());

        MobileAds.initialize(this, null);

        InterstitialManager.init(this);

        RewardedVideoManager.init(this);

        // Sets localPath, which uriFromFile, saveToFile and onTerminate all build their paths on.
        setLocalFolders();

        PropertyManager.init();
    }

    /**
     * Relaunches MainActivity in a cleared new task and then finishes every activity in the
     * current one's affinity. currentActivity must be non-null here.
     */
    public void restart() {
        Intent mStartActivity = new Intent(this, MainActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(mStartActivity);
        currentActivity.finishAffinity();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Util.deleteRecursive(new File(localPath + "/temp"));
    }

    public void gotoReference(String refName) {
        switch (refName) {
            case "@app.wifi.settings":
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs the leaving page's onexit event first. Success and failure both continue to
     * preloadPage, so an exit event cannot cancel navigation.
     */
    public void gotoPage(final Page page) {
        Event onExitEvent = null;
        if (currentActivity != null && currentActivity.currentFragment != null) {
            Page currentPage = currentActivity.currentFragment.page;
            onExitEvent = currentPage == null ? null : currentPage.getEvent("onexit", currentActivity, this);
        }

        if (onExitEvent != null) {
            onExitEvent.execute(new Event.EventListener() {
                @Override
                public void onSuccess() {
                    preloadPage(page);
                }

                @Override
                public void onFailed() {
                    preloadPage(page);
                }
            });
        } else {
            preloadPage(page);
        }
    }

    public void preloadPage(final Page page) {
        // When the remote check has disabled the app, the current activity is closed and
        // CodoozerRedLight is shown instead; the requested page is dropped.
        if (!hasRunPermission) {
            System.out.println("Check permission preload " + hasRunPermission);
            if (currentActivity != null) {
                currentActivity.finish();
            }
            Intent intent = new Intent(this, CodoozerRedLight.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // The onpreload event can stop navigation only when it succeeds and asks to prevent
            // page loading. A failed event still navigates.
            Event preloadEvent = page.getEvent("onpreload", currentActivity, this);
            if (preloadEvent != null) {
                preloadEvent.execute(new Event.EventListener() {
                    @Override
                    public void onSuccess() {
                        // If it exists and needs to prevent section loading, do not continue the process
                        if (preloadEvent.shouldPreventPageLoading())
                            return;

                        definitelyGotoPage(page);
                    }

                    @Override
                    public void onFailed() {
                        definitelyGotoPage(page);
                    }
                });
            } else {
                definitelyGotoPage(page);
            }
        }
    }

    private void definitelyGotoPage(Page page) {
        try {
            Intent intent = null;
            Class<? extends BaseActivity> activityClass = null;

            // The section string picks the activity class; for example "fullscreen" selects
            // FullscreenActivity.
            String section = page.getSection();

            Class<?> currentActivityClass = currentActivity == null ? null : currentActivity.getClass();

            if (section.equals("atras")) {
                activityClass = AtrasActivity.class;
            } else if (section.equals("atras_ori_auto")) {
                activityClass = Atras_ori_autoActivity.class;
            } else if (section.equals("fullscreen")) {
                activityClass = FullscreenActivity.class;
            } else if (section.equals("main_wrapper_offline")) {
                activityClass = Main_wrapper_offlineActivity.class;
            } else if (section.equals("nada_vacio")) {
                activityClass = Nada_vacioActivity.class;
            } else if (section.equals("nada_vacio_ori_auto")) {
                activityClass = Nada_vacio_ori_autoActivity.class;
            } else if (section.equals("pasoswraper")) {
                activityClass = PasoswraperActivity.class;
            } else if (section.equals("politiwraper")) {
                activityClass = PolitiwraperActivity.class;
            } else if (section.equals("wraper_login")) {
                activityClass = Wraper_loginActivity.class;
            } else {
                // Unknown sections are caught at the end of this method and only logged, so
                // navigation silently does nothing and nextPage keeps its old value.
                throw new Page.InvalidPageConfigurationException("Page section " + section + " has no activity");
            }

            int intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK;

            ActivityManager am = (ActivityManager) this.getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);

            // If a running task's base activity matches the target class by name, ignoring case,
            // the intent also clears that task and skips the animation. This way the section
            // starts fresh instead of stacking on an old copy.
            for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(Integer.MAX_VALUE)) {
                if(activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName())) {
                    intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION;
                    break;
                }
            }

            nextPage = page;

            // When the target class equals the current activity's class, that activity loads the
            // page itself and no new activity is started. With no current activity the classes
            // always differ.
            if (currentActivityClass != activityClass) {
                // The leaving activity is finished only if the one-shot flag is set or its
                // getStackSize() is zero or less; otherwise it stays on the back stack.
                if (currentActivity != null && (shouldFinishExitingSection || currentActivity.getStackSize() <= 0)) {
                    shouldFinishExitingSection = false;
                    currentActivity.finish();
                }

                intent = new Intent(instance, activityClass);
                intent.setFlags(intentFlags);
                intent.putExtra("loadPage", true);

                startActivity(intent);
            } else {
                currentActivity.loadPage(page);
            }
        } catch (Page.InvalidPageConfigurationException e) {
            Log.d(TAG, "Incorrect page format");
        }
    }

    public void showModal(JSONObject modalConfig, Event.EventCaller caller) {
        if (currentActivity != null)
            currentActivity.showModal(modalConfig, caller);
    }

    public void goBack() {
        if (currentActivity == null)
            return;

        // If the activity cannot handle back itself (goBack returns false), it is finished.
        if (!currentActivity.goBack())
            currentActivity.finish();
    }

    public void refresh(String element) {
        if (currentActivity != null)
            currentActivity.refresh(element);
    }

    public void setElementProperty(String property, Object value) {
        // Only @wrapper, @section and @element properties are forwarded. @app and any other prefix
        // are ignored.
        if (property.startsWith("@wrapper") || property.startsWith("@section") || property.startsWith("@element")) {
            if (currentActivity != null)
                currentActivity.setElementProperty(property, value);
        } else if (property.startsWith("@app")) {
            // @app properties are not set here
        }
    }

    public void getElementProperty(String property, PropertyManager.PropertyListener listener, String callbackVariable) {
        // The listener is always answered, with null when the property is null, has another
        // prefix, or there is no current activity.
        if (property != null && (property.startsWith("@section") || property.startsWith("@wrapper") || property.startsWith("@element"))) {
            if (currentActivity != null)
                currentActivity.getElementProperty(property, listener, callbackVariable);
            else listener.onPropertyReady(callbackVariable, null);
        } else {
            listener.onPropertyReady(callbackVariable, null);
        }
    }

    public void getAppProperty(String property, PropertyManager.PropertyListener listener, String callbackVariable) {
        String[] parts = property.split("\\.");

        switch (parts[1]) {
            case "version":
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

                    if (parts.length == 3 && parts[2].equals("number")) {
                        listener.onPropertyReady(callbackVariable, packageInfo.versionCode);
                    } else {
                        listener.onPropertyReady(callbackVariable, packageInfo.versionName);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case "timestamp":
                listener.onPropertyReady(callbackVariable, System.currentTimeMillis());
                break;
            case "time":
                // 10 is the length of "@app.time.", so "@app.time.HH:mm" gives the format "HH:mm".
                // Taking a substring rather than parts[2] keeps formats that contain dots whole.
                String dateFormat = parts.length > 2 ? property.substring(10) : "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
                listener.onPropertyReady(callbackVariable, sdf.format(new Date()));
                break;
            case "lang":
                if (parts.length > 2 && parts[2].equals("iso3")) {
                    // Each lang and os branch passes the whole parts array to processModifiers
                    // with start index 3, including the display-language fallback.
                    listener.onPropertyReady(callbackVariable, PropertyManager.instance.processModifiers(Locale.getDefault().getISO3Language(), parts, 3));
                } else if (parts.length > 2 && parts[2].equals("region")) {
                    listener.onPropertyReady(callbackVariable, PropertyManager.instance.processModifiers(Locale.getDefault().getCountry(), parts, 3));
                } else if (parts.length > 2 && parts[2].equals("iso")) {
                    // Only the part before any "_" in the language code is kept.
                    listener.onPropertyReady(callbackVariable, PropertyManager.instance.processModifiers(Locale.getDefault().getLanguage().split("_")[0], parts, 3));
                } else {
                    listener.onPropertyReady(callbackVariable, PropertyManager.instance.processModifiers(Locale.getDefault().getDisplayLanguage(), parts, 3));
                }
                break;
            case "os":
                if (parts.length > 2 && parts[2].equals("version")) {
                    listener.onPropertyReady(callbackVariable, PropertyManager.instance.processModifiers(Build.VERSION.SDK_INT, parts, 3));
                } else {
                    listener.onPropertyReady(callbackVariable, PropertyManager.instance.processModifiers("android", parts, 3));
                }
                break;
            case "uuid":
                listener.onPropertyReady(callbackVariable, UUID.randomUUID().toString());
                break;
            case "admob_device_id":
                // The AdMob device id is the upper-cased MD5 of the device's ANDROID_ID.
                listener.onPropertyReady(callbackVariable, Util.md5(Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID)).toUpperCase());
                break;
        }
    }

    /**
     * Application has no such callback, so this runs only when called directly. Only the first
     * grant result is checked. On denial the pending action is dropped, but its stored fields stay
     * set.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PICK_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && currentActivity != null && getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    currentActivity.pickCamera(cameraFunction);
                }
                break;
            case DOWNLOAD_FILE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadFile();
                }
                break;
        }
    }

    /**
     * Makes the next section switch in definitelyGotoPage finish the activity being left.
     */
    public void shouldFinishCurrentSection() {
        shouldFinishExitingSection = true;
    }

    public void openBrowser(String url) {
        if (url == null)
            return;

        // The url is first resolved through PropertyManager.get. Any failure while opening it,
        // including a null result, is swallowed, so nothing opens.
        PropertyManager.get(url, this, new PropertyManager.PropertyListener() {
            @Override
            public void onPropertyReady(String variable, Object result) {
                try {
                    Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( result.toString() ) );
                    browse.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity( browse );
                } catch (Exception e) {}
            }
        }, "browser");
    }

    /**
     * Creates cache, data and temp one level under the internal files dir. mkdir is enough because
     * the parent always exists.
     */
    private void setLocalFolders() {
        localPath = getFilesDir().getAbsolutePath();

        File cache = new File(localPath + "/cache");
        if(!cache.exists()){
            cache.mkdir();
        }

        File data = new File(localPath + "/data");
        if(!data.exists()) {
            data.mkdir();
        }

        File temp = new File(localPath + "/temp");
        if(!temp.exists()){
            temp.mkdir();
        }
    }

    /**
     * Drops the first 6 characters of source and treats the rest as a path under localPath. For a
     * rest of "data/img/a.png", it creates data and data/img if missing and returns a file Uri if
     * a.png exists, otherwise null. The folders are created even when the file is absent.
     */
    public Uri uriFromFile(String source) {
        String path = localPath;
        String[] parts = source.substring(6).split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            File folder = new File(path, parts[i]);
            if(!folder.exists()) {
                folder.mkdir();
            }
            path += "/" + parts[i];
        }

        File file = new File(path, parts[parts.length - 1]);
        if (file.exists()) {
            return Uri.fromFile(file);
        }

        return null;
    }

    /**
     * Resolves the destination the same way as uriFromFile. A null object deletes the file. A Uri,
     * or a string starting with "content", is copied in through the content resolver. Other
     * objects are ignored, and errors are only printed.
     */
    public void saveToFile(String destination, Object object) {
        String path = localPath;
        String[] parts = destination.substring(6).split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            File folder = new File(path, parts[i]);
            if(!folder.exists()) {
                folder.mkdir();
            }
            path += "/" + parts[i];
        }

        File file = new File(path, parts[parts.length - 1]);
        try {
            // Stays null in the delete case and for unsupported objects, so the copy below is
            // skipped.
            ParcelFileDescriptor.AutoCloseInputStream inputStream = null;

            if (object == null) {
                if (file.exists()) {
                    file.delete();
                }
            } else if (object instanceof Uri) {
                ParcelFileDescriptor parcelFileDescriptor = instance.getContentResolver().openFileDescriptor((Uri) object, "r");
                inputStream = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
            } else if (object.toString().startsWith("content")) {
                ParcelFileDescriptor parcelFileDescriptor = instance.getContentResolver().openFileDescriptor(Uri.parse(object.toString()), "r");
                inputStream = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
            }

            if (inputStream != null) {
                Util.copy(inputStream, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an async GET whose callback runs on an OkHttp background thread. A network failure or
     * a non-2xx response leaves both flags unchanged.
     */
    public void checkCodoozerPermission(final String url) {
        System.out.println("Check permission: "+url);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String json = response.body().string();
                        System.out.println("Check premission result json: "+json);
                        JSONObject config = new JSONObject(json).optJSONObject("config");
                        if (config != null) {
                            JSONObject state = config.optJSONObject("state");
                            if (state != null) {
                                // A missing "enabled" key counts as true, keeping the app usable.
                                hasRunPermission = state.optBoolean("enabled", true);
                                System.out.println("Check premission hasRunPermission: "+hasRunPermission);
                            }

                            JSONObject ads = config.optJSONObject("ads");
                            if (ads != null) {
                                mustShowDoyoBanner = ads.optBoolean("enabled", false);
                            }
                        }

                        // The banner visibility is rechecked after every parsed successful
                        // response, even one without an ads block.
                        if (currentActivity != null)
                            currentActivity.checkFreebiesBannerVisibility();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * A null or empty name becomes "download_" followed by the current millis. If the storage
     * permission is not yet granted, the download waits for the DOWNLOAD_FILE result.
     */
    public void download(String url, String fileName) {
        downloadURL = url;
        downloadName = fileName == null || fileName.length() <= 0 ? "download_" + System.currentTimeMillis() : fileName;
        if (Permissions.checkPermission(currentActivity == null ? this : currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, DOWNLOAD_FILE)) {
            downloadFile();
        }
    }

    /**
     * Resolves the URL and then the file name through PropertyManager.get, one after the other. A
     * null name falls back to the full URL string. DownloadManager saves into the public Downloads
     * folder and keeps its notification visible after completion. Errors are swallowed.
     */
    public void downloadFile() {
        if (downloadURL != null) {
            final Context context = this;
            PropertyManager.get(downloadURL, this, new PropertyManager.PropertyListener() {
                @Override
                public void onPropertyReady(String variable, final Object objectURL) {
                    PropertyManager.get(downloadName, context, new PropertyManager.PropertyListener() {
                        @Override
                        public void onPropertyReady(String variable, Object value) {
                            try {
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(objectURL.toString()));

                                String fileName = value == null ? objectURL.toString() : value.toString();

                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                                request.allowScanningByMediaScanner();
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                                // get download service and enqueue file
                                DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                manager.enqueue(request);
                            } catch (Exception e) {}
                        }
                    }, "file_name");
                }
            }, "download");
        }
    }

    /**
     * If the permission is already granted, the camera opens now; otherwise
     * onRequestPermissionsResult opens it. Both paths need a current activity and a camera
     * feature.
     */
    public void pickCamera(Object function) {
        cameraFunction = function;

        if (Permissions.checkPermission(currentActivity == null ? this : currentActivity, Manifest.permission.CAMERA, PICK_CAMERA)) {
            if (currentActivity != null && getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                currentActivity.pickCamera(cameraFunction);
            }
        }
    }

    /**
     * No permission check is made; with no current activity the call does nothing.
     */
    public void pickFile(Object function) {
        if (currentActivity != null)
            currentActivity.pickFile(function);
    }
}
