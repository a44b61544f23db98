/*
 * Robolectric tests of the title screen, the timed opening, the setup screen and the two side
 * screens. The setup tests cover the sound and chime switches, the checkboxes that arm the save,
 * delete and reset buttons, and save, load and delete against SharedPreferences. newGameOnRoomOne
 * skips the opening to room one and is reused by inGame and otherScreen. Elapsed time is advanced
 * with pass, so the asserted alphas and visibilities are checked at exact millisecond points.
 */
package com.cyraren.thepicturesroomescape;

import static com.cyraren.thepicturesroomescape.Device.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TitleSetupTest {

    private static float alpha(Device device, String id) {
        return device.find(id).getAlpha();
    }

    private static SharedPreferences prefs(Device device) {
        // The preferences file is named by the app_name string; the save tests read their keys
        // from it.
        return device.top().getSharedPreferences(device.top().getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /** A new game from the title, skipped to r1. */
    private static Device inGame() {
        return newGameOnRoomOne(new Device().launch());
    }

    private static Device newGameOnRoomOne(Device device) {
        // A skip needs about a second before room one shows (not at 950 ms, shown at 1050 ms).
        // Waiting 1100 ms clears that.
        device.tap("title_new").pass(3000).tap("skp").pass(1100);
        assertTrue(device.shown("cp1"));
        return device;
    }

    @Test
    public void newGamePlaysTheOpeningOneLineAfterAnother() {
        Device device = new Device().launch();
        Activity title = device.top();
        device.tap("title_new");
        assertTrue(title.isDestroyed());
        assertTrue(device.top() instanceof GameActivity);
        assertTrue(playing(device.global().chm));
        assertTrue(playing(device.global().bgm));
        // The opening layout starts fully transparent and is fully visible 2600 ms later.
        assertEquals(0f, alpha(device, "layout_opening"), 0f);

        device.pass(2600);
        assertEquals(1f, alpha(device, "layout_opening"), 0f);
        // The checkpoints fall at 5500 ms (2600 + 2900), then 11000, 16500, 22000 and 27500 ms. At
        // each one only the line with the same number is visible, and title and sta stay hidden.
        for (int line = 1; line <= 5; line++) {
            device.pass(line == 1 ? 2900 : 5500);
            for (int other = 1; other <= 5; other++) {
                assertEquals("ms" + other + " at line " + line, other == line ? 1f : 0f, alpha(device, "ms" + other), 0f);
            }
            assertEquals(0f, alpha(device, "title"), 0f);
            assertEquals(0f, alpha(device, "sta"), 0f);
        }
        // At 32000 ms the last line has faded, title and sta show, and skp is hidden.
        device.pass(4500);
        assertEquals(0f, alpha(device, "ms5"), 0f);
        assertEquals(1f, alpha(device, "title"), 0f);
        assertEquals(1f, alpha(device, "sta"), 0f);
        assertEquals(0f, alpha(device, "skp"), 0f);
    }

    @Test
    public void skipCancelsTheOpeningAndShowsRoomOneASecondLater() {
        // Skip is tapped 5000 ms into the opening, while it is still running.
        Device device = new Device().launch().tap("title_new").pass(5000).tap("skp");
        assertFalse(device.shown("layout_opening"));
        device.pass(950);
        assertFalse(device.shown("cp1"));
        device.pass(100);
        for (String id : new String[] {"cp1", "cp2", "cp3", "cp4", "cp5", "left", "right"}) {
            assertTrue(id, device.shown(id));
        }
        assertEquals("0", device.text("kg1fa"));
    }

    @Test
    public void loadReadsBackTheManualSave() {
        Device device = inGame();
        Global global = device.global();
        global.item6 = 4;
        global.item12 = 7;
        global.kg1a = 5;
        global.che3pass = "12";
        // Save works only after its checkbox arms the button; the toast confirms the write.
        device.tap("game_setup").tap("setup_cb_save").tap("setup_btn_save");
        assertEquals("Save Success", ShadowToast.getTextOfLatestToast());
        // Reset returns to the title and clears item6 to 0, so the load below must restore it from
        // the save.
        device.tap("setup_cb_rst").tap("setup_btn_rst");
        assertEquals(0, global.item6);

        device.tap("title_load");
        assertTrue(device.top() instanceof GameActivity);
        assertEquals(4, global.item6);
        assertEquals("12", global.che3pass);
        assertEquals("l_item6_4", device.art("item6"));
        assertEquals("l_item12_7", device.art("item12"));
        // item5 was never set, so it keeps the base art.
        assertEquals("c_item_base", device.art("item5"));
        assertEquals("5", device.text("kg1fa"));
    }

    @Test
    public void loadWithNothingSavedGivesAFreshState() {
        Device device = new Device().launch();
        // Values set in memory before the load must not survive it when no save exists.
        device.global().item6 = 3;
        device.global().kg1a = 2;
        device.tap("title_load");
        assertTrue(device.top() instanceof GameActivity);
        assertEquals(0, device.global().item6);
        assertEquals("c_item_base", device.art("item6"));
        assertEquals("0", device.text("kg1fa"));
    }

    @Test
    public void switchesSetSoundAndChimeAndDriveTheMusicDuringAGame() {
        Device device = inGame();
        Global global = device.global();
        device.tap("game_setup");
        // Turning sound off mid-game nulls bgm, and turning it back on starts a playing player.
        device.tap("setup_sw_bgm");
        assertFalse(global.sound);
        assertEquals(null, global.bgm);
        device.tap("setup_sw_bgm");
        assertTrue(global.sound);
        assertTrue(playing(global.bgm));
        device.tap("setup_sw_chm");
        assertFalse(global.chime);
        assertFalse(((CompoundButton) device.find("setup_sw_chm")).isChecked());
        device.tap("setup_sw_chm");
        assertTrue(global.chime);

        // Leaving the setup screen must neither rebuild nor stop the running player.
        MediaPlayer bgm = global.bgm;
        device.tap("setup_btn_back");
        assertTrue(device.top() instanceof GameActivity);
        assertSame(bgm, global.bgm);
        assertTrue(playing(bgm));
    }

    @Test
    public void soundSwitchFromTheTitleStartsNoMusic() {
        Device device = new Device().launch().tap("title_system");
        // Toggling sound twice from the title leaves it on but starts no player, because no game
        // is running.
        device.tap("setup_sw_bgm").tap("setup_sw_bgm");
        assertTrue(device.global().sound);
        assertEquals(null, device.global().bgm);
        device.tap("setup_btn_back");
        assertTrue(device.top() instanceof TitleActivity);
    }

    @Test
    public void checkboxesArmOneButtonAtATime() {
        Device device = inGame().tap("game_setup");
        String[] boxes = {"setup_cb_save", "setup_cb_clr", "setup_cb_rst"};
        String[] buttons = {"setup_btn_save", "setup_btn_clr", "setup_btn_rst"};
        // Each box tapped in turn must be the only checked box and show only its own button.
        for (int armed = 0; armed < 3; armed++) {
            device.tap(boxes[armed]);
            for (int i = 0; i < 3; i++) {
                assertEquals(buttons[i], i == armed, device.shown(buttons[i]));
                assertEquals(boxes[i], i == armed, ((CompoundButton) device.find(boxes[i])).isChecked());
            }
        }
        // Tapping the armed reset box again unchecks it and hides its button.
        device.tap("setup_cb_rst");
        assertFalse(device.shown("setup_btn_rst"));
    }

    @Test
    public void resetCannotBeArmedBeforeAGame() {
        // Reset opened from the title stays unarmed.
        Device device = new Device().launch().tap("title_system").tap("setup_cb_rst");
        assertFalse(device.shown("setup_btn_rst"));
    }

    @Test
    public void resetClearsTheGameStopsTheMusicAndOpensTheTitle() {
        Device device = inGame();
        device.global().item6 = 2;
        device.tap("game_setup").tap("setup_cb_rst").tap("setup_btn_rst");
        assertTrue(device.top() instanceof TitleActivity);
        assertEquals(0, device.global().item6);
        // Reset also zeroes back and nulls bgm.
        assertEquals(0, device.global().back);
        assertEquals(null, device.global().bgm);
    }

    @Test
    public void deleteClearsTheManualSaveAndTheSnapshot() {
        Device device = inGame();
        device.tap("game_setup").tap("setup_cb_save").tap("setup_btn_save");
        // A manual save writes both a plain key and its onStop twin. Delete must remove every key.
        assertTrue(prefs(device).contains("item1"));
        assertTrue(prefs(device).contains("item1onStop"));
        device.tap("setup_cb_clr").tap("setup_btn_clr");
        assertEquals("Delete data", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs(device).getAll().isEmpty());
    }

    @Test
    public void saveAndLoadRoundTripEveryKey() throws Exception {
        Device device = new Device().launch();
        Global global = device.global();
        // Fields excluded from the round trip; every other declared field of Global is expected to
        // be saved.
        List<String> unsaved = Arrays.asList("reshantei", "first_stage", "interstitialAd", "back", "savable",
                "setteigamen", "setteiback", "sound", "chime", "selected", "sceneBack", "aboutFrame", "bgm", "chm");
        List<Field> keys = new ArrayList<>();
        for (Field field : Global.class.getDeclaredFields()) {
            if (!unsaved.contains(field.getName())) keys.add(field);
        }
        List<Object> saved = new ArrayList<>();
        for (Field field : keys) {
            // Each int field gets its index plus one and each other field gets "v" plus its index.
            // For example, an int first field gets 1 and a non-int second field gets "v1", so
            // every value is distinct.
            field.set(global, field.getType() == int.class ? (Object) (saved.size() + 1) : (Object) ("v" + saved.size()));
            saved.add(field.get(global));
        }
        new Save(device.top()).onSave();
        // Clearing Global between save and load makes every value checked below come from the
        // preferences.
        global.onGlobalClear();
        new Save(device.top()).onLoad();
        for (int i = 0; i < keys.size(); i++) {
            assertEquals(keys.get(i).getName(), saved.get(i), keys.get(i).get(global));
        }
    }

    @Test
    public void pesimariOpensFromTitleAndGameAndBackReturns() {
        otherScreen(PesimariActivity.class, "title_Pesimari", "game_Pesimari", "pesimari_btn_back", "Pesimari");
    }

    @Test
    public void lineOpensFromTitleAndGameAndBackReturns() {
        otherScreen(LineActivity.class, "title_Line", "game_Line", "line_btn_back", "Line");
    }

    /**
     * The screen is opened from the title and must show a TextView reading the given name, and its
     * back button returns to the title. It is then opened from a running game, and back must
     * return to that same game activity instance with room one still shown.
     */
    private static void otherScreen(Class<? extends Activity> screen, String fromTitle, String fromGame, String back, String name) {
        Device device = new Device().launch();
        device.tap(fromTitle);
        assertTrue(screen.isInstance(device.top()));
        assertTrue(device.find(view -> view instanceof TextView && name.equals(((TextView) view).getText().toString())) != null);
        device.tap(back);
        assertTrue(device.top() instanceof TitleActivity);

        newGameOnRoomOne(device);
        Activity game = device.top();
        device.tap(fromGame);
        assertTrue(screen.isInstance(device.top()));
        device.tap(back);
        assertSame(game, device.top());
        assertTrue(device.shown("cp1"));
    }

    @Test
    public void systemBackKeyDoesNothingOnAnyScreen() {
        Device device = new Device().boot();
        // After 3000 ms the title is up, so the taps below reach each screen in turn: setup,
        // Pesimari, Line and the game.
        device.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        assertBackIgnored(device);
        device.pass(3000);
        assertBackIgnored(device);
        device.tap("title_system");
        assertBackIgnored(device);
        device.tap("setup_btn_back").tap("title_Pesimari");
        assertBackIgnored(device);
        device.tap("pesimari_btn_back").tap("title_Line");
        assertBackIgnored(device);
        device.tap("line_btn_back").tap("title_new");
        assertBackIgnored(device);
    }

    private static void assertBackIgnored(Device device) {
        Activity top = device.top();
        // An ignored back key leaves the same activity on top and not finishing.
        device.backKey();
        assertSame(top, device.top());
        assertFalse(top.isFinishing());
    }
}
