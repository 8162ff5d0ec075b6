/*
 * Reads and writes a few named properties of one wrapped view. get answers through a
 * PropertyManager listener and returns whether it answered, and set applies a value and swallows
 * any failure. Keys are dot-separated and only their first segment picks the case, so an unknown
 * key makes get return false and set do nothing. Both methods skip their work while the view field
 * is null, and it is not assigned anywhere in this class.
 */
package com.ralrorio.baseproject.gui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.util.ImageUtil;
import com.ralrorio.baseproject.util.Util;

import java.io.File;

public class Component {

    View view;

    /**
     * Returns true only after listener.onPropertyReady has been called. Every other path returns
     * false without calling the listener, including a failed screenshot and an unknown key.
     */
    public boolean get(String key, final PropertyManager.PropertyListener listener, final String listenerTag )
    {
        String[] parts = key.split( "\\." );
        switch( parts[0] )
        {
            case "shot":
            {
                if( view == null )
                    return false;

                try
                {

                    String extension = ".png";
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                    // A second key segment of "jpg" switches to JPEG. So "shot.jpg" writes
                    // shot.jpg, while "shot" or "shot.webp" write shot.png.
                    if( parts.length > 1 && parts[1].equals( "jpg" ) )
                    {
                        extension = ".jpg";
                        format = Bitmap.CompressFormat.JPEG;
                    }

                    // The file name comes from parts[0], which is always "shot" here, so each call
                    // overwrites the same file under the app's temp folder.
                    File file = new File( CustomApplication.instance.localPath + "/temp/"+ parts[0] + extension );
                    ImageUtil.saveViewShotToFile( view, format, 100, file );

                    listener.onPropertyReady( listenerTag, Uri.fromFile( file ) );
                    return true;
                }
                catch( Exception ex )
                {
                    ex.printStackTrace();
                }
                break;
            }

            case "visible" :
                if( view != null )
                {
                    listener.onPropertyReady( listenerTag, view.getVisibility() == View.VISIBLE );
                    return true;
                }
        }

        return false;
    }


    public void set( String key, Object value, Context context )
    {
        try
        {
            // Every failure below is caught and printed, so set never throws. That includes a null
            // value reaching startsWith and an alpha that does not parse as a float.
            String sValue = value == null ? null : value.toString();
            String[] parts = key.split( "\\." );
            switch( parts[0] )
            {
                case "visible" :
                    if( view != null )
                    {
                        // Anything other than Boolean true hides the view with GONE, which also
                        // frees its layout space. That includes the string "true" and null.
                        if( ( value instanceof Boolean ) && ((boolean)value) == true)
                            view.setVisibility( View.VISIBLE );
                        else
                            view.setVisibility( View.GONE );
                    }
                    break;

                case "backgroundColor" :
                    if( sValue.startsWith( "@color" ) && view != null )
                    {
                        // Drops the first seven characters, "@color" plus one separator, so
                        // "@color/accent" resolves the color resource named "accent". Values
                        // without the @color prefix are ignored.
                        int resId = Util.getResId( sValue.substring( 7 ), R.color.class );
                        view.setBackgroundColor( context.getResources().getColor( resId ) );
                    }
                    break;

                case "alpha" :
                    if( view != null )
                        view.setAlpha( Float.parseFloat( sValue ) );
                    break;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

}
