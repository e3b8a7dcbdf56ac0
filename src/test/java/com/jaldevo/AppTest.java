package com.jaldevo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void idsResolveInTheAppThatBuildConfigDescribes() throws Exception {
        for (String pkg : new String[] {"com.jaldevo", "live.betsgol", "net.nornerel.appbicho"}) {
            for (String name : new String[] {"activity_name", "app_name", "launcher_name"}) {
                assertEquals(BuildConfig.APPLICATION_ID, app.getString(id(pkg, "string", name)));
            }
            app.getDrawable(id(pkg, "drawable", "screen"));
            app.getDrawable(id(pkg, "mipmap", "icon"));
            assertEquals("widget", root(id(pkg, "xml", "config")));
            assertEquals("paths", root(id(pkg, "xml", "sharing_paths")));
        }
        var info = app.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0);
        assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
        assertEquals(BuildConfig.VERSION_NAME, info.versionName);
    }

    private static int id(String pkg, String type, String name) throws Exception {
        return Class.forName(pkg + ".R$" + type).getField(name).getInt(null);
    }

    private String root(int id) throws Exception {
        var xml = app.getResources().getXml(id);
        while (xml.next() != XmlPullParser.START_TAG) {}
        return xml.getName();
    }
}
