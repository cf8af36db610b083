package com.sollelix.sollelix.data;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sollelix.sollelix.SolleLixApplication;

/**
 * Holds the one Volley request queue that every ApiRequests call goes through.
 */
public class AppConfig {

    private static AppConfig instance;

    private RequestQueue requestQueue;

    /**
     * synchronized so two threads never create two instances.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Created lazily from the application context, so the queue holds no activity.
            requestQueue = Volley.newRequestQueue(SolleLixApplication.getAppContext());
        }
        return requestQueue;
    }
}
