/*
 * Robolectric tests that check the generated R ids against the resources and manifest the app
 * actually loads. The first test walks every R field by reflection and confirms that each id maps
 * back to its own name. It then reads sample values, drawables, a raw stream and an XML file. The
 * second test checks that the manifest points at the expected theme, icon, label and network
 * config, and that the theme supplies the edit-text background.
 */
package com.ixvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  /**
   * Built once per test instance from the Robolectric application, and shared by both tests.
   */
  private final Resources resources = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdResolvesToTheResourceItNames() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // getResourceName returns ids in the form package:type/entry, so R.string.app_name must
        // come back as com.ixvivik:string/app_name.
        String name = "com.ixvivik:" + type.getSimpleName() + "/" + field.getName();
        // getInt(null) works because the R fields are static.
        assertEquals(name, resources.getResourceName(field.getInt(null)));
        count++;
      }
    }
    // Pins the total number of fields, so adding or removing any resource fails this test until
    // the number is updated.
    assertEquals(753, count);

    assertEquals("ixvivik", resources.getString(R.string.app_name));
    assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("ALWAYS_SEND", resources.getString(R.string.appCenterAnalytics_whenToEnableAnalytics));
    assertEquals("DO_NOT_ASK_JAVASCRIPT", resources.getString(R.string.appCenterCrashes_whenToSendCrashes));
    assertEquals("", resources.getString(R.string.google_api_key));

    assertNotNull(resources.getDrawable(R.drawable.src_assets_images_add, null));
    assertNotNull(resources.getDrawable(R.mipmap.ic_launcher_round, null));
    try (InputStream keep = resources.openRawResource(R.raw.keep)) {
      assertNotNull(keep);
    }
    assertNotNull(resources.getXml(R.xml.network_security_config));
  }

  @Test
  public void manifestBindsTheAppToItsResources() {
    ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
    assertEquals(R.style.AppTheme, info.theme);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.xml.network_security_config, info.networkSecurityConfigRes);

    Resources.Theme theme = resources.newTheme();
    // Passing true lets the style's values override any that are already set.
    theme.applyStyle(info.theme, true);
    TypedArray attributes = theme.obtainStyledAttributes(new int[] {android.R.attr.editTextBackground});
    // getResourceId falls back to 0 when the theme leaves the attribute unset.
    assertEquals(R.drawable.rn_edit_text_material, attributes.getResourceId(0, 0));
    attributes.recycle();
  }
}
