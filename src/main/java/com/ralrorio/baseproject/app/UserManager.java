package com.ralrorio.baseproject.app;

/**
 * Listener types through which the account code reports sign-in and sign-up outcomes.
 */
public class UserManager {
    public interface SigninListener {
        void onLoggedIn();

        void onEmailSent();

        void onError();
    }

    public interface SignupListener {
        void onAccountCreated();

        void onEmailExists();

        void onWeakPassword();

        void onError();
    }
}
