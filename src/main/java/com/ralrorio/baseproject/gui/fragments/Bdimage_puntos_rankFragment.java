/*
 * Builds a screen with a bottom bar of tappable controls, a banner and a vertical list backed by
 * ListBdfavoritosran1640718580853ListAdapter, then keeps that list in step with outside requests.
 * onCreateView inflates the layout, styles and registers the bar controls, starts the banner, and
 * wires the RecyclerView to its layout manager and adapter before triggering the first load. Taps
 * go through onClick, which turns each control's id into a named event run against the
 * application's current activity. Property reads and writes for the list go to the adapter or to
 * its layout manager, and back presses are offered to the adapter before the base class. The
 * adapter and layout manager are created only in onCreateView, so the property, refresh and load
 * methods depend on it having run first.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.adapters.ListBdfavoritosran1640718580853ListAdapter;
import com.ralrorio.baseproject.gui.customviews.CustomView;

public class Bdimage_puntos_rankFragment extends BaseFragment {

    /** .
     * 
     * SCREEN COMPONENTS
     *
     */
    private RecyclerView listBdfavoritosran1640718580853RecyclerView;
    View element;
    /**
     * Created in onCreateView; loadAdapter, getElementProperty and setElementProperty use it with
     * no null check, while onBackPressed checks it for null first.
     */
    private ListBdfavoritosran1640718580853ListAdapter listBdfavoritosran1640718580853Adapter;
    /**
     * Kept as a field because setElementProperty scrolls through it directly; it is the same
     * LinearLayoutManager that is handed to the RecyclerView.
     */
    private RecyclerView.LayoutManager listBdfavoritosran1640718580853LayoutManager;
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root goes into the inherited field v, which every findViewById below
        // searches. attachToRoot is false because the fragment returns the view rather than adding
        // it to the container here.
        v = inflater.inflate(R.layout.fragment_bdimage_puntos_rank, container, false);

        /**.
         * 
         * SCREEN COMPONENTS
         *
         */
                
                
                                                                                                        v.findViewById(R.id.gRankinfavoritos1640718580853);

                
                            ((CustomView)v.findViewById(R.id.gBarraDebajobdimage_tiwtt_rank1640718580853)).setCustomBackground(20,20,0,0);
                                                                                                    
                            ((CustomView)v.findViewById(R.id.gBarraDebajoDentroTwitter1640718580853)).setCustomBackground(20,20,0,0);
                    
                                                
                            ((CustomView)v.findViewById(R.id.botonImagenesGuardadasTwitter1640718580853)).setCustomBackground(0,20,0,0);
                                                    // Each control passed to setAsButton has a matching
                                                    // case in onClick, so a new control needs both. The
                                                    // casts on the styling lines require those ids to be
                                                    // CustomView instances in the layout, or they throw
                                                    // ClassCastException.
                                                    setAsButton(v.findViewById(R.id.botonImagenesGuardadasTwitter1640718580853));
                                                                                            v.findViewById(R.id.botonCatnubebarraTwitter1640718580853);
                
                                                                        setAsButton(v.findViewById(R.id.botonCatnubebarraTwitter1640718580853));                                                                                        
                            ((CustomView)v.findViewById(R.id.botonFavbarraTwitter1640718580853)).setCustomBackground(10,10,0,0);
                                                    setAsButton(v.findViewById(R.id.botonFavbarraTwitter1640718580853));
                                                                                            v.findViewById(R.id.botonuserbarraTwitter1640718580853);
                
                                                                        setAsButton(v.findViewById(R.id.botonuserbarraTwitter1640718580853));                                                                                        
                                                        v.findViewById(R.id.botonBlogbarraTwitter1640718580853);
                
                                                                        setAsButton(v.findViewById(R.id.botonBlogbarraTwitter1640718580853));                                                                                        
                                                        v.findViewById(R.id.imagenGrandeBarraTwitter1640718580853);
                
                                                                        setAsButton(v.findViewById(R.id.imagenGrandeBarraTwitter1640718580853));                                                                                        
                                                        v.findViewById(R.id.botonAcercagbarraTwitter1640718580853);
                
                                                                        setAsButton(v.findViewById(R.id.botonAcercagbarraTwitter1640718580853));                                                                                        
                            ((CustomView)v.findViewById(R.id.botonDescargabarraTwitter1640718580853)).setCustomBackground(20,0,0,0);
                                                    setAsButton(v.findViewById(R.id.botonDescargabarraTwitter1640718580853));
                                                                                
                        ((BannerLayout)v.findViewById(R.id.bannerbdimage_puntos_rank)).load("banner1");
        v.findViewById(R.id.bannerbdimage_puntos_rank);

                                                                                                                                                                                
                                        // The cast assumes that this id is a RecyclerView in
                                        // fragment_bdimage_puntos_rank.
                                        listBdfavoritosran1640718580853RecyclerView  = (RecyclerView) v.findViewById(R.id.listBdfavoritosran1640718580853);

                    // setHasFixedSize(true) lets RecyclerView skip re-measuring itself when only
                    // the adapter's contents change. This holds only while the list's own size
                    // does not depend on its items.
                    listBdfavoritosran1640718580853RecyclerView.setHasFixedSize(true);

                    // With default settings, LinearLayoutManager lays the rows out in a single
                    // vertical column.
                    listBdfavoritosran1640718580853LayoutManager = new LinearLayoutManager(getContext());
                    listBdfavoritosran1640718580853RecyclerView.setLayoutManager(listBdfavoritosran1640718580853LayoutManager);

                    listBdfavoritosran1640718580853Adapter = new ListBdfavoritosran1640718580853ListAdapter();
            
                    // The adapter is attached before loadFromSource runs, so whatever the adapter
                    // loads is shown through this RecyclerView.
                    listBdfavoritosran1640718580853RecyclerView.setAdapter(listBdfavoritosran1640718580853Adapter);
            
        v.findViewById(R.id.listBdfavoritosran1640718580853);

                                                
                            v.findViewById(R.id.fondorankingimgico1640718580853);
            
                                                                

                // The first load runs here, after the adapter exists. Moving it earlier would
                // dereference a null adapter.
                loadFromSource();
                
                return v;
    }

    /**
     * Loading consists only of delegating to loadAdapter; the fragment reads no data of its own.
     */
    private void loadFromSource() {
        
        
                                        loadAdapter();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        
    }

    @Override
    public void onClick(View view) {
        // Each case builds an event key from the tapped control's id name plus ".onclick",
        // resolves it with Event.getEvent using the view's context, and executes it against
        // CustomApplication.instance.currentActivity. Any id not listed falls to default and does
        // nothing.
        switch(view.getId()){
                                        case R.id.botonAcercagbarraTwitter1640718580853:
                                                                                    new Event(Event.getEvent("botonAcercagbarraTwitter1640718580853.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.botonBlogbarraTwitter1640718580853:
                                                                                    new Event(Event.getEvent("botonBlogbarraTwitter1640718580853.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.botonCatnubebarraTwitter1640718580853:
                                                                                    new Event(Event.getEvent("botonCatnubebarraTwitter1640718580853.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.botonDescargabarraTwitter1640718580853:
                                                                                    new Event(Event.getEvent("botonDescargabarraTwitter1640718580853.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.botonFavbarraTwitter1640718580853:
                                                                                    new Event(Event.getEvent("botonFavbarraTwitter1640718580853.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.botonImagenesGuardadasTwitter1640718580853:
                                                                                    new Event(Event.getEvent("botonImagenesGuardadasTwitter1640718580853.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.botonuserbarraTwitter1640718580853:
                                                                                    new Event(Event.getEvent("botonuserbarraTwitter1640718580853.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.imagenGrandeBarraTwitter1640718580853:
                                                                                    new Event(Event.getEvent("imagenGrandeBarraTwitter1640718580853.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                    default:
                break;
        }
    }
     
    @Override
    public void refresh(String contextId) {
        

            
        // loadAdapter and loadFromSource both end in the adapter's loadFromSource(null), so one
        // refresh makes that call twice. contextId is not read.
        loadAdapter();
        

        loadFromSource();
        
    }

    @Override
    public boolean onBackPressed(){

                                    // The adapter gets the first chance to consume the press. The
                                    // base fragment handles it only when the adapter returns false
                                    // or has not yet been created.
                                    if(listBdfavoritosran1640718580853Adapter!=null && listBdfavoritosran1640718580853Adapter.onBackPressed()){
                            return true;
                        }
                    
        return super.onBackPressed();
    }
        
    @Override
    public boolean getElementProperty(String property, PropertyManager.PropertyListener listener, String listenerId) {
        // A null property is answered at once through the listener with a null value and reported
        // as unhandled by returning false.
        if(property==null){
            listener.onPropertyReady(listenerId, null);
            return false;
        }

                        // Properties under the list prefix go to the adapter with the prefix cut
                        // off, so "listBdfavoritosran1640718580853.selected" reaches the adapter
                        // as "selected". The adapter gets the listener to answer with, and true is
                        // returned.
                        if(property.startsWith("listBdfavoritosran1640718580853.")){
                listBdfavoritosran1640718580853Adapter.getElementProperty(property.substring("listBdfavoritosran1640718580853.".length()), listener,listenerId);
                return true;
            }
                    
        // replace removes every "@element." occurrence, not just a leading one, so
        // "@element.title" becomes "title". With no cases listed here, the result always goes to
        // the base class.
        switch(property.replace("@element.","")){
                                            default:
                    return super.getElementProperty(property.replace("@element.",""), listener,listenerId);
                        
        }
    }

    @Override
    public void setElementProperty(String property, Object value){
        // The value is turned into text once and a null value stays null. The "selected" case then
        // stores null, and the "position" case falls back to 0 because parseInt(null) throws
        // NumberFormatException.
        String strValue = value == null ? null : value.toString();
        
        switch(property){
                                                                                                                                                                    // notifyDataSetChanged makes rows that are already
                                                                                                                                                                    // bound redraw with the new selection.
                                                                                                                                                                    case "listBdfavoritosran1640718580853.selected":
                                listBdfavoritosran1640718580853Adapter.selectedItem = strValue;
                                listBdfavoritosran1640718580853Adapter.notifyDataSetChanged();
                                break;
                                                            case "listBdfavoritosran1640718580853.position":
                                int scrollPosition = 0;
                                // The position is clamped to the item range. With 5 items, "last"
                                // gives 4, "2" gives 2, "9" gives 4, and "-3" or "abc" give 0.
                                // With no items, "last" or any non-negative number gives -1, and
                                // that value reaches scrollToPosition.
                                if("last".equals(strValue)){
                                    scrollPosition = listBdfavoritosran1640718580853Adapter.getItemCount() - 1;
                                }else{
                                    try {
                                        int parsedPosition = Integer.parseInt(strValue);
                                        if (parsedPosition >= 0){
                                            scrollPosition = parsedPosition;
                                            if(parsedPosition>= listBdfavoritosran1640718580853Adapter.getItemCount()){
                                                scrollPosition = listBdfavoritosran1640718580853Adapter.getItemCount() - 1;
                                            }
                                        }
                                    } catch(Exception e) {
                                        // invalid values scroll to the first position
                                    }
                                }
                                // scrollToPosition jumps without animation through the layout
                                // manager kept in the field.
                                listBdfavoritosran1640718580853LayoutManager.scrollToPosition(scrollPosition);
                                break;
                                            default:
                
        }
        // This runs for every property, the two list cases included, so the base class also
        // receives each write after the list has been updated.
        super.setElementProperty(property, value);
    }
            
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }
    
    private void loadAdapter(){

            
                    // Every load from this screen passes null as the adapter's argument.
                    listBdfavoritosran1640718580853Adapter.loadFromSource(null);
        
    }


}
