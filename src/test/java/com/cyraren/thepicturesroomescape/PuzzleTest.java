/*
 * Solves each puzzle of the four rooms and both endings through Device. A test seeds Global with
 * the items and lock states the puzzle needs, opens the game, taps hotspots cp1 to cp5 in a
 * player's order and checks Global's fields, the messages and the drawable names on screen. Many
 * steps run on timers the game posts to the main looper, so taps are often followed by
 * device.pass() long enough for them to fire, and some checks sit on both sides of such a timer to
 * pin when it fires.
 */
package com.cyraren.thepicturesroomescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
    private Device device;
    private Global global;

    @Before
    public void boot() {
        device = new Device().boot();
        global = device.global();
    }

    /** Taps each view in turn, a quarter of a second apart, as a player does. */
    private void tap(String... ids) {
        // The 250 ms pause lets the short delayed steps after a tap run before the next tap lands.
        for (String id : ids) {
            device.tap(id);
            device.pass(250);
        }
    }

    /** Selects held item n in the inventory. */
    private void select(int n) {
        // One tap only: on an already selected item a second tap would open its view instead.
        if (global.selected != n) device.tap("item" + n);
        assertEquals(n, global.selected);
    }

    private String serihu(int id) {
        // Messages are compared with the string resources, so the tests follow changes to their
        // text.
        return device.top().getString(id);
    }

    // Room 1

    @Test
    public void numberLockWheelsWrapAndTheFirstCodeGivesItemNine() {
        device.game();
        tap("cp2", "cp2");
        // Wheels start at 0 (four cp2 taps show 4), so fifteen taps go round once and end on 5.
        for (int i = 0; i < 15; i++) device.tap("cp1");
        assertEquals("5", device.text("kg1upa"));
        for (int i = 0; i < 4; i++) device.tap("cp2");
        device.tap("cp3");
        for (int i = 0; i < 3; i++) device.tap("cp4");
        device.tap("back");
        assertEquals("5413", device.text("kg1a") + device.text("kg1b") + device.text("kg1c") + device.text("kg1d"));
        // The code 5413 opens the lock; the next tap takes item9 and opens its view.
        device.tap("cp1");
        assertEquals("r1kg1op_11", device.art("scene1"));
        device.tap("cp1");
        assertEquals(1, global.item9);
        assertEquals("l_item9_1", device.art("item9"));
        assertEquals(9, global.aboutFrame);
    }

    @Test
    public void theSecondCodeOpensOnceItemFifteenIsHeldAndGivesItemSixteen() {
        // Wheels seeded to 6, 9, 3 and 8; with item15 held that code opens the second compartment.
        global.item15 = 1;
        global.item9 = 1;
        global.kg1a = 6;
        global.kg1b = 9;
        global.kg1c = 3;
        global.kg1d = 8;
        device.game();
        tap("cp2", "cp1");
        assertEquals("r1kg1op_12", device.art("scene1"));
        device.tap("cp1");
        assertEquals(1, global.item16);
        assertEquals("l_item16_1", device.art("item16"));
    }

    @Test
    public void theFirstCodeNoLongerOpensOnceItemFifteenIsHeld() {
        // Seeded to the first code, 5, 4, 1, 3, the lock stays shut once item15 is held.
        global.item15 = 1;
        global.kg1a = 5;
        global.kg1b = 4;
        global.kg1c = 1;
        global.kg1d = 3;
        device.game();
        tap("cp2", "cp1");
        assertTrue(device.shown("kg1a"));
        assertFalse(device.shown("scene1"));
        assertEquals(0, global.item16);
    }

    @Test
    public void secondLockOpensWithItemFourteenAndItsDialSetsHss() {
        global.item14 = 1;
        device.game();
        tap("cp4");
        // Without the item the lock shows r1kg2cl_2 for 250 ms and then falls back.
        device.tap("cp1");
        assertEquals("r1kg2cl_2", device.art("base"));
        device.pass(250);
        assertEquals("r1kg2cl_1", device.art("base"));
        select(14);
        // Once the lock is open, cp3 on its dial sets hss to 3; tapping cp3 again puts hss back to
        // 0.
        tap("cp1", "cp1", "cp3");
        assertEquals(3, global.hss);
        assertEquals("r1kg2opup_13", device.art("scene1"));
        device.tap("cp3");
        assertEquals(0, global.hss);
        assertFalse(device.shown("scene1"));
        // The opened state is kept: coming back shows r1kg2op_14, and it stays open with no item
        // selected.
        tap("cp4", "back");
        assertEquals("r1kg2op_14", device.art("scene1"));
        tap("back", "cp1");
        assertTrue("stays open without the item", device.shown("scene1"));
    }

    @Test
    public void containerOpensOnlyAtTheFourDialsAndGivesItemFifteenOnce() {
        // hsn, hse, hsw and hss at 1, 2, 3 and 4, the values the safe, cupboard, room 4 lock and
        // room 1 second lock dials reach in their own tests.
        global.hsn = 1;
        global.hse = 2;
        global.hsw = 3;
        global.hss = 4;
        device.game();
        tap("cp5", "cp1");
        device.pass(250);
        assertFalse(device.shown("scene2"));
        device.tap("cp1");
        assertEquals(1, global.item15);
        assertEquals("l_item15_1", device.art("item15"));
        tap("about_x", "back");
        assertTrue(device.shown("scene2"));
        // After item15 is taken, cp1 is gone once the 250 ms step has run.
        device.tap("cp1");
        device.pass(250);
        assertFalse("the item is gone", device.shown("cp1"));
    }

    @Test
    public void containerStaysShutAtAnyOtherDial() {
        global.hsn = 1;
        global.hse = 2;
        global.hsw = 3;
        // hss at 3 instead of 4: scene1 shows briefly, then hides and leaves back.
        global.hss = 3;
        device.game();
        tap("cp5");
        device.tap("cp1");
        assertTrue(device.shown("scene1"));
        device.pass(250);
        assertFalse(device.shown("scene1"));
        assertTrue(device.shown("back"));
        assertEquals(0, global.item15);
    }

    @Test
    public void plantTakesItemElevenThenGivesItemFourteen() {
        global.item11 = 1;
        device.game();
        tap("cp1", "cp1");
        assertEquals(0, global.item14);
        select(11);
        // Placing item11 sets item14 to -1 before it is given; the next tap gives it at 1.
        device.tap("cp1");
        assertEquals(-1, global.item14);
        assertEquals("r1pl_12", device.art("scene1"));
        device.tap("cp1");
        assertEquals(1, global.item14);
        assertEquals("l_item14_1", device.art("item14"));
    }

    @Test
    public void doorOpensWithItemFifteenBackClosesItAndATapStartsTheEnding() {
        global.item15 = 1;
        device.game();
        tap("cp3");
        // Without item15 the door shows r1dr_11 for 250 ms and dr stays 0.
        device.tap("cp1");
        assertEquals("r1dr_11", device.art("scene1"));
        device.pass(250);
        assertFalse(device.shown("scene1"));
        assertEquals(0, global.dr);
        select(15);
        // With item15, dr becomes 2 at once and the open art follows after 250 ms.
        device.tap("cp1");
        assertEquals(2, global.dr);
        device.pass(250);
        assertEquals("r1dr_12", device.art("scene1"));
        // Back closes the door to dr 1; coming back and tapping reopens it to 2 with no item, and
        // a further tap starts the ending.
        device.tap("back");
        assertEquals(1, global.dr);
        assertFalse(device.shown("scene1"));
        tap("back", "cp3", "cp1");
        assertEquals(2, global.dr);
        device.tap("cp1");
        assertTrue(device.shown("end0_21"));
    }

    // Room 2

    @Test
    public void drawerGivesItemEightThenOpensWithItemThirteenAndGivesItemEleven() {
        global.item13 = 2;
        global.item6 = 4;
        device.game();
        tap("left", "cp1", "cp1");
        assertEquals("r2kg3op_11", device.art("scene1"));
        device.tap("cp1");
        assertEquals(1, global.item8);
        device.tap("about_x");
        // Without a selection kg3dr stays 0; item13 at 2 unlocks it.
        device.tap("cp1");
        assertEquals(0, global.kg3dr);
        select(13);
        device.tap("cp1");
        assertEquals(1, global.kg3dr);
        assertEquals("r2kg3op_12", device.art("scene1"));
        device.tap("cp1");
        assertTrue(device.shown("scene1"));
        // With the drawer open, item6 at 4 gives item11.
        select(6);
        device.tap("cp1");
        assertEquals(1, global.item11);
        assertEquals("l_item11_1", device.art("item11"));
    }

    @Test
    public void drawerGivesItemElevenOnlyOnce() {
        global.kg3dr = 1;
        global.item8 = 1;
        global.item6 = 4;
        global.item11 = 1;
        device.game();
        tap("left", "cp1", "cp1", "cp1");
        // item11 already held: the tap keeps item6 selected and opens no view.
        select(6);
        device.tap("cp1");
        assertEquals(6, global.selected);
        assertFalse(device.shown("about_x"));
        assertFalse(device.shown("scene1"));
    }

    @Test
    public void drawerRefusesItemSixBelowFourForOnePointFourSeconds() {
        global.kg3dr = 1;
        global.item8 = 1;
        global.item6 = 3;
        device.game();
        tap("left", "cp1", "cp1", "cp1");
        select(6);
        // item6 at 3 is refused: frames 2, 3, 4 and 1 are seen at 0, 850, 1150 and 1450 ms, with
        // back hidden until the last.
        device.tap("cp1");
        assertEquals("r2kg3opup_2", device.art("base"));
        assertFalse(device.shown("back"));
        device.pass(850);
        assertEquals("r2kg3opup_3", device.art("base"));
        device.pass(300);
        assertEquals("r2kg3opup_4", device.art("base"));
        device.pass(300);
        assertEquals("r2kg3opup_1", device.art("base"));
        assertTrue(device.shown("back"));
        assertTrue(device.shown("scene1"));
        assertEquals(0, global.item11);
    }

    @Test
    public void chestSlotTakesItemFiveAndOpensWithItemTwelveThenGivesItemTwo() {
        global.item5 = 1;
        global.item12 = 7;
        device.game();
        tap("left", "cp2", "cp1", "cp2", "cp1");
        assertEquals("r2chesclupop_1", device.art("base"));
        // An empty tap shows serihu_2, gone within 1100 ms.
        device.tap("cp1");
        assertEquals(serihu(R.string.serihu_2), device.text("ms1"));
        device.pass(1100);
        assertFalse(device.shown("ms1"));
        select(5);
        // item5 goes into the slot as -3 and serihu_3 shows; tapping again gives it back at 1.
        device.tap("cp1");
        assertEquals(-3, global.item5);
        assertEquals("r2chesclupop_3", device.art("base"));
        assertEquals(serihu(R.string.serihu_3), device.text("ms1"));
        device.tap("cp1");
        assertEquals(1, global.item5);
        assertEquals("l_item5_1", device.art("item5"));
        select(12);
        // item12 at 7 then opens the chest, bx 1; leaving twice shows it open, and two taps 250 ms
        // apart give item2.
        device.tap("cp1");
        assertEquals(1, global.bx);
        assertEquals("r2chesclupop_4", device.art("base"));
        tap("back", "back");
        assertEquals("r2chescl_12", device.art("scene1"));
        device.tap("cp1");
        device.pass(250);
        device.tap("cp1");
        assertEquals(1, global.item2);
        assertEquals("l_item2_1", device.art("item2"));
    }

    @Test
    public void latchOpensWithItemTwelveAtOneWhichTurnsToTwo() {
        global.item12 = 1;
        device.game();
        // The latch close-up shows r2che3up_21; item12 at 1 opens it (che1 1) and the next tap
        // turns item12 to 2.
        tap("left", "cp2", "cp2");
        device.tap("cp1");
        assertEquals("r2che3up_21", device.art("scene2"));
        device.pass(250);
        select(12);
        device.tap("cp1");
        assertEquals(1, global.che1);
        device.tap("cp1");
        assertEquals(2, global.item12);
        assertEquals("l_item12_2", device.art("item12"));
    }

    @Test
    public void buttonCodeOpensTheUpperDoorWhichGivesItemOne() {
        device.game();
        tap("left", "cp2", "cp3", "cp2", "cp3", "cp1", "cp2", "cp3", "cp2");
        device.tap("cp3");
        // The unlock falls between 550 and 650 ms after the last press; cp4 then gives item1.
        device.pass(550);
        assertEquals(0, global.che3);
        device.pass(100);
        assertEquals(1, global.che3);
        device.tap("cp4");
        assertEquals(1, global.item1);
        assertEquals("l_item1_1", device.art("item1"));
    }

    @Test
    public void buttonCodeWrongThenBackClearsTheEntry() {
        device.game();
        tap("left", "cp2", "cp3", "cp1", "cp2", "cp2", "cp3", "cp2", "cp3");
        device.pass(700);
        assertEquals(0, global.che3);
        // A wrong entry leaves che3 at 0 with the presses kept as digits in che3pass until back
        // clears them.
        assertEquals("122323", global.che3pass);
        device.tap("back");
        assertEquals("", global.che3pass);
        assertEquals(0, global.che3);
    }

    @Test
    public void buttonCodeLeftBeforeTheUnlockStillUnlocksOnce() {
        device.game();
        // Back before the timer fires still sets che3 to 1 at once, and 700 ms later cp4 is still
        // there.
        tap("left", "cp2", "cp3", "cp1", "cp2", "cp3", "cp2", "cp3", "back");
        assertEquals(1, global.che3);
        assertTrue(device.shown("cp4"));
        device.pass(700);
        assertTrue(device.shown("cp4"));
        tap("cp4", "about_x", "back", "back");
        assertTrue(device.shown("scene2"));
    }

    @Test
    public void keypadCodeOpensTheCupboardWhichGivesItemSevenAndItsDialSetsHse() {
        device.game();
        tap("left", "cp3", "cp2", "cp3");
        assertEquals(0, global.kg4);
        // The keypad entry cp1, cp4, cp2, cp4, cp3 opens the cupboard, kg4 1.
        tap("cp1", "cp4", "cp2", "cp4", "cp3");
        assertEquals(1, global.kg4);
        assertEquals("r2kg4op_15", device.art("scene1"));
        device.tap("cp1");
        assertEquals(1, global.item7);
        // cp1 then cp2 on the cupboard's dial set hse to 2.
        tap("about_x", "cp1", "cp2");
        assertEquals(2, global.hse);
        device.tap("back");
        assertEquals("r2kg4op_12", device.art("scene1"));
        // Leaving the cupboard clears the keypad entry kg4pass.
        tap("back", "back");
        assertEquals("", global.kg4pass);
    }

    // Room 3

    @Test
    public void jarTakesItemSevenThenTurnsItemTwelveToSeven() {
        global.item7 = 2;
        global.item12 = 6;
        device.game();
        tap("right", "right", "cp1");
        assertEquals("r3tubo_11", device.art("scene1"));
        // With nothing selected the jar shows serihu_5; item7 at 2 goes in and tubo becomes 1.
        device.tap("cp1");
        assertEquals(serihu(R.string.serihu_5), device.text("ms1"));
        select(7);
        device.tap("cp1");
        assertEquals(1, global.tubo);
        assertEquals("r3tubo_12", device.art("scene1"));
        select(12);
        // item12 at 6 turns to 7 and item13 is set to -1, the stage InventoryTest starts item13
        // from for item12 at 7.
        device.tap("cp1");
        assertEquals(7, global.item12);
        assertEquals(-1, global.item13);
        assertEquals("l_item12_7", device.art("item12"));
        // Leaving resets tubo to 0 and closes the close-up; one more back brings the room arrows
        // back.
        device.tap("about_x").tap("back");
        assertEquals(0, global.tubo);
        assertFalse(device.shown("scene1"));
        device.tap("back");
        assertTrue(device.shown("left"));
    }

    @Test
    public void jarAtStageOneRefusesItemTwelveBelowSix() {
        global.tubo = 1;
        global.item12 = 5;
        device.game();
        tap("right", "right", "cp1");
        select(12);
        // item12 at 5 is refused with serihu_1, and leaving still resets tubo.
        device.tap("cp1");
        assertEquals(serihu(R.string.serihu_1), device.text("ms1"));
        assertEquals(5, global.item12);
        device.tap("back");
        assertEquals(0, global.tubo);
        assertTrue(device.shown("cp1"));
    }

    @Test
    public void safeOpensWithItemOneAtTwoGivesItemFourAndItsDialSetsHsn() {
        global.item1 = 2;
        device.game();
        tap("right", "right", "cp2", "cp1");
        assertEquals(0, global.kg5);
        select(1);
        // item1 at 2 opens the safe, kg5 1; the next tap gives item4, and two cp1 taps on its dial
        // set hsn to 1.
        device.tap("cp1");
        assertEquals(1, global.kg5);
        assertEquals("r3kg5op_15", device.art("scene1"));
        device.tap("cp1");
        assertEquals(1, global.item4);
        tap("about_x", "cp1", "cp1");
        assertEquals(1, global.hsn);
        device.tap("back");
        assertEquals("r3kg5op_11", device.art("scene1"));
        device.tap("back");
        assertEquals("r3_21", device.art("scene2"));
    }

    @Test
    public void shelfTakesItemTwoThenItsCodeGivesItBackAtTwo() {
        global.item2 = 1;
        device.game();
        tap("right", "right", "cp3", "cp3", "cp2", "cp4", "cp2", "cp2");
        device.pass(250);
        // The code was entered before item2 was placed, so torilock stays 0.
        assertEquals("the code counts only once the item is placed", 0, global.torilock);
        select(2);
        // item2 goes onto the shelf (-1, tori 1); the same code then sets torilock to 1 after 250
        // ms, and cp1 gives item2 back at 2.
        device.tap("cp1");
        assertEquals(-1, global.item2);
        assertEquals(1, global.tori);
        assertEquals("c_item_base", device.art("item2"));
        tap("cp3", "cp2", "cp4", "cp2", "cp2");
        device.pass(250);
        assertEquals(1, global.torilock);
        device.tap("cp1");
        assertEquals(2, global.item2);
        assertEquals("l_item2_2", device.art("item2"));
    }

    @Test
    public void padRecordsSixPressesAndItsClearButtonForgetsThem() {
        device.game();
        tap("right", "right", "cp4", "cp1", "cp1", "cp3", "cp1", "cp4", "cp2", "cp2");
        // kg6jisuu counts presses; at six, kg6pmoto holds them as 314221, the art shows the sixth
        // and cp1 hides.
        assertEquals(5, global.kg6jisuu);
        device.tap("cp1");
        assertEquals(6, global.kg6jisuu);
        assertEquals("314221", global.kg6pmoto);
        assertEquals("r3kg6opup_26", device.art("scene2"));
        assertFalse(device.shown("cp1"));
        device.tap("back");
        assertEquals("r3kg6op_26", device.art("scene1"));
        // cp5 clears both the count and the record and brings cp1 back.
        tap("cp1", "cp5");
        assertEquals(0, global.kg6jisuu);
        assertEquals("", global.kg6pmoto);
        assertTrue(device.shown("cp1"));
    }

    // Room 4

    @Test
    public void leverTakesItemOneThenItemFiveAndGivesItemOneBackAtTwo() {
        global.item1 = 1;
        global.item5 = 1;
        device.game();
        tap("right", "cp1", "cp2");
        assertEquals(0, global.reba);
        select(1);
        // item1 goes in (reba 1, item1 -1); the next tap pulls the lever and hides back.
        device.tap("cp2");
        assertEquals(1, global.reba);
        assertEquals(-1, global.item1);
        assertEquals("r4kg7cl_21", device.art("scene2"));
        device.tap("cp2");
        assertEquals("r4kg7cl_2", device.art("base"));
        assertEquals("r4kg7_11", device.art("scene2"));
        assertFalse(device.shown("back"));
        // cp1 then shows serihu_6 and brings back back; after 1100 ms cp1 is gone.
        device.tap("cp1");
        assertEquals(serihu(R.string.serihu_6), device.text("ms1"));
        assertTrue(device.shown("back"));
        device.pass(1100);
        assertFalse(device.shown("cp1"));
        select(5);
        // item5 goes in as -2 and reba 2; the next tap gives item1 at 2.
        device.tap("cp2");
        assertEquals(2, global.reba);
        assertEquals(-2, global.item5);
        device.tap("cp2");
        assertEquals(2, global.item1);
        assertEquals("l_item1_2", device.art("item1"));
        // cp1 returns item5 at 1 and drops reba to 1, showing the lever as at the start.
        tap("about_x", "cp1");
        assertEquals(1, global.item5);
        assertEquals(1, global.reba);
        assertEquals("r4kg7cl_1", device.art("base"));
    }

    @Test
    public void boxTurnsItemNineToTwoAndGivesItemSixForItemOneAtTwo() {
        global.item9 = 1;
        global.item1 = 2;
        device.game();
        tap("right", "cp2");
        // With nothing selected the box shows scene1 for 250 ms.
        device.tap("cp1");
        assertTrue(device.shown("scene1"));
        device.pass(250);
        assertFalse(device.shown("scene1"));
        select(9);
        // item9 at 1 turns to 2; item1 at 2 then gives item6, opens its view, keeps item1 at 2 and
        // removes cp1.
        device.tap("cp1");
        assertEquals(2, global.item9);
        device.tap("about_x");
        select(1);
        device.tap("cp1");
        assertEquals(1, global.item6);
        assertEquals(2, global.item1);
        assertEquals(6, global.aboutFrame);
        assertFalse(device.shown("cp1"));
        tap("about_x", "back");
        assertTrue(device.shown("scene2"));
    }

    @Test
    public void lockTakesThePadsSixPressesThenGivesItemTwelveAndItsDialSetsHsw() {
        global.kg6jisuu = 6;
        global.kg6pmoto = "314221";
        device.game();
        // After the panel opens, presses 3, 1, 4, 2, 2 and the cp1 below match the pad's seeded
        // record 314221.
        tap("right", "cp3", "cp1", "cp3", "cp1", "cp4", "cp2", "cp2");
        device.tap("cp1");
        // The unlock falls between 750 and 850 ms after the last press, and cp5, the clear key,
        // then hides.
        device.pass(750);
        assertEquals(0, global.kg8);
        device.pass(100);
        assertEquals(1, global.kg8);
        assertEquals("r4kg8clpa_16", device.art("scene1"));
        assertFalse(device.shown("cp5"));
        // Opened, the lock shows r4kg8op_15; cp1 gives item12, and cp1 then cp3 on its dial set
        // hsw to 3.
        tap("back", "cp2");
        assertEquals("r4kg8op_15", device.art("scene1"));
        device.tap("cp1");
        assertEquals(1, global.item12);
        tap("about_x", "cp1", "cp3");
        assertEquals(3, global.hsw);
        assertEquals("r4kg8opup_13", device.art("scene1"));
    }

    @Test
    public void lockClearedOrWrongStaysShutAndBackBeforeTheUnlockOpensIt() {
        global.kg6jisuu = 6;
        global.kg6pmoto = "314221";
        device.game();
        // Five presses then cp5: the entry kg6p is empty after 900 ms.
        tap("right", "cp3", "cp1", "cp3", "cp1", "cp4", "cp2", "cp2", "cp5");
        device.pass(900);
        assertEquals("", global.kg6p);
        // 314222 differs from the record in its last press, so kg8 stays 0.
        tap("cp3", "cp1", "cp4", "cp2", "cp2", "cp2");
        device.pass(900);
        assertEquals(0, global.kg8);
        // Cleared and entered right, then back before the timer: kg8 is still 1 at once.
        tap("cp5", "cp3", "cp1", "cp4", "cp2", "cp2", "cp1", "back");
        assertEquals(1, global.kg8);
        assertFalse(device.shown("cp1"));
        // Leaving clears kg6p, and the opened lock still shows cp2 after the timer's time has
        // passed.
        device.tap("back");
        assertEquals("", global.kg6p);
        device.pass(900);
        assertTrue(device.shown("cp2"));
    }

    // Endings

    @Test
    public void theDoorLeadsToTheFirstEndingWithoutItemSixteen() {
        global.dr = 1;
        device.game();
        // With dr 1 the door reopens and the next tap starts the first ending: end0_21 begins
        // fully transparent and the inventory is disabled.
        tap("cp3", "cp1", "cp1");
        assertEquals(0f, device.find("end0_21").getAlpha(), 0f);
        assertFalse(device.find("item1").isEnabled());
        // By 2600 ms layout_end1 shows and interstitialAd is 1; a further 32 s brings ms6 to full
        // opacity.
        device.pass(2600);
        assertTrue(device.shown("layout_end1"));
        assertEquals(1, global.interstitialAd);
        device.pass(32000);
        assertEquals(1f, device.find("ms6").getAlpha(), 0f);
        // res returns to the title with dr reset to 0 and bgm cleared, and the title waits for its
        // ad again.
        device.tap("res");
        assertTrue(device.top() instanceof TitleActivity);
        assertEquals(0, global.dr);
        assertEquals(null, global.bgm);
        assertFalse(device.find("title_new").isEnabled());
        assertTrue(device.shown("loading"));
    }

    @Test
    public void theDoorLeadsToTheSecondEndingWithItemSixteen() {
        global.dr = 1;
        global.item16 = 1;
        device.game();
        // The same door with item16 held leads to layout_end2 instead.
        tap("cp3", "cp1", "cp1");
        device.pass(2600);
        assertTrue(device.shown("layout_end2"));
        assertTrue(device.shown("scene1"));
        // res returns to the title and resets item16 to 0.
        device.tap("res");
        assertTrue(device.top() instanceof TitleActivity);
        assertEquals(0, global.item16);
        assertTrue(device.shown("loading"));
    }
}
