/*
 * Checks that InputTextView binds to a property path in one direction only. Text set on the view
 * is written to its source path, while a value pushed from the source through onSourceChanged
 * changes only the shown text. init() and setSource() are called before any text is set, and the
 * main looper is idled after each change before reading.
 */
package com.ralrorio.baseproject.gui.customviews;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import com.ralrorio.baseproject.app.data.PropertyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InputTextViewTest {
    @Test
    public void anEditIsStoredInTheSourceAndASourceValueIsNotWrittenBack() {
        InputTextView input = new InputTextView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat));
        input.init();
        input.setSource("@property.support_test");

        // Setting text stands for a user edit, which must reach the property.
        input.setText("typed");
        ShadowLooper.idleMainLooper();
        assertEquals("typed", PropertyManager.get("@property.support_test"));

        // Had this value been written back, the property would now read "shown"; it must still
        // read "typed".
        input.onSourceChanged("shown");
        ShadowLooper.idleMainLooper();
        assertEquals("shown", input.getText().toString());
        assertEquals("typed", PropertyManager.get("@property.support_test"));
    }
}
