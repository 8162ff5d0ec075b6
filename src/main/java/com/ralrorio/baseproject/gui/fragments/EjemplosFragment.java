/*
 * Builds a screen with a banner ad, a four-column grid list and a Lottie animation, and exposes
 * them to a string-keyed property system. onCreateView inflates the layout, keeps the root in the
 * inherited v field, attaches a layout manager and adapter to the grid, then has the adapter load.
 * getElementProperty and setElementProperty send list keys to the adapter or layout manager,
 * handle three animation keys here, and pass every other key to the base class. Both property
 * methods reach views through v, so they depend on onCreateView having run.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.adapters.ListegemploswebListAdapter;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;

public class EjemplosFragment extends BaseFragment {


    View element;


    private RecyclerView listegemploswebRecyclerView;
    private ListegemploswebListAdapter listegemploswebAdapter;
    private RecyclerView.LayoutManager listegemploswebLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ejemplos, container, false);
        // Storing the root in the inherited field matters: the animation cases in both property
        // methods look up their view through v.
        this.v=v;

        //BannerLayout
        ((BannerLayout) v.findViewById(R.id.bannerproximamentejweb)).load("banner1");
        v.findViewById(R.id.bannerproximamentejweb);


        listegemploswebRecyclerView = (RecyclerView) v.findViewById(R.id.listegemplosweb);
        // Lets RecyclerView skip re-measuring itself when only the adapter's contents change.
        listegemploswebRecyclerView.setHasFixedSize(true);
        // Four columns. The manager is kept in a field because the position property scrolls it
        // directly.
        listegemploswebLayoutManager = new GridLayoutManager(getContext(), 4);
        listegemploswebRecyclerView.setLayoutManager(listegemploswebLayoutManager);
        listegemploswebAdapter = new ListegemploswebListAdapter();
        listegemploswebRecyclerView.setAdapter(listegemploswebAdapter);
        v.findViewById(R.id.listegemplosweb);
        v.findViewById(R.id.downloadjason);
        //TextView
        ((CustomTextView) v.findViewById(R.id.textodescargaejemplos)).setCustomBackground(20, 20, 20, 20);


        // Must come after setAdapter, since loading goes through the adapter field set just above.
        this.loadFromSource();


        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

    }

    /**
     * Only delegates to loadAdapter. It is reached from onCreateView and from refresh.
     */
    private void loadFromSource(){
        this.loadAdapter();


    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // No ids have a case, so a click routed here has no effect.
        switch (v.getId()){
            
        }
    }

    @Override
    public void refresh(String value) {
        // refresh calls loadAdapter directly and again through loadFromSource, so the adapter's
        // load runs twice.
        this.loadAdapter();
        this.loadFromSource();
    }

    @Override
    public boolean onBackPressed() {
        // The adapter gets the first chance at Back. When it returns true, the base class is not
        // consulted.
        if(listegemploswebAdapter!=null && listegemploswebAdapter.onBackPressed()){
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public boolean getElementProperty(String prop, PropertyManager.PropertyListener listener, String ticket){
        // A null key still answers the listener, with null under the same ticket. The false return
        // reports it as unhandled.
        if(prop == null){
            listener.onPropertyReady(ticket, null);
            return false;
        }
        // This check runs before "@element." is stripped. substring(16) removes the 16-character
        // "listegemplosweb." prefix, so "listegemplosweb.selected" reaches the adapter as
        // "selected".
        if(prop.startsWith("listegemplosweb.")){
            listegemploswebAdapter.getElementProperty(prop.substring(16), listener, ticket);
            return true;
        }

        // replace removes every occurrence, so "@element.downloadjason.speed" matches below as
        // "downloadjason.speed", and the base class also receives the stripped key.
        prop = prop.replace("@element.", "");
        // A matched key answers the listener; any other goes to the base class with the stripped
        // key.
        switch (prop){
            case "downloadjason.progress":{ //float
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.downloadjason)).getProgress());
                return true;
            }
            case "downloadjason.play":{ //boolean
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.downloadjason)).isAnimating());
                return true;
            }
            case "downloadjason.speed":{ //float
                listener.onPropertyReady(ticket, ((LottieAnimationView) v.findViewById(R.id.downloadjason)).getSpeed());
                return true;
            }
        }

        return super.getElementProperty(prop, listener, ticket);
    }


    @Override
    public void setElementProperty(String prop, Object value){
        // The string form is used only by the two list cases. The animation cases cast value
        // itself.
        String sValue = value == null ? null : value.toString();
        switch (prop){
            case "listegemplosweb.selected":{
                // Rows are rebound by notifyDataSetChanged after the adapter's field changes.
                listegemploswebAdapter.selectedItem = sValue;
                listegemploswebAdapter.notifyDataSetChanged();
                // Both list cases also forward to the base class after acting locally. The
                // animation cases do not.
                super.setElementProperty(prop, value);
                break;
            }
            case "listegemplosweb.position":{
                // "last" with 5 items gives 4, "9" with 5 items is clamped to 4, and "-3" or "abc"
                // leave 0. With an empty list, "last" or any valid number gives -1.
                int position = 0;
               if("last".equals(sValue)){
                        position = listegemploswebAdapter.getItemCount()-1;
               } else {
                   try {
                       // A null sValue also throws NumberFormatException here, so null scrolls to
                       // position 0.
                       int parsed = Integer.parseInt(sValue);
                       if (parsed < 0) throw new Exception();
                       position = parsed;
                       if (position >= listegemploswebAdapter.getItemCount())
                           position = listegemploswebAdapter.getItemCount() - 1;
                   } catch (Exception ex) {
                   }
               }
               listegemploswebLayoutManager.scrollToPosition(position);
                super.setElementProperty(prop, value);
                break;
            }
            // value must be a Double. Another type throws ClassCastException, and null fails when
            // floatValue is called.
            case "downloadjason.progress":{
                ((LottieAnimationView)v.findViewById(R.id.downloadjason)).setProgress(((Double) value).floatValue());
                break;
            }
            case "downloadjason.play":{
                LottieAnimationView lottie = (LottieAnimationView)v.findViewById(R.id.downloadjason);
                // Only a Boolean acts: true plays and false pauses. Null or any other type leaves
                // the animation as it is.
                if(value instanceof Boolean){
                    if((Boolean) value)
                        lottie.playAnimation();
                    else
                        lottie.pauseAnimation();
                }
                break;
            }
            // Same Double requirement as progress, for example 2.0 to set speed to 2.
            case "downloadjason.speed":{
                ((LottieAnimationView)v.findViewById(R.id.downloadjason)).setSpeed(((Double) value).floatValue());
                break;
            }
            default:{
                super.setElementProperty(prop, value);
            }
        }
    }
    

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void loadAdapter() {
        // Every load, from onCreateView or refresh, reaches the adapter here with a null argument.
        this.listegemploswebAdapter.loadFromSource(null);
    }
    
}
