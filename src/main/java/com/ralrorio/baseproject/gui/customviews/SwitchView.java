/*
 * A Switch that draws a rounded custom background and keeps its checked state in step with a
 * PropertyManager value named by source. After init registers the listener, a user toggle writes
 * the new state to the key resolved from source and then fires the event set by setOnChangedEvent.
 * In the other direction, onSourceChanged pushes property values back into the switch. The shared
 * listenerFlag stops these two directions from triggering each other.
 */
package com.ralrorio.baseproject.gui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;

public class SwitchView extends Switch implements CustomView
{
    CustomBackground customBackground;
    int backgroundColor = Color.TRANSPARENT;
    String onChangedEventKey;
    String source;


    public SwitchView( Context context )
    {
        super( context );
    }

    public SwitchView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        TypedArray array = context.obtainStyledAttributes( attrs, new int[]{ android.R.attr.id, android.R.attr.background } );
        backgroundColor = array.getColor( 1, Color.TRANSPARENT );
        array.recycle();
        this.setBackgroundColor( Color.TRANSPARENT );

    }


    /**
     * True while a change is being handled; both the change listener and onSourceChanged return at
     * once while it is set.
     */
    boolean listenerFlag = false;
    /**
     * Must be called before toggles are written back or events fired; until then checked changes
     * do nothing here.
     */
    public void init()
    {
        setOnCheckedChangeListener( new OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged( CompoundButton compoundButton, boolean isChecked )
            {
                if( listenerFlag ) return;
                listenerFlag = true;

                if( source != null )
                {
                    // getKey resolves source to a property key, and the callback stores isChecked
                    // under that key before raising the event.
                    PropertyManager.getKey( source, getContext(), new PropertyManager.PropertyListener()
                    {
                        @Override
                        public void onPropertyReady( String key, Object value )
                        {
                            PropertyManager.set( value.toString(), isChecked );
                            onChanged();
                        }
                    }, "source" );
                    // The flag is cleared only after getKey returns, so any onSourceChanged call
                    // made while getKey runs is ignored.
                    listenerFlag = false;
                }
                else
                {
                    // Cleared before onChanged so an event that updates the source can still reach
                    // the switch.
                    listenerFlag = false;
                    onChanged();
                }
            }
        } );
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        if( customBackground != null )
            customBackground.draw( canvas );

        super.onDraw( canvas );
    }

    @Override
    public void setCustomBackground( int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius )
    {
        customBackground = new CustomBackground( backgroundColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius );
    }


    public void setOnChangedEvent( String key )
    {
        onChangedEventKey = key;
    }

    public void setSource( String source )
    {
        this.source = source;
    }

    public void onChanged()
    {
        if( onChangedEventKey != null )
        {
            // The event is looked up by the stored key and executed with a null argument. With no
            // key set, nothing happens.
            Event event = new Event( Event.getEvent( onChangedEventKey, getContext() ), null, getContext() );
            event.execute( null );
        }
    }

    public void onSourceChanged( Object value )
    {
        if( listenerFlag ) return;
        listenerFlag = true;

        // setChecked fires the change listener, which sees the flag and returns, so the value is
        // not written back. Non-Boolean values are ignored.
        if( value instanceof Boolean )
            setChecked( (Boolean) value );

        listenerFlag = false;
    }
}
