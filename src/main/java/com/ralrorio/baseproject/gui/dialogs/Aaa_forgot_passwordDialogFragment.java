/*
 * A dialog fragment for password recovery. It inflates its layout into an AlertDialog, styles its
 * two buttons and instruction text, and binds the email input to the "@property.email" property.
 * Button taps become Events named after the view id plus ".onclick". Cookie-backed texts are
 * loaded through ContentLoader and cancelled in onStop under the same keys. Property updates reach
 * onPropertyReady, which moves to the UI thread and forwards them to the input view.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.InputTextView;
import com.ralrorio.baseproject.util.Util;

public class Aaa_forgot_passwordDialogFragment extends BaseDialogFragment implements PropertyManager.PropertyListener
{

    View element;

    public Aaa_forgot_passwordDialogFragment()
    {
        // Records this object in the inherited instance field; newInstance assigns the same object
        // again.
        instance = this;
    }

    public static Aaa_forgot_passwordDialogFragment newInstance()
    {
        Aaa_forgot_passwordDialogFragment fragment = new Aaa_forgot_passwordDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments( args );
        fragment.instance = fragment;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState )
    {
        AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
        // v must be inflated before customizeView, which looks up every child through it.
        v = getActivity().getLayoutInflater().inflate( R.layout.dialogfragment_aaa_forgot_password, null );
        builder.setView( v );

        customizeView();

        Resources resources = getContext().getResources();
        // Title, message and button label are resolved by resource name at runtime.
        builder.setTitle( resources.getString( Util.getResId( "aaa_forgot_password__title", R.string.class ) ) );
        builder.setMessage( resources.getString( Util.getResId( "aaa_forgot_password__message", R.string.class ) ) );
        // The click handler is empty because AlertDialog dismisses the dialog on a button press by
        // itself.
        builder.setPositiveButton( Util.getResId( "aaa_forgot_password__pos_label", R.string.class ),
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
        switch( view.getId() )
        {
            // Each case builds the Event registered under the button id plus ".onclick" and runs
            // it with this fragment as the second argument.
            case R.id.aaaForgotPassenviar:
            {
                new Event( Event.getEvent( "aaaForgotPassenviar.onclick", view.getContext() ), this, view.getContext() ).execute( null );
                break;
            }

            case R.id.quizaluegosforgot:
            {
                new Event( Event.getEvent( "quizaluegosforgot.onclick", view.getContext() ), this, view.getContext() ).execute( null );
                break;
            }



        }
    }

    private void loadFromSource( View view )
    {

        // Registering first and then reading the current value gives the input both the initial
        // email and later changes. Both arrive tagged "aaaForgotPassEmailInput" in
        // onPropertyReady.
        PropertyManager.addPropertyListener( "@property.email", this, "aaaForgotPassEmailInput" );
        PropertyManager.get( "@property.email", getContext(), this, "aaaForgotPassEmailInput" );

        // The first argument is the key that onStop later passes to ContentLoader.cancel, so these
        // keys must match those cancel calls.
        ContentLoader.add( "quizaluegosforgot", "@cookie.idioma.quizaluego", false, true, view.findViewById( R.id.quizaluegosforgot ) );
        ContentLoader.add( "aaaForgotPassenviar", "@cookie.idioma.enviar", false, true, view.findViewById( R.id.aaaForgotPassenviar ) );
        ContentLoader.add( "aaaForgotPassInstructions", "@cookie.idioma.recuperar", false, true, view.findViewById( R.id.aaaForgotPassInstructions ) );
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Uses the same key and tag as the registration in loadFromSource.
        PropertyManager.removeListener( "@property.email", "aaaForgotPassEmailInput" );

        ContentLoader.cancel( "quizaluegosforgot" );
        ContentLoader.cancel( "aaaForgotPassenviar" );
        ContentLoader.cancel( "aaaForgotPassInstructions" );
    }

    @Override
    protected void customizeView()
    {

        v.findViewById( R.id.imagenblog1648544602538 );

        CustomTextView btn_quizaluegosforgot = v.findViewById( R.id.quizaluegosforgot );
        // Radius 10 on all four corners. setResID below gives the button a fallback label for when
        // it receives null text.
        btn_quizaluegosforgot.setCustomBackground( 10, 10, 10, 10 );
        setAsButton( v.findViewById( R.id.quizaluegosforgot ) );
        btn_quizaluegosforgot.setResID( R.string.quizaluegosforgot );

        v.findViewById( R.id.aaaForgotPassGroup );

        CustomTextView btn_aaaForgotPassenviar = v.findViewById( R.id.aaaForgotPassenviar );
        btn_aaaForgotPassenviar.setCustomBackground( 10, 10, 10, 10 );
        setAsButton( v.findViewById( R.id.aaaForgotPassenviar ) );
        btn_aaaForgotPassenviar.setResID( R.string.aaaForgotPassenviar );

        InputTextView et_aaaForgotPassEmailInput = v.findViewById( R.id.aaaForgotPassEmailInput );
        // Initialised and bound to the same property that loadFromSource subscribes to.
        et_aaaForgotPassEmailInput.init();
        et_aaaForgotPassEmailInput.setSource( "@property.email" );

        CustomTextView tv_aaaForgotPassInstructions = v.findViewById( R.id.aaaForgotPassInstructions );
        tv_aaaForgotPassInstructions.setResID( R.string.aaaForgotPassInstructions );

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

        // Removes the prefix wherever it appears, so "@element.aaaForgotPassenviar.visible"
        // reaches the base class as "aaaForgotPassenviar.visible".
        key = key.replace( "@element.", "" );

        return super.getElementProperty( key, listener, listenerTag );
    }


    @Override
    public void setElementProperty( String key, Object value )
    {
        // Null and non-String values go straight to the base class. A String is passed on as its
        // own text.
        if( ( value instanceof String ) == false )
        {
            super.setElementProperty( key, value );
            return ;
        }

        String sValue = value == null ? null : value.toString();

        super.setElementProperty( key, sValue );
    }

    @Override
    public void onPropertyReady( String tag, Object value)
    {
        // Updates may arrive on any thread; if the fragment has no activity, the update is
        // dropped.
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        if( activity == null )
            return;

        activity.runOnUiThread
        (
            new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {

                        // Only the email tag is handled; other tags are ignored.
                        if( tag.equals( "aaaForgotPassEmailInput" ) )
                        {
                            InputTextView et_aaaForgotPassEmailInput = v.findViewById( R.id.aaaForgotPassEmailInput );
                            et_aaaForgotPassEmailInput.onSourceChanged( value );
                            return;
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        );
    }
}
