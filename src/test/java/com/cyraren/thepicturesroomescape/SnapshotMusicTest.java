/*
 * Robolectric tests for three things: the snapshot written when the game screen is left, the
 * background music and chime players held in the shared Global, and the separation of manual-save
 * keys from snapshot keys. Before each test, boot() builds a fresh Device and keeps its Global.
 * Tests drive the app by tapping view ids and then read Global fields and player state directly.
 */
package com.cyraren.thepicturesroomescape;

import static com.cyraren.thepicturesroomescape.Device.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnapshotMusicTest {
    private Device device;
    private Global global;

    @Before
    public void boot() {
        device = new Device().boot();
        global = device.global();
    }

    /** Taps a view and tells whether a new chime started. */
    private boolean chimed(String id) {
        // Only a replaced player object that is also playing counts as a new chime. A tap that
        // reuses the old player, or starts nothing, returns false.
        MediaPlayer before = global.chm;
        device.tap(id);
        return global.chm != before && playing(global.chm);
    }

    @Test
    public void leavingTheGameKeepsASnapshotThatANewProcessReopens() throws Exception {
        global.item6 = 4;
        global.item12 = 3;
        global.kg1a = 7;
        global.che3pass = "12";
        global.chime = false;
        device.game();
        device.home();

        // Copying every declared field from a brand-new Global into the live one wipes in-memory
        // state, as a new process would. Only the saved snapshot can then bring back the values
        // set above.
        Global fresh = new Global();
        for (Field field : Global.class.getDeclaredFields()) {
            field.set(global, field.get(fresh));
        }
        // The activity started here with an empty intent must end up destroyed, with another
        // GameActivity on top that shows the restored state.
        Activity restored = device.start(GameActivity.class, new Intent());
        assertTrue(restored.isDestroyed());
        assertTrue(device.top() instanceof GameActivity);
        assertEquals("7", device.text("kg1fa"));
        assertEquals("l_item6_4", device.art("item6"));
        assertEquals("l_item12_3", device.art("item12"));
        assertEquals("12", global.che3pass);
        // chime comes back false from the snapshot, while sound reads true and music plays.
        assertFalse(global.chime);
        assertTrue(global.sound);
        assertTrue(playing(global.bgm));
    }

    @Test
    public void musicStopsWhenTheGameIsLeftButNotForTheSettingsAndStartsAgainOnReturn() {
        device.game();
        assertTrue(playing(global.bgm));
        device.home();
        assertNull(global.bgm);
        device.resume();
        assertTrue(playing(global.bgm));
        // Both side screens must null bgm while open and start it again after their back button.
        for (String screen : new String[] {"Pesimari", "Line"}) {
            device.tap("game_" + screen);
            assertNull(screen, global.bgm);
            device.tap(screen.toLowerCase() + "_btn_back");
            assertTrue(screen, playing(global.bgm));
        }
        MediaPlayer bgm = global.bgm;
        // The setup screen is the exception: the same player object keeps playing.
        device.tap("game_setup");
        assertSame(bgm, global.bgm);
        assertTrue(playing(bgm));
    }

    @Test
    public void chimePlaysOnPickUpsSaveDeleteAndLoadOnlyWhileOn() {
        global.kg4 = 1;
        device.game();
        // The cp1 tap in chimed is a pick-up; these taps first put the room in the state the test
        // needs for it.
        device.tap("left").tap("cp3").tap("cp5");
        assertTrue(chimed("cp1"));
        device.tap("about_x").tap("game_setup").tap("setup_cb_save");
        assertTrue(chimed("setup_btn_save"));
        device.tap("setup_cb_clr");
        assertTrue(chimed("setup_btn_clr"));

        // From here the chime switch is off, so save, delete and load must not start a new chime.
        device.tap("setup_sw_chm").tap("setup_cb_save");
        assertFalse(chimed("setup_btn_save"));
        device.tap("setup_cb_clr");
        assertFalse(chimed("setup_btn_clr"));
        device.tap("setup_cb_rst").tap("setup_btn_rst");
        assertFalse(chimed("title_load"));
        device.tap("left").tap("cp1").tap("cp1");
        assertFalse(chimed("cp1"));
        // With the chime off, the pick-up still happens and item8 becomes 1.
        assertEquals(1, global.item8);

        // The chime switch is turned back on before the reset, so the next load chimes again.
        device.tap("about_x").tap("game_setup").tap("setup_sw_chm").tap("setup_cb_rst").tap("setup_btn_rst");
        assertTrue(chimed("title_load"));
    }

    @Test
    public void manualSaveAndSnapshotNeverShareAKey() {
        device.launch();
        Save save = new Save(device.top());
        global.item1 = 1;
        global.kg4pass = "manual";
        save.onSave();
        Set<String> manual = new HashSet<>(save.pref.getAll().keySet());
        global.item1 = 2;
        global.kg4pass = "snapshot";
        save.onSaveonStop();
        Set<String> snapshot = new HashSet<>(save.pref.getAll().keySet());
        // Removing the manual keys leaves only the keys the snapshot wrote. All 46 must remain, so
        // no snapshot value overwrites a manual one.
        snapshot.removeAll(manual);
        assertEquals("every snapshot key is a key of its own", 46, snapshot.size());

        // Each load reads its own key set: the manual values (1, "manual") and the snapshot values
        // (2, "snapshot") come back independently.
        save.onLoad();
        assertEquals(1, global.item1);
        assertEquals("manual", global.kg4pass);
        save.onLoadonStop();
        assertEquals(2, global.item1);
        assertEquals("snapshot", global.kg4pass);
    }

    @Test
    public void musicStartNeverStacksAndMusicStopLetsTheNextStartBuildAFreshPlayer() {
        device.launch();
        global.musicStart();
        MediaPlayer first = global.bgm;
        // A second start must keep the same player. Stop must null it so the following start
        // builds a new one, and the old one stays stopped.
        global.musicStart();
        assertSame(first, global.bgm);
        global.musicStop();
        assertNull(global.bgm);
        global.musicStart();
        assertNotSame(first, global.bgm);
        assertTrue(playing(global.bgm));
        assertFalse(playing(first));
    }
}
