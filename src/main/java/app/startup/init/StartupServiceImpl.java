/*
 * Exposes StartupManager through the StartupService interface: attach does nothing, init starts
 * the manager, and a listener is wrapped as its finish callback.
 */
package app.startup.init;

import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.startup.support.ui.service.api.StartupService;
import app.startup.support.ui.service.callback.AdChildView;

@ServiceImpl
public class StartupServiceImpl implements StartupService {
    @Override
    public void attach(Application application) {

    }

    @Override
    public void init(Context context) {
        StartupManager.getManager().init();
    }

    @Override
    public void addOnFinishListener(final AdChildView listener) {
        // Replaces any earlier callback. It must be set before a stage is reported, which with
        // listed modules allows five seconds after init.
        StartupManager.getManager().setFinishCallback(new StartupManager.FinishCallback() {
            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }
}
