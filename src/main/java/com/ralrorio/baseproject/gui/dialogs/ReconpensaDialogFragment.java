/*
 * Builds an AlertDialog around the dialogfragment_reconpensa layout, which shows a points value
 * and an explanation text beside three Lottie animations. onCreateDialog inflates the layout into
 * the inherited view v. It then calls customizeView, which sets up the text views and calls
 * loadFromSource to subscribe to "@cookie.puntos" and queue the "cexplicacion" text in
 * ContentLoader. Property values come back through onPropertyReady and are written to the points
 * view on the UI thread. onStop cancels the load and onDestroyView removes the listener, each
 * under the key used to register it. getElementProperty and setElementProperty read and drive each
 * animation by path and pass every other path to BaseDialogFragment.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.util.ObjectUtil;
import com.ralrorio.baseproject.util.Util;

public class ReconpensaDialogFragment extends BaseDialogFragment implements PropertyManager.PropertyListener {

    View element;

    /**
     * Sets the inherited instance field to the new object; newInstance repeats the assignment on
     * the fragment it returns.
     */
    public ReconpensaDialogFragment(){
        super();
        instance = this;
    }

    /**
     * Attaches an empty arguments Bundle, so no values are passed in; all content comes from
     * resources and the property and content loaders.
     */
    public static ReconpensaDialogFragment newInstance() {
        ReconpensaDialogFragment fragment = new ReconpensaDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.instance=fragment;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // v must be inflated before customizeView runs, because customizeView and loadFromSource
        // look up every child view through v.
        v = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_reconpensa, null);
        builder.setView(v);
        customizeView();
        // The title and both button labels are resolved by resource name through Util.getResId
        // against R.string, not through direct R.string fields.
        builder.setTitle(getContext().getResources().getString(Util.getResId("reconpensa__title", R.string.class)));
        builder.setPositiveButton(Util.getResId("reconpensa__pos_label", R.string.class), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The event is forwarded only when a listener is set; with no listener the click
                // just closes the dialog.
                if(listener != null) {
                    listener.onEvent(Event.getEvent("reconpensa__positive", getContext()));
                }
            }
        });
        // The handler is empty, so a negative click only lets the AlertDialog dismiss itself and
        // sends no event.
        builder.setNegativeButton(Util.getResId("reconpensa__neg_label", R.string.class), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void loadFromSource(View v){
        //@cookie.puntos
        PropertyManager.addPropertyListener("@cookie.puntos", this, "puntodolacook");
        PropertyManager.get("@cookie.puntos", getContext(), this, "puntodolacook");

        //@cookie.idioma.miraesteanuncio
        ContentLoader.add("cexplicacion", "@cookie.idioma.miraesteanuncio", false, true, v.findViewById(R.id.cexplicacion));
    }

    @Override
    public void onStop(){
        super.onStop();

        ContentLoader.cancel("cexplicacion");
    }

    @Override
    protected void customizeView(){
        //Element noadslootiepopu
        v.findViewById(R.id.noadslootiepopu);
        //Element puntodolacook
        ((CustomTextView)v.findViewById(R.id.puntodolacook)).setResID(R.string.puntodolacook);
        //Element cexplicacion
        CustomTextView cexplicacion = v.findViewById(R.id.cexplicacion);
        cexplicacion.setCustomBackground(10, 10, 10, 10);
        cexplicacion.setResID(R.string.cexplicacion);
        //Element anunciooosssslootiepop
        v.findViewById(R.id.anunciooosssslootiepop);
        //Element anunciooosssslootiepopup
        v.findViewById(R.id.anunciooosssslootiepopup);

        loadFromSource(v);
    }

    @Override
    public void onDestroyView() {
        // onPropertyReady writes into v, so the listener is removed together with the view, using
        // the same path and tag as loadFromSource.
        super.onDestroyView();
        //@cookie.puntos
        PropertyManager.removeListener("@cookie.puntos", "puntodolacook");
    }

    @Override
    public boolean getElementProperty(String fullPath, PropertyManager.PropertyListener listener, String tag) {
        if(fullPath == null) {
            listener.onPropertyReady(tag, null);
            return false;
        }
        fullPath = fullPath.replace("@element.", "");
        switch(fullPath){
        // Each case casts the view to LottieAnimationView, reports its progress or speed as a
        // Float or isAnimating as a Boolean, and returns true.
        case "noadslootiepopu.progress": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.noadslootiepopu)).getProgress()); return true;
		case "noadslootiepopu.play": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.noadslootiepopu)).isAnimating()); return true;
		case "noadslootiepopu.speed": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.noadslootiepopu)).getSpeed()); return true;
		case "anunciooosssslootiepop.progress": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.anunciooosssslootiepop)).getProgress()); return true;
		case "anunciooosssslootiepop.play": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.anunciooosssslootiepop)).isAnimating()); return true;
		case "anunciooosssslootiepop.speed": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.anunciooosssslootiepop)).getSpeed()); return true;
		case "anunciooosssslootiepopup.progress": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.anunciooosssslootiepopup)).getProgress()); return true;
		case "anunciooosssslootiepopup.play": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.anunciooosssslootiepopup)).isAnimating()); return true;
		case "anunciooosssslootiepopup.speed": listener.onPropertyReady(tag, ((LottieAnimationView)v.findViewById(R.id.anunciooosssslootiepopup)).getSpeed()); return true;
		// Unmatched paths go to super with the prefix already removed.
		default: return super.getElementProperty(fullPath, listener, tag);        }
    }

    @Override
    public void setElementProperty(String fullPath, Object value) {
        // A null value skips this switch and goes straight to super.
        if(value == null){ super.setElementProperty(fullPath, value); return; }
        String text = value.toString();
        switch(fullPath){
		case "noadslootiepopu.progress":
			if(value == null) return;
			LottieAnimationView anim = v.findViewById(R.id.noadslootiepopu);
			float f = Float.parseFloat(text);
			// Clamps progress to the range 0 to 1: 1.3 becomes 1 and -0.2 becomes 0.
			if(f < 0) f = 0;
			else if(f > 1) f = 1;
			// Restores the full range first, because a target call may have narrowed it with
			// setMinAndMaxProgress.
			anim.setMinAndMaxProgress(0f, 1f);
			anim.setProgress(f);
			return;
		case "noadslootiepopu.play":
			if(value == null) return;
			anim = v.findViewById(R.id.noadslootiepopu);
			// Only a Boolean value acts: true resets the range to full and plays, false pauses,
			// and a String such as "true" does nothing.
			if(value instanceof  Boolean) if((Boolean)value) { anim.setMinAndMaxProgress(0f, 1f); anim.playAnimation(); } else anim.pauseAnimation();
			return;
		case "noadslootiepopu.speed":
			if(value == null) return;
			((LottieAnimationView)v.findViewById(R.id.noadslootiepopu)).setSpeed(Float.parseFloat(text));
			return;
		// Animates from the current progress to the clamped target by narrowing the range to those
		// two points and setting the speed's sign by direction. For example, progress 0.2, speed
		// -1.5 and target 0.7 give range 0.2 to 0.7 at speed 1.5, playing forward. Progress 0.6
		// with target 0.1 gives range 0.1 to 0.6 at speed -1.5, playing backward.
		case "noadslootiepopu.target":
			if(value == null) return;
			anim = v.findViewById(R.id.noadslootiepopu);
			f = Float.parseFloat(text);
			if(f < 0) f = 0;
			else if(f > 1) f = 1;
			float from = anim.getProgress();
			float speed = anim.getSpeed();
			// Keeps only the magnitude; the sign is chosen below from the direction.
			if(speed < 0) speed *= -1;
			// When progress already equals the target, the range and speed are left untouched.
			if(from == f) {
				return;
			}
			else if(from < f) {
				anim.setMinAndMaxProgress(from, f);
				anim.setSpeed(speed);
			}
			else{
				anim.setMinAndMaxProgress(f, from);
				anim.setSpeed(-speed);
			}
			anim.playAnimation();
			return;
		// The same handling as the noadslootiepopu cases, applied to the anunciooosssslootiepop
		// view.
		case "anunciooosssslootiepop.progress":
			if(value == null) return;
			anim = v.findViewById(R.id.anunciooosssslootiepop);
			f = Float.parseFloat(text);
			if(f < 0) f = 0;
			else if(f > 1) f = 1;
			anim.setMinAndMaxProgress(0f, 1f);
			anim.setProgress(f);
			return;
		case "anunciooosssslootiepop.play":
			if(value == null) return;
			anim = v.findViewById(R.id.anunciooosssslootiepop);
			if(value instanceof  Boolean) if((Boolean)value) { anim.setMinAndMaxProgress(0f, 1f); anim.playAnimation(); } else anim.pauseAnimation();
			return;
		case "anunciooosssslootiepop.speed":
			if(value == null) return;
			((LottieAnimationView)v.findViewById(R.id.anunciooosssslootiepop)).setSpeed(Float.parseFloat(text));
			return;
		case "anunciooosssslootiepop.target":
			if(value == null) return;
			anim = v.findViewById(R.id.anunciooosssslootiepop);
			f = Float.parseFloat(text);
			if(f < 0) f = 0;
			else if(f > 1) f = 1;
			from = anim.getProgress();
			speed = anim.getSpeed();
			if(speed < 0) speed *= -1;
			if(from == f) {
				return;
			}
			else if(from < f) {
				anim.setMinAndMaxProgress(from, f);
				anim.setSpeed(speed);
			}
			else{
				anim.setMinAndMaxProgress(f, from);
				anim.setSpeed(-speed);
			}
			anim.playAnimation();
			return;
		// The same handling as the noadslootiepopu cases, applied to the anunciooosssslootiepopup
		// view.
		case "anunciooosssslootiepopup.progress":
			if(value == null) return;
			anim = v.findViewById(R.id.anunciooosssslootiepopup);
			f = Float.parseFloat(text);
			if(f < 0) f = 0;
			else if(f > 1) f = 1;
			anim.setMinAndMaxProgress(0f, 1f);
			anim.setProgress(f);
			return;
		case "anunciooosssslootiepopup.play":
			if(value == null) return;
			anim = v.findViewById(R.id.anunciooosssslootiepopup);
			if(value instanceof  Boolean) if((Boolean)value) { anim.setMinAndMaxProgress(0f, 1f); anim.playAnimation(); } else anim.pauseAnimation();
			return;
		case "anunciooosssslootiepopup.speed":
			if(value == null) return;
			((LottieAnimationView)v.findViewById(R.id.anunciooosssslootiepopup)).setSpeed(Float.parseFloat(text));
			return;
		case "anunciooosssslootiepopup.target":
			if(value == null) return;
			anim = v.findViewById(R.id.anunciooosssslootiepopup);
			f = Float.parseFloat(text);
			if(f < 0) f = 0;
			else if(f > 1) f = 1;
			from = anim.getProgress();
			speed = anim.getSpeed();
			if(speed < 0) speed *= -1;
			if(from == f) {
				return;
			}
			else if(from < f) {
				anim.setMinAndMaxProgress(from, f);
				anim.setSpeed(speed);
			}
			else{
				anim.setMinAndMaxProgress(f, from);
				anim.setSpeed(-speed);
			}
			anim.playAnimation();
			return;
		// Unmatched paths, including ones that still carry "@element.", go to super.
		default: super.setElementProperty(fullPath, value); return;        }
    }

    /**
     * Posts the update through runOnUiThread so the view is touched on the UI thread whatever
     * thread delivered the value. With no attached activity, getActivity() is null and the value
     * is dropped.
     */
    @Override
    public void onPropertyReady(final String tag, final Object object) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if(activity == null) return;
        activity.runOnUiThread(new Runnable() {
                        @Override
            public void run() {
                            // Any exception, such as a failed cast, is printed and swallowed
                            // inside the posted Runnable.
                            try{
            //puntodolacook
			if(tag.equals("puntodolacook")){
				// A null value leaves the displayed points unchanged.
				if(object == null) return;
				((TextView)v.findViewById(R.id.puntodolacook)).setText(ObjectUtil.objectToDouble(object.toString(), 0, 0));			}
                            }catch(Exception ex){ ex.printStackTrace(); }                        }
                    });
    }
}
