/*
 * Builds a screen that inflates its layout, styles and registers eight bar buttons, loads a banner
 * and shows a four-column grid backed by ListBdEjemplocatListAdapter. A tap on any registered
 * button becomes an Event, looked up by the string "<view id name>.onclick" and run against the
 * application's current activity. Property reads and writes whose identifier starts with
 * "listBdEjemplocat." go to the grid adapter or its layout manager, and all other identifiers go
 * on to BaseFragment. The adapter, RecyclerView and layout manager are created in onCreateView, so
 * refresh and the property methods depend on that having run first.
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
import com.ralrorio.baseproject.gui.adapters.ListBdEjemplocatListAdapter;
import com.ralrorio.baseproject.gui.customviews.CustomView;

public class Bdimage_catFragment extends BaseFragment 
{
    View element;


    /**
     * Created in onCreateView. getElementProperty, setElementProperty and loadAdapter use it
     * without a null check, so they must run only after the view exists. onBackPressed tolerates
     * null.
     */
    private ListBdEjemplocatListAdapter listBdEjemplocatAdapter;
    private RecyclerView listBdEjemplocatRecyclerView;
    /**
     * Declared as the general LayoutManager type, but setElementProperty casts it to
     * GridLayoutManager, so another manager type here would make position writes throw
     * ClassCastException.
     */
    private RecyclerView.LayoutManager listBdEjemplocatLayoutManager;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
    /**
     * The framework recreates fragments through a public no-argument constructor, so no state can
     * be passed in here.
     */
    public Bdimage_catFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) 
    {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.fragment_bdimage_cat, container, false);

        ((CustomView)v.findViewById(R.id.gBarraDebajoCat1660200751221)).setCustomBackground(20,20,0,0);

        ((CustomView)v.findViewById(R.id.gBarraDebajoDentroCat)).setCustomBackground(20,20,0,0);

        ((CustomView)v.findViewById(R.id.botonImagenesGuardadasCat)).setCustomBackground(10,20,0,0);
        // Each view passed to setAsButton has a matching case in onClick, so a new button needs
        // both.
        setAsButton(v.findViewById(R.id.botonImagenesGuardadasCat));

        ((CustomView)v.findViewById(R.id.botonCatnubebarraCat)).setCustomBackground(10,10,0,0);
        setAsButton(v.findViewById(R.id.botonCatnubebarraCat));

        ((CustomView)v.findViewById(R.id.botonFavbarraCat)).setCustomBackground(0,10,0,0);
        setAsButton(v.findViewById(R.id.botonFavbarraCat));

        v.findViewById(R.id.botonuserbarraCat);
        setAsButton(v.findViewById(R.id.botonuserbarraCat));

        v.findViewById(R.id.botonDescargabarraCat);
        setAsButton(v.findViewById(R.id.botonDescargabarraCat));

        v.findViewById(R.id.botonBlogbarraCat);
        setAsButton(v.findViewById(R.id.botonBlogbarraCat));

        v.findViewById(R.id.botonAcercagbarraCat);
        setAsButton(v.findViewById(R.id.botonAcercagbarraCat));

        ((CustomView)v.findViewById(R.id.imagenGrandeBarraCat)).setCustomBackground(20,0,0,0);
        setAsButton(v.findViewById(R.id.imagenGrandeBarraCat));

        v.findViewById(R.id.gbdimage_cat);

        ((BannerLayout)v.findViewById(R.id.bannerbdimage_cat)).load("banner1");

        v.findViewById(R.id.bannerbdimage_cat);

        listBdEjemplocatRecyclerView = (RecyclerView) v.findViewById(R.id.listBdEjemplocat);
        // Fixed size tells RecyclerView that content changes do not alter its own bounds, so it
        // can skip a full relayout when items change.
        listBdEjemplocatRecyclerView.setHasFixedSize(true);

        // Four cells per row. setElementProperty scrolls this same manager.
        listBdEjemplocatLayoutManager = new GridLayoutManager(getContext(), 4);

        listBdEjemplocatRecyclerView.setLayoutManager(listBdEjemplocatLayoutManager);

        listBdEjemplocatAdapter = new ListBdEjemplocatListAdapter();
        listBdEjemplocatRecyclerView.setAdapter(listBdEjemplocatAdapter);

        v.findViewById(R.id.listBdEjemplocat);

        v.findViewById(R.id.manopfondomenbdimage_cat1660199951717);

        // Runs after the adapter is attached, so the first load binds straight into the grid.
        loadFromSource();
        return v;
    }

    private void loadFromSource()
    {
        loadAdapter();

    }
    
    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onClick(View view) 
    {

        // Each case fetches the definition Event.getEvent returns for "<id name>.onclick", wraps
        // it with the current activity and runs execute(null). Ids with no case are ignored.
        switch (view.getId()) {
            case R.id.botonAcercagbarraCat:
                new Event(Event.getEvent("botonAcercagbarraCat.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonBlogbarraCat:
                new Event(Event.getEvent("botonBlogbarraCat.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonCatnubebarraCat:
                new Event(Event.getEvent("botonCatnubebarraCat.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonDescargabarraCat:
                new Event(Event.getEvent("botonDescargabarraCat.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonFavbarraCat:
                new Event(Event.getEvent("botonFavbarraCat.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonImagenesGuardadasCat:
                new Event(Event.getEvent("botonImagenesGuardadasCat.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonuserbarraCat:
                new Event(Event.getEvent("botonuserbarraCat.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.imagenGrandeBarraCat:
                new Event(Event.getEvent("imagenGrandeBarraCat.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
        }
    }
    
    
    @Override
    public void refresh(String element)
    {
        // Reloads the adapter, then calls loadFromSource, which in this class calls loadAdapter
        // again. The element argument is not used.
        loadAdapter();
        loadFromSource();
    }

    @Override
    public boolean onBackPressed() 
    {
        // The grid adapter gets the first chance to consume Back. The null check covers a press
        // before onCreateView has built it.
        if (listBdEjemplocatAdapter != null && listBdEjemplocatAdapter.onBackPressed()) return true;

        return super.onBackPressed();
    }

    @Override
    public boolean getElementProperty(String identifier, PropertyManager.PropertyListener listener, String tag) 
    {
        // A null identifier still gets exactly one listener call, with a null value, and the
        // method returns false.
        if (identifier==null)
        {
            listener.onPropertyReady(tag, null);
            return false;
        }

        if (identifier.startsWith("listBdEjemplocat.") )
        {
            // 17 is the length of "listBdEjemplocat.", so "listBdEjemplocat.selected" reaches the
            // adapter as "selected". The method returns true without waiting for the listener.
            listBdEjemplocatAdapter.getElementProperty(identifier.substring(17), listener, tag);
            return true;
        }

        // Removes every occurrence of "@element." before delegating, so "@element.foo" becomes
        // "foo".
        return super.getElementProperty(identifier.replace("@element.", ""), listener, tag);
    }

    @Override
    public void setElementProperty(String identifier, Object data) 
    {
        // Values arrive as any Object and are handled as text. A null value stays null.
        String strData = data == null? null : data.toString();
        // A switch on a String dereferences it, so identifier must be non-null here.
        switch (identifier)
        {
            case "listBdEjemplocat.selected":
                // Notifying the whole data set rebinds every visible cell against the new
                // selectedItem.
                listBdEjemplocatAdapter.selectedItem = strData;
                listBdEjemplocatAdapter.notifyDataSetChanged();
                break;

            case "listBdEjemplocat.position":
                // "last" targets the final index, item count minus one.
                if ("last".equals(strData))
                    ((GridLayoutManager)listBdEjemplocatLayoutManager).scrollToPosition(listBdEjemplocatAdapter.getItemCount()-1);
                else {
                    // Stays 0 when the text is null or not an int, because parseInt throws and the
                    // catch swallows it, and also when the number is negative.
                    int position = 0;
                    try {
                        int p = Integer.parseInt(strData);
                        if (p >= 0)
                        {
                            // Large indexes are clamped to the last item. With 10 items, "15"
                            // scrolls to 9, "4" to 4 and "-3" to 0.
                            position = p >= listBdEjemplocatAdapter.getItemCount() ? listBdEjemplocatAdapter.getItemCount() - 1 : p;
                        }
                    } catch (Exception ignore) {}
                    ((GridLayoutManager)listBdEjemplocatLayoutManager).scrollToPosition(position);
                }
                break;
        }

        // Runs for every identifier, including the two handled above, so BaseFragment also sees
        // each write.
        super.setElementProperty(identifier, data);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) 
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void loadAdapter()
    {
        // The first load and every refresh reach the adapter through this method.
        listBdEjemplocatAdapter.loadFromSource(null);
    }
}
