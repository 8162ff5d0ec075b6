/*
 * Base screen that shows one page at a time as a fragment in R.id.fragment_content. It keeps a
 * history of visited pages for back navigation and passes property reads and writes, by dotted
 * path, to itself, an active dialog or the current fragment. loadPage runs on the main thread: it
 * swaps in the page's fragment, sets the action bar title and records pages kept in history in
 * pageStack. goBack unwinds that stack. While started or resumed, the screen registers itself as
 * the application's current activity so that events can reach it. Camera and file picks save a
 * JSON request, start another activity, and on the result write URIs through PropertyManager
 * before firing the request's onsuccess or onfailed event.
 */
package com.ralrorio.baseproject.gui.activities;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.Page;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.dialogs.BaseDialogFragment;
import com.ralrorio.baseproject.gui.dialogs.DialogFactory;
import com.ralrorio.baseproject.gui.dialogs.DialogListener;
import com.ralrorio.baseproject.gui.fragments.BaseFragment;
import com.ralrorio.baseproject.util.ImageUtil;
import com.ralrorio.baseproject.util.Util;
import com.ralrorio.baseproject.util.camera.CameraActivity;

import java.io.FileDescriptor;
import java.util.Vector;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements Event.EventCaller {

    /**
     * The fragment now on screen. loadPage replaces it, and back handling, property routing and
     * refresh all go through it.
     */
    public BaseFragment currentFragment = null;
    /**
     * Pages whose keepInHistory is true, oldest first. The last entry is normally the page on
     * screen. The stack is created in onCreate, before any page can load.
     */
    Vector<Page> pageStack = null;

    /**
     * The last dialog opened by showModal. Property calls reach it only while its isActive flag is
     * true.
     */
    BaseDialogFragment dialog;

    /**
     * Makes onStart load the first page once only, not again each time the screen comes back from
     * the background.
     */
    boolean pageLoaded = false;

    /**
     * Set to this in onCreate so that anonymous listeners can pass the activity as the event
     * caller.
     */
    BaseActivity instance;

    //camera
    private Uri cameraUri;
    String currentPhotoPath;
    /**
     * The JSON requests saved by pickCamera and pickFile and read back in onActivityResult. Their
     * keys include into, onsuccess and onfailed.
     */
    JSONObject cameraFunction, pickFileFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        instance = this;

        pageStack = new Vector<>();

    }

    @Override
    protected void onStart() {

        // Set on both start and resume so that the application's current activity points here
        // whenever this screen is visible.
        CustomApplication.instance.currentActivity = this;

        super.onStart();

        if(!pageLoaded){

            // A page is shown at start only if the intent carries loadPage true. Passing null
            // makes loadPage take the application's nextPage.
            if(getIntent().getBooleanExtra("loadPage", false))
                loadPage(null);

            pageLoaded = true;
        }
    }

    @Override
    protected void onResume() {

        CustomApplication.instance.currentActivity = this;
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // Cleared only if this is still the current activity, so a newer activity that already
        // took over stays registered.
        if(CustomApplication.instance.currentActivity == this){
            CustomApplication.instance.currentActivity = null;
        }

        super.onDestroy();
    }

    public void setCurrentFragment(BaseFragment baseFragment){

        currentFragment = baseFragment;
    }

    public boolean goBack(){

        // The fragment gets the first chance to consume back. If it returns true, nothing else
        // happens.
        if(currentFragment != null && currentFragment.onBackPressed()){
            return true;
        }

        if(pageStack != null){

            int stack_size = pageStack.size();

            // The top entry is dropped if it is the page on screen, and the entry below is then
            // popped and loaded. For example, [A, B, C] with C showing loses C, then B is popped
            // and loaded, and loading B adds it back, giving [A, B].
            if(stack_size > 0){

                //the current page will be the last, thus I want the penultimate
                if(pageStack.get(stack_size-1).getName().equals(currentFragment.page.getName())){
                    pageStack.remove(stack_size-1);
                    stack_size = pageStack.size();
                }

                if(stack_size > 0) {
                    Page page = pageStack.get(stack_size - 1);
                    pageStack.remove(stack_size - 1);
                    loadPage(page);
                    return true;
                }

            }else{
                pageStack.clear();
            }
        }

        return false;
    }

    @Override
    public void onBackPressed() {

        if(goBack())
            return;

        // Reached when goBack returns false, so the default back behaviour closes the screen.
        super.onBackPressed();
    }

    public void loadPage(final Page fpage){

        // The work is posted to the main looper, so callers on any thread may request a page. The
        // swap happens later, after this method returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                try {

                    // A null argument means the page waiting in the application's nextPage. If
                    // neither exists, nothing changes.
                    Page page = fpage == null ? CustomApplication.instance.nextPage : fpage;
                    if (page == null)
                        return;

                    if(currentFragment == null || !currentFragment.page.getName().equals(page.getName())) {

                        ActionBar actionBar = getSupportActionBar();

                        if (actionBar != null) {

                            // The title resource is the page name plus _title; for example, page
                            // home looks up R.string.home_title. A result of 0 or below leaves the
                            // title unchanged. The title is updated only when the page differs
                            // from the one on screen.
                            int titleId = Util.getResId(page.getName() + "_title", R.string.class);
                            if(titleId > 0)
                                actionBar.setTitle(titleId);
                        }
                    }

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction pageTransaction = fragmentManager.beginTransaction();
                    currentFragment = (BaseFragment) page.getFragment();
                    currentFragment.setPage(page);

                    // commitAllowingStateLoss lets the swap go ahead even after the activity state
                    // has been saved, which can happen because this runs as a delayed post.
                    pageTransaction.replace(R.id.fragment_content, currentFragment).commitAllowingStateLoss();

                    if (page.keepInHistory()) {

                        updatePageStack(page);
                    }
                } catch (Exception ignored) {

                    // Any failure here, such as a fragment that is not a BaseFragment, is printed
                    // and swallowed.
                    ignored.printStackTrace();
                } }
        });
    }

    /**
     * Keeps page names in pageStack unique. Loading a page that is already in the stack cuts the
     * history back to that page; otherwise the page is appended. For example, with [A, B, C],
     * loading B gives [A, B] and loading D gives [A, B, C, D].
     */
    protected void updatePageStack(Page page){

        int pages = pageStack.size();
        String page_name = page.getName();
        boolean found = false;
        int pos = 0;

        for(int i = 0; i < pages; i++){

            if(pageStack.get(i).getName().equals(page_name)){
                found = true;
                pos = i;
                break;
            }
        }

        if(found){
            for(int i = pos+1; i < pages; i++){
                // The index stays at pos+1 because each removal shifts the later entries down. The
                // loop runs pages-pos-1 times.
                pageStack.remove(pos+1);
            }
        }else{
            pageStack.add(page);
        }
    }

    public int getStackSize(){

        if(pageStack != null)
            return pageStack.size();
        else
            return 0;
    }

    public void showModal(JSONObject data, Event.EventCaller listener) {

        // The dialog's class is chosen by DialogFactory from the JSON "dialog" value. Each event
        // the dialog raises runs as a new Event, with this activity as both caller and context.
        try{

            String modalFragmentName = data.optString("dialog");

            if(modalFragmentName == null)
                return;

            dialog = DialogFactory.createDialog(modalFragmentName, instance);

            if(dialog != null) {

                dialog.isActive = true;

                FragmentManager fragmentManager = getSupportFragmentManager();

                dialog.setListener(new DialogListener() {
                    @Override
                    public void onEvent(Object event) {
                        new Event(event, instance, instance).execute(null);
                    }
                });

                // Adding the current time gives each shown dialog its own fragment tag.
                dialog.show(fragmentManager, "fragment_dialog" + System.currentTimeMillis());
            }

        }catch(Exception ignored){
            ignored.printStackTrace();
        }
    }

    //@param path is hierarchical information for wrapper/element value = @wrapper.actionbar.title
    @Override
    public void setElementProperty(String path, Object value){

        // Paths starting with @wrapper or @section act on the activity itself. Any other path goes
        // whole to an active dialog and then to the current fragment, and both may act on it.
        if(path == null)
            return;

        String[] pathParts = path.split("\\.");

        if(pathParts == null || pathParts.length < 2)
            return;

        try {

            if (pathParts[0].equals("@wrapper") || pathParts[0].equals("@section")) {

                switch (pathParts[1]) {
                    case "actionbar":
                    case "toolbar":

                        if (pathParts[2].equals("title")) {

                            ActionBar actionBar = getSupportActionBar();

                            if (actionBar != null) {
                                actionBar.setTitle((String) value);
                            }
                        }

                        break;
                    case "orientation":

                        // Any value other than "landscape" locks portrait. A value that is not a
                        // String throws a ClassCastException, which the catch below prints.
                        if (((String) value).equals("landscape")) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }

                        break;

                }
            } else {

                if (dialog != null && dialog.isActive) {

                    dialog.setElementProperty(path, value);
                }

                if (currentFragment != null) {

                    currentFragment.setElementProperty(path, value);
                }
            }

        }catch (Exception ignore){
            ignore.printStackTrace();
        }
    }

    //@param path is hierarchical information for wrapper/element value = @wrapper.orientation
    public void getElementProperty(String path, PropertyManager.PropertyListener listener, String key){

        // Replies come through listener.onPropertyReady with the caller's key, so a listener can
        // match replies to requests. A null path is answered with null at once.
        if(path == null) {
            listener.onPropertyReady(key, null);
            return;
        }

        String[] pathParts = path.split("\\.");

        // A path with fewer than two parts returns without ever calling the listener.
        if(pathParts == null || pathParts.length < 2)
            return;

        try {

            // Only @wrapper.orientation is answered here, as "portrait" or "landscape" from the
            // current configuration. Other @wrapper names fall through to the null reply at the
            // end.
            if (pathParts[0].equals("@wrapper")) {

                switch (pathParts[1]) {

                    case "orientation":

                        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                        listener.onPropertyReady(key, portrait? "portrait" : "landscape");
                        return;
                }

            }else if (pathParts[0].equals("@element")) {

                if (dialog != null && dialog.isActive) {

                    // The "@element." prefix is removed before asking, so @element.name.text is
                    // asked as name.text. The dialog is asked first, and a false return lets the
                    // fragment try.
                    boolean answered = dialog.getElementProperty(path.substring("@element.".length()), listener, key);

                    if(answered){
                        return;
                    }
                }

                if (currentFragment != null) {

                    if(currentFragment.getElementProperty(path.substring("@element.".length()), listener, key)){
                        return;
                    }
                }
            }

        }catch (Exception ignore){
            ignore.printStackTrace();
        }

        // Reached when nothing answered or something threw, so the listener still gets a null
        // reply.
        listener.onPropertyReady(key, null);
    }

    public Page getPage(){

        if(currentFragment != null)
            return currentFragment.page;

        return null;
    }

    private void refreshFragment(){

        if(currentFragment != null){
            currentFragment.refresh(null);
        }

    }

    public void refresh(String path){

        // Runs the current page's onloaded event first, then redraws the fragment whether the
        // event succeeded or failed. If the page has no such event, it redraws at once.
        if(currentFragment != null){

            Event onloadedEvent = currentFragment.page.getEvent("onloaded", currentFragment, this);

            if(onloadedEvent != null){

                onloadedEvent.execute(new Event.EventListener(){

                    @Override
                    public void onSuccess() {

                        refreshFragment();
                    }

                    @Override
                    public void onFailed() {

                        refreshFragment();
                    }


                });

            }else{

                refreshFragment();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

        super.onConfigurationChanged(configuration);

        if(currentFragment != null){

            // Lets the fragment react after the base class has applied the new configuration.
            currentFragment.onConfigurationChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {

        // 501 and 500 are the request codes used by pickCamera and pickFile. Any other code goes
        // only to the base class.
        switch(requestCode){

            case 501:

                if(resultCode == RESULT_OK){

                    // CameraActivity returns the saved photo's location as a "uri" string extra.
                    cameraUri = Uri.parse(resultData.getStringExtra("uri"));

                    // The "into" path is resolved to a storage key, and the callback saves the URI
                    // under that key if one comes back. onsuccess is scheduled either way.
                    PropertyManager.getKey(cameraFunction.optString("into", null), CustomApplication.instance.getApplicationContext(), new PropertyManager.PropertyListener() {

                        @Override
                        public void onPropertyReady(String key, Object result) {

                            if(result != null) {

                                PropertyManager.set(result.toString(), cameraUri.toString(), null, getBaseContext());
                            }

                            if(cameraFunction.has("onsuccess")) {
                                final Handler handler = new Handler();
                                // The event runs 500 ms later and targets whichever activity is
                                // current by then. Any exception it throws is dropped without a
                                // trace.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            new Event(cameraFunction.get("onsuccess"), CustomApplication.instance.currentActivity, getBaseContext()).execute(null);
                                        } catch (Exception ign) {
                                        }
                                    }
                                }, 500);
                            }
                        }
                    }, "what");

                }else{

                    if(cameraFunction.has("onfailed")) {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    new Event(cameraFunction.get("onfailed"), CustomApplication.instance.currentActivity, getBaseContext()).execute(null);
                                } catch (Exception ign) {
                                }
                            }
                        }, 500);
                    }
                }

                break;

            case 500:

                // A null result intent takes the onfailed branch below.
                if (resultData != null) {

                    if (pickFileFunction.optBoolean("multiple", false)) {

                        String intoPath = pickFileFunction.optString("into", null);

                        if(intoPath != null) {

                            ClipData data = resultData.getClipData();
                            // A single pick comes back through getData rather than ClipData, so it
                            // is wrapped to let one loop handle both cases.
                            if (data == null) data = ClipData.newRawUri(null, resultData.getData());

                            int uriCount = data.getItemCount();
                            ClipData.Item item;
                            Uri uri;
                            FileDescriptor fileDescriptor;
                            JSONObject fileEntry;

                            // Stores the count under into.length, then clears into.files and
                            // refills it. For example, with into set to photos and two picks,
                            // photos.length is 2, and entries 0 and 1 go under photos.files, each
                            // an object holding a "value" URI.
                            PropertyManager.set(intoPath + ".length", uriCount, null, getBaseContext());

                            intoPath += ".files";
                            PropertyManager.delete(intoPath, null);

                            for (int i = 0; i < uriCount; i++) {
                                item = data.getItemAt(i);
                                uri = item.getUri();

                                // Only content URIs get a local copy and an entry. Items with any
                                // other scheme are counted in length but get no entry.
                                if (uri.getScheme().equals("content")) {

                                    ParcelFileDescriptor parcelFileDescriptor;

                                    try {

                                        parcelFileDescriptor = CustomApplication.instance.getContentResolver().openFileDescriptor(uri, "r");
                                        fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                                        // The copy is written under the application's localPath,
                                        // and what is stored is the file URI of that copy.
                                        uri = Uri.fromFile(ImageUtil.copyFromExternalToTemp(CustomApplication.instance.localPath, fileDescriptor));
                                        parcelFileDescriptor.close();

                                        fileEntry = new JSONObject();
                                        fileEntry.put("value", uri.toString());
                                        PropertyManager.add(fileEntry, i+"", intoPath);

                                    } catch (Exception ignore) {
                                        ignore.printStackTrace();
                                    }
                                }
                            }

                        }
                    } else {

                        Uri uri = resultData.getData();

                        // In single mode, a URI that is not a content URI, or whose copy fails, is
                        // stored as picked.
                        if (uri.getScheme().equals("content")) {

                            ParcelFileDescriptor parcelFileDescriptor;

                            try {

                                parcelFileDescriptor = CustomApplication.instance.getContentResolver().openFileDescriptor(uri, "r");
                                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                                uri = Uri.fromFile(ImageUtil.copyFromExternalToTemp(CustomApplication.instance.localPath, fileDescriptor));

                                parcelFileDescriptor.close();

                            } catch (Exception ignore) {
                                ignore.printStackTrace();
                            }
                        }

                        PropertyManager.set(pickFileFunction.optString("into", null), uri.toString(), null, getBaseContext());
                    }

                    // onsuccess runs after either mode finishes. Like the camera path, it runs 500
                    // ms later against the current activity.
                    if (pickFileFunction.has("onsuccess")) {

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    new Event(pickFileFunction.get("onsuccess"), CustomApplication.instance.currentActivity, getBaseContext()).execute(null);
                                } catch (Exception ign) {
                                }
                            }
                        }, 500);
                    }

                } else {

                    if (pickFileFunction.has("onfailed")) {

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    new Event(pickFileFunction.get("onfailed"), CustomApplication.instance.currentActivity, getBaseContext()).execute(null);

                                } catch (Exception ign) {
                                }
                            }
                        }, 500);
                    }
                }

                break;
        }

        super.onActivityResult(requestCode, resultCode, resultData);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){

        // Every permission result goes to the application object first and then to the base class.
        CustomApplication.instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void checkFreebiesBannerVisibility(){

        if(currentFragment != null){

            currentFragment.checkFreebiesBannerVisibility();
        }

    }

    public void pickCamera(Object data){

        // The request is kept for onActivityResult. The max_size extra defaults to 1920 when the
        // JSON has no max_size.
        cameraFunction = (JSONObject) data;

        Intent cameraIntent = new Intent(instance, CameraActivity.class);
        cameraIntent.putExtra("max_size", cameraFunction.optInt("max_size", 1920));
        startActivityForResult(cameraIntent, 501);
    }

    public void pickFile(Object data){

        pickFileFunction = (JSONObject) data;

        Intent pickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType(pickFileFunction.optString("type", "*/*"));

        if(pickFileFunction.optBoolean("multiple", false)){

            pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        startActivityForResult(pickIntent, 500);
    }
}
