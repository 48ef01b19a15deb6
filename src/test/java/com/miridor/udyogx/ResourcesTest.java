/*
 * Robolectric tests that check the app's compiled resources against what the manifest and code
 * expect. Every id is checked reflectively against its type and entry name, then specific strings,
 * drawables, the splash theme and XML roots are resolved through the shared Resources object. The
 * shared helper walks a parser to the first element so XML files can be checked by root tag alone.
 */
package com.miridor.udyogx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * JUnit builds a new instance for each test method, so these fields are re-read from the
     * Robolectric application every time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdResolvesToItsOwnTypeAndName() throws Exception {
        // Each nested class of R is one resource type, and its static fields are the ids, so
        // reading them with a null receiver works.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                // Resource names may contain dots while Java field names cannot, so
                // Theme.App.SplashScreen is compared as Theme_App_SplashScreen.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void appLabelAndIconComeFromTheManifest() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.icon);
        // The label is resolved through the package manager, so this also checks that labelRes
        // points at the expected string.
        assertEquals("udyogx", app.getPackageManager().getApplicationLabel(info).toString());
        assertEquals("udyogx", res.getString(R.string.launcher_name));
        assertEquals("udyogx", res.getString(R.string.activity_name));
        assertTrue(res.getDrawable(R.mipmap.ic_launcher, null) instanceof BitmapDrawable);
    }

    @Test
    public void splashThemeResolvesItsBackgroundAndIcon() {
        assertEquals(R.style.Theme_App_SplashScreen, app.getApplicationInfo().theme);
        // A fresh theme holds only what the splash style supplies, so nothing from the application
        // theme leaks into the lookup.
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        TypedArray splash = theme.obtainStyledAttributes(new int[] {
                android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});
        // The 0 defaults make an unresolved attribute fail the comparison instead of passing
        // silently.
        assertEquals(res.getColor(R.color.cdv_splashscreen_background, null), splash.getColor(0, 0));
        assertEquals(R.drawable.ic_cdv_splashscreen, splash.getResourceId(1, 0));
        splash.recycle();
    }

    @Test
    public void keyboardGlyphsCursorAndLicenceStrings() {
        assertEquals("\uf042", res.getString(R.string.fa_adjust));
        assertEquals("\uf167", res.getString(R.string.fa_youtube));
        assertEquals("", res.getString(R.string.NativeKeyboardPluginLicense));
        assertEquals("", res.getString(R.string.NativeKeyboardPluginLicenseAlt));
        assertTrue(res.getDrawable(R.drawable.cursor, null) instanceof GradientDrawable);
    }

    @Test
    public void xmlFilesOpenWithTheirRootTags() throws Exception {
        assertRootTag(R.xml.config, "widget");
        assertRootTag(R.xml.network_security_config, "network-security-config");
        assertRootTag(R.xml.camera_provider_paths, "paths");
        assertRootTag(R.xml.cdv_core_file_provider_paths, "paths");
        assertRootTag(R.xml.opener_paths, "paths");
    }

    private void assertRootTag(int id, String tag) throws Exception {
        try (XmlResourceParser parser = res.getXml(id)) {
            int event;
            do {
                event = parser.next();
            } while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT);
            assertEquals(tag, parser.getName());
        }
    }
}
