/*
 * Robolectric tests of the built app's resources and launcher. The first test finds ids
 * reflectively in the R classes of three packages, checks that each resolves in the running
 * application, then matches the package info to BuildConfig. The second test resolves and starts
 * the launcher activity, then checks its title and window background.
 */
package com.jaldevo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void idsResolveInTheAppThatBuildConfigDescribes() throws Exception {
        // Each package's R class must yield ids that resolve here, and every listed string must
        // equal the application id.
        for (String pkg : new String[] {"com.jaldevo", "live.betsgol", "net.nornerel.appbicho"}) {
            for (String name : new String[] {"activity_name", "app_name", "launcher_name"}) {
                assertEquals(BuildConfig.APPLICATION_ID, app.getString(id(pkg, "string", name)));
            }
            // No assertion is needed here, because getDrawable throws if the id does not resolve.
            app.getDrawable(id(pkg, "drawable", "screen"));
            app.getDrawable(id(pkg, "mipmap", "icon"));
            assertEquals("widget", root(id(pkg, "xml", "config")));
            assertEquals("paths", root(id(pkg, "xml", "sharing_paths")));
        }
        var info = app.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0);
        assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
        assertEquals(BuildConfig.VERSION_NAME, info.versionName);
    }

    @Test
    public void launcherOpensTheSplashScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.jaldevo");
        String name = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        // Loads, by name, whichever class the manifest declares as the launcher.
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name)).setup().get();
        assertEquals(app.getString(R.string.activity_name), activity.getTitle());
        assertEquals(R.drawable.screen, shadowOf(shadowOf(activity.getWindow()).getBackgroundDrawable()).getCreatedFromResId());
    }

    private static int id(String pkg, String type, String name) throws Exception {
        // Reads the static int field from pkg.R$type; a missing class or field throws.
        return Class.forName(pkg + ".R$" + type).getField(name).getInt(null);
    }

    private String root(int id) throws Exception {
        var xml = app.getResources().getXml(id);
        // Skips parser events up to the first start tag, which is the root element.
        while (xml.next() != XmlPullParser.START_TAG) {}
        return xml.getName();
    }
}
