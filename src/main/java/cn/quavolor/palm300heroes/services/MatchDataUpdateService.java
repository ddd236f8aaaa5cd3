/*
 * Runs a background data refresh with two throttles whose last-run times are stored in
 * CacheConfig. The Companion starts the service. When no context is given, start$default uses the
 * application context. Each onHandleIntent compares the current time with both stored timestamps
 * and may call DataUpdater.update zero, one or two times.
 */
package cn.quavolor.palm300heroes.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.quavolor.palm300heroes.app.MApplication;

import config.CacheConfig;
import shared.palm.common.data.update.DataUpdater;

/**
 * 更新服务
 */

public final class MatchDataUpdateService extends IntentService {

    public final static class Companion {

        public final void start(Context context) {
            Intent intent = new Intent(context, MatchDataUpdateService.class);
            context.startService(intent);
        }

        /**
         * Bit 1 of mask means the caller omitted the context argument, so the application context
         * is substituted before delegating to start.
         */
        public static /*synthetic*/ void start$default(Companion companion, Context context, int mask, Object obj) {
            if ((mask & 1) != 0)
                context = MApplication.Companion.getAppContext();
            companion.start(context);
        }

        public Companion() {
        }
    }

    public final static Companion Companion = new Companion();

    public MatchDataUpdateService() {
        super("MatchDataUpdateService");
    }


    @Override
    public void onHandleIntent(Intent intent) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - CacheConfig.INSTANCE.getLastUpdateTime() > 1000 * 60 * 60 * 2) {
            // The timestamp is saved before the update runs, so an update that throws still holds
            // off the next attempt for the full window.
            CacheConfig.INSTANCE.setLastUpdateTime(currentTimeMillis);
            DataUpdater.update();
        }
        // The 90.0 makes this a double comparison against 5,400,000 ms (90 minutes), while the
        // check above uses 7,200,000 ms (2 hours) in integer arithmetic.
        if (currentTimeMillis - CacheConfig.INSTANCE.getLastMatchUpdateTime() > 1000 * 60 * 90.0) {
            CacheConfig.INSTANCE.setLastMatchUpdateTime(currentTimeMillis);
            DataUpdater.update();
        }
    }

}
