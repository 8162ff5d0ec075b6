package com.ralrorio.baseproject.gui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.ralrorio.baseproject.app.data.PropertyManager;

/**
 * This text input can mirror a text property named by a source key: what the user types is stored
 * there, and a value arriving from the source is shown without being written back.
 */
public class InputTextView extends TextInputEditText implements CustomView {
    CustomBackground customBackground;
    int backgroundColor = Color.TRANSPARENT;
    String source;

    public InputTextView(Context context) {
        super(context);
    }

    public InputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{ android.R.attr.id, android.R.attr.background });
        backgroundColor = array.getColor(1, Color.TRANSPARENT);
        array.recycle();
        this.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Re-entry guard. While set, a setText from onSourceChanged is not written back to the source.
     */
    boolean listenerFlag = false;

    /**
     * Without this call no watcher is attached, so user edits are not stored.
     */
    public void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (listenerFlag || source == null) return;

                final String text = editable.toString();
                // The source resolves to the name of the property to write.
                PropertyManager.getKey(source, getContext(), new PropertyManager.PropertyListener() {
                    @Override
                    public void onPropertyReady(String key, Object value) {
                        PropertyManager.set(value.toString(), text);
                    }
                }, "source");
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (customBackground != null)
            customBackground.draw(canvas);

        super.onDraw(canvas);
    }

    @Override
    public void setCustomBackground(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        customBackground = new CustomBackground(backgroundColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Shows the source's value. Null, or the text already shown (the echo of the user's own edit),
     * leaves the field and its cursor as they are.
     */
    public void onSourceChanged(Object value) {
        if (value == null) return;
        String text = value.toString();
        if (getText() != null && text.equals(getText().toString())) return;

        listenerFlag = true;
        setText(text);
        setSelection(text.length());
        listenerFlag = false;
    }
}
