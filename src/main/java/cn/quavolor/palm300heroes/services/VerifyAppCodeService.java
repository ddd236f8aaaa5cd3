/*
 * Polls the server in the background to check the stored account's app code. start2 launches the
 * service with an INIT action. onHandleIntent keeps that intent and starts a Timer that runs
 * PollTask two seconds later and then once a minute. verifyAppCode sends the stored uuid and token
 * asynchronously, with VerifyCallback handling the reply. openVerifyActivity shows the
 * expired-login screen, and stop cancels the timer and stops the service through the kept intent.
 */
package cn.quavolor.palm300heroes.services;

import api.ApiServices;
import app.audio.cache.AccountStore;
import app.module.main.service.PollTask;
import app.module.main.service.VerifyCallback;
import app.utils.Logger;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.quavolor.palm300heroes.view.activity.VerifyAppCodeActivity;


import java.util.Timer;

/**
 * 后台定时校验应用码的服务
 *
 */
public final class VerifyAppCodeService extends IntentService {
    /**
     * The intent that started the service; stop needs it for stopService and clears it afterwards,
     * so stopService is called only once.
     */
    public Intent intent;
    public final long initialDelay = 2 * 1000L;
    public final long PERIOD = 60 * 1000L;
    public final String TAG = "VerifyAppCodeService";
    /**
     * Created by onHandleIntent and nulled by stop; its tasks run on the Timer's own thread, not
     * on the service's worker thread.
     */
    public Timer timer;

    public static final VerifyAppCodeServiceCompanion Companion = new VerifyAppCodeServiceCompanion();

    public VerifyAppCodeService() {
        super("VerifyAppCodeService");
    }


    public static final class VerifyAppCodeServiceCompanion {
        public void start2(Context context) {
            Intent intent = new Intent(context, VerifyAppCodeService.class);
            intent.setAction("cn.example.palm300heroes.service.action.INIT");
            context.startService(intent);
            Logger.log("VerifyAppCodeService", "VerifyAppCodeService -> start()");
        }

        public VerifyAppCodeServiceCompanion() {
        }

    }

    /**
     * Static forwarders that give other classes holding a service instance access to TAG, stop,
     * verifyAppCode and openVerifyActivity.
     */
    public static final String access$getTAG$p(VerifyAppCodeService service) {
        return service.TAG;
    }

    public static final void access$stop(VerifyAppCodeService service) {
        service.stop();
    }

    public static final void access$verifyAppCode(VerifyAppCodeService service) {
        service.verifyAppCode();
    }

    public static final void access$openVerifyActivity(VerifyAppCodeService service, String msg) {
        service.openVerifyActivity(msg);
    }


    @Override
    public void onDestroy () {
        Logger.log(TAG, "VerifyAppCodeService -> onDestroy()");
        super.onDestroy();
    }

    public final void openVerifyActivity(String msg) {
        Bundle bundle = new Bundle();
        // The "msg" key is the one VerifyAppCodeActivity reads back in readArguments.
        bundle.putString("msg", msg);
        Intent intent = new Intent(this, VerifyAppCodeActivity.class);
        intent.putExtras(bundle);
        // A service has no activity task of its own, so NEW_TASK is needed to start an activity
        // from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Cancels the timer right after opening the screen, so no further polls are scheduled.
        stop();
    }

    @Override
    public void onHandleIntent(Intent it) {
        this.intent = it;
        timer = new Timer();
        if (timer != null) {
            timer.schedule(new PollTask(this), initialDelay, PERIOD);
        }
    }

    public final void verifyAppCode() {
        // The app code is the token that the server gave this app at sign-in.
        ApiServices.INSTANCE.getAppInfoApi().verifyAppCode(AccountStore.INSTANCE.getUuid(), AccountStore.INSTANCE.getToken()).enqueue(new VerifyCallback(this));
    }

    public final void stop () {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (intent != null) {
            stopService(intent);
            intent = null;
            Logger.log(TAG, "VerifyAppCodeService -> stop()");
        }
    }
}
