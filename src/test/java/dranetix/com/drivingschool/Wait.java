package dranetix.com.drivingschool;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

/** Lets the main looper run while the app's network threads answer, and reads the app's fields. */
final class Wait {
    private Wait() {
    }

    static void until(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for a while, for what is to be shown not to happen. */
    static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Runs the main looper until every picture load that Glide has begun has ended, shown or failed,
     * so that no load's callback runs in a later test. Glide drops a job and calls its listeners in
     * the same main-thread message.
     */
    static void loadsEnded() throws Exception {
        final Map<?, ?> jobs = field(field(Glide.get(RuntimeEnvironment.getApplication()), "engine"), "jobs");
        until("the picture loads", jobs::isEmpty);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
