package com.cyraren.thepicturesroomescape;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as a device would, with Robolectric as the host: the host's part and no more.
 * Media is made known to ShadowMediaPlayer, the paused main looper is run forward, each started
 * activity is built from its intent, the one beneath it is paused and stopped, and finished ones
 * are destroyed. The tests drive the app through it too.
 *
 * As a program: mvn -q test -Dtest=Device -Dsteps="title_new skp 1500". Each step is a view id
 * to tap (the first shown view with that id) or a number of milliseconds to let pass.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {
    /**
     * The started activities, bottom first; the last entry is the top activity.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Activities already stopped. stop() uses it so no activity is stopped twice, open() does not
     * pause one that is already stopped, and settle() resumes one that a finish uncovers.
     */
    private final Set<Activity> stopped = new HashSet<>();

    @Test
    public void run() {
        launch();
        print();
        // With no steps given, the split yields one empty string, which the next line skips.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) continue;
            // Only plain digits are a wait. "-5" or "1.5" is taken as a view id and fails in
            // tap().
            if (step.matches("\\d+")) {
                pass(Integer.parseInt(step));
            } else {
                tap(step);
            }
            System.out.println("> " + step);
            print();
        }
    }

    /** Starts StartActivity and lets the splash (2 s) and the ad (0.5 s) pass. */
    public Device launch() {
        boot();
        start(StartActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // 3000 ms covers the 2 s splash and the 0.5 s ad, with room to spare.
        pass(3000);
        return this;
    }

    /** Opens the game on r1 with the state Global holds, as the title's load does. */
    public GameActivity game() {
        global().reshantei = 1;
        global().back = 1;
        global().first_stage = 1;
        return start(GameActivity.class, new Intent());
    }

    /** Leaves the app: the top activity is paused and stopped. */
    public Device home() {
        stack.get(stack.size() - 1).pause();
        stop(stack.get(stack.size() - 1));
        return this;
    }

    /** Returns to the app after home(). */
    public Device resume() {
        // It leaves the stopped set first, so a later home() or finish can stop it again.
        stopped.remove(top());
        stack.get(stack.size() - 1).restart().resume();
        return this;
    }

    /** Presses the system back key on the top activity. */
    public Device backKey() {
        // Both halves are sent because the activity acts on the back key only when an up follows a
        // tracked down.
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Work the key posted runs before settle() looks for started or finished activities.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return this;
    }

    /**
     * The host's part before any activity starts: media is made known to the player. Each track
     * lasts an hour, so the looping one never wraps within a run: the shadow player schedules a
     * wrapped loop twice, and the events would double every lap. Frames wait for the clock, so
     * animations take their time instead of running to their end at once.
     */
    public Device boot() {
        // 3_600_000 ms is one hour; the 0 is the preparation delay, so prepare completes at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        ShadowChoreographer.setPaused(true);
        return this;
    }

    /** Opens an activity from the launcher's side, as when the system restores a task. */
    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The intent must name its component: settle() and buildActivity read the class from it,
        // and the launcher intent from launch() carries none.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        open(controller);
        settle();
        return controller.get();
    }

    public Activity top() {
        // Null on an empty stack; find() and tap() then throw.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public Global global() {
        return (Global) RuntimeEnvironment.getApplication();
    }

    /** Lets ms milliseconds pass, in 10 ms ticks, building and closing activities as they go. */
    public Device pass(int ms) {
        // Time passes in ticks of at most 10 ms, and the last tick is the remainder: pass(25)
        // idles 10, 10, then 5. pass(0) does nothing, not even settle().
        for (int t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms - t)));
            // Settling on every tick means an activity started mid-wait is built at once and sees
            // the rest of the time pass.
            settle();
        }
        return this;
    }

    /** Taps the first shown view with this id on the top activity; fails if none can take it. */
    public Device tap(String id) {
        View view = find(id);
        // A real touch does not click a disabled view, so a disabled view is refused here as well.
        if (view == null || !view.isEnabled()) {
            throw new AssertionError("no shown, enabled view " + id + " on " + top().getClass().getSimpleName());
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return this;
    }

    /** The first shown view with this id on the top activity, or null. */
    public View find(String id) {
        // An unknown name gives 0, and the res != 0 test then keeps any view from matching.
        int res = top().getResources().getIdentifier(id, "id", top().getPackageName());
        return find(view -> view.getId() == res && res != 0);
    }

    /** The first shown view on the top activity that matches, or null. */
    public View find(Predicate<View> match) {
        return find(top().getWindow().getDecorView(), match);
    }

    private View find(View view, Predicate<View> match) {
        // If a view is not shown, none of its children are, so the whole branch is skipped. The
        // search is depth-first, in child order.
        if (!view.isShown()) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a player exists and is playing. */
    public static boolean playing(MediaPlayer player) {
        return player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    public boolean shown(String id) {
        return find(id) != null;
    }

    public String text(String id) {
        // Throws if the view is not shown or is not a TextView.
        return ((TextView) find(id)).getText().toString();
    }

    /** The name of the drawable given to a shown view: its image if it has one, else its background. */
    public String art(String id) {
        View view = find(id);
        String image = view instanceof ImageView ? name(((ImageView) view).getDrawable()) : null;
        return image != null ? image : name(view.getBackground());
    }

    public String background(String id) {
        return name(find(id).getBackground());
    }

    private String name(Drawable drawable) {
        // Only drawables made from a resource have an id above 0. Any other drawable, or none,
        // gives null.
        int res = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
        return res > 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(res) : null;
    }

    /** Builds each started activity and closes each finished one, as the device does. */
    public void settle() {
        Intent intent;
        // All pending starts are drained in order, and each one is built on top of the one before.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            try {
                open(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        // The loop walks from the top down, so removing entry i never shifts an entry still to be
        // visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!controller.get().isFinishing()) continue;
            // Only the top activity is still resumed. Those below were paused and stopped when
            // they were covered.
            boolean onTop = i == stack.size() - 1;
            stack.remove(i);
            if (onTop) {
                controller.pause();
                // As on a device, the uncovered activity resumes before the finished one stops and
                // is destroyed.
                if (!stack.isEmpty() && stopped.contains(top())) resume();
            }
            stop(controller);
            controller.destroy();
        }
    }

    private void open(ActivityController<? extends Activity> controller) {
        ActivityController<? extends Activity> beneath = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // Device order: the old top is paused, the new one is created, started and resumed, and
        // only then is the old one stopped. One left by home() is already paused and stopped.
        if (beneath != null && !stopped.contains(beneath.get())) beneath.pause();
        stack.add(controller.setup());
        if (beneath != null) stop(beneath);
    }

    private void stop(ActivityController<? extends Activity> controller) {
        // Set.add is false when the activity is already there, so controller.stop() runs at most
        // once per stop.
        if (stopped.add(controller.get())) controller.stop();
    }

    /** Prints the activity on top and every shown view that has an id. */
    public void print() {
        System.out.println(top() == null ? "(no activity)" : top().getClass().getSimpleName());
        if (top() != null) print(top().getWindow().getDecorView());
    }

    private void print(View view) {
        if (!view.isShown()) return;
        // Only app ids are printed: the top byte 0x7f marks the app package, and framework ids and
        // NO_ID are skipped.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            StringBuilder line = new StringBuilder("  ").append(view.getResources().getResourceEntryName(view.getId()));
            if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
            String image = view instanceof ImageView ? name(((ImageView) view).getDrawable()) : null;
            if (image != null) line.append(" image=").append(image);
            String background = name(view.getBackground());
            if (background != null) line.append(" background=").append(background);
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
