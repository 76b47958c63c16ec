/*
 * Static helper that binds a service through the Context.bindService overload taking flags and an
 * Executor (API 29 and later) and returns its boolean result.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class ServiceBinder {
    public static boolean bindServiceCompat(int flags, Context context, Intent intent, ServiceConnection serviceConnection, Executor executor) {
        return context.bindService(intent, flags, executor, serviceConnection);
    }
}
