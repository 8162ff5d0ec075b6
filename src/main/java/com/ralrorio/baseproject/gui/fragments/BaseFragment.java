/*
 * Base fragment that runs page-defined events at lifecycle points and lets scripts read and write
 * view properties through string keys of the form "viewId.property". On the first onStart it runs
 * the page's "onloaded" event and may show a banner; each later start runs "onreturned" instead.
 * Back presses go to an "onbackpressed" event, and a flag swallows further presses until that
 * event reports success or failure. Subclasses inflate the layout into v in onCreateView, which
 * returns null here. setElementProperty and getElementProperty find their views through v, so v
 * must be set before either is called.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.Page;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.util.ImageUtil;
import com.ralrorio.baseproject.util.Util;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;

public class BaseFragment extends Fragment implements View.OnClickListener, Event.EventCaller {
    /**
     * Static, so one flag is shared by every view wired through touchListener. It is set when a
     * press lands on a view that is already faded, so the release leaves that view's alpha alone.
     */
    private static boolean shouldntTouch;
    /**
     * Root of the inflated layout. It is left null here and assigned by subclasses in
     * onCreateView, and every findViewById in this class goes through it.
     */
    View v;
    public Page page;
    private OnFragmentInteractionListener mListener;

    /**
     * Separates the first onStart from later ones, so onloaded fires once per fragment instance
     * and onreturned fires on every later start.
     */
    boolean alreadyStarted = false;
    /**
     * True while an onbackpressed event runs. Only that event's listener resets it, and until then
     * onBackPressed returns false at once.
     */
    boolean blockBackPress=false;
    BaseFragment instance = this;

    /**
     * Set this before onStart, or the lifecycle events are skipped because every lookup is guarded
     * by page != null.
     */
    public void setPage(Page page) {
        this.page = page;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, returns included, so the activity's current fragment follows
        // whichever fragment started last.
        if(CustomApplication.instance.currentActivity!=null) CustomApplication.instance.currentActivity.setCurrentFragment(instance);

        if(!alreadyStarted) {
            if(page!=null){
                Event ev0 = page.getEvent("onloaded", this, getContext());
                if (ev0!=null) ev0.execute(null);
            }
            alreadyStarted=true;
            // The banner check runs only on the first start, after onloaded has been executed.
            checkFreebiesBannerVisibility();
        }else{
            onReturned();
        }

    }

    /**
     * The alreadyStarted guard keeps this silent if it is called before the first onStart.
     */
    public void onReturned(){
        if(alreadyStarted) {
            if(page!=null){
                Event ev1 = page.getEvent("onreturned", this, getContext());
                if (ev1!=null) ev1.execute(null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Returns true when an onbackpressed event took the press, and false when the caller should
     * handle it. While an earlier event is still running it also returns false, so that press is
     * not consumed.
     */
    public boolean onBackPressed() {
        if(blockBackPress) return false;
        Event ev = page==null?null:page.getEvent("onbackpressed", this, getContext());
        if(ev!=null){
            // Set before execute, so a second press during a long-running event is not dispatched
            // to it again.
            blockBackPress=true;
            ev.execute(new Event.EventListener() {
                @Override
                public void onSuccess() {
                    blockBackPress=false;
                }

                @Override
                public void onFailed() {
                    blockBackPress=false;
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * For example, "title.alpha" with value "0.5" resolves title in R.id and sets the view's alpha
     * to 0.5. Unknown ids, missing views and unknown properties are ignored. Any parse or cast
     * error is printed and swallowed.
     */
    public void setElementProperty(String element, Object value){
        try {
            String val = value == null ? null : value.toString();
            // A key without a dot gives a one-element array, so params[1] throws and ends in the
            // catch below.
            String[] params = element.split("\\.");
            int id = Util.getResId(params[0], R.id.class);
            if (id > 0) {
                View view = v.findViewById(id);
                if (view != null) {
                    if (params[1].equals("alpha")) {
                        view.setAlpha(Float.parseFloat(val));
                    } else if (params[1].equals("font")) {
                        // Accepts "@font" plus one separator character and a name, or a plain key.
                        // The prefix is cut off, the rest is looked up in PropertyManager, and the
                        // result is resolved as a font resource name.
                        int fontID = Util.getResId((String) PropertyManager.get(val.startsWith("@font")?val.substring(6):val), R.font.class);
                        Typeface typeface = ResourcesCompat.getFont(getContext(), fontID);
                        if (view instanceof TextView) {
                            ((TextView) view).setTypeface(typeface);
                        } else if (view instanceof TextInputEditText) {
                            ((TextInputEditText) view).setTypeface(typeface);
                        }
                    }  else if (params[1].equals("font_size")) {
                        // Unlike alpha, the value is used as a PropertyManager key, and only the
                        // stored result is parsed as the size.
                        float size = Float.parseFloat(PropertyManager.get(val).toString());
                        if (view instanceof TextView) {
                            ((TextView) view).setTextSize(size);
                        } else if (view instanceof TextInputEditText) {
                            ((TextInputEditText) view).setTextSize(size);
                        }
                    } else if (params[1].equals("value")) {

                        // A Switch takes "true" or "false" and a SeekBar takes an integer string;
                        // other view types ignore this property.
                        if (view instanceof Switch) {
                            ((Switch) view).setChecked(Boolean.parseBoolean(val));
                        } else if (view instanceof SeekBar) {
                            ((SeekBar) view).setProgress(Integer.parseInt(val));
                        }
                    } else if (params[1].equals("backgroundColor")) {
                        // Only "@color" references are handled; substring(7) removes the prefix
                        // and its separator and leaves the color resource name. Any other value is
                        // ignored.
                        if(val.startsWith("@color")) {
                            int colorID = Util.getResId(val.substring(7), R.color.class);
                            view.setBackgroundColor(getResources().getColor(colorID));
                        }
                    } else if (params[1].equals("color")) {
                        if(val.startsWith("@color")) {
                            int colorID = Util.getResId(val.substring(7), R.color.class);
                            if (view instanceof TextView) {
                                ((TextView) view).setTextColor(getResources().getColor(colorID));
                            } else if (view instanceof TextInputEditText) {
                                ((TextInputEditText) view).setTextColor(getResources().getColor(colorID));
                            }
                        }
                    } else if (params[1].equals("visible")) {
                        // Needs an actual Boolean, not a string. Hidden views use GONE, so they
                        // also give up their layout space.
                        if(value instanceof Boolean) {
                            if((boolean)value){
                                view.setVisibility(View.VISIBLE);
                            }else{
                                view.setVisibility(View.GONE);
                            }
                        }
                    } else if (params[1].equals("hintColor")) {
                        // The cast below is unchecked, so a view of another type throws
                        // ClassCastException, which the catch prints.
                        if(val.startsWith("@color")) {
                            int colorID = Util.getResId(val.substring(7), R.color.class);
                            ((TextInputEditText) view).setHintTextColor(getResources().getColor(colorID));
                        }
                    }
                }
            }
        }catch (Exception fail){
            fail.printStackTrace();
        }
    }

    /**
     * Answers through listener and returns true once a value has been delivered. "id.visible"
     * yields a Boolean. "id.shot" or "id.shot.jpg" saves the view at quality 100 under the app's
     * local path as temp/<id>.png or .jpg, then delivers the file Uri.
     */
    public boolean getElementProperty(String element, PropertyManager.PropertyListener listener, String callback){
        String[] params = element.split("\\.");
        int id = Util.getResId(params[0], R.id.class);
        if(id>0) {
            View view = v.findViewById(id);
            if(params[1].equals("visible")){
                listener.onPropertyReady(callback, view.getVisibility()==View.VISIBLE);
                return true;
            }else if(params[1].equals("shot")){
                try {
                    String extension = ".png";
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                    if(params.length>2 && params[2].equals("jpg")){
                        extension = ".jpg";
                        format = Bitmap.CompressFormat.JPEG;
                    }
                    // The file name depends only on the view id, so each new shot of a view
                    // overwrites the previous file.
                    File file = new File(CustomApplication.instance.localPath+"/temp/"+params[0]+extension);
                    ImageUtil.saveViewShotToFile(view, format, 100, file);
                    listener.onPropertyReady(callback,Uri.fromFile(file));
                    return true;
                }catch (Exception fail){
                    fail.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Gives the view the shared press-fade listener and sends its clicks to onClick, which
     * subclasses override to dispatch by view id.
     */
    protected void setAsButton(View view){
        view.setClickable(true);
        view.setOnTouchListener(touchListener);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    public void refresh(String params){

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Acts only when the application flag is set and the layout contains the banner view. The
     * click handler and the visibility change are posted to the current activity's UI thread.
     */
    public void checkFreebiesBannerVisibility(){
        if(CustomApplication.instance.mustShowDoyoBanner) {
            View doyoBanner = v.findViewById(R.id.cdz_freebies_banner);
            if (doyoBanner != null) {
                CustomApplication.instance.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doyoBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomApplication.instance.openBrowser("https://freebies.example");
                            }
                        });
                        doyoBanner.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Fades a pressed view to 0.25 alpha and restores 1 on release or cancel. If a view is already
     * below full alpha when pressed, for example dimmed through an alpha property, its alpha is
     * not touched and the release skips the restore. Returning false lets the click listener still
     * fire.
     */
    public static View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    if(v.getAlpha()<1){
                        shouldntTouch = true;
                        break;
                    }else {
                        v.setAlpha(0.25f);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if(!shouldntTouch) v.setAlpha(1f);
                    shouldntTouch=false;
                    break;
            }
            return false;
        }
    };

    /**
     * Callback used by onButtonPressed; its listener field is cleared in onDetach.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
