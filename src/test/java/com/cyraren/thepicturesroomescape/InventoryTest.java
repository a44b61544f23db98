/*
 * Checks the inventory bar and the item views by playing the game screen through Device. Each test
 * seeds item stages and flags on Global before device.game() opens the game, then taps view ids
 * and reads the outcome from Global's fields and from the drawable names Device reports. An item
 * field holds a stage number: the tests expect a slot at 0 or below to ignore taps, and a
 * combination made in an open item view to move stages forward, or back when the view closes too
 * early.
 */
package com.cyraren.thepicturesroomescape;

import static com.cyraren.thepicturesroomescape.Device.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
    /**
     * A new Device per test, booted before any activity starts so the media and frame settings are
     * in place when the game screen builds.
     */
    private Device device;
    private Global global;

    @Before
    public void boot() {
        device = new Device().boot();
        // The application object: fields set here before device.game() are the state the game
        // screen opens with.
        global = device.global();
    }

    /** Opens a close-up, checks a view it alone shows, and goes back. */
    private void closeUp(String hotspot, String id, String art) {
        // The expected art may be null, meaning the view shows no drawable made from a resource.
        device.tap(hotspot);
        assertEquals(art, device.art(id));
        device.tap("back");
    }

    /** Opens item n's view the way the player does: select it, then tap it again. */
    private void open(int n) {
        // A tap on an unselected slot only selects it and the next opens the view, so an item
        // already selected needs one tap.
        if (global.selected != n) device.tap("item" + n);
        device.tap("item" + n);
        assertEquals(n, global.aboutFrame);
        assertTrue(device.shown("about_x"));
    }

    /** Opens item n's view, selects item with (none at 0) and taps the item in the view. */
    private void step(int n, int with) {
        open(n);
        // Tapping another slot while the view is open selects it, and about_item then tries that
        // item on the one shown.
        if (with > 0) device.tap("item" + with);
        device.tap("about_item");
    }

    @Test
    public void walkingTheRingBothWaysAndInAndOutOfACloseUpInEachRoom() {
        device.game();
        // Four left taps walk r1, r2, r3, r4 and back to r1; each room is recognised by a close-up
        // only it has.
        closeUp("cp2", "kg1a", null);
        assertTrue(device.shown("kg1fa"));
        device.tap("left");
        closeUp("cp3", "base", "r2kg4cl_1");
        device.tap("left");
        closeUp("cp1", "scene1", "r3tubo_11");
        assertTrue(device.shown("cp4"));
        device.tap("left");
        closeUp("cp1", "base", "r4kg7cl_1");
        device.tap("left");
        assertTrue(device.shown("kg1fa"));

        device.tap("right");
        closeUp("cp1", "base", "r4kg7cl_1");
        device.tap("right");
        assertTrue(device.shown("cp4"));
        device.tap("right");
        closeUp("cp3", "base", "r2kg4cl_1");
        device.tap("right");
        assertTrue(device.shown("kg1fa"));
    }

    @Test
    public void pickingUpAnItemThenSelectingAndViewingIt() {
        // kg4 at 1 leaves the cupboard already open, so item7 can be taken without entering its
        // code.
        global.kg4 = 1;
        device.game();
        device.tap("left").tap("cp3").tap("cp5");
        assertEquals("r2kg4op_15", device.art("scene1"));
        // The pickup must make a new player and start it, so the old one is kept for comparison.
        MediaPlayer before = global.chm;
        device.tap("cp1");
        assertEquals(1, global.item7);
        assertFalse(device.shown("scene1"));
        assertEquals("l_item7_1", device.art("item7"));
        assertNotSame(before, global.chm);
        assertTrue(playing(global.chm));
        assertEquals(7, global.aboutFrame);
        assertTrue(device.shown("about_item"));

        device.tap("about_x");
        assertFalse(device.shown("about_x"));
        device.tap("item7");
        assertEquals(7, global.selected);
        // All sixteen slots are checked: only the selected one may carry the selected background.
        for (int n = 1; n <= 16; n++) {
            assertEquals("item" + n, n == 7 ? "c_item_selected" : "c_item_base", device.background("item" + n));
        }
        device.tap("item7");
        assertEquals(7, global.aboutFrame);
        assertTrue(device.shown("about_x"));
        device.tap("about_x");
        assertEquals(0, global.selected);
        assertEquals("c_item_base", device.background("item7"));
    }

    @Test
    public void emptyOrUsedSlotsIgnoreTaps() {
        // item1 was never given (0) and item5 is spent (-1); neither may be selected or opened.
        global.item5 = -1;
        device.game();
        device.tap("item1").tap("item5");
        assertEquals(0, global.selected);
        assertEquals("c_item_base", device.background("item1"));
        assertEquals("c_item_base", device.background("item5"));
        assertFalse(device.shown("about_x"));
    }

    @Test
    public void itemViewsChangeItems() {
        global.item6 = 1;
        global.item5 = 1;
        global.item2 = 2;
        global.item7 = 1;
        global.item9 = 2;
        global.item12 = 2;
        global.item4 = 1;
        device.game();

        // item6 at 1 moves to 2, hands out item3 and switches the open view to item3.
        step(6, 0);
        assertEquals(1, global.item3);
        assertEquals(2, global.item6);
        assertEquals(3, global.aboutFrame);
        assertEquals("l_item3_1", device.art("item3"));
        assertEquals("l_item6_2", device.art("item6"));
        step(6, 5);
        assertEquals(3, global.item6);
        assertEquals(-1, global.item5);
        assertEquals("c_item_base", device.art("item5"));
        // At 3, item2 turns item6 to 4; from there about_item alone flips it between 4 and 5, and
        // closing at 4 keeps the stage.
        device.tap("item2").tap("about_item");
        assertEquals(4, global.item6);
        assertEquals("item6_4", device.background("about_item"));
        device.tap("about_item");
        assertEquals(5, global.item6);
        assertEquals("l_item6_5", device.art("item6"));
        device.tap("about_item");
        assertEquals(4, global.item6);
        device.tap("about_x");
        assertEquals(4, global.item6);
        assertEquals(-1, global.item5);

        step(7, 0);
        assertEquals(2, global.item7);
        assertEquals("item7_2", device.background("about_item"));
        // item9 from 2 to 3 gives item10 and opens its view, so aboutFrame becomes 10.
        step(9, 0);
        assertEquals(1, global.item10);
        assertEquals(3, global.item9);
        assertEquals(10, global.aboutFrame);
        // item12 at 2 takes item10 to reach 3; one more tap reaches 4, returns item5 at 1 and
        // opens item5's view.
        step(12, 10);
        assertEquals(3, global.item12);
        device.tap("about_item");
        assertEquals(1, global.item5);
        assertEquals(4, global.item12);
        assertEquals(5, global.aboutFrame);
        step(12, 4);
        assertEquals(5, global.item12);
        step(12, 3);
        assertEquals(6, global.item12);
        assertEquals(-1, global.item3);
        assertEquals("l_item12_6", device.art("item12"));
    }

    @Test
    public void itemTwelveAtSevenGivesThirteenAndOpensEight() {
        global.item12 = 7;
        global.item8 = 1;
        global.item13 = -1;
        device.game();
        step(8, 12);
        assertEquals(2, global.item8);
        assertEquals("l_item8_2", device.art("item8"));
        // item12 at 7 with nothing selected reaches 8 and turns item13 from -1 to 1, opening its
        // view.
        step(12, 0);
        assertEquals(1, global.item13);
        assertEquals(8, global.item12);
        assertEquals(13, global.aboutFrame);
        device.tap("about_item");
        assertEquals(2, global.item13);
        assertEquals("l_item13_2", device.art("item13"));
    }

    @Test
    public void closingItemSixAtThreeUndoesItsStep() {
        global.item6 = 2;
        global.item5 = 1;
        device.game();
        // Closing the view at stage 3 must undo the step: item6 back to 2 and item5 returned at 1.
        step(6, 5);
        assertEquals(3, global.item6);
        device.tap("about_x");
        assertEquals(2, global.item6);
        assertEquals(1, global.item5);
        assertEquals("l_item6_2", device.art("item6"));
        assertEquals("l_item5_1", device.art("item5"));
    }

    @Test
    public void aWrongSelectionInAnItemViewChangesNothing() {
        global.item6 = 2;
        global.item12 = 2;
        global.item8 = 1;
        global.item4 = 1;
        device.game();
        // Each pairing is wrong for its stage: item12 at 2 needs item10, item6 at 2 needs item5
        // and item8 at 1 needs item12.
        step(12, 4);
        step(6, 0);
        step(8, 0);
        assertEquals(2, global.item12);
        assertEquals(2, global.item6);
        assertEquals(1, global.item8);
        assertEquals(0, global.item5 + global.item3);
    }

    @Test
    public void itemTwelveAtEightTakesItemEightOrShowsOneMessageAtATime() {
        global.item12 = 8;
        global.item8 = 1;
        device.game();
        step(12, 8);
        assertEquals(2, global.item8);
        assertEquals(8, global.aboutFrame);

        // With nothing selected, item12 at 8 shows message serihu_4 instead, and serihu marks it
        // as showing.
        step(12, 0);
        assertEquals(device.top().getString(R.string.serihu_4), device.text("ms1"));
        assertEquals(1, global.serihu);
        // A tap at 600 ms falls inside the first message, which is gone by 1100 ms.
        device.pass(600);
        device.tap("about_item");
        device.pass(500);
        assertFalse(device.shown("ms1"));
        assertEquals(0, global.serihu);
        // A second message starts at 1100 ms; a stray timer from the 600 ms tap would end 500 ms
        // ahead of this one's and hide it before the check at 1650 ms.
        device.tap("about_item");
        device.pass(550);
        assertTrue("no second timer from the tap during the first message", device.shown("ms1"));

        // Closing the view clears serihu, and reopening item12's view shows no message.
        device.tap("about_x");
        assertEquals(0, global.serihu);
        device.tap("item12").tap("item12");
        assertFalse(device.shown("ms1"));
    }
}
