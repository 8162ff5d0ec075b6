/*
 * Builds an image confirmation screen: a banner, six clickable views including a save button, a
 * score group and an origin group, and five views whose text or images come from ContentLoader
 * sources. onCreateView inflates into v, styles the views, marks six of them as buttons, then
 * calls loadFromSource to register five ContentLoader keys that onDetach cancels by the same
 * names. onClick turns a tap on any of the six buttons into the Event named after that view's id
 * plus ".onclick". Property reads drop "@element." and then, like every property write, go to the
 * base class.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;

public class Bdimg_user_selectFragment extends BaseFragment {

    View element;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the returned view is handed back to the
        // framework; all later lookups go through v.
        v = inflater.inflate(R.layout.fragment_bdimg_user_select, container, false);
        v.findViewById(R.id.storeDetailInfoGroup1638648313390);

        ((BannerLayout) v.findViewById(R.id.bannerbdimg_userycat_select)).load("banner1");
        v.findViewById(R.id.bannerbdimg_userycat_select);
        ((CustomView) v.findViewById(R.id.grupoimgselecbdimgselec_1)).setCustomBackground(20, 20, 0, 0);
        ((CustomView) v.findViewById(R.id.grupoimgseleclist1638648306609)).setCustomBackground(0, 20, 0, 0);
        v.findViewById(R.id.grupoiracalca);
        // Each view passed to setAsButton here has a matching case in onClick, so a new button
        // needs an entry in both places.
        setAsButton(v.findViewById(R.id.grupoiracalca));

        v.findViewById(R.id.siimgseleclistdf);
        v.findViewById(R.id.siimgseleclistdsfg);
        v.findViewById(R.id.siimgseleclist1638648306609);
        setAsButton(v.findViewById(R.id.siimgseleclist1638648306609));

        v.findViewById(R.id.agregaimgselecBotonSave);
        setAsButton(v.findViewById(R.id.agregaimgselecBotonSave));

        v.findViewById(R.id.noimgseleclist1638648306609);
        setAsButton(v.findViewById(R.id.noimgseleclist1638648306609));

        CustomTextView confirmLabel = (CustomTextView) v.findViewById(R.id.confirmarimagen1638648306609);
        confirmLabel.setCustomBackground(40, 40, 0, 0);
        // Besides this string resource, loadFromSource binds this label to
        // "@cookie.idioma.quiereusarestaimagen" under the key "confirmarimagen1638648306609".
        confirmLabel.setResID(R.string.confirmarimagen1638648306609);
        v.findViewById(R.id.gruporigenylike);
        v.findViewById(R.id.storeDetailScoreGroup1638648313390);
        setAsButton(v.findViewById(R.id.storeDetailScoreGroup1638648313390));

        v.findViewById(R.id.imagencorazonfavoritosiSel);
        v.findViewById(R.id.imagencorazonfavoritonoSel);
        ((CustomView) v.findViewById(R.id.gruporigen)).setCustomBackground(30, 30, 30, 30);
        setAsButton(v.findViewById(R.id.gruporigen));

        v.findViewById(R.id.gorigentexto);
        ((CustomTextView) v.findViewById(R.id.textoorigen1639267565146)).setResID(R.string.textoorigen1639267565146);
        ((CustomTextView) v.findViewById(R.id.textoorigen)).setResID(R.string.textoorigen);

        v.findViewById(R.id.imagenorigendelai);
        v.findViewById(R.id.storeDetailPhoto1638648313390);
        // Called last, after every view it binds has been inflated into v.
        loadFromSource();

        return v;
    }

    /**
     * Three of the five entries read DocEjemplo properties (user, logo and img) and two read
     * idioma cookie strings; refresh calls this again for any elementId.
     */
    private void loadFromSource() {
        // dynamic properties
        ContentLoader.add("confirmarimagen1638648306609",
                "@cookie.idioma.quiereusarestaimagen", false, true,
                v.findViewById(R.id.confirmarimagen1638648306609));
        ContentLoader.add("textoorigen1639267565146",
                "@property.DocEjemplo.user", false, true,
                v.findViewById(R.id.textoorigen1639267565146));
        // This key has no numeric suffix, and onDetach cancels it by exactly this string.
        ContentLoader.add("textoorigen",
                "@cookie.idioma.origendeestaimagen", false, true,
                v.findViewById(R.id.textoorigen));
        ContentLoader.add("imagenorigendelai",
                "@property.DocEjemplo.logo", false, true,
                v.findViewById(R.id.imagenorigendelai));
        ContentLoader.add("storeDetailPhoto1638648313390",
                "@property.DocEjemplo.img", false, true,
                v.findViewById(R.id.storeDetailPhoto1638648313390));
    }

    /**
     * Cancels the five keys added in loadFromSource; both lists of keys must stay identical.
     */
    public void onDetach() {
        super.onDetach();
        // dynamic properties
        ContentLoader.cancel("confirmarimagen1638648306609");
        ContentLoader.cancel("textoorigen1639267565146");
        ContentLoader.cancel("textoorigen");
        ContentLoader.cancel("imagenorigendelai");
        ContentLoader.cancel("storeDetailPhoto1638648313390");
    }


    /**
     * Looks up the event named after the clicked view's id plus ".onclick" in that view's context
     * and executes it against the application's current activity; ids without a case do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agregaimgselecBotonSave: {
                new Event(Event.getEvent("agregaimgselecBotonSave.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
            case R.id.grupoiracalca: {
                new Event(Event.getEvent("grupoiracalca.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
            case R.id.gruporigen: {
                new Event(Event.getEvent("gruporigen.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
            case R.id.noimgseleclist1638648306609: {
                new Event(Event.getEvent("noimgseleclist1638648306609.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
            case R.id.siimgseleclist1638648306609: {
                new Event(Event.getEvent("siimgseleclist1638648306609.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
            case R.id.storeDetailScoreGroup1638648313390: {
                new Event(Event.getEvent("storeDetailScoreGroup1638648313390.onclick", v.getContext()), CustomApplication.instance.currentActivity, v.getContext()).execute(null);
                break;
            }
        }
    }

    /**
     * elementId is ignored; every refresh rebinds all five views.
     */
    @Override
    public void refresh(String elementId) {
        // refresh themself
        loadFromSource();
    }

    @Override
    public boolean onBackPressed() {
        // With no list on this screen, back handling is left entirely to the base class.
        return super.onBackPressed();
    }

    @Override
    public boolean getElementProperty(String property, PropertyManager.PropertyListener listener, String response_id) {
        if (property == null) {
            // A null property is answered at once with a null value, and false is returned.
            listener.onPropertyReady(response_id, null);
            return false;
        }
        // READ all component properties
        property = property.replace("@element.", "");
        // replace drops every occurrence of "@element.", so "@element.text" is read from the base
        // class as "text".
        return super.getElementProperty(property, listener, response_id);
    }

    @Override
    public void setElementProperty(String property, Object value) {
        String stringValue = value == null ? null : value.toString();
        // This screen handles no property itself, so every write goes to the base class unchanged.
        super.setElementProperty(property, value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
