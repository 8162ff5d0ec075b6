/*
 * Drives the app the way a user's launch does and checks which activity and page result, and what
 * PropertyManager then returns for cookie, property, element and app keys. Each test first starts
 * the app through AppDriver.start, with an optional JSON list of actions as the function extra. It
 * then runs further action lists through AppDriver.run or follows clicks with AppDriver.follow.
 * The page helper reads the name of the page an activity shows, so tests compare pages by name.
 */
package com.alvavan.calcaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralrorio.baseproject.app.Config;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.activities.AtrasActivity;
import com.ralrorio.baseproject.gui.activities.BaseActivity;
import com.ralrorio.baseproject.gui.activities.Main_wrapper_offlineActivity;
import com.ralrorio.baseproject.gui.activities.PasoswraperActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The engine's jobs, run as the app runs them: MainActivity, config.json events, pages. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    /**
     * Gives the name of the activity's current page; tests compare by this name rather than by
     * activity class because one activity, such as AtrasActivity, shows several pages.
     */
    static String page(BaseActivity activity) {
        return activity.getPage().getName();
    }

    @Test
    public void firstStartShowsTheTutorialAndLaterStartsTheMainView() {
        // Two starts with no function extra: the first lands on the tutorial page paso and the
        // second on main_view, so the first start leaves state behind that the second one reads.
        BaseActivity first = AppDriver.start(null);
        assertTrue(first instanceof PasoswraperActivity);
        assertEquals("paso", page(first));

        // Same call as above; only what the first start left behind makes this one open
        // Main_wrapper_offlineActivity.
        BaseActivity second = AppDriver.start(null);
        assertTrue(second instanceof Main_wrapper_offlineActivity);
        assertEquals("main_view", page(second));
    }

    @Test
    public void aGotoInTheFunctionExtraReplacesTheConfiguredStart() {
        // A goto given at start replaces the configured first page, here blog inside
        // AtrasActivity, and @cookie.tutorialVisto still reads false afterwards.
        BaseActivity activity = AppDriver.start("[{\"function\":\"goto\",\"page\":\"blog\"}]");
        assertTrue(activity instanceof AtrasActivity);
        assertEquals("blog", page(activity));
        assertEquals(false, PropertyManager.get("@cookie.tutorialVisto"));
    }

    @Test
    public void gotoSwitchesSectionsOrPagesAndBackWalksTheHistory() throws Exception {
        BaseActivity atras = AppDriver.start("[{\"function\":\"goto\",\"page\":\"blog\"}]");
        // assertSame shows that a goto to another page of the same activity swaps the page inside
        // the open activity instead of starting a new one.
        assertSame(atras, AppDriver.run("[{\"function\":\"goto\",\"page\":\"bddescargando\"}]"));
        assertEquals("bddescargando", page(atras));
        AppDriver.run("[{\"function\":\"goto\",\"page\":\"editor\"}]");
        assertEquals("editor", page(atras));
        ((JSONObject) Config.getObject("pages")).put("zona", new JSONObject().put("section", "zonauser"));
        // One list of three actions: the goto and the @wrapper set leave the page as it was, yet
        // the @property set after them still runs, so later actions in the list are not cut off.
        assertSame(atras, AppDriver.run("[{\"function\":\"goto\",\"page\":\"zona\"},{\"function\":\"set\",\"key\":\"@wrapper.toolbar\",\"value\":\"x\"},"
                + "{\"function\":\"set\",\"key\":\"@property.visto\",\"value\":1}]"));
        assertEquals("editor", page(atras)); // a section without activity, or a path without part, changes nothing
        assertEquals(1, PropertyManager.get("@property.visto"));

        // At this point the pages shown were blog, then bddescargando, then editor, and back from
        // editor lands on blog.
        AppDriver.run("[{\"function\":\"back\"}]");
        assertEquals("blog", page(atras)); // bddescargando keeps no history

        AppDriver.run("[{\"function\":\"goto\",\"page\":\"editor\"}]");
        // The toolbar up arrow takes the same route as the back action; follow is called after it
        // so whatever the navigation opens is picked up before the check.
        atras.onSupportNavigateUp();
        AppDriver.follow();
        assertEquals("blog", page(atras));

        // A goto to main_view leaves AtrasActivity and gives back a different activity, a
        // Main_wrapper_offlineActivity.
        BaseActivity main = AppDriver.run("[{\"function\":\"goto\",\"page\":\"main_view\"}]");
        assertTrue(main instanceof Main_wrapper_offlineActivity);
        assertEquals("main_view", page(main));
    }

    @Test
    public void modalShowsTheDialogAndItsButtonRunsItsEvent() throws Exception {
        BaseActivity activity = AppDriver.start("[{\"function\":\"goto\",\"page\":\"blog\"}]");
        // Opens the salirapp dialog by name; ShadowDialog then holds it as the latest dialog.
        AppDriver.run("[{\"function\":\"modal\",\"dialog\":\"salirapp\"}]");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Clicking the positive button runs the event configured for it; follow lets that event
        // finish before the activity is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.follow();
        assertTrue(activity.isFinishing()); // salirapp__positive: exit
    }

    @Test
    public void aCookieOutlivesARestartAndAPropertyDoesNot() throws Exception {
        AppDriver.start("[{\"function\":\"goto\",\"page\":\"blog\"}]");
        AppDriver.run("[{\"function\":\"set\",\"key\":\"@cookie.nombre\",\"value\":\"Ana\"},"
                + "{\"function\":\"set\",\"key\":\"@property.email\",\"value\":\"ana@example.com\"}]");
        assertEquals("ana@example.com", PropertyManager.get("@property.email"));

        PropertyManager.init(); // what a new process does
        // After init the cookie still reads its value while the property reads null: cookies are
        // kept across init and properties are not.
        assertEquals("Ana", PropertyManager.get("@cookie.nombre"));
        assertEquals(null, PropertyManager.get("@property.email"));
    }

    @Test
    public void boundViewsShowNewValuesAndElementSetsReachThePage() throws Exception {
        BaseActivity main = AppDriver.start("[{\"function\":\"goto\",\"page\":\"main_view\"}]");
        // These views are bound to cookie keys: the policies text follows
        // @cookie.idioma.leerpoliticas and the points text follows @cookie.puntos, as the updates
        // below show.
        TextView policies = main.findViewById(R.id.testopolitic);
        TextView points = main.findViewById(R.id.textopuntosgrande);
        assertEquals("Leer las políticas", policies.getText().toString());
        assertEquals("1.0", ((TextView) main.findViewById(R.id.versiontext1659520813392)).getText().toString());

        // Setting the bound cookies updates views already on screen without reopening the page,
        // and an @element key sets a view property, here alpha, on the view with that id.
        AppDriver.run("[{\"function\":\"set\",\"key\":\"@cookie.idioma.leerpoliticas\",\"value\":\"Políticas\"},"
                + "{\"function\":\"set\",\"key\":\"@cookie.puntos\",\"value\":7},"
                + "{\"function\":\"set\",\"key\":\"@element.testopolitic.alpha\",\"value\":0.5}]");
        assertEquals("Políticas", policies.getText().toString());
        // Checks only that 7 appears within the points text, not the whole text.
        assertTrue(points.getText().toString().contains("7"));
        assertEquals(0.5f, policies.getAlpha(), 0.001f);
    }

    @Test
    public void appPathsAndBracketedPathsResolve() throws Exception {
        AppDriver.start("[{\"function\":\"goto\",\"page\":\"blog\"}]");
        // @app keys give the app's version and the platform name.
        assertEquals("1.0", PropertyManager.get("@app.version"));
        assertEquals("android", PropertyManager.get("@app.os"));

        // A part in parentheses is a path resolved first: with @property.uid set to u1,
        // @property.favs.(@property.uid) becomes @property.favs.u1.
        AppDriver.run("[{\"function\":\"set\",\"key\":\"@property.uid\",\"value\":\"u1\"},"
                + "{\"function\":\"set\",\"key\":\"@property.favs.(@property.uid)\",\"value\":3}]");
        assertEquals(3, PropertyManager.get("@property.favs.u1"));
        final String[] key = new String[1];
        // getKey resolves the path to its final key and passes it to the callback;
        // users.(@property.uid).milistafav becomes users.u1.milistafav.
        PropertyManager.getKey("users.(@property.uid).milistafav", null, (tag, value) -> key[0] = (String) value, "k");
        assertEquals("users.u1.milistafav", key[0]);
    }

    @Test
    public void sumCountsPointsAndIfPicksTheBranch() throws Exception {
        AppDriver.start("[{\"function\":\"goto\",\"page\":\"blog\"}]");
        // Worked trace from no points: plus 3 gives 3, minus 1 gives 2; 2 >= 2 holds, so the first
        // then sets a to si, and 2 > 2 fails, so the second if runs its else and sets b to no.
        AppDriver.run("[{\"function\":\"sum\",\"key\":\"@cookie.puntos\",\"value\":3},"
                + "{\"function\":\"sum\",\"key\":\"@cookie.puntos\",\"value\":-1},"
                + "{\"function\":\"if\",\"value\":\"@cookie.puntos\",\"op\":\">=\",\"than\":2,"
                + "\"then\":[{\"function\":\"set\",\"key\":\"@property.a\",\"value\":\"si\"}]},"
                + "{\"function\":\"if\",\"value\":\"@cookie.puntos\",\"op\":\">\",\"than\":2,"
                + "\"then\":[{\"function\":\"set\",\"key\":\"@property.b\",\"value\":\"si\"}],"
                + "\"else\":[{\"function\":\"set\",\"key\":\"@property.b\",\"value\":\"no\"}]}]");
        // Read as a Number and compared as a long, so the check holds whatever numeric type sum
        // stores.
        assertEquals(2L, ((Number) PropertyManager.get("@cookie.puntos")).longValue());
        assertEquals("si", PropertyManager.get("@property.a"));
        assertEquals("no", PropertyManager.get("@property.b"));
    }
}
