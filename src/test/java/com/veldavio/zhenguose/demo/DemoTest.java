/*
 * Checks the camera demo screen. Tapping btnShot must start an image-capture request for a result,
 * and the output extra must be a content Uri under the app's FileProvider authority.
 */
package com.veldavio.zhenguose.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoTest {

    @Before
    public void setUp() {
        // Sets the server properties before the activity is built, as the other test classes do.
        TestSupport.server();
    }

    /** The camera demo hands the camera a content Uri from the declared FileProvider. */
    @Test
    public void shotAsksTheCameraThroughTheFileProvider() {
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        activity.findViewById(R.id.btnShot).performClick();

        // The camera is started for a result, so the intent is taken from the for-result queue.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
        Uri uri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The expected string fixes both the provider authority and the path name "external", so
        // changing either one fails this test.
        assertEquals("content://com.veldavio.zhenguose.fileProvider/external/test.jpg", uri.toString());
    }
}
