/*
 * Builds InternalWebviewActivity through its full lifecycle and checks that its image button is
 * visible with a drawable and that clicking it finishes the activity.
 */
package com.ixtenix.talkingtomfunfair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InternalWebviewActivityTest {

    @Test
    public void imageButtonClosesTheScreen() {
        InternalWebviewActivity activity = Robolectric.setupActivity(InternalWebviewActivity.class);
        ImageButton button = activity.findViewById(R.id.image_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertNotNull(button.getDrawable());

        // performClick runs the click listener synchronously, so isFinishing is already true on
        // the next line.
        button.performClick();
        assertTrue(activity.isFinishing());
    }
}
