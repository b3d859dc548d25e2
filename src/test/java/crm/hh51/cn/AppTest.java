/*
 * Robolectric tests that check the app's launcher activity, package identity and resource IDs
 * against the generated BuildConfig and R values. The launch test looks up the launcher class
 * through the package manager's launch intent and drives that activity through setup before
 * reading its title, icon and theme. The helpers name and isTranslucent are shared across the
 * tests.
 */
package crm.hh51.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void launchesWithLabelIconAndTheme() throws Exception {
    // The launch intent is null when no activity is declared as the package's launcher, so the
    // next line would then fail with a NullPointerException.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
    Class<? extends Activity> type =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() takes the activity through create, start, resume and visible, so the title and theme
    // are read from a fully started activity.
    Activity activity = Robolectric.buildActivity(type, launch).setup().get();

    ActivityInfo info = context.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
    assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
    assertEquals(R.drawable.icon, info.getIconResource());
    assertEquals(R.style.DCloudTranslucentTheme, activity.getThemeResId());
    assertTrue(isTranslucent(activity.getTheme()));
  }

  @Test
  public void identityIsBuildConfigs() throws Exception {
    PackageInfo info = context.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0);
    assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
    assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);
  }

  @Test
  public void idsResolveToTheirOwnResources() {
    Resources res = context.getResources();
    assertEquals("drawable/icon", name(res, R.drawable.icon));
    assertEquals("drawable/push", name(res, R.drawable.push));
    assertEquals("string/app_name", name(res, R.string.app_name));
    assertEquals("style/DCloudActivityTheme", name(res, R.style.DCloudActivityTheme));
    assertEquals("style/DCloudTranslucentTheme", name(res, R.style.DCloudTranslucentTheme));

    // A fresh theme with only DCloudActivityTheme applied gives an opaque baseline to set against
    // the translucent launch theme.
    Resources.Theme plain = res.newTheme();
    plain.applyStyle(R.style.DCloudActivityTheme, true);
    assertFalse(isTranslucent(plain));
  }

  private static String name(Resources res, int id) {
    // Fails if the ID comes from a package other than the app's own, such as the framework.
    assertEquals(BuildConfig.APPLICATION_ID, res.getResourcePackageName(id));
    // For R.drawable.icon this yields "drawable/icon".
    return res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
  }

  private static boolean isTranslucent(Resources.Theme theme) {
    // Only one attribute is requested, so index 0 is windowIsTranslucent, and it reads false when
    // the theme leaves it unset.
    TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
    try {
      return a.getBoolean(0, false);
    } finally {
      // Recycling in finally releases the TypedArray even if getBoolean throws.
      a.recycle();
    }
  }
}
