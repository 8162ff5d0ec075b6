/*
 * Shows an image in a free-form crop view under a banner, and exposes it through string-keyed
 * element properties. onCreateView inflates the layout, loads the banner "banner1", sets free crop
 * mode, registers four buttons and calls loadFromSource. loadFromSource subscribes to
 * "@property.tempFile" and asks for its current value. That value reaches onPropertyReady, which
 * loads it into the crop view on the UI thread. onDetach drops the subscription.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.util.ImageUtil;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.File;

public class EditorFragment extends BaseFragment implements PropertyManager.PropertyListener{
    View element;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in the inherited field v, and every later findViewById in this
        // class goes through it.
        v = inflater.inflate(R.layout.fragment_editor, container, false);

        BannerLayout bannereditor = (BannerLayout) v.findViewById(R.id.bannereditor);
        bannereditor.load("banner1");
        v.findViewById(R.id.bannereditor);
        v.findViewById(R.id.grupoeditor);
        v.findViewById(R.id.grupocropper);

        CropImageView compImagOpt = v.findViewById(R.id.compImagOpt);
        compImagOpt.setCropMode(CropImageView.CropMode.FREE);

        v.findViewById(R.id.compImagOpt);
        v.findViewById(R.id.botonesEditor);
        v.findViewById(R.id.compBotSav);
        // The four ids passed to setAsButton are the same four that onClick switches on.
        setAsButton(v.findViewById(R.id.compBotSav));
        v.findViewById(R.id.compBotRotD);
        setAsButton(v.findViewById(R.id.compBotRotD));
        v.findViewById(R.id.compBotRotI);
        setAsButton(v.findViewById(R.id.compBotRotI));
        v.findViewById(R.id.compBotHom);
        setAsButton(v.findViewById(R.id.compBotHom));
        loadFromSource();
        return v;
    }

    private void loadFromSource() {
        // Registers this fragment under id "compImagOpt" for changes to the temp-file property;
        // onDetach removes the same property and id pair.
        PropertyManager.addPropertyListener("@property.tempFile", this,"compImagOpt");
        // Also asks for the present value, which arrives at onPropertyReady under the same id, so
        // an image already stored is shown at once.
        PropertyManager.get("@property.tempFile", getContext(), this,"compImagOpt");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        PropertyManager.removeListener("@property.tempFile","compImagOpt");
    }

    @Override
    public void onClick(View view) {
        // Each button runs the event stored under "<viewId>.onclick", bound to the application's
        // current activity, with null as the argument.
        switch (view.getId()) {
            case R.id.compBotHom:
                new Event(Event.getEvent("compBotHom.onclick",view.getContext()),CustomApplication.instance.currentActivity,view.getContext()).execute(null);
                break;
            case R.id.compBotRotD:
                new Event(Event.getEvent("compBotRotD.onclick",view.getContext()),CustomApplication.instance.currentActivity,view.getContext()).execute(null);
                break;
            case R.id.compBotRotI:
                new Event(Event.getEvent("compBotRotI.onclick",view.getContext()),CustomApplication.instance.currentActivity,view.getContext()).execute(null);
                break;
            case R.id.compBotSav:
                new Event(Event.getEvent("compBotSav.onclick",view.getContext()),CustomApplication.instance.currentActivity,view.getContext()).execute(null);
                break;
        }
    }

    /**
     * Whatever property is named, a refresh re-registers the listener and re-requests the temp
     * file, which reloads the image.
     */
    @Override
    public void refresh(String property) {
        loadFromSource();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public boolean getElementProperty(String property, PropertyManager.PropertyListener listener, String id) {
        // A null name is answered at once with a null value and false, telling the caller that
        // nothing was resolved.
        if (property == null) {
            listener.onPropertyReady(id, null);
            return false;
        }
        // The prefix is stripped, so "@element.compBotSav.speed" matches the "compBotSav.speed"
        // case; super receives the stripped name.
        property = property.replace("@element.", "");
        switch (property) {
            case "compImagOpt.croppedImage":
                CropImageView compImagOpt = (CropImageView) v.findViewById(R.id.compImagOpt);
                File imageFile = null;
                try {
                    imageFile = new File(CustomApplication.instance.localPath + "/temp/imageCropper.fil");
                    // Saves the current crop selection as a JPEG at quality 100 to a fixed file
                    // under the local temp folder, so each call overwrites the last one, then
                    // hands the listener that file's Uri.
                    ImageUtil.save(compImagOpt.getCroppedBitmap(), Bitmap.CompressFormat.JPEG, 100, imageFile);
                    listener.onPropertyReady(id, Uri.fromFile(imageFile));
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onPropertyReady(id, null);
                }
                return true;
            case "compBotSav.play":
                listener.onPropertyReady(id, ((LottieAnimationView) v.findViewById(R.id.compBotSav)).isAnimating());
                return true;
            case "compBotSav.progress":
                listener.onPropertyReady(id, ((LottieAnimationView) v.findViewById(R.id.compBotSav)).getProgress());
                return true;
            case "compBotSav.speed":
                listener.onPropertyReady(id, ((LottieAnimationView) v.findViewById(R.id.compBotSav)).getSpeed());
                return true;
            default:
                return super.getElementProperty(property, listener, id);
        }
    }

    @Override
    public void setElementProperty(String property, Object value) {
        // Names are matched here as given, without the "@element." strip that getElementProperty
        // applies.
        String sValue = value == null ? null : value.toString();
        switch (property) {
            case "compImagOpt.rotation":
                CropImageView compImagOpt = (CropImageView) v.findViewById(R.id.compImagOpt);
                // Only the sign matters: "45" rotates 90 degrees clockwise, while "0" and "-45"
                // both rotate 90 degrees the other way.
                compImagOpt.rotateImage(Float.parseFloat(sValue) > 0?CropImageView.RotateDegrees.ROTATE_90D: CropImageView.RotateDegrees.ROTATE_M90D);
                // This case uses break rather than return, so after rotating, the name also goes
                // on to super.setElementProperty.
                break;
            case "compBotSav.play":
                if (value == null) return;
                LottieAnimationView compBotSav = (LottieAnimationView) v.findViewById(R.id.compBotSav);
                // Only a Boolean acts. True widens the range back to 0..1, so a clip left by
                // "target" cannot stop playback early, and then plays. False pauses, and other
                // types are ignored.
                if (value instanceof Boolean)
                    if ((Boolean) value) { compBotSav.setMinAndMaxProgress(0f, 1f); compBotSav.playAnimation(); }
                    else compBotSav.pauseAnimation();
                return;
            case "compBotSav.progress":
                if (value == null) return;
                LottieAnimationView compBotSav1 = (LottieAnimationView) v.findViewById(R.id.compBotSav);
                // The value is clamped to 0..1, so 1.4 becomes 1; the range is reset first so the
                // progress is not held inside an earlier target clip.
                float percent1 = ((Number) value).floatValue();
                if (percent1 < 0) percent1 = 0;
                else if (percent1 > 1) percent1 = 1;
                compBotSav1.setMinAndMaxProgress(0f, 1f);
                compBotSav1.setProgress(percent1);
                return;
            // Speed is set as given, sign included, and a negative speed plays backward.
            case "compBotSav.speed":
                if (value == null) return;
                ((LottieAnimationView) v.findViewById(R.id.compBotSav)).setSpeed( ((Number) value).floatValue());
                return;
            // Plays from the current progress to a target. At 0.2 with speed -1.5 and target 0.8,
            // the range becomes 0.2..0.8 at speed 1.5. At 0.8 with target 0.3, it becomes 0.3..0.8
            // at speed -1.5 and runs back down. If the positions are equal, nothing happens.
            case "compBotSav.target":
                if (value == null) return;
                LottieAnimationView compBotSav2 = (LottieAnimationView) v.findViewById(R.id.compBotSav);
                float percent2 = ((Number) value).floatValue();
                if (percent2 < 0) percent2 = 0;
                else if (percent2 > 1) percent2 = 1;
                float currentPosition = compBotSav2.getProgress();
                float speed = compBotSav2.getSpeed();
                if (speed < 0) speed = -speed;
                if (currentPosition == percent2) return;
                if (currentPosition < percent2) {
                    compBotSav2.setMinAndMaxProgress(currentPosition, percent2);
                    compBotSav2.setSpeed(speed);
                } else {
                    compBotSav2.setMinAndMaxProgress(percent2, currentPosition);
                    compBotSav2.setSpeed(-speed);
                }
                compBotSav2.playAnimation();
                return;
        }
        super.setElementProperty(property, value);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPropertyReady(final String id, final Object value) {
        // Returns early when the fragment has no activity, as after detach, since there is then no
        // activity to post to.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) return;
        // The value may come in on any thread, so the view work is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the "compImagOpt" id is handled, and a null value leaves the current
                    // image in place.
                    if (id.equals("compImagOpt")){
                        if(value == null)return;
                        CropImageView compImagOpt = (CropImageView) v.findViewById(R.id.compImagOpt);
                        // The value's string form is parsed as a Uri; the load callbacks are
                        // empty, so a failed load leaves no trace here.
                        compImagOpt.load(Uri.parse(value.toString())).execute(new LoadCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
