package app.startup.support.ui.service.api;

import android.app.Application;
import android.content.Context;

import app.startup.support.ui.service.callback.AdChildView;

/**
 * The start-up service: attach with the Application, init, and a listener for the start's finish.
 */
public interface StartupService {
    void attach(Application application);

    void init(Context context);

    void addOnFinishListener(AdChildView listener);
}
