/*
 * Opens each Firestore-backed page through a goto and checks the rows its RecyclerView shows, with
 * their images, their order, scroll resets and live updates. open lays the list out at 720 by 4000
 * so every row is bound before AppDriver.texts reads the labels. assertRows checks the count and
 * that the given texts appear in any order, while other tests compare the exact ordered label
 * list. signIn creates a user so that pages and paths using @firebase.user.id have one.
 */
package com.alvavan.calcaapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.ralrorio.baseproject.app.data.DataObject;
import com.ralrorio.baseproject.app.data.DataObjectReceiver;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.firebase.FirestoreManager;
import com.ralrorio.baseproject.gui.activities.BaseActivity;
import com.ralrorio.baseproject.util.Util;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Firestore lists, filled from the stand-in's seed, as their pages show them. */
@RunWith(RobolectricTestRunner.class)
public class FirestoreListsTest {

    /**
     * Starts the app directly on the given page through a goto in the start extra.
     */
    static BaseActivity start(String page) {
        return AppDriver.start("[{\"function\":\"goto\",\"page\":\"" + page + "\"}]");
    }

    /** Opens the page as the app does and returns its list, laid out. */
    static RecyclerView open(String page, int listId) {
        RecyclerView list = start(page).findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /** The list has count rows, showing these texts among its labels. */
    static void assertRows(RecyclerView list, int count, String... texts) {
        assertEquals(count, list.getAdapter().getItemCount());
        List<String> shown = AppDriver.texts(list);
        assertTrue(shown.toString(), shown.containsAll(asList(texts)));
    }

    static void signIn() {
        // Creating the account also signs the user in, so later paths that reference
        // @firebase.user.id resolve to this user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@correo.es", "secreto1");
    }

    @Test
    public void examplesShowTheSeededRows() {
        // Exact list, so the order counts: each row gives a name then its number, highest number
        // first: 12, 8, 5, 3.
        assertEquals(asList("Ana", "12", "Luis", "8", "Marta", "5", "Pablo", "3"), AppDriver.texts(open("bdimage_ejem", R.id.listBdEjemplo)));
    }

    @Test
    public void examplesRankingShowsTheSeededRows() {
        assertEquals(asList("Ana", "12", "Luis", "8", "Marta", "5", "Pablo", "3"), AppDriver.texts(open("bdimage_ejem_ranking", R.id.listBdEjemploran)));
    }

    @Test
    public void categoriesShowTheSeededImages() {
        RecyclerView list = open("bdimage_cat", R.id.listBdEjemplocat);
        assertEquals(3, list.getAdapter().getItemCount());
        // A 96-pixel-wide bitmap in the first row's ImageView shows the row's image was decoded
        // and set, not left empty.
        assertEquals(96, ((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.imgMas)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void favouritesShowTheSeededRowsWithTheirImages() {
        RecyclerView list = open("bdimage_tiwtt", R.id.listBdfavoritos);
        // Rows come highest number first, 20, 14, 9, and the first row's image has been loaded.
        assertEquals(asList("Ana", "20", "Marta", "14", "Luis", "9"), AppDriver.texts(list));
        assertEquals(96, ((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.imgbd1639320885419)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void favouritesRankingShowsTheSeededRows() {
        // assertRows is used here, so only the count and the presence of the labels are checked,
        // not their order.
        assertRows(open("bdimage_tiwtt_rank", R.id.listBdfavoritosran), 3, "Ana", "20", "Marta", "14", "Luis", "9");
    }

    @Test
    public void usersByPointsShowTheSeededRows() {
        assertRows(open("bdimage_puntos_rank", R.id.listBdfavoritosran1640718580853), 3, "Ana", "120", "John", "English", "95", "Luis", "40");
    }

    @Test
    public void languagesShowTheSeededRows() {
        // The language list has two rows with one label each.
        assertEquals(asList("Español", "English"), AppDriver.texts(open("v_idiomas", R.id.list_selec_idioma_online)));
    }

    @Test
    public void aNullListPositionScrollsBackToTheFirstRow() throws Exception {
        // Pairs of page name and list id name; the id name also serves as the element key in the
        // set action and is turned into an R.id through Util.getResId.
        String[][] lists = {{"bdimage_ejem", "listBdEjemplo"}, {"bdimage_ejem_ranking", "listBdEjemploran"},
                {"bdimage_puntos_rank", "listBdfavoritosran1640718580853"}, {"bdimage_tiwtt_rank", "listBdfavoritosran"}};
        for (String[] each : lists) {
            RecyclerView list = start(each[0]).findViewById(Util.getResId(each[1], R.id.class));
            // The value last scrolls to the end and null should scroll back; the 10-pixel-tall
            // layout after each set keeps only the top rows on screen, so child 0 reveals the
            // scroll position.
            for (String value : new String[] {"\"last\"", "null"}) { // away from the top, then back
                AppDriver.run("[{\"function\":\"set\",\"key\":\"@element." + each[1] + ".position\",\"value\":" + value + "}]");
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 10);
            }
            // The page name is the failure message, so a failure names the list that did not
            // return to row 0.
            assertEquals(each[0], 0, list.getChildAdapterPosition(list.getChildAt(0)));
        }
    }

    @Test
    public void myListShowsWhatIsSaved() throws Exception {
        signIn();
        // The parenthesised part resolves to the signed-in user's id, so both documents land in
        // that user's milistafav collection.
        String list = "@firebase.firestore.users.(@firebase.user.id).milistafav";
        // add takes the document data, its id and the collection path; the second document has no
        // img and still shows as a row.
        PropertyManager.add(new JSONObject("{\"user\":\"Ana\",\"fecha\":\"1/5/2024\",\"img\":\"file:///android_asset/firestore/ejemplo1.png\"}"), "ejemplo1", list);
        PropertyManager.add(new JSONObject("{\"user\":\"Luis\",\"fecha\":\"2/5/2024\"}"), "ejemplo2", list);
        assertRows(open("bdimage_user", R.id.listBdusuario), 2, "Ana", "1/5/2024", "Luis", "2/5/2024");
    }

    @Test
    public void aChangedDocumentReachesTheOpenList() {
        RecyclerView list = open("bdimage_ejem", R.id.listBdEjemplo);
        // Changes one field of a seeded document while the list is open; idle delivers the change
        // and a new layout rebinds the rows, so the second row's number goes from 8 to 9 and the
        // order stays.
        PropertyManager.set("@firebase.firestore.ejemplo.ejemplo2.fav", 9);
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 720, 4000);
        assertEquals(asList("Ana", "12", "Luis", "9", "Marta", "5", "Pablo", "3"), AppDriver.texts(list));
    }

    @Test
    public void aDocumentThatDoesNotExistAnswersNothing() {
        signIn();
        BaseActivity activity = start("v_resena");
        // With the user signed in and no review document, the answer text still shows its string
        // resource's default.
        assertEquals(activity.getString(R.string.respuestaresena1660161526243),
                ((TextView) activity.findViewById(R.id.respuestaresena1660161526243)).getText().toString());

        final List<Object> answers = new ArrayList<>();
        FirestoreManager.prepare();
        // A read of a document that does not exist: neither onDataObjectReceived nor
        // onDataObjectDeleted is called, so answers stays empty after the looper is drained.
        FirestoreManager.readDocument("ejemplo.noexiste", null, "test", DataObject.class, new DataObjectReceiver() {
            @Override
            public void onDataObjectReceived(String requesterId, Object dataObject) {
                answers.add(dataObject);
            }

            @Override
            public void onDataObjectDeleted(String id) {
                answers.add(id);
            }
        }, "test");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), answers);
    }
}
