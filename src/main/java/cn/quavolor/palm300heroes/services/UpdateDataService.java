/*
 * A background service that runs DataUpdater.update at most once per seven days, keeping the last
 * run time in a private preferences file. Callers start it through the shared launcher, and
 * IntentService handles each intent on its worker thread.
 */
package cn.quavolor.palm300heroes.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import shared.palm.common.data.update.DataUpdater;

/**
 * 调用{@link Launcher#start(Context)}传递Intent创建服务
 * 属于{@link IntentService}
 */

public final class UpdateDataService extends IntentService {

    /**
     * The one instance in use; callers go through it instead of building intents themselves.
     */
    public static final Launcher launcher = new Launcher();

    public UpdateDataService() {
        super(UpdateDataService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = getSharedPreferences("update_time", Context.MODE_PRIVATE);
        long updateTime = sharedPreferences.getLong("updateTime", -1);
        // The interval is 604800 seconds × 1000 = 604,800,000 ms, which is seven days. When no
        // time is stored, the default of -1 fails the first test, so no update runs.
        if(updateTime > -1 && System.currentTimeMillis() - updateTime >= 604800 * 1000L){//7 days
            // The time is stored before the update, so an update that fails still waits another
            // full seven days.
            sharedPreferences.edit().putLong("updateTime", System.currentTimeMillis()).apply();
            DataUpdater.update();
        }
    }

    public static final class Launcher {
        /**
         * The constructor is private, so outside code reaches the launcher only through the static
         * field.
         */
        private Launcher() {
        }

        public final void start(Context context) {
            Intent intent = new Intent(context, UpdateDataService.class);
            intent.setAction("cn.example.huthelper.service.action.INIT");
            context.startService(intent);
        }

    }




}
