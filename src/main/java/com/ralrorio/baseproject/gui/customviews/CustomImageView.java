/*
 * An AppCompatImageView whose background is painted by CustomBackground with per-corner radii
 * instead of by the view itself. The inflating constructor reads the XML background color once and
 * sets the real background to transparent. onDraw then draws the rounded shape beneath the image.
 */
package com.ralrorio.baseproject.gui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView extends AppCompatImageView implements CustomView
{
    CustomBackground customBackground;
    int backgroundColor = Color.TRANSPARENT;

    public CustomImageView( Context context )
    {
        super( context );
    }

    public CustomImageView( Context context, AttributeSet attrs )
    {
        super( context, attrs );

        TypedArray array = context.obtainStyledAttributes( attrs, new int[]{ android.R.attr.id, android.R.attr.background } );
        // Position 1 is android.R.attr.background; with no background attribute the stored color
        // stays transparent.
        backgroundColor = array.getColor( 1, Color.TRANSPARENT );
        array.recycle();
        this.setBackgroundColor( Color.TRANSPARENT );
    }

    @Override
    public void setCustomBackground( int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius )
    {
        // A new shape is built on every call from the stored color. Radii go clockwise from the
        // top-left corner.
        customBackground = new CustomBackground( backgroundColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius );
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        // Drawn before super.onDraw so the image sits on top of the shape.
        if( customBackground != null )
            customBackground.draw( canvas );

        super.onDraw( canvas );
    }
}
