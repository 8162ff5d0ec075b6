/*
 * Each Event turns its definition into a JSONArray of action objects at construction; execute
 * posts runFrom to the main looper, and runFrom hands one action to run with a listener whose
 * success starts the next index and whose failure ends the chain. Actions that wait for a
 * property, a login, a signup or an ad return from run without calling done, and call it later
 * from their callbacks. Nested then/else/onsuccess lists run as inner Events through runInner,
 * which copies their page-change flags back. Only goto sets the two prevent flags, which the
 * getters expose.
 */
package com.ralrorio.baseproject.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import com.alvavan.calcaapp.CustomApplication;
import com.ralrorio.baseproject.app.content.ShareManager;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.data.Request;
import com.ralrorio.baseproject.app.firebase.FirebaseUserManager;
import com.ralrorio.baseproject.app.monetization.ads.InterstitialManager;
import com.ralrorio.baseproject.app.monetization.ads.RewardedVideoManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list of actions from config.json, each {"function": <name>, ...}, run in order on the main
 * looper. execute reports onSuccess after the last one and onFailed as soon as one fails; an
 * event with no actions (an unknown name, null) succeeds at once.
 */
public class Event {

    /**
     * Null when the definition could not be turned into actions; runFrom treats that like an empty
     * list.
     */
    private final JSONArray actions;
    private final EventCaller caller;
    private final Context context;
    /**
     * Set by a goto in this event or in any nested one; the flags only ever go from false to true.
     */
    private boolean preventPageLoading = false;
    private boolean preventWebNavigation = false;

    /**
     * definition: an Event (its actions, with this caller), a JSONArray of actions, one action
     * object, JSON text, the name of an event of config.json, or null.
     */
    public Event(Object definition, EventCaller caller, Context context) {
        this.caller = caller;
        // A null context falls back to the application instance.
        this.context = context != null ? context : CustomApplication.instance;
        this.actions = toActions(definition);
    }

    private static JSONArray toActions(Object definition) {
        if (definition instanceof Event) {
            // Shares the other event's array rather than copying it; that event's caller is not
            // taken over.
            return ((Event) definition).actions;
        } else if (definition instanceof JSONArray) {
            return (JSONArray) definition;
        } else if (definition instanceof JSONObject) {
            return new JSONArray().put(definition);
        } else if (definition instanceof String) {
            String text = ((String) definition).trim();
            // Text starting with "[" or "{" is parsed as inline JSON; if it does not parse the
            // result is null, and it is not tried as an event name.
            try {
                if (text.startsWith("[")) {
                    return new JSONArray(text);
                } else if (text.startsWith("{")) {
                    return new JSONArray().put(new JSONObject(text));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // Any other text is an event name, e.g. "button.onclick" becomes
            // "events.button.onclick"; the value found is converted again by this method, so a
            // configured string can name a further event. An empty string gives null.
            return text.isEmpty() ? null : toActions(Config.getObject("events." + text));
        }
        return null;
    }

    /**
     * The configured event "events.<key>" (e.g. "button.onclick"); one with no actions if the
     * configuration has none.
     */
    public static Event getEvent(String key, Context context) {
        // A missing entry gives null actions, so the event succeeds at once.
        return new Event(Config.getObject("events." + key), null, context);
    }

    public boolean shouldPreventPageLoading() {
        return preventPageLoading;
    }

    public boolean shouldPreventWebNavigation() {
        return preventWebNavigation;
    }

    public void execute(final EventListener listener) {
        // Always posted, even from the main thread, so the first action runs only after the
        // current message finishes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                runFrom(0, listener);
            }
        });
    }

    private void runFrom(final int index, final EventListener listener) {
        // Reached after the last action, or at once for a null or empty list.
        if (actions == null || index >= actions.length()) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }

        // Each action's success recurses into the next index; a failure goes straight to the outer
        // listener and skips the remaining actions.
        EventListener next = new EventListener() {
            @Override
            public void onSuccess() {
                runFrom(index + 1, listener);
            }

            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        };

        try {
            // getJSONObject throws for an element that is not an object; that, and any exception
            // run throws synchronously, fails the chain here.
            run(actions.getJSONObject(index), next);
        } catch (Exception e) {
            e.printStackTrace();
            next.onFailed();
        }
    }

    private void run(final JSONObject action, final EventListener done) throws Exception {
        final CustomApplication app = CustomApplication.instance;

        // A missing "function" gives "" and falls to default, which succeeds.
        switch (action.optString("function")) {
            case "goto": {
                // getPage never returns null; an unknown page shows up as the missing section
                // below.
                Page page = Page.getPage(action.optString("page", null), context);
                try {
                    // Called only to check that the page has a section; the value is discarded.
                    page.getSection();
                } catch (Page.InvalidPageConfigurationException e) {
                    Log.w("EVENT", e.getMessage());
                    done.onFailed();
                    return;
                }
                // The flags are set before gotoPage, so they already hold while the page change
                // runs.
                preventPageLoading = true;
                preventWebNavigation = true;
                if (action.optBoolean("finish", false)) {
                    app.shouldFinishCurrentSection();
                }
                app.gotoPage(page);
                done.onSuccess();
                return;
            }
            // Cases that break reach done.onSuccess after the switch; cases that return report
            // completion themselves, some of them later from callbacks.
            case "back":
                app.goBack();
                break;
            case "refresh":
                app.refresh(action.optString("element", null));
                break;
            case "restart":
                app.restart();
                break;
            case "exit":
                app.currentActivity.finishAffinity();
                break;
            case "modal":
                app.showModal(action, caller);
                break;
            case "close":
                // Only a DialogFragment caller is dismissed; any other caller makes close a no-op
                // that still succeeds.
                if (caller instanceof DialogFragment) {
                    ((DialogFragment) caller).dismiss();
                }
                break;
            case "reference":
                app.gotoReference(action.optString("ref"));
                break;
            case "set":
                // The value is resolved first, possibly asynchronously, and the key is written
                // only once it is ready.
                resolve(action.opt("value"), new PropertyManager.PropertyListener() {
                    @Override
                    public void onPropertyReady(String tag, Object value) {
                        String key = action.optString("key");
                        if (key.startsWith("@element.")) {
                            // the caller's own element handlers take the path without "@element."
                            EventCaller target = caller != null ? caller : app.currentActivity;
                            if (target != null) {
                                // E.g. key "@element.text" writes path "text".
                                target.setElementProperty(key.substring("@element.".length()), value);
                            }
                        } else {
                            PropertyManager.set(key, value, null, context);
                        }
                        done.onSuccess();
                    }
                });
                return;
            case "add":
                resolve(action.opt("value"), new PropertyManager.PropertyListener() {
                    @Override
                    public void onPropertyReady(String tag, final Object value) {
                        // The id is resolved after the value; a null id stays null instead of
                        // becoming "null".
                        resolve(action.opt("id"), new PropertyManager.PropertyListener() {
                            @Override
                            public void onPropertyReady(String tag, Object id) {
                                PropertyManager.add(value, id == null ? null : String.valueOf(id), action.optString("key"));
                                done.onSuccess();
                            }
                        });
                    }
                });
                return;
            case "delete":
                PropertyManager.delete(action.optString("key"), context);
                break;
            case "sum":
                // "key" is read as a property path for the current number, and the sum is written
                // back under the same key.
                resolve(action.optString("key"), new PropertyManager.PropertyListener() {
                    @Override
                    public void onPropertyReady(String tag, final Object current) {
                        resolve(action.opt("value"), new PropertyManager.PropertyListener() {
                            @Override
                            public void onPropertyReady(String tag, Object value) {
                                // Non-numeric values count as 0, so summing onto a missing
                                // property starts from 0.
                                double sum = number(current) + number(value);
                                // Whole results are stored as long: 2.5 + 0.5 = 3.0 is stored as
                                // 3L, while 2.5 + 1 stays 3.5 as a double.
                                Object result = sum == Math.rint(sum) && Math.abs(sum) < Long.MAX_VALUE ? (Object) (long) sum : (Object) sum;
                                PropertyManager.set(action.optString("key"), result, null, context);
                                done.onSuccess();
                            }
                        });
                    }
                });
                return;
            case "if":
                resolve(action.opt("value"), new PropertyManager.PropertyListener() {
                    @Override
                    public void onPropertyReady(String tag, final Object value) {
                        // Without "than" the value is compared with true; that text is not a
                        // number, so the texts are compared and with "==" the test holds only when
                        // the value's text is "true".
                        resolve(action.has("than") ? action.opt("than") : Boolean.TRUE, new PropertyManager.PropertyListener() {
                            @Override
                            public void onPropertyReady(String tag, Object than) {
                                boolean holds = compare(value, action.optString("op", "=="), than);
                                // A missing branch gives an inner event with null actions, which
                                // succeeds.
                                runInner(action.opt(holds ? "then" : "else"), done);
                            }
                        });
                    }
                });
                return;
            case "browser":
                app.openBrowser(action.optString("url", null));
                break;
            case "share":
                ShareManager.share(action.optString("value", null), context);
                break;
            case "download":
                app.download(action.optString("url", null), action.optString("name", null));
                break;
            case "camera":
                app.pickCamera(action);
                break;
            case "pickfile":
                app.pickFile(action);
                break;
            case "request": {
                // A null request fails the action; otherwise the request is started and the action
                // succeeds without waiting for its result.
                Request request = Request.requestBuilder(action, context);
                if (request == null) {
                    done.onFailed();
                    return;
                }
                request.execute();
                break;
            }
            case "login":
                // Every outcome runs a nested list; an email-sent outcome runs the same onsuccess
                // list as a login.
                FirebaseUserManager.login(action, context, new UserManager.SigninListener() {
                    @Override
                    public void onLoggedIn() {
                        runInner(action.opt("onsuccess"), done);
                    }

                    @Override
                    public void onEmailSent() {
                        runInner(action.opt("onsuccess"), done);
                    }

                    @Override
                    public void onError() {
                        runInner(action.opt("onerror"), done);
                    }
                });
                return;
            case "signup":
                resolve(action.opt("email"), new PropertyManager.PropertyListener() {
                    @Override
                    public void onPropertyReady(String tag, final Object email) {
                        resolve(action.opt("pass"), new PropertyManager.PropertyListener() {
                            @Override
                            public void onPropertyReady(String tag, Object pass) {
                                // String.valueOf turns the resolved values into text, so a null
                                // email is passed as "null".
                                FirebaseUserManager.signup(String.valueOf(email), String.valueOf(pass), app.currentActivity, new UserManager.SignupListener() {
                                    @Override
                                    public void onAccountCreated() {
                                        runInner(action.opt("onsuccess"), done);
                                    }

                                    @Override
                                    public void onEmailExists() {
                                        runInner(action.opt("onexists"), done);
                                    }

                                    @Override
                                    public void onWeakPassword() {
                                        runInner(action.opt("onweak"), done);
                                    }

                                    @Override
                                    public void onError() {
                                        runInner(action.opt("onerror"), done);
                                    }
                                });
                            }
                        });
                    }
                });
                return;
            case "logout":
                FirebaseUserManager.logout();
                break;
            case "rewarded":
                // Completion waits for the ad's outcome, and each outcome runs its own nested
                // list.
                RewardedVideoManager.show(app.currentActivity, new RewardedVideoManager.RewardListener() {
                    @Override
                    public void onRewarded() {
                        runInner(action.opt("onsuccess"), done);
                    }

                    @Override
                    public void onNotCompleted() {
                        runInner(action.opt("onfailed"), done);
                    }

                    @Override
                    public void onUnavailable() {
                        runInner(action.opt("onunavailable"), done);
                    }
                });
                return;
            case "interstitial":
                InterstitialManager.show(app.currentActivity);
                break;
            default:
                // an unknown function does nothing
                break;
        }
        // Reached by every case that breaks, including unknown functions.
        done.onSuccess();
    }

    /**
     * Runs a nested list of actions (then/else, onsuccess...) with this caller; a page change in
     * it counts for this event too.
     */
    private void runInner(Object definition, final EventListener done) {
        // The inner event uses this event's caller and context.
        final Event inner = new Event(definition, caller, context);
        inner.execute(new EventListener() {
            @Override
            public void onSuccess() {
                // Flags are merged on both outcomes, so a goto that ran before a later failure
                // still counts.
                preventPageLoading |= inner.preventPageLoading;
                preventWebNavigation |= inner.preventWebNavigation;
                done.onSuccess();
            }

            @Override
            public void onFailed() {
                preventPageLoading |= inner.preventPageLoading;
                preventWebNavigation |= inner.preventWebNavigation;
                done.onFailed();
            }
        });
    }

    /**
     * A string is a property path (or a literal, which PropertyManager hands back); any other
     * JSON value is used as it is.
     */
    private void resolve(Object value, PropertyManager.PropertyListener listener) {
        if (value instanceof String) {
            // The listener gets the tag "value", which the callbacks here ignore.
            PropertyManager.get((String) value, context, listener, "value");
        } else {
            // JSON null is passed on as plain null.
            listener.onPropertyReady("value", value == JSONObject.NULL ? null : value);
        }
    }

    private static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            // Text is trimmed and parsed: " 4 " gives 4.0, while "abc" or null (which becomes
            // "null") gives 0.
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean compare(Object value, String op, Object than) {
        Double a = null, b = null;
        try {
            // A numeric comparison needs both sides to parse; if either fails the texts are
            // compared.
            a = value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(String.valueOf(value).trim());
            b = than instanceof Number ? ((Number) than).doubleValue() : Double.valueOf(String.valueOf(than).trim());
        } catch (NumberFormatException e) {
            // Resets a when value parsed but than did not; b may stay null but is then unused.
            a = null;
        }
        // Example: "10" against "9" is greater numerically, but would be smaller as text.
        int order = a != null ? Double.compare(a, b) : String.valueOf(value).compareTo(String.valueOf(than));
        switch (op) {
            case "!=":
                return order != 0;
            case ">":
                return order > 0;
            case ">=":
                return order >= 0;
            case "<":
                return order < 0;
            case "<=":
                return order <= 0;
            // "==" and any unknown op test equality.
            default:
                return order == 0;
        }
    }

    public interface EventCaller {
        void setElementProperty(String path, Object value);
    }

    public interface EventListener {
        void onSuccess();

        void onFailed();
    }
}
