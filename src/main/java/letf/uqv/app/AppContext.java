package letf.uqv.app;

import android.app.Application;

/** Holds the Application, set by it when it starts. */
public class AppContext {

    public static Application application;

    public static Application get() {
        return application;
    }

    public static void set(Application app) {
        application = app;
    }
}
