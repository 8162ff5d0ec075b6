/*
 * Shows a dialog whose layout holds a tappable rewards group, a tappable ad image, a points text
 * and a Lottie animation. onCreateDialog inflates the layout into the v field. customizeView then
 * styles the views, registers the two tappable ones so onClick turns their taps into named events,
 * and binds the points text to the @cookie.puntos source through ContentLoader. onDestroyView
 * cancels that binding by the same key. getElementProperty and setElementProperty expose the
 * animation's progress, play state and speed by name and send other names on to the base class.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;
import com.ralrorio.baseproject.util.Util;

public class Necesita_mas_deDialogFragment extends BaseDialogFragment {

    View element;
    public Necesita_mas_deDialogFragment() {
        instance = this;
    }

    /**
     * Builds the fragment with an empty argument Bundle and sets instance on it, the same value
     * the constructor already stores.
     */
    public static Necesita_mas_deDialogFragment newInstance() {
        Necesita_mas_deDialogFragment fragment = new Necesita_mas_deDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.instance = fragment;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The view is inflated with a null parent because the AlertDialog supplies the container;
        // it is kept in v so customizeView and the property methods can look up its children
        // later.
        v = inflater.inflate(R.layout.dialogfragment_necesita_mas_de, null);
        builder.setView(v);

        // Must run after v is assigned, because it reads children of v and starts the points
        // binding.
        customizeView();

        // The title and button label ids are resolved from their names against R.string through
        // Util.getResId.
        builder.setTitle(getContext().getResources().getString(Util.getResId("necesita_mas_de__title", R.string.class)));

        // The positive handler is empty, so tapping the button only performs AlertDialog's default
        // dismissal.
        builder.setPositiveButton(Util.getResId("necesita_mas_de__pos_label", R.string.class), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        return builder.create();
    }

    @Override
    public void onClick(View v) {

        // Only views passed to setAsButton in customizeView reach here; each id maps to an event
        // named '<id>.onclick' that runs with this fragment as its target.
        switch (v.getId()) {
            case R.id.grupoderecompensasm1638568957336:
			 new Event(Event.getEvent("grupoderecompensasm1638568957336.onclick", v.getContext()), this, v.getContext()).execute(null);
				break;
            case R.id.imganuncio1638568957336:
			 new Event(Event.getEvent("imganuncio1638568957336.onclick", v.getContext()), this, v.getContext()).execute(null);
				break;
        }
    }

    private void loadFromSource(View v) {
        // The text view's id doubles as the ContentLoader key, which is what lets onDestroyView
        // cancel exactly this binding.
        ContentLoader.add("textonumerodepuntosm1638568957336", "@cookie.puntos", v.findViewById(R.id.textonumerodepuntosm1638568957336));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void customizeView() {
        ((CustomView) v.findViewById(R.id.grupoderecompensasm1638568957336)).setCustomBackground(20, 20, 20, 20);
        setAsButton(v.findViewById(R.id.grupoderecompensasm1638568957336));
        
        ((CustomTextView) v.findViewById(R.id.textonumerodepuntosm1638568957336)).setCustomBackground(0, 0, 0, 0);
        ((CustomTextView) v.findViewById(R.id.textotextocuantospuntosm1638568957336)).setCustomBackground(0, 0, 0, 0);
        v.findViewById(R.id.lotiiemain1638568957336);
        ((CustomTextView) v.findViewById(R.id.pulsesiqueiremas)).setCustomBackground(0, 0, 0, 0);
        v.findViewById(R.id.imganuncio1638568957336);
        setAsButton(v.findViewById(R.id.imganuncio1638568957336));
        // The binding is started last, after every view has been styled and the buttons
        // registered.
        loadFromSource(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same key given to ContentLoader.add in loadFromSource, so the binding is
        // released together with the view.
        ContentLoader.cancel("textonumerodepuntosm1638568957336");
    }

    @Override
    public boolean getElementProperty(String element, PropertyManager.PropertyListener listener, String listenerId) {
        // A null name answers the listener with null and returns false without consulting the base
        // class.
        if (element == null) {
            listener.onPropertyReady(listenerId, null);
            return false;
        }
        // Names may arrive with the '@element.' prefix; stripping it lets
        // '@element.lotiiemain1638568957336.speed' and the bare name hit the same case.
        element = element.replace("@element.", "");
        // Matched cases break rather than return, so after the listener is answered here, control
        // still reaches super.getElementProperty with the stripped name and its result is
        // returned.
        switch (element) {
            case "lotiiemain1638568957336.progress":
                listener.onPropertyReady(listenerId, ((LottieAnimationView)v.findViewById(R.id.lotiiemain1638568957336)).getProgress());
                break;
            case "lotiiemain1638568957336.play":
                listener.onPropertyReady(listenerId, ((LottieAnimationView)v.findViewById(R.id.lotiiemain1638568957336)).isAnimating());
                break;
            case "lotiiemain1638568957336.speed":
                listener.onPropertyReady(listenerId, ((LottieAnimationView)v.findViewById(R.id.lotiiemain1638568957336)).getSpeed());
                break;
        }
        return super.getElementProperty(element, listener, listenerId);
    }

    @Override
    public void setElementProperty(String element, Object value) {
        // A null value goes to the base class unchanged, so past this check value is non-null and
        // valueAsString is always set.
        if (value == null) {
            super.setElementProperty(element, value);
            return;
        }
        String valueAsString = null;
        if (value != null) {
            valueAsString = value.toString();
        }
        switch (element) {
            // Progress and speed parse the text form as a float: a Double 0.5 or the string "0.5"
            // both give 0.5f, while non-numeric text throws NumberFormatException.
            case "lotiiemain1638568957336.progress":
                ((LottieAnimationView)v.findViewById(R.id.lotiiemain1638568957336)).setProgress(Float.parseFloat(valueAsString));
                break;
            case "lotiiemain1638568957336.speed":
                ((LottieAnimationView)v.findViewById(R.id.lotiiemain1638568957336)).setSpeed(Float.parseFloat(valueAsString));
                break;
            case "lotiiemain1638568957336.play":
                LottieAnimationView lotiiemain1638568957336 = v.findViewById(R.id.lotiiemain1638568957336);
                // Only a Boolean starts or pauses the animation; a value of any other type for
                // play is ignored.
                if (value instanceof Boolean) {
                    if ((boolean)value) {
                        lotiiemain1638568957336.playAnimation();
                    } else {
                        lotiiemain1638568957336.pauseAnimation();
                    }
                }
                break;
            default:
                // Unrecognised names reach the base class with the string form of the value, not
                // the original object.
                super.setElementProperty(element, valueAsString);
                break;
        }
    }
}
