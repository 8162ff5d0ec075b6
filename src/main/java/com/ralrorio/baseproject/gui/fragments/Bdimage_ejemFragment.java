/*
 * Builds a screen that inflates its layout, styles and registers nine tappable views, loads a
 * banner and shows a three-column grid backed by ListBdEjemploListAdapter. One of those views is a
 * text view whose text is also bound through ContentLoader. That binding is registered in
 * loadFromSource and cancelled in onDetach under the same key. Taps become Events looked up by
 * "<view id name>.onclick" and run against the application's current activity. Identifiers
 * starting with "listBdEjemplo." are routed to the grid adapter or its layout manager, and all
 * others go on to BaseFragment. The grid objects are created in onCreateView, so refresh and the
 * property methods depend on it having run first.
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
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.adapters.ListBdEjemploListAdapter;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;

public class Bdimage_ejemFragment extends BaseFragment 
{
    View element;


    /**
     * Created in onCreateView. getElementProperty, setElementProperty and loadAdapter use it
     * without a null check, so they must run after the view exists. onBackPressed tolerates null.
     */
    private ListBdEjemploListAdapter listBdEjemploAdapter;
    private RecyclerView listBdEjemploRecyclerView;
    /**
     * Declared as the general LayoutManager type, but setElementProperty casts it to
     * GridLayoutManager, so another manager type here would make position writes throw
     * ClassCastException.
     */
    private RecyclerView.LayoutManager listBdEjemploLayoutManager;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
    /**
     * The framework recreates fragments through a public no-argument constructor, so no state can
     * be passed in here.
     */
    public Bdimage_ejemFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) 
    {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.fragment_bdimage_ejem, container, false);

        v.findViewById(R.id.grbdimage_ejem);

        ((CustomView)v.findViewById(R.id.gBarraDebajoCat)).setCustomBackground(20,20,0,0);

        ((CustomView)v.findViewById(R.id.gBarraDebajoDentroCatejm)).setCustomBackground(20,20,0,0);

        ((CustomView)v.findViewById(R.id.botonImagenesGuardadasCat1660203555255)).setCustomBackground(0,20,0,20);
        // Every view passed to setAsButton here has a matching case in onClick, so a new button
        // needs both.
        setAsButton(v.findViewById(R.id.botonImagenesGuardadasCat1660203555255));

        v.findViewById(R.id.botonCatnubebarraCat1660203555255);
        setAsButton(v.findViewById(R.id.botonCatnubebarraCat1660203555255));

        ((CustomView)v.findViewById(R.id.botonFavbarraCat1660203555255)).setCustomBackground(0,20,0,0);
        setAsButton(v.findViewById(R.id.botonFavbarraCat1660203555255));

        v.findViewById(R.id.botonuserbarraCat1660203555255);
        setAsButton(v.findViewById(R.id.botonuserbarraCat1660203555255));

        v.findViewById(R.id.botonBlogbarraCat1660203555255);
        setAsButton(v.findViewById(R.id.botonBlogbarraCat1660203555255));

        v.findViewById(R.id.imagenGrandeBarraCat1660203555255);
        setAsButton(v.findViewById(R.id.imagenGrandeBarraCat1660203555255));

        v.findViewById(R.id.botonAcercagbarraCat1660203555255);
        setAsButton(v.findViewById(R.id.botonAcercagbarraCat1660203555255));

        ((CustomView)v.findViewById(R.id.botonDescargabarraCat1660203555255)).setCustomBackground(20,0,0,0);
        setAsButton(v.findViewById(R.id.botonDescargabarraCat1660203555255));

        ((BannerLayout)v.findViewById(R.id.bannerbdimage)).load("banner1");

        v.findViewById(R.id.bannerbdimage);

        listBdEjemploRecyclerView = (RecyclerView) v.findViewById(R.id.listBdEjemplo);
        // Fixed size tells RecyclerView that content changes do not alter its own bounds, so it
        // can skip a full relayout when items change.
        listBdEjemploRecyclerView.setHasFixedSize(true);

        // Three cells per row. setElementProperty scrolls this same manager.
        listBdEjemploLayoutManager = new GridLayoutManager(getContext(), 3);

        listBdEjemploRecyclerView.setLayoutManager(listBdEjemploLayoutManager);

        listBdEjemploAdapter = new ListBdEjemploListAdapter();
        listBdEjemploRecyclerView.setAdapter(listBdEjemploAdapter);

        v.findViewById(R.id.listBdEjemplo);

        // The cast to CustomTextView gives access to setCustomBackground and setResID. The view is
        // also registered as a button, so it has its own onClick case.
        CustomTextView txtpubkicaqui = (CustomTextView) v.findViewById(R.id.txtpubkicaqui1660205013544);
        txtpubkicaqui.setCustomBackground(0,0,20,20);
        setAsButton(v.findViewById(R.id.txtpubkicaqui1660205013544));
        // Gives the view a string resource before loadFromSource hands the same view to
        // ContentLoader.
        txtpubkicaqui.setResID(R.string.txtpubkicaqui1660205013544);

        // Runs after the adapter is attached and the text view is set up, so both the grid load
        // and the text binding see the finished views.
        loadFromSource();
        return v;
    }

    private void loadFromSource()
    {
        loadAdapter();

        // Binds the text view to the source string "@cookie.idioma.pubkicaqui" under the key
        // "txtpubkicaqui1660205013544". onDetach cancels by that key, so the two strings must
        // match. Each refresh reaches this call again.
        ContentLoader.add("txtpubkicaqui1660205013544", "@cookie.idioma.pubkicaqui", false, true, v.findViewById(R.id.txtpubkicaqui1660205013544));
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cancels the binding registered in loadFromSource by the same key, after super.onDetach
        // has run.
        ContentLoader.cancel("txtpubkicaqui1660205013544");

    }

    @Override
    public void onClick(View view) 
    {

        // Each case fetches the definition Event.getEvent returns for "<id name>.onclick", wraps
        // it with the current activity and runs execute(null). Ids with no case are ignored.
        switch (view.getId()) {
            case R.id.botonAcercagbarraCat1660203555255:
                new Event(Event.getEvent("botonAcercagbarraCat1660203555255.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonBlogbarraCat1660203555255:
                new Event(Event.getEvent("botonBlogbarraCat1660203555255.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonCatnubebarraCat1660203555255:
                new Event(Event.getEvent("botonCatnubebarraCat1660203555255.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonDescargabarraCat1660203555255:
                new Event(Event.getEvent("botonDescargabarraCat1660203555255.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonFavbarraCat1660203555255:
                new Event(Event.getEvent("botonFavbarraCat1660203555255.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonImagenesGuardadasCat1660203555255:
                new Event(Event.getEvent("botonImagenesGuardadasCat1660203555255.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.botonuserbarraCat1660203555255:
                new Event(Event.getEvent("botonuserbarraCat1660203555255.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.imagenGrandeBarraCat1660203555255:
                new Event(Event.getEvent("imagenGrandeBarraCat1660203555255.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
            case R.id.txtpubkicaqui1660205013544:
                new Event(Event.getEvent("txtpubkicaqui1660205013544.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext()).execute(null);
                break;
        }
    }
    
    
    @Override
    public void refresh(String element)
    {
        // Reloads the adapter, then runs loadFromSource, which reloads it again and re-registers
        // the text binding. The element argument is not used.
        loadAdapter();
        loadFromSource();
    }

    @Override
    public boolean onBackPressed() 
    {
        // The grid adapter gets the first chance to consume Back. The null check covers a press
        // before onCreateView has built it.
        if (listBdEjemploAdapter != null && listBdEjemploAdapter.onBackPressed()) return true;

        return super.onBackPressed();
    }

    @Override
    public boolean getElementProperty(String identifier, PropertyManager.PropertyListener listener, String tag) 
    {
        if (identifier==null)
        {
            // A null identifier still gets exactly one listener call, with a null value, and the
            // method returns false.
            listener.onPropertyReady(tag, null);
            return false;
        }

        if (identifier.startsWith("listBdEjemplo.") )
        {
            // 14 is the length of "listBdEjemplo.", so "listBdEjemplo.selected" reaches the
            // adapter as "selected". The method returns true without waiting for the listener.
            listBdEjemploAdapter.getElementProperty(identifier.substring(14), listener, tag);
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
            case "listBdEjemplo.selected":
                // Notifying the whole data set rebinds every visible cell against the new
                // selectedItem.
                listBdEjemploAdapter.selectedItem = strData;
                listBdEjemploAdapter.notifyDataSetChanged();
                break;

            case "listBdEjemplo.position":
                // "last" targets the final index, item count minus one.
                if ("last".equals(strData))
                    ((GridLayoutManager)listBdEjemploLayoutManager).scrollToPosition(listBdEjemploAdapter.getItemCount()-1);
                else {
                    // Stays 0 when the text is null or not an int, because parseInt throws and the
                    // catch swallows it, and also when the number is negative.
                    int position = 0;
                    try {
                        int p = Integer.parseInt(strData);
                        if (p >= 0)
                        {
                            // Large indexes are clamped to the last item. With 6 items, "8"
                            // scrolls to 5, "2" to 2 and "-1" to 0.
                            position = p >= listBdEjemploAdapter.getItemCount() ? listBdEjemploAdapter.getItemCount() - 1 : p;
                        }
                    } catch (Exception ignore) {}
                    ((GridLayoutManager)listBdEjemploLayoutManager).scrollToPosition(position);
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
        listBdEjemploAdapter.loadFromSource(null);
    }
}
