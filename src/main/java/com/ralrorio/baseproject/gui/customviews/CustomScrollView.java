package com.ralrorio.baseproject.gui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView implements CustomView {

    int backgroundColor = Color.TRANSPARENT;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute indices follow this array, so index 1 is the background. Its colour is saved,
        // then the platform background is cleared so only CustomBackground paints it. The
        // attribute-less constructor leaves the colour transparent.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.id, android.R.attr.background});

        backgroundColor = a.getColor(1, Color.TRANSPARENT);
        a.recycle();

        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void setCustomBackground(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        // The colour is captured when this is called, so later colour changes need another call.
        customBackground = new CustomBackground(backgroundColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    CustomBackground customBackground;

    @Override
    protected void onDraw(Canvas canvas) {

        if(customBackground != null)
            customBackground.draw(canvas);

        super.onDraw(canvas);
    }
}
