/*
 * Shows a rewards dialog that displays the user's points and fires named events on load, on a
 * tapped ranking view and on the positive button. onCreateDialog inflates the layout into v and
 * runs customizeView, which styles the views and subscribes this fragment to @cookie.puntos
 * through PropertyManager. It then attaches an OnShowListener that runs the onloaded event. Point
 * values come back through onPropertyReady, which posts to the UI thread before writing the text
 * view. onDestroyView removes the subscription using the same listener id.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.util.ObjectUtil;
import com.ralrorio.baseproject.util.Util;

public class Reconpensa_mas10DialogFragment extends BaseDialogFragment implements PropertyManager.PropertyListener {

    View element;
    public Reconpensa_mas10DialogFragment() {
        instance = this;
    }

    /**
     * Creates the fragment with an empty argument Bundle and records it in instance, which the
     * onShow listener later passes as the event target.
     */
    public static Reconpensa_mas10DialogFragment newInstance() {
        Reconpensa_mas10DialogFragment fragment = new Reconpensa_mas10DialogFragment();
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
        v = inflater.inflate(R.layout.dialogfragment_reconpensa_mas10, null);
        builder.setView(v);

        // Runs before the dialog is created, so the points subscription is registered and the
        // first value requested while the dialog is still being built.
        customizeView();

        builder.setTitle(getContext().getResources().getString(Util.getResId("reconpensa_mas10__title", R.string.class)));

        // The positive event reaches the listener only if one has been set on the base class. The
        // negative handler is empty, so that button only dismisses the dialog.
        builder.setPositiveButton(Util.getResId("reconpensa_mas10__pos_label", R.string.class), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (listener != null)
                    listener.onEvent(Event.getEvent("reconpensa_mas10__positive", getContext()));
            }
        });
        builder.setNegativeButton(Util.getResId("reconpensa_mas10__neg_label", R.string.class), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        AlertDialog dialog = builder.create();
        // The onloaded event waits until the dialog is shown. Any exception it throws is printed
        // and does not stop the dialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                try {
                    // instance is passed instead of this, because inside the anonymous listener
                    // this refers to the OnShowListener rather than the fragment.
                    new Event(Event.getEvent("reconpensa_mas10__onloaded",getContext()), instance, getContext()).execute(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return dialog;
    }

    @Override
    public void onClick(View v) {

        // Only the ranking view is registered as a button; its tap runs the event named
        // 'userranking1640726891393.onclick' with this fragment as target.
        switch (v.getId()) {
            case R.id.userranking1640726891393:
			 new Event(Event.getEvent("userranking1640726891393.onclick", v.getContext()), this, v.getContext()).execute(null);
				break;
        }
    }

    private void loadFromSource(View v) {
			// First subscribes to later changes, then requests the current value. Both calls use
			// the id puntodolacook1625613002467, which onPropertyReady checks and onDestroyView
			// removes.
			PropertyManager.addPropertyListener("@cookie.puntos", this, "puntodolacook1625613002467");
        PropertyManager.get("@cookie.puntos", getContext(), this, "puntodolacook1625613002467");         
        	}

    @Override
    public void onStop() {
        super.onStop();
                }

    @Override
    protected void customizeView() {
        ((CustomTextView) v.findViewById(R.id.userranking1640726891393)).setCustomBackground(10, 10, 10, 10);
        setAsButton(v.findViewById(R.id.userranking1640726891393));
        
        ((CustomTextView) v.findViewById(R.id.puntodolacook1625613002467)).setCustomBackground(0, 0, 0, 0);
        ((CustomTextView) v.findViewById(R.id.cexplicacion1625613002467)).setCustomBackground(0, 0, 0, 0);
        v.findViewById(R.id.imganuncio1625613253945);
        loadFromSource(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
            		// Mirrors the key and id used in loadFromSource, so the subscription ends
            		// together with the view.
            		PropertyManager.removeListener("@cookie.puntos", "puntodolacook1625613002467");
    }

    @Override
    public boolean getElementProperty(String element, PropertyManager.PropertyListener listener, String listenerId) {
        if (element == null) {
            listener.onPropertyReady(listenerId, null);
            return false;
        }
        element = element.replace("@element.", "");
        // No element names are handled locally, so every non-null name is stripped of '@element.'
        // and handed to the base class.
        switch (element) {
        }
        return super.getElementProperty(element, listener, listenerId);
    }

    @Override
    public void setElementProperty(String element, Object value) {
        // Non-string values, null included, go to the base class as they are. Strings also reach
        // the base class through the default case, so every call ends in super.setElementProperty.
        if (!(value instanceof String)) {
            super.setElementProperty(element, value);
            return;
        }
        String valueAsString = null;
        if (value != null) {
            valueAsString = value.toString();
        }
        switch (element) {
            default:
                super.setElementProperty(element, valueAsString);
                break;
        }
    }
     	@Override
        public void onPropertyReady(final String tag, final Object object) {
            // getActivity() returns null once the fragment is detached; in that case the update is
            // dropped.
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity == null)
                return;
               // The update is posted with runOnUiThread, so it touches the view on the main
               // thread whichever thread calls onPropertyReady.
               activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
				 			// Only the points id is handled. A null value leaves the current text
				 			// unchanged; any other value goes through ObjectUtil.objectToDouble
				 			// with both extra arguments set to 0 before being set. Exceptions are
				 			// printed and swallowed.
				 			if (tag.equals("puntodolacook1625613002467")) {
		if (object == null) {
			return;
		}
		((TextView) v.findViewById(R.id.puntodolacook1625613002467)).setText(
				(ObjectUtil.objectToDouble(object.toString(), 0, 0)));  
						} 
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        }
}
