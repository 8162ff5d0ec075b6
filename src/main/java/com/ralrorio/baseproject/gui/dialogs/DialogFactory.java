/*
 * Maps a dialog name to a new dialog fragment of the matching subclass. Names are compared exactly
 * and case-sensitively along a fixed chain, and a null or unmatched name yields null, so callers
 * must check the result. Each call builds a fresh instance with the no-argument constructor, not
 * newInstance, so no arguments Bundle is attached here.
 */
package com.ralrorio.baseproject.gui.dialogs;

import android.content.Context;
import android.content.res.Resources;

public class DialogFactory {

    public static BaseDialogFragment createDialog(String dialog_name, final Context context) {
        // Resources are fetched before the null check, so context must be non-null even when the
        // name is null.
        final Resources r = context.getResources();

        if (dialog_name == null) return null;

        BaseDialogFragment dialog = null;

        // A new dialog needs a branch here; its name matches the subclass's resource prefixes, as
        // cerrasesion pairs with the layout dialogfragment_cerrasesion and the string
        // cerrasesion__title.
        if (dialog_name.equals("salirapp")) {
            dialog = new SalirappDialogFragment();

        } else if (dialog_name.equals("salir_del_blog")) {
            dialog = new Salir_del_blogDialogFragment();

        } else if (dialog_name.equals("reconpensa")) {
            dialog = new ReconpensaDialogFragment();

        } else if (dialog_name.equals("necesitainternet")) {
            dialog = new NecesitainternetDialogFragment();

        } else if (dialog_name.equals("necesita_nombre")) {
            dialog = new Necesita_nombreDialogFragment();

        } else if (dialog_name.equals("must_login")) {
            dialog = new Must_loginDialogFragment();

        } else if (dialog_name.equals("eliminar_publicacion")) {
            dialog = new Eliminar_publicacionDialogFragment();

        } else if (dialog_name.equals("elimina_cuenta")) {
            dialog = new Elimina_cuentaDialogFragment();

        } else if (dialog_name.equals("cerrasesion")) {
            dialog = new CerrasesionDialogFragment();

        } else if (dialog_name.equals("anunciosnodisponibles")) {
            dialog = new AnunciosnodisponiblesDialogFragment();

        } else if (dialog_name.equals("anuncionocompleto")) {
            dialog = new AnuncionocompletoDialogFragment();

        } else if (dialog_name.equals("aaa_weak_password")) {
            dialog = new Aaa_weak_passwordDialogFragment();

        } else if (dialog_name.equals("aaa_user_exists")) {
            dialog = new Aaa_user_existsDialogFragment();

        } else if (dialog_name.equals("aaa_signup_error")) {
            dialog = new Aaa_signup_errorDialogFragment();

        } else if (dialog_name.equals("aaa_policies_not_accepted")) {
            dialog = new Aaa_policies_not_acceptedDialogFragment();

        } else if (dialog_name.equals("aaa_pass_sent")) {
            dialog = new Aaa_pass_sentDialogFragment();

        } else if (dialog_name.equals("aaa_pass_not_sent")) {
            dialog = new Aaa_pass_not_sentDialogFragment();

        } else if (dialog_name.equals("aaa_login_error")) {
            dialog = new Aaa_login_errorDialogFragment();

        } else if (dialog_name.equals("aaa_forgot_password")) {
            dialog = new Aaa_forgot_passwordDialogFragment();

        } else if (dialog_name.equals("aaa_signup_policies")) {
            dialog = new Aaa_signup_policiesDialogFragment();

        } else if (dialog_name.equals("desfinalizada")) {
            dialog = new DesfinalizadaDialogFragment();

        } else if (dialog_name.equals("inireconpensa")) {
            dialog = new InireconpensaDialogFragment();

        } else if (dialog_name.equals("necesita_mas_de")) {
            dialog = new Necesita_mas_deDialogFragment();

        } else if (dialog_name.equals("reconpensa_mas10")) {
            dialog = new Reconpensa_mas10DialogFragment();

        }

        // Still null when no branch matched.
        return dialog;
    }
}
