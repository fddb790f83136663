/*
 * Presses MainScreen's buttons through Robolectric and follows each started intent into the screen
 * it names. open checks the target class and returns the intent. result builds MatchSquadResult
 * from that intent and returns its zoomable image. The tests check which drawable each result
 * shows and that a two-finger pinch raises the image matrix's horizontal scale. They also cover
 * the colour swap and phase visibility of MatchList's two buttons with the Utility.random_ads
 * counter, the groups picture, and the view intent and toast of the last two buttons.
 */
package com.meltanix.afghanasiacup;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private MainScreen main;

    @Before
    public void setUp() {
        main = Robolectric.setupActivity(MainScreen.class);
    }

    private Intent open(int button, Class<?> screen) {
        main.findViewById(button).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call consumes
        // one start and a second call would see the next one.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return opened;
    }

    private TouchImageView result(int button) {
        Intent opened = open(button, MatchSquadResult.class);
        // Passing the captured intent to buildActivity hands MatchSquadResult whatever MainScreen
        // put in it, which is what decides the picture shown.
        return Robolectric.buildActivity(MatchSquadResult.class, opened).setup().get().findViewById(R.id.result);
    }

    @Test
    public void matchDetailsAndSquadShowTheDrawableOfTheirName() {
        // getCreatedFromResId names the resource a drawable was loaded from, so match details and
        // squad are told apart by resource rather than by pixels.
        assertEquals(R.drawable.afghanistan_matches, shadowOf(result(R.id.match_detail).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.squad_afghanistan, shadowOf(result(R.id.team_squad).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pinchZoomsThePictureIn() {
        TouchImageView image = result(R.id.match_detail);
        float before = scale(image);
        // Finger 0 goes down at x 0. Finger 1 joins at 300 while finger 0 sits at 100. The two
        // then move to -50 and 350, then to -150 and 450. The spread grows 200, 400, 600, so the
        // scale gesture sees fingers moving apart.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 100));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 100, 300));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, -50, 350));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, -150, 450));
        assertTrue(scale(image) > before);
    }

    /**
     * Only the horizontal scale entry of the 3x3 image matrix is compared, taken before and after
     * the pinch.
     */
    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** A touch at time t with one finger at each x, all at y = 100. */
    private static MotionEvent touch(int action, long t, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        // The arguments are down time 0, event time t, pointer count, meta and button state 0,
        // precision 1 on both axes, and device, edge flags, source and flags 0. Pointer ids equal
        // their indices, so index 1 shifted into ACTION_POINTER_DOWN names the second finger.
        return MotionEvent.obtain(0, t, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void matchListButtonsSwapColoursAndTheGroupPhase() {
        MatchList list = Robolectric.buildActivity(MatchList.class, open(R.id.all_match, MatchList.class)).setup().get();
        Button group = list.findViewById(R.id.grp_btn), knockout = list.findViewById(R.id.knock_btn);
        View phase = list.findViewById(R.id.grp_phase);
        int red = list.getResources().getColor(R.color.Red), white = Color.WHITE;
        // random_ads is static and not reset here, so its value is read first and each of the two
        // presses must add one.
        int presses = Utility.random_ads;

        // Knockout turns red with white text, group gets the reverse, and the group phase is
        // hidden. Pressing group restores all three.
        knockout.performClick();
        assertColours(knockout, red, white);
        assertColours(group, white, red);
        assertEquals(View.GONE, phase.getVisibility());

        group.performClick();
        assertColours(group, red, white);
        assertColours(knockout, white, red);
        assertEquals(View.VISIBLE, phase.getVisibility());
        assertEquals(presses + 2, Utility.random_ads);
    }

    private static void assertColours(Button button, int background, int text) {
        assertEquals(background, ((ColorDrawable) button.getBackground()).getColor());
        assertEquals(text, button.getCurrentTextColor());
    }

    @Test
    public void allGroupsOpensGroupsShowingTheGroups() {
        Groups groups = Robolectric.buildActivity(Groups.class, open(R.id.all_gropus, Groups.class)).setup().get();
        ImageView picture = groups.findViewById(R.id.groups);
        assertEquals(R.drawable.groups, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageAndMoreIsComingSoon() {
        main.findViewById(R.id.more_apps).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", page.getDataString());
        // The view intent must carry FLAG_ACTIVITY_NEW_TASK besides the action and page.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        main.findViewById(R.id.more).performClick();
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
    }
}
