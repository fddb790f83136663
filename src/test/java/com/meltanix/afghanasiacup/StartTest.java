/*
 * Checks start-up. The launcher intent resolves to Splash, which starts MainScreen after one
 * second and finishes. MainScreen labels its views with the team name and requests camera and
 * storage permissions. On a denial, it asks again only when the system still allows a rationale.
 * denyCamera edits Robolectric's package info before MainScreen starts, so the first request
 * actually happens.
 */
package com.meltanix.afghanasiacup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * assertArrayEquals compares position by position, so this order must match MainScreen's
     * request. Index 1 is the read-storage permission whose rationale the last step turns on.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void launcherSplashOpensMainScreenAfterOneSecond() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.meltanix.afghanasiacup");
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // After 900 ms no start has happened. The next 100 ms, reaching 1000 ms, must bring it, so
        // the splash delay must lie above 900 and at most 1000 ms.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainScreen main = Robolectric.buildActivity(MainScreen.class, next).setup().get();
        // No assertion here; building MainScreen from the splash's own intent and reading its name
        // view is enough to fail on a broken hand-off.
        System.out.println("Started " + main.getLocalClassName() + ": " + text(main, R.id.name));
    }

    @Test
    public void mainScreenShowsTheTeamAndAsksAgainUntilAPermissionIsRefusedForGood() {
        denyCamera();
        MainScreen main = Robolectric.setupActivity(MainScreen.class);
        assertEquals("Afghanistan", text(main, R.id.name));
        assertEquals("MAKE YOUR DP WITH Afghanistan", text(main, R.id.select_image));
        assertEquals("Afghanistan MATCHES DETAILS", text(main, R.id.match_detail));
        assertEquals("Afghanistan SQUAD", text(main, R.id.team_squad));

        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // With all three granted, no new request is made, so the last request is still the first
        // object.
        main.onRequestPermissionsResult(MainScreen.RequestPermissionCode, PERMISSIONS, new int[]{granted, granted, granted});
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
        // "Don't ask again": Android answers at once with a denial, so asking again would loop.
        main.onRequestPermissionsResult(MainScreen.RequestPermissionCode, PERMISSIONS, new int[]{granted, denied, granted});
        // A denial with no rationale shown brings no new request, and the same object stays.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
        // With a rationale allowed for read storage, the same denial now triggers a second,
        // distinct request for all three permissions.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[1], true);
        main.onRequestPermissionsResult(MainScreen.RequestPermissionCode, PERMISSIONS, new int[]{granted, denied, granted});
        PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        assertNotSame(asked, again);
        assertArrayEquals(PERMISSIONS, again.requestedPermissions);
    }

    /**
     * Robolectric's PackageManager grants the app each permission its manifest asks for: the
     * camera is denied by taking it off that list.
     */
    static void denyCamera() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.meltanix.afghanasiacup");
        // Only read storage stays on the list, so camera and write storage both go ungranted.
        info.requestedPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Works for any id whose view is a TextView or a subclass of it; any other view fails the
     * cast.
     */
    static String text(MainScreen main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
