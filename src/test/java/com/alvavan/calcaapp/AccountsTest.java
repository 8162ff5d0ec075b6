/*
 * Runs the account flows of the login section through the whole app under Robolectric. Each helper
 * starts MainActivity fresh on a page through a goto launch action, types into or taps views of
 * the current fragment, and then calls AppDriver.follow to idle the looper and start any
 * activities the app asked for. Outcomes are read back three ways: PropertyManager keys such as
 * the signed-in user id, the class name of the newest fragment, and the row texts of the points
 * ranking. The tests depend on sign-up and log-in leaving a session that only logout or deletion
 * clears, so each step's order matters.
 */
package com.alvavan.calcaapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.activities.BaseActivity;
import com.ralrorio.baseproject.gui.activities.Main_wrapper_offlineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Sign up, log in, forgotten password, log out and delete account, from the login section. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Starts MainActivity anew with a single goto action as its launch function, so every call
     * begins from the app's start and not from whatever screen the previous step left. It returns
     * the activity that follow leaves current.
     */
    static BaseActivity open(String page) {
        return AppDriver.start("[{\"function\":\"goto\",\"page\":\"" + page + "\"}]");
    }

    /**
     * Looks the view up in the current fragment's view, so it only finds inputs of the page being
     * shown. The cast needs the id to name a TextView or a subclass of it.
     */
    static void type(BaseActivity a, int id, String text) {
        ((TextView) a.currentFragment.getView().findViewById(id)).setText(text);
    }

    /**
     * The returned activity can differ from the one passed in when the tap started another
     * activity, so callers must keep using the returned one.
     */
    static BaseActivity click(BaseActivity a, int id) {
        a.currentFragment.getView().findViewById(id).performClick();
        return AppDriver.follow();
    }

    /** The simple class name of the dialog shown last. */
    static String dialog(BaseActivity a) {
        // Takes the last fragment in the manager's list as the one shown last. For a class named
        // XDialogFragment it returns X. With no fragments, get(-1) throws, so call it only after
        // something has been shown.
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getClass().getSimpleName().replace("DialogFragment", "");
    }

    /**
     * One string covers both outcomes. It is the page name when sign-up landed in the offline main
     * wrapper, which is main_view on success, and otherwise the dialog it opened.
     */
    static String signup(String name, String email, String pass, boolean policies) {
        BaseActivity a = open("aaa_signup");
        type(a, R.id.aaaInputNombresingup1647516812972, name);
        type(a, R.id.aaaInputEmailSignup1647516812972, email);
        type(a, R.id.aaaInputPassSignup1647516812972, pass);
        ((Switch) a.currentFragment.getView().findViewById(R.id.aaaSignupSwitchPolicy1647516812972)).setChecked(policies);
        a = click(a, R.id.aaaSignupButton1647516812972);
        return a instanceof Main_wrapper_offlineActivity ? a.getPage().getName() : dialog(a);
    }

    /**
     * Returns the activity rather than a name, so callers can read either its page or its dialog.
     */
    static BaseActivity login(String email, String pass) {
        BaseActivity a = open("a_login");
        type(a, R.id.aaaInputEmailLogin1647516764997, email);
        type(a, R.id.aaaInputPassLogin1647516764997, pass);
        return click(a, R.id.aaaLoginButton1647516764997);
    }

    /** The texts of the points ranking's rows. */
    static List<String> ranking() {
        // Texts come only from visible views, in view order. A name and its points are separate
        // entries, so containsAll proves both are present but not that they belong to the same
        // row.
        return AppDriver.texts(FirestoreListsTest.open("bdimage_puntos_rank", R.id.listBdfavoritosran1640718580853));
    }

    static void logout() {
        // Fires the app's logout event directly instead of tapping a view, then requires the
        // closing dialog and a cleared user id.
        new Event("logout", null, CustomApplication.instance).execute(null);
        assertEquals("Cerrasesion", dialog(AppDriver.follow()));
        assertNull(PropertyManager.get("@firebase.user.id"));
    }

    /** The text of a view of the dialog shown last. */
    static String shown(int id) {
        // Unlike dialog, this reads the latest platform Dialog and not a fragment name. The cast
        // needs the id to be a TextView.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void pointsAndNameStayWithTheAccountThroughLogOutLogInAndDeletion() {
        // The first account is logged out right away, so the second sign-up starts with no user in
        // session.
        assertEquals("main_view", signup("Bea", "bea@example.com", "secreto2", true));
        logout();
        assertEquals("main_view", signup("Eva", "eva@example.com", "secreto1", true));
        // Kept so that, later on, logging back in can be shown to reuse this same account and not
        // create a new one.
        String id = (String) PropertyManager.get("@firebase.user.id");
        assertEquals("eva@example.com", PropertyManager.get("@firebase.user.email"));
        PointsTest.watchAnAdToItsEnd();
        // After one watched ad the ranking must show the new account with 10 points, next to the
        // seeded top row and the first account with 0.
        assertTrue(ranking().containsAll(asList("Ana", "120", "Eva", "10", "Bea", "0")));

        logout();
        // Logging in as the other account must load that account's own points and name, not the
        // values the previous session left in the cookies.
        assertEquals("main_view", login("bea@example.com", "secreto2").getPage().getName());
        assertEquals(0, PointsTest.points());
        assertEquals("Bea", PropertyManager.get("@cookie.nombre"));
        // The greeting on the user page opens an AlertDialog with a text field. Its positive
        // button saves the new name, and follow runs whatever that starts.
        click(open("bdimage_user"), R.id.gruposaaludo1659965778331);
        AlertDialog named = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) named.findViewById(R.id.component1640742454223)).setText("Beatriz");
        named.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.follow();
        logout();
        // The new name surviving a logout and login, and showing in the ranking, shows it is kept
        // with the account and not only on the device.
        assertEquals("main_view", login("bea@example.com", "secreto2").getPage().getName());
        assertEquals("Beatriz", PropertyManager.get("@cookie.nombre"));
        assertTrue(ranking().contains("Beatriz"));
        logout();
        assertEquals("main_view", login("eva@example.com", "secreto1").getPage().getName());
        assertEquals(id, PropertyManager.get("@firebase.user.id"));
        assertEquals(10, PointsTest.points());
        assertEquals("Eva", PropertyManager.get("@cookie.nombre"));

        // The delete button on the login page opens a confirmation whose text mentions the
        // ranking. Tapping its image deletes the account. Afterwards the deleted account's row is
        // gone, while the renamed account's row is still there.
        BaseActivity a = click(open("a_login"), R.id.elimina_cuenta);
        assertTrue(shown(R.id.text1696279849257).contains("clasificación"));
        ShadowDialog.getLatestDialog().findViewById(R.id.image1696319192922).performClick();
        AppDriver.follow();
        assertFalse(ranking().contains("Eva"));
        assertTrue(ranking().contains("Beatriz"));
    }

    @Test
    public void eachSignupErrorOpensItsDialog() {
        // An account is created directly through FirebaseAuth and then signed out, so the
        // user-exists case has an address to clash with while no session is active.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@example.com", "secreto1");
        FirebaseAuth.getInstance().signOut();
        // Each case opens a fresh signup page. Declined policies, an empty name, an empty email, a
        // five-character password and a taken address each map to their own dialog.
        assertEquals("Aaa_policies_not_accepted", signup("Bea", "bea@example.com", "secreto1", false));
        assertTrue(shown(R.id.paracrearunacuenta).contains("políticas"));
        assertEquals("Aaa_signup_error", signup("", "bea@example.com", "secreto1", true));
        assertEquals("Aaa_signup_error", signup("Bea", "", "secreto1", true));
        assertEquals("Aaa_weak_password", signup("Bea", "bea@example.com", "12345", true));
        assertTrue(shown(R.id.debeingresaruna).contains("contraseña"));
        assertEquals("Aaa_user_exists", signup("Bea", "ana@example.com", "secreto1", true));
        // None of the failed sign-ups may leave a user id stored.
        assertNull(PropertyManager.get("@firebase.user.id"));
    }

    @Test
    public void aWrongPasswordOpensTheLoginError() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@example.com", "secreto1");
        FirebaseAuth.getInstance().signOut();
        // A wrong password must open the login error dialog and store no user id.
        assertEquals("Aaa_login_error", dialog(login("ana@example.com", "secreto2")));
        assertNull(PropertyManager.get("@firebase.user.id"));
    }

    @Test
    public void forgotPasswordAnswersForAKnownAndAnUnknownAddress() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@example.com", "secreto1");
        BaseActivity a = click(open("a_login"), R.id.aaaForgotButton1647516764997);
        assertEquals("Aaa_forgot_password", dialog(a));
        Dialog forgot = ShadowDialog.getLatestDialog();

        ((TextView) forgot.findViewById(R.id.aaaForgotPassEmailInput)).setText("nadie@example.com");
        forgot.findViewById(R.id.aaaForgotPassenviar).performClick();
        // An unknown address opens the not-sent dialog on top, and the forgot dialog stays open
        // for another try.
        assertEquals("Aaa_pass_not_sent", dialog(AppDriver.follow()));
        assertTrue(forgot.isShowing());

        ((TextView) forgot.findViewById(R.id.aaaForgotPassEmailInput)).setText("ana@example.com");
        forgot.findViewById(R.id.aaaForgotPassenviar).performClick();
        // A known address opens the sent dialog and closes the forgot dialog.
        assertEquals("Aaa_pass_sent", dialog(AppDriver.follow()));
        assertFalse(forgot.isShowing());
    }

    @Test
    public void aDeletedAccountCanNoLongerLogIn() {
        BaseActivity a = login("ana@example.com", "secreto1");
        assertEquals("Aaa_login_error", dialog(a));
        a = click(a, R.id.elimina_cuenta);
        assertEquals("Must_login", dialog(a)); // nobody to delete yet

        // The test relies on account creation leaving the new user signed in, which is why the
        // delete button now shows its confirmation and not the must-login dialog.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@example.com", "secreto1");
        a = click(open("a_login"), R.id.elimina_cuenta);
        assertEquals("Elimina_cuenta", dialog(a));
        ShadowDialog.getLatestDialog().findViewById(R.id.image1696319192922).performClick();
        AppDriver.follow();
        assertNull(PropertyManager.get("@firebase.user.id"));
        // After deletion the same address and password can no longer log in.
        assertEquals("Aaa_login_error", dialog(login("ana@example.com", "secreto1")));
    }

    @Test
    public void thePoliciesScrollToTheirEnd() throws Exception {
        click(open("aaa_signup"), R.id.aaaSignupPoliciesLink1647516812972);
        Dialog policies = ShadowDialog.getLatestDialog();
        ((TextView) policies.findViewById(R.id.textopolitica1639921965115)).setText(new String(new char[200]).replace("\0", "Política\n"));
        // The idle lets layout measure the long text before the scroll request is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The policies' scroll view is driven through its @element key, the same way the app's own
        // actions do it.
        AppDriver.run("[{\"function\":\"set\",\"key\":\"@element.component1639921965115.scroll\",\"value\":\"end\"}]");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ScrollView text = policies.findViewById(R.id.component1639921965115);
        text.computeScroll(); // the frame that moves a smooth scroll (Robolectric draws none)
        // The largest possible offset is the child's height minus the view's height. For example,
        // a 5000 px child in an 800 px view must end at 4200.
        assertEquals(text.getChildAt(0).getHeight() - text.getHeight(), text.getScrollY());
    }
}
