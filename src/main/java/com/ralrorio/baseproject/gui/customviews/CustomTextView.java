/*
 * A text view that draws a rounded custom background and can show its text as HTML, or as a date
 * built from an epoch number when a JSON format with type "date" is set. setText(String) chooses
 * the path. Null falls back to the resource id from setResID, a format takes priority over HTML,
 * and anything else is shown as is. setFormat affects only later setText calls.
 */
package com.ralrorio.baseproject.gui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralrorio.baseproject.util.DateUtil;

import org.json.JSONObject;

public class CustomTextView  extends AppCompatTextView implements CustomView
{
    CustomBackground customBackground;
    int backgroundColor = Color.TRANSPARENT;
    /**
     * Parsed from setFormat. Its "type" field selects the rendering, and the whole object is
     * passed to DateUtil.
     */
    JSONObject format;
    boolean acceptHtml = false;
    /**
     * Fallback string resource shown when setText receives null; 0 means none.
     */
    int resID = 0;

    public CustomTextView( Context context )
    {
        super( context );
    }

    public CustomTextView( Context context, AttributeSet attrs )
    {
        super( context, attrs );

        TypedArray array = context.obtainStyledAttributes( attrs, new int[]{ android.R.attr.id, android.R.attr.background } );
        backgroundColor = array.getColor( 1, Color.TRANSPARENT );
        array.recycle();

        this.setBackgroundColor( Color.TRANSPARENT );

    }


    @Override
    public void setCustomBackground( int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius )
    {
        customBackground = new CustomBackground( backgroundColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius );
    }

    public void setFormat( String format )
    {
        try
        {
            // Invalid JSON is ignored and leaves the previous format in place.
            this.format = new JSONObject( format );
        }
        catch (Exception e){}
    }

    public void setResID( int resID )
    {
        this.resID = resID;
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        if( customBackground != null )
            customBackground.draw( canvas );

        super.onDraw( canvas );
    }

    public void setAcceptHtml( boolean acceptHtml )
    {
        this.acceptHtml = acceptHtml;

        if( acceptHtml )
        {
            // Converts the text already shown; turning HTML off later does not undo it.
            super.setText( Html.fromHtml( getText().toString() ) );
        }
    }


    /**
     * This overloads rather than overrides setText(CharSequence), so only callers passing a String
     * get this handling.
     */
    public void setText( String text )
    {
        if( text == null )
        {
            // Without a resource id, a null text leaves the current text unchanged.
            if( resID > 0 )
                super.setText( resID );

            return;
        }


        if( format != null )
        {
            String type = format.optString( "type" );
            // Any type other than "date" falls through to plain text. HTML is never applied while
            // a format is set.
            switch( type )
            {
                case "date" :
                    setTextAsDate( text );
                    return;
            }

        }
        else
        {
            if( acceptHtml )
            {
                super.setText( Html.fromHtml( text ) );
                return;
            }
        }

        super.setText( text );
    }

    public void setTextAsDate( String date )
    {
        try
        {
            // For example, 1700000000 is below the limit and becomes 1700000000000 ms, while a
            // value already in milliseconds is used as is. A non-number lands in the catch and is
            // shown unchanged.
            long epoch = Long.parseLong( date );
            // values below 10^10 are taken as seconds and converted to milliseconds
            if( epoch < 10000000000L )
                epoch = epoch * 1000;

            super.setText( DateUtil.convertEpochToDateString( epoch, format ) );
        }

        catch (Exception ex)
        {
            super.setText( date );
        }
    }
}
