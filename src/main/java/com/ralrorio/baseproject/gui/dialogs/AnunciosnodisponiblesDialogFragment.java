/*
 * Builds a fixed alert dialog from the dialogfragment_anunciosnodisponibles layout, with a title,
 * a message and one negative button, and lets the shared property system read and drive its Lottie
 * animation by key. onCreateDialog inflates the content into the inherited field v. customizeView
 * then binds the text view and registers its content with ContentLoader under the key
 * nohaydisponiblestexto, which onStop cancels. getElementProperty and setElementProperty handle
 * the adverpopuuueee keys here and pass every other key to BaseDialogFragment; both look views up
 * through v, so they need onCreateDialog to have run first.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.util.Util;

public class AnunciosnodisponiblesDialogFragment extends BaseDialogFragment {

    View element;

    /**
     * Points the inherited instance field at this object, because the base class passes instance
     * as the caller of the Events it creates.
     */
    public AnunciosnodisponiblesDialogFragment() {
        instance = this;
    }

    /**
     * Attaches an empty arguments Bundle before the fragment is shown.
     */
    public static AnunciosnodisponiblesDialogFragment newInstance() {
        AnunciosnodisponiblesDialogFragment dialog = new AnunciosnodisponiblesDialogFragment();
        Bundle b = new Bundle();
        dialog.setArguments(b);
        dialog.instance = dialog;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The view is stored in v before customizeView runs, because customizeView and both
        // property methods find their views through it.
        v = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_anunciosnodisponibles, null);

        builder.setView(v);

        customizeView();
        // Title and message are resolved by resource name through Util.getResId against R.string,
        // and only then loaded as text.
        Resources r = getContext().getResources();
        builder.setTitle(r.getString(Util.getResId("anunciosnodisponibles__title", R.string.class)));

        builder.setMessage(r.getString(Util.getResId("anunciosnodisponibles__message", R.string.class)));

        // The listener is empty, so the button only closes the dialog, which AlertDialog buttons
        // do by default.
        builder.setNegativeButton(Util.getResId("anunciosnodisponibles__neg_label", R.string.class), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        return builder.create();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

    }


    private void loadFromSource(View view) {
        ContentLoader.add("nohaydisponiblestexto", "@cookie.idioma.nohayanun",
            false, true,
            view.findViewById(R.id.nohaydisponiblestexto));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Must use the same key that loadFromSource registered under.
        ContentLoader.cancel("nohaydisponiblestexto");
    }

    @Override
    protected void customizeView() {
        LottieAnimationView adverpopuuueee = v.findViewById(R.id.adverpopuuueee);

        CustomTextView nohaydisponiblestexto = v.findViewById(R.id.nohaydisponiblestexto);
        // The string resource is set before loadFromSource registers content for the same view.
        nohaydisponiblestexto.setResID(R.string.nohaydisponiblestexto);

        loadFromSource(v);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean getElementProperty(String element, PropertyManager.PropertyListener listener, String id) {
        // A null key gets a null value at once, and false is returned without asking the base
        // class.
        if (element == null) {
            listener.onPropertyReady(id, null);
            return false;
        }
        // Strips the prefix, so @element.adverpopuuueee.speed becomes adverpopuuueee.speed and
        // matches below; the base class also receives the stripped key.
        element = element.replace("@element.", "");

        LottieAnimationView e ;

        // Each matched case reports the live value and returns true: progress and speed as floats,
        // play as whether the animation is currently running.
        switch (element) {
            case "adverpopuuueee.progress":
                e = v.findViewById(R.id.adverpopuuueee);
                listener.onPropertyReady(id, e.getProgress());
                return true;
            case "adverpopuuueee.play":
                e = v.findViewById(R.id.adverpopuuueee);
                listener.onPropertyReady(id, e.isAnimating());
                return true;
            case "adverpopuuueee.speed":
                e = v.findViewById(R.id.adverpopuuueee);
                listener.onPropertyReady(id, e.getSpeed());
                return true;
        }

       // Unmatched keys go to the base class, whose default returns false.
       return super.getElementProperty(element, listener, id);
    }

    @Override
    public void setElementProperty(String element, Object value) {
        // A null value is handed to the base class before any case runs.
        if (value == null) {
            super.setElementProperty(element, value);
            return;
        };
        String strValue = value == null ? null : value.toString();
        LottieAnimationView e;
        // Unlike getElementProperty, keys are matched as given, with no @element. prefix removed.
        switch (element) {

            case "adverpopuuueee.play":
                if (value == null) return;
                e = v.findViewById(R.id.adverpopuuueee);
                // true resets the range to the full 0 to 1 span before playing, because the target
                // case may have narrowed it; false pauses at the current frame; non-Boolean values
                // are ignored.
                if (value instanceof Boolean) {
                    if ((Boolean) value) { e.setMinAndMaxProgress(0f, 1f); e.playAnimation(); }
                    else e.pauseAnimation();
                }

                return;
            case "adverpopuuueee.speed":
                if (value == null) return;
                e = v.findViewById(R.id.adverpopuuueee);
                // Text that is not a float makes parseFloat throw NumberFormatException, which
                // this method does not catch.
                e.setSpeed(Float.parseFloat(strValue));
                return;

            case "adverpopuuueee.target":

                if (value == null) return;
                e = v.findViewById(R.id.adverpopuuueee);
                float target = Float.parseFloat(strValue);
                // Clamps the target to 0..1: 1.4 becomes 1 and -0.2 becomes 0.
                if (target < 0) target = 0;
                else if (target > 1) target = 1;

                float currentProgress = e.getProgress();
                float currentSpeed = e.getSpeed();
                // Only the size of the current speed is kept; its sign is set below according to
                // where the target lies.
                if (currentSpeed < 0) currentSpeed *= -1;

                // Equal progress leaves the range and speed untouched.
                if (currentProgress == target) return ; //no hacer nada

                // Example: progress 0.3, target 0.8 and speed -2 give range 0.3..0.8 played
                // forward at 2; target 0.1 instead gives range 0.1..0.3 played backward at -2, so
                // the animation runs from the current frame and ends at the target.
                if (currentProgress < target) {
                    e.setMinAndMaxProgress(currentProgress, target);
                    e.setSpeed(currentSpeed);

                } else {
                    e.setMinAndMaxProgress(target, currentProgress);
                    e.setSpeed(-currentSpeed);
                }

                e.playAnimation();

                return;

            case "adverpopuuueee.progress":

                if (value == null) return;
                e = v.findViewById(R.id.adverpopuuueee);
                float progress = Float.parseFloat(strValue);
                if (progress < 0) progress = 0;
                else if (progress > 1) progress = 1;
                // The full range is restored first, so a clamped progress such as 0.5 is not held
                // inside a range left by a target animation.
                e.setMinAndMaxProgress(0f, 1f);
                e.setProgress(progress);

                return;
        }

        // Other keys reach the base class with the value's string form.
        super.setElementProperty(element, strValue);
    }


}
