/*
 * Checks the data screens built on Firestore lists: rows, detail, likes, the user's own list,
 * reviews, language and the image form. Each check opens a page through the FirestoreListsTest
 * helpers, taps a row or a view, follows what the app starts, and then compares both the texts on
 * screen and the stored documents, read back through doc. Sign-in comes from
 * FirestoreListsTest.signIn, and the current user's uid names the per-user documents.
 * PropertyManager cookies and properties carry state from one screen to the next, such as the
 * opened document's fields.
 */
package com.alvavan.calcaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

/** The events of the data screens: rows, detail, like, my list, review, language, image form. */
@RunWith(RobolectricTestRunner.class)
public class DataScreensTest {

    /** Opens the page from the app's start, taps a view of its list's row and follows what opens. */
    static BaseActivity tapRow(String page, int listId, int row, int viewId) {
        // getChildAt counts the views the RecyclerView has laid out, so the row must be one of
        // those.
        FirestoreListsTest.open(page, listId).getChildAt(row).findViewById(viewId).performClick();
        return AppDriver.follow();
    }

    static BaseActivity click(BaseActivity a, int id) {
        // Unlike the click helpers of the other classes, this searches the whole activity, so it
        // also reaches views outside the current fragment.
        a.findViewById(id).performClick();
        return AppDriver.follow();
    }

    static String text(BaseActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String uid() {
        // getCurrentUser is null with no session, so call this only after signing in.
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    static DocumentSnapshot doc(String path) {
        // getResult needs the task to be already complete, so these checks rely on reads finishing
        // before this returns.
        return FirebaseFirestore.getInstance().document(path).get().getResult();
    }

    @Test
    public void aRowOpensItsDetailAndItsImageGoesToTracing() {
        PropertyManager.set("@cookie.puntos", 5);
        BaseActivity a = tapRow("bdimage_ejem", R.id.listBdEjemplo, 1, R.id.grupoImgBdEjmplo);
        assertEquals("bdimg_user_select", a.getPage().getName());
        assertEquals("Luis", text(a, R.id.textoorigen1639267565146));

        // Choosing the image moves to the crop page and stores the second example row's asset path
        // as the floating image.
        a = click(a, R.id.siimgseleclist1638648306609);
        assertEquals("pordefecto_crop", a.getPage().getName());
        assertEquals("file:///android_asset/firestore/ejemplo2.png", PropertyManager.get("@cookie.imagenflotante"));
    }

    @Test
    public void aLikeCountsOnTheDocumentAndTheOpenDetail() {
        BaseActivity a = tapRow("bdimage_tiwtt", R.id.listBdfavoritos, 0, R.id.grupoImgbdFavorito);
        assertEquals("Ana", text(a, R.id.textoredusuariofav));
        click(a, R.id.storeDetailScoreGroup1638613965185);
        // One like must show as 21 both in the Firestore document and in the opened detail's
        // property, so a like updates both.
        assertEquals(21, ((Number) doc("favoritos/favorito1").get("fav")).intValue());
        assertEquals(21, ((Number) PropertyManager.get("@property.DocEjemplo.fav")).intValue());

        a = tapRow("bdimage_cat", R.id.listBdEjemplocat, 0, R.id.imgMas); // a category has no likes yet
        click(a, R.id.storeDetailScoreGroup1638648313390);
        // The category's document had no likes field, and one like must leave it at 1.
        assertEquals(1, ((Number) doc("categorias/" + PropertyManager.get("@property.DocId")).get("fav")).intValue());
    }

    @Test
    public void aSavedImageIsInMyListUntilDeleted() {
        BaseActivity a = tapRow("bdimage_ejem", R.id.listBdEjemplo, 0, R.id.grupoImgBdEjmplo);
        click(a, R.id.agregaimgselecBotonSave);
        assertEquals("Must_login", AccountsTest.dialog(a)); // not signed in: nothing is saved

        FirestoreListsTest.signIn();
        click(a, R.id.agregaimgselecBotonSave);
        RecyclerView mine = FirestoreListsTest.open("bdimage_user", R.id.listBdusuario);
        // After sign-in the same tap saves the image. The user's list then shows one row with the
        // name and today's date in d/M/yyyy form.
        FirestoreListsTest.assertRows(mine, 1, "Ana", new SimpleDateFormat("d/M/yyyy").format(new Date()));

        // The row's icon asks for confirmation, and only the positive button deletes.
        mine.getChildAt(0).findViewById(R.id.logodemisfavoritos).performClick();
        AppDriver.follow();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.follow();
        // Both the adapter and the stored document under the user's milistafav must be empty or
        // gone.
        assertEquals(0, mine.getAdapter().getItemCount());
        assertFalse(doc("users/" + uid() + "/milistafav/ejemplo1").exists());
    }

    @Test
    public void aReviewSentFromItsPageIsStoredAndTheAnswerShowsWhileOpen() {
        FirestoreListsTest.signIn();
        BaseActivity a = FirestoreListsTest.start("v_resena");
        ((TextView) a.findViewById(R.id.aaaresena_comentario1647975200033)).setText("Muy útil");
        click(a, R.id.dghdshsdhdsh);
        assertEquals("Muy útil", doc("resena/" + uid()).get("comentario"));

        // The key holds the user-id property in brackets, so it addresses the current user's
        // review. Idling the looper lets the open page show the answer.
        PropertyManager.set("@firebase.firestore.resena.(@firebase.user.id).resp", "¡Gracias!");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¡Gracias!", text(a, R.id.respuestaresena1660161526243));
    }

    @Test
    public void aDeletedReviewTakesItsAnswerAway() throws Exception {
        FirestoreListsTest.signIn();
        // the developer answers from the console
        FirebaseFirestore.getInstance().document("resena/" + uid()).set(Collections.<String, Object>singletonMap("resp", "¡Gracias!"));
        BaseActivity a = FirestoreListsTest.start("v_resena");
        assertEquals("¡Gracias!", text(a, R.id.respuestaresena1660161526243));

        a = click(a, R.id.borrarcomentarioyrespuesta);
        assertFalse(doc("resena/" + uid()).exists());
        // With the document deleted, the answer view goes back to its default string resource.
        assertEquals(a.getString(R.string.respuestaresena1660161526243), text(a, R.id.respuestaresena1660161526243));
        AppDriver.run(ControlsTest.MAIN);
        assertFalse(a.isFinishing()); // the reload left no "finish" for the next change of section
    }

    @Test
    public void choosingAnotherLanguageChangesThePagesTexts() {
        // Row 1 of the language list is chosen. Afterwards other pages show their fixed texts in
        // that language.
        BaseActivity a = tapRow("v_idiomas", R.id.list_selec_idioma_online, 1, R.id.nombre_y_bandera);
        assertEquals("English", text(a, R.id.txt_idioma_eleccionado));
        assertEquals("Hello", text(FirestoreListsTest.start("bdimage_user"), R.id.testholafijo1659965778331));
    }

    @Test
    public void theImageFormIsSentWithItsPicture() throws Exception {
        FirestoreListsTest.signIn();
        // A 40 by 30 PNG is written to the app's files directory to act as the picked picture.
        File picture = new File(CustomApplication.instance.getFilesDir(), "mio.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BaseActivity a = FirestoreListsTest.start("bdimage_offline");
        ((TextView) a.findViewById(R.id.aaaresena_comentario_inputtxt)).setText("Mi dibujo");
        a.findViewById(R.id.selec_img_enviar1659290229949).performClick();
        // The picker's result is delivered for the intent ImagePathTest.started reports, and
        // settle waits for the work that follows.
        shadowOf(a).receiveResult(ImagePathTest.started(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImagePathTest.settle();

        DocumentSnapshot sent = doc("envios/" + uid());
        assertEquals("Mi dibujo", sent.get("comentario"));
        // The stored img is a URI to a local copy, and its length must equal the source file's
        // length.
        File stored = new File(Uri.parse((String) sent.get("img")).getPath());
        assertTrue(stored.getPath(), stored.isFile() && stored.length() == picture.length());
    }
}
