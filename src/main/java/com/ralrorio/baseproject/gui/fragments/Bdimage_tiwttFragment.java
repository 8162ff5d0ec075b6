/*
 * Shows a screen with a bottom bar of tappable controls, a ranking image that also acts as a
 * button, a banner, and a three-column grid backed by ListBdfavoritosListAdapter. onCreateView
 * inflates the layout, styles and registers the controls, starts the banner, wires the grid's
 * RecyclerView to a GridLayoutManager and the adapter, and then triggers the first load. onClick
 * maps each tapped control to a named event and runs it against the application's current
 * activity. Property reads and writes with the listBdfavoritos prefix are routed to the adapter or
 * its layout manager, and back presses are offered to the adapter first. All of these depend on
 * onCreateView having created the adapter.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.adapters.ListBdfavoritosListAdapter;
import com.ralrorio.baseproject.gui.customviews.CustomView;

public class Bdimage_tiwttFragment extends BaseFragment {

    /** .
     * 
     * SCREEN COMPONENTS
     *
     */
    private RecyclerView listBdfavoritosRecyclerView;
    View element;
    /**
     * Created only in onCreateView. onBackPressed guards it against null, while loadAdapter and
     * both property methods assume it exists.
     */
    private ListBdfavoritosListAdapter listBdfavoritosAdapter;
    /**
     * Held so that setElementProperty can scroll the grid; it is the GridLayoutManager installed
     * on the RecyclerView.
     */
    private RecyclerView.LayoutManager listBdfavoritosLayoutManager;
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every findViewById below searches the root stored in the inherited field v. The fragment
        // returns it instead of attaching it to the container.
        v = inflater.inflate(R.layout.fragment_bdimage_tiwtt, container, false);

        /**.
         * 
         * SCREEN COMPONENTS
         *
         */
                
                
                                                                            
                
                            ((CustomView)v.findViewById(R.id.gBarraDebajoTwitter)).setCustomBackground(20,20,0,0);
                                                                                                    
                            ((CustomView)v.findViewById(R.id.gBarraDebajoDentroTwitter)).setCustomBackground(20,20,0,0);
                    
                                                
                            ((CustomView)v.findViewById(R.id.botonImagenesGuardadasTwitter)).setCustomBackground(0,20,0,0);
                                                    // Every control registered with setAsButton needs a
                                                    // case in onClick to do anything when tapped. The
                                                    // styling casts require these ids to be CustomView
                                                    // in the layout, or they throw ClassCastException.
                                                    setAsButton(v.findViewById(R.id.botonImagenesGuardadasTwitter));
                                                                                            v.findViewById(R.id.botonCatnubebarraTwitter);
                
                                                                        setAsButton(v.findViewById(R.id.botonCatnubebarraTwitter));                                                                                        
                            ((CustomView)v.findViewById(R.id.botonFavbarraTwitter)).setCustomBackground(10,10,0,0);
                                                    setAsButton(v.findViewById(R.id.botonFavbarraTwitter));
                                                                                            v.findViewById(R.id.botonuserbarraTwitter);
                
                                                                        setAsButton(v.findViewById(R.id.botonuserbarraTwitter));                                                                                        
                                                        v.findViewById(R.id.botonBlogbarraTwitter);
                
                                                                        setAsButton(v.findViewById(R.id.botonBlogbarraTwitter));                                                                                        
                                                        v.findViewById(R.id.imagenGrandeBarraTwitter);
                
                                                                        setAsButton(v.findViewById(R.id.imagenGrandeBarraTwitter));                                                                                        
                                                        v.findViewById(R.id.botonAcercagbarraTwitter);
                
                                                                        setAsButton(v.findViewById(R.id.botonAcercagbarraTwitter));                                                                                        
                            ((CustomView)v.findViewById(R.id.botonDescargabarraTwitter)).setCustomBackground(20,0,0,0);
                                                    setAsButton(v.findViewById(R.id.botonDescargabarraTwitter));
                                                                            
                        ((BannerLayout)v.findViewById(R.id.bannerbdimage_fav)).load("banner1");
        v.findViewById(R.id.bannerbdimage_fav);

                                                                                                                            
                        ((CustomView)v.findViewById(R.id.imgrankingbdimage_tiwtt)).setCustomBackground(0,0,0,15);
                                                    // The ranking image is registered like the bar
                                                    // controls, and its taps reach the
                                                    // imgrankingbdimage_tiwtt case in onClick.
                                                    setAsButton(v.findViewById(R.id.imgrankingbdimage_tiwtt));
                                                                                                                                                                                    
                                        listBdfavoritosRecyclerView  = (RecyclerView) v.findViewById(R.id.listBdfavoritos);

                    // This tells RecyclerView that changes to the adapter's contents never resize
                    // the view itself, so it can skip re-measuring.
                    listBdfavoritosRecyclerView.setHasFixedSize(true);

                    // Three columns: with 7 items, the rows hold 3, 3 and 1. Item positions run
                    // left to right, then down.
                    listBdfavoritosLayoutManager = new GridLayoutManager(getContext(), 3);
                    listBdfavoritosRecyclerView.setLayoutManager(listBdfavoritosLayoutManager);

                    listBdfavoritosAdapter = new ListBdfavoritosListAdapter();
            
                    // The adapter is attached before loadFromSource so that loaded items appear in
                    // this grid.
                    listBdfavoritosRecyclerView.setAdapter(listBdfavoritosAdapter);
            
        v.findViewById(R.id.listBdfavoritos);

                                                
                // The initial load must follow the adapter's creation above, because loadAdapter
                // dereferences it.
                loadFromSource();
                
                return v;
    }

    /**
     * Only forwards to loadAdapter; all data for the grid comes from the adapter.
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
        // Each case resolves an event named after the control's id with ".onclick" appended, using
        // the view's context, then executes it with CustomApplication.instance.currentActivity.
        // Unlisted ids do nothing.
        switch(view.getId()){
                                        case R.id.botonAcercagbarraTwitter:
                                                                                    new Event(Event.getEvent("botonAcercagbarraTwitter.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.botonBlogbarraTwitter:
                                                                                    new Event(Event.getEvent("botonBlogbarraTwitter.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.botonCatnubebarraTwitter:
                                                                                    new Event(Event.getEvent("botonCatnubebarraTwitter.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.botonDescargabarraTwitter:
                                                                                    new Event(Event.getEvent("botonDescargabarraTwitter.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.botonFavbarraTwitter:
                                                                                    new Event(Event.getEvent("botonFavbarraTwitter.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.botonImagenesGuardadasTwitter:
                                                                                    new Event(Event.getEvent("botonImagenesGuardadasTwitter.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.botonuserbarraTwitter:
                                                                                    new Event(Event.getEvent("botonuserbarraTwitter.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.imagenGrandeBarraTwitter:
                                                                                    new Event(Event.getEvent("imagenGrandeBarraTwitter.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                                        case R.id.imgrankingbdimage_tiwtt:
                                                                                    new Event(Event.getEvent("imgrankingbdimage_tiwtt.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                                                    break;
                    default:
                break;
        }
    }
     
    @Override
    public void refresh(String contextId) {
        

            
        // Because loadFromSource also calls loadAdapter, a refresh asks the adapter to load twice.
        // contextId plays no part.
        loadAdapter();
        

        loadFromSource();
        
    }

    @Override
    public boolean onBackPressed(){

                                    // The adapter may consume the back press first; otherwise, or
                                    // before the adapter exists, the base fragment decides.
                                    if(listBdfavoritosAdapter!=null && listBdfavoritosAdapter.onBackPressed()){
                            return true;
                        }
                    
        return super.onBackPressed();
    }
        
    @Override
    public boolean getElementProperty(String property, PropertyManager.PropertyListener listener, String listenerId) {
        // A null property gets an immediate null answer through the listener and a false result.
        if(property==null){
            listener.onPropertyReady(listenerId, null);
            return false;
        }

                        // The "listBdfavoritos." prefix is stripped before delegating, so
                        // "listBdfavoritos.selected" is asked of the adapter as "selected", and
                        // true is returned.
                        if(property.startsWith("listBdfavoritos.")){
                listBdfavoritosAdapter.getElementProperty(property.substring("listBdfavoritos.".length()), listener,listenerId);
                return true;
            }
                    
        // All "@element." substrings are removed wherever they appear, and since no case is
        // listed, the result always goes to the base class.
        switch(property.replace("@element.","")){
                                            default:
                    return super.getElementProperty(property.replace("@element.",""), listener,listenerId);
                        
        }
    }

    @Override
    public void setElementProperty(String property, Object value){
        // A null value stays null. The "selected" case stores it as is, and the "position" case
        // ends at 0 because parseInt(null) throws.
        String strValue = value == null ? null : value.toString();
        
        switch(property){
                                            case "listBdfavoritos.selected":
                                listBdfavoritosAdapter.selectedItem = strValue;
                                // Rebinds all rows so that the new selection shows.
                                listBdfavoritosAdapter.notifyDataSetChanged();
                                break;
                                                            case "listBdfavoritos.position":
                                int scrollPosition = 0;
                                if("last".equals(strValue)){
                                    // Clamping example with 10 items: "last" gives 9, "4" gives 4,
                                    // "25" gives 9, and "-1" or "x" give 0. With 0 items, "last"
                                    // or any non-negative number yields -1.
                                    scrollPosition = listBdfavoritosAdapter.getItemCount() - 1;
                                }else{
                                    try {
                                        int parsedPosition = Integer.parseInt(strValue);
                                        if (parsedPosition >= 0){
                                            scrollPosition = parsedPosition;
                                            if(parsedPosition>= listBdfavoritosAdapter.getItemCount()){
                                                scrollPosition = listBdfavoritosAdapter.getItemCount() - 1;
                                            }
                                        }
                                    } catch(Exception e) {
                                        // invalid values scroll to the first position
                                    }
                                }
                                // Jumps the grid to the computed position, without animation,
                                // through the stored layout manager.
                                listBdfavoritosLayoutManager.scrollToPosition(scrollPosition);
                                break;
                                            default:
                
        }
        // Reached for every property, including the two handled above, so the base class sees each
        // write as well.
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

            
                    // Every load from this screen calls the adapter with a null argument.
                    listBdfavoritosAdapter.loadFromSource(null);
        
    }


}
