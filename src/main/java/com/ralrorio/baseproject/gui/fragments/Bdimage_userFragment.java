/*
 * Builds a user screen made of a bottom bar of buttons, a banner, a vertical list fed by
 * ListBdusuarioListAdapter, and greeting and language views whose content comes from cookie values
 * through ContentLoader. onCreateView inflates and wires everything into the view held in v, then
 * calls loadFromSource, which reloads the list and registers four ContentLoader keys that onDetach
 * later cancels by the same names. Clicks on the views marked with setAsButton reach onClick,
 * which runs the Event named after the view id plus ".onclick". Property reads and writes prefixed
 * "listBdusuario." act on the list adapter or its layout manager, and every other property goes to
 * the base class.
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
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.adapters.ListBdusuarioListAdapter;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;

public class Bdimage_userFragment extends BaseFragment {

    View element;

    private RecyclerView listBdusuarioRecyclerView;
    /**
     * Kept as a field so that setElementProperty can scroll the list for "listBdusuario.position".
     */
    private RecyclerView.LayoutManager listBdusuarioLayoutManager;
    /**
     * Created once in onCreateView; onBackPressed checks it for null, but loadAdapter,
     * getElementProperty and setElementProperty use it without a check, so they must not run
     * before onCreateView.
     */
    private ListBdusuarioListAdapter listBdusuarioAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the returned view is handed back to the
        // framework; every later lookup in this class goes through v.
        v = inflater.inflate(R.layout.fragment_bdimage_user, container, false);
        v.findViewById(R.id.grupofondobdimageuser);

        v.findViewById(R.id.gBarraDebajoDentroTwitter1639061108652);
        ((CustomView) v.findViewById(R.id.botonImagenesGuardadasTwitter1639061108652)).setCustomBackground(0, 10, 0, 0);
        ((CustomView) v.findViewById(R.id.botonCatnubebarraTwitter1639061108652)).setCustomBackground(0, 10, 0, 0);
        // Each view passed to setAsButton in this method has a matching case in onClick, so a new
        // button needs an entry in both places.
        setAsButton(v.findViewById(R.id.botonCatnubebarraTwitter1639061108652));

        v.findViewById(R.id.botonFavbarraTwitter1639061108652);
        setAsButton(v.findViewById(R.id.botonFavbarraTwitter1639061108652));

        v.findViewById(R.id.botonuserbarraTwitter1639061108652);
        setAsButton(v.findViewById(R.id.botonuserbarraTwitter1639061108652));

        v.findViewById(R.id.botonBlogbarraTwitter1639061108652);
        setAsButton(v.findViewById(R.id.botonBlogbarraTwitter1639061108652));

        v.findViewById(R.id.imagenGrandeBarraTwitter1639061108652);
        setAsButton(v.findViewById(R.id.imagenGrandeBarraTwitter1639061108652));

        v.findViewById(R.id.botonAcercagbarraTwitter1639061108652);
        setAsButton(v.findViewById(R.id.botonAcercagbarraTwitter1639061108652));

        v.findViewById(R.id.botonDescargabarraTwitter1639061108652);
        setAsButton(v.findViewById(R.id.botonDescargabarraTwitter1639061108652));

        ((BannerLayout) v.findViewById(R.id.bannerbdimage_user)).load("banner1");
        v.findViewById(R.id.bannerbdimage_user);

        // get a reference to the RecyclerView
        listBdusuarioRecyclerView = v.findViewById(R.id.listBdusuario);
        // improve performance if you know that changes in content
        // do not change the size of the RecyclerView
        listBdusuarioRecyclerView.setHasFixedSize(true);
        // use a linear _layoutManager
        listBdusuarioLayoutManager = new LinearLayoutManager(getContext());
        listBdusuarioRecyclerView.setLayoutManager(listBdusuarioLayoutManager);
        // The adapter must exist before loadFromSource runs at the end of this method, because
        // loadAdapter calls into it.
        listBdusuarioAdapter = new ListBdusuarioListAdapter();
        listBdusuarioRecyclerView.setAdapter(listBdusuarioAdapter);
        // get a reference to the RecyclerView
        v.findViewById(R.id.listBdusuario);
        ((CustomView) v.findViewById(R.id.gruposaaludo1659965778331)).setCustomBackground(10, 10, 10, 10);
        setAsButton(v.findViewById(R.id.gruposaaludo1659965778331));

        v.findViewById(R.id.botoneditarnombre1659965778331);
        ((CustomTextView) v.findViewById(R.id.textoHolapropert1659965778331)).setResID(R.string.textoHolapropert1659965778331);
        ((CustomTextView) v.findViewById(R.id.testholafijo1659965778331)).setResID(R.string.testholafijo1659965778331);
        ((CustomView) v.findViewById(R.id.grupoidioma1660044771581)).setCustomBackground(0, 10, 10, 0);
        setAsButton(v.findViewById(R.id.grupoidioma1660044771581));

        v.findViewById(R.id.iconoikdioma1660044771581);
        CustomTextView languageLabel = (CustomTextView) v.findViewById(R.id.selecionesuidioma1660044771581);
        languageLabel.setCustomBackground(0, 5, 5, 0);
        // Besides this string resource, loadFromSource binds this label to the
        // "@cookie.idioma.AAAa" source under the key "selecionesuidioma1660044771581".
        languageLabel.setResID(R.string.selecionesuidioma1660044771581);
        // Runs last so that the adapter and every view that ContentLoader binds to are already in
        // place.
        loadFromSource();

        return v;
    }

    /**
     * Called from onCreateView and refresh; each ContentLoader entry pairs a key, a source
     * expression, two flags and the target view.
     */
    private void loadFromSource() {
        loadAdapter();
        // dynamic properties
        ContentLoader.add("textoHolapropert1659965778331",
                "@cookie.nombre", false, true,
                v.findViewById(R.id.textoHolapropert1659965778331));
        ContentLoader.add("testholafijo1659965778331",
                "@cookie.idioma.Hola", false, true,
                v.findViewById(R.id.testholafijo1659965778331));
        // The flag icon reads the same "idioma" cookie as the greeting text, but under its own key
        // and field.
        ContentLoader.add("iconoikdioma1660044771581",
                "@cookie.idioma.Bandera", false, true,
                v.findViewById(R.id.iconoikdioma1660044771581));
        ContentLoader.add("selecionesuidioma1660044771581",
                "@cookie.idioma.AAAa", false, true,
                v.findViewById(R.id.selecionesuidioma1660044771581));
    }

    /**
     * Cancels the four loads by the exact keys used in loadFromSource; a key renamed in one method
     * must be renamed in the other.
     */
    public void onDetach() {
        super.onDetach();
        // dynamic properties
        ContentLoader.cancel("textoHolapropert1659965778331");
        ContentLoader.cancel("testholafijo1659965778331");
        ContentLoader.cancel("iconoikdioma1660044771581");
        ContentLoader.cancel("selecionesuidioma1660044771581");
    }


    /**
     * Looks up the event named after the clicked view's id plus ".onclick" in that view's context
     * and executes it against the application's current activity; ids without a case do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.botonAcercagbarraTwitter1639061108652: {
                // For example, a tap on this view runs the event
                // "botonAcercagbarraTwitter1639061108652.onclick".
                new Event(Event.getEvent("botonAcercagbarraTwitter1639061108652.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
            case R.id.botonBlogbarraTwitter1639061108652: {
                new Event(Event.getEvent("botonBlogbarraTwitter1639061108652.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
            case R.id.botonCatnubebarraTwitter1639061108652: {
                new Event(Event.getEvent("botonCatnubebarraTwitter1639061108652.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
            case R.id.botonDescargabarraTwitter1639061108652: {
                new Event(Event.getEvent("botonDescargabarraTwitter1639061108652.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
            case R.id.botonFavbarraTwitter1639061108652: {
                new Event(Event.getEvent("botonFavbarraTwitter1639061108652.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
            case R.id.botonuserbarraTwitter1639061108652: {
                new Event(Event.getEvent("botonuserbarraTwitter1639061108652.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
            case R.id.grupoidioma1660044771581: {
                new Event(Event.getEvent("grupoidioma1660044771581.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
            case R.id.gruposaaludo1659965778331: {
                new Event(Event.getEvent("gruposaaludo1659965778331.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
            case R.id.imagenGrandeBarraTwitter1639061108652: {
                new Event(Event.getEvent("imagenGrandeBarraTwitter1639061108652.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
        }
    }

    /**
     * elementId is not used; a refresh always reloads this whole screen.
     */
    @Override
    public void refresh(String elementId) {
        // refresh listBdusuario
        loadAdapter();
        // loadFromSource also registers all four ContentLoader keys again under the same names.
        loadFromSource();
    }

    @Override
    public boolean onBackPressed() {
        // back from listBdusuario list
        if (listBdusuarioAdapter != null && listBdusuarioAdapter.onBackPressed())
            return true;
        // Reached only when the adapter is null or does not consume the back press itself.
        return super.onBackPressed();
    }

    @Override
    public boolean getElementProperty(String property, PropertyManager.PropertyListener listener, String response_id) {
        // READ list properties
        if (property == null) {
            // A null property is answered at once with a null value, and false is returned.
            listener.onPropertyReady(response_id, null);
            return false;
        }
        if (property.startsWith("listBdusuario.")) {
            // The prefix "listBdusuario." is 14 characters long, so "listBdusuario.selected"
            // reaches the adapter as "selected"; the adapter answers through the listener and this
            // method reports true.
            listBdusuarioAdapter.getElementProperty(property.substring(14), listener, response_id);
            return true;
        } else {
            // READ all other component properties
            property = property.replace("@element.", "");
            // replace drops every occurrence of "@element.", so "@element.text" is read from the
            // base class as "text".
            return super.getElementProperty(property, listener, response_id);
        }
    }

    @Override
    public void setElementProperty(String property, Object value) {
        // WRITE a property of list
        String stringValue = value == null ? null : value.toString();
        // A null value stays null, so writing "listBdusuario.selected" with null stores null as
        // the selected item.
        int position;
        // property must not be null, since a switch on a null String throws NullPointerException;
        // whichever case runs, the base class still receives the write afterwards.
        switch (property) {
            case "listBdusuario.selected": {
                listBdusuarioAdapter.selectedItem = stringValue;
                // Rebinds every row so that the new selection shows in the list.
                listBdusuarioAdapter.notifyDataSetChanged();
                break;
            }
            case "listBdusuario.position": {
                // calculate the scrolling position; invalid or negative values scroll to the top
                if ("last".equals(stringValue))
                    position = listBdusuarioAdapter.getItemCount() - 1;
                else{
                    // With 5 items, "last" and "9" both give 4, "2" gives 2, and "-3", "abc" and
                    // null give 0 (parseInt throws on null). With no items, "last" and any
                    // non-negative number give -1.
                    position = 0;
                    try {
                        int parsed = Integer.parseInt(stringValue);
                        if (parsed >= 0)
                            position = parsed >= listBdusuarioAdapter.getItemCount()
                                    ? listBdusuarioAdapter.getItemCount() - 1
                                    : parsed;
                    } catch (Exception e) {
                        position = 0;
                    }
                }
                // scrolling to the specific position
                listBdusuarioLayoutManager.scrollToPosition(position);
                break;
            }
        }
        // Runs for every property, including the two list properties handled above.
        super.setElementProperty(property, value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void loadAdapter() {
        // The same load is reached by onCreateView and refresh through loadFromSource, and
        // directly by refresh.
        listBdusuarioAdapter.loadFromSource(null);
    }
}
