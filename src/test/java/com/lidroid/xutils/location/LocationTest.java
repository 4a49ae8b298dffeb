package com.lidroid.xutils.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The location SDK started by the app's Application; its fixes set LocationApplication.locationText. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Test
    public void appStartsLocatingAndKeepsTheAddressOfAGoodFix() {
        LocationApplication app = (LocationApplication) RuntimeEnvironment.getApplication();
        // The Application created the client before the test body runs.
        assertNotNull(app.locationClient);
        // The SDK calls the app's listener with each fix: 161 network, 61 GPS, others are failures.
        app.locationListener.a(new BDLocation(161, "河南省郑州市金水区"));
        assertEquals("河南省郑州市金水区", LocationApplication.locationText);
        app.locationListener.a(new BDLocation(61, "河南省郑州市二七区"));
        assertEquals("河南省郑州市二七区", LocationApplication.locationText);
        // A failed fix clears the text rather than keeping the last good address.
        app.locationListener.a(new BDLocation(62, "河南省"));
        assertEquals("", LocationApplication.locationText);
    }
}
