/*
 * A dialog fragment that tells the user the password could not be sent, shown inside an
 * AlertDialog. It inflates its layout, gives the single text view a fallback string and loads its
 * text from a cookie key through ContentLoader. onStop cancels that load. Title, message and
 * button label are looked up by resource name, and element property access is forwarded to the
 * base class.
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

public class Aaa_pass_not_sentDialogFragment extends BaseDialogFragment
{

    View element;

    public Aaa_pass_not_sentDialogFragment()
    {
        // Records this object in the inherited instance field; newInstance assigns the same object
        // again.
        instance = this;
    }

    public static Aaa_pass_not_sentDialogFragment newInstance()
    {
        Aaa_pass_not_sentDialogFragment fragment = new Aaa_pass_not_sentDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments( args );
        fragment.instance = fragment;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState )
    {
        AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
        // Inflated before customizeView, which finds the text view through v.
        v = getActivity().getLayoutInflater().inflate( R.layout.dialogfragment_aaa_pass_not_sent, null );
        builder.setView( v );

        customizeView();

        Resources resources = getContext().getResources();
        builder.setTitle( resources.getString( Util.getResId( "aaa_pass_not_sent__title", R.string.class ) ) );
        builder.setMessage( resources.getString( Util.getResId( "aaa_pass_not_sent__message", R.string.class ) ) );
        // The empty handler still shows the button, and AlertDialog closes the dialog when it is
        // pressed.
        builder.setPositiveButton( Util.getResId( "aaa_pass_not_sent__pos_label", R.string.class ),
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
        // No ids are handled here, so clicks do nothing.
        switch( view.getId() )
        {
        }
    }

    private void loadFromSource( View view )
    {

        // "nopudimosenviarle" is also the key cancelled in onStop; both must stay equal.
        ContentLoader.add( "nopudimosenviarle", "@cookie.idioma.nopudimosenviarle", false, true, view.findViewById( R.id.nopudimosenviarle ) );
    }

    @Override
    public void onStop()
    {
        super.onStop();


        ContentLoader.cancel( "nopudimosenviarle" );
    }

    @Override
    protected void customizeView()
    {

        CustomTextView tv_nopudimosenviarle = v.findViewById( R.id.nopudimosenviarle );
        // This string is shown whenever the view receives null text.
        tv_nopudimosenviarle.setResID( R.string.nopudimosenviarle );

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
        // A null key gets an immediate null answer, and the method returns false.
        if( key == null )
        {
            listener.onPropertyReady( listenerTag, null );
            return false;
        }

        // Removes "@element." anywhere in the key; for example,
        // "@element.nopudimosenviarle.visible" becomes "nopudimosenviarle.visible".
        key = key.replace( "@element.", "" );

        return super.getElementProperty( key, listener, listenerTag );
    }


    @Override
    public void setElementProperty( String key, Object value )
    {
        // Null fails instanceof and goes through this branch, so the String path below always has
        // a non-null value.
        if( ( value instanceof String ) == false )
        {
            super.setElementProperty( key, value );
            return ;
        }

        String sValue = value == null ? null : value.toString();

        super.setElementProperty( key, sValue );
    }

}
