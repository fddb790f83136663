/*
 * Drives the sticker gallery activity through Robolectric and checks the static
 * PicSafeGallery.selectedStickers list against what the grid shows. setUp builds a fresh gallery
 * and finds its image grid and drawer menu. tap simulates a grid click, and marked reads back an
 * item's highlight. The tests cover picking in tap order, unpicking, switching category from the
 * drawer, the twelve-pick cap across categories, and leaving by the right button or by back.
 */
package com.meltanix.afghanasiacup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PicSafeGalleryTest {

    private PicSafeGallery gallery;
    private GridView grid;
    private ListView menu;

    @Before
    public void setUp() {
        gallery = Robolectric.setupActivity(PicSafeGallery.class);
        grid = gallery.findViewById(R.id.image_grid);
        menu = gallery.findViewById(R.id.left_listMenu);
    }

    /**
     * performItemClick with a null view passes the position as both position and id, so the grid's
     * click listener gets the call a real tap would make without a child view.
     */
    private void tap(int position) {
        grid.performItemClick(null, position, position);
    }

    private boolean marked(int position) {
        // A fresh row is built from the adapter rather than read from the screen, so the check
        // sees whatever background the adapter gives for the current selection.
        Drawable ground = grid.getAdapter().getView(position, null, grid).getBackground();
        // A non-transparent ColorDrawable counts as marked; any other drawable, or none, counts as
        // unmarked.
        return ground instanceof ColorDrawable && ((ColorDrawable) ground).getColor() != Color.TRANSPARENT;
    }

    @Test
    public void tapsMarkAndUnmarkSmilies() {
        tap(0);
        tap(2);
        // Positions 0 and 2 of the opening category add s1 and s3 in tap order, and position 1 is
        // left alone.
        assertEquals(Arrays.asList(R.drawable.s1, R.drawable.s3), PicSafeGallery.selectedStickers);
        assertTrue(marked(0));
        assertFalse(marked(1));

        // A second tap on a picked item removes it and its highlight, and the other pick stays
        // marked.
        tap(0);
        assertEquals(Arrays.asList(R.drawable.s3), PicSafeGallery.selectedStickers);
        assertFalse(marked(0));
        assertTrue(marked(2));
    }

    @Test
    public void theDrawerChoosesTheFlags() {
        assertEquals(View.VISIBLE, menu.getVisibility());
        View row = menu.getAdapter().getView(1, null, menu);
        assertEquals("Flags", ((TextView) row.findViewById(R.id.row_title)).getText().toString());

        // Clicking row 1 (Flags) hides the drawer and refills the grid with e1 to e5, five items.
        // The left button shows the drawer again.
        menu.performItemClick(row, 1, 1);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals(R.drawable.e1, grid.getAdapter().getItem(0));
        assertEquals(R.drawable.e5, grid.getAdapter().getItem(4));

        gallery.findViewById(R.id.left_buton).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void theThirteenthPickAcrossCategoriesIsRefused() {
        // Eight picks here and five in Flags make thirteen attempts. The first twelve are kept,
        // while the thirteenth, e5 at position 4, is not added or highlighted and raises a toast.
        for (int i = 0; i < 8; i++) {
            tap(i);
        }
        menu.performItemClick(null, 1, 1);
        for (int i = 0; i < 5; i++) {
            tap(i);
        }
        assertEquals(12, PicSafeGallery.selectedStickers.size());
        assertFalse(PicSafeGallery.selectedStickers.contains(R.drawable.e5));
        assertFalse(marked(4));
        assertEquals("You can only select 12 Stickers.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRightButtonKeepsThePicksAndBackClearsThem() {
        tap(1);
        // The right button finishes the gallery with the pick kept. setUp then rebuilds the
        // gallery, grid and menu before the back-button half of the test.
        gallery.findViewById(R.id.right_buton).performClick();
        assertTrue(gallery.isFinishing());
        assertEquals(Arrays.asList(R.drawable.s2), PicSafeGallery.selectedStickers);

        setUp();
        tap(1);
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
        assertTrue(PicSafeGallery.selectedStickers.isEmpty());
    }
}
