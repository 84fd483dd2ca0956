/*
 * Checks under Robolectric that the manifest starts H5Application for the expected package with
 * DEBUG off. It also checks that BNFDeveloper.GetString yields a JSON object whose only field,
 * temp, is empty.
 */
package com.belnoro.tacticalwarfarecbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belnoro.tacticalwarfarecbt.util.BNFDeveloper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5ApplicationTest
{
    @Test
    public void manifestStartsH5ApplicationWithDebugOff()
    {
        Application app = RuntimeEnvironment.getApplication();

        // UnityHostExample casts the running application to H5Application, and this assertion is
        // what backs that cast.
        assertTrue(app instanceof H5Application);
        assertEquals("com.belnoro.tacticalwarfarecbt", app.getPackageName());
        assertFalse(H5Application.DEBUG);
    }

    @Test
    public void developerStringHoldsEmptyTemp()
    {
        assertEquals("{\"temp\":\"\"}", BNFDeveloper.GetString());
    }
}
