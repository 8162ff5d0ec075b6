/*
 * Builds dialogs from a JSON description and lets the property system change views inside them by
 * key. After setFunction supplies the JSON object, onCreateDialog reads its object_key and derives
 * resource names from it for the title and up to three buttons. When a page is named, it also
 * inflates a layout named after that page, and once the dialog is shown it runs the page's
 * onloaded event. Button clicks look up event definitions in Config under object_key and run them
 * with instance as the caller. Subclasses that build their own dialog override onCreateDialog and
 * customizeView, and rely on the shared field v and on setElementProperty for generic keys such as
 * alpha and color.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Config;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.Page;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.util.Util;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONObject;

public class BaseDialogFragment extends DialogFragment implements Event.EventCaller, View.OnClickListener {

    /**
     * JSON description set by setFunction; onCreateDialog reads the object_key, title, page and
     * buttons entries from it.
     */
    private JSONObject function;
    DialogListener listener;
    String title;
    String text;
    int positiveLabelID = -1;
    int negativeLabelID = -1;
    /**
     * Page resolved by setFunction from the page entry; if that lookup throws, it keeps its
     * earlier value.
     */
    protected Page page;
    /**
     * Root of the inflated dialog content; customizeView and setElementProperty find views through
     * it.
     */
    View v;
    /**
     * OK and CANCEL are indexes into events, in the ok, cancel order noted there.
     */
    public static final byte OK = 0;
    public static final byte CANCEL = 1;
    public boolean isActive = false;

    Object[] events = new Object[2]; //ok, cancel

    /**
     * Caller handed to every Event created here; subclasses also assign it in their constructors.
     */
    BaseDialogFragment instance = this;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setFunction(JSONObject function, Context context) {
        this.function = function;

        try {
            // Failures, such as a missing page entry, are printed and swallowed.
            this.page = Page.getPage(function.getString("page"), context);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPositiveButton(int label) {
        this.positiveLabelID = label;
    }

    public void setNegativeButton(int label) {
        this.negativeLabelID = label;
    }

    public void setEvent(int which, Object event) {
        // which should be OK or CANCEL; any other index throws, since the array has two slots.
        events[which] = event;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void onStop() {
        super.onStop();
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        try {
            // If function is null or lacks object_key, the exception is caught below and a dialog
            // with no title, view or buttons is returned.
            String object_key = function.getString("object_key");

            if (function.has("title")) {

                // Resource names replace dots in object_key with double underscores, so menu.exit
                // gives menu__exit__modal__title; only the presence of a title entry matters, not
                // its value.
                int title_res_id = Util.getResId(object_key.replace(".", "__") + "__modal__title", R.string.class);
                builder.setTitle(title_res_id);
            }

            if (function.has("page")) {//content builder
                Page page = Page.getPage(function.getString("page"), getContext());

                // The layout name is fragment_ plus the page name, so page home gives
                // fragment_home.
                int layoutID = Util.getResId("fragment_" + page.getName(), R.layout.class);

                v = getActivity().getLayoutInflater().inflate(layoutID, null);

                builder.setView(v);
                // customizeView runs only when a page layout was inflated, so overrides can rely
                // on v being set.
                customizeView();
            }

            if (function.has("buttons")) {
                final JSONObject buttons = function.getJSONObject("buttons");
                if (buttons.has("ok")) {

                    int label_res_id = Util.getResId(object_key.replace(".", "__") + "__modal__button__ok__label", R.string.class);// "object.modal.button.ok.label"
                    builder.setPositiveButton(label_res_id, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The event definition is read from Config at click time, under
                            // object_key plus .buttons.ok.onclick.
                            Event ok = new Event(Config.getString(object_key + ".buttons.ok.onclick"), instance, getContext());
                            ok.execute(null);

                        }
                    });
                }

                // The cancel and neutral buttons follow the same pattern with their own key
                // segments.
                if (buttons.has("cancel")) {

                    int label_res_id = Util.getResId(object_key.replace(".", "__") + "__modal__button__cancel__label", R.string.class);
                    builder.setNegativeButton(label_res_id, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Event onclick = new Event(Config.getString(object_key + ".buttons.cancel.onclick"), instance, getContext());
                            onclick.execute(null);

                        }
                    });
                }

                if (buttons.has("neutral")) {

                    int label_res_id = Util.getResId(object_key.replace(".", "__") + "__modal__button__neutral__label", R.string.class);
                    builder.setNeutralButton(label_res_id, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Event onclick = new Event(Config.getString(object_key + ".buttons.neutral.onclick"), instance, getContext());
                            onclick.execute(null);

                        }
                    });
                }

            }

        }catch (Exception e) {
            // Anything set on the builder before the failure is kept, so a partly built dialog is
            // still returned.
            e.printStackTrace();
        }


        final AlertDialog dialog = builder.create();
        // onloaded fires only after the dialog is displayed, so the views in v exist; the page is
        // looked up again here rather than read from the page field.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                try {
                    if (function.has("page")) {
                        Page page = Page.getPage(function.getString("page"), getContext());
                        page.getEvent("onloaded", instance, getContext()).execute(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }


    public void onDestroyView() {
        super.onDestroyView();
        isActive = false;
    }


    public void onClick(View view) {

    }

    protected void customizeView() {

    }

    /**
     * Makes a view clickable with the press-dim effect and routes its clicks to this fragment's
     * onClick, which subclasses branch on by view id.
     */
    protected void setAsButton(View v) {
        v.setClickable(true);
        v.setOnTouchListener(touchListener);
        v.setOnClickListener(this);
    }

    /**
     * Shared by all dialogs: a press dims the view to 0.25 alpha, and a release or cancel restores
     * 1; returning false lets the click listener still receive the touch.
     */
    public static View.OnTouchListener touchListener = new View.OnTouchListener(){

        @Override
        public boolean onTouch(View v, MotionEvent event) {


            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    v.setAlpha(1f);
                    break;
                }

                case MotionEvent.ACTION_DOWN: {
                    v.setAlpha(0.25f);
                    break;
                }
            }

            return false;
        }
    };

    /**
     * The default handles no keys and returns false without calling the listener.
     */
    public boolean getElementProperty(String property, PropertyManager.PropertyListener listener, String caller_id) {
        return false;
    }

    public void setElementProperty(String property, Object value) {

        try {
            String str_value = value == null ? null : value.toString();
            // Keys have the form idName.property, e.g. title.alpha; the first part is resolved as
            // an R.id name, and a key with no dot throws on parts[1] and is caught below.
            String[] parts = property.split("\\.");
            int id = Util.getResId(parts[0], R.id.class);
            if (id <= 0) return;

            View v = this.v.findViewById(id);
            if (v == null) return;

            if (parts[1].equals("alpha")) {
                v.setAlpha(Float.parseFloat(str_value));
            } else if (parts[1].equals("font")) {
                // @font.roboto drops its six-character prefix to roboto; that name is passed
                // through PropertyManager.get, and the result is resolved as an R.font name.
                String fontName = str_value.startsWith("@font") ?str_value.substring(6) : str_value;
                int font_resID = Util.getResId((String) PropertyManager.get(fontName), R.font.class);
                Typeface typeface = ResourcesCompat.getFont(getContext(), font_resID);
                if (v instanceof TextView) {
                    ((TextView) v).setTypeface(typeface);
                } else if (v instanceof TextInputEditText) {
                    ((TextInputEditText) v).setTypeface(typeface);
                }

            } else if (parts[1].equals("font_size")) {
                // The value is itself a property key, and its resolved value is parsed as the
                // size; the cast assumes a TextView.
                float size = Float.parseFloat(PropertyManager.get(str_value).toString());
                ((TextView) v).setTextSize(size);
            } else if (parts[1].equals("value")) { //solo para switch y seekbar
                // A Switch takes a boolean string and a SeekBar an integer string; other views
                // ignore this key.
                if (v instanceof Switch) {
                    ((Switch) v).setChecked(Boolean.parseBoolean(str_value));
                } else if (v instanceof SeekBar) {
                    ((SeekBar) v).setProgress(Integer.parseInt(str_value));
                }
            } else if (parts[1].equals("backgroundColor")) {
                // Only @color references apply: @color.accent drops seven characters to accent,
                // which is resolved against R.color; plain color strings are ignored.
                if (str_value.startsWith("@color")) {
                    String color_name = str_value.substring(7);
                    int resID = Util.getResId(color_name, R.color.class);
                    v.setBackgroundColor(getResources().getColor(resID));
                }
            } else if (parts[1].equals("color")) {
                if (str_value.startsWith("@color")) {
                    String color_name = str_value.substring(7);
                    int resID = Util.getResId(color_name, R.color.class);
                    if (v instanceof TextView) {
                        ((TextView) v).setTextColor(getResources().getColor(resID));
                    }

                }
            }
        } catch (Exception e) {
            // A failed parse, cast or lookup is printed, and the view keeps whatever was already
            // applied.
            e.printStackTrace();
        }
    }

}
