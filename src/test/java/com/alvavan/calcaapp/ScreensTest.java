/*
 * Drives the app under Robolectric and checks that each configured page, each manifest activity,
 * each listed dialog and each listed list-row adapter can be built without throwing. Each test
 * first starts the app through AppDriver. It then either runs a JSON event array that jumps to a
 * page, or builds components by name through reflection, and idles the main looper before
 * asserting. Pages come from the "pages" object of the loaded configuration and activities from
 * the installed package info, while dialogs and adapters come from the name arrays kept in this
 * class.
 */
package com.alvavan.calcaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ralrorio.baseproject.app.Config;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.Page;
import com.ralrorio.baseproject.gui.activities.BaseActivity;
import com.ralrorio.baseproject.gui.dialogs.BaseDialogFragment;
import com.ralrorio.baseproject.gui.dialogs.DialogFactory;
import com.ralrorio.baseproject.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Iterator;

/** Every screen opens. A missing layout, id, string or a view of the wrong type throws while it is built. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyPageShowsInItsSection() throws Exception {
        AppDriver.start(null);
        // Iterates the keys of the configuration's "pages" object, so a page added there is
        // covered with no change here; the cast throws if "pages" is not a JSON object.
        Iterator<String> names = ((JSONObject) Config.getObject("pages")).keys();
        while (names.hasNext()) {
            String name = names.next();
            // points first: the tracing page costs one
            BaseActivity activity = AppDriver.run("[{\"function\":\"set\",\"key\":\"@cookie.puntos\",\"value\":100},"
                    + "{\"function\":\"goto\",\"page\":\"" + name + "\"}]");
            // The page name is the assertion message, so a failure names the page that broke.
            assertEquals(name, activity.getPage().getName());
            assertNotNull(name, activity.currentFragment.getView());
            // The hosting activity must match the page's section: a section value s needs a class
            // whose lower-cased simple name is s + "activity", so a section "main" needs a class
            // named MainActivity in any case.
            assertEquals(Page.getPage(name, activity).getSection() + "activity", activity.getClass().getSimpleName().toLowerCase());
            // Every page needs a string resource named after it with the suffix _title; getResId
            // answers 0 when there is none, as UtilTest checks.
            assertTrue(name, Util.getResId(name + "_title", R.string.class) > 0);
        }
    }

    @Test
    public void everyActivityOfTheManifestStartsAndHostsAPage() throws Exception {
        AppDriver.start(null);
        // Reads the activities declared in the app's own manifest, so a new activity entry is
        // tested with no change here.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            Class<?> cls = Class.forName(info.name);
            if (cls == MainActivity.class)
                continue; // started above, as the launcher
            // Each activity gets the same pending next page on the application and a "loadPage"
            // extra, so it has a page to host when it is created.
            CustomApplication.instance.nextPage = Page.getPage("bddescargando", CustomApplication.instance);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("loadPage", true);
            // setup() drives the activity through create, start, resume and visible.
            android.app.Activity activity = Robolectric.buildActivity(cls.asSubclass(android.app.Activity.class), intent).setup().get();
            // The 100 ms of simulated time lets work posted while loading the page run before the
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Activities not derived from BaseActivity only have to start; the page, drawer and
            // toolbar checks need BaseActivity members.
            if (!(activity instanceof BaseActivity))
                continue;
            BaseActivity base = (BaseActivity) activity;
            assertNotNull(info.name, base.getPage());
            assertNotNull(info.name, base.currentFragment.getView());
            NavigationView drawer = base.findViewById(R.id.nav_view);
            // The drawer is optional, but when present it needs at least one menu item and a first
            // header view that holds navHeaderTitle.
            if (drawer != null)
                assertTrue(info.name, drawer.getMenu().size() > 0 && drawer.getHeaderView(0).findViewById(R.id.navHeaderTitle) != null);
            Toolbar toolbar = base.findViewById(R.id.toolbar);
            // Only an activity that declares onCreateOptionsMenu itself must show toolbar items,
            // and such an activity must also contain a view with id toolbar or the check throws.
            if (hasOptionsMenu(cls))
                assertTrue(info.name, toolbar.getMenu().size() > 0);
        }
    }

    /**
     * getDeclaredMethod sees only methods declared on cls itself, so an onCreateOptionsMenu
     * inherited from a superclass answers false.
     */
    static boolean hasOptionsMenu(Class<?> cls) {
        try {
            cls.getDeclaredMethod("onCreateOptionsMenu", Menu.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * Names tried by everyDialogShows; each must either be known to DialogFactory or map to a
     * dialog class by the naming rule used there.
     */
    static final String[] DIALOGS = { "aaa_forgot_password", "aaa_login_error", "aaa_pass_not_sent", "aaa_pass_sent",
            "aaa_policies_not_accepted", "aaa_signup_error", "aaa_signup_policies", "aaa_user_exists", "aaa_weak_password",
            "anuncionocompleto", "anunciosnodisponibles", "cerrasesion", "desfinalizada", "elimina_cuenta",
            "eliminar_publicacion", "inireconpensa", "must_login", "necesita_mas_de", "necesita_nombre", "necesitainternet",
            "reconpensa", "reconpensa_mas10", "salir_del_blog", "salirapp" };

    @Test
    public void everyDialogShows() throws Exception {
        // The blog page gives a running BaseActivity whose fragment manager hosts each dialog.
        BaseActivity activity = AppDriver.start("[{\"function\":\"goto\",\"page\":\"blog\"}]");
        for (String name : DIALOGS) {
            BaseDialogFragment dialog = DialogFactory.createDialog(name, activity);
            // The fallback class name upper-cases the first letter and adds a suffix: "salirapp"
            // becomes com.ralrorio.baseproject.gui.dialogs.SalirappDialogFragment, built through
            // its no-argument constructor.
            if (dialog == null) // not named by the factory: opened directly
                dialog = (BaseDialogFragment) Class.forName("com.ralrorio.baseproject.gui.dialogs."
                        + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "DialogFragment").newInstance();
            dialog.show(activity.getSupportFragmentManager(), name);
            // Idling runs the fragment transaction, so getDialog() exists and is showing before it
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(name, dialog.getDialog().isShowing());
            // Dismissed before the next name, so only one dialog is open at a time.
            dialog.dismiss();
        }
    }

    /**
     * Simple class names in the adapters package, each created by reflection through its
     * no-argument constructor.
     */
    static final String[] ROWS = { "ListBdEjemploListAdapter", "ListBdEjemplocatListAdapter", "ListBdEjemploranListAdapter",
            "ListBdfavoritosListAdapter", "ListBdfavoritosranListAdapter", "ListBdfavoritosran1640718580853ListAdapter",
            "ListBdusuarioListAdapter", "List_selec_idioma_onlineListAdapter", "ListegemploswebListAdapter" };

    @Test
    @SuppressWarnings("rawtypes")
    public void everyListRowInflates() throws Exception {
        BaseActivity activity = AppDriver.start("[{\"function\":\"goto\",\"page\":\"blog\"}]");
        // A bare RecyclerView with a layout manager serves as the parent for onCreateViewHolder
        // and is never attached to a window.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        for (String name : ROWS) {
            RecyclerView.Adapter adapter = (RecyclerView.Adapter) Class.forName("com.ralrorio.baseproject.gui.adapters." + name).newInstance();
            // View type 0 is used for every adapter, so only the row for type 0 is inflated.
            assertNotNull(name, adapter.onCreateViewHolder(list, 0).itemView);
        }
    }
}
