/*
 * A ConstraintLayout that paints its own background with CustomBackground, using corner radii
 * given through setCustomBackground. The inflating constructor captures the XML background color
 * and then clears the real background to transparent. Until setCustomBackground is called, no
 * background is drawn.
 */
package com.ralrorio.baseproject.gui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CustomGroupView extends ConstraintLayout implements CustomView
{
    CustomBackground customBackground;
    int backgroundColor = Color.TRANSPARENT;


    public CustomGroupView( Context context )
    {
        super( context );

    }

    public CustomGroupView( Context context, AttributeSet attrs )
    {
        super( context, attrs );

        TypedArray array = context.obtainStyledAttributes( attrs, new int[]{ android.R.attr.id, android.R.attr.background } );
        // Index 1 matches android.R.attr.background in the requested array; with no background
        // attribute the color stays transparent.
        backgroundColor = array.getColor( 1, Color.TRANSPARENT );
        array.recycle();
        this.setBackgroundColor( Color.TRANSPARENT );

    }

    @Override
    public void setCustomBackground( int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius )
    {
        // Uses the color captured at construction, so later setBackgroundColor calls do not change
        // the color of this shape.
        customBackground = new CustomBackground( backgroundColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius );

    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        // The shape is drawn first so the layout's own content is painted over it.
        if( customBackground != null )
            customBackground.draw( canvas );

        super.onDraw( canvas );
    }

}
