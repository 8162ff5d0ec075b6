/*
 * Shows a screen that wires buttons, a slider and two Lottie animations to named events, loads an
 * image into one view, and runs the back camera through a barcode detector. onCreateView builds
 * the UI and starts the camera permission check. Once permission is available, the camera provider
 * future resolves on the main thread and bindPreview binds a preview and a frame analyzer to this
 * fragment's lifecycle. Each frame goes to a Firebase barcode detector, and the first barcode
 * found is stored in four string fields that getElementProperty exposes. setElementProperty drives
 * the animations and the slider, and touches on the camera preview zoom on drag and focus on
 * release.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.firebase.FirebaseManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;
import com.ralrorio.baseproject.util.Permissions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;

import java.util.List;
import java.util.concurrent.Executors;

public class Pordefecto_cropFragment extends BaseFragment {
    /**
     * Raw value of the last accepted barcode. It is null until the first detection and is set back
     * to null whenever a touch on the preview is released, so the next detection rewrites the
     * other three fields even if the code is the same.
     */
    String componscannerent1636201489192CurrentBarcode;
    /**
     * Value type name, found by using the detector's value type as an index into
     * FirebaseManager.barcodeTypes. It changes only together with the raw value.
     */
    String componscannerent1636201489192CurrentBarcodeType;
    String componscannerent1636201489192CurrentBarcodeFormat;
    /**
     * Display value of the barcode, stored alongside the raw value in the same update.
     */
    String componscannerent1636201489192CurrentBarcodeContent;
    /**
     * Scratch reference that onCreateView reassigns for each view it sets up.
     */
    View element;
    /**
     * Set in cameraPermissionGranted and read back inside that method's listener once the provider
     * is ready.
     */
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Request code for the camera permission. onRequestPermissionsResult compares it with only the
     * low 8 bits of the returned code.
     */
    final int PERMISSION_CAMERA = 50;

    
    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay.
     */
    public Pordefecto_cropFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view itself.
        // bindPreview later reads the preview view from this root through v.
        v = inflater.inflate(R.layout.fragment_pordefecto_crop, container, false);
        ((CustomView)v.findViewById(R.id.grupoinstruccalcrop)).setCustomBackground(20,20,20,20);
        element = v.findViewById(R.id.textelegirbarrapordefecto_crop);
        ((CustomTextView)element).setCustomBackground(30,30,30,30);
        // The three views passed to setAsButton are exactly the ids that onClick switches on.
        setAsButton(element);
        ((CustomTextView)v.findViewById(R.id.textelegirbarrapordefecto_crop)).setResID( R.string.textelegirbarrapordefecto_crop);
        element = v.findViewById(R.id.ideacalonpordefecto_crop);
        setAsButton(element);
        element = v.findViewById(R.id.lootiedesliza1649782595230);
        ((BannerLayout)v.findViewById(R.id.bancompbannercrop)).load("banner1");
        element = v.findViewById(R.id.bancompbannercrop);
        ((CustomView)v.findViewById(R.id.botonescalca)).setCustomBackground(15,15,15,15);
        final View giralotiesiperiorizqcrop = v.findViewById(R.id.giralotiesiperiorizqcrop);
        // Built once, before the listener is attached, and captured by it. Every end of the
        // animation runs this same event with a null argument.
        final Event onFinishedEvent = new Event(Event.getEvent("giralotiesiperiorizqcrop.onfinished", v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
        ((LottieAnimationView)giralotiesiperiorizqcrop).addAnimatorListener(
        		new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onFinishedEvent.execute(null);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
        element = v.findViewById(R.id.casabotonescalcapregunta);
        setAsButton(element);
        // Each progress change stores progress × 0.005 as "@property.opacidad", then runs
        // "range1.onchanged". For example, 100 gives 0.5 and 200 gives 1.0. Setting the property
        // first means the event sees the new value.
        element = v.findViewById(R.id.range1);
        ((SeekBar)element).setOnSeekBarChangeListener(
        		new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            	// PROPERTY SET
            	PropertyManager.set("@property.opacidad", 0+(progress)*0.005);
            	// EVENT EXECUTE
            	new Event(Event.getEvent("range1.onchanged", seekBar.getContext()), instance, seekBar.getContext()).execute(null);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        element = v.findViewById(R.id.range1);
        element = v.findViewById(R.id.imagetranscrop);
        element = v.findViewById(R.id.grupFondoDefeccrop);
        // Camera binding happens later through the provider future's listener, after v has been
        // assigned above.
        checkCameraPermission();
        element = v.findViewById(R.id.componscannerent1636201489192);
        // Registers the image load under the key "imagetranscrop". refresh repeats it and onDetach
        // cancels it.
        loadFromSource();
        return v;
    }

    private void loadFromSource(){
        ContentLoader.add("imagetranscrop", "@cookie.imagenflotante", false, true, v.findViewById(R.id.imagetranscrop));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the load that loadFromSource registered under the same key.
        ContentLoader.cancel("imagetranscrop");
    }

    @Override
    public void onClick(View view) {
        // Stays null for any id not listed below, so a click on another view runs nothing.
        Event event = null;

        switch (view.getId()) {
            case R.id.casabotonescalcapregunta:
                event = new Event(Event.getEvent("casabotonescalcapregunta.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext());
                break;
            case R.id.ideacalonpordefecto_crop:
                event = new Event(Event.getEvent("ideacalonpordefecto_crop.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext());
                break;
            case R.id.textelegirbarrapordefecto_crop:
                event = new Event(Event.getEvent("textelegirbarrapordefecto_crop.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext());
                break;
        }

        if (event != null)
            event.execute(null);
    }

    @Override
    public void refresh(String source) {
        loadFromSource();
    }

	@Override
    public boolean onBackPressed(){
        return super.onBackPressed();
    }

    @Override
    public boolean getElementProperty(String element, PropertyManager.PropertyListener listener, String tag){
        if (element == null) {
            listener.onPropertyReady(tag, null);
            return false;
        }

        element = element.replace("@element.", "");

        switch (element) {
            case "lootiedesliza1649782595230.progress":
            	listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.lootiedesliza1649782595230)).getProgress());
                return true;
            case "lootiedesliza1649782595230.play":
            	listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.lootiedesliza1649782595230)).isAnimating());
                return true;
            case "lootiedesliza1649782595230.speed":
            	listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.lootiedesliza1649782595230)).getSpeed());
                return true;
            case "giralotiesiperiorizqcrop.progress":
            	listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.giralotiesiperiorizqcrop)).getProgress());
                return true;
            case "giralotiesiperiorizqcrop.play":
            	listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.giralotiesiperiorizqcrop)).isAnimating());
                return true;
            case "giralotiesiperiorizqcrop.speed":
            	listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.giralotiesiperiorizqcrop)).getSpeed());
                return true;
            case "componscannerent1636201489192.code":
            	listener.onPropertyReady(tag, componscannerent1636201489192CurrentBarcode);
                return true;
            case "componscannerent1636201489192.type":
            	listener.onPropertyReady(tag, componscannerent1636201489192CurrentBarcodeType);
                return true;
            case "componscannerent1636201489192.format":
            	listener.onPropertyReady(tag, componscannerent1636201489192CurrentBarcodeFormat);
                return true;
            case "componscannerent1636201489192.content":
            	listener.onPropertyReady(tag, componscannerent1636201489192CurrentBarcodeContent);
                return true;
            default:
                return super.getElementProperty(element, listener, tag);
        }
    }

    /**
     * Unlike getElementProperty, the key is matched as given, with no prefix removed. For the
     * animation keys a null value is ignored, and a non-Number value for progress, speed or target
     * throws ClassCastException at the cast.
     */
    @Override
    public void setElementProperty(String element, Object value) {
        String strValue = (value == null)?null:value.toString();
        switch (element) {
            case "lootiedesliza1649782595230.progress":
                // The value is clamped to [0, 1], so -0.3 becomes 0 and 1.7 becomes 1.
                if(value==null)return;
                 LottieAnimationView lavindview = ((LottieAnimationView)v.findViewById(R.id.lootiedesliza1649782595230));
                 float progress = ((Number)value).floatValue();
                 if (progress < 0) {
            		 progress = 0;
            	 } else if (progress > 1) {
            		 progress = 1;
            	 }
                 // Resets any range narrowed by an earlier target call, so it cannot limit the new
                 // position.
                 lavindview.setMinAndMaxProgress(0f, 1f);
                 lavindview.setProgress(progress);
                break;
            case "lootiedesliza1649782595230.play":
                if(value==null)return;
                 lavindview = ((LottieAnimationView)v.findViewById(R.id.lootiedesliza1649782595230));
                 // Values that are not Boolean are ignored. true plays over the full range again;
                 // false pauses at the current frame.
                 if (value instanceof Boolean) {
                	 boolean bvalue = ((Boolean) value).booleanValue();
                	 if (bvalue) {
                		 lavindview.setMinAndMaxProgress(0f, 1f);
                		 lavindview.playAnimation();
                	 } else {
                		 lavindview.pauseAnimation();
                	 }
                 }
                break;
            case "lootiedesliza1649782595230.speed":
                if(value==null)return;
                 lavindview = ((LottieAnimationView)v.findViewById(R.id.lootiedesliza1649782595230));
                 // A negative speed plays the animation backwards.
                 progress = ((Number)value).floatValue();
                 lavindview.setSpeed(progress);
                break;
            // Animates from the current position to the clamped target in the correct direction at
            // the current speed's magnitude. With current 0.2, target 0.8 and speed -1.5, the
            // range becomes [0.2, 0.8] at speed 1.5. With current 0.7 and target 0.3, the range
            // becomes [0.3, 0.7] at speed -1.5, so it plays back down to 0.3. An equal target
            // returns without playing.
            case "lootiedesliza1649782595230.target":
                if(value==null)return;
                 lavindview = ((LottieAnimationView)v.findViewById(R.id.lootiedesliza1649782595230));
                 progress = ((Number)value).floatValue();
                 if (progress < 0) {
            		 progress = 0;
            	 } else if (progress > 1) {
            		 progress = 1;
            	 }
            	 float cprogress = lavindview.getProgress();
            	 float speed = lavindview.getSpeed();
                 // Determine the playing direction
                 if (speed < 0)speed = -speed;
                 if (cprogress == progress) {
                	 return;
                 } else if (cprogress < progress) {
                	 lavindview.setMinAndMaxProgress(cprogress, progress);
                	 lavindview.setSpeed(speed);
                 } else {
                	 lavindview.setMinAndMaxProgress(progress, cprogress);
                	 lavindview.setSpeed(-speed);
                 }
                 lavindview.playAnimation();
                break;
            // The cases for the second animation repeat the four cases above, with the same
            // clamping, reset and direction rules.
            case "giralotiesiperiorizqcrop.progress":
                if(value==null)return;
                 LottieAnimationView lavindview2 = ((LottieAnimationView)v.findViewById(R.id.giralotiesiperiorizqcrop));
                 float progress2 = ((Number)value).floatValue();
                 if (progress2 < 0) {
            		 progress2 = 0;
            	 } else if (progress2 > 1) {
            		 progress2 = 1;
            	 }
                 lavindview2.setMinAndMaxProgress(0f, 1f);
                 lavindview2.setProgress(progress2);
                break;
            case "giralotiesiperiorizqcrop.play":
                if(value==null)return;
                 lavindview2 = ((LottieAnimationView)v.findViewById(R.id.giralotiesiperiorizqcrop));
                 if (value instanceof Boolean) {
                	 boolean bvalue2 = ((Boolean) value).booleanValue();
                	 if (bvalue2) {
                		 lavindview2.setMinAndMaxProgress(0f, 1f);
                		 lavindview2.playAnimation();
                	 } else {
                		 lavindview2.pauseAnimation();
                	 }
                 }
                break;
            case "giralotiesiperiorizqcrop.speed":
                if(value==null)return;
                 lavindview2 = ((LottieAnimationView)v.findViewById(R.id.giralotiesiperiorizqcrop));
                 progress2 = ((Number)value).floatValue();
                 lavindview2.setSpeed(progress2);
                break;
            // Example: current 0.5 and target 0 give the range [0, 0.5] with a negative speed, so
            // playback runs from 0.5 down to 0.
            case "giralotiesiperiorizqcrop.target":
                if(value==null)return;
                 lavindview2 = ((LottieAnimationView)v.findViewById(R.id.giralotiesiperiorizqcrop));
                 progress2 = ((Number)value).floatValue();
                 if (progress2 < 0) {
            		 progress2 = 0;
            	 } else if (progress2 > 1) {
            		 progress2 = 1;
            	 }
            	 float cprogress2 = lavindview2.getProgress();
            	 float speed2 = lavindview2.getSpeed();
                 // Determine the playing direction
                 if (speed2 < 0)speed2 = -speed2;
                 if (cprogress2 == progress2) {
                	 return;
                 } else if (cprogress2 < progress2) {
                	 lavindview2.setMinAndMaxProgress(cprogress2, progress2);
                	 lavindview2.setSpeed(speed2);
                 } else {
                	 lavindview2.setMinAndMaxProgress(progress2, cprogress2);
                	 lavindview2.setSpeed(-speed2);
                 }
                 lavindview2.playAnimation();
                break;
            // Inverse of the slider mapping: "0.5" gives 0.5 / 0.005 = 100. The int cast
            // truncates, so 0.0074 gives 1.48, which becomes 1. A null value fails in parseDouble,
            // and so does text that is not numeric.
            case "range1.value":
                ((SeekBar)v.findViewById(R.id.range1)).setProgress((int)((Double.parseDouble(strValue)-0)/0.005));
                break;
            default:
                // The key is forwarded unchanged to the superclass.
                super.setElementProperty(element, value);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Masking keeps only the low 8 bits, so a returned code that carries extra high bits still
        // matches 50. A match starts camera setup before the superclass handles the result.
        switch (requestCode&0xFF) {
            case PERMISSION_CAMERA: cameraPermissionGranted(); break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkCameraPermission(){
        // Camera setup starts here only when the check returns true. Otherwise it waits for
        // onRequestPermissionsResult with PERMISSION_CAMERA.
        if (Permissions.checkPermission(this, Manifest.permission.CAMERA, PERMISSION_CAMERA)) {
            cameraPermissionGranted();
        }
    }

    private void cameraPermissionGranted(){

        cameraProviderFuture = ProcessCameraProvider.getInstance(getContext());

        // The listener runs on the main executor, where CameraX requires bindToLifecycle to be
        // called. Any exception from get() or from binding is swallowed, which leaves the camera
        // unbound with no message.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                bindPreview(cameraProvider);
            } catch (Exception e) {
                // Errors from the camera provider are ignored.
            }
        }, ContextCompat.getMainExecutor(getContext()));
    }

    /**
     * The analysis targets 1280×720 frames. STRATEGY_KEEP_ONLY_LATEST drops frames that arrive
     * while the analyzer is busy, so slow detection never builds a queue. Each call creates a new
     * single-thread executor for the analyzer.
     */
    private void bindPreview(ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder()
                .build();

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build();

        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                .setTargetResolution(new Size(1280, 720))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();

        imageAnalysis.setAnalyzer(Executors.newSingleThreadExecutor(), new ImageAnalysis.Analyzer() {
            /**
             * Converts the supplied Android camera orientation in degrees to a {@link
             * FirebaseVisionImageMetadata} rotation constant.
             *
             * @param rotation the Android camera orientation in degrees. Rotation values of 0, 90,
             *     180, and 270 degrees are supported.
             * @return the equivalent {@code FirebaseVisionImageMetadata.ROTATION_*} constant.
             * @throws IllegalArgumentException if the supplied rotation is not 0, 90, 180, or 270.
             */
            private int degreesToFirebaseRotation(int rotation) {
                switch (rotation) {
                    case 0:
                        return FirebaseVisionImageMetadata.ROTATION_0;
                    case 90:
                        return FirebaseVisionImageMetadata.ROTATION_90;
                    case 180:
                        return FirebaseVisionImageMetadata.ROTATION_180;
                    case 270:
                        return FirebaseVisionImageMetadata.ROTATION_270;
                    default:
                        throw new IllegalArgumentException(
                                "Rotation must be 0, 90, 180, or 270.");
                }
            }

            @Override
            public void analyze(ImageProxy imageProxy) {

                // Every frame is tagged with rotation 0, whatever the device orientation.
                FirebaseVisionImage firebaseVisionImage = FirebaseVisionImage.fromMediaImage(imageProxy.getImage(), degreesToFirebaseRotation(0));

                // A detector is obtained for every frame, using the options from
                // configBarcodeScanner.
                FirebaseVisionBarcodeDetector detector = FirebaseVision.getInstance().getVisionBarcodeDetector(configBarcodeScanner());

                detector.detectInImage(firebaseVisionImage).addOnSuccessListener(new OnSuccessListener<List<FirebaseVisionBarcode>>() {
                    @Override
                    public void onSuccess(List<FirebaseVisionBarcode> barcodes) {
                        // Only the first barcode in the list is used. An empty list leaves all
                        // four fields unchanged.
                        if (barcodes.size() > 0) {

                            FirebaseVisionBarcode barcode = barcodes.get(0);
                            String newbarcodevalue = barcode.getRawValue();

                            // Fields are rewritten only when the raw value differs from the stored
                            // one, so repeated frames of the same code keep the earlier strings.
                            // The raw value is assigned last.
                            if (componscannerent1636201489192CurrentBarcode == null || !componscannerent1636201489192CurrentBarcode.equals(newbarcodevalue)) {
                                componscannerent1636201489192CurrentBarcodeType = FirebaseManager.barcodeTypes[barcode.getValueType()];
                                componscannerent1636201489192CurrentBarcodeFormat = FirebaseManager.getBarcodeFormat(barcode.getFormat());
                                componscannerent1636201489192CurrentBarcodeContent = barcode.getDisplayValue();
                                componscannerent1636201489192CurrentBarcode = newbarcodevalue;
                            }
                        }

                        // The frame is closed on both success and failure. CameraX delivers no new
                        // frame to the analyzer until the current ImageProxy is closed.
                        imageProxy.close();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Task failed with an exception
                        imageProxy.close();
                    }
                });

            }
        });

        // The camera opens and closes with this fragment's lifecycle. Analysis and preview are
        // bound in a single call so that they share the same camera.
        Camera camera = cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis, preview);

        CameraControl cameraControl = camera.getCameraControl();

        final PreviewView previewView = v.findViewById(R.id.componscannerent1636201489192);

        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        // On press the listener records Y. On move it changes linear zoom by the fraction of the
        // view height dragged: in a 1000 px view, dragging down 100 px adds 0.1, for example from
        // 0.3 to 0.4, and dragging up lowers it. On release it focuses at the release point.
        previewView.setOnTouchListener(new View.OnTouchListener() {
            // Holds -1 until the first ACTION_DOWN records a real position.
            private float prevY = -1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        prevY = event.getY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        {
                            float currY = event.getY();
                            float diff = (currY - prevY) / v.getHeight();
                            ZoomState state = camera.getCameraInfo().getZoomState().getValue();
                            float linearZoom = state.getLinearZoom() + diff;
                            cameraControl.setLinearZoom(linearZoom);
                            // Keeping the latest Y makes each move event apply only the distance
                            // since the previous one, not the total since the press.
                            prevY = currY;
                            return true;
                        }
                    case MotionEvent.ACTION_UP:
                        {
                            // The factory maps view coordinates to camera metering coordinates
                            // using the preview's current size.
                            SurfaceOrientedMeteringPointFactory factory = new SurfaceOrientedMeteringPointFactory(
                                previewView.getWidth(),
                                previewView.getHeight());
                            MeteringPoint point = factory.createPoint(event.getX(), event.getY());
                            // Autofocus only, and auto-cancel is disabled so the focus point stays
                            // until another focus request replaces it.
                            FocusMeteringAction focusAction = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).
                                    disableAutoCancel().
                                    build();
                            try {
                                camera.getCameraControl().startFocusAndMetering(focusAction);
                            } catch (Exception e) {
                            }
                        }
                        // Clearing the code on every release lets the next detection overwrite all
                        // four fields, even when it is the same barcode.
                        componscannerent1636201489192CurrentBarcode = null;
                        return true;
                    }
                // Other actions, such as ACTION_CANCEL, are reported as not handled.
                return false;
            }
        });
    }

    /**
     * New options are built on every call, accepting all barcode formats the detector supports.
     */
    private FirebaseVisionBarcodeDetectorOptions configBarcodeScanner() {

        return new FirebaseVisionBarcodeDetectorOptions.Builder()
                .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_ALL_FORMATS)
                .build();

    }
}
