/*
 * A dialog fragment that shows a login error inside an AlertDialog. It inflates its layout, gives
 * its one text view a fallback string and loads that text from a cookie key through ContentLoader,
 * cancelling the load in onStop. Title, message and button label are looked up by resource name.
 * Element property reads and writes go to the base class after the key prefix is stripped.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.util.Util;

public class Aaa_login_errorDialogFragment extends BaseDialogFragment
{

    View element;

    public Aaa_login_errorDialogFragment()
    {
        // Records this object in the inherited instance field; newInstance assigns the same object
        // again.
        instance = this;
    }

    public static Aaa_login_errorDialogFragment newInstance()
    {
        Aaa_login_errorDialogFragment fragment = new Aaa_login_errorDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments( args );
        fragment.instance = fragment;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState )
    {
        AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
        // Inflated before customizeView, which reads the text view through v.
        v = getActivity().getLayoutInflater().inflate( R.layout.dialogfragment_aaa_login_error, null );
        builder.setView( v );

        customizeView();

        Resources resources = getContext().getResources();
        builder.setTitle( resources.getString( Util.getResId( "aaa_login_error__title", R.string.class ) ) );
        builder.setMessage( resources.getString( Util.getResId( "aaa_login_error__message", R.string.class ) ) );
        // Pressing the button only dismisses the dialog, which AlertDialog does by itself.
        builder.setPositiveButton( Util.getResId( "aaa_login_error__pos_label", R.string.class ),
                                 new DialogInterface.OnClickListener()
                                 {
                                     public void onClick( DialogInterface dialog, int id )
                                     {


                                     }
                                 } );


        return builder.create();
    }


    @Override
    public void onClick( View view )
    {
        // This layout has no handled ids, so every click is ignored.
        switch( view.getId() )
        {
        }
    }

    private void loadFromSource( View view )
    {

        // The key "elcontenidodelcorrep" must match the cancel call in onStop.
        ContentLoader.add( "elcontenidodelcorrep", "@cookie.idioma.elcorreoocontrase", false, true, view.findViewById( R.id.elcontenidodelcorrep ) );
    }

    @Override
    public void onStop()
    {
        super.onStop();


        ContentLoader.cancel( "elcontenidodelcorrep" );
    }

    @Override
    protected void customizeView()
    {

        CustomTextView tv_elcontenidodelcorrep = v.findViewById( R.id.elcontenidodelcorrep );
        // This string is shown when the view receives null text.
        tv_elcontenidodelcorrep.setResID( R.string.elcontenidodelcorrep );

        loadFromSource( v );
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

    }

    @Override
    public boolean getElementProperty( String key, PropertyManager.PropertyListener listener, String listenerTag )
    {
        // A null key is answered at once with a null value, and the method returns false.
        if( key == null )
        {
            listener.onPropertyReady( listenerTag, null );
            return false;
        }

        // Strips every "@element." occurrence before delegating.
        key = key.replace( "@element.", "" );

        return super.getElementProperty( key, listener, listenerTag );
    }


    @Override
    public void setElementProperty( String key, Object value )
    {
        // Only Strings take the second path, so sValue there is never null.
        if( ( value instanceof String ) == false )
        {
            super.setElementProperty( key, value );
            return ;
        }

        String sValue = value == null ? null : value.toString();

        super.setElementProperty( key, sValue );
    }

}
